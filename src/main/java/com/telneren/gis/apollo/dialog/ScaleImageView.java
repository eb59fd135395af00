/*
 * An ImageView that takes the width offered by its parent and derives its height from the
 * drawable's aspect ratio; with no drawable it measures like a plain ImageView.
 */
package com.telneren.gis.apollo.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ScaleImageView extends ImageView{

	public ScaleImageView(Context context) {
		super(context);
	}
	
	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	// keep the drawable's aspect ratio at the given width
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable drawable = getDrawable();
		if (drawable != null){
			// The size is used whatever the spec's mode, and the height spec is ignored.
			int width = View.MeasureSpec.getSize(widthMeasureSpec);
			// For example, width 300 and a 200x100 drawable give 300*100/200 = 150; multiplying
			// first keeps integer division from truncating the ratio.
			int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
			setMeasuredDimension(width, height);
		} else{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

}
