/*
 * Runs route guidance on a background thread that repeatedly gets a position from the subclass and
 * checks its map-matching result. From that position it builds the list of guidance codes ahead on
 * the route, computes the remaining distance and time, queues voice prompts and posts the results
 * to the map view's handler. run() loops until the thread state becomes 2 and does work only while
 * the state is 1. The mRGInfo cursor keeps the last found route position with summed distances, so
 * each search continues forward instead of starting over. The RGMan, view and lane manager come in
 * through setters before the thread starts.
 */
package com.telneren.gis.apollo.route.rgthread;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.TalMapViewApollo;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.route.RGCodeCheck;
import com.telneren.gis.apollo.route.RGMan;
import com.telneren.gis.apollo.route.RGPosUIInfo;
import com.telneren.gis.apollo.route.RGSoundCode;
import com.telneren.gis.apollo.route.RGSoundMan;
import com.telneren.gis.apollo.route.RGSpeedInfo;
import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.apollo.route.lane.LaneMan;
import com.telneren.gis.talmapmm.TMMGPSInfo;
import com.telneren.gis.talmapmm.TMMMMan;
import com.telneren.gis.talmapmm.TMMMPOS;
import com.telneren.gis.talmaprp.TMRPSearchResult;
import com.telneren.gis.talmaprp.TMRPSearchResultList;

public abstract class RGThreadBase extends Thread {
	/**
	 * OtherInfo codes that CheckOtherInfo skips unless the path item ends a summary; 0 is already
	 * caught before this array is scanned.
	 */
	protected static final int RG_SKIP_OTHERINFO[] = {0,1};

	/**
	 * Replacement OtherInfo codes written onto the last guidance item of a result: 152 when
	 * another result follows, 151 when it is the final result.
	 */
	protected static final int RG_DEST_OTHERINFO = 151;
	protected static final int RG_VIA_OTHERINFO = 152;
	/**
	 * Static count shared by all instances, raised when run() starts and lowered when it returns.
	 */
	private static int mRGThreadCount = 0;

	/**
	 * run() keeps looping until this is 2 and only fetches and posts positions while it is 1; any
	 * other value just idles with sleeps.
	 */
	private int mThreadState;
	private RGSpeedInfo mSpeedInfo = null;
	private RGMan.RGTYPE mThreadType;
	private TMMMMan mMMModule = null;
	private TalMapViewApollo mTalMapView = null;
	/**
	 * Milliseconds slept between passes of run(); during a heading animation it is split evenly
	 * across the steps.
	 */
	private int mSleepValue = 20;					// Sleep
	private RGMan mRGMan = null;					// RGMan
	private LaneMan mLaneMan = null;				//LaneInfo Man
	
	public static int getRGThreadCount() {
		return mRGThreadCount;
	}

	/**
	 * Route cursor: result index and path item index (-1 when not started), link length and travel
	 * time summed up to and including that item, and the summary index where CheckOtherInfo starts
	 * its scans.
	 */
	public class RGInfo {	// for LinkInfo
		public int iRIdx = -1;
		public int iIIdx = -1;
		public int iNodeDist = 0;
		public int iNodeTime = 0;
		public int iSummaryIdx = 0;
		public void Init() {iRIdx = -1; iIIdx = -1; iNodeDist = 0; iNodeTime = 0; iSummaryIdx = 0;}
	}
	/**
	 * Shared by CheckTravelInfo, GetRGInfo and CheckOtherInfo; setRGInfo can swap in another
	 * cursor.
	 */
	private RGInfo mRGInfo = null;
	private boolean viapointflag = false;
	private boolean viapointflag1= false;
	private int viapointdist = 0;
	private int viapointdist1 = 0;
	
	protected abstract void AfterRunProcess();
	protected abstract void BeforeRunProcess();

	/**
	 * An interrupt is printed and ignored, so the caller continues as if the full delay had
	 * passed.
	 */
	private void setDelay(int timeouttime)
	{
		try {
			Thread.sleep(timeouttime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Package-private, so only classes in this package can subclass it; type starts as eNONE with
	 * a fresh speed info and cursor.
	 */
	RGThreadBase() {
		setThreadType(RGMan.RGTYPE.eNONE);	
		mSpeedInfo = new RGSpeedInfo();
		mRGInfo = new RGInfo();
	}
	
	/**
	 *  Checks the map matching result and fills the guidance info.
	 *  Returns true only for a regular guidance position.
	 */
	protected boolean CheckMMPos(RGPosUIInfo retinfo) {
		boolean retval = false;
		TMMMPOS first_mmpos = null;
		TMMMPOS mmpos = retinfo.mmpos;

		try {
			// Type 0 means no match: the map gets message 11 and false is returned.
			if (mmpos.type == 0) {
				sendMessageToMap(11);
				retval = false;
			} else {
				retval = true;
			}
			// Only result 1 goes on, and each result code picks a message. Only codes outside 81,
			// 83, 112 and 82 return true, so that run() posts the position itself.
			if (retval && mmpos.result == 1)
			{
				if (mmpos.result_code == 81) {
					first_mmpos = retinfo.mmpos;
					// Clearing retinfo.mmpos keeps run() from copying this fix into its last drawn
					// position.
					retinfo.mmpos = null;
					MainMenu.setGPSFirstPos(first_mmpos);
					sendMessageToMap(15, first_mmpos);
					retval = false;
				}
				else if (mmpos.result_code == 83) {
					mRGMan.setRGState(3);
					sendMessageToMap(1, retinfo);
					sendMessageToMap(12, retinfo);
					retval = false;
				}
				else if (mmpos.result_code == 112) {
					sendMessageToMap(13);
					retval = false;
				}
				else if (mmpos.result_code == 82) {
					// GetRGInfo must run first because it sets the codes read by CheckTravelInfo
					// and the curorglinkid needed for the lane lookup.
					RGCodeCheck rgcodelist = GetRGInfo(retinfo);
					retinfo.num_rgcodeinfo = rgcodelist.num_rgcodeinfo;
					retinfo.rgcodeinfo = rgcodelist.rgcodeinfo;
					CheckTravelInfo(retinfo);

					if (retinfo.curorglinkid > 0 && getLaneMan() != null)
						retinfo.laneitems = getLaneMan().getLaneInfo(retinfo.curorglinkid, retinfo);
					sendMessageToMap(14, retinfo);
					retval = false;
				}
				else {
					// Both branches do the same lane lookup, which is skipped when there is no
					// original link id or no lane manager.
					RGCodeCheck rgcodelist = GetRGInfo(retinfo);
					retinfo.num_rgcodeinfo = rgcodelist.num_rgcodeinfo;
					retinfo.rgcodeinfo = rgcodelist.rgcodeinfo;
					if (mmpos.result_code == 84) {
						if (retinfo.curorglinkid > 0 && getLaneMan() != null)
							retinfo.laneitems = getLaneMan().getLaneInfo(retinfo.curorglinkid, retinfo);
					} else {
						if (retinfo.curorglinkid > 0 && getLaneMan() != null)
							retinfo.laneitems = getLaneMan().getLaneInfo(retinfo.curorglinkid, retinfo);
					}
					CheckTravelInfo(retinfo);
				}
			}
			else
				retval = false;
		}
		catch (NullPointerException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return retval;
	}
	
	/**
	 * Returns true if the path item at pathidx is skipped for guidance.
	 * Items whose OtherInfo is a skip value are kept when they end a summary.
	 */
	protected boolean CheckOtherInfo(TMRPSearchResult result, int pathidx, boolean bsetsummaryidx)
	{
		int size;			// summary idx size
		int otherinfo;

		// Returns true (skip) for OtherInfo 0, and false for any code not in RG_SKIP_OTHERINFO,
		// which makes that item a guidance point.
		otherinfo = result.PathInfo_List_RGCode_OtherInfo(pathidx);
		if (otherinfo == 0)	return true;

		for (int otherinfo1 : RG_SKIP_OTHERINFO)
			if (otherinfo == otherinfo1) {
				size = result.Summary_NumItem();
				// Summaries are scanned from the cursor in order of end index. Example: ends 4, 9,
				// 15 and pathidx 9 gives false at i=1 and moves the cursor there unless
				// bsetsummaryidx; pathidx 7 stops at 9 and gives true.
				for (int i = mRGInfo.iSummaryIdx; i < size; i++) {
					if (result.Summary_List_EdPathIdx(i) > pathidx)
						break;
					else if (result.Summary_List_EdPathIdx(i) == pathidx) {
						if (!bsetsummaryidx)	//set summary idx
							mRGInfo.iSummaryIdx = i;
						return false;
					}
				}
				return true;
			}

		return false;
	}
	
	protected abstract boolean CheckSleep(RGPosUIInfo retinfo);

	protected boolean CheckSound(RGPosUIInfo retinfo) {
		// Prompts are queued only when there are codes, the activity state is 5 or 4, the first
		// file name is present and voiceguidance is 0; the method returns true in every case.
		if (retinfo.num_rgcodeinfo > 0) {
			if (TalMap.GetActState() == 5 || TalMap.GetActState() == 4) {
				String szList[] = RGSoundCode.GetFileNamelist(retinfo);
				if(szList[0] != null)
				{
					if(TalMap.GetCtrlMan().GetTCMan().GetAudio().voiceguidance == 0)
					{
						RGSoundMan SoundMan = TalMap.GetCtrlMan().GetSoundMan();
						RGSoundMan.RGSoundItem SoundItem = SoundMan.NewSoundItem();
						// The fixed file 1.wav is played first, then the listed names up to the
						// first null.
						SoundItem.AddSound(ApolloString.getRootPath() + ApolloString.VOICE.getPath() + "/"+"1"+".wav");
						for(int i = 0 ; i < szList.length ;i ++)
						{
							if(szList[i] == null)
								break;
							SoundItem.AddSound(szList[i]);
						}
						SoundMan.AddSoundItem(SoundItem);	
						SoundMan.StartThread();
					}
				}
				
			}
		}
		return true;
	}	

	/**
	 *  Computes the remaining distance and time from the matched position in retinfo.mmpos.
	 */
	protected void CheckTravelInfo(RGPosUIInfo retinfo) {
		TMRPSearchResult result;
		int i, ridx, iidx;
		TMMMPOS mmpos = retinfo.mmpos;
		TMRPSearchResultList rplist;
		int r;

		// Zeroed first, so every early return reports zero distance and time.
		retinfo.total_dist = 0;
		retinfo.total_time = 0;
		
		ridx = mmpos.ridx;
		iidx = mmpos.iidx;
		if (retinfo.rgcodeinfo.length <= 0) return;


		RPMan pRouteMan = TalMap.GetCtrlMan().GetRouteMan();
		if (pRouteMan.isValidSearchResultList() == false) return;		
		
		rplist = pRouteMan.getRPSearchResultList();

		// if find rgpos skip
		if (mRGInfo.iRIdx == ridx && mRGInfo.iIIdx == iidx) {
			result = null;
			if (rplist.NumResult() > mRGInfo.iRIdx) {
				result = rplist.Result(mRGInfo.iRIdx);
				if (result.PathInfo_NumItem() > mRGInfo.iIIdx) {
					retinfo.total_dist = rplist.TotalLength() - mRGInfo.iNodeDist + mmpos.remainlen;
					// A link length of 0 or less skips the proration, which avoids dividing by
					// zero.
					if (result.PathInfo_List_Link_LinkLength(mRGInfo.iIIdx) <= 0)
						retinfo.total_time = rplist.TotalTravelTime() - mRGInfo.iNodeTime;
					else
						retinfo.total_time = rplist.TotalTravelTime() - mRGInfo.iNodeTime
							+ (result.PathInfo_List_TravelTime(mRGInfo.iIIdx) * mmpos.remainlen / result.PathInfo_List_Link_LinkLength(mRGInfo.iIIdx));
				}
			}
			return;
		}

		// if before ridx -> init
		if (mRGInfo.iRIdx >= 0 && mRGInfo.iIIdx >= 0 && (ridx < mRGInfo.iRIdx || (ridx == mRGInfo.iRIdx && iidx < mRGInfo.iIIdx)))
			mRGInfo.Init();

		// find ridx, iidx
		result = null;
		// -100 never equals a cursor index, so the first pass always loads a result.
		r = -100;
		for (;;) {
			if (r != mRGInfo.iRIdx) {
				i = 0;
				// A fresh cursor starts at item 0 of result 0 and adds that item's length and
				// time; item 0 of later results is not added when the search moves onto them.
				if (mRGInfo.iRIdx < 0) {
					mRGInfo.iRIdx = 0;
					mRGInfo.iIIdx = 0;
					i = 1;
				}
				if (rplist.NumResult() <= mRGInfo.iRIdx) return;
				result = rplist.Result(mRGInfo.iRIdx);
				r = mRGInfo.iRIdx;
				if (i == 1) {
					mRGInfo.iNodeDist += result.PathInfo_List_Link_LinkLength(mRGInfo.iIIdx);
					mRGInfo.iNodeTime += result.PathInfo_List_TravelTime(mRGInfo.iIIdx);
				}
			}
			if (result == null || result.PathInfo_NumItem() <= mRGInfo.iIIdx) return;
			if (ridx == mRGInfo.iRIdx && iidx == mRGInfo.iIIdx) {
				retinfo.total_dist = rplist.TotalLength() - mRGInfo.iNodeDist + mmpos.remainlen;
				if (result.PathInfo_List_Link_LinkLength(mRGInfo.iIIdx) <= 0)
					retinfo.total_time = rplist.TotalTravelTime() - mRGInfo.iNodeTime;
				else
					retinfo.total_time = rplist.TotalTravelTime() - mRGInfo.iNodeTime
					+ (result.PathInfo_List_TravelTime(mRGInfo.iIIdx) * mmpos.remainlen / result.PathInfo_List_Link_LinkLength(mRGInfo.iIIdx));
				return;
			}
			// The matched result is already behind the cursor, so the loop ends with zero totals.
			if (ridx < mRGInfo.iRIdx) break;
			// Steps one item forward, rolling over to item 0 of the next result at the end of a
			// result.
			mRGInfo.iIIdx++;
			if (result.PathInfo_NumItem() <= mRGInfo.iIIdx) {
				mRGInfo.iRIdx++;
				mRGInfo.iIIdx = 0;
				continue;
			}
			mRGInfo.iNodeDist += result.PathInfo_List_Link_LinkLength(mRGInfo.iIIdx);
			mRGInfo.iNodeTime += result.PathInfo_List_TravelTime(mRGInfo.iIIdx);
		}
	}	

	/**
	 *  Collects the rgcode list ahead of the matched position.
	 */
	protected RGCodeCheck GetRGInfo(RGPosUIInfo retinfo) {
		TMMMPOS mmpos = retinfo.mmpos;
		// Cleared first so a missing or invalid route leaves an empty next road name and no codes.
		retinfo.nextroadname = "";

		RGCodeCheck rgcodelist = new RGCodeCheck();

		RPMan pRouteMan = TalMap.GetCtrlMan().GetRouteMan();
		if (pRouteMan.isValidSearchResultList() == false) return rgcodelist;		
		
		TMRPSearchResultList rplist = pRouteMan.getRPSearchResultList();
		
		int ridx = mmpos.ridx;
		int iidx = mmpos.iidx;
		int ridx_work = -1;
		TMRPSearchResult result = null;
		String tmp;
		int cnt = 0;
		int remaindist = mmpos.remainlen;
		retinfo.lsLinkId = "";
		retinfo.lsLinkCount = 0;
		int count = RGCodeCheck.MAXCOUNT_RGCODEINFO;
		boolean findnearlink = false;	// once set, CheckOtherInfo keeps the summary idx

		boolean bnext_set = false;
		// Walks path items from the matched item forward across results until MAXCOUNT_RGCODEINFO
		// codes are collected or the results run out.
		while (cnt < count && rplist.NumResult() > ridx) {
			if (ridx != ridx_work) {
				result = rplist.Result(ridx);
				// Only for the first result loaded: records its item count and the current road
				// name and original link id.
				if (ridx_work==-1) {
					retinfo.curiid_count = result.PathInfo_NumItem();
					if (iidx < retinfo.curiid_count) {
						mmpos.roadname = result.PathInfo_List_Link_RoadName(iidx);
						if (mmpos.roadname == null)
							mmpos.roadname = "";
						retinfo.curorglinkid = result.PathInfo_List_RGCode_OrgLinkID(iidx);
					}
				}
				ridx_work = ridx;
			}
			// Summary indices belong to one result, so the summary cursor resets to 0 on moving to
			// the next result.
			if (result.PathInfo_NumItem() <= iidx) {
				ridx++;
				mRGInfo.iSummaryIdx = 0;
				iidx = 0;
				continue;
			}
			else if (!bnext_set && iidx != mmpos.iidx){
				retinfo.nextroadname = result.PathInfo_List_Link_RoadName(iidx);
				if (retinfo.nextroadname== null)
					retinfo.nextroadname = "";
				bnext_set = true;
			}

			// Skipped items add their length to remaindist, which is carried into the next code's
			// distance. The matched item itself adds nothing because remaindist already starts at
			// remainlen.
			if (CheckOtherInfo(result, iidx, findnearlink)) {
				if (cnt != 0 || mmpos.ridx != ridx || mmpos.iidx != iidx)
					remaindist += result.PathInfo_List_Link_LinkLength(iidx);

				// link id
				if (cnt > 0) {
					// Link ids go into a comma list. Ids gathered before the first code are always
					// added; later ones stop once 50 are listed.
					if ((retinfo.lsLinkCount < 50)){
						retinfo.lsLinkId = (retinfo.lsLinkId.length() == 0 ? retinfo.lsLinkId : (retinfo.lsLinkId + ",")) + result.PathInfo_List_RGCode_OrgLinkID(iidx);
						retinfo.lsLinkCount++;
					}
				} else{
					retinfo.lsLinkId = (retinfo.lsLinkId.length() == 0 ? retinfo.lsLinkId : (retinfo.lsLinkId + ",")) + result.PathInfo_List_RGCode_OrgLinkID(iidx);
					retinfo.lsLinkCount++;
				}

				iidx++;

				findnearlink = true;
				continue;
			}
			else if (iidx == 0 && ridx > 0) {
				remaindist += result.PathInfo_List_Link_LinkLength(iidx);
				iidx++;
				continue;
			}

			rgcodelist.rgcodeinfo[cnt].travel_time = result.PathInfo_List_TravelTime(iidx);

			rgcodelist.rgcodeinfo[cnt].direction = result.PathInfo_List_Direction(iidx);

			rgcodelist.rgcodeinfo[cnt].rgcode_direction = result.PathInfo_List_RGCode_Direction(iidx);
			rgcodelist.rgcodeinfo[cnt].rgcode_facility = result.PathInfo_List_RGCode_Facility(iidx);
			rgcodelist.rgcodeinfo[cnt].rgcode_etc = result.PathInfo_List_RGCode_ETC(iidx);
			rgcodelist.rgcodeinfo[cnt].rgcode_otherinfo = result.PathInfo_List_RGCode_OtherInfo(iidx);
			rgcodelist.rgcodeinfo[cnt].rgcode_level = result.PathInfo_List_RGCode_Level(iidx);

			rgcodelist.rgcodeinfo[cnt].node_nodepos = result.PathInfo_List_Node_NodePos(iidx);
			rgcodelist.rgcodeinfo[cnt].node_nodeid = result.PathInfo_List_Node_NodeID(iidx);
			rgcodelist.rgcodeinfo[cnt].node_nodeattr = result.PathInfo_List_Node_NodeAttr(iidx);
			rgcodelist.rgcodeinfo[cnt].node_nodename= result.PathInfo_List_Node_NodeName(iidx);

			rgcodelist.rgcodeinfo[cnt].link_linkroadname = result.PathInfo_List_Link_RoadName(iidx);
			rgcodelist.rgcodeinfo[cnt].link_linkid = result.PathInfo_List_RGCode_OrgLinkID(iidx);

			// The first code's distance runs from the vehicle. Example: remainlen 120, skipped
			// links 80 and 50, code link 200 gives 450; later codes count from the previous code.
			if (cnt == 0 && mmpos.ridx == ridx && mmpos.iidx == iidx)
				rgcodelist.rgcodeinfo[cnt].link_linklength = remaindist;
			else
				rgcodelist.rgcodeinfo[cnt].link_linklength = result.PathInfo_List_Link_LinkLength(iidx) + remaindist;

			int iid = iidx + 1;
			// The last item of a result gets the via or destination code and the destination
			// position instead of a next link id.
			if (iid >= result.PathInfo_NumItem()) {
				// end
				if (ridx + 1 < rplist.NumResult())
					rgcodelist.rgcodeinfo[cnt].rgcode_otherinfo = RG_VIA_OTHERINFO;
				else
					rgcodelist.rgcodeinfo[cnt].rgcode_otherinfo = RG_DEST_OTHERINFO;
				rgcodelist.rgcodeinfo[cnt].node_nodepos = result.PosInfo_Result_DestinationPos();
			} else {
				// have next
				rgcodelist.rgcodeinfo[cnt].link_nextlinkid = result.PathInfo_List_RGCode_OrgLinkID(iid);
			}

			// link id
			if (cnt > 0) {
				if ((retinfo.lsLinkCount < 50)){
					retinfo.lsLinkId = (retinfo.lsLinkId.length() == 0 ? retinfo.lsLinkId : (retinfo.lsLinkId + ",")) + result.PathInfo_List_RGCode_OrgLinkID(iidx);
					retinfo.lsLinkCount++;
				}
			}else{						
				retinfo.lsLinkId = (retinfo.lsLinkId.length() == 0 ? retinfo.lsLinkId : (retinfo.lsLinkId + ",")) + result.PathInfo_List_RGCode_OrgLinkID(iidx);
				retinfo.lsLinkCount++;
			}					
			cnt++;
			iidx++;
			// Reset so each later code's length counts only from the previous code.
			remaindist = 0;
		}
		rgcodelist.num_rgcodeinfo = cnt;

		// The next road name is the first non-empty name that differs from the current one,
		// searched from the summary after the current one, then in the next result. Nothing is
		// found when the current road name is empty.
		tmp = null;
		result = rplist.Result(mmpos.ridx);
		if (mmpos.summaryidx >= 0) {
			int i = mmpos.summaryidx + 1; 
			for (;;i++) {
				if (result.Summary_NumItem() <= i) {
					tmp = null;
					break;
				}
				tmp = result.Summary_List_RoadName(i);
				if (tmp != null && tmp.length() > 0 && mmpos.roadname != null && mmpos.roadname.length() > 0
					&& !mmpos.roadname.equals(tmp)) break;
			}
			if (tmp == null || tmp.length() == 0) {
				if (rplist.NumResult() > mmpos.ridx+1) {
					result = rplist.Result(mmpos.ridx + 1);
					for (i = 0; ; i++) {
						if (result.Summary_NumItem() <= i) {
							tmp = null;
							break;
						}
						tmp = result.Summary_List_RoadName(i);
						if (tmp != null && tmp.length() > 0 && mmpos.roadname != null && mmpos.roadname.length() > 0
							&& !mmpos.roadname.equals(tmp)) break;
					}
				}
			}
			if (tmp != null && tmp.length() > 0)
				retinfo.nextroadname = tmp;
		}

		return rgcodelist;
	}	

	/**
	 *  Map Matching
	 */
	protected TMMMPOS MapMatching(TMMGPSInfo gpsinfo) {
		TMMMPOS mmpos = null;
		// Holding RGMan's lock keeps matching calls from overlapping; null is returned when the
		// module is not valid.
		getRGMan().getMMLock().lock();
		try {
			if (getRGMan().getMMMan().IsValid() == true) {
				mmpos = getRGMan().getMMMan().GetMapMatching(gpsinfo);
			}
		} finally {
			getRGMan().getMMLock().unlock();
		}
		return mmpos;
	}
	
	//////////////////////////////////////////////////////////////////////
	
	public LaneMan getLaneMan() {
		return mLaneMan;
	}

	public TMMMMan getMMMan() {
		return mMMModule;
	}

	abstract protected boolean getPositionInfo(RGPosUIInfo retinfo);

	public RGInfo getRGInfo() {
		return mRGInfo;
	}
	
	public RGMan getRGMan() {
		return mRGMan;
	}
	
	public int getSleepValue() {
		return mSleepValue;
	}

	public RGSpeedInfo getSpeedInfo() {
		return mSpeedInfo;
	}
	
	public TalMapViewApollo getTalMapView() {
		return mTalMapView;
	}
	
	public int getThreadState() {
		return mThreadState;
	}
	
	public RGMan.RGTYPE getThreadType() {
		return mThreadType;
	}
	
	boolean flaga=false;
	@Override
	public void run() {		
		// The map gets 2 when the loop starts and 4 after it ends.
		sendMessageToMap(2);
		mRGThreadCount++;

		// pos_cur keeps the last drawn position, used to animate heading changes.
		RGPosUIInfo pos_cur = new RGPosUIInfo();
		pos_cur.mmpos = new TMMMPOS();
		RGPosUIInfo retpos = new RGPosUIInfo();
		retpos.mmpos = new TMMMPOS();
		RGPosUIInfo retpos_tmp = new RGPosUIInfo();
		retpos_tmp.mmpos = new TMMMPOS();
		BeforeRunProcess();


		boolean bstacknext = false;
		boolean bsuccess = false;
		int steps = 10;
		while (mThreadState != 2) {
			retpos.mmpos = new TMMMPOS();
			if (mThreadState == 1) {
				// A new object each pass means a position already posted to the handler is not
				// changed by later passes.
				retpos = new RGPosUIInfo();
				bsuccess = getPositionInfo(retpos);

				if (bsuccess == true) {
					bsuccess = CheckMMPos(retpos);
				}

				if (bsuccess == true)
				{
					CheckSound(retpos);
				}
				if(pos_cur.mmpos == null) pos_cur.mmpos = retpos.mmpos;
				if (bsuccess == true) {
					bstacknext = false;
					try {
						// Steps is never reset, so below 60 the last value stays. Example: after
						// 110 (4 steps), a pass at 50 still uses 4.
						if (retpos.mmpos.speed >= 60) {
							steps = 10;
						}
						if (retpos.mmpos.speed >= 90) {
							steps = 6;
						}
						if (retpos.mmpos.speed >= 110) {
							steps = 4;
						}

						// turn the heading in steps when it changes by 15 degrees or more
						if (pos_cur.mmpos.lon != 0 && pos_cur.mmpos.lat != 0 && pos_cur.mmpos.angle != 0 &&
							pos_cur.mmpos.angle != retpos.mmpos.angle && Math.abs(pos_cur.mmpos.angle - retpos.mmpos.angle) >= 15) {
							bstacknext = true;
							// The heading change is normalized to -180..180 and split with ceil.
							// Example: 350 to 20 gives +30, 3 per step for 10 steps; the angle
							// wraps past 360 and the last step posts retpos itself.
							int tmp = retpos.mmpos.angle - pos_cur.mmpos.angle;
							for (; tmp < -180;) tmp += 360;
							for (; tmp > 180;) tmp -= 360;
							int angledelta = (int) Math.ceil(tmp / (double) steps);

							for (int i = 0; i < steps; i++) {
								if (i == steps - 1) {
									sendMessageToMap(1, retpos);
								} else {
									pos_cur.mmpos.angle += angledelta;
									for (; pos_cur.mmpos.angle < 0;) pos_cur.mmpos.angle += 360;
									for (; pos_cur.mmpos.angle > 360;) pos_cur.mmpos.angle -= 360;
									sendMessageToMap(1, pos_cur);
								}
								// Each step waits its share of the sleep value, or 50 ms when
								// CheckSleep declines; bstacknext then skips the end-of-pass
								// sleep.
								if (CheckSleep(retpos)) {
									setDelay(getSleepValue() / steps);
								} else {
									setDelay(50);
								}
							}
						} else {
							sendMessageToMap(1, retpos);
						}

					} catch (Exception e) {
						e.printStackTrace();
						sendMessageToMap(1, retpos);
					}
				}
				// Copied even when the check failed, so the next heading comparison uses the
				// latest fix.
				if (retpos.mmpos != null) {
					pos_cur.mmpos.lat = retpos.mmpos.lat;
					pos_cur.mmpos.lon = retpos.mmpos.lon;
					pos_cur.mmpos.angle = retpos.mmpos.angle;
				}
			}
			// When the state is not 1, the previous pass's retpos is what CheckSleep sees.
			if (CheckSleep(retpos) && !bstacknext) {
				try {
					sleep(mSleepValue);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		AfterRunProcess();
		sendMessageToMap(4);		
		mRGThreadCount--;
	}

	protected void sendMessageToMap(final int command) {
		sendMessageToMap(command, null);
	}
	
	protected void sendMessageToMap(final int command, final Object obj) {
		// Posts through the view's handler with the command as the message code; nothing is sent
		// when no view is set.
		if (getTalMapView() != null)
			getTalMapView().mRGHandler.obtainMessage(command, obj).sendToTarget();
	}
	
	//////////////////////////////////////////////////////////////////////
	
	public void setLaneMan(LaneMan pLaneMan) {
		mLaneMan = pLaneMan;
	}

	public void setMMMan(TMMMMan pMMMan) {
		mMMModule = pMMMan;
	}

	public void setRGInfo(RGInfo pRGInfo) {
		mRGInfo = pRGInfo;
	}

	public void setRGMan(RGMan pRGMan) {
		mRGMan = pRGMan;
	}

	public void setSleepValue(final int sleepValue) {
		// Milliseconds; also divided by the step count during heading animation.
		mSleepValue = sleepValue;
	}

	public void setSpeedInfo(final RGSpeedInfo pSpeedInfo) {
		mSpeedInfo = pSpeedInfo;
	}

	public void setTalMapView(final TalMapViewApollo pTalMapView) {
		mTalMapView = pTalMapView;
	}

	public void setThreadState(int threadState) {
		// Setting 2 ends run() after its current pass; 1 makes the loop fetch and post positions.
		mThreadState = threadState;
	}

	public void setThreadType(RGMan.RGTYPE threadType) {
		mThreadType = threadType;
	}
}
