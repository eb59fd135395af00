/*
 * Shared logging helpers switched on by a bit mask, plus a semaphore-based switch that blocks one
 * thread until another releases it.
 */
package com.telneren.util.common;

import android.util.Log;

import java.util.concurrent.Semaphore;

public class telneRenCommon{	
	public static class WaitSwitch{
		/**
		 * With zero initial permits, Wait blocks until Release is called, and an earlier Release
		 * lets the next Wait pass at once.
		 */
		private final Semaphore available = new Semaphore(0, true);
		
		public WaitSwitch(){
		}
		
		public void Release(){
			available.release();			
		}
		
		public void Wait() throws InterruptedException {
			available.acquire();			
		}				
	}	
	
	/**
	 * Bit 1 enables info logs and bit 2 enables error logs, so the default of 3 shows both.
	 */
	protected static int mShowLog = 3;
	protected static String mTag = "UTIL.COMMON";
	
	public static void DebugLog(String log){
		if((mShowLog & 1) == 1){
			Log.i(mTag, log);
		}
	}
	
	public static void ErrorLog(String log){
		if((mShowLog & 2) == 2){
			Log.e(mTag, log);
		}
	}
	
	public static void SetShowLog(int state){
		mShowLog = state;
	}
	
	public static void SetTag(String tag){
		mTag = tag;
	}
}
