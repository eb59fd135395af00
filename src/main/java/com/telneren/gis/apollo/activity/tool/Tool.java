/*
 * Tools menu screen with buttons for settings, route simulation, saved routes, route information,
 * a PDF quick guide, online authentication, map update and a privacy policy page. Every button
 * except authentication is enabled only if ApolloUtil.mLicense is set at creation, and onClick
 * checks that flag again for the licensed actions. Saved routes, route information and
 * authentication are opened for a result and close this screen when they return RESULT_OK.
 * Authentication also passes RESULT_OK to this screen's own caller.
 */
package com.telneren.gis.apollo.activity.tool;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.OptionMenuActivity;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.tool.setting.Settings;
import com.telneren.gis.apollo.authen.AuthenWebBundle;
import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.apollo.service.UpdateManager;

import java.io.File;

public class Tool extends OptionMenuActivity implements View.OnClickListener {

	/**
	 * Request codes that onActivityResult uses to tell which launched screen returned.
	 */
	private static final int LAUNCHED_ACTIVITY_MYROUTE = 2;
	private static final int LAUNCHED_ACTIVITY_ROUTEINFORMATION = 3;
	private static final int LAUNCHED_ACTIVITY_AUTHENWEB = 4;

	static final int[] BUTTONS = {
			R.id.btn_setting,
			R.id.btn_simulation,
			R.id.btn_myroute,
			R.id.btn_routeinformation,
			R.id.btn_quickguide,
			R.id.btn_register,
			R.id.btn_mapupdate,
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Request code 222 is handled whatever the result code. With Wi-Fi connected the
			// update starts, and otherwise UpdateManager shows its Wi-Fi dialog with the same code
			// 222.
			case 222:
				if (ApolloUtil.isWifiConnect(Tool.this)) {
					new UpdateManager().startUpdate(Tool.this);
				} else {
					new UpdateManager().showDialogWifi(Tool.this, 222);
				}
				break;
			case LAUNCHED_ACTIVITY_MYROUTE:
				if (resultCode == RESULT_OK) {
					finish();
				}
				break;
			case LAUNCHED_ACTIVITY_ROUTEINFORMATION:
				if (resultCode == RESULT_OK) {
					finish();
				}
				break;
			// Only authentication reports RESULT_OK upward; the other two screens just make this
			// one finish.
			case LAUNCHED_ACTIVITY_AUTHENWEB:
				if (resultCode == RESULT_OK) {
					setResult(RESULT_OK);
					finish();
				}
				break;
			default:
				break;
		}
		return;
	}

	@Override
	protected void onChangeLangType(int newLangType, int newOrient) {

		DisplayLangMan dlm = TalMap.GetCtrlMan().GetDLMan();

		TextView tView = (TextView) findViewById(R.id.tool_tv_setting);
		tView.setText(dlm.GetRString(this, "settings_title"));
		dlm.SetTypeFace(tView, Typeface.NORMAL);

		tView = (TextView) findViewById(R.id.tool_tv_simulation);
		tView.setText(dlm.GetRString(this, "simulation_title"));
		dlm.SetTypeFace(tView, Typeface.NORMAL);

		tView = (TextView) findViewById(R.id.tool_tv_myroute);
		tView.setText(dlm.GetRString(this, "myroute_title"));
		dlm.SetTypeFace(tView, Typeface.NORMAL);

		tView = (TextView) findViewById(R.id.tool_tv_routeinformation);
		tView.setText(dlm.GetRString(this, "routeinformation_title"));
		dlm.SetTypeFace(tView, Typeface.NORMAL);

		tView = (TextView) findViewById(R.id.tool_tv_quickquide);
		tView.setText(dlm.GetRString(this, "quickguide_title"));
		dlm.SetTypeFace(tView, Typeface.NORMAL);

		tView = (TextView) findViewById(R.id.tool_tv_register);
		tView.setText(dlm.GetRString(this, "bundle_title"));

		tView = (TextView) findViewById(R.id.tool_tv_mapupdate);
		tView.setText(dlm.GetRString(this, "map_update"));
		dlm.SetTypeFace(tView, Typeface.NORMAL);
	}

	@Override
	public void onClick(View v) {
		// Map update, authentication and privacy policy run without a license. The other actions
		// do nothing unless ApolloUtil.mLicense is set, even if their button were enabled.
		switch (v.getId()) {
			case R.id.btn_setting:
				// 설 定
				if (ApolloUtil.mLicense)
					startActivity(new Intent(this, Settings.class));
				break;
			case R.id.btn_simulation:
				// 시 미 레 ー 션
				if (ApolloUtil.mLicense)
					onClick_Simulation();
				break;
			case R.id.btn_myroute:
				// 마 이 루 트
				if (ApolloUtil.mLicense)
					startActivityForResult(new Intent(this, MyRoute.class), LAUNCHED_ACTIVITY_MYROUTE);
				break;
			case R.id.btn_routeinformation:
				// 루 테 ィ ン グ 정 보
				if (ApolloUtil.mLicense)
					onClick_RouteInformation();
				break;
			case R.id.btn_quickguide:
				// QuickGuide
				if (ApolloUtil.mLicense)
					onClick_QuickGuide();
				break;
			case R.id.btn_mapupdate:
				// 지 도 갱 신
				onClickMapUpdate();
				break;
			case R.id.btn_register:
				// 인 터 넷 인 증
				onClick_Register();
				break;
			case R.id.txvPrivacyPolicy:
				onClickPrivacyPolicy();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tool);

		for (int button : BUTTONS) {
			final ImageButton ibtn = (ImageButton) findViewById(button);
			// The register button stays enabled so authentication is reachable without a license.
			// Every button in BUTTONS is wired to this activity's onClick.
			if (button == R.id.btn_register)
				ibtn.setEnabled(true);
			else
				ibtn.setEnabled(ApolloUtil.mLicense);
			ibtn.setOnClickListener(this);
		}

		setContent();

		// 언 어 변 경
		int langType = TalMap.GetCtrlMan().GetTCMan().GetLanguage().language;
		this.onChangeLangType(langType, 0);
		// The map update button and its label are hidden when there is no network, or when
		// ApolloUtil.dataIsUpToDate is already set.
		if (!ApolloUtil.isNetworkConnected(this))
		{
			findViewById(R.id.btn_mapupdate).setVisibility(View.GONE);
			findViewById(R.id.tool_tv_mapupdate).setVisibility(View.GONE);
		} else {
			if (ApolloUtil.dataIsUpToDate) {
				findViewById(R.id.btn_mapupdate).setVisibility(View.GONE);
				findViewById(R.id.tool_tv_mapupdate).setVisibility(View.GONE);
			}
		}

	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.findItem(1).setEnabled(true);
		menu.findItem(4).setEnabled(false);
		menu.findItem(0).setEnabled(true);
		menu.findItem(3).setEnabled(true);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void setTitleBarText(String txt) {
		// The argument is ignored, so the title is always the "tool_title" resource key.
		super.setTitleBarText("tool_title");
	}

	/**
	 * QuickGuide
	 */
	private void onClick_QuickGuide() {
		// Opens the guide PDF from ApolloString.GUIDE's path in an external viewer through the
		// app's FileProvider authority, granting URI permissions. If the file is missing, only a
		// log line is written.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);

		intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
				| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		File inFile = new File(ApolloString.GUIDE.getXMLConfigPathFile());
		Uri path = FileProvider.getUriForFile(this, "com.telneren.gis.apollo.provider", inFile);
		if (inFile.isFile()) {
			intent.setDataAndType(path, "application/pdf");
			startActivity(intent);
		} else {
			Log.e("OpenQuickGuide", "onClick_QuickGuide: QuickGuide not found.");
		}
	}

	/**
	 * 시 미 레 ー 션
	 */
	private void onClick_Simulation() {
		// Needs a valid search result list in RPMan, or a toast is shown instead. TalMap's state 4
		// is set and the same value is passed as the caller extra before TalMap starts.
		if (RPMan.getInstance().isValidSearchResultList() == true) {
			Intent intent = new Intent(this, TalMap.class);
			intent.putExtra("IntentExtraString_CalledFromActivity", 4);
			TalMap.SetActState(4, true);
			startActivity(intent);
		} else {
			ApolloUtil.showToast(this, "no_searched_path");
		}
	}

	/**
	 * 루 테 ィ ン グ 정 보
	 */
	private void onClick_RouteInformation() {
		// Route information is opened only for a valid search result list, because
		// RouteInformation builds its rows from that list.
		if (RPMan.getInstance().isValidSearchResultList() == true) {
			Intent intent = new Intent(Tool.this, RouteInformation.class);
			startActivityForResult(intent, LAUNCHED_ACTIVITY_ROUTEINFORMATION);
		} else {
			ApolloUtil.showToast(this, "route_no_info");
		}
	}

	//인 터 넷 인 증
	private void onClick_Register() {
		// Authentication needs a network connection. Without one, a toast is shown and nothing
		// opens.
		if (!ApolloUtil.isNetworkConnected(this)) {
			ApolloUtil.showToast(this,"g_check_authen_network_message");
		} else {
			Intent intent = new Intent(Tool.this, AuthenWebBundle.class);
			startActivityForResult(intent, LAUNCHED_ACTIVITY_AUTHENWEB);
		}
	}


	private void onClickMapUpdate() {
		UpdateManager updateManager = new UpdateManager();
		// The check is called with true as its second argument, and the rest of the flow is left
		// to UpdateManager.
		updateManager.check(this, true);
	}

	private void setContent(){
		// The privacy policy text view shares this activity's click handler, which routes it to
		// onClickPrivacyPolicy.
		View tvPrivacyPolicy = findViewById(R.id.txvPrivacyPolicy);
		tvPrivacyPolicy.setOnClickListener(this);
	}

	private void onClickPrivacyPolicy(){
		Intent intent = new Intent(this, PrivacyPolicyActivity.class);
		startActivity(intent);
	}
}
