/*
 * Wraps one native map object: it creates it, registers OnTalMapEvent as its callback, turns each
 * native event into a call on an EventListener, paints the map into surfaces, native windows, GL
 * or bitmaps, and forwards touch input. A single Handler, built on the constructing thread,
 * receives the half-second timer ticks and any events the native side flags for posting, so
 * listener callbacks run on that thread. The UI, POI, layer, vehicle and base wrappers are reused:
 * each event re-attaches one to the new native handle before the listener sees it. Resize must run
 * before painting, and Destroy releases the timer, handler, async loaders, cache and native
 * object.
 */
package com.telneren.gis.talmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * hObject, IsValid, Attach, Detach and SetValue come from TMObjectState; hObject holds the native
 * map handle, and every native call here passes it.
 */
public class TMTalMap extends TMObjectState
{
	public final String		TAG = "TMTalMap";

	public enum DrawingMode
	{
		GDI,
		OPENGL
	}
	/**
	 * Null means native events are ignored apart from async data requests, which are served
	 * regardless.
	 */
	private EventListener mListener = null;
	/**
	 * Only one of mBitmap and mPixels is kept by Resize: the Bitmap when the native side supports
	 * JNI bitmaps, the int buffer otherwise.
	 */
	private Bitmap mBitmap = null;
	private int[]	mPixels = null;
	private DrawingMode		mDrawingMode = DrawingMode.GDI;
	/**
	 * Read only by Resize; when false no offscreen buffer is allocated, so Paint(view, canvas,
	 * rcDraw) returns -1.
	 */
	protected boolean		mUseDrawStream = true;
	/**
	 * Zero until Resize runs; every Paint variant except the Bitmap ones refuses to draw while
	 * either side is zero.
	 */
	private TMSize			mViewSize = new TMSize();
	private TMRect			mViewRect = new TMRect();
	private TMRect			mClipRect = new TMRect();
	/**
	 * The five wrappers below are shared across events, so a listener that keeps a reference will
	 * see it re-attached to a later object.
	 */
	private TMUIObj			mUIObj = new TMUIObj();
	private TMPOIItem		mPOIItem = new TMPOIItem();
	private TMObjectBase	mObjectBase = new TMObjectBase();
	private TMLayerObject	mLayerObject = new TMLayerObject();
	private TMVehicleItem	mVehicleItem = new TMVehicleItem();
	private TMCtrlMan		mCtrlMan = new TMCtrlMan();
	/**
	 * Read once in the constructor; CanUseJNIBitmap and CanUseNativeWindow compare it against
	 * fixed thresholds.
	 */
	private int				mCompileVersion = 0;

	private TMAsyncDataMan 	mAsyncDataMan = new TMAsyncDataMan(this);
	private TalMapCache 	mTalMapCache = null;

	private Paint 			mPaint;
	private String 			mRootPath;

	/**
	 * Message codes for mMsgHandler; Destroy clears every code from 0 up to TMT_MSGCODE_MAX, so a
	 * new code must stay within that range or raise it.
	 */
	private final int TMT_MSGCODE_TIMERSEC = 1;
	private final int TMT_MSGCODE_NEEDUPDATE = 2;
	private final int TMT_MSGCODE_POST_EVENT = 3;
	private final int TMT_MSGCODE_MAX = 3;

	/**
	 * Definition TalMap API Listener
	 */
	public interface EventListener
	{
		// Event
		void		OnCreate(TMTalMap talmap);
		boolean		OnTimerEvent(TMObjectBase ObjectBase, int TimerID);
		void		OnNeedUpdate(int UpdateType, TMRect RegionRect);
		void		OnMouseDown(TMObjectBase ObjectBase, int nButton, int MouseX, int MouseY);
		void		OnMouseUp(TMObjectBase ObjectBase, int nButton, int MouseX, int MouseY);
		void		OnMousePress(TMObjectBase ObjectBase, int nButton, int MouseX, int MouseY);
		void		OnClick(TMObjectBase ObjectBase, int nButton, int MouseX, int MouseY);
		void		OnDblClick(TMObjectBase ObjectBase, int nButton, int MouseX, int MouseY);
		void		OnStateChange(TMObjectBase ObjectBase, int nState, int V1, int V2);
		void		OnVehicleItem_Click(TMVehicleItem vehicleItem, int nButton, int MouseX, int MouseY);
		void		OnVehicleItem_MouseDown(TMVehicleItem vehicleItem, int nButton, int MouseX, int MouseY);
		void		OnVehicleItem_MouseUp(TMVehicleItem vehicleItem, int nButton, int MouseX, int MouseY);
		//____ UI Event
		void		OnUI_Create(TMUIObj uiObject);
		void		OnUI_Destroy(TMUIObj uiObject);
		void		OnUI_MouseDown(TMUIObj uiObject, int nButton, int MouseX, int MouseY);
		void		OnUI_MouseUp(TMUIObj uiObject, int nButton, int MouseX, int MouseY);
		void		OnUI_MousePress(TMUIObj uiObject, int nButton, int MouseX, int MouseY);
		void		OnUI_MouseMove(TMUIObj uiObject, int nButton, int MouseX, int MouseY);
		void		OnUI_MouseHover(TMUIObj uiObject);
		void		OnUI_MouseLeave(TMUIObj uiObject);
		void		OnUI_Click(TMUIObj uiObject, int nButton, int MouseX, int MouseY);
		void		OnUI_DblClick(TMUIObj uiObject, int nButton, int MouseX, int MouseY);
		void		OnUI_Move(TMUIObj uiObject, int nMoveType);
		void		OnUI_Object(TMUIObj uiObject, int UserEvent, int V1, int V2, long hStr, long hData);
		//____ POI Event
		void		OnPOI_Create(TMPOIItem poiItem);
		void		OnPOI_Destroy(TMPOIItem poiItem);
		void		OnPOI_MouseDown(TMPOIItem poiItem, int nButton, int MouseX, int MouseY);
		void		OnPOI_MouseUp(TMPOIItem poiItem, int nButton, int MouseX, int MouseY);
		void		OnPOI_MouseHover(TMPOIItem poiItem);
		void		OnPOI_MouseLeave(TMPOIItem poiItem);
		void		OnPOI_UIClick(TMPOIItem poiItem, int nButton, int MouseX, int MouseY, TMUIObj uiObject);
		void		OnPOI_UIDblClick(TMPOIItem poiItem, int nButton, int MouseX, int MouseY, TMUIObj uiObject);
		void		OnPOI_Click(TMPOIItem poiItem, int nButton, int MouseX, int MouseY);
		void		OnPOI_DblClick(TMPOIItem poiItem, int nButton, int MouseX, int MouseY);
		void		OnPOI_Modified(TMPOIItem poiItem, int nMoveType);
		//___ Layer Event
		void		OnLayerObject_Create(TMLayerObject layerObject);
		void		OnLayerObject_Destroy(TMLayerObject layerObject);
		void		OnLayerObject_MouseMove(TMLayerObject layerObject, int nButton, int MouseX, int MouseY);
		void		OnLayerObject_MouseHover(TMLayerObject layerObject);
		void		OnLayerObject_MouseLeave(TMLayerObject layerObject);
		void		OnLayerObject_Click(TMLayerObject layerObject, int nButton, int MouseX, int MouseY);
		void		OnLayerObject_Modified(TMLayerObject layerObject, int nModifyParam);
	}

	/**
	 * Carries one callback's arguments from the native calling thread to mMsgHandler, where they
	 * are replayed through Native_OnTalMapEvent.
	 */
	protected class TEventInfo
	{
		int ObjID = 0, EventType = 0, Code = 0, V1 = 0, V2 = 0;
		long hObject = 0, hStr = 0, hData = 0;
	}

	/**
	 * Native JNI -> Java
	 * */
	private boolean	Native_OnTalMapEvent(int ObjID, long hObject, int EventType, int Code, int V1, int V2, long hStr, long hData) {
		// Async data requests are handled before the listener check. With Code 0, a non-empty URL
		// starts an HTTP fetch bound to hData, and an empty or null URL is dropped. Any other Code
		// passes hData and the URL to NewAsyncDataThread.
		if(EventType == 16778496) {		// async data request
			String szURL = TMNative.TMJJUJH2String(hStr);
			if(Code == 0) {
				if(szURL != null && szURL.length() > 0) mAsyncDataMan.NewAsyncHttpHandler(hData, false).GetByteThread(szURL);
			} else {
				mAsyncDataMan.NewAsyncDataThread(hData, szURL);
			}
			return true;
		} else if(mListener == null) {
			return true;
		}
		GetDrawingMode();
		// Timer events are the only case whose listener result is returned to the native side;
		// every other path returns true.
		if(EventType == 16778240) {		// timer event
			mObjectBase.Attach(hObject);
			return mListener.OnTimerEvent(mObjectBase, Code);
		} else {
			int nEventType = EventType;
			// Only the top 16 bits of ObjID select the object kind, so for example 1800 << 16 =
			// 117964800 shifts back to 1800 and goes to the UI branch, whatever the low bits are.
			int nEventObjType = ObjID>>16;

			if(nEventObjType == 1800) {		// UI Object
				mUIObj.Attach(hObject);
				switch(nEventType)
				{
					case 1: mListener.OnUI_Create(mUIObj); break;
					case 2: mListener.OnUI_Destroy(mUIObj); break;
					case 4: mListener.OnUI_MouseDown(mUIObj, Code, V1, V2); break;
					case 16: mListener.OnUI_MouseUp(mUIObj, Code, V1, V2); break;
					case 65536: mListener.OnUI_MousePress(mUIObj, Code, V1, V2); break;
					case 8: mListener.OnUI_MouseMove(mUIObj, Code, V1, V2); break;
					case 128: mListener.OnUI_MouseHover(mUIObj); break;
					case 256: mListener.OnUI_MouseLeave(mUIObj); break;
					case 32: mListener.OnUI_Click(mUIObj, Code, V1, V2); break;
					case 64: mListener.OnUI_DblClick(mUIObj, Code, V1, V2); break;
					case 131072: mListener.OnUI_Move(mUIObj, Code); break;
					case 134418432: mListener.OnUI_Object(mUIObj, Code, V1, V2, hStr, hData); break;
					default: DebugLog("Unknown UI Event : ["+nEventType+"]"); break;
				}
			} else if(nEventObjType == 1803) {		// POI Item
				mPOIItem.Attach(hObject);
				switch(nEventType)
				{
					case 1: mListener.OnPOI_Create(mPOIItem); break;
					case 2: mListener.OnPOI_Destroy(mPOIItem); break;
					case 4: mListener.OnPOI_MouseDown(mPOIItem, Code, V1, V2); break;
					case 16: mListener.OnPOI_MouseUp(mPOIItem, Code, V1, V2); break;
					case 8: break;
					case 128: mListener.OnPOI_MouseHover(mPOIItem); break;
					case 256: mListener.OnPOI_MouseLeave(mPOIItem); break;
					// For the two POI UI events, hData is the handle of the UI object that was
					// hit, so the shared UI wrapper is re-attached to it and handed over with the
					// POI.
					case 134352976: mUIObj.Attach(hData); mListener.OnPOI_UIClick(mPOIItem, Code, V1, V2, mUIObj); break;
					case 134352992: mUIObj.Attach(hData); mListener.OnPOI_UIDblClick(mPOIItem, Code, V1, V2, mUIObj); break;
					case 32: mListener.OnPOI_Click(mPOIItem, Code, V1, V2); break;
					case 64: mListener.OnPOI_DblClick(mPOIItem, Code, V1, V2); break;
					case 262144: mListener.OnPOI_Modified(mPOIItem, Code); break;
					default: DebugLog("Unknown POI Event : ["+nEventType+"]"); break;
				}
			} else if(nEventObjType == 1804) {		// Layer Object
				mLayerObject.Attach(hObject);
				switch(nEventType)
				{
					case 1: mListener.OnLayerObject_Create(mLayerObject); break;
					case 2: mListener.OnLayerObject_Destroy(mLayerObject); break;
					case 8: mListener.OnLayerObject_MouseMove(mLayerObject, Code, V1, V2); break;
					case 128: mListener.OnLayerObject_MouseHover(mLayerObject); break;
					case 256: mListener.OnLayerObject_MouseLeave(mLayerObject); break;
					case 32: mListener.OnLayerObject_Click(mLayerObject, Code, V1, V2); break;
					case 262144: mListener.OnLayerObject_Modified(mLayerObject, Code); break;
					default: DebugLog("Unknown Layer Event : ["+nEventType+"]"); break;
				}
			} else if((ObjID == 136839168) || (ObjID == 118095872)) {		// Vehicle Item
				mVehicleItem.Attach(hObject);
				if(nEventType == 4) mListener.OnVehicleItem_MouseDown(mVehicleItem, Code, V1, V2);
				else if(nEventType == 16) mListener.OnVehicleItem_MouseUp(mVehicleItem, Code, V1, V2);
				else if(nEventType == 32) mListener.OnVehicleItem_Click(mVehicleItem, Code, V1, V2);
				else DebugLog("Unknown Vehicle Event : ["+nEventType+"]");
			} else {
				// Every other object kind lands here, and event types without a case are dropped
				// without logging.
				mObjectBase.Attach(hObject);
				switch(nEventType)
				{
					case 1: mListener.OnCreate(this); break;
					case 4: mListener.OnMouseDown(mObjectBase, Code, V1, V2); break;
					case 16: mListener.OnMouseUp(mObjectBase, Code, V1, V2); break;
					case 65536: mListener.OnMousePress(mObjectBase, Code, V1, V2); break;
					case 32: mListener.OnClick(mObjectBase, Code, V1, V2); break;
					case 64: mListener.OnDblClick(mObjectBase, Code, V1, V2); break;
					case 16777248: mListener.OnStateChange(mObjectBase, Code, V1, V2); break;
					case 16777232:		// need update
						// A zero hData means no region rectangle was sent, and the listener gets
						// null.
						if(hData == 0) {
							mListener.OnNeedUpdate(V1, (TMRect)null);
						} else {
							TMRect rect = TMNative.TMJJUJH2Rect(hData);
							mListener.OnNeedUpdate(V1, rect);
						}
						break;
				}
			}
		}
		return true;
	}
	/**
	 * The method the native side calls, found by name and the JNI signature (IJIIIIJJ)Z in
	 * InitTalMap, so renaming it or changing its parameters breaks the registration. It runs on
	 * whatever thread the native side uses, and decides whether to serve the event in place or
	 * post it to mMsgHandler.
	 */
	private boolean OnTalMapEvent(int ObjID, long hObject, int EventType, int Code, int V1, int V2, long hStr, long hData) {
		if(EventType == 16778496) {		// async data request
			String szURL = TMNative.TMJJUJH2String(hStr);
			if(Code == 0) {
				if(szURL != null && szURL.length() > 0) mAsyncDataMan.NewAsyncHttpHandler(hData, false).GetByteThread(szURL);
			} else {
				mAsyncDataMan.NewAsyncDataThread(hData, szURL);
			}
			return true;
		}

		// thread 일때만 체크하자..
		int nEventType = (EventType ^ 0x70000000);
		// A flagged async data request is served at once on the calling thread, exactly like the
		// unflagged one above, with no hop to the handler.
		if(nEventType == 16778496) {
			String szURL = TMNative.TMJJUJH2String(hStr);
			if(Code == 0) {
				if(szURL != null && szURL.length() > 0) mAsyncDataMan.NewAsyncHttpHandler(hData, false).GetByteThread(szURL);
			} else {
				mAsyncDataMan.NewAsyncDataThread(hData, szURL);
			}
			return true;
		} else if((EventType & 0x70000000) != 0) {
			// post to the handler thread
			TEventInfo eInfo = new TEventInfo();
			eInfo.ObjID = ObjID;
			eInfo.hObject = hObject;
			eInfo.EventType = nEventType;
			eInfo.Code = Code;
			eInfo.V1 = V1;
			eInfo.V2 = V2;
			eInfo.hStr = hStr;
			// A posted need-update event loses its hData, so on the handler thread OnNeedUpdate
			// receives a null rectangle instead of converting a handle that may no longer be
			// valid.
			if(nEventType == 16777232) eInfo.hData = 0; else eInfo.hData = hData;

			Message msg = Message.obtain();
			msg.what = TMT_MSGCODE_POST_EVENT;
			msg.arg1 = ObjID;
			msg.arg2 = nEventType;
			msg.obj = eInfo;
			mMsgHandler.sendMessage(msg);
			return true;
		}
		// Events with no flag bits run Native_OnTalMapEvent directly on the native calling thread.
		return Native_OnTalMapEvent(ObjID, hObject, EventType, Code, V1, V2, hStr, hData);
	}

	/**
	 * Timer
	 */
	private Timer		mTimerSec = null;
	/**
	 * Runs on the Timer's own thread and only posts a message. Once Destroy has set mMsgHandler to
	 * null, the task cancels itself.
	 */
	private TimerTask	mTimerSecTask = new TimerTask()
	{
		@Override
		public void run()
		{
			if(mMsgHandler != null) {
				mMsgHandler.sendEmptyMessage(TMT_MSGCODE_TIMERSEC);
			} else {
				cancel();
			}
		}
	};
	/**
	 * new Handler() binds to the Looper of the thread that constructs this object, so construction
	 * must happen on a thread that has one, normally the main thread.
	 */
	private Handler		mMsgHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			int nWhat = msg.what;
			switch(nWhat)
			{
				case TMT_MSGCODE_TIMERSEC:
					if(IsValid()) {
						// Each tick is passed to the native object through SetValue, but only
						// while the native handle is valid.
						SetValue(1, 0, null);
					}
					// Ticks that queued up while this one ran are discarded, so a busy thread
					// handles one tick instead of a burst.
					removeMessages(TMT_MSGCODE_TIMERSEC);
					break;
				case TMT_MSGCODE_NEEDUPDATE:
					if(mListener != null) {
						mListener.OnNeedUpdate(msg.arg1, (TMRect)msg.obj);
					}
					break;
				case TMT_MSGCODE_POST_EVENT:
					if(msg.obj != null) {
						TEventInfo eInfo = (TEventInfo)msg.obj;
						// Replays the event on this thread with the flag bits already stripped;
						// clearing msg.obj afterwards lets the recycled Message drop its reference
						// to the event info.
						Native_OnTalMapEvent(eInfo.ObjID, eInfo.hObject, eInfo.EventType, eInfo.Code, eInfo.V1, eInfo.V2, eInfo.hStr, eInfo.hData);
						msg.obj = null;
					}
					break;
				default: super.handleMessage(msg);
			}
		}
	};

	/**
	 * Init
	 */
	TMTalMap(DrawingMode drawingMode, String szRootPathDB) {
		// Starts with a zero handle; InitTalMap replaces it with the native map created from the
		// root path.
		super(0L);
    	mDrawingMode = drawingMode;
    	mRootPath = szRootPathDB;
    	// Read before InitTalMap, so the paint capability checks work from the first call on.
    	mCompileVersion = TMNative.TMJUtilityGetCompileVersion();
		InitTalMap();
	}

	public void		InitTalMap() {

		Log.i(TAG, "TalMap Init..........................................................");

		// An empty root path falls back to "telneRen/TalMap" under external storage.
		if(mRootPath.equalsIgnoreCase("")) {
		   	File externalPath = Environment.getExternalStorageDirectory();
	    	DebugLog(TAG, "ExternalPath : " + externalPath.getAbsolutePath());
	    	mRootPath = externalPath.getAbsolutePath() + "/telneRen/TalMap";
		}

		DebugLog("Root Path : ["+mRootPath+"]");

		hObject = TMNative.TMJTalMapCreate(mRootPath);
		if(IsValid()) {
			// The callback is only registered when creation succeeded; on failure the object stays
			// invalid and the timer is still started.
			SetCallBackEvent(TMNative.TMJJUGetObjectMethodID(this, "com/telneren/gis/talmap/TMTalMap", "OnTalMapEvent", "(IJIIIIJJ)Z"));
			DebugLog(TAG, "Create Talmap OK ! ");
		} else {
			ErrorLog(TAG, "Create Talmap Fail !");
		}

		// Set Master Timer
		if(mTimerSec == null) {
			mTimerSec = new Timer();
			mTimerSec.schedule(mTimerSecTask, 2000, 500);
		}
	}

	/**
	 * Sets the listener that receives the map events (null stops the dispatch). bUseDrawStream
	 * selects the draw-stream mode used by Resize: true lets the map keep its own bitmap or pixel
	 * buffer, false is for views that paint the map themselves.
	 */
	public void		SetListener(EventListener listener, boolean bUseDrawStream)
	{
		synchronized(this) {
			mListener = listener;
			mUseDrawStream = bUseDrawStream;
		}
	}

    /**
     * Destroy
     * */
    public void		Destroy()
    {
	    synchronized(this) {
		    if(mListener != null) mListener = null;
		    if(mMsgHandler != null) {
			    for(int i=0; i<=TMT_MSGCODE_MAX; i++) mMsgHandler.removeMessages(i);
			    mMsgHandler = null;
		    }
		    if(mTimerSec != null) { mTimerSec.purge(); mTimerSec.cancel(); mTimerSec = null; }
		    if(mTimerSecTask != null) { mTimerSecTask.cancel(); mTimerSecTask = null; }

		    if(mAsyncDataMan != null) {
			    mAsyncDataMan.Clear();
			    mAsyncDataMan = null;
		    }
		    if(mTalMapCache != null) {
			    mTalMapCache.Close();
			    mTalMapCache = null;
		    }

		    if(IsValid()) {
			    // The handle is saved in hObj before Detach, and that saved value goes to the
			    // native destroy.
			    long hObj = hObject;
			    Detach();
			    TMNative.TMJTalMapDestroy(hObj);
			    Log.d(TAG, "Destroy Talmap !");
		    }
		    System.gc();
	    }
    }

	@Override
	protected void		finalize() throws Throwable
	{
		Destroy(); 
		super.finalize();
	}
	/**
	 *	OnCache API
	 * */
	public boolean	IsTalMapCache() { return (mTalMapCache != null); }
	/**
	 * Any open cache is closed first. If Open fails the field is left null, so IsTalMapCache
	 * reports false and the other cache calls do nothing.
	 */
	public boolean 	SetCachePath(String pathCache)
	{
		if(mTalMapCache != null) {
			mTalMapCache.Close();
			mTalMapCache = null;
		}
		boolean bSuccess = false;
		mTalMapCache = new TalMapCache(this);
		if(mTalMapCache.Open(pathCache)) {
			bSuccess = true;
		} else {
			mTalMapCache = null;
		}
		return bSuccess;
	}
	/**
	 * Returns false in every case, whether or not a cache is open.
	 */
	public boolean	InsertToCache(String ItemKey, String DownloadURL, byte[]DownloadData)
	{
		if(mTalMapCache != null) mTalMapCache.InsertItem(ItemKey, DownloadURL, DownloadData);
		return false;
	}
	public byte[]	GetFromCache(String ItemKey, String DownloadURL)
	{
		byte[] nResult = null;
		if(mTalMapCache != null) {
			nResult = mTalMapCache.GetItem(ItemKey, DownloadURL);
		}
		return nResult;
	}
	public void	CacheClear() {
		if(mTalMapCache != null) mTalMapCache.ClearAll();
	}
	/**
	 * Paint
	 * */
	protected boolean	CanUseJNIBitmap() { return (mCompileVersion >= 0x01000008); }
	public boolean	CanUseNativeWindow() { return (mCompileVersion >= 0x01000009); }
	/*
	 *	@br: NativeWindow(Surface) 지원.. */
	public int	Paint(View view, Surface surface, Rect rcDraw)
	{
		int nResult = -1;
		// Returns -1 when the object is invalid, Resize has not set a non-zero size, or the native
		// side cannot draw to a surface; otherwise the native result.
		if(IsValid() && mViewSize.cx > 0 && mViewSize.cy > 0 && CanUseNativeWindow()) {
			TMRect rect = new TMRect(rcDraw);
			nResult = TMNative.TMJTalMapPaintToSurface(hObject, rect, surface);
		}
		return nResult;
	}
    /**
     * 	@br: native window handle 지원.. */
	public int	Paint(View view, long windowHandle, Rect rcDraw)
	{
		int nResult = -1;
		if(IsValid() && mViewSize.cx > 0 && mViewSize.cy > 0 && CanUseNativeWindow()) {
			TMRect rect = new TMRect(rcDraw);
			nResult = TMNative.TMJTalMapPaintToNativeWindow(hObject, rect, windowHandle);
		}
		return nResult;
	}
	public void PaintGL()
	{
		// Draws over mViewRect, which Resize keeps at (0, 0, width, height); nothing is drawn
		// before the first Resize.
		if(IsValid() && mViewSize.cx > 0 && mViewSize.cy > 0) {
			TMNative.TMJTalMapPaintGL(hObject, mViewRect);
		}
	}
	/*
	 *	@br: bitmap 지원.. */
	public int	Paint(View view, Bitmap dstBmp, Rect rcDraw)
	{
		// Result codes: -2 for an invalid object or null bitmap, -3 for a bitmap with a zero side,
		// -4 when JNI bitmaps are not supported; otherwise the native paint result.
		int nResult = -2;
		if(IsValid() && dstBmp != null) {
			if(dstBmp.getWidth() > 0 && dstBmp.getHeight() > 0) {
				if(CanUseJNIBitmap()) {
					// The native call may change the copied rectangle, and after a positive result
					// its edges are written back into rcDraw.
					TMRect rect = (rcDraw == null) ? null : new TMRect(rcDraw);
					nResult = TMNative.TMJTalMapPaintToBitmap(hObject, rect, dstBmp);
					// copy the painted region back to the caller
					if(nResult > 0 && rcDraw != null && rect != null) {
						rcDraw.left = rect.left;
						rcDraw.top = rect.top;
						rcDraw.right = rect.right;
						rcDraw.bottom = rect.bottom;
					}
				} else { nResult = -4; }
			} else { nResult = -3; }
		}
		return nResult;
	}
	public int	Paint(View view, Canvas canvas, Bitmap dstBmp, Rect rcDraw)
	{
		int nResult = -2;
		if(IsValid() && dstBmp != null) {
			if(dstBmp.getWidth() > 0 && dstBmp.getHeight() > 0) {
				if(CanUseJNIBitmap()) {
					TMRect rect = (rcDraw == null) ? null : new TMRect(rcDraw);
					nResult = TMNative.TMJTalMapPaintToBitmap(hObject, rect, dstBmp);
					// Without a canvas, or after a negative native result, the result is scaled by
					// 10: a native 5 with a null canvas becomes 50, and a native -1 becomes -10. A
					// non-negative result with a canvas means the whole bitmap was drawn at (0,
					// 0).
					if(canvas != null && nResult >= 0) canvas.drawBitmap(dstBmp, 0, 0, null); else nResult = nResult * 10;
				} else { nResult = -4; }
			} else { nResult = -3; }
		}
		return nResult;
	}
	public int	Paint(View view, Canvas canvas, Rect rcDraw)
	{
		int nResult = -1;
		// Needs the buffer that Resize allocated, so it returns -1 when draw stream mode is off or
		// no size is set yet.
		if(IsValid() && (mBitmap != null || mPixels != null) && mViewSize.cx > 0 && mViewSize.cy > 0) {
			TMNative.TMJUtilityGetTickCount();
			if(CanUseJNIBitmap()) {
				nResult = Paint(view, canvas, mBitmap, rcDraw);
			} else {
				nResult = TMNative.TMJTalMapPaint(hObject, mViewRect, mPixels);
				// The pixel buffer is drawn with a stride of one view width; for a 480 by 800 view
				// it holds 384000 ints.
				if(nResult >= 0) canvas.drawBitmap(mPixels, 0, mViewSize.cx, 0, 0, mViewSize.cx, mViewSize.cy, false, null);
			}
		}
		return nResult;
	}

	/**
	 * Builds a new RGB_565 bitmap at the current view size and paints the whole view into it with
	 * no canvas. The paint result is discarded, and Bitmap.createBitmap throws if Resize has not
	 * set a non-zero size.
	 */
	public Bitmap	GetBitmap()
	{
		Bitmap bitmap = Bitmap.createBitmap(mViewSize.cx, mViewSize.cy, Bitmap.Config.RGB_565);
		Paint(null, null, bitmap, new Rect(0, 0, mViewSize.cx, mViewSize.cy));
		return bitmap;
	}

    public void		Resize(int Width, int Height)
    {
    	// Repeating the current size does nothing: the native object is not resized and the
    	// buffers are not reallocated.
    	if(mViewSize.cx != Width || mViewSize.cy != Height) {
	    	if(IsValid()) TMNative.TMJTalMapResize(hObject, 0, Width, Height);
	    	mViewSize.cx = Width;
	    	mViewSize.cy = Height;
	    	mViewRect.Set(0, 0, Width, Height);
			if(GetDrawingMode() == DrawingMode.GDI && mUseDrawStream) {
				if(CanUseJNIBitmap()) {
	    			mPixels = null;
	    			if(mBitmap != null) mBitmap.recycle();
	    			// Matches the offscreen bitmap to the native canvas depth: RGB_565 for 16 bits
	    			// per pixel, ARGB_8888 for anything else. The old bitmap is recycled first, so
	    			// a caller still holding it must not draw it.
	    			if(TMNative.TMJTalMapGetCanvasPixelBitsCount() == 16) {
	    				mBitmap = Bitmap.createBitmap(mViewSize.cx, mViewSize.cy, Bitmap.Config.RGB_565);
	    			} else {
	    				mBitmap = Bitmap.createBitmap(mViewSize.cx, mViewSize.cy, Bitmap.Config.ARGB_8888);
	    			}
	    		} else {
	    			mPixels = new int[mViewSize.cx * mViewSize.cy];
	    			mBitmap = null;
	    		}
			}
    	}
    }

	public DrawingMode		GetDrawingMode() { return mDrawingMode; }
	
    /**
     * Command API
     * */
    public String	GetVersion()
	{
		return TMNative.TMJTalMapGetVersion(hObject);
	}

	public void		GlobalMutexLock() { TMNative.TMJGlobalMutexLock();}

	public void		GlobalMutexUnLock() { TMNative.TMJGlobalMutexUnLock();}

	public TMCtrlMan	GetCtrlMan()
	{
		// Attaches on the first call and then returns the same wrapper while it stays valid.
		if(mCtrlMan.IsValid() == false) mCtrlMan.Attach(TMNative.TMJTalMapGetCtrlMan(hObject));
		return mCtrlMan;
	}
	public void			MouseDown(int nButton, int MouseX, int MouseY, int ShiftState)
	{
		TMNative.TMJTalMapMouseDown(hObject, nButton, MouseX, MouseY, ShiftState);
	}
	public void			MouseMove(int nButton, int MouseX, int MouseY, int ShiftState)
	{
		TMNative.TMJTalMapMouseMove(hObject, nButton, MouseX, MouseY, ShiftState);
	}
	public void			MouseUp(int nButton, int MouseX, int MouseY, int ShiftState)
	{
		TMNative.TMJTalMapMouseUp(hObject, nButton, MouseX, MouseY, ShiftState);
	}

	public void 		MultiTouch(int nPointCount, TMPoint[] Point1)
	{
		TMNative.TMJTalMapMultiTouch(hObject, nPointCount, Point1);
	}


	/**
	 * TalMapLC API
	 * */
	public boolean	TalMapLC(int LCCmd, Context context, String szFilePath, String szSerialToRegisted, String szUni, String szCPID, String szUserID)
	{
		// Returns false without any native call when the map handle is invalid.
		return IsValid() ? __TalMapLC(hObject, LCCmd,
		                              context,
		                              szFilePath,
		                              szSerialToRegisted,
		                              szUni,
		                              szCPID,
		                              szUserID)
		                 : false;
	}
	/**
	 * Static so it can run against a raw handle. For three specific commands and for the 500 group
	 * below, the contents of the file at szFilePath are read and sent with device hashes; any
	 * other command passes every argument through unchanged.
	 */
	public static boolean __TalMapLC(long hTalMap, int LCCmd, Context context, String szFilePath, String szSerialToRegisted, String szUni, String szCPID, String szUserID)
	{
		boolean bResult = false;
		if(LCCmd == 913293847) {
			String androidID = DeviceSerialInfo.GetOSAndroidID(context);
			// A non-empty szSerialToRegisted replaces the OS Android ID as the identifier sent
			// with the file data.
			if(szSerialToRegisted.equalsIgnoreCase("") == false) androidID = szSerialToRegisted;

			File RegistFile = new File(szFilePath);
			if(RegistFile.exists() && RegistFile.isFile() && RegistFile.canRead()) {
				try {
					FileReader fr = new FileReader(RegistFile);
					BufferedReader BuffReader = new BufferedReader(fr);
					String szDataText = "";
					try {
						String szBuffer;
						// Lines are joined with no separators, and the native call happens only
						// when the joined text has more than one character, so a missing,
						// unreadable, empty or one-character file returns false.
						while((szBuffer = BuffReader.readLine()) != null)
							szDataText+=szBuffer+"";
						if(szDataText.length() > 1) bResult = TMNative.TMJTalMapLC(hTalMap, LCCmd, context, szDataText, androidID, szUni, szCPID, szUserID);
					} catch (IOException e) { e.printStackTrace(); }
					BuffReader.close();
					fr.close();
				} catch (FileNotFoundException e) { e.printStackTrace(); }
				catch (IOException e) { }	// close failure is ignored
			}
		} else if(LCCmd == 913293848) {
			String androidID = DeviceSerialInfo.GetOSAndroidID(context);
			try {
				// This command reads no file and sends empty data with the Android ID.
				bResult = TMNative.TMJTalMapLC(hTalMap, LCCmd, context, "", androidID, szUni, szCPID, szUserID);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} else if(LCCmd == 913293849) {
			String androidID = DeviceSerialInfo.GetOSAndroidID(context);
			String serialID = DeviceSerialInfo.GetOSBuildSerialNumber(context);

			if(szSerialToRegisted.equalsIgnoreCase("")) {	// Use Device ID
			} else {	// Use ClientSerialNumber
				androidID = szSerialToRegisted;
			}

			if(szUni.equalsIgnoreCase("") == false) {
				if(szUni.equalsIgnoreCase("0")) {
				} else {
				}
			}

			String shaHash = DeviceSerialInfo.SHA1(context);
			String md5Hash = DeviceSerialInfo.MD5(context);
			File RegistFile = new File(szFilePath);
			if(RegistFile.exists() && RegistFile.isFile() && RegistFile.canRead()) {
				try {
					FileReader fr = new FileReader(RegistFile);
					BufferedReader BuffReader = new BufferedReader(fr);
					String szDataText = "";
					try {
						String szBuffer;
						while((szBuffer = BuffReader.readLine()) != null)
							szDataText+=szBuffer;
						// Unlike the first file command, this one sends the SHA1 and MD5 values
						// from DeviceSerialInfo in place of the identifier and szUni.
						if(szDataText.length() > 1) bResult = TMNative.TMJTalMapLC(hTalMap, LCCmd, context, szDataText, shaHash, md5Hash, szCPID, szUserID);
					} catch (IOException e) { e.printStackTrace(); }
					BuffReader.close();
					fr.close();
				} catch (FileNotFoundException e) { e.printStackTrace(); }
				catch (IOException e) { }	// close failure is ignored
			}
		} else if((LCCmd & 500) == 500) {
			int nHashIndex = LCCmd - 500;
			String shaHash = SDCardSerialInfo.SHA1(nHashIndex);
			String md5Hash = SDCardSerialInfo.MD5(nHashIndex);
			File RegistFile = new File(szFilePath);
			if(RegistFile.exists() && RegistFile.isFile() && RegistFile.canRead()) {
				try {
					FileReader fr = new FileReader(RegistFile);
					BufferedReader BuffReader = new BufferedReader(fr);
					String szDataText = "";
					try {
						String szBuffer;
						while((szBuffer = BuffReader.readLine()) != null)
							szDataText+=szBuffer;
						// The native call is made with command 913293849 whatever LCCmd was,
						// together with the SD card hashes for that index.
						if(szDataText.length() > 1) bResult = TMNative.TMJTalMapLC(hTalMap, 913293849, context, szDataText, shaHash, md5Hash, szCPID, szUserID);
					} catch (IOException e) { e.printStackTrace(); }
					BuffReader.close();
					fr.close();
				} catch (FileNotFoundException e) { e.printStackTrace(); }
				catch (IOException e) { }	// close failure is ignored
			}
		} else {
			try {
				// Every other command passes szFilePath and the other arguments straight to the
				// native side without reading any file.
				bResult = TMNative.TMJTalMapLC(hTalMap, LCCmd, context, szFilePath, szSerialToRegisted, szUni, szCPID, szUserID);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return bResult;
	}
}
