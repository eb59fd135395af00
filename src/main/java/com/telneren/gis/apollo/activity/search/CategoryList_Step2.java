package com.telneren.gis.apollo.activity.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloCode;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.search.SRLCategoryInfo;
import com.telneren.gis.search.SRLCategoryMan;

/*******************************************************************
 * 업태 리스트 (2단계)
 *******************************************************************/
public class CategoryList_Step2 extends CategoryList {

	/** 선택된 아이템 */
	protected	int		mPosItemSelected	=	-1;
	
	/*****************************************************************
	 * 업태 관리자 생성
	 * (Override)
	 ****************************************************************/
	@Override
	protected boolean CreateManager()
	{
		boolean		bOK	=	false;
		// The manager wraps the handle passed from step 1; without the "handle" extra it falls
		// back to 0.
		if( mCategoryMan	==	null )
		{		
			//	업종 핸들 추출
			int	catHandle	=	getIntent().getIntExtra("handle", 0);
			mCategoryMan	= new SRLCategoryMan( catHandle , false );
			bOK	=	mCategoryMan.IsValid();
		}
		return	bOK;
	}

	/********************************************************************************
	 * 업태리스트 검색
	 * (Override)
	 * @return	boolean	: 검색 결과 유효 여부
	 ********************************************************************************/
	@Override
	protected boolean SearchCategory()
	{
		boolean		bIsExist	=	false;
		
		DisplayLangMan		dlman	=	TalMap.GetCtrlMan().GetDLMan();
		if( mCategoryMan.IsValid() == true )
		{
			//	업종 코드 추출
			int	nMinCode	=	getIntent().getIntExtra("MinCode", 0);
			int	nMaxCode	=	getIntent().getIntExtra("MaxCode", 0);

			//	하위 업태 검색
			SRLCategoryInfo	catinfo	= mCategoryMan.Search( nMinCode , nMaxCode , "" );
			if( catinfo.IsValid() == true )
			{
				for(int i=0; i<catinfo.GetItemCount(); i++)
				{
					catinfo.SetItemIndex(i);
					// The first sub-category result stands in for "all": it keeps that item's
					// codes but shows the "all" label and no icon.
					if( i == 0 )
						mItemList.add(new CategoryItem(catinfo.GetItemMinCode(), catinfo.GetItemMaxCode(), dlman.GetRString(this, "nearby_all"), 0, true));
					else
						mItemList.add(new CategoryItem(catinfo.GetItemMinCode(), catinfo.GetItemMaxCode(), catinfo.GetItemName(), ApolloCode.GetIconID(catinfo.GetItemMinCode())));
				}
				bIsExist	=	true;
			}
			else
			{
				// With no valid sub-categories, a single "all" row covers the range passed in, yet
				// the method still returns false.
				mItemList.add(new CategoryItem(nMinCode, nMaxCode, dlman.GetRString(this, "nearby_all"), 0, true));
			}
		}			
		return	bIsExist;
	}

	/***************************************************
	 * (Overwrite)
	 * Activitiy 최초 생성.
	 ***************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//	검색어 추출
		String	keyWord	=	getIntent().getStringExtra("SearchStr");
		// SearchStr is always put by step 1, possibly as an empty string; this line requires it to
		// be present.
		if( keyWord.length() > 0 )
		{
			TextView	txt	=	(TextView)findViewById(R.id.ctglist_keytext);
			txt.setText(keyWord);
		}	
	}

	/*******************************************************
	 * (Overwrite) 리스트 항목의 클릭 이벤트
	 *******************************************************/
	@Override
	protected void onListItemClicked(View v, int position, long id)	{
		//	업태 검색
		mMinCode	=	mItemList.get(position).minCode;
		mMaxCode	=	mItemList.get(position).maxCode;

		if(mPosItemSelected!=-1) mItemList.get(mPosItemSelected).bIsSelected = false;
		mItemList.get(position).bIsSelected	= true;
		mPosItemSelected					= position;
		DoSearch( true , position );
	}
}
