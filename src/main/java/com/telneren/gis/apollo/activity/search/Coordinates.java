/*
 * Collects one coordinate pair on two tabs, one for degrees, minutes, seconds and a sub-second
 * part (DMS) and one for decimal degrees, and converts between them each time the user switches
 * tab. A set of cached strings remembers what each tab last showed, so a switch only converts when
 * the other tab's fields have changed since then. The map, save, via-point and navigation buttons
 * read the active tab through GetLatEntered and GetLonEntered. They reject a point unless both
 * values are positive, and otherwise pass it on as a POIItem. When started with the smsReceive
 * extra, the screen fills the decimal tab from the latitude and longtitude extras and may first
 * ask for confirmation in a dialog.
 */
package com.telneren.gis.apollo.activity.search;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloConfig;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.SRPAdminMan;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.item.POIItem;
import com.telneren.gis.apollo.service.OnlineLicenseService;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * currentTab selects which set of fields is read: 0 is the DMS tab and 1 the decimal tab. The tab
 * handlers must not run before onCreate has set dmsTxt and degreeTxt.
 */
public class Coordinates extends BaseSearchActivity {

	/**
	 * The SMS confirmation dialog, kept so that onStop can dismiss it.
	 */
	private AlertDialog aDlg = null;
	/**
	 * The last point built by the map, via-point or navigation button.
	 */
	private POIItem mPOIItem;
	/**
	 * Starts at 0, but a completed onCreate switches it to 1 through onClickedDegreeButton.
	 */
	private int currentTab = 0;

	/**
	 * Tab titles whose colours swap between black (selected) and white (not selected). They stay
	 * null if onCreate returns early.
	 */
	private TextView dmsTxt;

	private TextView degreeTxt;

	/**
	 * Loads the soft-key icons for the current language from DisplayLangMan.
	 * ApolloUtil.chkVisibleButton then decides visibility for the save, via-point and navigation
	 * keys, but not for the map key.
	 */
	@Override
	protected void onChangeIconLangType(int type, int direction) {
		final DisplayLangMan dlm = TalMap.GetCtrlMan().GetDLMan();

		((ImageButton)findViewById(R.id.btn_map)).setBackgroundResource(dlm.GetIconResourceId(Coordinates.this, "softkey_icon_map"));
		((ImageButton)findViewById(R.id.btn_save)).setBackgroundResource(dlm.GetIconResourceId(Coordinates.this, "softkey_icon_save"));
		ApolloUtil.chkVisibleButton((ImageButton)findViewById(R.id.btn_save));
		((ImageButton)findViewById(R.id.btn_viapoint)).setBackgroundResource(dlm.GetIconResourceId(Coordinates.this, "softkey_icon_viapoint"));
		ApolloUtil.chkVisibleButton((ImageButton)findViewById(R.id.btn_viapoint));
		((ImageButton)findViewById(R.id.btn_navi)).setBackgroundResource(dlm.GetIconResourceId(Coordinates.this, "softkey_icon_navi"));
		ApolloUtil.chkVisibleButton((ImageButton)findViewById(R.id.btn_navi));
		super.onChangeIconLangType(type, direction);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The page view is recorded before the readiness check, so it is counted even when the
		// screen closes itself at once.
		ApolloUtil.GAPageView(mTracker, "COORD");
		setContentView(R.layout.coordinates);

		// If the control manager is missing or not ready, the layout is shown but nothing is
		// wired. A one-shot Timer closes the screen after 1000 ms.
		if (TalMap.GetCtrlMan() == null || !TalMap.GetCtrlMan().CheckCtrlMan()) {
			
			TimerTask finishTimeTask = new TimerTask() {
				@Override
				public void run() {
					finish();
				}
			};
	    	Timer timer = new Timer();
	    	timer.schedule(finishTimeTask, 1000);	

			// Returning here leaves dmsTxt, degreeTxt and every listener unset.
			return;
		} else {
			// On the SMS path, the license check, DPI and device details are set up before any
			// view text is filled.
			if(getIntent().getBooleanExtra("smsReceive", false)){
				ApolloUtil.isLicense(this);
				ApolloUtil.setDPI(this);
				OnlineLicenseService.setDeviceDetail(this);
			}
			final DisplayLangMan dlm = TalMap.GetCtrlMan().GetDLMan();

			TextView tv;
			tv = (TextView)findViewById(R.id.txt_coordinates_title);
			tv.setText(dlm.GetRString(this, "coordinates"));
			dlm.SetTypeFace(tv, 1);

			// Applies the icons for the current language, with direction 0.
			onChangeIconLangType(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language, 0);

			tv = (TextView)findViewById(R.id.tv_coordinates_lat);
			tv.setText(dlm.GetRString(this, "coordinates_lat"));
			dlm.SetTypeFace(tv, 1);
			tv = (TextView)findViewById(R.id.tv_coordinates_lon);
			tv.setText(dlm.GetRString(this, "coordinates_lon"));
			dlm.SetTypeFace(tv, 1);
			tv = (TextView)findViewById(R.id.tv_degree_lat);
			tv.setText(dlm.GetRString(this, "coordinates_lat"));
			dlm.SetTypeFace(tv, 1);
			tv = (TextView)findViewById(R.id.tv_degree_lon);
			tv.setText(dlm.GetRString(this, "coordinates_lon"));
			dlm.SetTypeFace(tv, 1);

			(findViewById(R.id.btn_map)).setOnClickListener(mClickListener);
			(findViewById(R.id.btn_save)).setOnClickListener(mClickListener);
			(findViewById(R.id.btn_viapoint)).setOnClickListener(mClickListener);
			(findViewById(R.id.btn_navi)).setOnClickListener(mClickListener);
			(findViewById(R.id.dms_view)).setOnClickListener(mClickListener);
			(findViewById(R.id.degree_view)).setOnClickListener(mClickListener);
			// Each watcher gets a digit count and the id of the next field. The DMS chain runs lat
			// d, m, s, ms, then lon d, m, s, ms, and txt_lon_ms gets no watcher.
			EditText txt_lat_d = ((EditText)findViewById(R.id.txt_lat_d));
	        txt_lat_d.addTextChangedListener(new CoordinatesTextWatcher(this, 2, R.id.txt_lat_m));
	        
	        EditText txt_lat_m = ((EditText)findViewById(R.id.txt_lat_m));
	        txt_lat_m.addTextChangedListener(new CoordinatesTextWatcher(this, 2, R.id.txt_lat_s));
	        
	        EditText txt_lat_s = ((EditText)findViewById(R.id.txt_lat_s));
	        txt_lat_s.addTextChangedListener(new CoordinatesTextWatcher(this, 2, R.id.txt_lat_ms));
	        
	        EditText txt_lat_ms = ((EditText)findViewById(R.id.txt_lat_ms));
	        txt_lat_ms.addTextChangedListener(new CoordinatesTextWatcher(this, 2, R.id.txt_lon_d));
	        
	        // Longitude degrees are given 3 digits and latitude degrees 2.
	        EditText txt_lon_d = ((EditText)findViewById(R.id.txt_lon_d));
	        txt_lon_d.addTextChangedListener(new CoordinatesTextWatcher(this, 3, R.id.txt_lon_m));

	        EditText txt_lon_m = ((EditText)findViewById(R.id.txt_lon_m));
	        txt_lon_m.addTextChangedListener(new CoordinatesTextWatcher(this, 2, R.id.txt_lon_s));

	        EditText txt_lon_s = ((EditText)findViewById(R.id.txt_lon_s));
	        txt_lon_s.addTextChangedListener(new CoordinatesTextWatcher(this, 2, R.id.txt_lon_ms));
	        
	        // On the decimal tab the order is a loop: lon, lon_dec, lat, lat_dec, and back to lon.
	        // The fractions get 6 digits.
	        EditText txt_degree_lon = ((EditText)findViewById(R.id.txt_degree_lon));
	        txt_degree_lon.addTextChangedListener(new CoordinatesTextWatcher(this, 3, R.id.txt_degree_lon_dec));
	        
	        EditText txt_degree_lon_dec = ((EditText)findViewById(R.id.txt_degree_lon_dec));
	        txt_degree_lon_dec.addTextChangedListener(new CoordinatesTextWatcher(this, 6, R.id.txt_degree_lat));
	        
	        EditText txt_degree_lat = ((EditText)findViewById(R.id.txt_degree_lat));
	        txt_degree_lat.addTextChangedListener(new CoordinatesTextWatcher(this, 2, R.id.txt_degree_lat_dec));
	        EditText txt_degree_lat_dec = ((EditText)findViewById(R.id.txt_degree_lat_dec));
	        txt_degree_lat_dec.addTextChangedListener(new CoordinatesTextWatcher(this, 6, R.id.txt_degree_lon));
			
	        // The DMS title starts black and the degree title white, but onClickedDegreeButton
	        // swaps them right away.
	        dmsTxt = (TextView)findViewById(R.id.txt_dms_title);
			dmsTxt.setText(dlm.GetRString(this, "g_dms"));
			dmsTxt.setTextColor(0xff000000); 
			dlm.SetTypeFace(dmsTxt, 0);
			

			degreeTxt = (TextView)findViewById(R.id.txt_degree_title);
			degreeTxt.setText(dlm.GetRString(this, "g_degree"));
			degreeTxt.setTextColor(0xffffffff);
			dlm.SetTypeFace(degreeTxt, 0);
			
			// Opens on the decimal tab. Every cache is still null, so a conversion is tried.
			// parseInt on the empty DMS fields throws, the exception is caught, and the decimal
			// fields are set from the null caches, which leaves them empty.
			onClickedDegreeButton();
			((EditText)findViewById(R.id.txt_degree_lat)).requestFocus(); 
			
			// The SMS path loads the orientation setting and, if the popup state is set, shows the
			// confirmation dialog. The dialog does not block, so the fields below are still
			// filled.
			if(getIntent().getBooleanExtra("smsReceive", false)){
					ApolloConfig.getInstance().loadOrientation(Coordinates.this);
					if(ApolloConfig.getInstance().getCoordPopupState()){
						//잘못된 좌표값이거나 좌표값을 변경
						ReceiveCoodinates();
					}
					// The extra keys must match the sender exactly, including the spelling
					// "longtitude".
					String latitude = getIntent().getStringExtra("latitude");
					String longtitude = getIntent().getStringExtra("longtitude");
					
					// These locals shadow the degree_* fields of the same name, so this prefill
					// does not update the conversion cache.
					String degree_lat = null;
					String degree_lat_dec = null;
					
					String degree_lon = null;
					String degree_lon_dec = null;
					 
					
					// Splits at the first '.': with "N37.123456", index is 3, degree_lat becomes
					// "37" and degree_lat_dec becomes "123456".
					int index = latitude.indexOf(".");
					int nLen = latitude.length();
					
					// the leading character is skipped
					degree_lat = latitude.substring(1, index);
					// The fraction is everything after the dot, with no length limit applied here.
					degree_lat_dec = latitude.substring(index+1, nLen);
					
					((EditText)findViewById(R.id.txt_degree_lat)).setText(degree_lat);
					((EditText)findViewById(R.id.txt_degree_lat_dec)).setText(degree_lat_dec);
					
					int index2 = longtitude.indexOf(".");
					int nLen2 = longtitude.length();
					
					// Same split for longitude, so "E127.000001" gives "127" and "000001".
					degree_lon = longtitude.substring(1, index2);
					degree_lon_dec = longtitude.substring(index2+1, nLen2);
					
					((EditText)findViewById(R.id.txt_degree_lon)).setText(degree_lon);
					((EditText)findViewById(R.id.txt_degree_lon_dec)).setText(degree_lon_dec);
			}
	    }		
	}

	/**
	 * The positive button calls ApolloConfig.saveCoordOre and keeps this screen open. The negative
	 * button opens MainMenu and finishes this screen.
	 */
	private void ReceiveCoodinates() {
		final DisplayLangMan dlm = TalMap.GetCtrlMan().GetDLMan();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The title and message views come from ApolloUtil and are built from the "g_option" and
		// "send_location_popup_massage" resource keys.
		View dvTitle = ApolloUtil.DialogCustomTitle(this, "g_option", true);
		View dvMessage  = ApolloUtil.DialogCustomView(this, "send_location_popup_massage", false, true);
		builder.setView(dvMessage).setCustomTitle(dvTitle);
		
		builder.setPositiveButton(dlm.GetRString(getApplicationContext(), "g_ok"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ApolloConfig.getInstance().saveCoordOre(Coordinates.this);
				
			}
		});
		
		builder.setNegativeButton(dlm.GetRString(getApplicationContext(), "g_cancel"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Coordinates.this,MainMenu.class);
			    startActivity(intent);
			    
			    finish();
			}
		});
		
		// The dialog is kept in aDlg for onStop. Button typefaces are set after show(), when the
		// dialog's buttons exist.
		aDlg = builder.create();
		aDlg.show();
		dlm.SetButtonTypeFace(aDlg.getButton(AlertDialog.BUTTON_POSITIVE), 0);
		dlm.SetButtonTypeFace(aDlg.getButton(AlertDialog.BUTTON_NEGATIVE), 0);
	}

	/**
	 * Save, via-point and navigation do nothing unless ApolloUtil.mLicense is true. The map button
	 * and both tab switches work without a license.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			
			switch (view.getId()) {
			case R.id.btn_map:
				onClickedMapButton();
				break;

			case R.id.btn_save:
				if(ApolloUtil.mLicense)
				onClickedSaveButton(view);
				break;

			case R.id.btn_viapoint:
				if(ApolloUtil.mLicense)
				onClickedViaPointButton(view);
				break;

			case R.id.btn_navi:
				if(ApolloUtil.mLicense)
				onClickedNaviButton(view);
				break;

			case R.id.dms_view:
				onClickedDmsButton();
				break;

			case R.id.degree_view:
				onClickedDegreeButton();
				break;

			default:
				break;
			}
		}
	};
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Logs a fixed text, not the key code.
		ApolloUtil.infoLog("Apollo", "event.getKeyCode()");
		// On the SMS path, Back opens MainMenu and finishes this screen, rather than returning to
		// whatever was behind it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {				
			if(getIntent().getBooleanExtra("smsReceive", false)){
				Intent intent = new Intent(this,MainMenu.class);
			    startActivity(intent);
			    
			    finish();
			    
			    return true;
			}
		}
		// The Search key brings MainMenu to the front with CLEAR_TOP and SINGLE_TOP, clearing
		// activities above it. This screen is not finished explicitly.
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			Intent intent = new Intent(this,MainMenu.class);
		    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    startActivity(intent);
		    
		    return true;
		}	
		// All other keys, and Back when the screen was not opened from SMS, go to the default
		// handling.
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Both values must be positive. A value of 0, or the -1 returned for unparsable input, shows
	 * the empty-data toast.
	 */
	protected void onClickedSaveButton(View v) {
		int nLon = GetLonEntered();
		int nLat = GetLatEntered();
		if(nLon <= 0 || nLat <= 0 ){
			ApolloUtil.showToast(this, "coordinates_emty_data");
			return ;
		}

		POIItem poiItem = new POIItem();
		poiItem.lon = nLon;
		poiItem.lat = nLat;

		SRPAdminMan sam = SRPAdminMan.getInstance();
		// The address is filled only when the SRPAdminMan singleton exists and reports itself
		// valid. Otherwise the item carries no address into SaveMyPoint.
		if (sam != null && sam.IsValid()) {
			poiItem.address = sam.GetAdminNameByPos(-1, poiItem.lon, poiItem.lat, ", ");
		}
		
		Intent intent = new Intent(this, SaveMyPoint.class);
		intent.putExtra("POIItem", poiItem);
		startActivity(intent);
	}
	
	//go
	protected void onClickedNaviButton(View v) {
		
		int nLon = GetLonEntered();
		int nLat = GetLatEntered();
		if(nLon > 0 && nLat > 0 ){
			String admn = ApolloUtil.GetAddressName(nLon, nLat);
			String addr = ApolloUtil.GetAddressCode(nLon, nLat);
			
			// Rounds to 6 decimals by formatting with Locale.US and parsing the result back.
			// Locale.US keeps '.' as the decimal separator, which Double.parseDouble requires.
			double lat = ApolloUtil.LLToDegree(nLat);
			String sDecLat = String.format(Locale.US, "%.6f", lat);
			lat = Double.parseDouble(sDecLat);
			
			double lon = ApolloUtil.LLToDegree(nLon);
			String sDecLon = String.format(Locale.US, "%.6f", lon);
			lon = Double.parseDouble(sDecLon);
			
			// The label is always prefixed N and E, whatever the value, and is formatted with the
			// default locale.
			String coordinate = String.format("N%.6f E%.6f", lat, lon);
			// Uses the same constant arguments as the map and via-point handlers, with the address
			// code, label and address name in the slots shown.
			mPOIItem = new POIItem(	nLon, nLat, -1, 1999999997, addr,
									"", coordinate, "", admn, "", "", "", "");
			super.onSoftKeyClicked_Navi(this, mPOIItem);
		}else{
			ApolloUtil.showToast(this, "coordinates_emty_data");
			return ;
		}
	}

	//via
	protected void onClickedViaPointButton(View v) {
		// Same validation and item building as navigation, but the item goes to the base class's
		// via-point handling.
		int nLon = GetLonEntered();
		int nLat = GetLatEntered();
		if(nLon > 0 && nLat > 0 ){
			String admn = ApolloUtil.GetAddressName(nLon, nLat);
			String addr = ApolloUtil.GetAddressCode(nLon, nLat);
			
			double lat = ApolloUtil.LLToDegree(nLat);
			String sDecLat = String.format(Locale.US, "%.6f", lat);
			lat = Double.parseDouble(sDecLat);
			
			double lon = ApolloUtil.LLToDegree(nLon);
			String sDecLon = String.format(Locale.US, "%.6f", lon);
			lon = Double.parseDouble(sDecLon);
			
			String coordinate = String.format("N%.6f E%.6f", lat, lon);
			mPOIItem = new POIItem(	nLon, nLat, -1, 1999999997, addr,
					"", coordinate, "", admn, "", "", "", "");
			super.onSoftKeyClicked_ViaPoint(this, mPOIItem);
		}else{
			ApolloUtil.showToast(this, "coordinates_emty_data");
			return ;
		}

	}

	/**
	 * Reads the fields of both tabs but uses only those of currentTab. Any empty or non-numeric
	 * field throws NumberFormatException, which is caught, so the result stays -1.
	 */
	protected int GetLatEntered() {
		String latDeg = ((EditText)findViewById(R.id.txt_lat_d)).getText().toString();
		String latMin = ((EditText)findViewById(R.id.txt_lat_m)).getText().toString();
		String latSec = ((EditText)findViewById(R.id.txt_lat_s)).getText().toString();
		String latSecDec = ((EditText)findViewById(R.id.txt_lat_ms)).getText().toString();
		
		String latDeg2 = ((EditText)findViewById(R.id.txt_degree_lat)).getText().toString();
		// The fraction is glued behind "0.", so "5" reads as 0.5, and an empty fraction gives
		// "0.", which Java parses as 0.0.
		String latDec2 = "0." + ((EditText)findViewById(R.id.txt_degree_lat_dec)).getText().toString();
		
		int nRet = -1;
		try {
			if (currentTab == 0) {
				// DMS tab: the four integer fields go to hmsToLL, and the result is cast to int.
				nRet = (int)ApolloUtil.hmsToLL(Integer.parseInt(latDeg), Integer.parseInt(latMin), Integer.parseInt(latSec), Integer.parseInt(latSecDec));
			}else if(currentTab == 1){
				// Decimal tab: with "37" and "5", this passes 37 + 0.5 = 37.5 to DegreeToLL.
				nRet = ApolloUtil.DegreeToLL(Double.parseDouble(latDeg2) + Double.parseDouble(latDec2));
			}else{
				return nRet;
			}
		} catch (NumberFormatException e) {
		}
		return nRet;
	}

	/**
	 * Mirror of GetLatEntered for the longitude fields, with the same -1 result on parse failure.
	 */
	protected int GetLonEntered() {
		String lonDeg = ((EditText)findViewById(R.id.txt_lon_d)).getText().toString();
		String lonMin = ((EditText)findViewById(R.id.txt_lon_m)).getText().toString();
		String lonSec = ((EditText)findViewById(R.id.txt_lon_s)).getText().toString();
		String lonSecDec = ((EditText)findViewById(R.id.txt_lon_ms)).getText().toString();
		
		String lonDeg2 = ((EditText)findViewById(R.id.txt_degree_lon)).getText().toString();
		String lonDec2 = "0." + ((EditText)findViewById(R.id.txt_degree_lon_dec)).getText().toString();
		
		int nRet = -1;
		try {
			if (currentTab == 0) {
				nRet = (int)ApolloUtil.hmsToLL(Integer.parseInt(lonDeg), Integer.parseInt(lonMin), Integer.parseInt(lonSec), Integer.parseInt(lonSecDec));
			}else if(currentTab == 1){
				nRet = ApolloUtil.DegreeToLL(Double.parseDouble(lonDeg2) + Double.parseDouble(lonDec2));
			}else{
				return nRet;
			}
		} catch (NumberFormatException e) {
		}

		return nRet;
	}

	/**
	 * Switches to the DMS tab. Each axis is converted from decimal to DMS only when its decimal
	 * fields differ from the cache. The DMS fields are then always rewritten from the dms_val_*
	 * cache.
	 */
	protected void onClickedDmsButton() {

		currentTab = 0;
		findViewById(R.id.degree).setVisibility(View.GONE);
		findViewById(R.id.dms).setVisibility(View.VISIBLE);

		findViewById(R.id.dms_view).setBackgroundResource(R.drawable.tab_wiget_background1);
		findViewById(R.id.degree_view).setBackgroundResource(R.drawable.tab_wiget_background);

		degreeTxt.setTextColor(0xffffffff);
		dmsTxt.setTextColor(0xff000000);

		// degree -> dms
		EditText lat = (EditText)findViewById(R.id.txt_degree_lat);
		EditText lat_dec = (EditText)findViewById(R.id.txt_degree_lat_dec);
		// Type 3 compares against the cached latitude decimal strings.
		if(checkChagneValue(3, lat.getText().toString(), lat_dec.getText().toString())){
			String w1 = lat.getText().toString();
			String w2 = "0." + lat_dec.getText().toString();
			// The cache is updated before parsing, so unparsable text is recorded as seen and is
			// not retried on the next switch.
			degree_lat = lat.getText().toString();
			degree_lat_dec = lat_dec.getText().toString();
			
			int lDegree;
			try {
				double degree = Double.parseDouble(w1) + Double.parseDouble(w2);
				lDegree = ApolloUtil.DegreeToLL(degree);
				
				ApolloUtil.RetValHMS hms = new ApolloUtil.RetValHMS();
				// The new RetValHMS is replaced by the object that llToHms returns.
				hms = ApolloUtil.llToHms(lDegree);
				dms_val_lat_h = Integer.toString(hms.h);
				dms_val_lat_m = Integer.toString(hms.m);
				dms_val_lat_s = Integer.toString(hms.s);
				dms_val_lat_ms = Integer.toString(hms.ms);
			} catch (NumberFormatException e) {
				
			}
		}
		
		((EditText)findViewById(R.id.txt_lat_d)).setText(dms_val_lat_h);
		((EditText)findViewById(R.id.txt_lat_m)).setText(dms_val_lat_m);
		((EditText)findViewById(R.id.txt_lat_s)).setText(dms_val_lat_s);
		((EditText)findViewById(R.id.txt_lat_ms)).setText(dms_val_lat_ms);
		
		// Same steps for longitude, using type 4.
		EditText lon = (EditText)findViewById(R.id.txt_degree_lon);
		EditText lon_dec = (EditText)findViewById(R.id.txt_degree_lon_dec);
		if(checkChagneValue(4, lon.getText().toString(), lon_dec.getText().toString())){
			String w1 = lon.getText().toString();
			String w2 = "0." + lon_dec.getText().toString();
			degree_lon = lon.getText().toString();
			degree_lon_dec = lon_dec.getText().toString();
			
			int nDegree;
			try {
				double degree = Double.parseDouble(w1) + Double.parseDouble(w2);
				nDegree = ApolloUtil.DegreeToLL(degree);
				
				ApolloUtil.RetValHMS hms = new ApolloUtil.RetValHMS();
				hms = ApolloUtil.llToHms(nDegree);
				dms_val_lon_h = Integer.toString(hms.h);
				dms_val_lon_m = Integer.toString(hms.m);
				dms_val_lon_s = Integer.toString(hms.s);
				dms_val_lon_ms = Integer.toString(hms.ms);
			} catch (NumberFormatException e) {
				
			}
		}
		
		((EditText)findViewById(R.id.txt_lon_d)).setText(dms_val_lon_h);
		((EditText)findViewById(R.id.txt_lon_m)).setText(dms_val_lon_m);
		((EditText)findViewById(R.id.txt_lon_s)).setText(dms_val_lon_s);
		((EditText)findViewById(R.id.txt_lon_ms)).setText(dms_val_lon_ms);
	}

	/**
	 * The DMS strings last shown or converted for each axis. null means the axis was never
	 * converted, which checkChangeValue treats as changed.
	 */
	private String dms_val_lat_h = null;
	private String dms_val_lat_m = null;
	private String dms_val_lat_s = null;
	private String dms_val_lat_ms = null;
	
	private String dms_val_lon_h = null;
	private String dms_val_lon_m = null;
	private String dms_val_lon_s = null;
	private String dms_val_lon_ms = null;
	
	/**
	 * The decimal strings last shown or converted, split into integer part and fraction.
	 */
	private String degree_lat = null;
	private String degree_lat_dec = null;
	
	private String degree_lon = null;
	private String degree_lon_dec = null;
	
	/**
	 * Switches to the decimal tab. Each axis is converted from DMS to decimal only when its four
	 * DMS fields differ from the cache. The decimal fields are then always rewritten from the
	 * degree_* cache.
	 */
	protected void onClickedDegreeButton() {
		currentTab = 1;
		findViewById(R.id.dms).setVisibility(View.GONE);
		findViewById(R.id.degree).setVisibility(View.VISIBLE);

		findViewById(R.id.dms_view).setBackgroundResource(R.drawable.tab_wiget_background);
		findViewById(R.id.degree_view).setBackgroundResource(R.drawable.tab_wiget_background1);

		degreeTxt.setTextColor(0xff000000);
		dmsTxt.setTextColor(0xffffffff);

		//dms -> degree
		String deg = ((EditText)findViewById(R.id.txt_lat_d)).getText().toString();
		String min = ((EditText)findViewById(R.id.txt_lat_m)).getText().toString();
		String sec = ((EditText)findViewById(R.id.txt_lat_s)).getText().toString();
		String mil = ((EditText)findViewById(R.id.txt_lat_ms)).getText().toString();
		
		// Type 2 compares against the cached latitude DMS strings.
		if(checkChangeValue(2, deg, min, sec, mil)){
			try {
				String degreeStr = String.valueOf(ApolloUtil.hmsToDegree(Integer.parseInt(deg), Integer.parseInt(min), Integer.parseInt(sec), Integer.parseInt(mil)));
				
				// Splits the String.valueOf text at the first '.'. A value printed as 37.508333333
				// gives "37" and "508333".
				int positoin = degreeStr.indexOf(".");
				int length = degreeStr.length();
				
				degree_lat = degreeStr.substring(0, positoin);
				degree_lat_dec = degreeStr.substring(positoin+1, length);
				
				// The fraction is cut to 6 digits, not rounded.
				if(degree_lat_dec.length() > 6){
					degree_lat_dec = degree_lat_dec.substring(0, 6);
				}
				
				// Here the DMS cache is updated only after a successful conversion.
				dms_val_lat_h = deg;
				dms_val_lat_m = min;
				dms_val_lat_s = sec;
				dms_val_lat_ms = mil;
			} catch (NumberFormatException e) {
			
			}
		}
		((EditText)findViewById(R.id.txt_degree_lat)).setText(degree_lat);
		((EditText)findViewById(R.id.txt_degree_lat_dec)).setText(degree_lat_dec);
		
		String deg2 = ((EditText)findViewById(R.id.txt_lon_d)).getText().toString();
		String min2 = ((EditText)findViewById(R.id.txt_lon_m)).getText().toString();
		String sec2 = ((EditText)findViewById(R.id.txt_lon_s)).getText().toString();
		String mil2 = ((EditText)findViewById(R.id.txt_lon_ms)).getText().toString();

		// Type 1 compares against the cached longitude DMS strings.
		if(checkChangeValue(1, deg2, min2, sec2, mil2)){
			try {
				String degreeStr = String.valueOf(ApolloUtil.hmsToDegree(Integer.parseInt(deg2), Integer.parseInt(min2), Integer.parseInt(sec2), Integer.parseInt(mil2)));
				
				int positoin = degreeStr.indexOf(".");
				int length = degreeStr.length();
				
				degree_lon = degreeStr.substring(0, positoin);
				degree_lon_dec = degreeStr.substring(positoin+1, length);
				
				if(degree_lon_dec.length() > 6){
					degree_lon_dec = degree_lon_dec.substring(0, 6);
				}
				
				dms_val_lon_h = deg2;
				dms_val_lon_m = min2;
				dms_val_lon_s = sec2;
				dms_val_lon_ms = mil2;
			} catch (NumberFormatException e) {
				
			}
		}
		((EditText)findViewById(R.id.txt_degree_lon)).setText(degree_lon);
		((EditText)findViewById(R.id.txt_degree_lon_dec)).setText(degree_lon_dec);
	}
	
	/**
	 * Two-field form for the decimal types 3 and 4. It pads with empty strings, which those cases
	 * never compare.
	 */
	private boolean checkChagneValue(int type, String w1, String w2) {
		return checkChangeValue(type, w1, w2, "", "");
	}
	
	/**
	 * Returns true when the chosen cache's first entry is null or any compared field differs: type
	 * 1 is longitude DMS, 2 latitude DMS, 3 latitude decimal and 4 longitude decimal. An unknown
	 * type returns false. For example, a cache of "37","30" against fields "37","31" returns true.
	 */
	private boolean checkChangeValue(int type, String w1, String w2, String w3, String w4){
		
		switch (type) {
		case 1:	//경도 dms
			if(dms_val_lon_h == null){
				return true;
			}else{
				if(!w1.equals(dms_val_lon_h)){
					return true;
				}else if(!w2.equals(dms_val_lon_m)){
					return true;
				}else if(!w3.equals(dms_val_lon_s)){
					return true;
				}else if(!w4.equals(dms_val_lon_ms)){
					return true;
				}
			}
			break;
			
		case 2:	//위도 dms
			if(dms_val_lat_h == null){
				return true;
			}else{
				if(!w1.equals(dms_val_lat_h)){
					return true;
				}else if(!w2.equals(dms_val_lat_m)){
					return true;
				}else if(!w3.equals(dms_val_lat_s)){
					return true;
				}else if(!w4.equals(dms_val_lat_ms)){
					return true;
				}
			}
			break;
			
		case 3:	//위도 degree
			if(degree_lat == null){
				return true;
			}else{
				if(!w1.equals(degree_lat)){
					return true;
				}else if(!w2.equals(degree_lat_dec)){
					return true;
				}
			}
			break;
			
		case 4:	//경도 degree
			if(degree_lon == null){
				return true;
			}else{
				if(!w1.equals(degree_lon)){
					return true;
				}else if(!w2.equals(degree_lon_dec)){
					return true;
				}
			}
			break;
			
		default:
			break;
		}
		return false;
	}

	/**
	 * Builds the point like the navigation handler, then opens TalMap with the caller code 11,
	 * both raw values, the name "coordinate" and the POIItem.
	 */
	protected void onClickedMapButton() {
		int nLon = GetLonEntered();
		int nLat = GetLatEntered();
		if(nLon > 0 && nLat > 0 ){
			String admn = ApolloUtil.GetAddressName(nLon, nLat);
			String addr = ApolloUtil.GetAddressCode(nLon, nLat);
			
			double lat = ApolloUtil.LLToDegree(nLat);
			String sDecLat = String.format(Locale.US, "%.6f", lat);
			lat = Double.parseDouble(sDecLat);
			
			double lon = ApolloUtil.LLToDegree(nLon);
			String sDecLon = String.format(Locale.US, "%.6f", lon);		
			lon = Double.parseDouble(sDecLon);
			
			String coordinate = String.format("N%.6f E%.6f",lat,lon);
			
			mPOIItem = new POIItem(nLon, nLat, -1, 1999999997, addr, "", coordinate, "", admn, "", "", "", "");
			
			Intent intent = new Intent(this, TalMap.class);
		
			intent.putExtra("IntentExtraString_CalledFromActivity", 11);
			intent.putExtra("IntentExtraString_SearchResultLon", nLon);			
			intent.putExtra("IntentExtraString_SearchResultLat", nLat);

			intent.putExtra("IntentExtraString_SearchResultName", "coordinate");
			
			intent.putExtra("POIItem", mPOIItem);
			
			// SINGLE_TOP reuses a TalMap instance already on top of the task instead of stacking a
			// new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}else{
			// Reached when either value is 0 or less, including the -1 from a failed parse.
			ApolloUtil.showToast(this, "coordinates_emty_data");
		}
	}

	/**
	 * Dismisses the SMS dialog so it is not left showing when the screen stops. The reference is
	 * kept, and dismissing a dialog that is not showing does nothing.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (aDlg != null) {
			aDlg.dismiss();
		}
	}

	
}
