/*
 * Caches a row's checked text view, finding it and applying the display-language typeface only on
 * first access, so later binds skip both steps.
 */
package com.telneren.gis.apollo.activity.search.item;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RadioButton;

import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TalMap;

class SADistListViewWrapper
{
    View base;
    /**
     * Stays null until getText runs; this null check is what limits the lookup to once per row.
     */
    CheckedTextView txt = null;
    RadioButton radio = null;
    
    SADistListViewWrapper(View base)
    {
        this.base = base;
    }
    
    CheckedTextView getText()
    {
        if (txt == null)
        {
            DisplayLangMan dlm = TalMap.GetCtrlMan().GetDLMan();
            txt = (CheckedTextView)base.findViewById(R.id.saitem_dist_text);
            dlm.SetTypeFace(txt, 1);
        }
        return txt;
    }
}
