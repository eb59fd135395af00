/*
 * Hosts a TMTalMap in an OpenGL ES 1 GLSurfaceView. The constructor passes the display density to
 * the map, installs TalMapGLRenderer, draws only on request, and registers this view as the map's
 * event listener. Touch events are copied and queued to the GL thread, where DoTouchEvent turns
 * them into MouseDown/Move/Up or MultiTouch calls. The map asks for redraws through OnNeedUpdate,
 * which calls requestRender only while the window is visible and construction has finished. A
 * synchronized dirty flag is shared with the renderer, which clears it after each frame. Most
 * listener callbacks are empty.
 */
package com.telneren.gis.talmap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import java.util.concurrent.Semaphore;

public class TalMapGLView extends GLSurfaceView implements TMTalMap.EventListener {
	public final String TAG = "TalMapGLView";
	/**
	 * Read directly by TalMapGLRenderer on the GL thread, so replacing it with SetTalMap affects
	 * the next frame.
	 */
	protected TMTalMap mTalMap = null;
	private TalMapGLRenderer mRenderer = null;
	/**
	 * Replaced in the constructor by the display's densityDpi.
	 */
	private int mDPI = 96;
	/**
	 * Single permit, so Lock/Unlock let one thread at a time hold it.
	 */
	private final Semaphore semaphore = new Semaphore(1);
	/**
	 * Set last in the constructor, so callbacks fired while the listener is being registered do
	 * not call requestRender early.
	 */
	private boolean mCreated = false;
	/**
	 * Kept current by onWindowVisibilityChanged and checked in OnNeedUpdate.
	 */
	protected int mVisibility = View.VISIBLE;
	/**
	 * Starts true, so TryDirty fails until the renderer has drawn a frame.
	 */
	protected boolean mIsDirty = true;
	protected String mRootPath = "";
	// public member ----------------------------------------------------------
	public static TMTalMap CreateTalMap(String root) {
		return new TMTalMap(TMTalMap.DrawingMode.OPENGL, root);
	}

	public static void DebugLog(String s) {
		Log.i("TalMap",s);
	}

	public static void DestroyTalMap(TMTalMap map) {
		if (map != null)
			map.Destroy();
	}

	public static void ErrorLog(String s) {
		Log.e("TalMap",s);
	}

	/**
	 * map must be non-null, because GetCtrlMan is called on it unconditionally.
	 * setEGLContextClientVersion must come before setRenderer, as GLSurfaceView requires.
	 */
	public TalMapGLView(Activity activity, String rootPath, TMTalMap map) {
		super(activity);
		mRootPath = rootPath;
		setFocusable(true);
		mTalMap = map;

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		mDPI = dm.densityDpi;
		mTalMap.GetCtrlMan().SetValue(-1728053247, 1, mDPI);

		setEGLContextClientVersion(1);
		mRenderer = new TalMapGLRenderer(this);
		setRenderer(mRenderer);
		// Frames are drawn only after requestRender, so OnNeedUpdate is what drives repaints.
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		mTalMap.SetListener(this, false);
		mCreated = true;
	}
	
	// Multi-touch types: 0 = down, 1 = move, 2 = up
	public boolean DoTouchEvent(MotionEvent event) {
		int touchType = -1;
		// Only the first two pointers are forwarded, even when more are down. A multi-pointer
		// action not in the switch returns false.
		if (event.getPointerCount() > 1) {
			String sType = "MultiTouch : " + event.getAction();
			int ev = event.getAction();
			switch (ev) {
				case 5:
				case 261:
				touchType = 0;
					break;
				case 6:
				case 262:
				touchType = 2;
					break;
				case MotionEvent.ACTION_MOVE:
				touchType = 1;
					break;
				default:
					sType = "Unknown [" + event.getAction() + "]";
					break;
			}
			if (touchType != -1) {
				TMPoint[] points = new TMPoint[2];
				points[0] = new TMPoint((int)event.getX(0), (int)event.getY(0));
				points[1] = new TMPoint((int)event.getX(1), (int)event.getY(1));
				if (mTalMap != null)
					mTalMap.MultiTouch(touchType, points);
			} else
				return false;
		} else {
			// Coordinates are truncated to ints. Every action besides down, up and move returns
			// false without touching the map.
			String sType = "";
			int mX = (int)event.getX();
			int mY = (int)event.getY();
			int ev = event.getAction();
			switch (ev) {
				case MotionEvent.ACTION_DOWN:
					sType = "Down : " + (int)event.getX() + ","	+ (int)event.getY();
					if (mTalMap != null)
						mTalMap.MouseDown(1, 0, mX, mY);
					break;
				case MotionEvent.ACTION_UP:
					sType = "Up : " + (int)event.getX() + "," + (int)event.getY();
					if (mTalMap != null)
						mTalMap.MouseUp(1, 0, mX, mY);
					break;
				case MotionEvent.ACTION_MOVE:
					sType = "Move : " + (int)event.getX() + "," + (int)event.getY();
					if (mTalMap != null)
						mTalMap.MouseMove(1, 0, mX, mY);
					break;
				default:
					sType = "EType : " + event.getAction();
					return false;
			}
		}
		return true;
	}

	public TMTalMap GetTalMap() {
		return mTalMap;
	}

	/**
	 * Blocks until the permit is free. If the waiting thread is interrupted, it returns without
	 * having acquired the permit.
	 */
	public void Lock () {
		try {
			semaphore.acquire();
		} catch (InterruptedException e) {
		}
	}

	public void OnClick(TMObjectBase sender, int X, int Y, int Elapse) {
	}

	public void OnCreate(TMTalMap map) {
	}

	public void OnDblClick(TMObjectBase sender, int X, int Y, int Elapse ) {
	}

	public void OnLayerObject_Click(TMLayerObject sender, int X, int Y,	int Elapse) {
	}
	
	public void OnLayerObject_Create(TMLayerObject sender) {
	}
	
	public void OnLayerObject_Destroy(TMLayerObject sender) {
	}
	
	public void OnLayerObject_Modified(TMLayerObject sender, int Changed) {
	}
	
	public void OnLayerObject_MouseHover(TMLayerObject sender) {
	}
	
	public void OnLayerObject_MouseLeave(TMLayerObject sender) {
	}

	public void OnLayerObject_MouseMove(TMLayerObject sender, int X, int Y,	int Elapse) {
	}

	public void OnMouseDown(TMObjectBase sender, int X, int Y, int Elapse) {
	}

	public void OnMousePress(TMObjectBase sender, int X, int Y, int Elapse) {
	}

	public void OnMouseUp(TMObjectBase sender, int X, int Y, int Elapse) {
	}
	
	@Override
	public void OnNeedUpdate(int type, TMRect rect) {
		if (mVisibility == View.VISIBLE && mCreated)
			requestRender();
	}

	public void OnPOI_Click(TMPOIItem item, int X, int Y, int Elapse) {
	}
	
	public void OnPOI_Create(TMPOIItem item) {
	}
	
	public void OnPOI_DblClick(TMPOIItem item, int X, int Y, int Elapse	) {
	}
	
	public void OnPOI_Destroy(TMPOIItem item) {
	}
	
	public void OnPOI_Modified(TMPOIItem item, int Changed) {
	}
	
	public void OnPOI_MouseDown(TMPOIItem item, int X, int Y, int Elapse) {
	}
	
	public void OnPOI_MouseHover(TMPOIItem item) {
	}
	
	public void OnPOI_MouseLeave(TMPOIItem item) {
	}
	
	public void OnPOI_MouseUp(TMPOIItem item, int X, int Y, int Elapse) {
	}

	public void OnPOI_UIClick(TMPOIItem poi, int X, int Y,
			int Elapse, TMUIObj obj) {
	}
	
	public void OnPOI_UIDblClick(TMPOIItem poi, int X, int Y, int Elapse, TMUIObj obj) {
	}

	public void OnStateChange(TMObjectBase source, int type, int old_value,	int new_value) {
	}

	public boolean OnTimerEvent(TMObjectBase sender, int timerID) {
		return false;
	}

	public void OnUI_Click(TMUIObj obj, int X, int Y, int Elapse) {
	}
	
	public void OnUI_Create(TMUIObj obj) {
	}

	public void OnUI_DblClick(TMUIObj obj, int X, int Y, int Elapse) {
	}
	
	public void OnUI_Destroy(TMUIObj obj) {
	}

	public void OnUI_MouseDown(TMUIObj obj, int X, int Y, int Elapse) {
	}
	
	public void OnUI_MouseHover(TMUIObj obj) {
	}
	
	public void OnUI_MouseLeave(TMUIObj obj) {
	}
	
	public void OnUI_MouseMove(TMUIObj obj, int X, int Y, int Elapse) {
	}
	
	public void OnUI_MousePress(TMUIObj obj, int X, int Y, int Elapse) {
	}
	
	public void OnUI_MouseUp(TMUIObj obj, int X, int Y, int Elapse) {
	}
	
	public void OnUI_Move(TMUIObj obj, int Direction) {
	}
	
	public void OnUI_Object(TMUIObj obj, int ObjType, int X, int Y,	long Param1, long Param2) {
	}

	public void OnVehicleItem_Click(TMVehicleItem obj, int X, int Y, int Elapse) {
	}
	
	public void OnVehicleItem_MouseDown(TMVehicleItem obj, int X, int Y, int Elapse) {
	}

	public void OnVehicleItem_MouseUp(TMVehicleItem obj, int X, int Y, int Elapse) {
	}

	/**
	 * Returns the previous value. For example, with the flag true, SetDirty(false) returns true.
	 */
	public synchronized boolean SetDirty(boolean dirty) {
		boolean result = mIsDirty;
		mIsDirty = dirty;
		return result;
	}

	/**
	 * Registers this view on the new map; the previous map is not told to drop it here.
	 */
	public void SetTalMap(TMTalMap map) {
		mTalMap = map;
		if (mTalMap != null)
			mTalMap.SetListener(this, false);
	}

	/**
	 * Forwards to the map, and returns false when there is none.
	 */
	public boolean TalMapLC(int mode, Context context, String path, String user, String uName, String kPath, String kName) {
		if (mTalMap != null)
			return mTalMap.TalMapLC(mode, context, path, user, uName, kPath, kName);
		return false;
	}
	
	/**
	 * Succeeds only on the change from false to true. After the renderer calls SetDirty(false),
	 * the first TryDirty returns true and a second returns false until the next frame.
	 */
	public synchronized boolean TryDirty() {
		boolean result = false;
		if (mIsDirty == false) {
			mIsDirty = true;
			result = true;
		}
		return result;
	}

	/**
	 * Pairs with Lock and releases the single permit.
	 */
	public synchronized void Unlock () {
		semaphore.release();
	}

	// event handlers ---------------------------------------------------------
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.d(TAG, "OnDraw");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d(TAG, "OnKeyDown [" + keyCode + "]");
		if (mTalMap != null) {
			TMControlState state = mTalMap.GetCtrlMan().GetControlState();
			TMMapPos pos = null;
			int offScale = 100;
			switch(keyCode) {
			case KeyEvent.KEYCODE_DPAD_CENTER:
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				pos = state.GetLLCenter();
				state.SetLLCenter(pos.lon, pos.lat + offScale);
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				pos = state.GetLLCenter();
				state.SetLLCenter(pos.lon, pos.lat - offScale);
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				pos = state.GetLLCenter();
				state.SetLLCenter(pos.lon - offScale, pos.lat);
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				pos = state.GetLLCenter();
				state.SetLLCenter(pos.lon + offScale, pos.lat);
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN_LEFT:
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN_RIGHT:
				break;
			case KeyEvent.KEYCODE_DPAD_UP_RIGHT:
				break;
			case KeyEvent.KEYCODE_DPAD_UP_LEFT:
				break;
			case KeyEvent.KEYCODE_6:
				state.SetLevel(state.GetLevel() + 1);
				break;
			case KeyEvent.KEYCODE_5:
				state.SetLevel(state.GetLevel() - 1);
				break;
			default:
				break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// The copy is needed because the runnable runs later on the GL thread, after this handler
		// has returned. Every touch is reported as handled, even when DoTouchEvent would return
		// false.
		final MotionEvent e = MotionEvent.obtain(event);
		queueEvent(new Runnable() {
			public void run() {
				DoTouchEvent(e);
			}
		});
		return true;
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		// Stored before super is called, so later OnNeedUpdate calls see the new visibility.
		mVisibility = visibility;
		super.onWindowVisibilityChanged(visibility);
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
	}
}
