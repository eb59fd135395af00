package com.telneren.gis.apollo.activity.search;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

class	CoordinatesTextWatcher	implements	TextWatcher	{
	protected	Activity	mParentActivity	=	null;
	protected	int			mMaxLength		=	0;
	protected	int			mNextFocusID	=	-1;
	
	public	CoordinatesTextWatcher()	{
		
	}
	
	public	CoordinatesTextWatcher( Activity parentAc , int maxLength , int nextFocusID )	{
		mParentActivity	=	parentAc;
		mMaxLength		=	maxLength;
		mNextFocusID	=	nextFocusID;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 最大長に達したら次の入力欄へフォーカスを移す
		if ( s.toString().length() >= mMaxLength && mParentActivity != null && mNextFocusID != -1 )
			mParentActivity.findViewById( mNextFocusID ).requestFocus();	
	}
}
