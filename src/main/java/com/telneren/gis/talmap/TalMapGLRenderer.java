/*
 * Runs on the GL thread and forwards GLSurfaceView callbacks to the view's TMTalMap: each frame
 * paints the map and clears the view's dirty flag, and a size change resizes the map under its
 * global mutex. Surface creation sets a value on the map's control manager. Every callback does
 * nothing while the view or its map is null.
 */
package com.telneren.gis.talmap;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class TalMapGLRenderer implements GLSurfaceView.Renderer {
	private static final String TAG = "TalMapRenderer";
	private TalMapGLView mView = null;
	
	public TalMapGLRenderer (TalMapGLView view) {
		mView = view;
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		if (mView != null && mView.mTalMap != null) {
			mView.mTalMap.PaintGL();
			// Clearing the flag after painting lets the next TalMapGLView.TryDirty call succeed
			// again.
			mView.SetDirty(false);
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		if (mView != null && mView.mTalMap != null) {
			mView.mTalMap.GlobalMutexLock();
			// Lock and unlock bracket the resize, so other holders of the map's global mutex never
			// see a half-applied size.
			mView.mTalMap.Resize(width, height);
			mView.mTalMap.GlobalMutexUnLock();
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if (mView != null && mView.mTalMap != null) {
			mView.mTalMap.GetCtrlMan().SetValue(1996488704, 1, 0);
		}
	}
}
