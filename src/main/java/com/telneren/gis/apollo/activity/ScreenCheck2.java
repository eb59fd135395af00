/*
 * Sets the first-splash flag, shows the splash layout, and forwards to MainMenu in a cleared task,
 * finishing right away.
 */
package com.telneren.gis.apollo.activity;

import android.content.Intent;
import android.os.Bundle;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.R;

public class ScreenCheck2 extends EkActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen);
		
		ApolloUtil.FIRST_SPLASH_SCREEEN = true;
		
		Intent intent = new Intent(this,MainMenu.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}

}
