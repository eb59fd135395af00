/*
 * Variant of TalMapSurface whose render threads have the engine paint straight onto the Surface,
 * with no intermediate bitmap. surfaceCreated starts a TalMapSurfaceThread2, which clears
 * use_bitmap so the inherited Resize records only the size. The inherited Release, Wait and Quit
 * still drive its loop.
 */
package com.telneren.gis.talmap;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

public class TalMapSurface2 extends TalMapSurface
{
	public TalMapSurface2(Activity activity, String rootpath, TMTalMap talmap)
	{
		super(activity, rootpath, talmap);
		TAG = "TalMapSurface2";
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		synchronized (mSurfaceList)
		{
			Log.i("TalMapSurface", "Create Surface ");
	
			// Applied to each created holder, as the base constructor does for its own holder.
			holder.setFormat(PixelFormat.RGB_565);
	
			TalMapSurface.SurfaceInfo surfaceinfo = null;
	
			TalMapSurfaceThread2 thread2 = new TalMapSurfaceThread2(holder, this, mSurfaceList.size());
	
			// Add SurfaceInfo to list, and start thread
			surfaceinfo = new TalMapSurface.SurfaceInfo(holder, thread2);
			mSurfaceList.add(surfaceinfo);
				
			thread2.start();
		}
	}

	// Render thread that paints directly onto the surface, without a bitmap
	class TalMapSurfaceThread2 extends TalMapSurface.TalMapSurfaceThread
	{
		private TalMapSurface2 customview;

		public TalMapSurfaceThread2(SurfaceHolder holder, TalMapSurface2 wnd, int surfaceindex)
		{
			super(holder, wnd, surfaceindex);
			customview = wnd;
			use_bitmap = false;
		}

		/**
		 * Private, so it hides the base DrawMap rather than overriding it; being synchronized, it
		 * uses the same monitor as Resize and Quit.
		 */
		private synchronized void DrawMap()
		{
			if (ValidTalMap() == false) return;

			Surface surface = surfaceholder.getSurface();
			if (surface == null || surface.isValid() == false)
				return;
			
			Rect rect = new Rect(0, 0, dp_size.cx, dp_size.cy);
			// Uses the Paint overload that draws directly onto the surface.
			int rev = mTalMap.Paint(customview, surface, rect);
			if (rev < 0) DebugLog("Paint Error : " + rev);
		}

		/**
		 * Overridden so the loop calls this class's private DrawMap; the inherited run would call
		 * the base bitmap version.
		 */
		@Override
		public void run()
		{
			setPriority(Thread.MAX_PRIORITY);
			while (running)
			{
				if (dp_size.cx > 0 && dp_size.cy > 0)
					DrawMap();

				if (running) Wait();
			}
		}
	}
}
