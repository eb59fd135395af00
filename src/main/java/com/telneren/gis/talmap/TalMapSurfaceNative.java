/*
 * Shows a TMTalMap map in a SurfaceView and feeds it touch and D-pad input. Touch events are
 * copied and posted to a Handler, which turns them into one-point mouse calls or two-point
 * multi-touch calls. The surface callbacks start and stop a drawing thread. That thread paints
 * either straight into the Surface through the map's native window path or into a Bitmap-backed
 * Canvas, then waits on a Semaphore when the control manager's GetNeedUpdate returns 1. Size
 * changes, surface changes, destruction and OnNeedUpdate (while visible) each release one permit,
 * letting the thread draw another frame.
 */
package com.telneren.gis.talmap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.concurrent.Semaphore;

/*****************************************************************************/
/*                Implementation                                             */
/*****************************************************************************/
public class TalMapSurfaceNative extends SurfaceView implements SurfaceHolder.Callback, TMTalMap.EventListener {
	/*****************************************************************************/
	/*                Definition                                                 */
	/*****************************************************************************/
	public boolean useSurface 		= true;
	/*****************************************************************************/
	/*                Member                                                     */
	/*****************************************************************************/
	public final String TAG			= "TalMapView";
	/**
	 * Replaced in the constructor by the display's densityDpi, which is then handed to the control
	 * manager.
	 */
	private int mDPI 				= 96;
	protected TMTalMap mTalMap 		= null;
	/**
	 * Starts INVISIBLE, so OnNeedUpdate wakes nothing until onWindowVisibilityChanged reports
	 * VISIBLE.
	 */
	protected int mVisibility 		= View.INVISIBLE;
	protected String mRootPath;
	/**
	 * Fallback bitmap for the onDrawCanvas methods when their caller passes null; it is rebuilt
	 * whenever its size differs from the view.
	 */
	protected Bitmap mBitmap		= null;	
	/**
	 * Last width and height reported by surfaceChanged.
	 */
	protected TMSize mSurfaceSize   = new TMSize(0, 0);
	/**
	 * Size last passed to Resize by onDrawSurface; comparing against it keeps Resize from running
	 * on every frame.
	 */
	protected TMSize mTalMapSize 	= new TMSize(0, 0);	
 
    /**
     * Native window handle; finalize releases it only when it is nonzero.
     */
    protected long mNativeWindow = 0;

    /**
     * The live drawing thread; set in surfaceCreated and cleared in surfaceDestroyed before that
     * thread is joined.
     */
    private TalMapSurfaceViewThread mThread = null;
	
	/**
	 * Zero initial permits, so the first acquire blocks until something releases. Permits add up:
	 * three releases before one wait let the thread run three more frames without blocking.
	 */
	protected Semaphore lock		= new Semaphore(0);
	
	/*****************************************************************************/
	/*                Function                                                   */
	/*****************************************************************************/
	public static TMTalMap CreateTalMap(String aRootPath) {
		// Every map made here uses GDI drawing mode.
		return new TMTalMap(TMTalMap.DrawingMode.GDI, aRootPath);
	}
	
	public static void DestroyTalMap(TMTalMap aTalMap) {
		if (aTalMap != null) {
			aTalMap.Destroy();
		}
	}
	
    public static void DebugLog(String aMsg) {
    	Log.i("TalMap", aMsg);
    }
    
    public static void ErrorLog(String aMsg) {
    	Log.e("TalMap", aMsg);
    }
    
    /**
     * A new Paint is built on each call; aTop is the text baseline y, as Canvas.drawText expects,
     * and aSize is in pixels.
     */
    public void DrawText(Canvas aCanvas, int aColor, int aSize, int aLeft, int aTop, String aText) {
    	Paint lPaint = new Paint(); 
    	lPaint.setColor(aColor);
    	lPaint.setStyle(Paint.Style.FILL); 
    	lPaint.setTextSize(aSize);
		aCanvas.drawText(aText, aLeft, aTop, lPaint);
    }
    
    /*****************************************************************************/
	/*                Event                                                      */
	/*****************************************************************************/
    public TalMapSurfaceNative(Activity aContext, String aRootPath, boolean aIsOpenGL, TMTalMap aTalMap) {
        super(aContext);
        this.mRootPath = aRootPath;
        setFocusable(true);
        mTalMap = aTalMap;
        
        mTalMap.mUseDrawStream = false;
        
        // DPI 설정
        DisplayMetrics lMetrics = new DisplayMetrics();
        // Reads the default display's metrics; they give both the DPI and the pixel size for the
        // zoom scale below.
        aContext.getWindowManager().getDefaultDisplay().getMetrics(lMetrics);        
		mDPI = lMetrics.densityDpi;
		mTalMap.GetCtrlMan().SetValue(-1728053247, 1, mDPI);
		
		
		// Registering as listener is what lets the map call OnNeedUpdate to wake the drawing
		// thread.
		mTalMap.SetListener(this,  false);
		
		// Zoom scale is the shorter screen side over 480: a 1080x1920 portrait screen gives 1080 /
		// 480 = 2.25, and the same screen in landscape (1920x1080) also gives 2.25.
		if (lMetrics.heightPixels > lMetrics.widthPixels)
			mTalMap.GetCtrlMan().GetControlState().SetZoomScale(lMetrics.widthPixels / 480.0);
		else
			mTalMap.GetCtrlMan().GetControlState().SetZoomScale(lMetrics.heightPixels / 480.0);
		

		// When true and the map can use a native window, the thread draws straight into the
		// Surface instead of through a Canvas.
		useSurface = aIsOpenGL;
		getHolder().addCallback(this);
    	
		// With will-not-draw set, onDraw is skipped; all painting comes from the drawing thread.
		setWillNotDraw(true);
    	getHolder().setFormat(PixelFormat.RGB_565);	 		
    }
        
    /**
     * Setting a new map registers this view as its listener again; a null map makes the methods
     * that check ValidTalMap do nothing.
     */
    public void SetTalMap(TMTalMap aTalMap) {
    	mTalMap = aTalMap;
    	if (mTalMap != null) {
    		mTalMap.SetListener(this, false);
    	}
    }
    
    public TMTalMap GetTalMap() {
    	return mTalMap;
    }
    
    public boolean ValidTalMap() {
    	return mTalMap != null;
    }

    
    /**
     * Returns false when no map is attached, otherwise whatever the map's own TalMapLC returns.
     */
    public boolean TalMapLC(int aID, Context aContext, String aLicenseFileName, String aKey, String aRootPath, String aAddedDataRoot, String aEncryptFolderRoot) {
    	boolean lResult = false;
    	if (mTalMap != null) {
    		lResult = mTalMap.TalMapLC(aID, aContext, aLicenseFileName, aKey, aRootPath, aAddedDataRoot, aEncryptFolderRoot);
    	}
    	
    	return lResult;
    }
    
    /**
     * Returns true, treating the event as consumed, when no map is attached, and false for action
     * codes it does not forward.
     */
    public boolean DoTouchEvent(MotionEvent aEvent) { 
    	boolean lResult = true;
    	if (ValidTalMap() == false) {
    		return true;
    	}

		// 멀티터치
		if (aEvent.getPointerCount() > 1) {
			String lActionString = "";
			int lMulti = -1;

			lActionString = "MultiTouch : " + aEvent.getAction();
			// getAction keeps the pointer index in its upper bits, so a second finger going down
			// gives 5 + (1 << 8) = 261 rather than plain ACTION_POINTER_DOWN; 262 is the matching
			// pointer up.
			switch (aEvent.getAction()) {
			case MotionEvent.ACTION_POINTER_DOWN:
			case 261: // pointer down, pointer index 1
				lActionString = "MultiTouch Touch";
				// The code passed to MultiTouch is 0 for touch, 1 for move and 2 for release.
				lMulti = 0;
				break;
			case MotionEvent.ACTION_POINTER_UP:
			case 262: // pointer up, pointer index 1
				lActionString = "MultiTouch Release";
				lMulti = 2;
				break;
			case MotionEvent.ACTION_MOVE:
				lActionString = "MultiTouch Move";
				lMulti = 1;
				break;
			default:
				lActionString = "MultiTouch : Unknown [" + aEvent.getAction() + "]";
				lResult = false;
			}

			// Unknown multi-touch actions leave lMulti at -1, so nothing reaches the map.
			if (lMulti != -1) {
				TMPoint lPointArr[] = new TMPoint[2];
				// Float coordinates are truncated to whole pixels.
				lPointArr[0] = new TMPoint((int)aEvent.getX(0), (int)aEvent.getY(0));
				lPointArr[1] = new TMPoint((int)aEvent.getX(1), (int)aEvent.getY(1));	
				mTalMap.MultiTouch(lMulti, lPointArr);
			}
		}
		else // 단일터치
		{
			String lActionString = "";
			// Actions other than down, move and up, such as ACTION_CANCEL, reach nothing in the
			// map and return false.
			switch (aEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lActionString = "Down : "
						+ Integer.toString((int) aEvent.getX())
						+ ","
						+ Integer.toString((int) aEvent.getY());
				mTalMap.MouseDown(1, 0,
						(int) aEvent.getX(), (int) aEvent.getY());
				break;
			case MotionEvent.ACTION_MOVE:
				lActionString = "Move : "
						+ Integer.toString((int) aEvent.getX())
						+ ","
						+ Integer.toString((int) aEvent.getY());
				mTalMap.MouseMove(1, 0,
						(int) aEvent.getX(), (int) aEvent.getY());
				break;
			case MotionEvent.ACTION_UP:
				lActionString = "Up : "
						+ Integer.toString((int) aEvent.getX())
						+ ","
						+ Integer.toString((int) aEvent.getY());
				mTalMap.MouseUp(1, 0,
						(int) aEvent.getX(), (int) aEvent.getY());
				break;
			default:
				lActionString = "EType : " + aEvent.getAction();
				lResult = false;
			}
		}
		return lResult;
    }    
    
    /**
     * Hands copied touch events over to DoTouchEvent through the message queue.
     */
    private Handler mMsgHandler = new Handler() {
    	@Override
		public void handleMessage(Message aMsg) {
			// Message code 1 carries the MotionEvent copy made in onTouchEvent; any other code
			// goes to the default handling.
			switch (aMsg.what) {
			case 1:
				DoTouchEvent((MotionEvent)aMsg.obj);
				break;
			default:
				super.handleMessage(aMsg);
				break;
			}
		}
    };
    
	/**
	 * Draw loop that runs while the surface exists; one thread is made per surfaceCreated.
	 */
	class TalMapSurfaceViewThread extends Thread {

		private SurfaceHolder surfaceholder;
		private TalMapSurfaceNative customview;
		/**
		 * Volatile so a setRunning(false) from the UI thread is seen by the loop.
		 */
		private volatile boolean running = false;
		
		/**
		 * Canvas-path bitmap owned by the thread. Because it is never null when passed on,
		 * onDrawCanvas3 skips its own allocation and Resize, leaving map sizing to onSizeChanged.
		 */
		public Bitmap bitmap = null;
		
		public TalMapSurfaceViewThread(SurfaceHolder surfaceholder,
				TalMapSurfaceNative customview) {
			this.surfaceholder = surfaceholder;
			this.customview = customview;
		}

		public void setRunning(boolean run) {
			running = run;
		}

		@Override
		public void run() {
			Surface lSurface = null;
			TalMapSurfaceNative lCustomView = customview;
			
			TMTalMap lTalMap = lCustomView.GetTalMap();
			TMCtrlMan lCtrlMan = lTalMap.GetCtrlMan();
			
			// Fills the surface with white once before the loop starts.
			synchronized (surfaceholder) {
				Canvas lCanvas = null;
				try {
					lCanvas = surfaceholder.lockCanvas();
					if (lCanvas != null) {
						lCanvas.drawRGB(255, 255, 255);
					}
				} finally {
					if (lCanvas != null) {
						surfaceholder.unlockCanvasAndPost(lCanvas);
					}
				}
			}

			Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
			
			// Read once per thread: after onDrawSurface returns a negative value the flag stays
			// false, and the Canvas path is used until the thread ends.
			boolean lEnable = lTalMap.CanUseNativeWindow();
			while (running && isAlive()) {
				if (true == lEnable && lCustomView.useSurface) {
					synchronized (surfaceholder) {
						
						lSurface = surfaceholder.getSurface();
						
						int lR = lCustomView.onDrawSurface(lSurface);
						if (lR < 0) {
							lEnable = false;
							// Skips the wait so the Canvas path draws at once on the next pass.
							continue;
						} 
					}	
				}
				else {
					synchronized (surfaceholder) {
						Canvas lCanvas = null;
						try {
							lCanvas = surfaceholder.lockCanvas();
							if (lCanvas != null) {
								if (bitmap == null
										|| bitmap.getWidth() != customview
												.getWidth()
										|| bitmap.getHeight() != customview
												.getHeight()) {
									// A 16-bit native canvas needs RGB_565; any other bit count
									// gets ARGB_8888.
									if (TMNative
											.TMJTalMapGetCanvasPixelBitsCount() == 16) {
										bitmap = Bitmap.createBitmap(
												customview.getWidth(),
												customview.getHeight(),
												Bitmap.Config.RGB_565);
									} else {
										bitmap = Bitmap.createBitmap(
												customview.getWidth(),
												customview.getHeight(),
												Bitmap.Config.ARGB_8888);
									}
								}
								customview.onDrawCanvas3(customview, bitmap,
										lCanvas);
							}
						} finally {
							if (lCanvas != null) {
								surfaceholder.unlockCanvasAndPost(lCanvas);
							}
						}
					}
				}
				
				// TalMap에서 다시 그려야 하는 지의 여부를 파악
				try {
					
					// Waits only when GetNeedUpdate returns 1; any other value makes the loop draw
					// again straight away.
					if (lCtrlMan.GetNeedUpdate() == 1) {
						lCustomView.lock.acquire();
					}
				} catch (InterruptedException e) {
					// An interrupt is logged and the loop carries on while running is true.
					TMTalMap.TraceLog("Exception on run : [" + e.toString()
							+ "]");
					e.printStackTrace();
				}				
			}
		}
	}
    
    @Override
    public boolean onTouchEvent(MotionEvent aEvent) {
    	// The event is copied with MotionEvent.obtain because the framework may reuse the original
    	// once this returns, while the Handler reads it later. Returning true keeps the rest of
    	// the gesture coming to this view.
    	Message m = Message.obtain();
    	m.what = 1;
    	m.arg1 = 0;
    	m.arg2 = 0;
    	m.obj = MotionEvent.obtain(aEvent);
    	mMsgHandler.sendMessage(m);

	    return true;
	           
    }
    
    /**
     * Allocates mBitmap and resizes the map only when no bitmap is passed and the size changed; it
     * paints into the canvas clip bounds and returns -1 when no map is attached.
     */
    protected int onDrawCanvas(Bitmap aBitmap, Canvas aCanvas) {
    	int lResult = -1;    	
    	
    	if (aBitmap == null && 
    			(mBitmap == null 										||
 			   mBitmap.getWidth() != getWidth() 		||
 			   mBitmap.getHeight() != getHeight())) {
    		if (TMNative.TMJTalMapGetCanvasPixelBitsCount() == 16) {
    			mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
    		}
    		else {
    			mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    		}
    		mTalMap.Resize(getWidth(), getHeight());
    	}

    	Bitmap lBitmap = aBitmap != null ? aBitmap : mBitmap;
    	if (ValidTalMap()) {
    		Rect lRect = new Rect();    		
    		
    		aCanvas.getClipBounds(lRect);
    		
    		lResult = mTalMap.Paint(this, aCanvas, lBitmap, lRect);
    	}
        
        return lResult;
    }
    
    /**
     * Does only the bitmap allocation step of onDrawCanvas, with no Resize and no painting, and
     * returns -1 in every case.
     */
    protected int onDrawCanvas2(Bitmap aBitmap, Canvas aCanvas) {
    	int lResult = -1;
    	
    	if (aBitmap == null && 
    			(mBitmap == null 										||
 			   mBitmap.getWidth() != getWidth() 		||
 			   mBitmap.getHeight() != getHeight())) {
    		if (TMNative.TMJTalMapGetCanvasPixelBitsCount() == 16) {
    			mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
    		}
    		else {
    			mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    		}
    	}
        
        return lResult;
    }
    
    /**
     * Same steps as onDrawCanvas, but sizes come from aSurface, the view the drawing thread passes
     * in.
     */
    protected int onDrawCanvas3(TalMapSurfaceNative aSurface, Bitmap aBitmap, Canvas aCanvas) {
    	int lResult = -1;    	
    	
    	if (aBitmap == null && 
    			(mBitmap == null 										||
 			   mBitmap.getWidth() != aSurface.getWidth() 		||
 			   mBitmap.getHeight() != aSurface.getHeight())) {
    		if (TMNative.TMJTalMapGetCanvasPixelBitsCount() == 16) {
    			mBitmap = Bitmap.createBitmap(aSurface.getWidth(), aSurface.getHeight(), Bitmap.Config.RGB_565);
    		}
    		else {
    			mBitmap = Bitmap.createBitmap(aSurface.getWidth(), aSurface.getHeight(), Bitmap.Config.ARGB_8888);
    		}
    		mTalMap.Resize(aSurface.getWidth(), aSurface.getHeight());
    	}

    	Bitmap lBitmap = aBitmap != null ? aBitmap : mBitmap;
    	if (ValidTalMap()) {
    		Rect lRect = new Rect();    		
    		
    		aCanvas.getClipBounds(lRect);
    		lResult = mTalMap.Paint(aSurface, aCanvas, lBitmap, lRect);
    	}
        
        return lResult;
    }
    
	/**
	 * Resizes the map only when the view size moved: the first frame at 720x1280 sees 0x0 stored,
	 * calls Resize(720, 1280), and later frames skip it. Paints the whole view from 0,0; -1 with
	 * no map makes the thread fall back to the Canvas path.
	 */
	protected int onDrawSurface(Surface aSurface) {
		int lResult = -1;
		
		if (ValidTalMap()) {
			Rect lRect = new Rect();
			if (mTalMapSize.cx != getWidth() || mTalMapSize.cy != getHeight()) {
				mTalMapSize.cx = getWidth();
				mTalMapSize.cy = getHeight();
				mTalMap.Resize(mTalMapSize.cx, mTalMapSize.cy);
			}
			lRect.left = 0;
			lRect.right = mTalMapSize.cx;
			lRect.top = 0;
			lRect.bottom = mTalMapSize.cy;
			
			lResult = mTalMap.Paint(this, aSurface, lRect);
		}
		
		return lResult;
	}

	/**
	 * Moves the map center with the D-pad keys.
	 * @param keyCode
	 * @param event
	 * @return
	 * @see android.view.View#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (ValidTalMap() == false) {
			return false;
		}

		// Left and down set -100 and fall through into the right and up cases, which apply the
		// shift: left moves lon 1000 to 900, right moves it to 1100.
		int lShift = 100;

		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			lShift = -100;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			TMControlState lCtrlState = mTalMap.GetCtrlMan()
					.GetControlState();
			TMMapPos lLLCenter = lCtrlState.GetLLCenter();

			lCtrlState
					.SetLLCenter(lLLCenter.lon + lShift, lLLCenter.lat);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			lShift = -100;
		case KeyEvent.KEYCODE_DPAD_UP:
			TMControlState lCtrlState2 = mTalMap.GetCtrlMan()
					.GetControlState();
			TMMapPos lLLCenter2 = lCtrlState2.GetLLCenter();

			lCtrlState2
					.SetLLCenter(lLLCenter2.lon, lLLCenter2.lat + lShift);
			break;
		}

		// The superclass handler runs for every key, including those handled here.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * @param aCanvas
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas aCanvas) {
	}

	/**
	 * @param aVisibility
	 * @see android.view.View#onWindowVisibilityChanged(int)
	 */
	@Override
	protected void onWindowVisibilityChanged(int aVisibility) {
		super.onWindowVisibilityChanged(aVisibility);

		// Stored for OnNeedUpdate, which wakes the thread only while this equals VISIBLE.
		mVisibility = aVisibility;
	}

	/**
	 * @param aW
	 * @param aH
	 * @param aOldw
	 * @param aOldh
	 * @see android.view.View#onSizeChanged(int, int, int, int)
	 */
	@Override
	protected void onSizeChanged(int aW, int aH, int aOldw, int aOldh) {
		// Resizes the map, then releases a permit so the thread draws a frame at the new size.
		TMNative.TraceLog(TAG, "OnSizeChanged : W[" + aW + "], H[" + aH + "]");
		mTalMap.Resize(aW, aH);
		lock.release();
		super.onSizeChanged(aW, aH, aOldw, aOldh);
	}

	/**
	 * 
	 * @see android.view.SurfaceHolder.Callback#surfaceDestroyed(android.view.SurfaceHolder)
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		// mThread is cleared and the run flag dropped before the wake-up, so the loop ends on its
		// next check.
		TalMapSurfaceViewThread lThread = mThread;
		mThread = null;
		if (lThread != null) {
			lThread.setRunning(false);
		}
		// Releases a permit so a drawing thread blocked in its wait can go round its loop and end.
		lock.release();
		if (lThread != null) {
			boolean lRetry = true;
			// Joins until the thread exits, retrying on interrupt, so no drawing touches the
			// surface after this callback returns.
			while (lRetry) {
				try {
					lThread.join();
					lRetry = false;
				} catch (InterruptedException e) {
				}
			}
		}
	}

	/**
	 * @param aHolder
	 * @param aFormat
	 * @param aW
	 * @param aH
	 * @see android.view.SurfaceHolder.Callback#surfaceChanged(android.view.SurfaceHolder,
	 *      int, int, int)
	 */
	public void surfaceChanged(SurfaceHolder aHolder, int aFormat, int aW, int aH) {
		// Records the new size and releases a permit so the thread redraws for the changed
		// surface.
		mSurfaceSize.cx = aW;
		mSurfaceSize.cy = aH;
		
		TMTalMap.TraceLog ("Format : [" + Integer.toString(aFormat) + "]");
		lock.release();
	}

	
	/**
	 * @param aHolder
	 * @see android.view.SurfaceHolder.Callback#surfaceCreated(android.view.SurfaceHolder)
	 */
	public void surfaceCreated(SurfaceHolder aHolder) {
		// The run flag is set before start so the loop enters on its first check.
		TalMapSurfaceViewThread lThread = new TalMapSurfaceViewThread(aHolder, this);
		lThread.setRunning(true);
		mThread = lThread;
		lThread.start();
	}
	
	@Override
	protected void finalize() {		
		// 0 : Push Draw, 1 : Release Draw
		if (this.mNativeWindow != 0) {
			TMNative.TMJTalMapGetNativeWindow(null, this.mNativeWindow, 1);
		}		
	}
	
	/**
	 * Wakes the drawing thread while the view is visible.
	 * @param aEvent
	 * @param aExtent
	 */
	public void OnNeedUpdate(int aEvent, TMRect aExtent) {
		// Requests while the view is not visible are dropped, not queued; aEvent and aExtent are
		// not used.
		if (mVisibility == View.VISIBLE) {
			lock.release();
		}
	}

	/**
	 * OnCreate
	 */
	public void OnCreate(TMTalMap aTalMap) {
		if (ValidTalMap()) {
			mTalMap.GetCtrlMan();
		}
	}

	/**
	 * Returns false for every timer.
	 */
	public boolean OnTimerEvent(TMObjectBase aSender, int aTimerID) {
		return false;
	}

	/**
	 * This and the listener callbacks that follow are empty; a subclass can override any of them.
	 */
	public void OnLayerObject_Create(TMLayerObject aObjectInfo) {
       
	}

	public void OnLayerObject_Modified(TMLayerObject aObjectInfo, int aReason) {

	}

	public void OnLayerObject_Destroy(TMLayerObject aObjectInfo) {

	}

	public void OnLayerObject_Click(TMLayerObject aObjectInfo, int aX, int aY, int aKeys) {
		
	}

	public void OnPOI_Create(TMPOIItem aObjectInfo) {

	}

	public void OnPOI_Destroy(TMPOIItem aObjectInfo) {

	}

	public void OnPOI_Modified(TMPOIItem aObjectInfo, int aUpdateReason) {

	}

	public void OnPOI_MouseDown(TMPOIItem aObjectInfo, int aX, int aY,
			int aKeys) {

	}

	public void OnPOI_MouseUp(TMPOIItem aObjectInfo, int aX, int aY, int aKeys) {

	}

	public void OnPOI_MouseHover(TMPOIItem aObjectInfo) {

	}

	public void OnPOI_MouseLeave(TMPOIItem aObjectInfo) {

	}

	public void OnPOI_Click(TMPOIItem aObjectInfo, int aX, int aY, int aKeys) {

	}

	public void OnPOI_DblClick(TMPOIItem aObjectInfo, int aX, int aY, int aKeys) {

	}

	public void OnVehicleItem_Click(TMVehicleItem aObjectInfo, int aX, int aY, int aKeys)
	{
		
	}

	public void OnVehicleItem_MouseDown(TMVehicleItem aObjectInfo, int aX, int aY, int aKeys)
	{
		
	}

	public void OnVehicleItem_MouseUp(TMVehicleItem aObjectInfo, int aX, int aY, int aKeys)
	{
		
	}

	public void OnStateChange(TMObjectBase aTarget, int aX, int aY, int aKey) {

	}
	
	public void OnLayerObject_MouseHover(TMLayerObject aObjectInfo){

	}
	public void OnLayerObject_MouseLeave(TMLayerObject aObjectInfo){

	}	
	public void OnUI_Create(TMUIObj aUIInfo) {

	}
	
	public void OnUI_Object(TMUIObj aUIObj, int aMsg, int aX, int aY, long aParam1, long aParam2) {

	}

	public void OnUI_Destroy(TMUIObj aUIInfo) {

	}

	public void OnUI_MouseDown(TMUIObj aUIInfo, int aX, int aY, int aKeys) {

	}

	public void OnUI_MouseUp(TMUIObj aUIInfo, int aX, int aY, int aKeys) {

	}

	public void OnUI_MouseHover(TMUIObj aUIInfo) {

	}

	public void OnUI_MouseLeave(TMUIObj aUIInfo) {

	}

	public void OnUI_MousePress(TMUIObj aUIInfo, int aX, int aY, int aKeys) {

	}

	public void OnClick(TMObjectBase aTarget, int aX, int aY, int aKeys) {

	}

	public void OnDblClick(TMObjectBase aTarget, int aX, int aY, int aKeys) {

	}
	
	public void OnUI_Click(TMUIObj aUIInfo, int aX, int aY, int aKeys) {
		
	}
	

	public void OnUI_DblClick(TMUIObj aUIInfo, int aX, int aY, int aKeys) {
		
	}

	public void OnMouseDown(TMObjectBase aTarget, int aX, int aY, int aKeys) {

	}

	public void OnMouseUp(TMObjectBase aTarget, int aX, int aY, int aKeys) {

	}
	
	/**
	 * Like the other POI handlers, the UI click handlers ignore their arguments.
	 */
	public void OnPOI_UIClick(TMPOIItem aPOIInfo, int aX, int aY, int aKeys, TMUIObj aUIObj) {
	
	}
	
	public void OnPOI_UIDblClick(TMPOIItem aPOIInfo, int aX, int aY, int aKeys, TMUIObj aUIObj) {
		
	}
	
	public void OnLayerObject_MouseMove(TMLayerObject aObjectInfo, int aX, int aY, int aKeys){
		
	}
	
	public void OnMousePress(TMObjectBase aWnd, int aX, int aY, int aKeys) {
	
		
	}
	
	public void OnUI_Move(TMUIObj aTarget, int aFlags) {
		
		
	}
		
	public void OnUI_MouseMove(TMUIObj aUIInfo, int aX, int aY, int aKeys)
	{
		
	}
}
