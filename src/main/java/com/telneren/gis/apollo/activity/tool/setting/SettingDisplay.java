/*
 * Shows a list of twelve map display settings and keeps each row in step with the shared display
 * settings reached through TalMap.GetCtrlMan().GetTCMan().GetDisplay(). onCreate fills the
 * localized label lists through onChangeLangType and then builds the rows in makeList. The row
 * order must match the ACT_ constants, because a row's position is used as its index. Tapping an
 * on/off row flips its 0/1 value in place. Tapping a choice row opens SettingList, and the pick
 * comes back through onActivityResult to SetTextView, which updates both the row and the stored
 * value. The settings are saved in onPause.
 */
package com.telneren.gis.apollo.activity.tool.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.TalMapViewApollo;
import com.telneren.gis.apollo.activity.OptionMenuActivity;
import com.telneren.gis.apollo.activity.TalMap;

import java.util.ArrayList;

public class SettingDisplay extends OptionMenuActivity {
	// A constant which indicates each list position.
	static final int ACT_CARICON = 0;
	static final int ACT_ORIENTATION = 1;
	static final int ACT_DISPLAY = 2;
	static final int ACT_MAPCOLOR = 3;
	static final int ACT_POINAME = 4;
	static final int ACT_FONTSIZE = 5;
	static final int ACT_SCALSE = 6;
	static final int ACT_TEXTGUIDE = 7;
	static final int ACT_MYPOINT = 8;
	static final int ACT_TRAFFIC = 9;
	static final int ACT_WEATHER = 10;
	static final int ACT_POIWARNING = 11;
			
	
	/**
	 * Rows shown by the list view. Index i holds the row for the ACT_ constant of value i, and
	 * resetListItem replaces entries in place, so the size stays at twelve once makeList has run.
	 */
	private ArrayList<SettingItem> listItem;
	private SettingDetailAdapter listAdapter;
	/**
	 * Holds the last row built by makeList or resetListItem. It is overwritten on every build and
	 * carries no state between calls.
	 */
	private SettingItem item;

	/**
	 * Localized labels indexed by the stored setting value, so an orientation of 1 shows the
	 * second entry. onChangeLangType refills these lists, and they must be filled before makeList
	 * or SetTextView index into them.
	 */
	private ArrayList<String> arOrientationChildItem;
	private ArrayList<String> arDisplayChildItem;
	private ArrayList<String> arMapColorChildItem;
	/**
	 * Index 0 holds the g_on label and index 1 the g_off label, so a stored 0 reads as on and a
	 * stored 1 as off.
	 */
	private ArrayList<String> arOnOffChildItem;
	private ArrayList<String> arTextGuidanceChildItem;
	private ArrayList<String> arFontSizeChildItem;
	
	// ImageView resource id.
	private int aIcon;
	
	/**
	 * Uses the clicked position as the ACT_ constant. Choice rows launch SettingList with a Flag
	 * extra naming the setting and with the position as the request code. On/off rows are handled
	 * here without leaving the screen.
	 */
	AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			Intent intent = new Intent(SettingDisplay.this, SettingList.class);
			switch(position)
			{
				case ACT_CARICON:
				{
					intent.putExtra("Flag", "Caricon");
					startActivityForResult(intent, ACT_CARICON);
				}
					break;
				case ACT_ORIENTATION:
				{
					intent.putExtra("Flag", "Orientation");
					startActivityForResult(intent, ACT_ORIENTATION);
				}
					break;
				case ACT_DISPLAY:
				{
					intent.putExtra("Flag", "Display");
					startActivityForResult(intent, ACT_DISPLAY);
				}
					break;
					
				case ACT_MAPCOLOR:
				{
					intent.putExtra("Flag", "Mapcolor");
					startActivityForResult(intent, ACT_MAPCOLOR);
				}
					break;
				case ACT_POINAME:
				{
					// Flips the stored value between 0 and 1 and picks the icon for the new value,
					// matching makeList, where 0 shows btn_check_select. Starting from 0, the
					// value becomes 1, the icon becomes btn_check_normal and the label becomes
					// arOnOffChildItem.get(1), the g_off text.
					if (TalMap.GetCtrlMan().GetTCMan().GetDisplay().poiname == 0)
					{
						aIcon = R.drawable.btn_check_normal;
						TalMap.GetCtrlMan().GetTCMan().GetDisplay().poiname = 1;
					}
					else
					{
						aIcon = R.drawable.btn_check_select;
						TalMap.GetCtrlMan().GetTCMan().GetDisplay().poiname = 0;
					}

					// The label is read after the flip, so it reflects the new value rather than
					// the old one.
					resetListItem(ACT_POINAME, aIcon, 
						arOnOffChildItem.get(TalMap.GetCtrlMan().GetTCMan().GetDisplay().poiname), "settingdisplay_poiname");
				}
					break;
				case ACT_FONTSIZE:
				{
					intent.putExtra("Flag", "Fontsize");
					startActivityForResult(intent, ACT_FONTSIZE);
				}
					break;
				case ACT_SCALSE:
				{
					// Same flip as the POI name row, applied to the scale flag.
					if (TalMap.GetCtrlMan().GetTCMan().GetDisplay().scale == 0)
					{
						aIcon = R.drawable.btn_check_normal;
						TalMap.GetCtrlMan().GetTCMan().GetDisplay().scale = 1;
					}
					else
					{
						aIcon = R.drawable.btn_check_select;
						TalMap.GetCtrlMan().GetTCMan().GetDisplay().scale = 0;
					}

					resetListItem(ACT_SCALSE, aIcon, 
						arOnOffChildItem.get(TalMap.GetCtrlMan().GetTCMan().GetDisplay().scale), "settingdisplay_scale");
				}
					break;
				case ACT_TEXTGUIDE:
				{
					intent.putExtra("Flag", "TextGuide");
					startActivityForResult(intent, ACT_TEXTGUIDE);
				}
					break;
				case ACT_MYPOINT:
				{
					// Same flip for the mypoint flag.
					if (TalMap.GetCtrlMan().GetTCMan().GetDisplay().mypoint == 0)
					{
						aIcon = R.drawable.btn_check_normal;
						TalMap.GetCtrlMan().GetTCMan().GetDisplay().mypoint = 1;
					}
					else
					{
						aIcon = R.drawable.btn_check_select;
						TalMap.GetCtrlMan().GetTCMan().GetDisplay().mypoint = 0;
					}

					resetListItem(ACT_MYPOINT, aIcon, 
						arOnOffChildItem.get(TalMap.GetCtrlMan().GetTCMan().GetDisplay().mypoint), "settingdisplay_mypoint");	
				}
					break;
				case ACT_TRAFFIC:
				{
					// Besides flipping the flag, turning traffic on (value 0) starts the TMC
					// thread, and turning it off stops it. While TalMapViewApollo.mTalMap is null,
					// the thread calls are skipped and only the flag changes.
					if (TalMap.GetCtrlMan().GetTCMan().GetDisplay().traffic == 0)
					{
						aIcon = R.drawable.btn_check_normal;
						TalMap.GetCtrlMan().GetTCMan().GetDisplay().traffic = 1;
						if (TalMapViewApollo.mTalMap != null)
						{
							TalMapViewApollo.StopTMCThread();
						}
						
					}
					else
					{
						aIcon = R.drawable.btn_check_select;
						TalMap.GetCtrlMan().GetTCMan().GetDisplay().traffic = 0;
						if (TalMapViewApollo.mTalMap != null)
						{
							TalMapViewApollo.StartTMCThread();
						}
					}

					resetListItem(ACT_TRAFFIC, aIcon, 
						arOnOffChildItem.get(TalMap.GetCtrlMan().GetTCMan().GetDisplay().traffic), "settingdisplay_traffic");
				}
					break;
					
				case ACT_WEATHER:
				{
					// Same flip for the weather flag, whose row title uses the settingdisplay_TMD
					// key.
					if (TalMap.GetCtrlMan().GetTCMan().GetDisplay().weather == 0)
					{
						aIcon = R.drawable.btn_check_normal;
						TalMap.GetCtrlMan().GetTCMan().GetDisplay().weather = 1;
					}
					else
					{
						aIcon = R.drawable.btn_check_select;
						TalMap.GetCtrlMan().GetTCMan().GetDisplay().weather = 0;
					}
					resetListItem(ACT_WEATHER, aIcon, 
						arOnOffChildItem.get(TalMap.GetCtrlMan().GetTCMan().GetDisplay().weather), "settingdisplay_TMD");	
				}
					break;
					
				case ACT_POIWARNING:
				{
					// Same flip for the POI warning flag.
					if (TalMap.GetCtrlMan().GetTCMan().GetDisplay().poiwarning == 0)
					{
						aIcon = R.drawable.btn_check_normal;
						TalMap.GetCtrlMan().GetTCMan().GetDisplay().poiwarning = 1;
					}
					else
					{
						aIcon = R.drawable.btn_check_select;
						TalMap.GetCtrlMan().GetTCMan().GetDisplay().poiwarning = 0;
					}
					
					resetListItem(ACT_POIWARNING, aIcon, 
							arOnOffChildItem.get(TalMap.GetCtrlMan().GetTCMan().GetDisplay().poiwarning), "settingdisplay_poiwarning");		
				}
					break;
					
			}
		}
	};
	
	/**
	 * Applies a choice returned for keyID by rebuilding that row's label from dataID and writing
	 * dataID into the matching display setting. A null or unrecognized key does nothing. dataID is
	 * used directly as a list index, so it must lie within the matching label list, for example 0
	 * to 2 for map color. The car icon row has no value label and passes null.
	 */
	public void SetTextView(String keyID, int dataID)
	{
		if (null == keyID)
		{
			return;
		}
		if (keyID.equals("Caricon"))
		{
			resetListItem(ACT_CARICON, R.drawable.btn_drop, null, "settingdisplay_caricon");
			TalMap.GetCtrlMan().GetTCMan().GetDisplay().caricon = dataID;
		}
		else if (keyID.equals("Orientation"))
		{
			resetListItem(ACT_ORIENTATION, R.drawable.btn_drop, 
				arOrientationChildItem.get(dataID), "settingdisplay_orientation");
			TalMap.GetCtrlMan().GetTCMan().GetDisplay().orientation = dataID;
		}
		else if (keyID.equals("Display"))
		{
			resetListItem(ACT_DISPLAY, R.drawable.btn_drop, 
				arDisplayChildItem.get(dataID), "setting_display");
			TalMap.GetCtrlMan().GetTCMan().GetDisplay().display = dataID;
		}
		else if (keyID.equals("Mapcolor"))
		{
			resetListItem(ACT_MAPCOLOR, R.drawable.btn_drop, 
				arMapColorChildItem.get(dataID), "settingdisplay_mapcolor");
			// The theme and toolbar image are reloaded only when the color actually changes, so
			// picking the current color again does no extra work.
			if ( TalMap.GetCtrlMan().GetTCMan().GetDisplay().mapcolor != dataID ) {
				TalMap.GetCtrlMan().GetTCMan().GetDisplay().mapcolor = dataID;
				TalMapViewApollo.loadTheme(false);
				TalMapViewApollo.setTMDToolBarImg();
			}
		}
		else if (keyID.equals("Fontsize"))
		{
			resetListItem(ACT_FONTSIZE, R.drawable.btn_drop, 
				arFontSizeChildItem.get(dataID), "settingdisplay_fontsize");
			TalMap.GetCtrlMan().GetTCMan().GetDisplay().fontsize = dataID;
		}
		else if (keyID.equals("TextGuide"))
		{
			resetListItem(ACT_TEXTGUIDE, R.drawable.btn_drop, 
				arTextGuidanceChildItem.get(dataID), "settingdisplay_textguidance");
			TalMap.GetCtrlMan().GetTCMan().GetDisplay().textguidance = dataID;
		}
	}
	
	/**
	 * Builds all twelve rows from the current display settings in ACT_ order, then binds a new
	 * adapter and the click listener to the list view. Each label is found by using the stored
	 * value as an index into the matching label list.
	 */
	protected void makeList()
	{
		final DisplayLangMan mLangMan = TalMap.GetCtrlMan().GetDLMan();
		
		listItem = new ArrayList<SettingItem>();

		// The first row uses view flags 21, the others 2.
		item = new SettingItem(-1, R.drawable.btn_drop, null, 21
			, mLangMan.GetRString(this, "settingdisplay_caricon"));
		listItem.add(item);

		// A stored value outside the label list's range would throw here, so the stored settings
		// must stay within the ranges the label lists cover.
		String text1 = arOrientationChildItem.get(TalMap.GetCtrlMan().GetTCMan().GetDisplay().orientation);
		item = new SettingItem(-1, R.drawable.btn_drop, text1, 2
			, mLangMan.GetRString(this, "settingdisplay_orientation"));
		listItem.add(item);
		
		String text2 = arDisplayChildItem.get(TalMap.GetCtrlMan().GetTCMan().GetDisplay().display);
		item = new SettingItem(-1, R.drawable.btn_drop, text2, 2
				, mLangMan.GetRString(this, "setting_display"));
		listItem.add(item);

		String text3 = arMapColorChildItem.get(TalMap.GetCtrlMan().GetTCMan().GetDisplay().mapcolor);
		item = new SettingItem(-1, R.drawable.btn_drop, text3, 2
			, mLangMan.GetRString(this, "settingdisplay_mapcolor"));
		listItem.add(item);
			
		// For on/off rows, 0 selects btn_check_select and 1 selects btn_check_normal, the same
		// mapping the click listener applies after a flip.
		switch(TalMap.GetCtrlMan().GetTCMan().GetDisplay().poiname)
		{
			case 0:
				aIcon = R.drawable.btn_check_select;
				break;
			case 1:
				aIcon = R.drawable.btn_check_normal;
				break;
		}
		String text4 = arOnOffChildItem.get(TalMap.GetCtrlMan().GetTCMan().GetDisplay().poiname);
		item = new SettingItem(-1, aIcon, text4, 2
			, mLangMan.GetRString(this, "settingdisplay_poiname"));
		listItem.add(item);

		String text5 = arFontSizeChildItem.get(TalMap.GetCtrlMan().GetTCMan().GetDisplay().fontsize);
		item = new SettingItem(-1, R.drawable.btn_drop, text5, 2
			, mLangMan.GetRString(this, "settingdisplay_fontsize"));
		listItem.add(item);
		
		switch(TalMap.GetCtrlMan().GetTCMan().GetDisplay().scale)
		{
			case 0:
				aIcon = R.drawable.btn_check_select;
				break;
			case 1:
				aIcon = R.drawable.btn_check_normal;
				break;
		}
		String text6 = arOnOffChildItem.get(TalMap.GetCtrlMan().GetTCMan().GetDisplay().scale);
		item = new SettingItem(-1, aIcon, text6, 2
			, mLangMan.GetRString(this, "settingdisplay_scale"));
		listItem.add(item);
		
		String text7 = arTextGuidanceChildItem.get(TalMap.GetCtrlMan().GetTCMan().GetDisplay().textguidance);
		item = new SettingItem(-1, R.drawable.btn_drop, text7, 2
			, mLangMan.GetRString(this, "settingdisplay_textguidance"));
		listItem.add(item);
		
		switch(TalMap.GetCtrlMan().GetTCMan().GetDisplay().mypoint)
		{
			case 0:
				aIcon = R.drawable.btn_check_select;
				break;
			case 1:
				aIcon = R.drawable.btn_check_normal;
				break;
		}
		String text8 = arOnOffChildItem.get(TalMap.GetCtrlMan().GetTCMan().GetDisplay().mypoint);
		item = new SettingItem(-1, aIcon, text8, 2
			, mLangMan.GetRString(this, "settingdisplay_mypoint"));
		listItem.add(item);
		
		switch(TalMap.GetCtrlMan().GetTCMan().GetDisplay().traffic)
		{
			case 0:
				aIcon = R.drawable.btn_check_select;
				break;
			case 1:
				aIcon = R.drawable.btn_check_normal;
				break;
		}
		String text9 = arOnOffChildItem.get(TalMap.GetCtrlMan().GetTCMan().GetDisplay().traffic);
		item = new SettingItem(-1, aIcon, text9, 2
			, mLangMan.GetRString(this, "settingdisplay_traffic"));
		listItem.add(item);
		
		switch(TalMap.GetCtrlMan().GetTCMan().GetDisplay().weather)
		{
			case 0:
				aIcon = R.drawable.btn_check_select;
				break;
			case 1:
				aIcon = R.drawable.btn_check_normal;
				break;
		}
		String text10 = arOnOffChildItem.get(TalMap.GetCtrlMan().GetTCMan().GetDisplay().weather);
		item = new SettingItem(-1, aIcon, text10, 2
			, mLangMan.GetRString(this, "settingdisplay_TMD"));
		listItem.add(item);
		
		switch(TalMap.GetCtrlMan().GetTCMan().GetDisplay().poiwarning)
		{
			case 0:
				aIcon = R.drawable.btn_check_select;
				break;
			case 1:
				aIcon = R.drawable.btn_check_normal;
				break;
		}
		
		String text11 = arOnOffChildItem.get(TalMap.GetCtrlMan().GetTCMan().GetDisplay().poiwarning);
		item = new SettingItem(-1, aIcon, text11, 2
			, mLangMan.GetRString(this, "settingdisplay_poiwarning"));
		listItem.add(item);

		// A new adapter is made on every call, so calling makeList again after a language change
		// swaps in freshly labeled rows.
		listAdapter = new SettingDetailAdapter(this, listItem);
		
		ListView lv = (ListView) findViewById(R.id.displaylist);
		lv.setAdapter(listAdapter);
		lv.setStackFromBottom(false);	//List는 아래가 스크롤 위가 0 이다.
		lv.setOnItemClickListener(mItemClickListener);
		
	}
	
	/**
	 * Only successful results are applied. The row is chosen by the returned Flag extra rather
	 * than by requestCode, and a missing Value extra defaults to 0.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == RESULT_OK) 
		{
			String keyID = data.getStringExtra("Flag");
			int dataID = data.getIntExtra("Value", 0);
			SetTextView(keyID, dataID);
		}
	}

	/**
	 * Reloads the title and every label list from the language manager in the current language.
	 * The lists are replaced by new instances, so any older reference to them is left cleared and
	 * empty. When nomal is 1 the rows are rebuilt as well; onCreate passes 0 and calls makeList
	 * itself after this returns.
	 */
	@Override
	protected void onChangeLangType(int old, int nomal) {
		final DisplayLangMan mLangMan = TalMap.GetCtrlMan().GetDLMan();
		TextView tvTitle = (TextView) findViewById(R.id.settingdisplay_caption);
		tvTitle.setText(mLangMan.GetRString(SettingDisplay.this, "setting_display"));
		ApolloUtil.infoLog("Apollo", mLangMan.GetRString(SettingDisplay.this, "setting_display"));
		mLangMan.SetTypeFace(tvTitle, 1);
		if ( arOrientationChildItem != null  ) {
			arOrientationChildItem.clear();
		}
		arOrientationChildItem = new ArrayList<String>();
		if ( arDisplayChildItem != null  ) {
			arDisplayChildItem.clear();
		}
		arDisplayChildItem = new ArrayList<String>();

		if ( arMapColorChildItem != null  ) {
			arMapColorChildItem.clear();
		}
		arMapColorChildItem = new ArrayList<String>();

		if ( arOnOffChildItem != null  ) {
			arOnOffChildItem.clear();
		}
		arOnOffChildItem = new ArrayList<String>();

		if ( arTextGuidanceChildItem != null  ) {
			arTextGuidanceChildItem.clear();
		}
		arTextGuidanceChildItem = new ArrayList<String>();

		if ( arFontSizeChildItem != null  ) {
			arFontSizeChildItem.clear();
		}
		arFontSizeChildItem = new ArrayList<String>();
		
		// Entry order sets the stored value each label stands for. Here the _north label is value
		// 0 and the _heading label is value 1, and the other lists follow the same rule.
		arOrientationChildItem.add(mLangMan.GetRString(SettingDisplay.this, "settingdisplay_orientation_north"));
		arOrientationChildItem.add(mLangMan.GetRString(SettingDisplay.this, "settingdisplay_orientation_heading"));
		
		arDisplayChildItem.add(mLangMan.GetRString(SettingDisplay.this, "settingdisplay_orientation_2d"));
		arDisplayChildItem.add(mLangMan.GetRString(SettingDisplay.this, "settingdisplay_orientation_3d"));
		
		arMapColorChildItem.add(mLangMan.GetRString(SettingDisplay.this, "settingdisplay_mapcolor_auto"));
		arMapColorChildItem.add(mLangMan.GetRString(SettingDisplay.this, "settingdisplay_mapcolor_day"));
		arMapColorChildItem.add(mLangMan.GetRString(SettingDisplay.this, "settingdisplay_mapcolor_night"));
		
		arOnOffChildItem.add(mLangMan.GetRString(SettingDisplay.this, "g_on"));
		arOnOffChildItem.add(mLangMan.GetRString(SettingDisplay.this, "g_off"));
		
		// Three font sizes give stored values 0 to 2, the same range as the three map colors
		// above.
		arFontSizeChildItem.add(mLangMan.GetRString(SettingDisplay.this, "settingdisplay_fontsize_small"));
		arFontSizeChildItem.add(mLangMan.GetRString(SettingDisplay.this, "settingdisplay_fontsize_normal"));
		arFontSizeChildItem.add(mLangMan.GetRString(SettingDisplay.this, "settingdisplay_fontsize_large"));
		
		arTextGuidanceChildItem.add(mLangMan.GetRString(SettingDisplay.this, "settingdisplay_textguidance_road"));
		arTextGuidanceChildItem.add(mLangMan.GetRString(SettingDisplay.this, "settingdisplay_textguidance_district"));
		if ( 1 == nomal) {
			makeList();
		}
	}
	
	/**
	 * The layout must be set before onChangeLangType, which looks up the title view. The label
	 * lists must exist before makeList indexes into them.
	 */
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.settingdisplay);
		
		onChangeLangType(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language, 0);
		makeList();	// create list-view
	}

	/**
	 * Stores the settings changed on this screen through the settings manager each time the screen
	 * leaves the foreground, before the parent's pause handling runs.
	 */
	protected void onPause()
	{
		TalMap.GetCtrlMan().GetTCMan().SavePreference(this);

		// call method Parent Activity
		super.onPause();
	}
	
	/**
	 * Enables menu items 0, 1 and 3 and disables item 4 before the parent prepares the menu.
	 */
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		menu.findItem(1).setEnabled(true);
		menu.findItem(4).setEnabled(false);
		menu.findItem(0).setEnabled(true);
		menu.findItem(3).setEnabled(true);
		
		return super.onPrepareOptionsMenu(menu);
	}

	
	/**
	 * Replaces the row at idx with a new one carrying the given icon, the value label and the
	 * title looked up by Key, then tells the adapter to redraw. Row 0 gets view flags 21, as in
	 * makeList, so its layout stays the same. idx must be within listItem, which makeList must
	 * have filled first.
	 */
	public void resetListItem(int idx, int aIcon, String str, String Key)
	{
		final DisplayLangMan mLangMan = TalMap.GetCtrlMan().GetDLMan();
		ListView lv = (ListView) findViewById(R.id.displaylist);

		
		if(idx == 0)
			item = new SettingItem(-1, aIcon, str, 21
				, mLangMan.GetRString(this, Key));
		else
			item = new SettingItem(-1, aIcon, str, 2
				, mLangMan.GetRString(this, Key));
		
		int first = lv.getFirstVisiblePosition();
		int last =  lv.getLastVisiblePosition();
		int jumpPos = last - (first - 1);
		
		// Removing and then inserting at the same index keeps every other row in its position, so
		// row positions still match the ACT_ constants.
		listItem.remove(idx);
		listItem.add(idx, item);
		
		listAdapter.notifyDataSetChanged();
	}
}
