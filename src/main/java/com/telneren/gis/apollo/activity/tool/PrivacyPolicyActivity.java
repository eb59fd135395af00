/*
 * Shows a privacy notice that lists the LOCATION, PHONE and STORAGE permissions and why each one
 * is used. onCreate sets the layout, and then setContent fills the header and body text views. A
 * language code of 0 picks the _th strings and any other code picks the _en strings; the _th and
 * _en strings hold the same text. The title bar always shows the fixed text "Privacy Policy".
 */
package com.telneren.gis.apollo.activity.tool;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.EkActivity;
import com.telneren.gis.apollo.activity.TalMap;

public class PrivacyPolicyActivity extends EkActivity {
	
    private final String mPrivacyHeader_th = "Privacy-relevant Android permissions requested by this app";
    private final String mPrivacyHeader_en = "Privacy-relevant Android permissions requested by this app";

    private final String mPrivacyBody_th = "<strong>LOCATION</strong>" +
        "<br>Use the permissions that are associated with location from device for locating user’s location in navigation" +
        "<br><strong>PHONE</strong>" +
        "<br>Use the permissions to check phone state for phone call and other states to switch mode and adjust sound for navigation." +
        "<br><strong>STORAGE</strong>" +
        "<br>Use the permissions that are associated with storage. This permission allows this application read and update license file, map data and saved location.";
      
   
    private final String mPrivacyBody_en = "<strong>LOCATION</strong>" +
        "<br>Use the permissions that are associated with location from device for locating user’s location in navigation" +
        "<br><strong>PHONE</strong>" +
        "<br>Use the permissions to check phone state for phone call and other states to switch mode and adjust sound for navigation." +
        "<br><strong>STORAGE</strong>" +
        "<br>Use the permissions that are associated with storage. This permission allows this application read and update license file, map data and saved location.";

    private void setContent() {
        TextView txvPrivacyHeader = (TextView) findViewById(R.id.txvPrivacyHeader);
        TextView txvPrivacyBody = (TextView) findViewById(R.id.txvPrivacyBody);

        int language = TalMap.GetCtrlMan().GetTCMan().GetLanguage().language;
        
        // Code 0 selects the _th pair; every other language code uses the _en pair.
        if (language == 0) {
        	txvPrivacyHeader.setText(mPrivacyHeader_th);
            // Html.fromHtml turns the strong tags into bold spans and the br tags into line breaks
            // before the text is set.
            txvPrivacyBody.setText(Html.fromHtml(mPrivacyBody_th), TextView.BufferType.SPANNABLE);
		}else {
        	txvPrivacyHeader.setText(mPrivacyHeader_en);
        	txvPrivacyBody.setText(Html.fromHtml(mPrivacyBody_en), TextView.BufferType.SPANNABLE);
		}
        
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacypolicy);
        // setContent must run after setContentView, because it finds the text views by id in this
        // layout.
        setContent();
    }
    
    @Override
    protected void setTitleBarText(String id_res)
    {
            // Ignores id_res and passes the fixed title text.
            super.setTitleBarText("Privacy Policy");
    }
}
