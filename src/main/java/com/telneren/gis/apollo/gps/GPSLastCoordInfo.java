/*
 * Holds one process-wide record of the latest position, created lazily by getInstance, along with
 * the time it was last updated. Writers call a set overload, which copies the values into the held
 * OriginPosInfo and stamps the current time. The six-argument form also stores the position in
 * ApolloConfig. The two-argument form, used for bare coordinates, passes -1 link and region IDs,
 * direction 0 and angle 0, and skips that save. isValidTime then reports whether the stamp is
 * recent enough.
 */
package com.telneren.gis.apollo.gps;

import com.telneren.gis.apollo.ApolloConfig;
import com.telneren.gis.apollo.route.OriginPosInfo;

public class GPSLastCoordInfo {
	
	/**
	 * isValidTime compares this against elapsed seconds, so the default window is 300 seconds.
	 */
	private final static int MAX_ELAPSE_SEC     = 300;

	/**
	 * Wall-clock milliseconds of the last set; -1 means never set, which isValidTime treats as
	 * valid.
	 */
	private long          datetime              = -1;
	private OriginPosInfo mPosInfo              = null;
	
    private static GPSLastCoordInfo mInstance = null;
    
    public static synchronized GPSLastCoordInfo getInstance() {
        if(mInstance == null) {
        	mInstance = new GPSLastCoordInfo();
        }
        return mInstance;
    }
    
    private GPSLastCoordInfo() {
    	this.mPosInfo = new OriginPosInfo();
    }
    
    /**
     * Each getter reads the held OriginPosInfo, and getPosInfo returns that same object, so
     * changes made through it alter this record.
     */
    public int getAngle() { return this.mPosInfo.getAngel(); }
    public byte getDirection() { return this.mPosInfo.getDirection(); }
    public int getLat() { return this.mPosInfo.getLat(); }
    public int getLinkID() { return this.mPosInfo.getLinkID(); }
    public int getLon() { return this.mPosInfo.getLon(); }
    public OriginPosInfo getPosInfo() { return this.mPosInfo; }
    public int getRegionID() { return this.mPosInfo.getRegionID(); }
    
    public boolean isValidTime() {
    	return isValidTime(MAX_ELAPSE_SEC);
    }
    
    public boolean isValidTime(int maxElapseSec) {
    	if (this.datetime == -1) return true;
    	
    	long currentTime = System.currentTimeMillis();
    	// Milliseconds are divided down to whole seconds, truncating: 300999 ms gives 300 and
    	// still passes the default window, while 301000 ms gives 301 and fails.
    	long elapseTime = (currentTime - this.datetime) / 1000;
    	if (elapseTime > maxElapseSec) return false;
    	
    	return true;
    }
    
    public void set(int lon, int lat) {
    	this.set(lon, lat, -1, -1, (byte)0, 0, false);
    }
    
    public void set(int lon, int lat, int linkId, int regionId, byte direction, int angel) {
    	this.set(lon, lat, linkId, regionId, direction, angel, true);
    }
    
    /**
     * Synchronized so that concurrent setters do not interleave the position copy and the
     * timestamp.
     */
    public synchronized void set(int lon, int lat, int linkId, int regionId, byte direction, int angel, boolean saveLastPos) {
    	mPosInfo.set(lon, lat, linkId, regionId, direction, angel);
    	this.datetime = System.currentTimeMillis();
    	if (saveLastPos) ApolloConfig.getInstance().setLastPos(lon, lat);
    }
}
