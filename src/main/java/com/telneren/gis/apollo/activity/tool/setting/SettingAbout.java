/*
 * Builds the About settings screen. onCreate sets the layout, stores the shared display-language
 * manager in dlMan and calls makeList. makeList fills labeled rows for software version, website,
 * email, the expiration date read from the license key file, and the map and engine versions when
 * a map view exists. Tapping the agreement button runs showPdf, which copies a language-selected
 * PDF asset into app-specific external storage through getEulaFile and opens it with a view intent
 * through a FileProvider URI. dlMan must be set before makeList or the click handler reads it.
 */
package com.telneren.gis.apollo.activity.tool.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.TalMapViewApollo;
import com.telneren.gis.apollo.activity.OptionMenuActivity;
import com.telneren.gis.apollo.activity.TalMap;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class SettingAbout extends OptionMenuActivity {

	private DisplayLangMan dlMan;

	/**
	 * Only the agreement button's id is handled; clicks from any other view fall through with no
	 * effect.
	 */
	View.OnClickListener mClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.btnAgreement:
	            showPdf();
				break;
			}

		}
	};

	/**
	 * Reads until read returns -1 and writes only bytesRead bytes on each pass, so the last
	 * partial 8-byte chunk is not padded; the caller flushes and closes both streams.
	 */
	private void copy(InputStream input, FileOutputStream output) throws IOException {
	    byte[] buf = new byte[8]; // Adjust if you want
	    int bytesRead;
	    while ((bytesRead = input.read(buf)) != -1)
	    {
	        output.write(buf, 0, bytesRead);
	    }    
	}

	/**
	 * Uses the same loop with a 1024-byte buffer and leaves flushing and closing to the caller.
	 */
	private void copyEula(InputStream input, OutputStream output) throws IOException {
	    byte[] buffer = new byte[1024];
	    int read;
	    while((read = input.read(buffer)) != -1){
	      output.write(buffer, 0, read);
	    }
	}

	/**
	 * Writes the asset to temp.pdf in the app's private files directory, replacing any earlier
	 * copy. fileName is set only after the asset opens, so null is returned only when the asset
	 * could not be opened; a failure later in the copy is logged and a File is still returned.
	 */
	private File copyPdfFromAssetsToStorage(String assetName) {

		String fileName = null;
	    try {
	        InputStream in = getAssets().open(assetName);
	        fileName = this.getFilesDir() + "/" + "temp.pdf";
	        FileOutputStream out = openFileOutput( "temp.pdf",MODE_PRIVATE);
	        copy(in, out);
	        out.flush();
	        out.close();
	        in.close();
	    } catch(Exception e) {
	    	ApolloUtil.errorLog("Reading EULA file",e.getMessage());
	    }

	    File newFile = null;
	    if( fileName != null )
	    	newFile = new File(fileName);
	    return newFile;
	}

	/**
	 * The output name comes from the USERDATA EULA file name, not from fileName, which only
	 * selects the asset. Every call rewrites that file in the EULA folder of app-specific external
	 * storage. IO errors go to the caller, and showPdf catches them.
	 */
	private File getEulaFile(String fileName) throws IOException {
		String licenseFileName = ApolloString.USERDATA.getLocationEULAFileName();
		File directoryPath = getExternalFilesDir("EULA");
		File outFile = new File(directoryPath, licenseFileName);
		if(!outFile.isFile()){
			outFile.createNewFile();
		}

		InputStream inputStream =  getAssets().open(fileName);  
		OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outFile));

		copyEula(inputStream, outputStream);  

		outputStream.flush();
		outputStream.close();
		inputStream.close(); 
		return outFile;
	}

	private void showPdf() {
		Uri path1 = null;
	    Intent pdfIntent = new Intent();
	    pdfIntent.setAction(Intent.ACTION_VIEW);
	    // The read grant lets the viewing app open the content URI handed out by FileProvider.
	    pdfIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
	            Intent.FLAG_GRANT_READ_URI_PERMISSION);

	    try {
			// The authority must match a FileProvider the app declares. The asset path is
			// document/ followed by a name looked up in the current display language, so each
			// language can supply its own agreement.
			path1= FileProvider.getUriForFile(this,
			"com.telneren.gis.apollo.provider",getEulaFile("document/" + dlMan.GetRString(this, "settingabout_licenseagreementfile")));
        pdfIntent.setDataAndType(path1, "application/pdf");

	    // If no installed app handles application/pdf, startActivity throws and the catch only
	    // logs it, so the tap shows nothing.
	    startActivity(pdfIntent);
		}
		catch(Exception e) {
			ApolloUtil.errorLog("Reading EULA file", e.toString());
		}
	}

	protected void makeList() {
		String keyTitle = "";
		String keyValue = "";

		// The left margin depends on ApolloUtil.mDPI: 480 gives 40, 200 gives 30, 120 gives 0 and
		// any other value gives 10. The top margin is always 10.
		int marginResouces = 0;
		switch (ApolloUtil.mDPI) {
			case 480:
				marginResouces = 40;
				break;
			case 200:
				marginResouces = 30;
				break;
			case 120:
				marginResouces = 0;
				break;
			default:
				marginResouces = 10;
				break;
		}
	    // One MarginLayoutParams serves as the template; each row gets its own
	    // LinearLayout.LayoutParams copied from it, so the views do not share one params object.
	    ViewGroup.MarginLayoutParams marginParamsEx = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	    marginParamsEx.setMargins(marginResouces, 10, 0, 0);

		keyTitle = "Software Version : ";
		// The version text is a fixed literal, not read from the package information.
		keyValue = "4.6.2";
	    TextView avTitle = (TextView)this.findViewById(R.id.av_title);
	    avTitle.setText(keyTitle);
	    avTitle.setLayoutParams(new LinearLayout.LayoutParams(marginParamsEx));
	    TextView avValue = (TextView)this.findViewById(R.id.av_value);
	    avValue.setText(keyValue);
	    avValue.setLayoutParams(new LinearLayout.LayoutParams(marginParamsEx));

	    keyValue = this.getString(R.string.apollo_website);
	    keyTitle = "Website : ";
	    TextView wbTitle = (TextView)this.findViewById(R.id.wb_title);
	    wbTitle.setText(keyTitle);
	    wbTitle.setLayoutParams(new LinearLayout.LayoutParams(marginParamsEx));
	    TextView wbValue = (TextView)this.findViewById(R.id.wb_value);
	    wbValue.setText(keyValue);
	    wbValue.setLayoutParams(new LinearLayout.LayoutParams(marginParamsEx));

	    // 이메일 주소
	    keyValue = this.getString(R.string.apollo_email);
	    keyTitle = "Email : ";

	    TextView emTitle = (TextView)this.findViewById(R.id.em_title);
	    emTitle.setText(keyTitle);
	    emTitle.setLayoutParams(new LinearLayout.LayoutParams(marginParamsEx));
	    TextView emValue = (TextView)this.findViewById(R.id.em_value);
	    emValue.setText(keyValue);
	    emValue.setLayoutParams(new LinearLayout.LayoutParams(marginParamsEx));

	    Button btnAdditional = (Button) this.findViewById(R.id.btnAgreement);
	    btnAdditional.setText(dlMan.GetRString(this, "settingabout_licenseagreement"));
	    btnAdditional.setOnClickListener(mClickListener);

		// Joins the license key file's lines with the line breaks dropped, then takes the text
		// between the bracket of the first "DATE[" and the next "]"; for example, "xxDATE[abc]yy"
		// yields "abc".
		String strExperationData = null;
		StringBuilder stringBuffer = new StringBuilder();
		String strLine = null;
		try{
			FileInputStream is  = new FileInputStream( ApolloString.LICENSE.getLicenseKeyPath() ); //S / W key 링크 주소
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			while( (strLine = reader.readLine()) != null){
	   			stringBuffer.append(strLine);
		   	}
			strExperationData = stringBuffer.toString();
			int index1 = strExperationData.indexOf("DATE[");
			// When the marker is found, index2 is always index1 + 4, because the search starts at
			// the marker itself.
			int index2 = strExperationData.indexOf("[", index1);
			int index3 = strExperationData.indexOf("]", index2);

			// A file without the DATE[ marker (as written at e-mail registration) shows no date.
			strExperationData = (index1 < 0) ? null : strExperationData.substring(index2 + 1, index3);

		}catch(IOException e){
			// A missing or unreadable key file leaves strExperationData null, so the expiration
			// row is not filled.
			e.printStackTrace();
		}

		if(strExperationData == null || strExperationData.equals("")) {
			// 유효 기간이 등록되지 않으면
		}else{
		    TextView lkTitle = (TextView)this.findViewById(R.id.lk_title);
		    lkTitle.setText("Expiration Date : ");
		    lkTitle.setLayoutParams(new LinearLayout.LayoutParams(marginParamsEx));
		    TextView lkValue = (TextView)this.findViewById(R.id.lk_value);
		    lkValue.setText(strExperationData);
		    lkValue.setLayoutParams(new LinearLayout.LayoutParams(marginParamsEx));
		}

		// The map version reads as "version (map date)"; for example, 12 and 345 show as "12
		// (345)". The map and engine rows are made visible only when TalMapViewApollo.mTalMap is
		// non-null; otherwise they keep their visibility from the layout.
		String mapVersion = "";
	    if(TalMapViewApollo.mTalMap != null) {
		    mapVersion = Integer.toString(TalMapViewApollo.mTalMap.GetCtrlMan().GetMapMan().GetVersion())
		    		+ " (" + Integer.toString(TalMapViewApollo.mTalMap.GetCtrlMan().GetMapMan().GetMapDate()) + ")";
		    findViewById(R.id.mv_ll).setVisibility(View.VISIBLE);

		    TextView mvTitle = (TextView)this.findViewById(R.id.mv_title);
			mvTitle.setText("Map Version : ");
			mvTitle.setLayoutParams(new LinearLayout.LayoutParams(marginParamsEx));
		    TextView mvValue = (TextView)this.findViewById(R.id.mv_value);
		    mvValue.setText(mapVersion);
		    mvValue.setLayoutParams(new LinearLayout.LayoutParams(marginParamsEx));

		    String engineVersion = "";
			engineVersion = TalMapViewApollo.mTalMap.GetVersion();
			findViewById(R.id.ev_ll).setVisibility(View.VISIBLE);

		    TextView evTitle = (TextView)this.findViewById(R.id.ev_title);
		    evTitle.setText("Engine Version : ");
		    evTitle.setLayoutParams(new LinearLayout.LayoutParams(marginParamsEx));
		    TextView evValue = (TextView)this.findViewById(R.id.ev_value);
		    evValue.setText(engineVersion);
		    evValue.setLayoutParams(new LinearLayout.LayoutParams(marginParamsEx));
	    }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_about);

		// dlMan must be assigned before makeList runs, because makeList and the agreement click
		// handler both read it.
		dlMan = TalMap.GetCtrlMan().GetDLMan();

		TextView txtTitle = (TextView) findViewById(R.id.settingdisplay_caption);
		txtTitle.setText(dlMan.GetRString(this, "setting_about"));
		dlMan.SetTypeFace(txtTitle, 1);

		makeList();
	}
}
