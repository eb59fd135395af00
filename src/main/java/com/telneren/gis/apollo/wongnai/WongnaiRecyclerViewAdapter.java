/*
 * Feeds a RecyclerView from a list of WongnaiItem in which a null entry stands for a load-more
 * row. getItemViewType maps null to the loading type, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder fills only restaurant rows, with name, address, a localized distance
 * text, an image loaded by Glide and a five-star bar. The list is held by reference, so changes
 * the caller makes to it show up once the adapter is notified.
 */
package com.telneren.gis.apollo.wongnai;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.GlideApp;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TalMap;

import java.util.ArrayList;

public class WongnaiRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<WongnaiItem> arrSrc;
    private Context mContext;
    private DisplayLangMan dlMan;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    /**
     * The list is stored, not copied; the caller adds items or null placeholders to it. dlMan
     * comes from TalMap's static control manager, which must already exist when the adapter is
     * built.
     */
    public WongnaiRecyclerViewAdapter(Context context, ArrayList<WongnaiItem> arrItm){
        super();
        arrSrc = arrItm;
        dlMan = TalMap.GetCtrlMan().GetDLMan();
        mContext = context;
    }

    /**
     * Holders are recycled, so the star row is emptied first; otherwise each bind would add five
     * more stars to the ones already there.
     */
    private void setRating(WongnaiViewHolder vh, WongnaiItem wni){
        vh.lnlRating.removeAllViews();
        // round to the nearest half star
        double big = (double)Math.round(wni.getRating()*2);
        // Example: a rating of 3.7 becomes 7.4, rounds to 7 and halves to 3.5, giving stars 1 to 3
        // on, star 4 half (remain 0.5) and star 5 none. A rating of 4.0 gives four on and one
        // none; any rating above 5 gives five full stars.
        double rating = big/2;
        boolean added = false;
        int vMax = 5;
        for(int v = 1; v <= vMax; v++) {
            if (v <= rating) {
                ImageView star = new ImageView(mContext);
                star.setImageResource(R.drawable.star_on);
                vh.lnlRating.addView(star);
            } else {
                double remain = rating % 1;
                // added limits the row to a single half star; every star after it is drawn empty.
                if (remain == 0 || added) {
                    ImageView star = new ImageView(mContext);
                    star.setImageResource(R.drawable.star_none);
                    vh.lnlRating.addView(star);
                } else {
                    ImageView star = new ImageView(mContext);
                    star.setImageResource(R.drawable.star_half);
                    vh.lnlRating.addView(star);
                    added = true;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return arrSrc.size();
    }

    @Override
    public int getItemViewType(int position){
        // A null entry marks the load-more placeholder row.
        if(arrSrc.get(position) == null){
            return VIEW_TYPE_LOADING;
        }else{
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof WongnaiViewHolder){
            WongnaiItem wni = arrSrc.get(position);
            WongnaiViewHolder vh = (WongnaiViewHolder)holder;
            vh.txvRestName.setText(wni.getName());
            vh.txvRestAddress.setText(wni.getAddress());
            // The template's "|" is replaced by the distance divided by 1000 with three decimals,
            // so 2500 becomes 2.500. String.format uses the default locale, so the decimal
            // separator can be a comma.
            String sDistance = dlMan.GetRString(mContext, "tv_wongnai_distance").replace("|", String.format("%.3f",(wni.getDistance()/1000)));
            vh.txvDistance.setText(sDistance);

            GlideApp.with(mContext).asDrawable().load(wni.getImgUrl()).into(vh.imvRestaurant);

            setRating(vh, wni);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_ITEM gets the load-more layout.
        if(viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wongnai_restaurant, parent, false);
            return new WongnaiViewHolder(v);
        }else{
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wongnai_restaurant_loadmore, parent, false);
            return new WongnaiLoadMoreViewHolder(v);
        }
    }
}
