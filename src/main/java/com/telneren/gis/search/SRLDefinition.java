package com.telneren.gis.search;

public final class SRLDefinition {
	/** language types*/
	public static final int LANG_TYPE_THAI = 0;
	public static final int LANG_TYPE_ENG = 1;
	
	/** separator between the language parts of an item name (regex)*/
	public static final String NAME_LANG_SEP = "\\|\\|";
}
