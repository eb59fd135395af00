/*
 * Holds a list of link-id strings together with a linkLength value.
 */
package com.telneren.gis.apollo.poiwarning;

import java.util.ArrayList;

public class SearchResultLinkId
{
	private ArrayList<String> linkIdList;
	private int linkLength;           		// 구간이 영역 안에 들어간는 길이

	public SearchResultLinkId()
	{
	}

	@SuppressWarnings("unchecked")
	public SearchResultLinkId(ArrayList<String> linkIdList, int linkLength)
	{
		// clone() gives a shallow copy, so later adds or removes on the caller's list do not show
		// up here; a null argument throws NullPointerException.
		this.linkIdList = (ArrayList<String>) linkIdList.clone();
		this.linkLength = linkLength;
	}

	public ArrayList<String> getLinkIdList()
	{
		return linkIdList;
	}
	/**
	 * Unlike the constructor, this stores the given list itself, so later changes by the caller do
	 * show up.
	 */
	public void setLinkIdList(ArrayList<String> linkIdList)
	{
		this.linkIdList = linkIdList;
	}
	public int getLinkLength()
	{
		return linkLength;
	}
	public void setLinkLength(int linkLength)
	{
		this.linkLength = linkLength;
	}	
}
