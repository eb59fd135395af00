/*
 * Shows one image fit-centered on a black full-screen layout. For "cdg" it decodes bytes fetched
 * through the archive manager; for "photo" it decodes a file at reduced size. Any other type
 * leaves the view empty.
 */
package com.telneren.gis.apollo.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.ByteArrayInputStream;

public class TelnerenImageView extends EkActivity {    

	private LinearLayout mLinearLayout;    

	@Override    
	protected void onCreate(Bundle icicle) {    
		super.onCreate( icicle );    
		mLinearLayout = new LinearLayout(this);       
		mLinearLayout.setBackgroundColor(Color.BLACK);    

		ImageView imgView = new ImageView(this);

		// The "image_type" extra must be present, since the result is dereferenced without a null
		// check.
		if (getIntent().getStringExtra("image_type").equals("cdg")) {
			String imgpath = getIntent().getStringExtra("imgpath");
			String binpath = getIntent().getStringExtra("binpath");

			ByteArrayInputStream bais = TalMap.GetCtrlMan().GetArchiveMan().GetData(
					1, imgpath, binpath);
			// A null stream leaves the image view empty.
			if (bais != null) {
				Drawable d = Drawable.createFromStream(bais, "JPGIMG");
				imgView.setImageDrawable(d);
			}
		}
		else if (getIntent().getStringExtra("image_type").equals("photo")) {
			String imgpath = getIntent().getStringExtra("imgpath");

			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 8 divides width and height by 8, so a 4000x3000 photo decodes as
			// 500x375 and uses 1/64 of the pixel memory.
			options.inSampleSize = 8;
			Bitmap bm = BitmapFactory.decodeFile(imgpath, options);

			if (bm != null) {
				imgView.setImageBitmap(bm);
			}
		}
		
		imgView.setAdjustViewBounds(true);
		imgView.setLayoutParams(new Gallery.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));    
		imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);   
        
		mLinearLayout.addView(imgView);    
		setContentView(mLinearLayout);    
	}    
}
