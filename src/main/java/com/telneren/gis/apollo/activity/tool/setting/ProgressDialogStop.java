/*
 * Runs as a thread that waits about the given number of milliseconds, sleeping in 100 ms steps,
 * and then dismisses the given progress dialog.
 */
package com.telneren.gis.apollo.activity.tool.setting;

import android.app.ProgressDialog;

class ProgressDialogStop extends Thread{

	private ProgressDialog dialog = null;
	private int mWaitTime;

	public ProgressDialogStop(ProgressDialog dialog, int iTime) {
		this.dialog = dialog;
		mWaitTime = iTime;
	}

	public void run()
	{
		try{
			// The wait rounds up to the next 100 ms step, so a wait time of 250 sleeps three
			// times, about 300 ms; zero or a negative value does not sleep at all.
			for(int i=0; i < mWaitTime; i+= 100){
				Thread.sleep(100);
			}
		} catch (Exception e) {		// 에러가 발생했을 때...
		}

		dialog.dismiss();			// progress바를 종료함

		super.run();
	}
}
