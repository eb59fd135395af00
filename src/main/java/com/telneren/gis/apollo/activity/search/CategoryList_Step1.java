package com.telneren.gis.apollo.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloCode;
import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.service.NotiItem;
import com.telneren.gis.search.SRLCategoryInfo;
import com.telneren.gis.search.SRLCategoryMan;

/*******************************************************************
 * 업태 리스트 (1단계)
 *******************************************************************/
public class CategoryList_Step1 extends CategoryList {
	/** 선택된 아이템 */
	protected	int		mPosItemSelected	=	-1;
	
	@Override
	protected boolean CreateManager()
	{
		boolean bOK	=	false;
		// Returns false when a manager already exists, so a second call never reloads the category
		// DB.
		if( mCategoryMan	==	null )
		{
			mCategoryMan	= new SRLCategoryMan();
			if( mCategoryMan.IsValid() == true )
			{
				//  카테고리 DB 로딩 
				if( mCategoryMan.LoadDB( ApolloString.SRDB.getCategoryIndex() ) == true )
					bOK	=	true;
			}
		}
		return	bOK;
	}

	/********************************************************************************
	 * 업종 검색 (1 단계)
	 * @return	boolean	: 항목 존재 여부
	 ********************************************************************************/
	@Override
	protected boolean SearchCategory() {
		boolean		bIsExist	=	false;
		
		DisplayLangMan		dlman	=	TalMap.GetCtrlMan().GetDLMan();
		if( mCategoryMan.IsValid() == true )
		{
			//	최상위 업태 명칭 검색
			SRLCategoryInfo	catinfo	=	mCategoryMan.Search();
			// The "all" entry is always added at position 0, even when the top-level search
			// returns nothing valid.
			mItemList.add( new CategoryItem(CATEGORY_CODE_FIRST_STEP_ALL, CATEGORY_CODE_FIRST_STEP_ALL, dlman.GetRString(this, "nearby_all"), 0, true));
			if( catinfo.IsValid() == true )
			{
				for(int i=0; i<catinfo.GetItemCount(); i++)
				{
					catinfo.SetItemIndex(i);							
					mItemList.add( new CategoryItem(catinfo.GetItemMinCode(), catinfo.GetItemMaxCode(), catinfo.GetItemName(), ApolloCode.GetIconID(catinfo.GetItemMinCode())));
				}
				bIsExist	=	true;
			}
		}
		return	bIsExist;
	}
	
	/*******************************************************
	 * (Override)
	 * 백 키 눌림
	 *******************************************************/
	@Override
	public void onBackPressed()	{
		this.finish();
		
		super.onBackPressed();
	}

	/***************************************************************************
	 * Activity 초기화
	 ***************************************************************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mTracker = analyticsApplication.getDefaultTracker();
		ApolloUtil.GAPageView(mTracker, "CATEGORY");
	}

	/*******************************************************
	 * (Overwrite) 리스트 항목의 클릭 이벤트
	 *******************************************************/
	@Override
	protected void onListItemClicked(View v, int position, long id)	{
		//  검색 키워드 추출 
		TextView	txtKeyword	=	(TextView)findViewById(R.id.ctglist_keytext);
		String		strKeyword	=	txtKeyword.getText().toString().trim();		

		mMinCode	=	mItemList.get(position).minCode;
		mMaxCode	=	mItemList.get(position).maxCode;
		// The "all" entry is marked by both codes equal to CATEGORY_CODE_FIRST_STEP_ALL and
		// searches directly instead of opening step 2.
		if(mMaxCode==CATEGORY_CODE_FIRST_STEP_ALL&&mMinCode==CATEGORY_CODE_FIRST_STEP_ALL){
			// Only one item stays selected: the previous selection is cleared before the new one
			// is marked.
			if(mPosItemSelected!=-1) mItemList.get(mPosItemSelected).bIsSelected = false;
			mItemList.get(position).bIsSelected	= true;
			mPosItemSelected					= position;

			//	전체 항목 검색
			DoSearch		( true, position );
		}else if(mMinCode>0&&mMaxCode>0){
			Intent	intent	=	new Intent(this, CategoryList_Step2.class);
			// Step 2 builds its manager from this handle rather than loading the DB again.
			intent.putExtra	(	"handle",	mCategoryMan.GetHandle()	);
			intent.putExtra	(	"MinCode",	mMinCode	);
			intent.putExtra	(	"MaxCode",	mMaxCode	);
			intent.putExtra	(	"SearchStr",strKeyword	);
			startActivityForResult	(	intent,	1	);
		}	
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		if( getIntent().getBooleanExtra("noticall", false) == true )
		{
			// The extra is removed so that later resumes do not open step 2 a second time.
			getIntent().removeExtra("noticall");
			NotiItem notiitem	= (NotiItem)getIntent().getParcelableExtra("notiitem");
			Intent	intent	=	new Intent(this, CategoryList_Step2.class);
			intent.putExtra	(	"handle",	mCategoryMan.GetHandle()	);
			intent.putExtra	(	"MinCode",	notiitem.cate_min	);
			intent.putExtra	(	"MaxCode",	notiitem.cate_max	);
			intent.putExtra	(	"SearchStr","");
			startActivityForResult	(	intent,	1	);
		}
	}
}
