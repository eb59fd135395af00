/*
 * Hosts a native map engine (TMTalMap) on an Android SurfaceView and renders it from one
 * background thread per surface. Touch events are copied and posted to a Handler. The handler
 * turns them into single-pointer mouse calls or two-pointer multi-touch calls on the map, and
 * D-pad keys shift the map center. Each surfaceCreated starts a TalMapSurfaceThread and records it
 * in mSurfaceList, and surfaceChanged gives that thread its size and bitmap. SurfaceInfo_Refresh,
 * called on engine update requests while the window is visible, releases every thread's semaphore
 * so it paints the map into its bitmap and copies it to the surface. surfaceDestroyed stops and
 * joins the matching thread.
 */
package com.telneren.gis.talmap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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

import java.util.Collections;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Semaphore;

/**
 * Receives engine callbacks as its EventListener and surface lifecycle callbacks from its own
 * holder; most engine callbacks below have empty bodies.
 */
public class TalMapSurface extends SurfaceView implements TMTalMap.EventListener, SurfaceHolder.Callback
{
	/**
	 * Static, so the assignment in TalMapSurface2's constructor changes the tag used by both
	 * classes' log calls.
	 */
	protected static String TAG = "TalMapSurface";

	protected TMTalMap	mTalMap = null;
	/**
	 * Updated by onWindowVisibilityChanged; OnNeedUpdate wakes no render thread until it equals
	 * VISIBLE.
	 */
	protected int		mVisibility = INVISIBLE;			// Initial visibility status INVISIBLE
	
	/**
	 * Built with the no-argument constructor, so messages run on the looper of the thread that
	 * constructed this view; message 1 carries the MotionEvent copy made in onTouchEvent.
	 */
	private Handler mMsgHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){ 
			int msgID = msg.what; 
			switch(msgID){
			case 1:
				DoTouchEvent((MotionEvent) msg.obj);
				break;
			default:
				super.handleMessage(msg); 
			} 
		} 
	};

	// Off-screen memory canvas
	protected Bitmap		mBitmap = null;
	protected TMSize		mTalMapSize = new TMSize(0,0);

	/**
	 * Pairs a surface holder with the render thread that draws into it, so the lifecycle callbacks
	 * can find the thread by holder identity.
	 */
	class SurfaceInfo
	{
		SurfaceHolder 			surfaceholder;
		TalMapSurfaceThread		thread;
		
		public SurfaceInfo(SurfaceHolder surfaceholder, TalMapSurfaceThread thread)
		{
			this.surfaceholder	= surfaceholder;
			this.thread			= thread;
		}
	};
	/**
	 * The list is wrapped as synchronized, but each loop below also holds the list lock so size
	 * and get stay consistent while surfaces are added or removed.
	 */
	protected List<SurfaceInfo> mSurfaceList = Collections.synchronizedList(new Vector<SurfaceInfo>());
	
	@Override		// TMTalMap.EventListner
	public void OnCreate(TMTalMap talmap)
	{
		if (ValidTalMap() == true)
		{
			mTalMap.GetCtrlMan();
		}
	}

	public TalMapSurface(Activity activity, String rootpath, TMTalMap talmap)
	{
		super(activity);
		mRootPath = rootpath;

		setFocusable(true); // make sure we get key events
		mTalMap = talmap;

		// Turns off the draw stream, matching the false passed to SetListener below; frames come
		// from explicit Paint calls instead.
		mTalMap.mUseDrawStream = false;
		
		// Pass the screen DPI to the map
		DisplayMetrics dmetrics = new DisplayMetrics();
		// getMetrics fills dmetrics, and densityDpi then replaces the default of 96 held in mDPI.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dmetrics);
		mDPI			 = dmetrics.densityDpi;
		mTalMap.GetCtrlMan().SetValue(-1728053247, 1, mDPI);

		// EventListener를 설정한다. DrawStream을 사용하지 않는 mode 로 설정한다. 
		mTalMap.SetListener(this, false);
		
		// The zoom scale is the shorter screen side over 480; for example, a 1080x1920 portrait
		// screen gives 1080 / 480 = 2.25.
		if (dmetrics.heightPixels > dmetrics.widthPixels)
		{
			// 세로모드일때는 width를 기준으로 한다.
			mTalMap.GetCtrlMan().GetControlState().SetZoomScale(dmetrics.widthPixels / (double)480);
		}
		else
		{
			// 가로모드일때는 height를 기준으로 한다.
			mTalMap.GetCtrlMan().GetControlState().SetZoomScale(dmetrics.heightPixels / (double)480);
		}

		SurfaceHolder holder = getHolder();
		holder.addCallback(this);				// register as a callback
		// The view itself draws nothing; frames reach the screen only through the render threads
		// locking the surface.
		setWillNotDraw(true);					// SurfaceView를 사용하기 때문에 Window의 draw를 막는다.

		holder.setFormat(PixelFormat.RGB_565);
	}

	public static void DebugLog(String str_trace)
	{
		Log.i(TalMapSurface.TAG, str_trace);
	}

	public static void ErrorLog(String str_trace)
	{
		Log.e(TalMapSurface.TAG, str_trace);
	}
	
	/**
	 * Runs on the handler's thread with the copy made in onTouchEvent. Returns true when no map is
	 * bound and false for actions it does not map.
	 */
	public boolean DoTouchEvent(MotionEvent event)
	{
		if (ValidTalMap() == false) return true;
		
		if (event.getPointerCount() > 1)
		{
			// MultiTouch
			int action;
			// getAction keeps the pointer index in bits 8 and up, so pointer down is 5 for index 0
			// and 5 + 256 = 261 for index 1; a third finger's events fall to default and are
			// ignored.
			switch (event.getAction())
			{
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN + (1 << 8):	// 두번째 손가락이 다운될때 ACTION_POINTER_1_DOWN(261) 발생
				action = 0;		// pointer down
				break;
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_POINTER_UP + (1 << 8):		// 두번째 손가락이 업될때 ACTION_POINTER_1_UP(262) 발생
				action = 2;		// pointer up
				break;
			case MotionEvent.ACTION_MOVE:
				action = 1;		// move
				break;
			default:
				return false;
			}
			  
			// Only the first two pointers are passed, whatever getPointerCount reports.
			TMPoint[] points = new TMPoint[]{new TMPoint((int) event.getX(0), (int) event.getY(0)), new TMPoint((int) event.getX(1), (int) event.getY(1))};
			mTalMap.MultiTouch(action, points);
		}
		else
		{
			// Button 1 : left button
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				// Single-pointer touches are sent as button 1 with a zero second argument.
				mTalMap.MouseDown(1, 0, (int)event.getX(), (int)event.getY());
				break;
			case MotionEvent.ACTION_MOVE:
				mTalMap.MouseMove(1, 0, (int)event.getX(), (int)event.getY());
				break;
			case MotionEvent.ACTION_UP:
				mTalMap.MouseUp(1, 0, (int)event.getX(), (int)event.getY());
				break;
			default:
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Allocates a new Paint on each call; size is the text size in pixels and yPos is the text
	 * baseline.
	 */
	public void DrawText(Canvas canvas, int color, int size, int xPos, int yPos, String sTitle)
	{
		Paint targetPaint = new Paint();
		targetPaint.setColor(color);
		targetPaint.setStyle(Paint.Style.FILL);
		targetPaint.setTextSize(size);
		canvas.drawText(sTitle, xPos, yPos, targetPaint);
	}

	public TMTalMap GetTalMap()
	{
		return mTalMap;
	}

	@Override
	public void OnClick(TMObjectBase talmap, int imgIndex, int x, int y)
	{
	}

	@Override
	public void OnDblClick(TMObjectBase talmap, int imgIndex, int x, int y)
	{
	}

	@Override
	public void OnMouseDown(TMObjectBase talmap, int imgIndex, int x, int y)
	{
	}

	@Override
	public void OnMousePress(TMObjectBase talmap, int imgIndex, int x, int y)
	{
	}

	@Override
	public void OnMouseUp(TMObjectBase talmap, int imgIndex, int x, int y)
	{
	}

	/**
	 * Both branches pass rc unchanged, and SurfaceInfo_Refresh does not use the rectangle, so
	 * every update repaints full frames.
	 */
	@Override
	public void OnNeedUpdate(int type, TMRect rc)
	{
		// Surface view가 visible 상태일 경우에만 그린다.
		if (mVisibility == VISIBLE)
		{
			if (rc == null)
				SurfaceInfo_Refresh(null);
			else
				SurfaceInfo_Refresh(rc);
		}
	}

	// Wakes every surface's render thread so it redraws the map
	public void SurfaceInfo_Refresh(TMRect refresh_rect)
	{
		synchronized (mSurfaceList)
		{
			int num_surface = mSurfaceList.size();
			for (int surfacenum=0;surfacenum<num_surface;surfacenum++)
			{
				SurfaceInfo surfaceinfo = mSurfaceList.get(surfacenum);
				// Release only adds a semaphore permit; the thread draws once its Wait returns.
				surfaceinfo.thread.Release();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (ValidTalMap() == false) return false;

		// The step in TMMapPos units applied per D-pad press; for example, LEFT turns lon 5000
		// into 4900.
		int delta_xy = 100;
		TMControlState pControlState = null;

		switch( keyCode)
		{
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:

				pControlState = mTalMap.GetCtrlMan().GetControlState();
				TMMapPos pos_center = pControlState.GetLLCenter();
				int lon = pos_center.lon;
				int lat = pos_center.lat;

				switch (keyCode)
				{
					case KeyEvent.KEYCODE_DPAD_LEFT:
						lon -= delta_xy;
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						lon += delta_xy;
						break;
					case KeyEvent.KEYCODE_DPAD_UP:
						lat += delta_xy;
						break;
					case KeyEvent.KEYCODE_DPAD_DOWN:
						lat -= delta_xy;
						break;
				}
				pControlState.SetLLCenter(lon, lat);
				break;
		}

		// Whether or not a key moved the map, the result comes from the superclass.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean OnTimerEvent(TMObjectBase obj, int param1)
	{
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The event is copied so it stays usable when the handler processes it later. Returning
		// true keeps the rest of the gesture coming to this view.
		Message message = Message.obtain();
		message.what = 1;
		message.arg1 = 0;
		message.arg2 = 0;
		message.obj = MotionEvent.obtain(event);
		
		// Send a message to MsgHandler
		mMsgHandler.sendMessage(message);
		
		return true;
	}
	
	/**
	 * Rebinds the listener without the draw stream; a null map turns every method guarded by
	 * ValidTalMap into a no-op.
	 */
	public void SetTalMap(TMTalMap aTalMap)
	{
		mTalMap = aTalMap;
		if (mTalMap != null)
		{
			mTalMap.SetListener(this, false);
		}
	}

	public boolean ValidTalMap()
	{
		return mTalMap != null;
	}

	@Override
	public void OnPOI_UIClick(TMPOIItem pPOI, int nButton, int x, int y, TMUIObj pUIObj)
	{
	}

	@Override
	public void OnPOI_UIDblClick(TMPOIItem pPOI, int nButton, int x, int y,
			TMUIObj pUIObj)
	{
	}

	@Override
	public void OnPOI_Create(TMPOIItem pPOI)
	{
	}

	@Override
	public void OnPOI_Destroy(TMPOIItem pPOI)
	{
	}

	@Override
	public void OnPOI_Click(TMPOIItem pPOI, int nButton, int x, int y)
	{
	}

	@Override
	public void OnPOI_DblClick(TMPOIItem pPOI, int nButton, int x, int y)
	{
	}

	@Override
	public void OnPOI_MouseHover(TMPOIItem pPOI)
	{
	}

	@Override
	public void OnPOI_MouseLeave(TMPOIItem pPOI)
	{
	}

	@Override
	public void OnPOI_MouseDown(TMPOIItem pPOI, int nButton, int x, int y)
	{
	}

	@Override
	public void OnPOI_MouseUp(TMPOIItem pPOI, int nButton, int x, int y)
	{
	}

	@Override
	public void OnPOI_Modified(TMPOIItem pPOI, int nModifyType)
	{
	}

	@Override
	public void OnVehicleItem_Click(TMVehicleItem pItem, int x, int y,  int flag)
	{
	}

	@Override
	public void OnVehicleItem_MouseDown(TMVehicleItem pItem, int x, int y,  int flag)
	{
	}

	@Override
	public void OnVehicleItem_MouseUp(TMVehicleItem pItem, int x, int y,  int flag)
	{
	}

	@Override
	public void OnUI_Object(TMUIObj pUIObj, int nMessage, int x, int y, long wParam, long lParam)
	{
	}

	@Override
	public void OnUI_Click(TMUIObj pUIObj, int nButton, int x, int y)
	{
	}

	@Override
	public void OnUI_DblClick(TMUIObj pUIObj, int nButton, int x, int y)
	{
	}

	@Override
	public void OnUI_MouseHover(TMUIObj pUIObj)
	{
	}

	@Override
	public void OnUI_MouseLeave(TMUIObj pUIObj)
	{
	}

	@Override
	public void OnUI_MouseDown(TMUIObj pUIObj, int nButton, int x, int y)
	{
	}

	@Override
	public void OnUI_MousePress(TMUIObj pUIObj, int nButton, int x, int y)
	{
	}

	@Override
	public void OnUI_MouseUp(TMUIObj pUIObj, int nButton, int x, int y)
	{
	}

	@Override
	public void OnUI_MouseMove(TMUIObj pUIObj, int nDistance, int x, int y)
	{
	}

	@Override
	public void OnUI_Move(TMUIObj pUIObj, int nMode)
	{
	}

	@Override
	public void OnUI_Create(TMUIObj pUIObj)
	{
	}

	@Override
	public void OnUI_Destroy(TMUIObj pUIObj)
	{
	}

	@Override
	public void OnStateChange(TMObjectBase pObject, int nChangeType, int x, int y)
	{
	}

	@Override
	public void OnLayerObject_Modified(TMLayerObject pObj, int flag)
	{
	}

	@Override
	public void OnLayerObject_Click(TMLayerObject pLayerObject, int imgIndex, int x, int y)
	{
	}

	@Override
	public void OnLayerObject_Create(TMLayerObject pLayerObject)
	{
	}

	@Override
	public void OnLayerObject_Destroy(TMLayerObject pLayerObject)
	{
	}

	@Override
	public void OnLayerObject_MouseHover(TMLayerObject pLayerObject)
	{
	}

	@Override
	public void OnLayerObject_MouseLeave(TMLayerObject pLayerObject)
	{
	}

	@Override
	public void OnLayerObject_MouseMove(TMLayerObject pLayerObject, int nButton, int x, int y)
	{
	}

	/**
	 * Forwards to the map's TalMapLC, or returns false when no map is bound.
	 */
	public boolean TalMapLC(int LCMode, Context pMainActivity, String pathPreload, String pathData, String pathCustom, String szTempPath, String pszSDCardPath)
	{
		if (mTalMap != null)
			return mTalMap.TalMapLC(LCMode, pMainActivity, pathPreload, pathData, pathCustom, szTempPath, pszSDCardPath);
		return false;
	}

	public static TMTalMap CreateTalMap(String rootpath)
	{
		// Creates the engine in GDI drawing mode.
		return new TMTalMap(TMTalMap.DrawingMode.GDI, rootpath);
	}

	public static void DestroyTalMap(TMTalMap talmap)
	{
		if (talmap != null)
		{
			talmap.Destroy();
		}
	}
	
	protected String mRootPath;

	/**
	 * Draws onto a caller-supplied canvas. With a null bitmap it reuses mBitmap, recreating it and
	 * resizing the map only when this view's size has changed. Returns the map's Paint result, or
	 * -1 without a map.
	 */
	protected int onDrawCanvas(Bitmap bitmap, Canvas canvas)
	{
		if (bitmap == null)
		{
			if (mBitmap == null || mBitmap.getWidth() != getWidth() || mBitmap.getHeight() != getHeight())
			{
				// The pixel format follows the depth the native side reports: 16 bits means
				// RGB_565, anything else ARGB_8888.
				if (TMNative.TMJTalMapGetCanvasPixelBitsCount() == 16)				// 16bit canvas 정보를 받아서 처리한다.
					mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
				else
					mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

				mTalMap.Resize(getWidth(), getHeight());
			}
			bitmap = mBitmap;
		}

		if (ValidTalMap() == false)
			return -1;

		Rect rect = new Rect();
		canvas.getClipBounds(rect);

		// Paints only the canvas clip bounds obtained above.
		int nRet = mTalMap.Paint(this, canvas, bitmap, rect);		// note : draw wnd and canvas at the same time
		// Overlays a red debug line at (100, 200), size 90, showing the paint result, the map tag
		// and the view width.
		DrawText(canvas, Color.RED, 90, 100, 200, "Paint : [" + Integer.toString(nRet) + "] [" + Integer.toString(mTalMap.GetTag()) + "] [" + Integer.toString(getWidth()) + "]");

		return nRet;
	}

	protected int onDrawCanvas2(Bitmap bitmap, Canvas canvas)
	{
		if (bitmap == null)
		{
			if (mBitmap == null || mBitmap.getWidth() != getWidth() || mBitmap.getHeight() != getHeight())
			{
				if (TMNative.TMJTalMapGetCanvasPixelBitsCount() == 16)				// 16bit canvas 정보를 받아서 처리한다.
					mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
				else
					mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			}
		}
		
		return -1;
	}

	/**
	 * Works like onDrawCanvas, but the bitmap size and Resize follow wnd's dimensions and Paint
	 * targets wnd; the debug text still reports this view's width.
	 */
	protected int onDrawCanvas3(TalMapSurface wnd, Bitmap bitmap, Canvas canvas)
	{
		if (bitmap == null)
		{
			if (mBitmap == null || mBitmap.getWidth() != wnd.getWidth() || mBitmap.getHeight() != wnd.getHeight())
			{
				if (TMNative.TMJTalMapGetCanvasPixelBitsCount() == 16)				// 16bit canvas 정보를 받아서 처리한다.
					mBitmap = Bitmap.createBitmap(wnd.getWidth(), wnd.getHeight(), Bitmap.Config.RGB_565);
				else
					mBitmap = Bitmap.createBitmap(wnd.getWidth(), wnd.getHeight(), Bitmap.Config.ARGB_8888);
				
				mTalMap.Resize(wnd.getWidth(), wnd.getHeight());
			}
			bitmap = mBitmap;
		}
		
		if (ValidTalMap() == false) return -1;
		
		Rect rect = new Rect();
		canvas.getClipBounds(rect);
		
		int nRet = mTalMap.Paint(wnd, canvas, bitmap, rect);		// note : draw wnd and canvas at the same time
		DrawText(canvas, Color.RED, 90, 100, 200, "Paint : [" + Integer.toString(nRet) + "] [" + Integer.toString(mTalMap.GetTag()) + "] [" + Integer.toString(getWidth()) + "]");
		
		return nRet;
	}

    @Override
    protected void onAttachedToWindow()
	{
        super.onAttachedToWindow();
    }
    
    // Screen dpi of the device
    private int mDPI = 96;
    
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		TMNative.TraceLog(TAG,"OnSizeChanged : W[" + w + "], H[" + h + "]");
		
		// Wakes the threads before the map is resized; the threads' own sizes are set in
		// surfaceChanged.
		SurfaceInfo_Refresh(null);
		mTalMap.Resize(w, h);
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility)
	{
		super.onWindowVisibilityChanged(visibility);
		mVisibility = visibility;
	}

	/**
	 * Sleeps on a semaphore between frames. Each permit yields one DrawMap pass once
	 * surfaceChanged has given the thread a positive size.
	 */
	class TalMapSurfaceThread extends Thread
	{
		/* TalMap Surface View Rendering Thread */
		protected TalMapSurface customview;
		protected SurfaceHolder surfaceholder;
		public Bitmap		bitmap = null;
		protected boolean	use_bitmap = true;

		// Released to wake the render thread for the next frame
		private final Semaphore sw_wait = new Semaphore(1, true);
		
		public TalMapSurfaceThread(SurfaceHolder holder, TalMapSurface wnd, int surfaceindex)
		{
			surfaceholder	= holder;
			customview		= wnd;
			index			= surfaceindex;
			use_bitmap		= true;
		}

		protected int index = 0;
		protected volatile boolean running = true;
		protected TMSize dp_size = new TMSize(-1,-1);

		// Paints the map into the bitmap, then copies it to the surface
		private void DrawMap()
		{
			synchronized (this)
			{
				// Checked under the lock because Quit clears running and surfaceholder around the
				// same monitor.
				if (running == false) return;

				if (ValidTalMap() == false || surfaceholder == null) 
				{
					return;
				}
				
				Rect rect = new Rect(0, 0, dp_size.cx, dp_size.cy);
				
				// The map renders into this thread's own bitmap over the whole surface-size
				// rectangle.
				if (mTalMap.Paint(customview, bitmap, rect) < 0) 
				{
					Log.i("TalMapSurface", "Error on paint");
				}
				else
				{
					Canvas canvas = null;
					// Locking can throw or return null while the surface is being recreated; it
					// retries every 10 ms until a canvas is obtained or Quit clears running.
					do
					{
						try
						{
							Surface surface = surfaceholder.getSurface();
							if (surface == null || surface.isValid() == false)
							{
								Log.i("TalMapSurface", "Can't get surface");
								return;
							}
							canvas = surface.lockCanvas(rect);
						}
						catch (IllegalArgumentException e)
						{
							e.printStackTrace();
						}
						catch (Surface.OutOfResourcesException e)
						{
							e.printStackTrace();
						}
						
						if (canvas == null)
						{
							// Retry after a short pause
							if (running)
							{
								try
								{
									sleep(10);
								}
								catch (InterruptedException e)
								{
									e.printStackTrace();
								}
							}
						}
					} while (canvas == null && running);
					
					if (canvas != null && running)
					{
						// Copies the bitmap one-to-one onto the locked region.
						canvas.drawBitmap(bitmap, rect, rect, null);

						// The surface is checked again because it can become invalid while the
						// bitmap is being drawn.
						Surface surface2 = surfaceholder.getSurface();
						if (surface2 == null || surface2.isValid() == false)
						{
							Log.i("TalMapSurface", "Can't get surface - unlock");
							return;
						}
						surface2.unlockCanvasAndPost(canvas);
					}
				}
			}
		}

		/**
		 * Called from surfaceChanged. It holds the monitor so DrawMap never sees a size and bitmap
		 * that disagree; when use_bitmap is false only the size is stored.
		 */
		private void Resize(int w, int h)
		{
			synchronized (this)
			{
				dp_size.cx = w;
				dp_size.cy = h;

				if (use_bitmap == true)
				{
					// 16bit canvas 정보를 받아서 처리한다.
					if (TMNative.TMJTalMapGetCanvasPixelBitsCount() == 16)
						bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
					else
						bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				}
				// Wakes the thread so it paints at the new size.
				Release();
			}
		}
		
		public void Quit()
		{
			// Cleared before taking the lock, so a DrawMap caught in its lock-canvas retry loop
			// exits and frees the monitor.
			running = false;
			synchronized (this)
			{
				surfaceholder = null;
				// Wakes run from Wait so the loop sees running is false and ends, which lets the
				// join in surfaceDestroyed return.
				Release();
			}
		}

		public void Wait()
		{
			try
			{
				sw_wait.acquire(1);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}

		/**
		 * Caps the available permits at 3, so a burst of refresh requests leaves at most three
		 * pending frames.
		 */
		public void Release()
		{
			// Note  : Release can be called by some times.
			if (sw_wait.availablePermits() < 3)
				sw_wait.release();
		}

		@Override
		public void run()
		{
			setPriority(Thread.MAX_PRIORITY);
			while (running)
			{
				// Skipped until Resize sets a positive size; the first pass only uses up the
				// initial permit.
				if (dp_size.cx > 0 && dp_size.cy > 0)
					DrawMap();

				if (running) Wait();
			}
		}
		
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		synchronized (mSurfaceList)
		{
			int num_surface = mSurfaceList.size();
			for (int surfacenum=0;surfacenum<num_surface;surfacenum++)
			{
				SurfaceInfo surfaceinfo = mSurfaceList.get(surfacenum);
				// Matches by holder identity; a holder not in the list is ignored.
				if (surfaceinfo.surfaceholder == holder)
				{
					surfaceinfo.thread.Resize(width, height);
					break;
				}
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		synchronized (mSurfaceList)
		{
			SurfaceInfo surfaceinfo = null;

			// The index is the list size at creation time, so indexes can repeat after a surface
			// has been destroyed.
			TalMapSurfaceThread thread = new TalMapSurfaceThread(holder, this, mSurfaceList.size());

			// Add SurfaceInfo to list, and start thread
			surfaceinfo = new SurfaceInfo(holder, thread);
			// Added before start, so refreshes issued once the thread runs already find it.
			mSurfaceList.add(surfaceinfo);
				
			thread.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		synchronized (mSurfaceList)
		{
			int num_surface = mSurfaceList.size();
			for (int surfacenum=0;surfacenum<num_surface;surfacenum++)
			{
				SurfaceInfo surfaceinfo = mSurfaceList.get(surfacenum);
				if (surfaceinfo.surfaceholder == holder)
				{
					// Removed first, so refreshes during shutdown no longer release this thread.
					mSurfaceList.remove(surfacenum);
					
					surfaceinfo.thread.Quit();
					try
					{
						// join waits while the list lock is held, so SurfaceInfo_Refresh and the
						// other surface callbacks block until the thread has exited.
						surfaceinfo.thread.join();
					}
					catch (InterruptedException e)
					{
						TMTalMap.TraceLog("Exception on surfaceDestroy : [" + e.toString() + "]");
						e.printStackTrace();
					}
					break;
				}
			}
		}
	}

}
