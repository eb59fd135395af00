package com.telneren.gis.apollo.activity.tool;

/**
 * A list row for a saved route: its tblRoute id, its name and whether it is selected.
 */
class MyRouteItem {
	public int id;	/**ID of the route*/
	public String caption; /**Caption of the route for display after saving*/
	public boolean bIsSelected; /** Clicked on this item by user or not.*/
	public static final int ID_NOT_FOUND = -9999;
	public static final String CAPTION_NOT_FOUND = "Not Found";

	/**Constructor.*/
	MyRouteItem( int aId, String aCaption ) {
		super();
		id = -1;
		caption = "";
		bIsSelected = false;
		id = aId;
		caption = aCaption;
	}

	/**
	 * False for -1, the unset value, and for ID_NOT_FOUND.
	 */
	boolean isValid() { 
		if ((id != ID_NOT_FOUND) && (id != -1)) {
			return true; 
		}
		return false;
	}
}
