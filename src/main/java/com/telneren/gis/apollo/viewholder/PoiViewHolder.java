/*
 * Caches the child views of one point-of-interest row, so the lookups by id run once, in the
 * constructor, and later code reads them through the getters. A field stays null if the inflated
 * layout has no view with that id, because findViewById returns null then, so callers should check
 * what a getter returns before using it.
 */
package com.telneren.gis.apollo.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telneren.gis.apollo.R;

public class PoiViewHolder {

    /**
     * These fields are package-private, so code in this package can read or replace them directly
     * without going through the getters.
     */
    ProgressBar prgLoading;
    RelativeLayout rllDirection;
    RelativeLayout rllCaption;
    View root;

    ImageView imvCategoryIcon = null;
    ImageView imvDirection = null;
    TextView txvPlaceName = null;
    TextView txvPlaceAddress = null;
    TextView txvDistance = null;
    TextView txvLoadText = null;

    public PoiViewHolder(View v){
        prgLoading = null;
        rllDirection = null;
        rllCaption = null;

        imvCategoryIcon = null;
        imvDirection = null;
        txvPlaceName = null;
        txvPlaceAddress = null;
        txvDistance = null;
        txvLoadText = null;

        // v must be non-null; the first lookup below dereferences root and would throw a
        // NullPointerException.
        root = v;
        prgLoading = root.findViewById(R.id.prgLoading);
        rllDirection = root.findViewById(R.id.rllDirection);
        rllCaption = root.findViewById(R.id.rllCaption);

        imvCategoryIcon = root.findViewById(R.id.imvCategoryIcon);
        imvDirection = root.findViewById(R.id.imvDirection);
        txvPlaceAddress = root.findViewById(R.id.txvPlaceAddress);
        txvPlaceName = root.findViewById(R.id.txvPlaceName);
        txvDistance = root.findViewById(R.id.txvDistance);
        txvLoadText = root.findViewById(R.id.txvLoadText);
    }

    public RelativeLayout getCaptionViewGroup(){
        return rllCaption;
    }
    public ImageView getCategoryIcon(){
        return imvCategoryIcon;
    }
    public RelativeLayout getDirectionViewGroup(){
        return rllDirection;
    }
    public ImageView getImageDirection(){
        return imvDirection;
    }
    public TextView getPlaceAddress(){
        return txvPlaceAddress;
    }
    public TextView getPlaceDistance(){
        return txvDistance;
    }
    public TextView getPlaceName(){
        return txvPlaceName;
    }
    public TextView getProgressLoadText(){
        return txvLoadText;
    }
    public ProgressBar getProgressLoading() {
        return prgLoading;
    }
}
