/*
 * Wraps the inflated load-more row; it carries no data, so the adapter's onBindViewHolder leaves
 * it untouched.
 */
package com.telneren.gis.apollo.wongnai;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class WongnaiLoadMoreViewHolder extends RecyclerView.ViewHolder {
    public WongnaiLoadMoreViewHolder(View v){
        super(v);
    }
}
