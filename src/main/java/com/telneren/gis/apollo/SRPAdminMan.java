/*
 * Keeps three lazily created instances of this SRLAdminMan subclass, each tied to its own database
 * path: getTMA, getTMAEN or getTMATH. Each static getter is synchronized on the class and creates
 * its instance on the first call. On every call, if no database is loaded and IsValid holds, the
 * getter calls LoadDB with its path. A failed load is only logged, so a getter can return an
 * instance whose database is not loaded. The reload methods load again through the static fields
 * rather than through this, so the matching getter must have run first.
 */
package com.telneren.gis.apollo;

import com.telneren.gis.search.SRLAdminMan;

public class SRPAdminMan extends SRLAdminMan {

    private static SRPAdminMan mInstance = null;
    private static SRPAdminMan mInstanceEN = null;
    private static SRPAdminMan mInstanceTH = null;

    /**
     * Private, so instances come only from the three static getters.
     */
    private SRPAdminMan() {//Singleton
    }

    public static synchronized SRPAdminMan getInstance() {
        if (mInstance == null) {
            mInstance = new SRPAdminMan();
        }
        // Checked on every call, so a load that failed is tried again the next time the getter
        // runs.
        if (!mInstance.IsDBLoaded()) {
            if (mInstance.IsValid()) {
                boolean IsReadyTMA = mInstance.LoadDB(ApolloString.SRDB.getTMA());
                if (!IsReadyTMA) {
                    ApolloUtil.debugLog("SmartSR", "Can't open TMA File!");
                }
            }
        }
        return mInstance;
    }

    public static synchronized SRPAdminMan getInstanceEN() {
        if (mInstanceEN == null) {
            mInstanceEN = new SRPAdminMan();
        }
        if (!mInstanceEN.IsDBLoaded()) {
            if (mInstanceEN.IsValid()) {
                boolean IsReadyTMA = mInstanceEN.LoadDB(ApolloString.SRDB.getTMAEN());
                if (!IsReadyTMA) {
                    ApolloUtil.debugLog("SmartSR", "Can't open TMA File!");
                }
            }
        }
        return mInstanceEN;
    }

    public static synchronized SRPAdminMan getInstanceTH() {
        if (mInstanceTH == null) {
            mInstanceTH = new SRPAdminMan();
        }
        if (!mInstanceTH.IsDBLoaded()) {
            if (mInstanceTH.IsValid()) {
                boolean IsReadyTMA = mInstanceTH.LoadDB(ApolloString.SRDB.getTMATH());
                if (!IsReadyTMA) {
                    ApolloUtil.debugLog("SmartSR", "Can't open TMA File!");
                }
            }
        }
        return mInstanceTH;
    }

    /**
     * Looks only at the default instance. It says nothing about the EN or TH instances, or whether
     * any database loaded.
     */
    public static boolean isValidInstance() {
        return (mInstance != null);
    }

    @Override
    protected void finalize() throws Throwable { //destructor
        super.finalize();
    }

    public synchronized boolean reloadDB() {
        return mInstance.LoadDB(ApolloString.SRDB.getTMA());
    }

    public synchronized boolean reloadDBEN() {
        return mInstanceEN.LoadDB(ApolloString.SRDB.getTMAEN());
    }

    public synchronized boolean reloadDBTH() {
        return mInstanceTH.LoadDB(ApolloString.SRDB.getTMATH());
    }
}
