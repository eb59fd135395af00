/*
 * Runs a route search on a background thread while a dimmed screen shows a horizontal progress
 * dialog, then hands the outcome back to the caller and closes. The worker thread drives the UI
 * only by posting messages to a Handler, and the Handler calls the matching private method on the
 * UI thread. The thread posts messages in this order: PRE_EXECUTE, then MAP_UI_UPDATE and
 * POST_EXECUTE. That order lets each step rely on the one before it: the dialog exists before the
 * map is updated, and the result is returned last. mIsReSearch is shared by both threads and picks
 * the new-search or re-search path at every step.
 */
package com.telneren.gis.apollo.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager.LayoutParams;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.TalMapViewApollo;
import com.telneren.gis.apollo.route.RPMan;
import com.telneren.gis.talmaprp.TMRPSearchResultList;

/**
 * This class provide the UI function based on thread of searching route.<br>
 * {@link ProgressDialog} is used to show a loading bar while searching route.<br>
 */
public class RouteSearchActivity extends EkActivity {

	//----------------------------------------
	// Final Variables
	//----------------------------------------

	public static final class HANDLER_MSG_WHAT {
		/**
		 * Message codes, posted in ascending order by the search thread.
		 */
		public static final int PRE_EXECUTE 	= 1;
		public static final int PROGRESS_UPDATE = 2;
		public static final int MAP_UI_UPDATE 	= 3;
		public static final int POST_EXECUTE 	= 4;
	}
	//----------------------------------------
	// Public Static Variables
	//----------------------------------------
	
	/** a sign to handle route search result on {@link Activity#onActivityResult(int, int, Intent)} */
	public static int RP_RESULT_FAIL;
	/** a sign to handle route search result on {@link Activity#onActivityResult(int, int, Intent)} */
	public static int RP_RESULT_SUCCESS = 1;
	
	public static String EXTRA_STR_COMPLETE_RP = "CompleteRP";
	public static String EXTRA_STR_DO_SETMAPRECT = "DoSetMapRect";
	public static String EXTRA_STR_RESEARCH = "ExtraString_ReSearch";
	public static String EXTRA_STR_IS_RESEARCH = "IsResearch";
	
	
	//----------------------------------------
	// Private Variables
	//----------------------------------------
	
	/* thread which is used to search route for UI progress controller. */
	private RouteSearchThread mRSThread = null;
	
	/* UI component for showing progress dialog. */
	private ProgressDialog mProgress = null;
	
	/* a sign to update route again. */
	private boolean mIsReSearch = false;
	
	//----------------------------------------
	// Private Methods
	//----------------------------------------
	
	/**
	 * dismisses the progress dialog, returns the search result as data<br>
	 * and finally closes activity.
	 * @param result search result from thread
	 */
	private void doPostExecute(boolean result){
		// The result is always RESULT_OK, even when the search fails; the real outcome travels in
		// EXTRA_STR_COMPLETE_RP.
		if(mProgress != null){
			mProgress.dismiss();
		}
		
		Intent data = new Intent();
		data.putExtra(EXTRA_STR_COMPLETE_RP, result);
		// The map rect is set only for a new search, so a re-search keeps the current view.
		data.putExtra(EXTRA_STR_DO_SETMAPRECT, !mIsReSearch);
		data.putExtra(EXTRA_STR_IS_RESEARCH, mIsReSearch);
		setResult(RESULT_OK, data);				
		finish();
	}

	private void doPreExecute(){
		// The searching flag raised here is cleared again at the end of doUIUpdate.
		TalMapViewApollo.setIsRouteSearching(true);
		mProgress = new ProgressDialog(this);
		mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgress.setTitle("Route Planning");
		mProgress.setMessage(mIsReSearch ? "Now researching..." : "Now searching..");
		mProgress.setCancelable(false);	
		mProgress.setProgress(0);		
		// isDestroyed exists only from API 17, so older versions show the dialog without the
		// check; on newer ones a destroyed activity skips show().
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed()){
			mProgress.show();
		}
	}
	
	private void doProgressUpdate(int progress){
		if(mProgress != null){
			mProgress.setProgress(progress);
		}
	}
	
	private void doUIUpdate(boolean result){
		// mProgress is not null-checked here because PRE_EXECUTE, which creates it, is always
		// handled before MAP_UI_UPDATE.
		if(100 > mProgress.getProgress()){
			mProgress.setProgress(100);
		}
		
		ApolloUtil.debugLog("RPTEST", "search route result: " + result + ", " + (result ? "Success" : "Fail"));
		
		// Example: success on a new search sets the act state and builds the route UI. Success on
		// a re-search starts guidance only if the result list is valid. Failure on a new search
		// cancels the route and shows a toast, while a failed re-search changes nothing here.
		if(result){
			if(!mIsReSearch){
				TalMap.SetActState(3);
				TalMapViewApollo.createRoutePlanningUI();
			}else {
				if (RPMan.getInstance().isValidSearchResultList())
					TalMap.GetCtrlMan().GetRGMan().startRGBySearchResult(RPMan.getInstance().getRPSearchResultList().GetObjectHandle());
			}
		}else {
			if(!mIsReSearch){
				TalMapViewApollo.cancelRoute();
				ApolloUtil.showToast(this, "toast_fail_to_rp");
			}
		}
		// These steps run on every outcome.
		TalMapViewApollo.showVehicle(true, true);
		TalMapViewApollo.setIsRouteSearching(false);
	}

	/**
	 * The Handler is built as the activity is constructed, so handleMessage runs on the UI thread
	 * and takes messages in the order they were posted.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {			
			switch (msg.what) {
			case HANDLER_MSG_WHAT.PRE_EXECUTE:
				doPreExecute();
				break;
			case HANDLER_MSG_WHAT.PROGRESS_UPDATE:
				doProgressUpdate(msg.arg1);
				break;
			case HANDLER_MSG_WHAT.MAP_UI_UPDATE:
				// Only an arg1 of 1 means success; any other value counts as failure.
				doUIUpdate(msg.arg1 == 1 ? true : false);
				break;
			case HANDLER_MSG_WHAT.POST_EXECUTE:
				doPostExecute(msg.arg1 == 1 ? true : false);
				break;
			}
		}		
	};


	//----------------------------------------
	// Inherited Methods
	//----------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.routesearchactivity);

		// The 0.65 dim amount has effect only together with FLAG_DIM_BEHIND on the next line.
		getWindow().getAttributes().dimAmount = 0.65f;
		getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
		
		// This must be read before the thread starts, because run() reads mIsReSearch.
		mIsReSearch = getIntent().getBooleanExtra(EXTRA_STR_RESEARCH, false);
		
		mRSThread = new RouteSearchThread(mHandler);
		// As a daemon, this thread does not keep the process alive on its own.
		mRSThread.setDaemon(true);
		mRSThread.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The reference is kept after dismiss, so later progress updates and doUIUpdate still work
		// on the dismissed dialog.
		if(mProgress != null){
			mProgress.dismiss();
		}
	}

	
	//----------------------------------------
	// Inner classes
	//----------------------------------------
	
	/** thread for real searching quest */
	public class RouteSearchThread extends Thread {
		private Handler mHandler = null;

		private RouteSearchThread(Handler handler) {
			mHandler = handler;
		}
		
		private void sendMessage(int msg){
			sendMessage(msg, 0);
		}
		
		@Override
		public void run() {
			sendMessage(HANDLER_MSG_WHAT.PRE_EXECUTE);
			
			// The search is passed this thread itself and runs off the UI thread.
			boolean result = RPMan.getInstance().searchRoute(this, mIsReSearch);

			TMRPSearchResultList rlist = RPMan.getInstance().getRPSearchResultList();
			if(rlist != null && rlist.IsValid()){
				ApolloUtil.debugLog("RP_DEBUG", "[RouteSearchActivity] rlist.TotalTravelTime(): " + rlist.TotalTravelTime());
			}
			
			// The control state's level is saved only when the search succeeds.
			if (result == true)
				TalMapViewApollo.mPreLevel = TalMapViewApollo.mTalMap.GetCtrlMan().GetControlState().GetLevel();
			
			sendMessage(HANDLER_MSG_WHAT.MAP_UI_UPDATE, result == true ? 1 : 0);
			sendMessage(HANDLER_MSG_WHAT.POST_EXECUTE, result == true ? 1 : 0);			
		}

		public void sendMessage(int what, int arg1) {	
			if (mHandler != null) {
				// Nothing is sent if no Handler was given; Message.obtain takes a message from the
				// shared pool.
				Message msg = Message.obtain();
				msg.what = what;
				msg.arg1 = arg1;				
				mHandler.sendMessage(msg);
			}
		}	
	}

}
