/*
 * Fetches traffic data from a server and turns the last response into a TMCResult.
 * getTrafficInformation posts a request and stores the response text in mRespXml, and getTMCResult
 * later parses that stored text. The two must be called in that order on the same instance.
 */
package com.telneren.gis.apollo.tmc;

import android.os.Bundle;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.service.ConnectServer;

public class TMCMan {
	private String			mRespXml;

	public TMCMan() {
		clear();
	}

	public void clear() {
		mRespXml = "";
	}

	/**
	 * Returns null when no response is stored or when TMCResult.make rejects it. Each call parses
	 * a new TMCResult.
	 */
	public TMCResult getTMCResult() {
		if (null == mRespXml || 0 >= mRespXml.length())
			return null;

		TMCResult tmcResult = new TMCResult();
		if (!tmcResult.make(mRespXml)) {
			return null;
		}

		return tmcResult;
	}

	public boolean getTrafficInformation(String url) {
		ApolloUtil.debugLog("TMC", url);
		// A one-element array lets the anonymous callback write the outcome. It is read right
		// after postSync, so it is true only if onSuccess ran before postSync returned.
		final boolean[] ret = { false };

		if (null == url || 0 >= url.length()) {
			return ret[0];
		}

		// Clearing first keeps an earlier response from being parsed if this request produces
		// none.
		clear();
		Bundle params = new Bundle();
		params.putString("type", "false");
		params.putString("imei", ApolloUtil.getDeviceId_2());
		ConnectServer cs = new ConnectServer.Builder(null).setParam(params)
				.setURL(url).setCallBack(new ConnectServer.CallBack() {
					@Override
					public void onFailure(String result) {
						// Failure text is stored too, so getTMCResult will still try to parse it.
						mRespXml = result;
						ret[0] = false;
					}

					@Override
					public void onSuccess(String result) {
						mRespXml = result;
						ret[0] = true;
					}
				}).build();

		cs.postSync();

		return ret[0];
	}

}
