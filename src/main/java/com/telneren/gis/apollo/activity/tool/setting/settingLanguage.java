/*
 * Shows two rows, the current display language and the voice guidance language, and lets the user
 * pick each one from a SettingList activity. onChangeLangType fills arLanguageChildItem with the
 * language names (index 0 Thai, 1 English). makeList reads the stored indices into that list to
 * build the rows, so it must run after onChangeLangType. The chosen index comes back through
 * onActivityResult to SetTextView, which replaces the row through resetListItem and writes the
 * index into the shared language object; onPause saves those preferences. A change of display
 * language also resets the map state and reloads the admin database on a background thread.
 */
package com.telneren.gis.apollo.activity.tool.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.SRPAdminMan;
import com.telneren.gis.apollo.activity.OptionMenuActivity;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.CurrentAdminState;
import com.telneren.gis.apollo.route.RPMan;

import java.util.ArrayList;

/**
 * Language setting activity class
 */
public class settingLanguage extends OptionMenuActivity {
	private SettingItem item;
	private ArrayList<SettingItem> listItem;
	private ArrayList<String> arLanguageChildItem;
	private SettingDetailAdapter listAdapter;
	/**
	 * Request codes passed to startActivityForResult. onActivityResult does not check them and
	 * routes the result by its Flag extra instead.
	 */
	static final int ACT_TEXTLANG = 0;
	static final int ACT_AUDIOLANG = 1;

	AdapterView.OnItemClickListener mItemClickLisener = new AdapterView.OnItemClickListener(){
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The Flag extra tells SettingList which language choice is being made and is expected
		// back in the result, where SetTextView uses it to route the value.
		Intent intent = new Intent(settingLanguage.this, SettingList.class);

		switch(position)
		{
			case 0: // text code
				intent.putExtra("Flag", "Display_Language");
				startActivityForResult(intent, ACT_TEXTLANG);
				break;
			case 1: // audio code
				intent.putExtra("Flag", "Audio_Language");
				startActivityForResult(intent, ACT_AUDIOLANG);
				break;
			default:
				break;
		}
	}
	};

	/**
	 * new activity setResult handler
	 * @param flg name of arriving activity parameter
	 * @param num index of the selected language
	 */
	public void SetTextView(String flg, int num)
	{
	// A result without a Flag extra changes nothing.
	if(flg == null)
	{
		return;
	}
	else if(flg.equals("Display_Language"))
	{
		// 変えた文字列を設定
		resetListItem(0, R.drawable.btn_drop, arLanguageChildItem.get(num), "g_display");

		// 値の格納
		if (TalMap.GetCtrlMan().GetTCMan().GetLanguage().language != num) {
			// Only an actual change of display language triggers the map reset and the database
			// reload below; choosing the same language only refreshes the row.
			TalMap.GetCtrlMan().GetTCMan().GetLanguage().language = num;

			if(TalMap.GetActInited() && RPMan.getInstance().isValidSearchResultList()
				&& TalMap.GetActState() != 5){
				TalMap.GetCtrlMan().ReSetMM(false);
			}
			else
			{
				TalMap.GetCtrlMan().ReSetMM(true);
			}

			// reload the admin DB for the new display language in the background
			Thread procChangDisplayLang = new Thread(){
				@Override
				public void run() {
					SRPAdminMan m_srpAdminMan = SRPAdminMan.getInstance();
					// Reloads the admin database for the new language off the UI thread, then
					// marks the language change in CurrentAdminState.
					m_srpAdminMan.reloadDB();
					CurrentAdminState.getInstance().setChangeLang(true);

					if(TalMap.GetActInited() && RPMan.getInstance().isValidSearchResultList())
					{
						TalMap.SetDBChange(true);
						// With a valid search result list, message 12 is posted to the map view's
						// handler, so the map reacts to the database change on the handler's
						// thread.
						TalMap.GetCtrlMan().GetTCMan().GetTalMapView().mRGHandler.obtainMessage( 12 , null).sendToTarget();
					}
				}
			};
			// Daemon, so this reload thread does not keep the JVM from exiting.
			procChangDisplayLang.setDaemon(true);
			procChangDisplayLang.start();
		}

	}
	else if(flg.equals("Audio_Language"))
	{
		// 変えた文字列を設定
		resetListItem(1, R.drawable.btn_drop, arLanguageChildItem.get(num), "settingaudio_voiceguidance");

		// 値の格納
		TalMap.GetCtrlMan().GetTCMan().GetLanguage().audio_language = num;
	}

	}

	protected void makeList()
	{
	DisplayLangMan dlMan = TalMap.GetCtrlMan().GetDLMan();
	//表示言語名をlistitemに入れる
	listItem = new ArrayList<SettingItem>();
	String lang = "";

	//disp
	lang = arLanguageChildItem.get(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language);
	// The stored index must be 0 or 1, the positions of the two names in arLanguageChildItem. For
	// example, language 1 shows the English name with the g_display caption.
	item = new SettingItem(-1, R.drawable.btn_drop, lang, 2, 	dlMan.GetRString(this, "g_display"));
	listItem.add(item);

	//audio
	lang = arLanguageChildItem.get(TalMap.GetCtrlMan().GetTCMan().GetLanguage().audio_language);
	item = new SettingItem(-1, R.drawable.btn_drop, lang, 2, 	dlMan.GetRString(this, "settingaudio_voiceguidance"));
	listItem.add(item);


	listAdapter = new SettingDetailAdapter(this, listItem);
	ListView Languagelist = (ListView)findViewById(R.id.displaylist);
	Languagelist.setAdapter(listAdapter);


	// Row positions 0 and 1 match the two cases in mItemClickLisener.
	Languagelist.setOnItemClickListener(mItemClickLisener);
	}

	/**
	 * Result handler of the language list activity
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
	if(resultCode == Activity.RESULT_OK)
	{
		String flag = data.getStringExtra("Flag");
		// Value defaults to 0, the Thai entry, if the result does not carry it.
		int num = data.getIntExtra("Value", 0);
		SetTextView(flag, num);
	}
	}

	/**
	 * Execute write process when paused
	 */
	protected void onPause() {
		//値の保存
		TalMap.GetCtrlMan().GetTCMan().SavePreference(this);

		// Preferences are saved on every pause, so choices made here are kept after leaving the
		// screen.
		super.onPause();
	}

	@Override
	protected void onChangeLangType(int langType, int mode){
		DisplayLangMan dlMan = TalMap.GetCtrlMan().GetDLMan();

		//「言語」を設定
		TextView caption = (TextView)findViewById(R.id.settingdisplay_caption);
		caption.setText(dlMan.GetRString(this, "settingdisplay_language"));
		dlMan.SetTypeFace(caption, 1);

	    //listitemの種類を入れる
	    if(arLanguageChildItem != null){
	    	arLanguageChildItem.clear();
	    }
		// The list is rebuilt on each language change so that the language names appear in the
		// current display language.
		arLanguageChildItem = new ArrayList<String>();
		//表示言語 タイ語
		arLanguageChildItem.add(dlMan.GetRString(this, "settingdisplay_language_thai"));
		//表示言語 英語
		arLanguageChildItem.add(dlMan.GetRString(this, "settingdisplay_language_english"));

		// Mode 1 rebuilds the rows at once. onCreate passes 0 and then calls makeList itself.
		if (1 == mode) {
			makeList();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.settingdisplay);

		onChangeLangType(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language, 0);

		makeList();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		menu.findItem(1).setEnabled(true);	// menu
		menu.findItem(4).setEnabled(false);	//MyPlace
		menu.findItem(0).setEnabled(false);	//Search
		menu.findItem(3).setEnabled(true);	//Exit

		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * setting renewal
	 * @param id position of the list item to replace
	 * @param resid drawable resource of the item
	 * @param text text shown for the item
	 * @param moji key of the item caption string
	 */
	public void resetListItem(int id, int resid, String text, String moji)
	{
	DisplayLangMan dlMan = TalMap.GetCtrlMan().GetDLMan();
	ListView Languagelist = (ListView)findViewById(R.id.displaylist);
	item = new SettingItem(-1, resid, text, 2, dlMan.GetRString(this, moji));
	// The row is swapped at the same position so that click positions stay valid, then a new
	// adapter is set so the list redraws.
	listItem.remove(id);
	listItem.add(id, item);
	listAdapter = new SettingDetailAdapter(this, listItem);
	Languagelist.setAdapter(listAdapter);
	}
}
