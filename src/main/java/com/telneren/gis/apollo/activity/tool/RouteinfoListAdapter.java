/*
 * Binds the RouteinfoItem rows built by RouteInformation to the route list, inflating one row
 * layout per item. Each row shows a direction icon, road name, facility name, distance and clock
 * time. The list is held by reference, and count, item and id all index it by position.
 */
package com.telneren.gis.apollo.activity.tool;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TalMap;

import java.util.ArrayList;

/**
 * RouteInformation용 listview
 */
class RouteinfoListAdapter extends BaseAdapter {
    Context maincon;
    LayoutInflater Inflater;
    ArrayList<RouteinfoItem> arSrc;
    int layout;

    public RouteinfoListAdapter(Context aContext, int aLayout, ArrayList<RouteinfoItem> aarSrc) {
        maincon = aContext;
        Inflater = (LayoutInflater) aContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arSrc = aarSrc;
        layout = aLayout;
    }

    @Override
    public int getCount() {
        return arSrc.size();    //return count
    }

    @Override
    public RouteinfoItem getItem(int position) {
        return arSrc.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;    //return item position
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DisplayLangMan dlm = TalMap.GetCtrlMan().GetDLMan();

        // Recycled rows are reused as they are, but every field and typeface is reset on each
        // bind, so a reused row does not keep the previous item's content.
        if (convertView == null) {
            convertView = Inflater.inflate(layout, parent, false);
        }

        // 방향 아이콘
        ImageView iv_img = (ImageView) convertView.findViewById(R.id.img_infodirection);
        iv_img.setImageResource(arSrc.get(position).icon);

        // 도로명
        TextView tv_name1 = (TextView) convertView.findViewById(R.id.txt_roadname);
        // Road and facility names use the normal weight and distance and time use bold. All go
        // through DisplayLangMan, so the language's typeface applies.
        dlm.SetTypeFace(tv_name1, Typeface.NORMAL);
        tv_name1.setText(arSrc.get(position).roadname);
        // 시설명
        TextView tv_name2 = (TextView) convertView.findViewById(R.id.txt_drive);
        dlm.SetTypeFace(tv_name2, Typeface.NORMAL);
        tv_name2.setText(arSrc.get(position).drive);
        // 거 리
        TextView tv_dist = (TextView) convertView.findViewById(R.id.txt_dist);
        dlm.SetTypeFace(tv_dist, Typeface.BOLD);
        tv_dist.setText(arSrc.get(position).dist);
        // Time
        TextView tv_time = (TextView) convertView.findViewById(R.id.txt_time);
        dlm.SetTypeFace(tv_time, Typeface.BOLD);
        tv_time.setText(arSrc.get(position).time);

        return convertView;
    }
}
