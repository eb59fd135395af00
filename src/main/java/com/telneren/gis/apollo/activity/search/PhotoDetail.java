package com.telneren.gis.apollo.activity.search;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.GlideApp;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TelnerenImageView;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.item.POIItem;

import java.io.File;

/**
 * Shows one saved photo with its name, address and coordinates, and offers map, delete, via-point
 * and navigation actions. All data comes from the launching Intent's extras.
 */
public class PhotoDetail extends BaseSearchActivity {

	/**
	 * These fields are filled once in onCreate from the "PhotoDetail_*" extras. Lon and lat stay
	 * strings and are parsed with Integer.parseInt at every use, so each action throws if they are
	 * null or not numeric.
	 */
	private String mPhotoName = null;
	private String mPhotoAddr = null;
	private String mPhotoLon = null;
	private String mPhotoLat = null;
	private String mPhotoData = null;

	private void onSoftKeyClicked_Delete() {
		DisplayLangMan dlm = TalMap.GetCtrlMan().GetDLMan();

		// Title View를 Custom
		View customTitleView = ApolloUtil.DialogCustomTitle(this, "g_option", true);

		// Content View를 생성
		View customContentView = ApolloUtil.DialogCustomView(this, "g_delete_photo", false, true);

		// AlertBuilder생성
		AlertDialog.Builder builder = new AlertDialog.Builder(PhotoDetail.this);

		// dialog기본 app에 맞는 style로 data설정
		builder.setView(customContentView).setCustomTitle(customTitleView);

		// Confirming deletes the image file at mPhotoData and then closes this screen. The screen
		// closes whether or not the file existed or was removed.
		builder.setPositiveButton(dlm.GetRString(getApplicationContext(), "g_ok"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				File file = new File(mPhotoData);
				if (file.exists()) {
					try {
						file.delete();
					}
					catch (Exception e) {
						e.getMessage();
					}
				}

				finish();
			}
		});

		builder.setNegativeButton(dlm.GetRString(getApplicationContext(), "g_cancel"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});

		// getButton returns the dialog buttons only after show(), so the typeface calls must stay
		// after it.
		AlertDialog shutDownDialog = builder.create();
		shutDownDialog.show();
		dlm.SetButtonTypeFace(shutDownDialog.getButton(DialogInterface.BUTTON_POSITIVE), 0);
		dlm.SetButtonTypeFace(shutDownDialog.getButton(DialogInterface.BUTTON_NEGATIVE), 0);
	}

	private void onSoftKeyClicked_Map() {

		// Opens the map on this photo's position. The value 11 in the caller extra and the 60 in
		// the POIItem are passed through as they are.
		Intent intent = new Intent(this, TalMap.class);
		intent.putExtra("IntentExtraString_CalledFromActivity", 11);
		intent.putExtra("IntentExtraString_SearchResultLon", Integer.parseInt(mPhotoLon));
		intent.putExtra("IntentExtraString_SearchResultLat", Integer.parseInt(mPhotoLat));
		intent.putExtra("IntentExtraString_SearchResultName", mPhotoName);
				
		intent.putExtra("POIItem", new POIItem(Integer.parseInt(mPhotoLon), 
								 			   Integer.parseInt(mPhotoLat),
								 			   0, 
								 			   0,
								 			   "",
								 			   "",
								 			   mPhotoName,
								 			   "",
			 								   mPhotoAddr,
								 			   "",
								 			   "",
								 			   "",
								 			   "",
								 			   60));
		
		// SINGLE_TOP reuses a TalMap already on top of the stack instead of stacking a second one.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	private void onSoftKeyClicked_Navi() {
		super.onSoftKeyClicked_Navi(PhotoDetail.this, Integer.parseInt(mPhotoLon), Integer.parseInt(mPhotoLat));
	}

	private void onSoftKeyClicked_ViaPoint() {
		super.onSoftKeyClicked_ViaPoint(PhotoDetail.this, Integer.parseInt(mPhotoLon), Integer.parseInt(mPhotoLat));
	}

	@Override
	protected void onChangeIconLangType(int nLangCode, int nLangSubCode) {
		DisplayLangMan dlm = TalMap.GetCtrlMan().GetDLMan();

		((ImageButton) findViewById(R.id.btn_map)).setBackgroundResource(dlm.GetIconResourceId(this, "softkey_icon_map"));
		
		// The delete button is disabled every time icons are reapplied, including from onCreate.
		ImageButton btnDel = (ImageButton) findViewById(R.id.btn_del);
		btnDel.setBackgroundResource(dlm.GetIconResourceId(this, "softkey_icon_delete"));
		btnDel.setEnabled(false);
		
		((ImageButton) findViewById(R.id.btn_viapoint)).setBackgroundResource(dlm.GetIconResourceId(this, "softkey_icon_viapoint"));
		((ImageButton) findViewById(R.id.btn_navi)).setBackgroundResource(dlm.GetIconResourceId(this, "softkey_icon_navi"));
		
		// The base class is called after the icons are set here.
		super.onChangeIconLangType(nLangCode, nLangSubCode);

	}
	
	View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_map:
				onSoftKeyClicked_Map();
				break;
		
			case R.id.btn_del:
				onSoftKeyClicked_Delete();
				break;
				
			case R.id.btn_viapoint:
				onSoftKeyClicked_ViaPoint();
				break;
				
			case R.id.btn_navi:
				onSoftKeyClicked_Navi();
				break;
				
			case R.id.imvPhoto:
				onViewImageClick();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_photodetail);

		Intent intent = getIntent();

		mPhotoName = intent.getStringExtra("PhotoDetail_Name");
		mPhotoAddr = intent.getStringExtra("PhotoDetail_Addr");
		mPhotoLon = intent.getStringExtra("PhotoDetail_Lon");
		mPhotoLat = intent.getStringExtra("PhotoDetail_Lat");
		mPhotoData = intent.getStringExtra("PhotoDetail_ImgData");

		ImageView imvPhoto = (ImageView)findViewById(R.id.imvPhoto);
		imvPhoto.setOnClickListener(mClickListener);
		
		// The authority string must match the FileProvider declared for the app. getUriForFile
		// throws if the file lies outside that provider's configured paths.
		GlideApp.with(this)
				.load(FileProvider.getUriForFile(this, "com.telneren.gis.apollo.provider",  new File(mPhotoData)))
				.into(imvPhoto);
		
		DisplayLangMan dlm = TalMap.GetCtrlMan().GetDLMan();

		TextView txtPhotoPOIInfoTitle = (TextView) findViewById(R.id.txt_photodetail_title);
		txtPhotoPOIInfoTitle.setText(dlm.GetRString(this, "photodetail"));
		dlm.SetTypeFace(txtPhotoPOIInfoTitle, 1);

		TextView txtPhotoNameTitle = (TextView) findViewById(R.id.txt_title_name);
		txtPhotoNameTitle.setText(dlm.GetRString(this, "photodetail_name"));
		dlm.SetTypeFace(txtPhotoNameTitle, 1);

		TextView txtPhotoName = (TextView) findViewById(R.id.txt_name);
		txtPhotoName.setText(mPhotoName);
		dlm.SetTypeFace(txtPhotoName, 1);

		TextView txtPhotoAddressTitle = (TextView) findViewById(R.id.txt_photo_address);
		txtPhotoAddressTitle.setText(dlm.GetRString(this, "photodetail_addrdistrict"));
		dlm.SetTypeFace(txtPhotoAddressTitle, 1);

		TextView txtPhotoAddress = (TextView) findViewById(R.id.txt_addr);
		txtPhotoAddress.setText(mPhotoAddr);
		dlm.SetTypeFace(txtPhotoAddress, 0);

		TextView txtPhotoLonTitle = (TextView) findViewById(R.id.txt_photo_lon);
		txtPhotoLonTitle.setText(dlm.GetRString(this, "photodetail_lon"));
		dlm.SetTypeFace(txtPhotoLonTitle, 1);

		TextView txtPhotoLon = (TextView) findViewById(R.id.txt_lon);
		// llToHms turns the integer coordinate into degree, minute, second and millisecond parts.
		// These are shown as h° m' s.ms".
		ApolloUtil.RetValHMS lonHms = ApolloUtil.llToHms(Integer.parseInt(mPhotoLon));
		txtPhotoLon.setText(String.valueOf(lonHms.h) + "° " + String.valueOf(lonHms.m) + "' "
										   + String.valueOf(lonHms.s) + "." + String.format("%02d", lonHms.ms) + "\"");

		TextView txtPhotoLatTitle = (TextView) findViewById(R.id.txt_photo_lat);
		txtPhotoLatTitle.setText(dlm.GetRString(this, "photodetail_lat"));
		dlm.SetTypeFace(txtPhotoLatTitle, 1);

		TextView txtPhotoLat = (TextView) findViewById(R.id.txt_lat);
		ApolloUtil.RetValHMS latHms = ApolloUtil.llToHms(Integer.parseInt(mPhotoLat));
		txtPhotoLat.setText(String.valueOf(latHms.h) + "° " + String.valueOf(latHms.m) + "' "
										 + String.valueOf(latHms.s) + "." + String.format("%02d", latHms.ms) + "\"");

		// This must run after setContentView, because it looks up the soft-key buttons by id.
		onChangeIconLangType(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language, 0);

		findViewById(R.id.btn_map).setOnClickListener(mClickListener);
		findViewById(R.id.btn_del).setOnClickListener(mClickListener);
		findViewById(R.id.btn_viapoint).setOnClickListener(mClickListener);
		findViewById(R.id.btn_navi).setOnClickListener(mClickListener);
	}

	private void onViewImageClick() {
		Intent intent = new Intent( PhotoDetail.this, TelnerenImageView.class );
		intent.putExtra( "image_type", "photo" );
		intent.putExtra( "imgpath", mPhotoData );
		startActivity( intent );
	}
}
