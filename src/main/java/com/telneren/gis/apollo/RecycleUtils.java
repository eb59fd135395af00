package com.telneren.gis.apollo;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Releases a view tree on destroy so its drawables and bitmaps can be collected.
 */
public class RecycleUtils {

	/**
	 * Walks the tree from root: every drawable is unbound from its view (callback, background and
	 * image cleared) and each ViewGroup other than an AdapterView loses its children. Bitmaps are
	 * not recycled here, because resource drawables share them with other views. A null root does
	 * nothing.
	 */
	public static void recursiveRecycle(View root) {
		if (root == null) return;

		Drawable background = root.getBackground();
		if (background != null) {
			// The drawable is unbound from this view before the view lets go of it.
			background.setCallback(null);
			root.setBackground(null);
		}

		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			int count = group.getChildCount();
			// Children are recycled before removeAllViews below, because after removal getChildAt
			// would find nothing to walk.
			for (int i = 0; i < count; i++) {
				recursiveRecycle(group.getChildAt(i));
			}
			// AdapterView does not support removeAllViews; its adapter owns the children.
			if (!(root instanceof AdapterView)) {
				group.removeAllViews();
			}
		}

		if (root instanceof ImageView) {
			ImageView imageView = (ImageView) root;
			Drawable image = imageView.getDrawable();
			if (image != null) {
				image.setCallback(null);
				imageView.setImageDrawable(null);
			}
		}
	}
}
