/*
 * Holds one notification entry (date, hour, category range, coordinates and Thai and English
 * texts) parsed from a JSON object and passed between components as a Parcelable intent extra. The
 * JSON constructor fills every field through set, reading numbers with CheckData and strings with
 * getString. writeToParcel and the Parcel constructor must list the fields in the same order,
 * because a Parcel is read back by position.
 */
package com.telneren.gis.apollo.service;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class NotiItem implements Parcelable {
	public int year;
	public int month;
	public int day;
	public int time;
	public int cate_min;
	public int cate_max;
	public double lat;
	public double lon;
	public String app;
	public String search_th;
	public String search_en;
	public String txt_th;
	public String txt_en;
	public String name_th;
	public String name_en;
	public String road_th;
	public String road_en;
	public String address_th;
	public String address_en;
	public static final int INVALID_VALUE = -1;

	
	public NotiItem(int year,int month,int day,int time,int cate_min,int cate_max,double lat,double lon,String app,String search_th,String search_en,String txt_th,String txt_en,String name_th,
		String name_en,String road_th,String road_en,String address_th,String address_en){
		set(year,month,day,time,cate_min,cate_max,lat,lon,app,search_th,search_en,txt_th,txt_en,name_th,name_en,road_th,road_en,address_th,address_en);
	}
	/**
	 * isEven chooses which parser runs, but both read the same keys. An unparsable or incomplete
	 * string leaves every field at 0 or null.
	 */
	public NotiItem(String json, boolean isEven){
		super();
		if(isEven)
				NotiItemEven(json);
		else
				NotiItemLongTime(json);

	}
	/**
	 * Returns the value under key as a double, or 0 when the key is absent or its value is an
	 * empty string. getDouble also accepts numeric strings, so "12" gives 12.0. Callers cast the
	 * result to int, which truncates, so 9.7 becomes 9.
	 */
	private double CheckData(JSONObject j, String key){
		double d = 0;
		try {
			if(j.getString(key).length()>0){
				d = j.getDouble(key);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return d;
	}
	private void set(int year,int month,int day,int time,int cate_min,int cate_max,double lat,double lon,String app,String search_th,String search_en,String txt_th,String txt_en,String name_th,
		String name_en,String road_th,String road_en,String address_th,String address_en){
		this.year = year;
		this.month = month;
		this.day = day;
		this.time = time;
		this.cate_min = cate_min;
		this.cate_max = cate_max;
		this.lat = lat;
		this.lon = lon;
		this.app = app;
		this.search_th = search_th;
		this.search_en = search_en;
		this.txt_th = txt_th;
		this.txt_en = txt_en;
		this.name_th = name_th;
		this.name_en = name_en;
		this.road_th = road_th;
		this.road_en = road_en;
		this.address_th = address_th;
		this.address_en = address_en;
	}
	public void NotiItemEven(String ev){
		try {
			// Key names differ from field names: text_th and text_en fill txt_th and txt_en, namt
			// fills name_th and name fills name_en. getString throws on a missing string key, and
			// because all arguments are evaluated before set runs, one missing key leaves every
			// field unset.
			JSONObject j = new JSONObject(ev);
			set((int)CheckData(j,"year"),(int)CheckData(j,"month"),(int)CheckData(j,"day"),(int)CheckData(j,"time"),(int)CheckData(j,"cate_min"),(int)CheckData(j,"cate_max"),
			CheckData(j,"lat"),CheckData(j,"lon"),j.getString("app"),j.getString("search_th"),j.getString("search_en"),j.getString("text_th"),j.getString("text_en"),
			j.getString("namt"),j.getString("name"),j.getString("road_th"),j.getString("road_en"),j.getString("address_th"),j.getString("address_en"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same parsing as NotiItemEven, used for the long-time notification path.
	 */
	public void NotiItemLongTime(String ev){
		try {
			JSONObject j = new JSONObject(ev);
			set((int)CheckData(j,"year"),(int)CheckData(j,"month"),(int)CheckData(j,"day"),(int)CheckData(j,"time"),(int)CheckData(j,"cate_min"),(int)CheckData(j,"cate_max"),
				CheckData(j,"lat"),CheckData(j,"lon"),j.getString("app"),j.getString("search_th"),j.getString("search_en"),j.getString("text_th"),j.getString("text_en"),
				j.getString("namt"),j.getString("name"),j.getString("road_th"),j.getString("road_en"),j.getString("address_th"),j.getString("address_en"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * No file descriptors are written into the parcel, so the flags are 0.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Parcelable requires this field; it rebuilds items through the private Parcel constructor.
	 */
	public static final Parcelable.Creator<NotiItem> CREATOR = new Parcelable.Creator<NotiItem>() {
		public NotiItem createFromParcel(Parcel in) {

			return new NotiItem(in);
		}

		public NotiItem[] newArray(int size) {

			return new NotiItem[size];
		}
	};

	/**
	 * Reads fields in exactly the order writeToParcel writes them. A new field must be added at
	 * the same position in both methods.
	 */
	private NotiItem(Parcel in) {
		this.year = in.readInt();
		this.month = in.readInt();
		this.day = in.readInt();
		this.time = in.readInt();
		this.cate_min = in.readInt();
		this.cate_max = in.readInt();
		this.lat = in.readDouble();
		this.lon = in.readDouble();
		this.app = in.readString();
		this.search_th = in.readString();
		this.search_en = in.readString();
		this.txt_th = in.readString();
		this.txt_en = in.readString();
		this.name_th = in.readString();
		this.name_en = in.readString();
		this.road_th = in.readString();
		this.road_en = in.readString();
		this.address_th = in.readString();
		this.address_en = in.readString();
	}
	/**
	 * writeString and readString handle null, so fields left unset by a failed parse come back as
	 * null after the round trip.
	 */
	@Override
	public void writeToParcel(Parcel destout, int flags) {
		destout.writeInt(year);
		destout.writeInt(month);
		destout.writeInt(day);
		destout.writeInt(time);
		destout.writeInt(cate_min);
		destout.writeInt(cate_max);
		destout.writeDouble(lat);
		destout.writeDouble(lon);
		destout.writeString(app);
		destout.writeString(search_th);
		destout.writeString(search_en);
		destout.writeString(txt_th);
		destout.writeString(txt_en);
		destout.writeString(name_th);
		destout.writeString(name_en);
		destout.writeString(road_th);
		destout.writeString(road_en);
		destout.writeString(address_th);
		destout.writeString(address_en);
	}
}
