/*
 * Looks up the five child views of one restaurant row once, when the holder is created, and
 * exposes them as public fields that the adapter writes to on every bind. The adapter empties
 * lnlRating and refills it with star images each time.
 */
package com.telneren.gis.apollo.wongnai;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telneren.gis.apollo.R;

public class WongnaiViewHolder extends RecyclerView.ViewHolder {
    public ImageView imvRestaurant;
    public LinearLayout lnlRating;
    public TextView txvRestName;
    public TextView txvRestAddress;
    public TextView txvDistance;

    public WongnaiViewHolder(View v){
        super(v);
        imvRestaurant = v.findViewById(R.id.imvRestaurant);
        lnlRating = v.findViewById(R.id.lnlRating);
        txvRestName = v.findViewById(R.id.txvRestName);
        txvRestAddress = v.findViewById(R.id.txvRestAddress);
        txvDistance = v.findViewById(R.id.txvDistance);
    }
}
