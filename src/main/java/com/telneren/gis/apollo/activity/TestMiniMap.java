package com.telneren.gis.apollo.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.R;

//***************************************
/**
 * A TestMiniMap is class to test miniMap class.
 * 
 *
 */
//***************************************
public class TestMiniMap extends EkActivity {

	//----------------------------------------
	// Inherited Methods
	//----------------------------------------
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.minimap);			
		
		FrameLayout flMainView = (FrameLayout) findViewById(R.id.t_minimap);
		
		// The map data is read from the root path held by ApolloString.TALMAPDB.
		miniMap minimap = new miniMap(this, ApolloString.TALMAPDB.getRootPath());
		minimap.SetLanguage();
		
		// center the minimap on a fixed test position
		minimap.SetCenter(36191024, 4940266);
		
		// show a POI icon at the same position
		minimap.ShowPOI(36191024, 4940266, this, 1);
		
		// addView to the minimap layout
		flMainView.addView(minimap);
	}
	
}
