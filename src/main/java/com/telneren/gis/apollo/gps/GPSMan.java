/*
 * Wraps Android's LocationManager and fans location events out to a list of registered Handlers.
 * Create must run first: it obtains the LocationManager once and subscribes onLocationListener.
 * That listener's callbacks turn fixes and provider changes into codes 1, 10 and 11, which
 * SendData posts to every registered Handler. Until Create runs, the manager-dependent methods
 * skip their work or return null or false. The handler list is guarded by a ReentrantLock so that
 * registration and dispatch from different threads do not race on it. Destroy unsubscribes, drops
 * the manager and clears the list, after which Create builds it anew.
 */
package com.telneren.gis.apollo.gps;

import android.app.Activity;
import android.content.Context;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;

import com.telneren.gis.apollo.ApolloConst;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class GPSMan {
    private LocationManager mManager = null;
    /**
     * Provider name given to Create; its fixes count as the primary source, and it is used for the
     * last-known-location and enabled checks.
     */
    private String mProvider = "";
    private String mNetWorkProvider = null;
    
    private Lock mGPSHandlerLock = null;
    private ArrayList<Handler> arGPSHandlerList = null;
    
    private boolean bGPSEventAdded = false;
    /**
     * Set by the first fix from mProvider and not cleared in this class, so from then on fixes
     * from other providers are not forwarded.
     */
    private boolean bRecevieGPS = false;
    
    public GPSMan() {
    	mGPSHandlerLock = new ReentrantLock(); 
    	arGPSHandlerList	= new ArrayList<Handler>();
    }
    
    public void AddGPSHandler(Handler GPSHandler, boolean bAddLastPos) {
    	
        // Duplicates are detected by identity, so adding the same Handler twice leaves one entry.
        if (CheckGPSHandler(GPSHandler))
        	return;
        
        mGPSHandlerLock.lock();
        try {
        	arGPSHandlerList.add(GPSHandler);
        } finally {
        	mGPSHandlerLock.unlock();
        }
        
        // SendData posts to every registered Handler, so existing ones also receive this
        // last-known fix again, not just the new one.
        if (bAddLastPos == true && mManager != null) {
        	Location location = mManager.getLastKnownLocation(mProvider);
    		if(location != null) {
    			this.SendData(1, new Location(location));
    		}
        }  	
    }
    
    public void AddGpsNMEAEvent(GpsStatus.NmeaListener listener) {
    	if (mManager != null) {
    		mManager.addNmeaListener(listener);
    	}
    }
    
    public void AddGpsStatusEvent(GpsStatus.Listener listener) {
    	if (mManager != null) {
    		mManager.addGpsStatusListener(listener);
    	}
    }
    
    protected boolean AddLocationEvent(String provider, int minTime, float minDistance, LocationListener listener) {
    	try {
	    	// Subscribes to both network and GPS updates; if either call throws, GPS alone is
	    	// requested again, and false is returned only when that also throws.
	    	mManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, listener);
	    	mManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, listener);
	    } catch(Exception ex) {
	    	try {
	    		mManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, listener);
	    	} catch (Exception e) { return false; }
	    }
	    return true;
    }
    
    public boolean CheckGPSHandler(Handler GPSHandler) {
        mGPSHandlerLock.lock();
        try {
        	for(int i = 0; i < arGPSHandlerList.size(); i++) {
        		if(arGPSHandlerList.get(i) == GPSHandler)
        			return true;
        	}
        } finally {
        	mGPSHandlerLock.unlock();
        }
        return false;
    }

    public void ClearGPSHandler() {
        mGPSHandlerLock.lock();
        try {
        	arGPSHandlerList.clear();
        } finally {
        	mGPSHandlerLock.unlock();
        }        
    }
    
    public boolean Create(Activity activity, String provider, int minTime, float minDistance) {
    	// Only a call made while mManager is null has any effect; later calls keep the first
    	// provider and timing, and true is returned either way.
    	if (mManager == null) {
    		mManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    		mProvider = provider;
    		AddLocationEvent(provider, minTime, minDistance, onLocationListener);
    	}
    	return true;
    }
    
    public void DeleteGpsNMEAEvent(GpsStatus.NmeaListener listener) {
    	if (mManager != null) {
    		mManager.removeNmeaListener(listener);
    	}    
    }
    
    public void DeleteGpsStatusEvent(GpsStatus.Listener listener) {
    	if (mManager != null) {
    		mManager.removeGpsStatusListener(listener);
    	}    
    }
    
    protected void DeleteLocationEvent(LocationListener listener) {
    	if (mManager != null) {
    		mManager.removeUpdates(listener);
    		bGPSEventAdded = false;
    	}    
    }
    
    public void Destroy() {
    	// Must run before mManager is cleared, because DeleteLocationEvent does nothing without
    	// it.
    	DeleteLocationEvent(onLocationListener);
    	mManager = null;
    	ClearGPSHandler();    
    }
    
    public GpsStatus GetGPSStatus(){
    	if (mManager != null)
    		return mManager.getGpsStatus(null);
    	else
    		return null;
    }
    
    public String GetPosString(double dPos) {
        // One unit is 1/100 second of arc, giving 6000 units per minute; for example, 10.0078125
        // becomes 3602812, which formats as 10° 00' 28.12".
        long lXPos = (long)(dPos * 360000);
        long lDegree = lXPos / 360000;
        long lXPos_2 = lXPos % 360000;
        long lMin = lXPos_2 / 6000;
        long lXPos_3 = lXPos_2 % 6000;
        long lSec = lXPos_3 / 100;
        long lXPos_4 = lXPos_3 % 100;
        long lMicroSec = lXPos_4;
        return String.format("%02d° %02d' %02d.%02d\"", lDegree, lMin, lSec, lMicroSec);
    }
    
    public String GetProvider() { 
    	return mProvider; 
    }
    
    public String GetUTCDateString(long time) {
        Time t;
        t = new Time();
        // A Time built with no arguments uses the device's default time zone, so the fields are
        // local to that zone; month is zero-based, hence the +1.
        t.set(time);
        return String.format("%04d / %02d / %02d", 
                t.year,
                t.month + 1,
                t.monthDay);
    }

    public String GetUTCTimeString(long time) {
        Time t;
        t = new Time();
        t.set(time);
        // Converts to a 12-hour clock: hour 12 stays 12 pm and hour 13 becomes 01 pm.
        if( t.hour >= 12 ) {
            return String.format("%02d : %02d : %02d pm.",
                    t.hour > 12 ? t.hour - 12 : t.hour,
                    t.minute,
                    t.second );
        }
        else {
            return String.format("%02d : %02d : %02d am.",
                    t.hour,
                    t.minute,
                    t.second );
        }
    }
    
    public boolean IsGPSEnabled() {
    	boolean bGPSEnabled = false;
        if (mManager != null) {
        	// A provider counts only when it is enabled and also has a last-known location, so an
        	// enabled provider with no fix yet yields false.
        	if (mManager.isProviderEnabled(mProvider) && mManager.getLastKnownLocation(mProvider) != null) {
        		bGPSEnabled = true;
        	} else if (mNetWorkProvider != null && mManager.isProviderEnabled(mNetWorkProvider) && mManager.getLastKnownLocation(mNetWorkProvider) != null) {
        		bGPSEnabled = true;
        	}
        }
        return bGPSEnabled;
    }
    
    public void RemoveGPSHandler(Handler GPSHandler) {
        mGPSHandlerLock.lock();
        try {
        	for(int i = 0; i < arGPSHandlerList.size(); i++) {
        		// Removes only the first identity match; returning inside try still releases the
        		// lock through finally.
        		if(arGPSHandlerList.get(i) == GPSHandler) {
        			arGPSHandlerList.remove(i);
        			return;
        		}
        	}
        } finally {
        	mGPSHandlerLock.unlock();
        }        
    }
    
    public void SendData(int nCode, Object obj) {
        mGPSHandlerLock.lock();
        try {
        	for (int i = 0; i < arGPSHandlerList.size(); i++) {
        		Handler historyHandler = arGPSHandlerList.get(i);
        		// Each Handler gets its own Message because a Message can sit in only one queue,
        		// but all receivers share the same obj.
        		Message msg = new Message();
        		msg.what = nCode;
        		msg.obj = obj;
        		historyHandler.sendMessage(msg);
        	}
        } finally {
        	mGPSHandlerLock.unlock();
        }
    }

    public boolean checkGPSEventAdded() {
    	return bGPSEventAdded;
    }
    
    public LocationListener onLocationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			// True for a fix from any provider other than network, compared without regard to
			// case.
			ApolloConst.GPS_SATELLITE_STATUS = !location.getProvider().equalsIgnoreCase(LocationManager.NETWORK_PROVIDER);
				
			// network fixes are only forwarded until the first fix from the main provider arrives
			if (GetProvider().equals(location.getProvider())) {
				// The fix is copied so that receivers do not hold the object passed in by
				// LocationManager.
				SendData(1, new Location(location));
				bRecevieGPS = true;
			} else if (!bRecevieGPS) {
				SendData(1, new Location(location));
			}
		}

		@Override
		public void onProviderDisabled(String provider) {
			// Codes 10 and 11 are sent only for mProvider; GPSHandler takes no action on either.
			if (GetProvider().equals(provider))
				SendData(10, null);
		}

		@Override
		public void onProviderEnabled(String provider) {
			if (GetProvider().equals(provider))
				SendData(11, null);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {}
	};  

}
