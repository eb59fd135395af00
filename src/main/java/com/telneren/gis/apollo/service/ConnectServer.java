/*
 * Wraps OkHttp for one request per instance. Builder collects the URL, body, callback, timeouts
 * and progress flag, build copies them in, and one get or post method sends the request. Each send
 * shows the optional progress dialog, creates a fresh OkHttpClient with the configured timeouts,
 * and issues the call through enqueue or the blocking execute. The CallBack gets the body text on
 * a 2xx reply or the exception message on an I/O failure, and the dialog is dismissed either way.
 * Dismissing the dialog cancels every call on this instance's client.
 */
package com.telneren.gis.apollo.service;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.telneren.gis.apollo.dialog.ProgressDialogConfig;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectServer {
	private Request mRequest;
	/**
	 * Recreated by CreateConnect on every send, so cancelRequest reaches only this instance's
	 * calls.
	 */
	private OkHttpClient mokOkHttpClient;
	private RequestBody mParam;
	private Request.Builder mBuilder;
	
	private CallBack mCallBack;
	private String mURL;
	private int mConnectTimeout;
	private int mWriteTimeout;
	private int mReadTimeout;
	private Context mContext;
	private ProgressDialogConfig mPDialog;
	private boolean isShowProgress = false;
	/**
	 * Query suffix built by Builder.setParam and appended to the URL only by the GET methods; it
	 * stays empty when no parameters were set.
	 */
	private String mSParam = "";

	/**
	 * Timeouts are in seconds, and OkHttp treats 0 as no timeout.
	 */
	private void CreateConnect() {
		mokOkHttpClient = new OkHttpClient().newBuilder()
		.connectTimeout(mConnectTimeout, TimeUnit.SECONDS)
		.readTimeout(mReadTimeout, TimeUnit.SECONDS)
		.writeTimeout(mWriteTimeout, TimeUnit.SECONDS)
		.build()
		;
	}

	/**
	 * Acts only when the progress flag is set. The dialog can't be closed by a touch outside it,
	 * and any dismissal, including the one CancelProgressDialog makes after a reply, cancels
	 * outstanding calls.
	 */
	private void CreateProgressDialog() {
		if (isShowProgress){
			mPDialog = new ProgressDialogConfig(mContext);
			mPDialog.setCanceledOnTouchOutside(false);
			mPDialog.setOnDismissListener(
					new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							cancelRequest();
						}
					}
					);
			mPDialog.setMessage("Please Wait...");
			mPDialog.show();
		}

	}

	private void CancelProgressDialog(){
		// The null check covers requests sent without a dialog.
		if (mPDialog != null){
			mPDialog.dismiss();
		}
	}

	/**
	 * Needs a prior send, because mokOkHttpClient stays null until CreateConnect runs.
	 */
	public void cancelRequest() {
		mokOkHttpClient.dispatcher().cancelAll();
	}

	/**
	 * These constructors leave the URL, body, callback and timeouts unset, with timeouts at 0;
	 * only the Builder path fills them.
	 */
	public ConnectServer() {}

	public ConnectServer(Context mContext) {
		this.mContext = mContext;
	}

	private ConnectServer(Builder builder){
		this.mContext = builder.mContext;
		this.mParam = builder.mParam;
		this.mCallBack = builder.mCallBack;
		this.mConnectTimeout = builder.mConnectTimeout;
		this.mWriteTimeout = builder.mWriteTimeout;
		this.mReadTimeout = builder.mReadTimeout;
		this.mURL = builder.mURL;
		this.mSParam = builder.mSParam;
		this.isShowProgress = builder.isShowProgress;
	}

	/**
	 * Asynchronous GET to mURL plus mSParam, with no body. For example, URL u with setParam of
	 * {lat:1.5} requests u?lat=1.5&.
	 */
	public void get(){
		CreateProgressDialog();
		CreateConnect();
		mBuilder = new Request.Builder();
		mBuilder.url(mURL + mSParam);
		mBuilder.addHeader("Content-type", "application/json");
		mRequest = mBuilder.build();
		// enqueue returns at once and the callbacks run on an OkHttp worker thread. A non-2xx
		// reply reaches neither callback method.
		mokOkHttpClient.newCall(mRequest).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
					CancelProgressDialog();
					mCallBack.onFailure(e.getMessage());
			}

			@Override
			public void onResponse(Call call, final Response response) throws IOException {
					CancelProgressDialog();
					if (response.isSuccessful()) {
						mCallBack.onSuccess(response.body().string());
					}
			}
		});
	}

	/**
	 * Same steps as get.
	 */
	public void getW() {
		CreateProgressDialog();
		CreateConnect();
		mBuilder = new Request.Builder();
		mBuilder.url(mURL + mSParam);
		mBuilder.addHeader("Content-type", "application/json");
		mRequest = mBuilder.build();		
		mokOkHttpClient.newCall(mRequest).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
					CancelProgressDialog();
					mCallBack.onFailure(e.getMessage());
			}
			@Override
			public void onResponse(Call call, final Response response) throws IOException {
					CancelProgressDialog();
					if (response.isSuccessful()) {
						mCallBack.onSuccess(response.body().string());
					}
			}
		});
	}

	/**
	 * Blocking GET: execute runs on the calling thread, which on Android must not be the main
	 * thread. A non-2xx reply is reported as onFailure with the text fail.
	 */
	public void getWSync() {
		CreateProgressDialog();
		CreateConnect();
		mBuilder = new Request.Builder();
		mBuilder.url(mURL + mSParam);
		mBuilder.addHeader("Content-type", "application/json");
		mRequest = mBuilder.build();		
		try {
			Response response = mokOkHttpClient.newCall(mRequest).execute();
			CancelProgressDialog();
			if (response.isSuccessful()) {
				mCallBack.onSuccess(response.body().string());
			}else{
				mCallBack.onFailure("fail");
			}
		}catch (IOException e) {
			CancelProgressDialog();
			e.printStackTrace();
			mCallBack.onFailure(e.getMessage());
		}
	}

	/**
	 * Same steps as getWSync.
	 */
	public void getSync() {
		CreateProgressDialog();
		CreateConnect();
		mBuilder = new Request.Builder();
		mBuilder.url(mURL + mSParam);
		mBuilder.addHeader("Content-type", "application/json");
		mRequest = mBuilder.build();		
		try {
			Response response = mokOkHttpClient.newCall(mRequest).execute();
			CancelProgressDialog();
			if (response.isSuccessful()) {
				mCallBack.onSuccess(response.body().string());
			}else{
				mCallBack.onFailure("fail");
			}
		}catch (IOException e) {
			CancelProgressDialog();
			e.printStackTrace();
			mCallBack.onFailure(e.getMessage());
		}
	}


	/**
	 * Asynchronous POST of mParam to mURL without the query suffix; without a setParam call the
	 * body is an empty form.
	 */
	public void post() {
		CreateProgressDialog();
		CreateConnect();
		mBuilder = new Request.Builder();
		mBuilder.url(mURL);
		
		mBuilder.addHeader("Content-type", "application/json");
		
		mBuilder.post(mParam);
		mRequest = mBuilder.build();
		mokOkHttpClient.newCall(mRequest).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				CancelProgressDialog();
				mCallBack.onFailure(e.getMessage());
			}

			@Override
			public void onResponse(Call call, final Response response) throws IOException {
				CancelProgressDialog();
				if (response.isSuccessful()) {
					mCallBack.onSuccess(response.body().string());
				}
			}
		});
	}
	
	/**
	 * Same steps as post.
	 */
	public void postLicense() {
		CreateProgressDialog();
		CreateConnect();
		mBuilder = new Request.Builder();
		mBuilder.url(mURL);
		
		mBuilder.addHeader("Content-type", "application/json");
		
		mBuilder.post(mParam);
		mRequest = mBuilder.build();
		mokOkHttpClient.newCall(mRequest).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				CancelProgressDialog();
				mCallBack.onFailure(e.getMessage());
			}

			@Override
			public void onResponse(Call call, final Response response) throws IOException {
				CancelProgressDialog();
				if (response.isSuccessful()) {
					mCallBack.onSuccess(response.body().string());
				}
			}
		});
	}

	/**
	 * Blocking POST that reports a non-2xx reply as onFailure with fail and an I/O error with the
	 * exception message.
	 */
	public void postSync() {
		CreateProgressDialog();
		CreateConnect();
		mBuilder = new Request.Builder();
		mBuilder.url(mURL);
		
		mBuilder.addHeader("Content-type", "application/json");
		
		mBuilder.post(mParam);
		mRequest = mBuilder.build();
		try {
			Response response = mokOkHttpClient.newCall(mRequest).execute();
			CancelProgressDialog();
			if (response.isSuccessful()) {
				mCallBack.onSuccess(response.body().string());
			}else{
				mCallBack.onFailure("fail");
			}
		}catch (IOException e) {
			CancelProgressDialog();
			e.printStackTrace();
			mCallBack.onFailure(e.getMessage());
		}
	}
	
	/**
	 * Changes only the URL, which the next send reads.
	 */
	public void setURL(String URL){
		this.mURL = URL;
	}

	public static class Builder {
		private final Context mContext;
		private RequestBody mParam;
		private CallBack mCallBack;
		private String mURL;
		/**
		 * Each timeout defaults to 10 seconds.
		 */
		private int mConnectTimeout = 10;
		private int mWriteTimeout   = 10;
		private int mReadTimeout    = 10;
		private boolean isShowProgress = false;
		private String mSParam = "";

		public Builder(Context mContext){
			this.mContext = mContext;
			// Starts with an empty form body so that post works without a setParam call.
			this.mParam = new FormBody.Builder().build();
		}

		public ConnectServer build(){
			return new ConnectServer(this);
		}

		public Builder setCallBack(CallBack callBack){
			this.mCallBack = callBack;
			return this;
		}

		public Builder setConnectTimeout (int connectTimeout) {
			this.mConnectTimeout = connectTimeout;
			return this;
		}

		/**
		 * Builds both the form body and the GET query suffix from every key, reading each value
		 * with getString. For a="x" and b="y" the suffix is ?a=x&b=y& in keySet order, trailing
		 * ampersand included.
		 */
		public Builder setParam(Bundle param) {
			FormBody.Builder builder = new FormBody.Builder();
			StringBuilder stringBuilder = new StringBuilder();
			for (String key : param.keySet()) {
				builder.add(key, param.getString(key));
			}
			mParam = builder.build();
			stringBuilder.append("?");
			for (String key : param.keySet()) {
				stringBuilder.append(key).append("=").append(param.getString(key)).append("&");
			}
			mSParam =  stringBuilder.toString();
			return this;
		}
		
		/**
		 * Sets the body to the JSON text with a UTF-8 JSON media type and builds the query suffix
		 * from getString of each value. For example, {lat:1.5, lon:100.5} gives
		 * ?lat=1.5&lon=100.5& in keys() order.
		 */
		public Builder setParam(JSONObject param){
			final String  JSON = param.toString();
			mParam = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON);
			try {
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append("?");
				Iterator<String> bundle = param.keys();
				while (bundle.hasNext()) {
					String key = bundle.next();
					stringBuilder.append(key).append("=").append(param.getString(key)).append("&");
				}
				mSParam =  stringBuilder.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return this;
		}

		public Builder setProgressDialog(boolean isSHowProgress) {
			this.isShowProgress = isSHowProgress;
			return this;
		}

		public Builder setReadTimeout(int readTimeout) {
			this.mReadTimeout = readTimeout;
			return this;
		}

		public Builder setURL(String URL){
			this.mURL = URL;
			return this;
		}

		public Builder setWriteTimeout(int writeTimeout) {
			this.mWriteTimeout = writeTimeout;
			return this;
		}
	}

	/**
	 * Receives the body text on success or a message on failure; it runs on an OkHttp worker
	 * thread for the enqueue methods and on the caller's thread for the blocking ones.
	 */
	public interface CallBack {
		void onFailure(String result);
		void onSuccess(String result);
	}
}
