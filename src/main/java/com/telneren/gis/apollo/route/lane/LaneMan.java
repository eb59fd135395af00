/*
 * Supplies lane-guidance records for the map link the vehicle is on, read from a lane database
 * opened in Create and released in Destroy. getLaneInfo fetches the records for a link ID through
 * getCurrentLaneInfo, which returns them sorted by no. When upcoming route links are known from
 * getNextOrgLinkID, the records are kept only if checkLaneCourse finds one of their link lists on
 * the route; that call marks the list in e_dir, and checkTurnLink then records how far along it
 * the result stays valid. The last link ID, result and turn index are cached in fields, so later
 * calls for the same link or for links further along the matched list reuse the previous result;
 * InitInfo clears that cache.
 */
package com.telneren.gis.apollo.route.lane;

import android.app.Activity;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.route.RGPosUIInfo;
import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.search.SRLLaneInfo;
import com.telneren.gis.search.SRLLaneMan;
import com.telneren.gis.talmaprp.TMRPSearchResult;
import com.telneren.gis.talmaprp.TMRPSearchResultList;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public class LaneMan
{

	/**
	 * Size of the scratch buffer in getNextOrgLinkID; the loop there stops one short of it, so at
	 * most MAX_ARC_COUNT-1 (5) upcoming link IDs are collected.
	 */
	public static int MAX_ARC_COUNT = 6;

	/**
	 * Result of the last fresh lookup, possibly null, returned again while the cache is valid.
	 */
	private Vector<LaneInfoItem> mLastList = null;
	/**
	 * Link ID that mLastList was computed for; starting at 0, a first request for link ID 0
	 * returns the empty cache (null) without a lookup.
	 */
	private int mLastIdx = 0;
	/**
	 * Index into the matched link list up to which mLastList stays valid for later links; -1 when
	 * there is none.
	 */
	private int mLastTurnIdx = -1;

	/**
	 * Lane database handle; null before Create and after Destroy, and every lookup goes through
	 * it.
	 */
	private SRLLaneMan mLaneMan = null;



	public LaneMan(){}


	public void Create(Activity activity)
	{
		mLaneMan = new SRLLaneMan();
		// A failed load is only logged; Create does not report it to the caller.
		if(mLaneMan.LoadData(ApolloString.getRootPath() + ApolloString.TALMAPDB.getLaneInfoPath() + File.separator + ApolloString.TALMAPDB.getLaneInfoFile()) == false)
		{
			ApolloUtil.errorLog(getClass().getSimpleName(),"Open Fail LaneInfo DB", false, false);
		}
		else
			System.out.println("===========Connected DataBase==============");
	}

	public void Destroy()
	{
		// Requires a prior Create; afterwards lookups need a new Create because the handle is
		// null.
		mLaneMan.Destroy();
		mLaneMan = null;
	}

	/**
	 * Puts the cache back to its initial state, so the next getLaneInfo does a fresh lookup unless
	 * the link ID is 0.
	 */
	public void InitInfo()
	{
		mLastList = null;
		mLastIdx = 0;
		mLastTurnIdx = -1;
	}



	/**
	 * Returns true when link_dir, from its first entry equal to org_arcID[0] up to its end, is a
	 * prefix of org_arcID. For example link_dir {10,20,30} and org_arcID {20,30,40} start at index
	 * 1, compare 20 and 30, and give true; org_arcID {20,31} gives false. A null or empty link_dir
	 * gives false, and org_arcID must have at least one element.
	 */
	public boolean _checkLaneDir(int[] org_arcID, int[] link_dir)
	{
		boolean res = false;

		int iStartIdx = -1;
		int iCheckLen = 0;

		if(link_dir == null || link_dir.length <=0)
			return res;

		for(int i=0; i<link_dir.length; i++)
		{
			if(org_arcID[0]==link_dir[i])
			{
				iStartIdx = i;
				break;
			}
		}

		if(iStartIdx <0)
			return res;

		// Every link_dir entry from the match to the end must appear in order in org_arcID; a
		// shorter org_arcID cannot hold them all.
		iCheckLen=link_dir.length-iStartIdx;

		if(org_arcID.length <iCheckLen)
			return res;

		// The loop runs at least once, because iCheckLen is at least 1, and res ends true only if
		// every compared pair is equal.
		for(int i=0; i<org_arcID.length && i <iCheckLen; i++)
		{
			if(org_arcID[i]==link_dir[i+iStartIdx])
				res=true;
			else
			{
				res=false;
				break;
			}
		}

		return res;

	}

	/**
	 * For each item, tests dir1, dir2 and dir3 in that order and stores the number of the first
	 * match in e_dir; items without a match keep their e_dir. Several items can match, and the
	 * result is true if any did.
	 */
	public boolean checkLaneCourse(int[] next_orgLinkID, Vector<LaneInfoItem> ReadLaneInfo)
	{
		boolean bCheck = false;
		for(int k=0; k<ReadLaneInfo.size(); k++)
		{
			LaneInfoItem m_LaneInfoItem = ReadLaneInfo.get(k);

			if(_checkLaneDir(next_orgLinkID, m_LaneInfoItem.dir1) == true)
			{
				m_LaneInfoItem.e_dir = 1;
				bCheck=true;
			}
			else if(_checkLaneDir(next_orgLinkID, m_LaneInfoItem.dir2) == true)
			{
				m_LaneInfoItem.e_dir = 2;
				bCheck = true;
			}
			else if(_checkLaneDir(next_orgLinkID, m_LaneInfoItem.dir3) == true)
			{
				m_LaneInfoItem.e_dir = 3;
				bCheck = true;
			}
		}

		return bCheck;
	}

	/**
	 * Scans items in order and, in the list each one marks through e_dir, looks for org_arcID from
	 * position 1 onward; returns the first position found or -1. Position 0 is never returned, so
	 * a result above 0 means the link lies past the list's first entry.
	 */
	protected int checkNextLinkID(int org_arcID, Vector<LaneInfoItem> laneInfo)
	{
		for(int k=0; k<laneInfo.size(); k++)
		{
			LaneInfoItem m_LaneInfoItem = laneInfo.get(k);

			if(m_LaneInfoItem.e_dir == 1)
			{
				for(int n=1; m_LaneInfoItem.dir1!=null && n < m_LaneInfoItem.dir1.length; n++)
				{
					if(m_LaneInfoItem.dir1[n]==org_arcID)
						return n;
				}
			}
			else if(m_LaneInfoItem.e_dir == 2)
			{
				for(int n=1; m_LaneInfoItem.dir2!=null && n < m_LaneInfoItem.dir2.length; n++)
				{
					if(m_LaneInfoItem.dir2[n]==org_arcID)
						return n;
				}
			}
			else if(m_LaneInfoItem.e_dir == 3)
			{
				for(int n=1; m_LaneInfoItem.dir3!=null && n < m_LaneInfoItem.dir3.length; n++)
				{
					if(m_LaneInfoItem.dir3[n]==org_arcID)
						return n;
				}
			}
		}


		return -1;
	}

	/**
	 * Takes as curr_dir the marked list of the first item with e_dir set, or returns -1 if none is
	 * set. Every other non-null list is compared with it from index 1, and the count of shared
	 * leading entries is kept when it is the largest so far and below curr_dir.length-1. For
	 * example curr_dir {5,6,7,8} and another list {5,6,9} share up to index 2, so the result is 2.
	 */
	public int checkTurnLink(Vector<LaneInfoItem> laneInfo)
	{
		int[] curr_dir = null;
		int iCheckIdx = 0;

		for(int k=0; k<laneInfo.size(); k++)
		{
			LaneInfoItem m_LaneInfoItem = laneInfo.get(k);

			if(m_LaneInfoItem.e_dir > 0)
			{
				if(m_LaneInfoItem.e_dir == 1)
				{
					curr_dir = m_LaneInfoItem.dir1;
					break;
				}
				else if(m_LaneInfoItem.e_dir == 2)
				{
					curr_dir = m_LaneInfoItem.dir2;
					break;
				}
				else if(m_LaneInfoItem.e_dir == 3)
				{
					curr_dir = m_LaneInfoItem.dir3;
					break;
				}
			}
		}

		if(curr_dir == null)
			return -1;

		for(int k=0; k<laneInfo.size(); k++)
		{
			LaneInfoItem m_LaneInfoItem = laneInfo.get(k);

			// Starts at 1 for a different list, so index 0 is taken as shared. It starts at 0 for
			// curr_dir itself or a null list, which can never beat iCheckIdx; the != compares
			// array references, so only the same array is skipped.
			int temp_idx = (curr_dir != m_LaneInfoItem.dir1 && m_LaneInfoItem.dir1 != null) ? 1 : 0;

			for(;curr_dir != m_LaneInfoItem.dir1 && m_LaneInfoItem.dir1!=null && temp_idx < m_LaneInfoItem.dir1.length && curr_dir.length > temp_idx;)
			{
				if(m_LaneInfoItem.dir1[temp_idx] == curr_dir[temp_idx])
					++temp_idx;
				else
					break;
			}

			if(curr_dir.length-1 > temp_idx && temp_idx > iCheckIdx)
			{
				iCheckIdx = temp_idx;
			}

			temp_idx = (curr_dir != m_LaneInfoItem.dir2 && m_LaneInfoItem.dir2 != null) ? 1 : 0;

			for(;curr_dir != m_LaneInfoItem.dir2 && m_LaneInfoItem.dir2!=null && temp_idx < m_LaneInfoItem.dir2.length && curr_dir.length > temp_idx;)
			{
				if(m_LaneInfoItem.dir2[temp_idx] == curr_dir[temp_idx])
					++temp_idx;
				else
					break;
			}

			if(curr_dir.length-1 > temp_idx && temp_idx > iCheckIdx)
			{
				iCheckIdx = temp_idx;
			}

			temp_idx = (curr_dir != m_LaneInfoItem.dir3 && m_LaneInfoItem.dir3 != null) ? 1 : 0;

			for(;curr_dir != m_LaneInfoItem.dir3 && m_LaneInfoItem.dir3!=null && temp_idx < m_LaneInfoItem.dir3.length && curr_dir.length > temp_idx;)
			{
				if(m_LaneInfoItem.dir3[temp_idx] == curr_dir[temp_idx])
					++temp_idx;
				else
					break;
			}

			if(curr_dir.length-1 > temp_idx && temp_idx > iCheckIdx)
			{
				iCheckIdx = temp_idx;
			}
		}

		// When no list splits off before the last entry, the last index is used; curr_dir
		// {5,6,7,8} gives 3.
		if(iCheckIdx==0)
			iCheckIdx = curr_dir.length-1;

		return iCheckIdx;
	}

	/**
	 * Returns null when the database has no valid record for the link or reading throws. Otherwise
	 * it returns one item per record row, with columns 0 to 5 as header values and the link lists
	 * after them, sorted by no.
	 */
	protected Vector<LaneInfoItem> getCurrentLaneInfo(int org_arcID)
	{
		Vector<LaneInfoItem> v_class_LaneInfoItem = null;

		try
		{
			SRLLaneInfo mSRLLaneInfo = mLaneMan.GetLaneInfo(org_arcID);
			if(mSRLLaneInfo == null)
				return v_class_LaneInfoItem;
			if(mSRLLaneInfo.IsValid() == false)
				return v_class_LaneInfoItem;

			int real_arc_count = mSRLLaneInfo.GetItemCount();

			for(int k=0; k<real_arc_count; k++)
			{
				if(v_class_LaneInfoItem == null)
					v_class_LaneInfoItem = new Vector<LaneInfoItem>();

				LaneInfoItem item = new LaneInfoItem();
				item.sign_id    = mSRLLaneInfo.GetItemValue(k, 0);
				item.no         = mSRLLaneInfo.GetItemValue(k, 1);
				item.direction  = mSRLLaneInfo.GetItemValue(k, 2);
				item.lane       = mSRLLaneInfo.GetItemValue(k, 3);
				item.lanenuml   = mSRLLaneInfo.GetItemValue(k, 4);
				item.lanenumr   = mSRLLaneInfo.GetItemValue(k, 5);

				// columns 6, 12 and 18 start three zero-terminated link lists of up to six entries
				int real_dir1_count = 0;
				for(int i=0; i<6 && mSRLLaneInfo.GetItemValue(k, 6+i)!= 0; i++)
				{
					++real_dir1_count;
				}

				if(real_dir1_count > 0)
				{
					item.dir1 = new int[real_dir1_count];
					for(int i=0; i<real_dir1_count; i++)
					{
						item.dir1[i] = mSRLLaneInfo.GetItemValue(k, 6+i);
					}
				}

				int real_dir2_count = 0;
				for(int i=0; i<6 && mSRLLaneInfo.GetItemValue(k, 12+i)!= 0; i++)
				{
					++real_dir2_count;
				}

				if(real_dir2_count > 0)
				{
					item.dir2 = new int[real_dir2_count];
					for(int i=0; i<real_dir2_count; i++)
					{
						item.dir2[i] = mSRLLaneInfo.GetItemValue(k, 12+i);
					}
				}

				int real_dir3_count = 0;
				for(int i=0; i<6 && mSRLLaneInfo.GetItemValue(k, 18+i)!= 0; i++ )
				{
					++real_dir3_count;
				}

				if(real_dir3_count > 0)
				{
					item.dir3 = new int[real_dir3_count];
					for(int i=0; i<real_dir3_count; i++)
					{
						item.dir3[i] = mSRLLaneInfo.GetItemValue(k, 18+i);
					}
				}

				v_class_LaneInfoItem.add(item);
			}

			mSRLLaneInfo.Destroy();

		}catch(Exception e)
		{
			// A failure part way discards the partly built list, so the caller sees null rather
			// than a subset.
			ApolloUtil.errorLog(getClass().getSimpleName(),"[ERROR] getLaneInfo(); "+e.toString());
			if(v_class_LaneInfoItem != null)
			{
				v_class_LaneInfoItem.clear();
				v_class_LaneInfoItem = null;
			}
		}

		if(v_class_LaneInfoItem != null)
			Collections.sort(v_class_LaneInfoItem, new LaneInfoCompare());


		return v_class_LaneInfoItem;
	}

	/**
	 * Returns the cached list object itself, including its e_dir marks, for the same link ID. For
	 * a new link found at position n>0 of the matched list with n < mLastTurnIdx, the cache is
	 * also returned and mLastIdx is left unchanged. For example, with mLastTurnIdx 3, a link at
	 * position 2 reuses it and one at position 3 triggers a fresh lookup.
	 */
	public Vector<LaneInfoItem> getLaneInfo(int mapId, RGPosUIInfo uiInfo)
	{
		Vector<LaneInfoItem> mVecResult = null;

		if(mLastIdx == mapId)
			return mLastList;

		boolean bLane = false;
		if(mLastList != null)
		{
			int next_linkID = checkNextLinkID(mapId, mLastList);
			if(next_linkID > 0 && mLastTurnIdx > 0 && mLastTurnIdx > next_linkID)
			{
				bLane = true;
			}
			else
			{
				InitInfo();
			}
		}

		if(bLane)
			mVecResult = mLastList;

		if(bLane == false)
		{
			Vector<LaneInfoItem> v_laneInfo = this.getCurrentLaneInfo(mapId);

			if(v_laneInfo != null && v_laneInfo.size() > 0)
			{
				// mmpos.ridx and mmpos.iidx give the route result and path item of the current
				// position; upcoming links start after that item.
				int[] next_OrgLinkID = getNextOrgLinkID(uiInfo.mmpos.ridx, uiInfo.mmpos.iidx);
				// When no upcoming links are known, the records are returned unfiltered with e_dir
				// left at -1. When links are known but no list matches, the result is null.
				if(next_OrgLinkID != null && next_OrgLinkID.length > 0)
				{
					if(checkLaneCourse(next_OrgLinkID, v_laneInfo) == true)
					{
						mLastTurnIdx = checkTurnLink(v_laneInfo);
						mVecResult = v_laneInfo;
					}
				}
				else
					mVecResult = v_laneInfo;
			}

			// The cache is updated even for a null result, so repeated calls for this link skip
			// the database.
			mLastIdx = mapId;
			mLastList = mVecResult;
		}



		return mVecResult;
	}

	/**
	 * Walks the route search results from result link_idx, path item link_iidx+1, moving to item 0
	 * of the next result whenever one runs out, and collects the original link IDs. Returns an
	 * exactly sized array of at most 5 IDs, or null when the route is not valid or nothing
	 * follows.
	 */
	public int[] getNextOrgLinkID(int link_idx, int link_iidx)
	{
		int[] resultArr = null;

		int[] next_orgLinkID = new int[MAX_ARC_COUNT];
		int iarcid = 0;
		int iarrCount = 0;

		TMRPSearchResultList mSearchResultList = null;
		TMRPSearchResult	mSearchResult = null;

		RPMan mRPMan = TalMap.GetCtrlMan().GetRouteMan();
		boolean isValid = mRPMan.isValidSearchResultList();

		if(isValid == true)
		{
			mSearchResultList = mRPMan.getRPSearchResultList();

			int last_result_idx = -1;

			for(int iSearchResultIdx = link_idx,iSearchLinkIdx = link_iidx+1;
				iarrCount < next_orgLinkID.length-1;
				)
			{
				if(mSearchResultList.NumResult() <= iSearchResultIdx)
					break;

				// A result is fetched only when its index changes, not once per link.
				if(iSearchResultIdx != last_result_idx)
				{
					mSearchResult = mSearchResultList.Result(iSearchResultIdx);
					last_result_idx = iSearchResultIdx;
				}

				if(mSearchResult.PathInfo_NumItem() <= iSearchLinkIdx)
				{
					iSearchResultIdx++;
					iSearchLinkIdx=0;
					continue;
				}

				iarcid = mSearchResult.PathInfo_List_RGCode_OrgLinkID(iSearchLinkIdx);

				next_orgLinkID[iarrCount] = iarcid;
				++iarrCount;

				iSearchLinkIdx++;
			}

			if(iarrCount > 0)
			{
				resultArr = new int[iarrCount];
				for(int j=0; j<iarrCount; j++)
					resultArr[j] = next_orgLinkID[j];
			}

		}

		return resultArr;
	}


	/**
	 * Orders records by no, ascending.
	 */
	class LaneInfoCompare implements Comparator<LaneInfoItem>
	{
		@Override
		public int compare(LaneInfoItem lhs, LaneInfoItem rhs)
		{
			return (lhs.no - rhs.no);
		}
	}

}
