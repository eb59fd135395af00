package com.telneren.gis.apollo.activity.search;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TalMap;

/*********************************************************
 * 업종별 리스트 항목 뷰 래퍼
 *********************************************************/
class CategoryListViewWrapper {
	View	base	=	null;
	ImageView img = null;
	TextView  txt = null;
	ImageView rimg = null;
	Drawable	mRightImage = null;

	CategoryListViewWrapper(View base) {
		this.base=base;
	}

	ImageView getImage()	{
		if (img==null)	{
			img=(ImageView)base.findViewById(R.id.ctgitem_img);
		}

		return img;
	}
	
	/**
	 * A new drawable is loaded and its bounds set on every call; setCompoundDrawables needs bounds
	 * or the arrow is not drawn.
	 */
	Drawable getRightImage()	{
		mRightImage = base.getResources().getDrawable(R.drawable.btn_drop);
		mRightImage.setBounds(0, 0, mRightImage.getIntrinsicWidth(), mRightImage.getIntrinsicHeight());
		return mRightImage;
	}

	/**
	 * The typeface is applied once, on the first lookup, since the view is cached after that.
	 */
	TextView getText()	{
		if (txt==null)	{
			txt=(TextView)base.findViewById(R.id.ctgitem_text);
			TalMap.GetCtrlMan().GetDLMan().SetTypeFace(txt, 1);
		}

		return txt;
	}
}
