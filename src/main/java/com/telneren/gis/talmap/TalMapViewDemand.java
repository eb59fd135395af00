/*
 * Adds no behaviour of its own; it passes the activity, root path and map straight to
 * TalMapSurface.
 */
package com.telneren.gis.talmap;

import android.app.Activity;

public class TalMapViewDemand extends TalMapSurface 
{
    public TalMapViewDemand(Activity context, String rootpath, TMTalMap tmtalmap)
    {
		super(context, rootpath, tmtalmap);
	}
}
