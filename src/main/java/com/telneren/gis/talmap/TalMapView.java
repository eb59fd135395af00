/*
 * Subclass of TalMapSurface2 that adds no behaviour of its own; its one constructor passes the
 * activity, root path and map straight to the superclass constructor.
 */
package com.telneren.gis.talmap;

import android.app.Activity;

/*****************************************************************************/
/*                Implementation                                             */
/*****************************************************************************/
public class TalMapView extends TalMapSurface2 {
	/*****************************************************************************/
	/*                Event                                                      */
	/*****************************************************************************/
    public TalMapView(Activity aContext, String aRootPath, TMTalMap aTalMap) {
        super(aContext, aRootPath, aTalMap);
    }
    
}
