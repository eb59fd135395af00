/*
 * Carries one route's origin string, destination string and list of via strings between activities
 * as a Parcelable. writeToParcel writes origin, destination and then the via list, and the Parcel
 * constructor used by CREATOR reads them back in that same order, so the two must be changed
 * together.
 */
package com.telneren.gis.apollo.activity.tool;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MyRouteItemSend implements Parcelable {

	private String orgPosList;
	private String dstPosList;
	private ArrayList<String> arViaPosList ;
	
	public static final Parcelable.Creator<MyRouteItemSend> CREATOR = new Parcelable.Creator<MyRouteItemSend>()
	{
		@Override
		public MyRouteItemSend createFromParcel(Parcel in)
		{
			return new MyRouteItemSend(in);
		}
		@Override
		public MyRouteItemSend[] newArray(int size)
		{
			return new MyRouteItemSend[size];
		}
	};
	
	public MyRouteItemSend( String pOrgPosList, String pDstPosList, ArrayList<String> pArViaPosList ){
		orgPosList = "";
		dstPosList = "";
		arViaPosList = new ArrayList<String>();
		orgPosList = pOrgPosList;
		dstPosList = pDstPosList;
		// The via list is kept by reference, not copied, so later changes to the caller's list
		// show up here.
		arViaPosList = pArViaPosList;
	}
	

	protected MyRouteItemSend(Parcel in)
	{
		orgPosList = "";
		dstPosList = "";
		arViaPosList = new ArrayList<String>();
		orgPosList = in.readString();
		dstPosList = in.readString();
		arViaPosList = in.createStringArrayList();
	}

	public ArrayList<String> getArViaPosList() {
		return arViaPosList;
	}

	public String getDstPosList() {
		return dstPosList;
	}

	public String getOrgPosList() {
		return orgPosList;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(orgPosList);
		dest.writeString(dstPosList);
		dest.writeStringList(arViaPosList);
	}

}
