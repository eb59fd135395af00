/*
 * Holds a result type, an error code and a result string. Android can write them to a Parcel and
 * rebuild them through CREATOR.
 */
package com.telneren.gis.apollo.service;

import android.os.Parcel;
import android.os.Parcelable;

public class CBItem implements Parcelable{
	public String Result;
	public int Type, errorCode;
	public void set(int type, int code, String result) {
		this.Type = type;
		this.errorCode = code;
		this.Result = result;
	}
	
	/**
	 * Defaults are type 0, error code -1 and an empty result.
	 */
	public CBItem() {
		set(0, -1, "");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeInt(Type);
		dest.writeInt(errorCode);
		dest.writeString(Result);
	}
	
	public static final Parcelable.Creator<CBItem> CREATOR = new Parcelable.Creator<CBItem>() {
		public CBItem createFromParcel(Parcel in) {
			return new CBItem(in);
		}
		
		public CBItem[] newArray(int size) {
			return new CBItem[size];
		}
	};
	
	/**
	 * Reads the fields in the same order writeToParcel writes them, so changing one order without
	 * the other mixes up the values.
	 */
	private CBItem(Parcel in) {
		this.Type = in.readInt();
		this.errorCode = in.readInt();
		this.Result = in.readString();
	}
	
}
