/*
 * Holds image display settings as private ints behind getters and setters. Width, height, scal and
 * fontsize are set together by the four-argument constructor, while lanWidth and lanHeight are set
 * only through their setters and stay 0 until then.
 */
package com.telneren.gis.apollo.activity.search.item;

public class IMGItem {
	private int mWidth;
	private int mHeight;
	private int mScal;
	private int mFontSize;
	private int mlanWidth;
	private int mlanHeight;

	/**
	 * Leaves every field at 0.
	 */
	public IMGItem() {
	}

	public IMGItem(int width, int height, int scal, int fontsize) {
		set(width, height, scal, fontsize);
	}

	private void set(int width, int height, int scal, int fontsize) {
		mWidth = width;
		mHeight = height;
		mScal = scal;
		mFontSize = fontsize;
	}

	public int getFontSize() {
		return mFontSize;
	}

	public int getHeight() {
		return mHeight;
	}
	public int getLanHeight() {
		return mlanHeight;
	}

	public int getLanWidth() {
		return mlanWidth;
	}

	public int getScal() {
		return mScal;
	}

	public int getWidth() {
		return mWidth;
	}

	public void setFontSize(int fontsize) {
		mFontSize = fontsize;
	}

	public void setHeight(int height) {
		mHeight = height;
	}

	public void setLanHeight(int lanHeight) {
		mlanHeight = lanHeight;
	}

	public void setLanWidth(int lanWidth) {
		mlanWidth = lanWidth;
	}

	public void setScal(int scal) {
		mScal = scal;
	}

	public void setWidth(int width) {
		mWidth = width;
	}
}
