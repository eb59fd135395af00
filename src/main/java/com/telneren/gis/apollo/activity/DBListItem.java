/*
 * One selectable entry of a database list: an id, two captions and a selected flag that the
 * adapter reads.
 */
package com.telneren.gis.apollo.activity;

class DBListItem {

	public static final int ID_NOT_FOUND = -9999;
	public static final String CAPTION_NOT_FOUND = "Not Found";

	public int mId = -1;
	public String mCaption = "";
	public String mSubCaption = "";

	public boolean bIsSelected = false;

	DBListItem(int id, String caption, String subcaption) {
		mId = id;
		mCaption = caption;
		mSubCaption = subcaption;
	}

	/**
	 * An id of -1 or ID_NOT_FOUND counts as invalid.
	 */
	boolean isValid() {
		if (mId == ID_NOT_FOUND || mId == -1) {
			return false;
		}
		else {
			return true;
		}
	}
}
