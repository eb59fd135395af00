/*
 * Process-wide singleton holding the last map position, the route guidance points, a setup flag
 * and four popup flags. These are backed by two SharedPreferences files: APOLLO_CONFIGURATION for
 * position, setup and route, and APOLLO_ORE for the popup flags. load and loadOrientation copy
 * stored values into fields, while save and savelastpos write the position and the current route
 * from RPMan. Route points are stored as text of "lon/lat;" pairs and parsed back into TMRPMapPos
 * lists. The save methods write preferences without changing fields, so getters reflect them only
 * after the next load.
 */
package com.telneren.gis.apollo;

import android.content.Context;
import android.content.SharedPreferences;

import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.talmaprp.TMRPMapPos;

import java.util.ArrayList;

public class ApolloConfig {
    public static final String PREFERENCE_NAME = "APOLLO_CONFIGURATION";

    public static final String PREFERENCE_ORE = "APOLLO_ORE";

    private static ApolloConfig mInstance = null;

    /**
     * Stays -1 until load or setLastPos runs; load falls back to ApolloUtil.mMapPosLon and
     * mMapPosLat when nothing is stored.
     */
    private int lastpos_lon = -1;

    private int lastpos_lat = -1;

    private String destpos = null;
    private String viaPos = null;
    
    private boolean bGPSLandScape = true;
	private boolean bLastLandScape = true;
	private boolean bBuyLandScape = true;
	private boolean bSetup = true;
	private boolean bCoordLandScape = true;

    private ApolloConfig() {

    }

    /**
     * Created on the first call; every later call returns the same object.
     */
    public static ApolloConfig getInstance() {
        if (mInstance == null) {
            mInstance = new ApolloConfig();
        }
        return mInstance;
    }

    public boolean getBuyPopupState(){
    	return bBuyLandScape;
    }

    public boolean getCoordPopupState(){
    	return bCoordLandScape;
    }

    public boolean getGPSPopupState(){
    	return bGPSLandScape;
    }

    public boolean getLastPopupState(){
    	return bLastLandScape;
    }

    public boolean getSetup(){
    	return bSetup;
    }
    
    public int getLastPos_Lat() {
        return lastpos_lat;
    }

    public int getLastPos_Lon() {
        return lastpos_lon;
    }
    
    public String getViaPos(){
    	return viaPos;
    }
    
    /**
     * Uses the argument, not the viaPos field. Each ";" segment becomes its own inner list of one
     * position: "100/200;300/400;" splits into two segments, since split drops the trailing empty
     * piece, and returns [[(100,200)], [(300,400)]]. null gives null and "" gives an empty list; a
     * segment without "/" or with non-integer parts throws.
     */
    public ArrayList<ArrayList<TMRPMapPos>> getViaPosList(String viaPos){
    	if(viaPos == null)
    		return null;
    	
    	ArrayList<ArrayList<TMRPMapPos>> pList = new ArrayList<ArrayList<TMRPMapPos>>();
    	 	
    	if(viaPos.length() == 0)
    		return pList;
    	
    	String[] viaSegArr = viaPos.split(";");
    	String[] viaArr = null;
    	
    	for(int i = 0; i<viaSegArr.length;i++){
    		pList.add(new ArrayList<TMRPMapPos>());
    		
    		viaArr = viaSegArr[i].split("/");
    		
    		pList.get(i).add(new TMRPMapPos(Integer.parseInt(viaArr[0]), Integer.parseInt(viaArr[1])));
    	}
    	
    	return pList;
    }
    
    
    /**
     * Parses the destpos field into one flat list, one "lon/lat" per ";" segment, with the same
     * null and empty rules as getViaPosList.
     */
    public ArrayList<TMRPMapPos> getdestpos() {
    	if(destpos==null)
    		return null;
    	
    	ArrayList<TMRPMapPos> pList = new ArrayList<TMRPMapPos>();
    	 	
    	if(destpos.length() == 0)
    		return pList;
    	
    	String[] destArr = destpos.split(";");
    	for(int i = 0; i<destArr.length;i++){
    		String[] pArr = destArr[i].split("/");
    		
    		pList.add(new TMRPMapPos(Integer.parseInt(pArr[0]), Integer.parseInt(pArr[1])));
    	}
    	
    	return pList;
    }

    public void load(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);

        lastpos_lon = pref.getInt("lastpos_lon", ApolloUtil.mMapPosLon);
        lastpos_lat = pref.getInt("lastpos_lat", ApolloUtil.mMapPosLat);

        bSetup = pref.getBoolean("bSetup", true);
        
        // Route strings are restored only when the last savelastpos recorded active guidance;
        // otherwise both are cleared, even if old strings remain in the file.
        if (pref.getBoolean("guidance", false)) {
        	destpos = pref.getString("destpos", destpos);
        	viaPos = pref.getString("viaPos", viaPos);
        } else {
        	viaPos = null;
        	destpos = null;
        }
    }
    
    public void loadOrientation(Context context){
    	 SharedPreferences pref = context.getSharedPreferences(PREFERENCE_ORE,
                 Context.MODE_PRIVATE);
    	 
    	 bGPSLandScape = pref.getBoolean("bGPSLandScape", true);
    	 bLastLandScape = pref.getBoolean("bLastLandScape", true);
    	 bCoordLandScape = pref.getBoolean("bCoordLandScape", true);
    	 bBuyLandScape = pref.getBoolean("bBuyLandScape", true);
    }

    /**
     * Resets three of the four popup flags; bCoordLandScape is set back by saveReceiverReset
     * instead.
     */
    public void resetOre(Context context){
   	 SharedPreferences pref = context.getSharedPreferences(PREFERENCE_ORE,
                Context.MODE_PRIVATE);
   	 
   	 SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("bGPSLandScape", true);
		edit.putBoolean("bLastLandScape", true);
		edit.putBoolean("bBuyLandScape", true);
		edit.commit();
   }
    
    /**
     * Writes the in-memory last position, then savelastpos commits the route state as a second,
     * separate edit.
     */
    public void save(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor edit = pref.edit();

        edit.putInt("lastpos_lon", this.lastpos_lon);
        edit.putInt("lastpos_lat", this.lastpos_lat);

        edit.commit();
        
        savelastpos(context);
    }
    
    public void saveBuyOre(Context context){
      	 SharedPreferences pref = context.getSharedPreferences(PREFERENCE_ORE,
                   Context.MODE_PRIVATE);
      	 
      	 SharedPreferences.Editor edit = pref.edit();

            edit.putBoolean("bBuyLandScape", false);

            edit.commit();
      }
    
    public void saveCoordOre(Context context){
     	 SharedPreferences pref = context.getSharedPreferences(PREFERENCE_ORE,
                  Context.MODE_PRIVATE);
     	 
     	 SharedPreferences.Editor edit = pref.edit();

           edit.putBoolean("bCoordLandScape", false);

           edit.commit();
     }
    
    public void saveGPSOre(Context context){
    	 SharedPreferences pref = context.getSharedPreferences(PREFERENCE_ORE,
                 Context.MODE_PRIVATE);
    	 
    	 SharedPreferences.Editor edit = pref.edit();

          edit.putBoolean("bGPSLandScape", false);

          edit.commit();
    }
    
    public void saveLastOre(Context context){
    	 SharedPreferences pref = context.getSharedPreferences(PREFERENCE_ORE,
                 Context.MODE_PRIVATE);
    	 
    	 SharedPreferences.Editor edit = pref.edit();

          edit.putBoolean("bLastLandScape", false);

          edit.commit();
    }
    
    public void saveReceiverReset(Context context){
    	 SharedPreferences pref = context.getSharedPreferences(PREFERENCE_ORE,
                 Context.MODE_PRIVATE);
    	 
    	 SharedPreferences.Editor edit = pref.edit();

          edit.putBoolean("bCoordLandScape", true);

          edit.commit();
    }
    
    /**
     * Stores bSetup as false, which load reads back with a default of true.
     */
    public void saveSetUp(Context context){
    	 SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME,
                 Context.MODE_PRIVATE);
    	 
    	 SharedPreferences.Editor edit = pref.edit();

          edit.putBoolean("bSetup", false);

          edit.commit();
    	
    }
    
    public void savelastpos(Context context) {
         SharedPreferences pref = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
         SharedPreferences.Editor edit = pref.edit();

         // With a valid route, guidance is set true and the points are written; otherwise only
         // guidance=false is written, and older viaPos and destpos strings stay but load ignores
         // them.
         if (RPMan.getInstance().isValidSearchResultList()) {
             edit.putBoolean("guidance", true);
             
             String viaPos = "";
             
             ArrayList<TMRPMapPos> viaList = RPMan.getInstance().getViaPosList();
             
             for(int i = 0; i <viaList.size();i++){
            	 // Via points (1,2) and (3,4) give "1/2;3/4;", which getViaPosList reads back as
            	 // two one-point segments.
            	 viaPos += String.format("%d/%d;", viaList.get(i).lon,viaList.get(i).lat);
             }
             
             edit.putString("viaPos", viaPos);
             
         	TMRPMapPos destinationPos = RPMan.getInstance().getDestinationPos();
         	
             viaPos = "";
             // Without a destination, destpos is stored as "", which getdestpos turns into an
             // empty list.
             if (RPMan.getInstance().hasDestinationPos()) {
                 viaPos += String.format("%d/%d;", destinationPos.lon, destinationPos.lat);
  
             }

             edit.putString("destpos", viaPos);
         } else {
             edit.putBoolean("guidance", false);
         }

         edit.commit();
     }

    /**
     * Changes memory only; save persists it.
     */
    public void setLastPos(int lon, int lat) {
        this.lastpos_lon = lon;
        this.lastpos_lat = lat;
    }



}
