/*
 * Builds the options menu through an OptionMenuMan that is created on the first
 * onCreateOptionsMenu. Each time the menu is prepared, it enables or disables items by license
 * state. It also installs an inflater factory that recolors icon menu item views, and refreshes
 * menu icons when the language changes.
 */
package com.telneren.gis.apollo.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.RecycleUtils;
import com.telneren.gis.apollo.TalMapViewApollo;
import com.telneren.gis.apollo.optionmenu.OptionMenuMan;

public class  OptionMenuActivity extends EkActivity {

	private OptionMenuMan optMenuMan = null;

	/**
	 * optMenuMan stays null until the menu is first created, which is why the language hook and
	 * setEnableOptionMenu check for null.
	 */
	private void newOptionMenuMan() 	{
		if (optMenuMan == null)
			optMenuMan = new OptionMenuMan(this);
	}

	@Override
	protected void onChangeIconLangType(int newLangType, int calltype) {
		if (optMenuMan != null)
			optMenuMan.ChangeMenuIcon();
		
		super.onChangeIconLangType(newLangType, calltype);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		RecycleUtils.recursiveRecycle(this.getWindow().getDecorView());
		System.gc();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		newOptionMenuMan();
		optMenuMan.createMenu(menu); 	
		setOptionMenuBG();
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		optMenuMan.itemSelected(item);
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * isLicense is called before the static ApolloUtil.mLicense flag is read, and its return value
	 * is ignored. Without a license, items 0, 1, 2, 3 and 5 are disabled. With one, item 2 is
	 * enabled only while TalMapViewApollo.mTalMap is non-null. Item 4 is always enabled. findItem
	 * results are used unchecked, so the menu must contain these ids.
	 */
	@Override 
	public boolean onPrepareOptionsMenu (Menu menu) {
		ApolloUtil.isLicense(this);
		
		if (!ApolloUtil.mLicense) {
			menu.findItem(2).setEnabled(false); 
			menu.findItem(5).setEnabled(false); 
			menu.findItem(1).setEnabled(false); 
			menu.findItem(3).setEnabled(false); 
			menu.findItem(0).setEnabled(false); 
		}
		else {
			if (TalMapViewApollo.mTalMap != null)
				menu.findItem(2).setEnabled(true); 
			else
				menu.findItem(2).setEnabled(false); 
		}
		menu.findItem(4).setEnabled(true); 
		return super.onPrepareOptionsMenu(menu);
	}
	
	protected void setEnableOptionMenu(boolean bSet) {
		if (optMenuMan != null)
			optMenuMan.setEnabledAllItem(bSet);
	}
	
	/**
	 * The factory intercepts only the internal icon menu item view class and returns null for
	 * every other name, or when creation throws, so the inflater falls back to its normal
	 * creation.
	 */
	protected void setOptionMenuBG() {
		getLayoutInflater().setFactory(new LayoutInflater.Factory() {
		@Override
			public View onCreateView(String name, Context context, AttributeSet attrs) {
				if(name.equalsIgnoreCase(
						"com.android.internal.view.menu.IconMenuItemView")){
					try {
						LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						final View view = li.createView(name, null, attrs);
						
						// The background change is posted to the current thread's looper, so it
						// runs after this inflation call has returned the view.
						new Handler().post(new Runnable() {
							public void run() {
							
								view.setBackgroundResource(R.drawable.optionmenu_bg_color);
							}
						});
						return view;
					} catch(InflateException e) {
						
					} catch (ClassNotFoundException e) {

					}
				}
				return null;
			}
		});
	}
}
