package com.telneren.gis.apollo.activity.search;

import android.content.Context;
import android.content.Intent;

public class AreaFilterActivity extends BaseSearchActivity {
	
	/**
	 *  Start Activity for Result
	 * @param context Context
	 * @param newActivity Activity Class
	 */
	protected void ShowAreaFilterActivity(Context context, Class<?> newActivity) {
		
		// Request code 2 is consumed by onActivityResult below without being passed on to the base
		// class.
		startActivityForResult(new Intent(context, newActivity), 2);

	}//end ShowAreaFilterActivity()
	
	/*
	 *  (non-Javadoc)
	 * @see com.telneren.gis.apollo.activity.search.BaseSearchActivity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch( requestCode ){
		// Results from the area filter are dropped here, so code 1 handling in BaseSearchActivity
		// never sees them.
		case 2:
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

}// end class AreaFilterActivity
