/*
 * Reads a native list of search results by the same four-code scheme as TMRPSearchResult, but
 * through its own native getter. Instances come from the MultiSearchPath helpers.
 */
package com.telneren.gis.talmaprp;

public class TMRPSearchResultList extends TMRPTemplate {
	TMRPSearchResultList()
	{
	}
	TMRPSearchResultList(int searchResultListHandle)
	{
		super(searchResultListHandle);
	}
	
	// Native lookup by category, field, list index and sub-index
	protected int GetInteger(int item1, int item2, int item3, int item4)
	{
		return TMRPNative.TMRPJSearchResultListGetInteger(hObject, item1, item2, item3, item4);
	}
	public int NumResult()
	{
		return GetInteger(10, 10, 0, 0);
	}
	public TMRPSearchResult Result(int index)
	{
		// The integer at (10, 20, index) is treated as a result handle and wrapped in a new
		// TMRPSearchResult.
		return new TMRPSearchResult(GetInteger(10, 20, index, 0));
	}
	public int TotalLength()
	{
		return GetInteger(0, 10, 0, 0);
	}
	public int TotalTollFare(int index)
	{
		// Field 10 of category 20 is read per index, unlike the category-0 totals.
		return GetInteger(20, 10, index, 0);
	}
	public int TotalTravelTime()
	{
		return GetInteger(0, 20, 0, 0);
	}
}
