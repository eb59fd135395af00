/*
 * An ImageView that shows one map engine object, held in a static field and shared by every
 * instance; the first view built creates it, and later views reuse it until DestroyTalMap clears
 * it. The view draws the map in onDraw, passes size changes to Resize, and moves the map centre on
 * D-pad keys. Touch events are copied and queued on a Handler, then replayed through DoTouchEvent
 * as single-pointer mouse calls or two-point MultiTouch calls. The view registers itself as the
 * engine's listener, so OnNeedUpdate from the engine triggers a repaint while the window is
 * visible.
 */
package com.telneren.gis.talmap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class TalMapView22 extends ImageView implements TMTalMap.EventListener
{
	public static final String TAG = "TalMapView";
	
	/**
	 * Static, so every view and GetTalMap see the same engine; a null value means the next
	 * constructor call creates a new one.
	 */
	public static TMTalMap mTalMap = null;
	private static int		mDPI = 96;
	
	/**
	 * Updated by onWindowVisibilityChanged and read by OnNeedUpdate, so repaints are only posted
	 * while the window is visible.
	 */
	protected int mVisibility = View.INVISIBLE;
	
	protected String	mRootPath;
	
	public TalMapView22(Activity context, String rootpath) 
	{
		super(context);
				
		boolean bcreate;
		
		this.setFocusable(true);
		
		bcreate = false;
		// Only the creating instance sets mRootPath, so views built while an engine already exists
		// keep it null.
		if(mTalMap == null)
		{
			mTalMap = new TMTalMap(TMTalMap.DrawingMode.GDI, rootpath);
			mRootPath = mTalMap.GetCtrlMan().GetDefaultPath();
			bcreate = true;
		}
		
		DisplayMetrics dm = new DisplayMetrics();
		
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		mDPI = dm.densityDpi;
		
		// The screen density is handed to the control manager under a fixed key so the engine can
		// scale to this display.
		mTalMap.GetCtrlMan().SetValue(-1728053247, 1, mDPI);
		
		// bcreate tells the engine whether this call follows a fresh creation or attaches to an
		// existing engine.
		mTalMap.SetListener(this, bcreate);
		
		// 480px 기준으로 짧은 변에 맞춰 배율 설정
		if(dm.heightPixels > dm.widthPixels)
			mTalMap.GetCtrlMan().GetControlState().SetZoomScale((double)dm.widthPixels/(double)480);
		else
			mTalMap.GetCtrlMan().GetControlState().SetZoomScale((double)dm.heightPixels/(double)480);
	}
	
	
	/**
	 * The clip rectangle limits painting to the dirty area requested through postInvalidate in
	 * OnNeedUpdate.
	 */
	@Override
	protected void onDraw(Canvas canvas) 
	{
		Rect rt = new Rect();
		
		canvas.getClipBounds(rt);
		
		TMNative.DebugLog(TAG, "OnDraw : "+rt.left+", "+rt.top+", "+rt.right+", "+rt.bottom);
		
		mTalMap.Paint(this, canvas, rt);
	}
	
	public static TMTalMap GetTalMap()
	{
		return mTalMap;
	}
	
	public void DestroyTalMap()
	{
		// Clearing the static field lets a later constructor create a fresh engine; until then,
		// anything that reads mTalMap gets null.
		if(mTalMap != null)
		{
			mTalMap.Destroy();
			
			mTalMap = null;
		}
	}
	
	/**
	 * Returns false when no engine exists; otherwise the engine's own result is returned.
	 */
	public boolean TalMapLC(int lcid, Context ctxt, String key1, String key2, String key3, String key4, String companyName)
	{
		if(mTalMap != null)
			return mTalMap.TalMapLC(lcid, ctxt, key1, key2, key3, key4, companyName);
		else
			return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		TMNative.DebugLog(TAG, "OnKeyDown ["+keyCode+"]");
		
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_UP:
		{
			// Each arrow press shifts the centre by 100 map units, e.g. a latitude of 5000 becomes
			// 4900 on DOWN. The event still goes to super, whose result is returned.
			TMControlState ctrl = mTalMap.GetCtrlMan().GetControlState();
			TMMapPos pos = ctrl.GetLLCenter();
			
			int lon = pos.lon;
			int lat = pos.lat;
			
			int disp = 100;
			
			switch(keyCode)
			{
			case KeyEvent.KEYCODE_DPAD_DOWN:
			{
				lat -= disp;
				break;
			}
			case KeyEvent.KEYCODE_DPAD_LEFT:
			{
				lon -= disp;
				break;
			}
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			{
				lon += disp;
				break;
			}
			case KeyEvent.KEYCODE_DPAD_UP:
			{
				lat += disp;
				break;
			}
			}
			
			ctrl.SetLLCenter(lon, lat);
			
			break;
		}
		}
		
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onAttachedToWindow() 
	{
		super.onAttachedToWindow();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) 
	{
		mVisibility = visibility;
	}



	/**
	 * super runs first, then the engine is resized to the new pixel size.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) 
	{
		super.onSizeChanged(w, h, oldw, oldh);
		
		TMNative.DebugLog(TAG, "OnSizeChanged : W["+w+"], H["+h+"]");
		
		mTalMap.Resize(w, h);	
	}
	
	public static void DebugLog(String msg)
	{
		Log.i("TalMap", msg);
	}

	public static void ErrorLog(String msg)
	{
		Log.e("TalMap", msg);
	}
	
	/**
	 * Called from the Handler, not directly from onTouchEvent. Returns false for actions it does
	 * not map, and true otherwise.
	 */
	public boolean DoTouchEvent(MotionEvent event)
	{
		if(event.getPointerCount() > 1)
		{
			// getAction() is compared unmasked, so ACTION_POINTER_DOWN/UP match only pointer index
			// 0 and the _2_ forms only index 1. Events from any further finger fall to default and
			// return false.
			int ret = -1;
			
			// 0: 시작, 1: 이동, 2: 종료
			switch(event.getAction())
			{
			case MotionEvent.ACTION_POINTER_2_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				ret = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				ret = 1;
				break;
			case MotionEvent.ACTION_POINTER_2_UP:
			case MotionEvent.ACTION_POINTER_UP:
				ret = 2;
				break;	
			default:
				break;
			}
			
			if(ret == -1)
				return false;
			
			// Only the first two pointers are sent; with three fingers down, the third is ignored.
			TMPoint[] pt = new TMPoint[2];
			
			pt[0] = new TMPoint((int)event.getX(0), (int)event.getY(0));
			pt[1] = new TMPoint((int)event.getX(1), (int)event.getY(1));
			
			mTalMap.MultiTouch(ret, pt);
		}
		else
		{
			switch(event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				// Single-pointer input is sent as mouse calls with the values 1 and 0 ahead of the
				// coordinates.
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
	 * Created with the no-argument Handler constructor, so messages run on the looper of the
	 * thread that built the view. Message code 1 carries a copied MotionEvent.
	 */
	private Handler mMsgHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			switch(msg.what)
			{
			case 1:
				DoTouchEvent((MotionEvent)msg.obj);
				break;
			default:
				super.handleMessage(msg);
			}
		}
	};
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		Message _msg = Message.obtain();
		_msg.what = 1;
		_msg.arg1 = 0;
		_msg.arg2 = 0;
		// The event is copied because the framework may reuse the original once this call returns,
		// before the queued message runs.
		_msg.obj = MotionEvent.obtain(event);
		
		// 비동기적으로 처리.
		mMsgHandler.sendMessage(_msg);
				
		// Returning true for every action keeps the rest of the gesture coming to this view.
		return true;
	}
	
	/**
	 * This callback and the other empty listener methods below ignore their events; OnTimerEvent
	 * always returns false.
	 */
	@Override
	public void OnUI_Object(TMUIObj pObj, int eventid, int x, int y,
			long wparam, long lparam) 
	{
		
	}
	
	@Override
	public void OnUI_MouseDown(TMUIObj pObj, int xo, int yo, int nFlags) 
	{
		
	}
	
	@Override
	public void OnUI_MouseUp(TMUIObj pObj, int xo, int yo, int nFlags) 
	{
		
	}
	
	@Override
	public void OnUI_MouseMove(TMUIObj pObj, int xo, int yo, int nFlags) 
	{
		
	}
	
	@Override
	public void OnUI_MousePress(TMUIObj pObj, int xo, int yo, int nFlags) 
	{
		
	}
	
	@Override
	public void OnUI_Move(TMUIObj pObj, int attr) 
	{
		
	}
	
	@Override
	public void OnUI_Click(TMUIObj pObj, int xo, int yo, int nFlags) 
	{
		
	}
	
	@Override
	public void OnUI_DblClick(TMUIObj pObj, int xo, int yo, int nFlags) 
	{
		
	}
	
	@Override
	public void OnUI_Create(TMUIObj pObj) 
	{
		
	}
	
	@Override
	public void OnUI_Destroy(TMUIObj pObj) 
	{
		
	}
	
	@Override
	public void OnUI_MouseHover(TMUIObj pObj)
	{
		
	}
	
	@Override
	public void OnUI_MouseLeave(TMUIObj pObj) 
	{
		
	}
	
	@Override
	public void OnVehicleItem_MouseDown(TMVehicleItem pItem, int x, int y,
			int nFlags) 
	{
		
	}
	
	@Override
	public void OnVehicleItem_MouseUp(TMVehicleItem pItem, int x, int y,
			int nFlags) 
	{
		
	}
	
	@Override
	public void OnVehicleItem_Click(TMVehicleItem pItem, int x, int y,
			int nFlags) 
	{
		
	}
	
	@Override
	public void OnPOI_Click(TMPOIItem pItem, int x, int y, int nFlags) 
	{
		
	}

	@Override
	public void OnPOI_UIClick(TMPOIItem pItem, int x, int y, int nFlags,
			TMUIObj p) 
	{
		
	}
	
	@Override
	public void OnPOI_DblClick(TMPOIItem pItem, int x, int y, int nFlags) 
	{
		
	}
	
	@Override
	public void OnPOI_UIDblClick(TMPOIItem pItem, int x, int y, int nFlags,
			TMUIObj pUI) 
	{
		
	}
	
	@Override
	public void OnPOI_MouseDown(TMPOIItem pItem, int x, int y, int nFlags) 
	{
		
	}
	
	@Override
	public void OnPOI_MouseUp(TMPOIItem pItem, int x, int y, int nFlags) 
	{
		
	}
	
	@Override
	public void OnPOI_MouseHover(TMPOIItem pItem) 
	{
		
	}
	
	@Override
	public void OnPOI_MouseLeave(TMPOIItem pItem) 
	{
		
	}
	
	@Override
	public void OnLayerObject_Click(TMLayerObject pObj, int x, int y,
			int nFlags) 
	{
		
	}
	
	@Override
	public void OnLayerObject_MouseHover(TMLayerObject pObj) 
	{
		
	}
	
	@Override
	public void OnLayerObject_MouseLeave(TMLayerObject pObj) 
	{
		
	}
	
	@Override
	public void OnLayerObject_MouseMove(TMLayerObject pObj, int x, int y,
			int nFlags) 
	{
		
	}
	
	@Override
	public void OnPOI_Create(TMPOIItem pItem) 
	{
		
	}
	
	@Override
	public void OnPOI_Modified(TMPOIItem pItem, int attr) 
	{
		
	}
	
	@Override
	public void OnPOI_Destroy(TMPOIItem pItem) 
	{
		
	}
	
	@Override
	public void OnLayerObject_Create(TMLayerObject pObj) 
	{
		
	}
	
	@Override
	public void OnLayerObject_Modified(TMLayerObject pObj, int attr) 
	{
		
	}
	
	@Override
	public void OnLayerObject_Destroy(TMLayerObject pObj) 
	{
		
	}
	
	@Override
	public void OnMouseDown(TMObjectBase pObj, int x, int y, int nFlags) 
	{
		
	}
	
	@Override
	public void OnMouseUp(TMObjectBase pObj, int x, int y, int nFlags) 
	{
		
	}
	
	@Override
	public void OnClick(TMObjectBase pObj, int x, int y, int nFlags) 
	{
		
	}
	
	@Override
	public void OnDblClick(TMObjectBase pObj, int x, int y, int nFlags) 
	{
		
	}
	
	@Override
	public void OnMousePress(TMObjectBase pObj, int x, int y, int nFlags) 
	{
		
	}
	
	@Override
	public boolean OnTimerEvent(TMObjectBase pObj, int wparam) 
	{
		return false;
	}
	
	@Override
	public void OnStateChange(TMObjectBase pObj, int nState, int p1, int p2) 
	{
		
	}
	
	@Override
	public void OnNeedUpdate(int mode, TMRect prt) 
	{
		// postInvalidate can be called from any thread, so the engine may request updates off the
		// UI thread. A null rectangle repaints the whole view.
		if(mVisibility == View.VISIBLE)
		{
			if(prt == null)
				this.postInvalidate();
			else
				this.postInvalidate(prt.left, prt.top, prt.right, prt.bottom);
		}
	}
	
	@Override
	public void OnCreate(TMTalMap pTalMap) 
	{
		pTalMap.GetCtrlMan();
	}
}
