package com.telneren.gis.apollo.service;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.telneren.gis.apollo.dialog.ProgressDialogConfig;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.aa;
import okhttp3.ab;
import okhttp3.e;
import okhttp3.f;
import okhttp3.q;
import okhttp3.v;
import okhttp3.w;
import okhttp3.z;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectServer {
	private z mRequest;
	private w mokOkHttpClient;
	private aa mParam;
	private z.a_2 mBuilder;
	
	private CallBack mCallBack;
	private String mURL;
	private int mConnectTimeout;
	private int mWriteTimeout;
	private int mReadTimeout;
	private Context mContext;
	private ProgressDialogConfig mPDialog;
	private boolean isShowProgress = false;
	private String mSParam = "";

	private void CreateConnect() {
		mokOkHttpClient = new w().z()
		.a(mConnectTimeout, TimeUnit.SECONDS)
		.b(mReadTimeout, TimeUnit.SECONDS)
		.c(mWriteTimeout, TimeUnit.SECONDS)
		.a()
		;
	}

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
		if (mPDialog != null){
			mPDialog.dismiss();
		}
	}

	public void cancelRequest() {
		mokOkHttpClient.t().b();
	}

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

	public void get(){
		CreateProgressDialog();
		CreateConnect();
		mBuilder = new z.a_2();
		mBuilder.a(mURL + mSParam);
		mBuilder.b("Accept-Encoding", "gzip,deflate");
		mBuilder.b("Content-type", "application/json");
		mRequest = mBuilder.a();
		mokOkHttpClient.a(mRequest).a(new f() {
			@Override
			public void onFailure(e call, final IOException e) {
					CancelProgressDialog();
					mCallBack.onFailure(e.getMessage());
			}

			@Override
			public void onResponse(e call, final ab response) {
					CancelProgressDialog();
					if (response.c()) {
						mCallBack.onSuccess(response.f().d());
					}
			}
		});
	}

	public void getW() {
		CreateProgressDialog();
		CreateConnect();
		mBuilder = new z.a_2();
		mBuilder.a(mURL + mSParam);
		mBuilder.b("Content-type", "application/json");
		mRequest = mBuilder.a();		
		mokOkHttpClient.a(mRequest).a(new f() {
			@Override
			public void onFailure(e call, final IOException e) {
					CancelProgressDialog();
					mCallBack.onFailure(e.getMessage());
			}
			@Override
			public void onResponse(e call, final ab response) {
					CancelProgressDialog();
					if (response.c()) {
						mCallBack.onSuccess(response.f().d());
					}
			}
		});
	}

	public void getWSync() {
		CreateProgressDialog();
		CreateConnect();
		mBuilder = new z.a_2();
		mBuilder.a(mURL + mSParam);
		mBuilder.b("Content-type", "application/json");
		mRequest = mBuilder.a();		
		try {
			ab response = mokOkHttpClient.a(mRequest).a();
			CancelProgressDialog();
			if (response.c()) {
				mCallBack.onSuccess(response.f().d());
			}else{
				mCallBack.onFailure("fail");
			}
		}catch (IOException e) {
			CancelProgressDialog();
			e.printStackTrace();
			mCallBack.onFailure(e.getMessage());
		}
	}

	public void getSync() {
		CreateProgressDialog();
		CreateConnect();
		mBuilder = new z.a_2();
		mBuilder.a(mURL + mSParam);
		mBuilder.b("Accept-Encoding", "gzip,deflate");
		mBuilder.b("Content-type", "application/json");
		mRequest = mBuilder.a();		
		try {
			ab response = mokOkHttpClient.a(mRequest).a();
			CancelProgressDialog();
			if (response.c()) {
				mCallBack.onSuccess(response.f().d());
			}else{
				mCallBack.onFailure("fail");
			}
		}catch (IOException e) {
			CancelProgressDialog();
			e.printStackTrace();
			mCallBack.onFailure(e.getMessage());
		}
	}


	public void post() {
		CreateProgressDialog();
		CreateConnect();
		mBuilder = new z.a_2();
		mBuilder.a(mURL);
		
		mBuilder.b("Accept-Encoding", "gzip,deflate");
		mBuilder.b("Content-type", "application/json");
		
		mBuilder.a(mParam);
		mRequest = mBuilder.a();
		mokOkHttpClient.a(mRequest).a(new f() {
			@Override
			public void onFailure(e call, final IOException e) {
				CancelProgressDialog();
				mCallBack.onFailure(e.getMessage());
			}

			@Override
			public void onResponse(e call, final ab response) {
				CancelProgressDialog();
				if (response.c()) {
					mCallBack.onSuccess(response.f().d());
				}
			}
		});
	}
	
	public void postLicense() {
		CreateProgressDialog();
		CreateConnect();
		mBuilder = new z.a_2();
		mBuilder.a(mURL);
		
		mBuilder.b("Content-type", "application/json");
		
		mBuilder.a(mParam);
		mRequest = mBuilder.a();
		mokOkHttpClient.a(mRequest).a(new f() {
			@Override
			public void onFailure(e call, final IOException e) {
				CancelProgressDialog();
				mCallBack.onFailure(e.getMessage());
			}

			@Override
			public void onResponse(e call, final ab response) {
				CancelProgressDialog();
				if (response.c()) {
					mCallBack.onSuccess(response.f().d());
				}
			}
		});
	}

	public void postSync() {
		CreateProgressDialog();
		CreateConnect();
		mBuilder = new z.a_2();
		mBuilder.a(mURL);
		
		mBuilder.b("Content-type", "application/json");
		
		mBuilder.a(mParam);
		mRequest = mBuilder.a();
		try {
			ab response = mokOkHttpClient.a(mRequest).a();
			CancelProgressDialog();
			if (response.c()) {
				mCallBack.onSuccess(response.f().d());
			}else{
				mCallBack.onFailure("fail");
			}
		}catch (IOException e) {
			CancelProgressDialog();
			e.printStackTrace();
			mCallBack.onFailure(e.getMessage());
		}
	}
	
	public void setURL(String URL){
		this.mURL = URL;
	}

	public static class Builder {
		private final Context mContext;
		private aa mParam;
		private CallBack mCallBack;
		private String mURL;
		private int mConnectTimeout = 10;
		private int mWriteTimeout   = 10;
		private int mReadTimeout    = 10;
		private boolean isShowProgress = false;
		private String mSParam = "";

		public Builder(Context mContext){
			this.mContext = mContext;
			this.mParam = new q.a_2().a();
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

		public Builder setParam(Bundle param) {
			q.a_2 builder = new q.a_2();
			StringBuilder stringBuilder = new StringBuilder();
			for (String key : param.keySet()) {
				builder.a(key, param.getString(key));
			}
			mParam = builder.a();
			stringBuilder.append("?");
			for (String key : param.keySet()) {
				stringBuilder.append(key).append("=").append(param.getString(key)).append("&");
			}
			mSParam =  stringBuilder.toString();
			return this;
		}
		
		public Builder setParam(JSONObject param){
			final String  JSON = param.toString();
			mParam = aa.a(v.a("application/json; charset=utf-8"), JSON);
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

	public interface CallBack {
		void onFailure(String result);
		void onSuccess(String result);
	}
}
