/*
 * Searches all POIs in three stages: by name, then by telephone number, then by road entries, all
 * through the shared SRLPOIMan. A stage hands over to the next when it returns nothing, or when
 * the name stage returns fewer items than the remaining budget. setAIOS_CurStep resets mLastIndex
 * and imsiCnt at each change, so the repeated-count check in InnerSearch starts fresh for the new
 * stage. Loading requires the name, telephone and road indexes, then the POI and road info files,
 * each step only if the one before it succeeded.
 */
package com.telneren.gis.apollo.activity.search;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.search.SRLPOIInfo;

public class SearchList_All_POI extends SearchList_All
{
	protected class Step
	{
		public static final int NAME = 0;
		public static final int TELN = 1;
		public static final int LOCA = 2;
	}
	
	protected int mAIOS_CurStep = Step.NAME;
	
	/**
	 * Returns true at the first item whose Apollo ID matches; only mListItem is searched.
	 */
	@Override
	protected boolean findItem(int AID)
	{
		boolean bResult = false;
		for (int i = 0; i < mListItem.size(); i++)
		{
			if (AID == mListItem.get(i).getApolloID())
			{
				bResult = true;
				break;
			}
		}
		return bResult;
	}

	@Override
	protected SRLPOIInfo DoSearch(String str)
	{
		SRLPOIInfo poiInfo = null;
		

		if (!IsValidPOIMan())
			return null;
		
		/// 1. 이름 검색.
		if (mAIOS_CurStep == Step.NAME)
		{
			poiInfo = mPOIMan.SearchNextByName();
		    
		
			if (poiInfo != null && poiInfo.GetItemCount() > 0)
			{
				if (poiInfo.GetItemCount() < mSearchRemainCount)
				{
					setAIOS_CurStep(Step.TELN);
				}
				return poiInfo;
			}
			else
			{
				setAIOS_CurStep(Step.TELN);
			}
		}
		/// 2. 전화번호 검색.
		if (Step.TELN == mAIOS_CurStep)
		{
			mPOIMan.SetTelSearchInfo(str,  
                                     mSearchInfo.getSubText(),  
                                     mSearchRemainCount);
			
			// The telephone query only runs for all-digit strings; an empty string counts as all
			// digits.
			if (isDigitString(str))
		    {
		    	poiInfo = mPOIMan.SearchNextByTelN();
				if (poiInfo != null && poiInfo.GetItemCount() > 0)
				{
					return poiInfo;
				}
			}
			
			setAIOS_CurStep(Step.LOCA);
		} 
		
		if (Step.LOCA == mAIOS_CurStep)
		{
			
			// The road stage is the last, so its result is returned even when null or empty, which
			// lets InnerSearch end the search.
			mPOIMan.SetRoadSOISearchInfo(str, 
                                         mSearchInfo.getSubText(),  
                                         mSearchRemainCount);
			
			poiInfo = mPOIMan.SearchNextByRoadSoi();
			if (poiInfo != null)
			{
				poiInfo.GetItemCount();
			}
		}
		
		return poiInfo;
	}
	

	protected boolean isDigitString(String s)
	{
		boolean bResult = true;
		for (int i = 0; i < s.length(); i++)
		{
			if (!Character.isDigit(s.charAt(i)))
			{
				bResult = false;
				break;
			}
		}
		return bResult;
	}
	
	public void setAIOS_CurStep(int step)
	{
		mLastIndex = 0;
		imsiCnt = -1;
		mAIOS_CurStep = step;
	}
	
	@Override
	protected boolean LoadDB_PoiInfo()
	{
		boolean bResult = false;
		if (IsValidPOIMan())
		{
			// poiinfo
			if (mPOIMan.LoadDB_PoiInfo(ApolloString.SRDB.getPOIInfo()) )
			{
				bResult = true;
			}
		}
		
		if( bResult )	bResult = mPOIMan.LoadDB_RoadSoiInfo(ApolloString.SRDB.getRoadSoiInfo());
		
		return bResult;
	}
	
	@Override
	protected boolean LoadIndexDB()
	{
		boolean bResult = false;
		if (!mPOIMan.IsValid())
		{
			bResult = false;
		}
		else
		{
			bResult = mPOIMan.LoadDB_NameIdx(ApolloString.SRDB.getPOIIndex_NAME());	
			if( bResult ) bResult = mPOIMan.LoadDB_TelNIdx(ApolloString.SRDB.getPOIIndex_TELN());
			if( bResult )	bResult = mPOIMan.LoadDB_RoadSoiIdx(ApolloString.SRDB.getPOIIndex_ROADSOI());	
		}
		
		return bResult;
	}

	@Override
	protected int InnerSearch(String str)
	{
		int iCount = super.InnerSearch(str);

		// Keeps the offset from staying at the base class's starting value of -1.
		if (mLastIndex < 0)     mLastIndex = 0;
		
		return iCount;
		
	}
	
	/**
	 * Always shows the current admin area's full name, whatever text is passed in.
	 */
	@Override
	protected void setTitleBarText(String arg)
	{
		super.setTitleBarText(CurrentAdminState.getInstance().getFullName());
	}
}
