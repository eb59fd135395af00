/*
 * Shows a single-choice list of options selected by the Flag extra of the launching intent, and
 * returns the tapped position to the caller. onCreate matches Flag against a fixed set of names
 * and fills arItem with labels from DisplayLangMan, fixed percentages or car-icon entries. It also
 * sets the screen title, then binds SettingOptionAdapter. A tap sends back RESULT_OK with the same
 * Flag and the position as Value, so callers must keep their own value order aligned with the
 * order items are added here. An unmatched flag gives an empty list; the intent must carry a Flag,
 * since a null one makes the first equals call throw.
 */
package com.telneren.gis.apollo.activity.tool.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.EkActivity;
import com.telneren.gis.apollo.activity.TalMap;

import java.util.ArrayList;

public class SettingList extends EkActivity {

	/**
	 * Title view, the flag read from the launching intent, and the option rows; the click listener
	 * reads Flag again to send it back.
	 */
	private TextView Title;
	private String Flag;
	ArrayList<SettingItem> arItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settinglist);
		// Enter animation pair; the leave pair is set in onBackPressed.
		overridePendingTransition(R.anim.anim_enter, R.anim.anim_leave);

		DisplayLangMan dlman = TalMap.GetCtrlMan().GetDLMan();
		Title = (TextView) findViewById(R.id.settinglist_title);
		dlman.SetTypeFace(Title, 1);
		arItem = new ArrayList<SettingItem>();
		Flag = getIntent().getStringExtra("Flag");

		// Display flags (language, orientation, 2D/3D, map color, font size, text guidance, car
		// icon) share the setting_display title; guidance flags use setting_guidance, and audio
		// flags use settingaudio_voiceguidance.
		if (Flag.equals("Display_Language")) {
			// Text options pass null as the title and NO_ICON for both icons; only the name is
			// shown, through SettingOptionAdapter.
			SettingItem item = new SettingItem(SettingItem.NO_ICON,
					SettingItem.NO_ICON, dlman.GetRString(this,
							"settingdisplay_language_thai"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);

			item = new SettingItem(SettingItem.NO_ICON, SettingItem.NO_ICON,
					dlman.GetRString(this, "settingdisplay_language_english"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);

			Title.setText(dlman.GetRString(this, "setting_display"));
		} else if (Flag.equals("Orientation")) {
			SettingItem item = new SettingItem(SettingItem.NO_ICON,
					SettingItem.NO_ICON, dlman.GetRString(this,
							"settingdisplay_orientation_north"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);

			item = new SettingItem(SettingItem.NO_ICON, SettingItem.NO_ICON,
					dlman.GetRString(this, "settingdisplay_orientation_heading"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);

			Title.setText(dlman.GetRString(this, "setting_display"));
		} else if (Flag.equals("Display")) {
			SettingItem item = new SettingItem(SettingItem.NO_ICON,
					SettingItem.NO_ICON, dlman.GetRString(this,
							"settingdisplay_orientation_2d"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);

			item = new SettingItem(SettingItem.NO_ICON, SettingItem.NO_ICON,
					dlman.GetRString(this, "settingdisplay_orientation_3d"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);
			Title.setText(dlman.GetRString(this, "setting_display"));
		} else if (Flag.equals("Mapcolor")) {
			// Three options, so the returned position is 0 auto, 1 day or 2 night.
			SettingItem item = new SettingItem(SettingItem.NO_ICON,
					SettingItem.NO_ICON, dlman.GetRString(this,
							"settingdisplay_mapcolor_auto"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);
			item = new SettingItem(SettingItem.NO_ICON, SettingItem.NO_ICON,
					dlman.GetRString(this, "settingdisplay_mapcolor_day"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);
			item = new SettingItem(SettingItem.NO_ICON, SettingItem.NO_ICON,
					dlman.GetRString(this, "settingdisplay_mapcolor_night"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);

			Title.setText(dlman.GetRString(this, "setting_display"));
		}

		else if (Flag.equals("Fontsize")) {
			SettingItem item = new SettingItem(SettingItem.NO_ICON,
					SettingItem.NO_ICON, dlman.GetRString(this,
							"settingdisplay_fontsize_small"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);
			item = new SettingItem(SettingItem.NO_ICON, SettingItem.NO_ICON,
					dlman.GetRString(this, "settingdisplay_fontsize_normal"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);
			item = new SettingItem(SettingItem.NO_ICON, SettingItem.NO_ICON,
					dlman.GetRString(this, "settingdisplay_fontsize_large"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);

			Title.setText(dlman.GetRString(this, "setting_display"));
		} else if (Flag.equals("TextGuide")) {
			SettingItem item = new SettingItem(SettingItem.NO_ICON,
					SettingItem.NO_ICON, dlman.GetRString(this,
							"settingdisplay_textguidance_road"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);
			item = new SettingItem(SettingItem.NO_ICON, SettingItem.NO_ICON,
					dlman.GetRString(this, "settingdisplay_textguidance_district"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);

			Title.setText(dlman.GetRString(this, "setting_display"));
		}

		else if (Flag.equals("Routefor")) {
			// Position 0 car, 1 pedestrian, 2 direct, the same order as SettingGuidance's
			// arRouteForChildItem.
			SettingItem item = new SettingItem(SettingItem.NO_ICON,
					SettingItem.NO_ICON, dlman.GetRString(this,
							"settingguidance_routefor_car"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);
			item = new SettingItem(SettingItem.NO_ICON, SettingItem.NO_ICON,
					dlman.GetRString(this,
							"settingguidance_routefor_pedestrian"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);
			item = new SettingItem(SettingItem.NO_ICON, SettingItem.NO_ICON,
					dlman.GetRString(this, "settingguidance_routefor_direct"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);

			Title.setText(dlman.GetRString(this, "setting_guidance"));
		} else if (Flag.equals("Route")) {
			// Order fastest, shortest, recommend must match SettingGuidance, which maps position 0
			// to FASTEST, 1 to SHORTEST and anything else to RECOMMEND.
			SettingItem item = new SettingItem(
					SettingItem.NO_ICON,
					SettingItem.NO_ICON,
					dlman.GetRString(this, "settingguidance_routecomputing_fastest"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);
			item = new SettingItem(SettingItem.NO_ICON, SettingItem.NO_ICON,
					dlman.GetRString(this,
							"settingguidance_routecomputing_shortest"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);
			item = new SettingItem(
					SettingItem.NO_ICON,
					SettingItem.NO_ICON,
					dlman.GetRString(this, "settingguidance_routecomputing_recommend"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);

			Title.setText(dlman.GetRString(this, "setting_guidance"));
		} else if (Flag.equals("Toll")) {
			// Position 0 is the don't-avoid label and 1 avoid; SettingGuidance stores this
			// position directly as tollcharge.
			SettingItem item = new SettingItem(SettingItem.NO_ICON,
					SettingItem.NO_ICON, dlman
							.GetRString(this, "settingguidance_dontavoid"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);
			item = new SettingItem(SettingItem.NO_ICON, SettingItem.NO_ICON,
					dlman.GetRString(this, "settingguidance_avoid"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);

			Title.setText(dlman.GetRString(this, "setting_guidance"));
		} else if (Flag.equals("Unpaved")) {
			// Same two labels as Toll and Ferry; only the flag sent back tells these pickers
			// apart.
			SettingItem item = new SettingItem(SettingItem.NO_ICON,
					SettingItem.NO_ICON, dlman
							.GetRString(this, "settingguidance_dontavoid"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);
			item = new SettingItem(SettingItem.NO_ICON, SettingItem.NO_ICON,
					dlman.GetRString(this, "settingguidance_avoid"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);

			Title.setText(dlman.GetRString(this, "setting_guidance"));
		} else if (Flag.equals("Ferry")) {
			SettingItem item = new SettingItem(SettingItem.NO_ICON,
					SettingItem.NO_ICON, dlman
							.GetRString(this, "settingguidance_dontavoid"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);
			item = new SettingItem(SettingItem.NO_ICON, SettingItem.NO_ICON,
					dlman.GetRString(this, "settingguidance_avoid"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);

			Title.setText(dlman.GetRString(this, "setting_guidance"));
		} else if(Flag.equals("Audio_Language")){
			SettingItem item = new SettingItem(SettingItem.NO_ICON,
					SettingItem.NO_ICON, dlman
							.GetRString(this, "settingaudio_language_thai"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);
			item = new SettingItem(SettingItem.NO_ICON, SettingItem.NO_ICON,
					dlman.GetRString(this, "settingaudio_language_english"),
					SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);
			
			Title.setText(dlman.GetRString(this, "settingaudio_voiceguidance"));
		} else if (Flag.equals("Caricon")) {
			// Car rows carry no text; the status icon value 0 or 1 tells SettingOptionAdapter
			// which car drawable to draw, and the CAR type routes the row to that branch.
			SettingItem item = new SettingItem(SettingItem.NO_ICON,
					0, null,
					SettingItem.TYPE_SETTING_OPTION_CAR, null);
			arItem.add(item);
			item = new SettingItem(SettingItem.NO_ICON, 1,
					null,
					SettingItem.TYPE_SETTING_OPTION_CAR, null);
			arItem.add(item);

			Title.setText(dlman.GetRString(this, "setting_display"));
		} else if (Flag.equals("volumbar")) {
			// Fixed, untranslated labels; the returned position runs from 0 for 40% to 3 for 100%.
			SettingItem item = new SettingItem(SettingItem.NO_ICON, SettingItem.NO_ICON, "40%", SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);
			item = new SettingItem(SettingItem.NO_ICON, SettingItem.NO_ICON, "60%", SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);
			item = new SettingItem(SettingItem.NO_ICON, SettingItem.NO_ICON, "80%", SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);
			item = new SettingItem(SettingItem.NO_ICON, SettingItem.NO_ICON, "100%", SettingItem.TYPE_SETTING_OPTION, null);
			arItem.add(item);
			
			Title.setText(dlman.GetRString(this, "settingaudio_voiceguidance"));
		}
			// Built after the branches, so it also binds an empty list when no flag matched.
			SettingOptionAdapter adapter = new SettingOptionAdapter(this, arItem);

		ListView lv = (ListView) findViewById(R.id.settingitemlist);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// Flag is sent back so a single onActivityResult can tell which picker answered.
				intent.putExtra("Flag", Flag);
				intent.putExtra("Value", position);
				// setResult must come before finish for the result to reach the caller.
				setResult(RESULT_OK, intent);
				finish();
				// Goes through the override below, which applies the leave animation pair after
				// finishing.
				onBackPressed();
			}
		});

	}
	
	@Override 
	public void onBackPressed(){ 
		super.onBackPressed();
		// overridePendingTransition takes effect when called right after the activity finishes,
		// which super.onBackPressed does by default.
		overridePendingTransition(R.anim.anim_enter2, R.anim.anim_leave2);
	}
}
