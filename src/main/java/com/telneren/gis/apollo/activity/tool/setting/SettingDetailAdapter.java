/*
 * Adapts a caller-owned SettingItem list to rows inflated from item_settingdetail. The list is
 * held by reference, so a caller changes it and then calls notifyDataSetChanged. getView fills
 * each row according to the item's mType: type 2 shows a title, option text and an optional
 * right-hand status icon; type 21 adds a car icon on the left chosen from the display setting.
 * getItem returns the item's name.
 */
package com.telneren.gis.apollo.activity.tool.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TalMap;

import java.util.ArrayList;

public class SettingDetailAdapter extends BaseAdapter {

	private Context mContext;
    private ArrayList<SettingItem> mSrc;

    public SettingDetailAdapter(Context context, ArrayList<SettingItem> listItem) {
        mContext = context;
        mSrc = listItem;
    }

    @Override
    public int getCount() {
        return mSrc.size();
    }

    @Override
    public String getItem(int position) {
        return mSrc.get(position).mName;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
    	return mSrc.get(position).mType;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Reuses the recycled view when one is given; otherwise it inflates a new row without
        // attaching it to the parent.
        if (view == null) {

        	view =
                ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_settingdetail, parent, false);
        }

        // Types other than 2 and 21 leave the view as it was inflated or recycled.
        switch (mSrc.get(position).mType) {

        // on/off option with a status icon
        case 2:
        	TextView title1 = (TextView) view.findViewById(R.id.txvTitle);
        	title1.setText(mSrc.get(position).mTitle);
        	TextView option1 = (TextView) view.findViewById(R.id.txvOption);
        	option1.setText(mSrc.get(position).mName);

        	// Zero means no status icon. The drawables are cleared in that case because a recycled
        	// view may still show the previous row's icon.
        	if (mSrc.get(position).mIconStatus != 0) {
        		Drawable img = mContext.getResources().getDrawable(mSrc.get(position).mIconStatus);
        		// setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        		// drawable's own size.
        		img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
        		option1.setCompoundDrawables(null, null, img, null);
        	}
        	else {
        		option1.setCompoundDrawables(null, null, null, null);
        	}
        	break;

        // car icon option
        case 21:
        	TextView title4 = (TextView) view.findViewById(R.id.txvTitle);
        	title4.setText(mSrc.get(position).mTitle);
        	TextView option4 = (TextView) view.findViewById(R.id.txvOption);

        	int num = TalMap.GetCtrlMan().GetTCMan().GetDisplay().caricon;
    		int arcImg = 0;

    		// A caricon value of 1 shows caricon2; 0 or any other value shows caricon1.
    		switch(num){

    		case 0 :
    			arcImg = R.drawable.caricon1;
    			break;

    		case 1 :
    			arcImg = R.drawable.caricon2;
    			break;

    		default:
    			arcImg = R.drawable.caricon1;
    			break;
    		}

        	Drawable img4 = mContext.getResources().getDrawable(arcImg);
    		img4.setBounds(0, 0, img4.getIntrinsicWidth(), img4.getIntrinsicHeight());

        	// Unlike type 2, this path has no zero check, so mIconStatus must be a valid drawable
        	// id for type 21 rows.
        	Drawable img5 = mContext.getResources().getDrawable(mSrc.get(position).mIconStatus);
    		img5.setBounds(0, 0, img5.getIntrinsicWidth(), img5.getIntrinsicHeight());

        	option4.setCompoundDrawables(img4, null, img5, null);

        	break;

        }

        return view;
    }

}
