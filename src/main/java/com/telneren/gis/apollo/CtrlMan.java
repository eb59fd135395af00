/*
 * Builds and owns the app's core managers and hands them out through getters; route planning and
 * SRP admin come from singletons instead. The constructor order matters. ToolConfigMan comes
 * first, then path setup, then the locale: Korean if the Korean location file exists, otherwise
 * Thai, which is also pushed into RGCodeUtil. DisplayLangMan is always built. The GPS, archive,
 * sound, guidance, term-info and lane managers are built only when path setup succeeded, and are
 * otherwise left null. initRGMan loads map-matching region data from the route planner, starts
 * guidance and then reads the XML config. ReSetMM reloads that region data while guidance is
 * paused.
 */
package com.telneren.gis.apollo;

import android.app.Activity;

import com.telneren.gis.apollo.archive.ArchiveMan;
import com.telneren.gis.apollo.gps.GPSLastCoordInfo;
import com.telneren.gis.apollo.gps.GPSMan;
import com.telneren.gis.apollo.route.RGCodeUtil;
import com.telneren.gis.apollo.route.RGMan;
import com.telneren.gis.apollo.route.RGSoundMan;
import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.apollo.route.lane.LaneMan;
import com.telneren.gis.apollo.terminfo.TermInfoMan;

public class CtrlMan {


    private RGMan 				mRGMan 			= 	null;
    private GPSMan				mGPSMan			=	null;
    private ToolConfigMan		mTCMan			=	null;
    private DisplayLangMan		mDLMan			=	null;
    private RGSoundMan			mSoundMan		=	null;
    private ArchiveMan			mArchiveMan		=	null;
    private TermInfoMan			mTermInfoMan	=	null;
    private LaneMan 			mLaneMan 		= 	null;
    /**
     * Overwritten by the constructor with the result of path setup. CheckCtrlMan reports it so
     * callers know whether the path-dependent managers exist.
     */
    private boolean				mbInited		=	true;

    public CtrlMan() {

        // Create the ToolConfigMan instance first.
        mTCMan = new ToolConfigMan();

        mbInited = ApolloString.initPath();

        // The && skips the file check when path setup failed, which forces the Thai locale.
        ApolloString.setKoreanLoc(mbInited && ApolloUtil.isFileExists(ApolloString.LOC.getLocPathName_Kr()));

        RGCodeUtil.setLocaleType((ApolloString.isKoreanLoc())?
                RGCodeUtil.LOCALE_TYPE.eKOREAN: RGCodeUtil.LOCALE_TYPE.eTHAI);

        ApolloUtil.infoLog(this.getClass().getSimpleName(),
                "Location: " + ((ApolloString.isKoreanLoc())? "Korean" : "Thailand"));

        mDLMan			= new DisplayLangMan();

        // When path setup fails these managers stay null, and their getters return null.
        if(mbInited) {
            mGPSMan 		= new GPSMan();
            mArchiveMan 	= new ArchiveMan();
            mSoundMan		= new RGSoundMan();
            mRGMan 			= new RGMan();
            mTermInfoMan 	= new TermInfoMan();
            mLaneMan 		= new LaneMan();
        }
    }

    public boolean	CheckCtrlMan()											{
        return mbInited;
    }

    /**
     * The null checks let this run after a failed init. Only the GPS, guidance, sound and lane
     * managers are stopped; the archive and term-info managers are left alone.
     */
    public void		Destroy()												{
        if(mGPSMan		!= null)	mGPSMan.Destroy();
        if(mRGMan		!= null)	mRGMan.stopRG();
        if(mSoundMan	!= null)	mSoundMan.StopThread();
        if(mLaneMan 	!= null) 	mLaneMan.Destroy();
    }

    public ArchiveMan 	GetArchiveMan()										{
        return mArchiveMan;
    }
    public DisplayLangMan GetDLMan()										{
        return mDLMan;
    }
    /**
     * This getter and the route and SRP admin getters read singletons rather than fields, so they
     * are not gated by mbInited.
     */
    public GPSLastCoordInfo GetGPSLastCoordInfo()							{
        return GPSLastCoordInfo.getInstance();
    }
    public GPSMan 		GetGPSMan()											{
        return mGPSMan;
    }
    public LaneMan 		GetLaneMan() 										{
        return mLaneMan;
    }
    public RGMan		GetRGMan()											{
        return mRGMan;
    }
    public RPMan		GetRouteMan()										{
        return RPMan.getInstance();
    }
    public SRPAdminMan	GetSRPAdminMan()									{
        return SRPAdminMan.getInstance();
    }
    public RGSoundMan	GetSoundMan()										{
        return mSoundMan;
    }
    public ToolConfigMan GetTCMan()											{
        return mTCMan;
    }
    public TermInfoMan 	GetTermInfoMan()									{
        return mTermInfoMan;
    }


    /**
     * Does nothing without a guidance manager. Guidance is paused, then the calling thread sleeps
     * one second; an interrupt cuts the sleep short and is ignored. Region data is reloaded only
     * when a map view exists, but a restart still happens when bRestart is true.
     */
    public void		ReSetMM(boolean bRestart){

        if(mRGMan == null) return;

        mRGMan.pauseRG();

        try { Thread.sleep(1000); }
        catch (InterruptedException ie) {}

        if(GetTCMan().GetTalMapView() != null) {
            TalMapViewApollo.MapGlobalLock();

            try
            {
                // The result is checked for null here, as in initRGMan.
                RPMan.RPFMMInfo _info = GetRouteMan().getRPFMMInfo();
                if(_info != null && !mRGMan.setMMRegionInfo(_info.lfh_ptr, _info.lfh_size)){
                    ApolloUtil.errorLog(this.getClass().getSimpleName(), "RGMan can't load DB. Please, check RP Data.");
                }
            }
            finally
            {
                // The unlock sits in finally so the map lock is released even if loading the
                // region throws.
                TalMapViewApollo.MapGlobalUnLock();
            }
        }

        // With bRestart false, guidance stays paused after the reload.
        if(bRestart)	mRGMan.startRG();
    }

    /**
     * When the planner has no region info, guidance stays stopped because the default start is
     * skipped.
     */
    public void		initRGMan(Activity context){
        if(mRGMan != null) {
            mRGMan.stopRG();
            RPMan.RPFMMInfo _info = GetRouteMan().getRPFMMInfo();
            if(_info != null) {
                if(!mRGMan.setMMRegionInfo(_info.lfh_ptr, _info.lfh_size)){
                    ApolloUtil.errorLog(this.getClass().getSimpleName(), "RGMan can't load DB. Please, check RP Data.");
                }

                mRGMan.startRGDefault();
            }
        }

        // The config is loaded whether or not a guidance manager exists. Its result is ignored, so
        // on failure the ApolloXMLConfig defaults remain.
        String sXmlPath		= ApolloString.XML.getXMLConfigPathFile();
        ApolloXMLConfig.LoadXMLData(sXmlPath);
    }
}
