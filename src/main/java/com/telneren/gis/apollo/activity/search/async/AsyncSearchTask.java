/*
 * Runs a caller's work off the UI thread, with an optional spinner dialog. execute starts a new
 * SearchTask, whose background step waits about half a second and then calls
 * onAsyncSearchInBackground; on a normal finish, onAfterAsyncSearch follows on the UI thread. The
 * two-argument constructor shows a cancelable dialog, and cancelling the dialog cancels the task
 * so the after-callback is skipped. The one-argument constructor shows no dialog.
 */
package com.telneren.gis.apollo.activity.search.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

/**
 * <pre>
 * 系統名 : Apollo Android
 * 
 * <b>AsyncSearchTask.java</b>
 * 
 * 非同期タスク
 * </pre>
 */
public class AsyncSearchTask {
	/**
	 * コンテキスト
	 */
	private Context mContext = null;
	/**
	 * IAsyncSearchRunnable Interface
	 */
	private IAsyncSearchRunnable mRunnable = null;
	/**
	 * プログレス
	 */ 
	private ProgressDialog mProgress = null;
	
	/**
	 * Only the one-argument constructor clears this flag. While it is true, onPreExecute creates
	 * mProgress and the later callbacks use it.
	 */
	private boolean showPro = true;
	
	/**
	 * 非同期タスククラス
	 */
	private class SearchTask extends AsyncTask<Integer, Integer, Integer> {

		private final static int RESULT_OK = 1;
		private final static int RESULT_CANCEL = 0;

		/**
		 * 背景画面に非同期処理
		 */
		@Override
		protected Integer doInBackground(Integer... params) {
			if (isCancelled()) return RESULT_CANCEL;

			// Five sleeps of 100 ms delay the callback by about 500 ms. An interrupt from
			// cancel(true) is printed and the loop goes on.
			for (int i=0; i<5; i++) {
		        try {
		        	Thread.sleep(100);
		    	} catch (InterruptedException e) {
		    		e.printStackTrace();
		    	}
			}
			
	    	if (mRunnable != null) {
	    		mRunnable.onAsyncSearchInBackground();
	    	}
	    	return RESULT_OK;
		}

		/**
		 * 非同期処理キャンセル
		 */
		@Override
		protected void onCancelled() {
			if ( showPro )
			{
				mProgress.cancel();
			}
			if (showPro) {
				mProgress.cancel();
			}
			super.onCancelled();
		}

		/**
		 * 非同期処理後コールバック
		 */
		@Override
		protected void onPostExecute(Integer result) {
			// The after-callback and the dialog dismissal happen only on a normal finish; a
			// cancelled task ends in onCancelled instead.
			if (!isCancelled() && (RESULT_OK == result)) {
				if (mRunnable != null) {
					mRunnable.onAfterAsyncSearch();
				}
				
				if (showPro) {
					try {
						mProgress.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			super.onPostExecute(result);
		}

		/**
		 * 非同期処理前、コールバック
		 */
		@Override
		protected void onPreExecute() {
			if (showPro) {
				mProgress = new ProgressDialog(mContext);
				mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgress.setMessage("Please wait...");
				mProgress.setCancelable(true);
				
				mProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
		            @Override
		            public void onCancel(DialogInterface dialog) {
		            	// Cancelling the dialog cancels the task with interruption, so completion
		            	// goes to onCancelled rather than onPostExecute.
		            	SearchTask.this.cancel(true);
		            }
				});
				
				mProgress.show();
			}
		}

		/**
		 * 非同期処理更新
		 */
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
	}
	
	/**
	 * 非同期タスク
	 */
	private SearchTask mTask = null;

	/**
	 * コンストラクタ
	 */
	public AsyncSearchTask(Context context, IAsyncSearchRunnable runnable) {
		mContext = context;
		mRunnable = runnable;
	}
	
	/**
	 * コンストラクタ
	 */
	public AsyncSearchTask( IAsyncSearchRunnable runnable) {
		showPro = false;
		mRunnable = runnable;
	}
	
	/**
	 * 非同期処理中止
	 */
	public void cancel() {
		if (mTask != null){
			mTask.cancel(true);
		}
	}

	/**
	 * 非同期を実行
	 */
	public void execute () {
		// Each call makes a fresh SearchTask, since an AsyncTask can run only once. mTask then
		// tracks the newest task for cancel and isStatusFinished.
		mTask = null;
		mTask = new SearchTask();
		mTask.execute();
	}

	/**
	 * 非同期処理が完了?
	 */
	public boolean isStatusFinished() {
		if (mTask != null) {
			return (mTask.getStatus()==AsyncTask.Status.FINISHED);
		}
		// Before execute there is no task, so this reports false.
		return false;
	}
}
