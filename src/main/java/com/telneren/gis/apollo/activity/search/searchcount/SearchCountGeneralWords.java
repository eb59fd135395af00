/*
 * Holds the constants SearchCountDBHelper needs: the table name, the database file path, the
 * schema version and the column names. It also holds a plain word/count pair with getters and
 * setters.
 */
package com.telneren.gis.apollo.activity.search.searchcount;

import com.telneren.gis.apollo.ApolloString;

public class SearchCountGeneralWords 
{	
	public static final String dbTableName = "SearchCountConfig";
	/**
	 * Built once when the class loads, from the app's root path; the table name is reused as the
	 * file name.
	 */
	public static final String dbPathName = ApolloString.getRootPath() + ApolloString.SMARTUPDATE.getRootSRData() + "/" + dbTableName +".db";
	public static final int dbVersion = 1;
	
	private String generalWord;
	private int searchCount;
	
	public SearchCountGeneralWords(String generalWord, int searchCount) {
		this.generalWord = generalWord;
		this.searchCount = searchCount;
	}
	
	public String getGeneralWord()
	{
		return this.generalWord;
	}
	
	public int getSearchCount()
	{
		return this.searchCount;
	}
	
	public void setGeneralWord(String generalWord)
	{
		this.generalWord = generalWord;
	}
	
	public void setSearchCount(int searchCount)
	{
		this.searchCount = searchCount;
	}
	
	/**
	 * Column names used in the queries; the constants are read statically even though Column is an
	 * inner class.
	 */
	public class Column
	{
		public static final String GENERAL_WORD = "GENERAL_WORD";
		public static final String SEARCH_COUNT = "SEARCH_COUNT";
	}
}
