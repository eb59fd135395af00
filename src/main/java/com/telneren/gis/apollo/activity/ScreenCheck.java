/*
 * Names the day's log file after the current date, then hands off at once to ScreenCheck2 in a
 * cleared task and finishes.
 */
package com.telneren.gis.apollo.activity;

import android.content.Intent;
import android.os.Bundle;

import com.b.a.a_2;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenCheck extends EkActivity {
	
	//----------------------------------------
	// Inherited Methods
	//----------------------------------------
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This runs before super.onCreate, so the log file name is set before any other startup
		// step.
		startLog();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen2);
		
		Intent intent = new Intent(this,ScreenCheck2.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		a_2.a(this);
	}	
	
	public void startLog() {
		// The format is year-month-day, so each day gets its own log file name.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date currentTime = new Date();
		String str = formatter.format(currentTime);
		
		ApolloUtil.setLogFileName(str);
	}
		
}
