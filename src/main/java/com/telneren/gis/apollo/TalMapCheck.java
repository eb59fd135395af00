/*
 * A map surface that, when created, runs a license check through TalMapLC and then points the map
 * manager at the map data path. The check passes the map data version and the TalMap version as
 * strings. When ApolloUtil.mLicense is set, it first tries with the device serial and one code. If
 * that returns false, or when the flag is clear, it calls again with the other code, an empty
 * serial and "0", and ignores that result.
 */
package com.telneren.gis.apollo;

import android.app.Activity;

import com.telneren.gis.talmap.TMTalMap;
import com.telneren.gis.talmap.TalMapSurface;

public class TalMapCheck extends TalMapSurface{
	public TalMapCheck(Activity activity, String projID, TMTalMap talMap) {
		super(activity, projID, talMap);
	}

	@Override
	public void OnCreate(TMTalMap pTalMap)
    {
    	super.OnCreate(pTalMap);
    	
    	isCheckLicense();
    	// A SetMapData failure is only logged, and OnCreate returns normally.
    	if(!mTalMap.GetCtrlMan().GetMapMan().SetMapData(ApolloString.TALMAPDB.getMapDataPath(), 0)) { //set map.
            ApolloUtil.errorLog("Apollo", "TalMapViewApollo::OnCreate() - failed to set MapData");
        }
        
    }
    
    public void isCheckLicense()
	{	
		int version = mTalMap.GetCtrlMan().GetMapMan().GetVersion();
    	String talmapVersion = mTalMap.GetVersion();
    	if (ApolloUtil.mLicense) {
    		if(!TalMapLC(	913293847, getContext(),
    						ApolloString.LICENSE.getLicenseFilePath(),
    						ApolloUtil.getDeviceSerial(),
    						"",
    						Integer.toString(version),
    						talmapVersion)) {
    			TalMapLC(	913293848, getContext(),
    						ApolloString.LICENSE.getLicenseFilePath(),
    						"",
    						"0",
    						Integer.toString(version),
    						talmapVersion);
    		}
    	} else {
    		TalMapLC(	913293848, getContext(),
						ApolloString.LICENSE.getLicenseFilePath(),
						"",
						"0",
						Integer.toString(version),
						talmapVersion);
    	}
	}
    
}
