/*
 * Shows a web page in a WebView and closes itself when that page navigates to one of two
 * custom-scheme URLs. onCreate sets the title, configures the WebView for JavaScript and zoom, and
 * loads a URL whose query string carries the language, device identifiers, email and software
 * type. OnlineWebViewClient catches each later navigation: one URL sets RESULT_OK, the other sets
 * RESULT_CANCELED, and every other URL loads in the same view. onKeyDown lets Back step through
 * the page history or close the screen.
 */
package com.telneren.gis.apollo.authen;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.OptionMenuActivity;
import com.telneren.gis.apollo.activity.TalMap;

public class AuthenWebBundle extends OptionMenuActivity
{
	@SuppressWarnings("unused")
	private static final String TAG = "AuthenWeb";
	
	/**
	 * Kept as a field so onKeyDown can check and walk its history.
	 */
	private WebView mWebView = null;
	private Bundle mParams = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onlineweb);
		DisplayLangMan dspLangMan = TalMap.GetCtrlMan().GetDLMan();
		TextView txvtitle = (TextView)findViewById(R.id.txvTitleBarText);
		txvtitle.setText(dspLangMan.GetRString(this, "bundle_title"));
		dspLangMan.SetTypeFace(txvtitle, Typeface.BOLD);
		
		mWebView = (WebView)findViewById(R.id.wv_onlinecontent);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		
		mParams = new Bundle();
		// Language code 0 sends "TH-TH"; any other code sends "EN-US".
		mParams.putString("lang", (TalMap.GetCtrlMan().GetTCMan().GetLanguage().language == 0?"TH-TH":"EN-US"));
		mParams.putString("iccid",(ApolloUtil.getDeviceSerial()));
		mParams.putString("imei",(ApolloUtil.getDeviceId_2()));
		mParams.putString("email",(ApolloUtil.getEmailValue()));
		// A licensed install reports "navi" and an unlicensed one reports "lite".
		mParams.putString("swtype",(ApolloUtil.mLicense?"navi":"lite"));
		
		String Url = "http://register.vendor.example/webapp/androidbundlepage.aspx?"; 
		Url += ApolloUtil.encodeUrl(mParams);
		mWebView.loadUrl(Url);

		mWebView.setWebViewClient(new OnlineWebViewClient());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// The screen closes unless at least two history steps lie behind. With one page behind,
		// canGoBackOrForward(-2) is false, so Back finishes instead of going back. After finish()
		// the key still reaches super.onKeyDown.
		if(keyCode == KeyEvent.KEYCODE_BACK && !mWebView.canGoBackOrForward(-2))
			finish();
		else if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) 
		{
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	private class OnlineWebViewClient extends WebViewClient
	{
	    @Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) 
		{
			if(url == null)
			{
				// A null URL is consumed and nothing is loaded.
				return true;
			}
			else if(url.equalsIgnoreCase("hoodDude://reloadlicense"))
			{
				// The match ignores case, so either scheme string matches in any letter case; the
				// caller gets the result code before finish().
				AuthenWebBundle.this.setResult(Activity.RESULT_OK);
				finish();
				return true;
			}
			else if( url.equalsIgnoreCase("hooddude://cancelpurchase"))
			{
				AuthenWebBundle.this.setResult(Activity.RESULT_CANCELED);
				finish();
				return true;
			}
			else
			{
				// Every other URL loads in this WebView, and the true below stops the system from
				// opening it anywhere else.
				view.loadUrl(url);
			}
			return true;
		}

	}

}
