/*
 * Holds an event id and an image name as a mutable pair of strings, stored exactly as passed to
 * the constructor.
 */
package com.telneren.gis.apollo.db;

public class EventItem {
	private String mEventId;
	private String mEventImg;
	
	public EventItem(String mEventId,String mEventImg) {
		this.mEventId = mEventId;
		this.mEventImg = mEventImg;
	}
	
	public String getEventId() {
		return mEventId;
	}
	public String getEventImg() {
		return mEventImg;
	}
	public void setEventId(String mEventId) {
		this.mEventId = mEventId;
	}
	public void setEventImg(String mEventImg) {
		this.mEventImg = mEventImg;
	}
	
}
