/*
 * Shows the registration web portal in a WebView and reports the outcome back to the calling
 * activity. onCreate sets the localized title, configures zoom and viewport settings, and loads
 * one of two portal pages chosen by the CashCard extra. The query carries language, device
 * identifiers, email and software type. The WebViewClient keeps navigation inside the view and
 * finishes the activity with a result when the page goes to one of two app-scheme URLs, while Back
 * walks the page history before closing.
 */
package com.telneren.gis.apollo.authen;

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

public class AuthenWeb extends OptionMenuActivity
{
	private WebView mWebView = null;
	private Bundle mParams = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_onlineweb);
		DisplayLangMan dlMan = TalMap.GetCtrlMan().GetDLMan();
		TextView txvTitle = (TextView)findViewById(R.id.txvTitleBarText);
		txvTitle.setText(dlMan.GetRString(this, "authen_title"));
		dlMan.SetTypeFace(txvTitle, 1);
		
		this.mWebView = (WebView)findViewById(R.id.wv_onlinecontent);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		
		mParams = new Bundle();
		// Language code 0 selects Thai, and any other value selects English.
		mParams.putString("lang", (TalMap.GetCtrlMan().GetTCMan().GetLanguage().language == 0) ? "TH-TH" : "EN-US");
		mParams.putString("iccid", ApolloUtil.getDeviceSerial());
		mParams.putString("imei", ApolloUtil.getDeviceId_2());
		mParams.putString("email", ApolloUtil.getEmailValue());
		mParams.putString("swtype", (ApolloUtil.mLicense) ? "navi" : "lite");
		// getExtras must be non-null here, since it is dereferenced; a missing CashCard flag
		// defaults to false and loads the standard page.
		if(getIntent().getExtras().getBoolean("CashCard", false))
		{
			mWebView.loadUrl("https://register.portal.example/webportal/androidbundlepage.aspx?"+ApolloUtil.encodeUrl(mParams));
		}
		else
		{
			mWebView.loadUrl("https://register.portal.example/webportal/androidPage.aspx?"+ApolloUtil.encodeUrl(mParams));
		}

		mWebView.setWebViewClient(new OnlineWebViewClient());
	}
	
	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back closes the activity once the history has fewer than two steps back; otherwise
		// Back steps back through the pages.
		if(keyCode == KeyEvent.KEYCODE_BACK && !mWebView.canGoBackOrForward(-2)) finish();
		else if((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack())
		{
			mWebView.goBack();
			return true;
		}return super.onKeyDown(keyCode, event);
	}
	
	private class OnlineWebViewClient extends WebViewClient
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// A null URL is consumed without loading anything.
			if(url == null) return true;
			if(url.equalsIgnoreCase("exampleApp://reloadlicense"))
			{
				// -1 is Activity.RESULT_OK, telling the caller to reload the license; both app
				// URLs are matched ignoring case.
				setResult(-1);
				finish();
				return true;
			}
			else if(url.equalsIgnoreCase("exampleapp://cancelpurchase"))
			{
				// 0 is Activity.RESULT_CANCELED, sent for a cancelled purchase.
				setResult(0);
				finish();
				return true;
			}
			// Any other URL is loaded in this same WebView, and returning true stops the system
			// from handling it elsewhere.
			view.loadUrl(url);
			return true;
		}
	}
}
