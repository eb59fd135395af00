/*
 * List adapter that shows each DudeTypeItem's name in a CheckedTextView, in black text with a
 * typeface set through the DisplayLangMan obtained from TalMap.GetCtrlMan(). The row layout passed
 * in must contain a CheckedTextView with id android.R.id.text1. The context must be an Activity,
 * because rows are inflated through its layout inflater. Rows are recycled through a ViewHolder
 * stored in each view's tag.
 */
package com.telneren.gis.apollo.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.activity.TalMap;

import java.util.ArrayList;

public class DialogDudeType extends BaseAdapter {
	ArrayList<DudeTypeItem>	arSrc;
	Context	mContext;
	int layout;
	
	public DialogDudeType(Context _context, int _layout, ArrayList<DudeTypeItem> _arSrc){
		mContext = _context;
		arSrc = _arSrc;
		layout = _layout;
	}
	public int getCount() {
		return arSrc.size();
	}

	public DudeTypeItem getItem(int position) {
		return arSrc.get(position);
	}

	/**
	 * The position doubles as the id, so an id stays tied to an item only while the list keeps its
	 * order.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final int pos = position;  
	    ViewHolder holder;  
	    DisplayLangMan dlman = TalMap.GetCtrlMan().GetDLMan();
	    // New rows are inflated and their CheckedTextView is cached in the tag; recycled rows
	    // reuse the cached holder and only get new text.
	    if (convertView == null) {
	    	convertView = ((Activity) mContext).getLayoutInflater().inflate(layout, null);	

			holder = new ViewHolder();  
			holder.chView = (CheckedTextView)convertView.findViewById(android.R.id.text1);  
	      
			convertView.setTag(holder);  
	       }  
	    else {  
	        holder = (ViewHolder)convertView.getTag();  
	    }  
	    holder.chView.setText(arSrc.get(pos).getTypeName());  
	    // Colour and typeface are applied again on every bind, whether the row is new or recycled.
	    holder.chView.setTextColor(Color.BLACK);
	    dlman.SetTypeFace(holder.chView, 0);
	    return convertView;
	}
	
	class ViewHolder {
		CheckedTextView	chView;
	}

	/**
	 * Pairs a numeric type with its display name; the adapter shows only the name and never reads
	 * getType.
	 */
	public static class DudeTypeItem{
		private int mType;
		private String mTypeName;
		
		public DudeTypeItem(int _type, String _name){
			mType = _type;
			mTypeName = _name;
		}
		
		public int getType(){
			return mType;
		}
		
		public String getTypeName(){
			return mTypeName;
		}
		
		public void setType(int _type){
			mType = _type;
		}
		
		public void setTypeName(String _name){
			mTypeName = _name;
		}
	}
}
