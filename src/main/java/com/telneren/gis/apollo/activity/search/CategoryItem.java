/*
 * Holds one category row: its code range from minCode to maxCode, its display name, its icon
 * resource id, whether it is the all-categories entry, and a selection flag that starts false.
 */
package com.telneren.gis.apollo.activity.search;

class CategoryItem {
	public int minCode = 0;
	public int maxCode = 0;
	public String name = "";
	public int icon = 0;
	public boolean bIsAll = false;
	
	public boolean bIsSelected = false;	

	CategoryItem( int minCode, int maxCode, String name, int icon ){
		this.minCode = minCode;
		this.maxCode = maxCode;
		this.name = name;
		this.icon = icon;
		bIsAll = false;
	}
	
	CategoryItem( int minCode, int maxCode, String name, int icon, boolean bIsAll ){
		this.minCode = minCode;
		this.maxCode = maxCode;
		this.name = name;
		this.icon = icon;
		this.bIsAll = bIsAll;
	}

}
