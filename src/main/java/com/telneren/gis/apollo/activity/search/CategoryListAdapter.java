package com.telneren.gis.apollo.activity.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telneren.gis.apollo.R;

import java.util.ArrayList;

/***************************************************************
 * 업종별 리스트뷰의 Adapter
 ***************************************************************/
class CategoryListAdapter	extends	BaseAdapter	{
	/**
	 * The wrapper is reassigned on every getView call, so it only holds the last bound row, not
	 * per-position state.
	 */
	Context								maincon		=	null;
	LayoutInflater								inflater	=	null;
	ArrayList<CategoryItem>						arSrc		=	null;
	CategoryListViewWrapper				wrapper		=	null;
	int									layout;
	
	/********************************************************************************
	 * 생성자
	 * @param	mainctx		Context					: Main Context
	 * @param	layout		int						: List 의 Layout ID
	 * @param	arSrc		ArrayList<CategoryItem>	: Data source
	 ********************************************************************************/
	public CategoryListAdapter(Context mainctx, int layout, ArrayList<CategoryItem> arSrc)	{
		maincon		=	mainctx;
		this.layout	=	layout;
		inflater	=	(LayoutInflater)mainctx.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		this.arSrc	=	arSrc;
	}

	@Override
	public int getCount() {
		return arSrc.size();
	}

	@Override
	public CategoryItem getItem(int position) {
		return arSrc.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View	row	=	convertView;
		// Only a freshly inflated row gets a new wrapper; a recycled row reuses the wrapper stored
		// in its tag.
		if(row	==	null)	{
			row		=	inflater.inflate(layout, parent, false);
			wrapper	=	new CategoryListViewWrapper(row);
			row.setTag(wrapper);
		}	else	{
			wrapper	=	(	CategoryListViewWrapper	)row.getTag();
		}

		ImageView	img	=	wrapper.getImage();
		img.setImageResource(arSrc.get(position).icon);

		TextView	txt	=	wrapper.getText();
		txt.setText		(	arSrc.get(position).name	);
		int	ngravity	=	Gravity.CENTER_VERTICAL;
		// Every attribute set in one branch is reset in the other, because recycled rows keep
		// whatever the previous item left behind.
		if( arSrc.get(position).bIsAll	==	true )	{
			img.setVisibility(View.GONE);
			txt.setBackgroundResource(R.drawable.btn_list_all);
			// setCompoundDrawables uses each drawable's own bounds, so the drop arrow from
			// getRightImage must already have bounds set.
			txt.setCompoundDrawables	(	null, null, null, null	);
			txt.setTextColor(Color.BLACK);
			ngravity	=	Gravity.CENTER;
		}	else	{
			txt.setBackgroundColor(Color.TRANSPARENT);
			txt.setTextColor(Color.WHITE);
			txt.setCompoundDrawables	(	null, null, wrapper.getRightImage(), null	);
			img.setVisibility(View.VISIBLE);
		}
		txt.setGravity	(	ngravity	);
		
		return row;
	}	
}
