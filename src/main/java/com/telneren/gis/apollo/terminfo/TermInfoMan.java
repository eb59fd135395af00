/*
 * Reads SIM and subscriber details from the telephony service, and build details from
 * android.os.Build, into instance fields when RequestInfo is called. It then writes them to the
 * debug log through ApolloUtil.debugLog. Until RequestInfo runs, the String fields stay null and
 * mSDK_INT stays 0.
 */
package com.telneren.gis.apollo.terminfo;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.telneren.gis.apollo.ApolloUtil;

/**
 * TermInfoMan: 端末情報を取得する。
 * @packageName com.telneren.gis.apollo.terminfo
 */
public class TermInfoMan {

	private String mDeviceID;		// 端末ID

	private String mSimOperator;	// 契約会社
	private String mSimOperatorName;	// 契約会社名
	private String mSimSerialNumber;
	private String mLine1Number;
	private String mSubscriberID;
	
	private String mBrand;
	private String mCPU_ABI;
	private String mHost;
	private String mID;
	private String mManufacturer;
	private String mModel;
	private String mProduct;
	private String mTag;
	private String mCodeName;
	private String mRelease;
	private int mSDK_INT;
	private String mSDK;
	private String mIncremental;
	
	/**
	 * コンストラクタ
	 */
	public TermInfoMan() {
	}

	/**
	 * The Context must be able to supply the telephony service. The TelephonyManager getters read
	 * protected phone state, and Android throws a SecurityException to a caller without that
	 * permission, which leaves every later field unset.
	 */
	public void RequestInfo(Context context) {
		
        // 端末IDを取得する
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        mDeviceID = tm.getDeviceId();

        // 電話会社の情報
        mSimOperator = tm.getSimOperator();
        mSimOperatorName = tm.getSimOperatorName();
        
        mSimSerialNumber = tm.getSimSerialNumber();
        mLine1Number = tm.getLine1Number();
        mSubscriberID = tm.getSubscriberId();
        
        // デバイス情報を取得する
        mBrand = Build.BRAND;
        // The Build values are static and fixed for the device, so they need no Context and cannot
        // fail the way the telephony reads above can.
        mCPU_ABI = Build.CPU_ABI;
        mHost = Build.HOST;
        mID = Build.ID;
        mManufacturer = Build.MANUFACTURER;
        mModel = Build.MODEL;
        mProduct = Build.PRODUCT;
        mTag = Build.TAGS;
        mCodeName = Build.VERSION.CODENAME;
        mSDK_INT = Build.VERSION.SDK_INT;
        mSDK = Build.VERSION.SDK;
        mRelease = Build.VERSION.RELEASE;
        mIncremental = Build.VERSION.INCREMENTAL;
        
        // Both log calls come after every field is assigned, so moving them earlier would log
        // nulls. The int mSDK_INT is boxed for %s, so for example 19 prints as 19.
        ApolloUtil.debugLog("TermInfo", 
				String.format("DeviceID[%s],SimOperator[%s],SimOperatorName[%s],SimSerialNumber[%s]", 
						mDeviceID, mSimOperator, mSimOperatorName, mSimSerialNumber)
				,true, false);

		ApolloUtil.debugLog(
						"TermInfo",
						String.format(
								"Brand[%s],CPU_ABI[%s],Host[%s],ID[%s],Manufacturer[%s],Model[%s],Product[%s],Tag[%s],CodeName[%s]SDK_INT[%s]SDK[%s],Release[%s],Incremental[%s]",
								mBrand, mCPU_ABI, mHost, mID,
								mManufacturer, mModel, mProduct, mTag,
								mCodeName, mSDK_INT, mSDK, mRelease, mIncremental)
						, true, true);
	}
	
	
    /**
     * DBから情報取得
     * @param con
     */
    public void LoadTermDBInfo(Context con) {
    }
    
    
}
