/*
 * Lazily finds a row's text view and right-hand image view, each on its first request, and applies
 * the display-language typeface to the text only once.
 */
package com.telneren.gis.apollo.activity.search.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TalMap;

class SAProvListViewWrapper
{
    View base;
    TextView txt = null;
    ImageView rimg = null;
    
    SAProvListViewWrapper(View base)
    {
        this.base = base;
    }

    /**
     * The image view is looked up on the first call and cached in rimg for later calls.
     */
    ImageView getRightImage()
    {
        if (rimg == null)
        {
            rimg = (ImageView)base.findViewById(R.id.saitem_prov_rimg);
        }
        return rimg;
    }
    
    /**
     * TalMap's control manager must be reachable on the first call, because the typeface is
     * applied through its display-language manager.
     */
    TextView getText()
    {
        if (txt == null)
        {
            DisplayLangMan dlm = TalMap.GetCtrlMan().GetDLMan();
            txt = (TextView)base.findViewById(R.id.saitem_prov_text);
            dlm.SetTypeFace(txt, 1);
        }
        return txt;
    }
}
