/*
 * Forwards a notification's extras to MainMenu with NEW_TASK and CLEAR_TOP, adds noticall set to
 * true, removes the extras from its own intent and finishes without showing any UI.
 */
package com.telneren.gis.apollo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

public class NotifyIntent extends Activity 
{

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		Intent mainmenu = new Intent();
		mainmenu.setClass(this, MainMenu.class);
		mainmenu.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Both int extras fall back to the same constant when absent.
		mainmenu.putExtra("n_type", getIntent().getIntExtra("n_type", -1431655774));
		mainmenu.putExtra("n_id", getIntent().getIntExtra("n_id", -1431655774));
		mainmenu.putExtra("noticall", true);
		mainmenu.putExtra("notiitem", (Parcelable) getIntent().getParcelableExtra("notiitem"));
		
		this.startActivity(mainmenu);	
		
		// These removals change only this activity's intent; the intent already passed to
		// startActivity is a separate object and keeps its extras.
		this.getIntent().removeExtra("n_id");
		this.getIntent().removeExtra("notiitem");
		this.getIntent().removeExtra("n_type");
		this.getIntent().removeExtra("noticall");
		
		finish();
	}
}
