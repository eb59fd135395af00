/*
 * WebView dialog that either runs an Instagram OAuth login or loads the logout page, depending on
 * whether setLogIn or setLogOut was called before show. show creates the dialog, whose onCreate
 * binds and configures the WebView, and then loads the chosen URL. The inner WebViewClient shows a
 * progress dialog while each page loads and watches navigation. A redirect carrying an access
 * token stores it in shared preferences and in ApolloUtil.IG_TOKEN and opens IGMainMenu. Other
 * URLs of 45 characters or fewer clear the token and return to MainMenu.
 */
package com.telneren.gis.apollo.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.MainMenu;
import com.telneren.gis.apollo.activity.tool.Fantasy;
import com.telneren.gis.apollo.ig.IGMainMenu;

public class IGDialog extends Dialog {
    private final String LOGIN_URL = "https://www.instagram.com/oauth/authorize/?client_id=YOUR_CLIENT_ID&redirect_uri=hooddude://HDIG?client=igapi&scope=public_content&response_type=token";
    private final String LOGOUT_URL = "https://www.instagram.com/accounts/logout/";
    /**
     * Only setLogOut sets this, and nothing resets it, so once a dialog is set to log out it stays
     * in logout mode.
     */
    private boolean isLogout = false;
    private WebView mWebView;
    private String mURL, mTitle;
    private Context mContext;

    public IGDialog(Context context) {
        super(context);
        mContext = context;
    }

    public IGDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected IGDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    private void init() {
        mWebView = findViewById(R.id.webIG);
        // JavaScript is enabled for the loaded pages, and the wide viewport with overview mode
        // fits the page width to the dialog.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setWebViewClient(new WebViewClient());
    }

    public void Cancle() {
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ig_dialog);
        init();
    }

    public void setLogIn() {
        mURL = LOGIN_URL;
        mTitle = "Login";
    }

    public void setLogOut() {
        mURL = LOGOUT_URL;
        mTitle = "";
        isLogout = true;
    }

    /**
     * super.show must come first, because on the first show it triggers onCreate, which is what
     * assigns mWebView. setLogIn or setLogOut must have been called beforehand, or there is no URL
     * to load.
     */
    @Override
    public void show() {
        super.show();
        if (isLogout) {
            // In logout mode the WebView is hidden and the window is transparent, so the page
            // loads with nothing visible.
            mWebView.setVisibility(View.GONE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mWebView.loadUrl(mURL);
        setTitle(mTitle);
    }

    private class WebViewClient extends android.webkit.WebViewClient {
        ProgressDialog proDialog;

        @Override
        public void onPageFinished(WebView view, String url) {
            if (proDialog != null && proDialog.isShowing()) {
                proDialog.dismiss();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // When a page starts before the previous one has finished, its progress dialog
            // replaces the old one instead of stacking a second one.
            if (proDialog != null && proDialog.isShowing()) {
                proDialog.dismiss();
            }
            proDialog = ProgressDialog.show(getContext(), null, "Please wait");
        }

        // url is changed:
        // 1. change webview url
        // 2. cancel dialog
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String token;
            if (url.contains("hooddude://HDIG")) {
                int index = url.indexOf("access_token=");
                if ((index >= 0)) {
                    index = index + 13;
                    token = url.substring(index, url.length());
                    Fantasy.SharedPreferencesManager.putString(getContext(), "igtoken", token);
                    ApolloUtil.IG_TOKEN = token;
                    getContext().startActivity(new Intent(getContext(), IGMainMenu.class));
                    Cancle();
                    return true;
                }
            } else {
                // Any other URL of 45 characters or fewer clears the stored token and returns to
                // MainMenu; the 42-character logout URL, for instance, meets this test.
                if (url.length() <= 45) {
                    Cancle();
                    Intent intent = new Intent(getContext(), MainMenu.class);
                    // Clear-top together with single-top brings back an existing MainMenu instead
                    // of stacking a new one over the activities above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Fantasy.SharedPreferencesManager.putString(getContext(), "igtoken", "");
                    ApolloUtil.IG_TOKEN = "";
                    getContext().startActivity(intent);
                    return true;
                }
            }
            // Every other URL is loaded in this same WebView, and true is returned, so navigation
            // stays inside the dialog.
            view.loadUrl(url);
            return true;
        }
    }
}
