/*
 * Shows the audio settings: a one-row list that toggles voice guidance, and a seek bar tied to the
 * system stream volume. The shared voiceguidance value holds 0 for on and 1 for off; it also
 * indexes arOnOffChildItem, which lists on first. Seek bar moves, the hardware volume keys and
 * results from another activity all set the STREAM_SYSTEM volume and refresh the percent label.
 * onPause saves the preferences.
 */
package com.telneren.gis.apollo.activity.tool.setting;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.OptionMenuActivity;
import com.telneren.gis.apollo.activity.TalMap;

import java.util.ArrayList;

public class SettingAudio extends OptionMenuActivity {

	TextView mVolume;
	SeekBar mSeekBar;

	SettingDetailAdapter listAdapter;
	ArrayList<SettingItem> listItem;
	SettingItem item;

	private int aIcon;
    private ArrayList<String> arOnOffChildItem;

	/**
	 * Called after a volume key press to re-read the system volume and mirror it into the seek bar
	 * and the label; nMaxVolume must already be set by onCreate.
	 */
	private void SetProgress()
	{
        int cVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
		mSeekBar.setProgress(cVolume);

		// Truncates to a whole percent; for example, volume 5 of a maximum of 7 gives 71.
		int percent  = (int) ( ((float)cVolume / nMaxVolume) * 100);

        String displayText = Integer.toString(percent)+"%";

		mVolume.setText(displayText);
	}

	private AudioManager audioManager = null;
	private int nMaxVolume = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingaudio);

		DisplayLangMan dlMan = TalMap.GetCtrlMan().GetDLMan();
		TextView txtTitle = (TextView) findViewById(R.id.txt_settingaudio_title);
		txtTitle.setText(dlMan.GetRString(this, "settingaudio"));
		dlMan.SetTypeFace(txtTitle, 1);

		arOnOffChildItem = new ArrayList<String>();
	    arOnOffChildItem.add(dlMan.GetRString(this, "g_on"));
	    arOnOffChildItem.add(dlMan.GetRString(this, "g_off"));

		listItem = new ArrayList<SettingItem>();

		// 0 shows the checked icon and 1 the unchecked one; the lookup below also needs the value
		// to be 0 or 1.
		switch (TalMap.GetCtrlMan().GetTCMan().GetAudio().voiceguidance) {
		case 0:
			aIcon = R.drawable.btn_check_select;
			break;

		case 1:
			aIcon = R.drawable.btn_check_normal;
			break;

		}

		String child = arOnOffChildItem.get(TalMap.GetCtrlMan().GetTCMan().GetAudio().voiceguidance);

		item = new SettingItem(-1, aIcon , child, 2, dlMan.GetRString(this, "settingaudio_voiceguidance"));
		listItem.add(item);
		listAdapter = new SettingDetailAdapter(this, listItem);
        ListView listOptions = (ListView) findViewById(R.id.voiceguidelist);
        listOptions.setAdapter(listAdapter);
        listOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {

        	// Flips voiceguidance between 0 and 1 and rebuilds the single row. listItem is the
        	// same list the adapter holds, so clear, add and notifyDataSetChanged redraw it; the
        	// change is saved in onPause.
        	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        		String child = "";
        		DisplayLangMan dlMan = TalMap.GetCtrlMan().GetDLMan();

    			if (TalMap.GetCtrlMan().GetTCMan().GetAudio().voiceguidance == 0) {
    				aIcon = R.drawable.btn_check_normal;
    				TalMap.GetCtrlMan().GetTCMan().GetAudio().voiceguidance = 1;
    			}
    			else {
    				aIcon = R.drawable.btn_check_select;
    				TalMap.GetCtrlMan().GetTCMan().GetAudio().voiceguidance = 0;
    			}

        		listItem.clear();
        		child = arOnOffChildItem.get(TalMap.GetCtrlMan().GetTCMan().GetAudio().voiceguidance);
        		item = new SettingItem(-1, aIcon , child, 2, dlMan.GetRString(SettingAudio.this, "settingaudio_voiceguidance"));
        		listItem.add(item);
        		listAdapter.notifyDataSetChanged();
        	}
        });

        TextView txtVolume = (TextView) findViewById(R.id.txt_voicevolume);
        txtVolume.setText(dlMan.GetRString(this, "settingaudio_volume"));
        dlMan.SetTypeFace(txtVolume, 0);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        nMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
        int cVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);

		mSeekBar = (SeekBar) findViewById(R.id.valumnbar);
		mSeekBar.setClickable(false);

		mVolume = (TextView) findViewById(R.id.volume);
		// The seek bar's maximum equals the stream's maximum, so each progress step is one volume
		// step.
		mSeekBar.setMax(nMaxVolume);
		mSeekBar.setProgress(cVolume);
		mSeekBar.setEnabled(true);

		int percent  = (int) ( ((float)cVolume / nMaxVolume) * 100);

		String displayText = Integer.toString(percent)+"%";
		mVolume.setText(displayText);

		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			// SeekBar also calls this for changes made in code, so setProgress in SetProgress and
			// SetTextView writes the volume again. Flag 0 sets the volume without showing UI or
			// playing a sound.
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				audioManager.setStreamVolume( AudioManager.STREAM_SYSTEM, progress, 0);
				int pulus = (int) ( ((float)progress / nMaxVolume) * 100);
				mVolume.setText(Integer.toString(pulus)+"%");
			}
		});
	}

	@Override
	protected void onPause() {
		// Saves before super.onPause so a toggled voice guidance setting is kept when the screen
		// is left.
		TalMap.GetCtrlMan().GetTCMan().SavePreference(this);
		super.onPause();
	}

	/**
	 * The volume keys change STREAM_SYSTEM by one step with no sound or vibration and are consumed
	 * by returning true. Any other key goes to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);

		switch(keyCode)
		{

			case KeyEvent.KEYCODE_VOLUME_UP:
				am.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_RAISE,AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				am.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_LOWER,AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

				break;
			default:
				return super.onKeyDown(keyCode, event);
		}

		SetProgress();
		return true;
	}

	/**
	 * Only the "volumbar" flag acts. Values 0 to 3 set 40, 60, 80 or 100 percent of the maximum,
	 * truncated; for example, a maximum of 7 with value 0 gives (int)2.8 = 2. Any other value
	 * leaves vol at 0, which moves the bar and the volume to 0 and leaves the label unchanged.
	 */
	public void SetTextView(String flag, int value){

		if (flag == null) {
			return;
		}

		if (flag.equals("volumbar")) {
			int vol = 0;
			switch (value) {

			case 0:
				vol = (int)((nMaxVolume * 0.4));
				mVolume.setText("40%");
				break;

			case 1:
				vol = (int)((nMaxVolume * 0.6));
				mVolume.setText("60%");
				break;

			case 2:
				vol = (int)((nMaxVolume * 0.8));
				mVolume.setText("80%");
				break;

			case 3:
				vol = nMaxVolume;
				mVolume.setText("100%");
				break;
			default:
				break;
			}

			mSeekBar.setProgress(vol);
	    	audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,vol, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK) {

			// Reads the Flag and Value extras, with Value defaulting to 0, and expects the result
			// intent to be non-null.
			String flag = data.getStringExtra("Flag");
			int value = data.getIntExtra("Value", 0);

			SetTextView(flag, value);
		}
	}

	/**
	 * Items are found by id, so the menu prepared here must contain ids 0, 1, 3 and 4; item 4 is
	 * disabled and the rest are enabled.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
	    // 지도 설정
		menu.findItem(1).setEnabled(true);
	    // 내 위치 표시
	    menu.findItem(4).setEnabled(false);
	    // 도형 검색
	    menu.findItem(0).setEnabled(true);
	    // 지적도
		menu.findItem(3).setEnabled(true);
	    return super.onPrepareOptionsMenu(menu);
	}
}
