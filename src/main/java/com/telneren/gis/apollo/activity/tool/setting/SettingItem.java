/*
 * Plain holder for one settings row, read field by field by the adapters: name text, optional
 * title, row type, a status icon and a title icon.
 */
package com.telneren.gis.apollo.activity.tool.setting;

public class SettingItem
{
	public static final int NO_ICON = -1;
	public static final int TYPE_SETTING_MENU = 0;
	public static final int TYPE_SETTING_OPTION = 3;
	public static final int TYPE_SETTING_OPTION_CAR = 31;
	public static final int TYPE_SETTING_DETAIL = 2;
	public static final int TYPE_SETTING_DETAIL_CAR = 21;
	
	String mName;
	String mTitle;
	int mType;
	int mIconStatus;
	int mIconTitle;
	
	/**
	 * Title icon comes first, then status icon; NO_ICON (-1) marks either as absent.
	 */
	SettingItem ( int iIconTitle, int iIconStatus, String strName, int iType, String Title)
	{
		mIconStatus = iIconStatus;
		mIconTitle = iIconTitle;
		mName = strName;
		mType = iType;
		mTitle = Title;
	}
}
