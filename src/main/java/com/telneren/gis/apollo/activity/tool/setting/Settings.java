/*
 * Shows the settings menu as a list of seven entries built by onChangeLangType, with captions from
 * the display-language manager, and opens the matching settings activity when an entry is tapped.
 * The reset entry asks for confirmation first. On OK a progress dialog appears, Reset restores the
 * stored preferences and reapplies the language, and one second later a handler closes the dialog
 * and rebuilds the list in mode 1. The order of items in onChangeLangType must match the positions
 * handled by the click listener.
 */
package com.telneren.gis.apollo.activity.tool.setting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.OptionMenuActivity;
import com.telneren.gis.apollo.activity.TalMap;

import java.util.ArrayList;

/**
 * Setting menu activity class
 */
public class Settings extends OptionMenuActivity {
	ArrayList<SettingItem> mSettingItem;
	SettingMenuAdapter mSettingMenuAdapter = null;
	ProgressDialog mResetDialog;
	Handler mHandler;

	/**
	 * ITemClickListener setting menu アクティビティ
	 */
	AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent intent = null;
			// Positions follow the order in which items are added in onChangeLangType. Position 5
			// is the reset entry, which opens a dialog instead of an activity, so it returns
			// before startActivity.
			switch(position){
				case 0:
					// display setting
					intent = new Intent(Settings.this, SettingDisplay.class);
					break;
				case 1:
					// guidance setting
					intent = new Intent(Settings.this, SettingGuidance.class);
					break;
				case 2:
					// language setting
					intent = new Intent(Settings.this, settingLanguage.class);
					break;
				case 3:
					// GPS setting
					intent = new Intent(Settings.this, SettingGPS.class);
					break;
				case 4:
					// sound setting
					intent = new Intent(Settings.this, SettingAudio.class);
					break;
				case 5:
					resetApollo();
					return;
				case 6:
					// about setting
					intent = new Intent(Settings.this, SettingAbout.class);
					break;
				// Any position beyond 6 returns early, so startActivity is never reached with a
				// null intent.
				default:
					return;
			}
			startActivity(intent);
		}
	};

	/**
	 * Runs in two passes. With false it resets the settings at once and schedules itself with true
	 * after 1000 ms. With true it closes the progress dialog and rebuilds the menu in the language
	 * now stored.
	 */
	private void ResetProgressPopUp(boolean isExit) {
		if(!isExit)
		{
			Reset();
			mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {
				public void run() {
					ResetProgressPopUp(true);
				}
			}, 1000);
		}
		else
		{
			// mResetDialog is assigned in the OK handler of resetApollo just before the first
			// pass, so it is set by the time this delayed pass runs.
			mResetDialog.dismiss();
			// Mode 1 rebuilds the list without attaching the click listener again. The same
			// ListView keeps the listener set when onCreate ran with mode 0.
			onChangeLangType(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language, 1);
		}
	}

	private void resetApollo() {
		DisplayLangMan dlMan = TalMap.GetCtrlMan().GetDLMan();
		final AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setView(ApolloUtil.DialogCustomView(this,
				"g_reset_message", false, true));
		alert.setCustomTitle(ApolloUtil
				.DialogCustomTitle(this,
						getString(R.string.app_name), false));

		alert.setPositiveButton(dlMan.GetRString(this, "g_ok"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// The progress dialog is shown before the reset so that it stays up until
						// the delayed second pass dismisses it.
						mResetDialog = ProgressDialog.show(Settings.this,"","Please wait..");
						ResetProgressPopUp(false);
					}
				});

		alert.setNegativeButton(dlMan.GetRString(this, "g_cancel"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		AlertDialog dlg = alert.create();
		// Not cancelable, so the dialog closes only through its OK or Cancel button.
		dlg.setCancelable(false);
		dlg.show();

		// Typefaces are applied after show() so that getButton finds the dialog's buttons already
		// created.
		dlMan.SetButtonTypeFace(dlg.getButton(DialogInterface.BUTTON_POSITIVE), 0);
		dlMan.SetButtonTypeFace(dlg.getButton(DialogInterface.BUTTON_NEGATIVE), 0);
	}

	/**
	 * 設定をリセットする
	 */
	public void Reset() {
		TalMap.GetCtrlMan().GetTCMan().resetPreference(this);
		// Reapplies the language read back after the reset, so the activity's language matches the
		// restored preference.
		setLangType(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_setting);

		onChangeLangType(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language, 0);

	}

    @Override
    protected void onChangeLangType(int langType, int mode){
    	// 言語の取得
    	DisplayLangMan dman = TalMap.GetCtrlMan().GetDLMan();

		// リストにアイコンとテキストを設定
		if(mSettingItem != null){
			mSettingItem.clear();
		}
		mSettingItem = new ArrayList<SettingItem>();
		SettingItem item = new SettingItem(R.drawable.settings_icon_display, -1, dman.GetRString(this, "setting_display"), 0, null);
		mSettingItem.add(item);
		item = new SettingItem(R.drawable.settings_icon_guidance, -1, dman.GetRString(this, "setting_guidance"), 0, null);
		mSettingItem.add(item);
		item = new SettingItem(R.drawable.settings_icon_language, -1, dman.GetRString(this, "settingdisplay_language"), 0, null);
		mSettingItem.add(item);
		item = new SettingItem(R.drawable.settings_icon_gps, -1, dman.GetRString(this, "setting_gps"), 0, null);
		mSettingItem.add(item);
		item = new SettingItem(R.drawable.settings_icon_audio, -1, dman.GetRString(this, "setting_audio"), 0, null);
		mSettingItem.add(item);
		item = new SettingItem(R.drawable.settings_icon_reset, -1, dman.GetRString(this, "setting_reset"), 0, null);
		mSettingItem.add(item);
		item = new SettingItem(R.drawable.settings_icon_apollo, -1, dman.GetRString(this, "setting_about"), 0, null);
		mSettingItem.add(item);

		// アダプタ生成・設定
		mSettingMenuAdapter = new SettingMenuAdapter(this, mSettingItem);
		ListView listView = (ListView)findViewById(R.id.lvSettingList);
		listView.setAdapter(mSettingMenuAdapter);

		// クリックのリスナーを設定
		if (mode != 1) {
			// Only mode 0, the first build from onCreate, attaches the listener; the rebuild after
			// a reset passes 1.
			listView.setOnItemClickListener(mItemClickListener);
		}

    }

	@Override
	protected void setTitleBarText(String message){
		// The message argument is ignored; the title key is always settings_title.
		super.setTitleBarText("settings_title");
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// Items are looked up by the numeric ids noted beside each; on this screen only MyPlace is
		// disabled.
		menu.findItem(1).setEnabled(true);	// menu
		menu.findItem(4).setEnabled(false);	// MyPlace
		menu.findItem(0).setEnabled(true);	// Search
		menu.findItem(3).setEnabled(true);	// Exit

		return super.onPrepareOptionsMenu(menu);
	}
}
