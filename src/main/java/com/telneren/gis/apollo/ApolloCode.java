/*
 * Maps point types and raw category codes to display text and drawables. POIType holds the integer
 * type constants, builds the ordered list shown in the type picker, and gets each type's name by
 * passing a string key to GetRString. GetMyPointType folds a raw category code into one of those
 * type constants by numeric band, and GetIcon and GetPOIIcon pass that result to GetIconByType to
 * choose the my*48 or pin*70 drawable. GetIconName and GetIconID key on the raw code itself, and
 * the TMD and time-lapse helpers choose day/night or colour variants. ApolloCode keeps no fields
 * besides constants, so its methods can be called in any order.
 */
package com.telneren.gis.apollo;

import android.content.Context;

import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.dialog.DialogDudeType.DudeTypeItem;

import java.util.ArrayList;

/**
 * Static lookup tables only; nothing here is instantiated or cached, so each call recomputes its
 * answer from the arguments alone.
 */
public class ApolloCode {
	/**
	 * Type constants plus helpers that turn them into picker items and display names;
	 * GetMyPointType and GetIconByType elsewhere in this class use the same values.
	 */
	public static class POIType {
		/**
		 * The values run 0 to 27, then 29, 30, 32, 33 and 60, with no constants for 28 and 31;
		 * getArrDudeType and getTypeIndex depend on this ordering, so a new value should be added
		 * to the list there as well.
		 */
		public static final int TYPE_DEFAULT = 0;
		public static final int TYPE_HOME = 1;
		public static final int TYPE_OFFICE = 2;
		public static final int TYPE_SHOPPING = 3;
		public static final int TYPE_FOOD = 4;
		public static final int TYPE_ENTERTAIN = 5;
		public static final int TYPE_HOTEL = 6;
		public static final int TYPE_TRAVEL = 7;
		public static final int TYPE_GAS = 8;
		public static final int TYPE_SCHOOL = 9;
		public static final int TYPE_EMERGENCY = 10;
		public static final int TYPE_ELECTRONICS = 11;
		public static final int TYPE_STORE = 12;
		public static final int TYPE_SPORT = 13;
		public static final int TYPE_TRANSPORT = 14;
		public static final int TYPE_CAR = 15;
		public static final int TYPE_BANK = 16;
		public static final int TYPE_INDUSTRIAL = 17;
		public static final int TYPE_AGRICULTURAL = 18;
		public static final int TYPE_BUREAU = 19;
		public static final int TYPE_SERVICES = 20;
		public static final int TYPE_RELIGION = 21;
		public static final int TYPE_BUILDING = 22;
		public static final int TYPE_AISPRIVILEGE = 23;
		public static final int TYPE_SPECIALOFFER = 24;
		public static final int TYPE_ROADSOI = 25;
		public static final int TYPE_RECOMMEND = 26;
		public static final int TYPE_REC_EVENT = 27;
		public static final int TYPE_REC_TOURISM = 29;
		public static final int TYPE_REC_THAITEAWTHAI = 30;
		public static final int TYPE_COMPANY = 32;
		public static final int TYPE_SOCIALNAVI = 33;
		/**
		 * TYPE_PHOTO gets a name and an icon below but is not put in the picker list, so
		 * getTypeIndex returns 0 for it.
		 */
		public static final int TYPE_PHOTO = 60;

		/**
		 * Builds a fresh list of 32 items, one per constant except TYPE_PHOTO, each pairing the
		 * type with the name from getDudeTypeName; every call makes a new list and calls
		 * GetRString 32 times, so callers that show it often may want to keep the result.
		 */
		public static ArrayList<DudeTypeItem> getArrDudeType(Context context){
			TalMap.GetCtrlMan().GetDLMan();
			ArrayList<DudeTypeItem> listDudeTypeItem = new ArrayList<DudeTypeItem>();
			// Items are added in ascending type order, so for types 0 to 27 the list index equals
			// the type value; getTypeIndex relies on the list itself, not on this equality.
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_DEFAULT, POIType.getDudeTypeName(context, POIType.TYPE_DEFAULT)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_HOME, POIType.getDudeTypeName(context, POIType.TYPE_HOME)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_OFFICE, POIType.getDudeTypeName(context, POIType.TYPE_OFFICE)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_SHOPPING, POIType.getDudeTypeName(context, POIType.TYPE_SHOPPING)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_FOOD, POIType.getDudeTypeName(context, POIType.TYPE_FOOD)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_ENTERTAIN, POIType.getDudeTypeName(context, POIType.TYPE_ENTERTAIN)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_HOTEL, POIType.getDudeTypeName(context, POIType.TYPE_HOTEL)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_TRAVEL, POIType.getDudeTypeName(context, POIType.TYPE_TRAVEL)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_GAS, POIType.getDudeTypeName(context, POIType.TYPE_GAS)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_SCHOOL, POIType.getDudeTypeName(context, POIType.TYPE_SCHOOL)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_EMERGENCY, POIType.getDudeTypeName(context, POIType.TYPE_EMERGENCY)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_ELECTRONICS, POIType.getDudeTypeName(context, POIType.TYPE_ELECTRONICS)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_STORE, POIType.getDudeTypeName(context, POIType.TYPE_STORE)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_SPORT, POIType.getDudeTypeName(context, POIType.TYPE_SPORT)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_TRANSPORT, POIType.getDudeTypeName(context, POIType.TYPE_TRANSPORT)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_CAR, POIType.getDudeTypeName(context, POIType.TYPE_CAR)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_BANK, POIType.getDudeTypeName(context, POIType.TYPE_BANK)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_INDUSTRIAL, POIType.getDudeTypeName(context, POIType.TYPE_INDUSTRIAL)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_AGRICULTURAL, POIType.getDudeTypeName(context, POIType.TYPE_AGRICULTURAL)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_BUREAU, POIType.getDudeTypeName(context, POIType.TYPE_BUREAU)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_SERVICES, POIType.getDudeTypeName(context, POIType.TYPE_SERVICES)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_RELIGION, POIType.getDudeTypeName(context, POIType.TYPE_RELIGION)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_BUILDING, POIType.getDudeTypeName(context, POIType.TYPE_BUILDING)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_AISPRIVILEGE, POIType.getDudeTypeName(context, POIType.TYPE_AISPRIVILEGE)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_SPECIALOFFER, POIType.getDudeTypeName(context, POIType.TYPE_SPECIALOFFER)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_ROADSOI, POIType.getDudeTypeName(context, POIType.TYPE_ROADSOI)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_RECOMMEND, POIType.getDudeTypeName(context, POIType.TYPE_RECOMMEND)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_REC_EVENT, POIType.getDudeTypeName(context, POIType.TYPE_REC_EVENT)));
			// From here the index falls behind the value because 28 and 31 are skipped:
			// TYPE_REC_TOURISM (29) sits at index 28, TYPE_REC_THAITEAWTHAI (30) at 29,
			// TYPE_COMPANY (32) at 30 and TYPE_SOCIALNAVI (33) at 31.
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_REC_TOURISM, POIType.getDudeTypeName(context, POIType.TYPE_REC_TOURISM)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_REC_THAITEAWTHAI, POIType.getDudeTypeName(context, POIType.TYPE_REC_THAITEAWTHAI)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_COMPANY, POIType.getDudeTypeName(context, POIType.TYPE_COMPANY)));
			listDudeTypeItem.add(new DudeTypeItem(POIType.TYPE_SOCIALNAVI, POIType.getDudeTypeName(context, POIType.TYPE_SOCIALNAVI)));
			// The list is returned to the caller, and this method keeps no reference to it after
			// returning.
			return listDudeTypeItem;
		}

		/**
		 * Picks a string key for the type with the switch and hands it, with the context, to
		 * GetRString; the returned text is whatever that lookup yields for the key.
		 */
		public static String getDudeTypeName(Context context, int dudeType){
			// This starting key is the fallback for any type the switch does not list, so unknown
			// values still produce a name.
			String id = "mypoint_title";
			switch (dudeType) {
			case TYPE_DEFAULT:
				id = "mypoint_title";
				break;
			case TYPE_HOME:
				id = "g_home";
				break;
			// TYPE_COMPANY is placed out of numeric order here; a switch matches by value, so case
			// order has no effect on the result.
			case TYPE_COMPANY:
				id = "g_company";
				break;
			case TYPE_OFFICE:
				id = "g_office";
				break;
			case TYPE_SHOPPING:
				id = "g_shopping";
				break;
			case TYPE_FOOD:
				id = "g_food";
				break;
			case TYPE_ENTERTAIN:
				id = "g_entertain";
				break;
			case TYPE_HOTEL:
				id = "g_hotel";
				break;
			case TYPE_TRAVEL:
				id = "g_travel";
				break;
			case TYPE_GAS:
				id = "g_gas";
				break;
			case TYPE_SCHOOL:
				id = "g_school";
				break;
			case TYPE_EMERGENCY:
				id = "g_emergency";
				break;
			case TYPE_ELECTRONICS:
				id = "g_electronics";
				break;
			case TYPE_STORE:
				id = "g_store";
				break;
			case TYPE_SPORT:
				id = "g_sport";
				break;
			case TYPE_TRANSPORT:
				id = "g_transport";
				break;
			case TYPE_CAR:
				id = "g_car";
				break;
			case TYPE_BANK:
				id = "g_bank";
				break;
			case TYPE_INDUSTRIAL:
				id = "g_industrial";
				break;
			case TYPE_AGRICULTURAL:
				id = "g_agricultural";
				break;
			case TYPE_BUREAU:
				id = "g_bureau";
				break;
			case TYPE_SERVICES:
				id = "g_services";
				break;
			case TYPE_RELIGION:
				id = "g_religion";
				break;
			case TYPE_BUILDING:
				id = "g_building";
				break;
			case TYPE_AISPRIVILEGE:
				id = "g_aisprivilege";
				break;
			case TYPE_SPECIALOFFER:
				id = "g_specialoffer";
				break;
			case TYPE_ROADSOI:
				id = "g_roadsoi";
				break;
			case TYPE_RECOMMEND:
				id = "g_recommend";
				break;
			case TYPE_REC_EVENT:
				id = "g_rec_event";
				break;
			case TYPE_REC_TOURISM:
				id = "g_rec_tourism";
				break;
			case TYPE_REC_THAITEAWTHAI:
				id = "g_rec_thaiteawthai";
				break;
			// TYPE_SOCIALNAVI uses the key g_ignavi, which does not follow the g_<name> pattern of
			// the other keys, so a search for g_socialnavi will not find it.
			case TYPE_SOCIALNAVI:
				id = "g_ignavi";
				break;
			case TYPE_PHOTO:
				id = "";
				break;
				

			// Unlisted values such as 28, 31 or negative numbers fall through here and keep the
			// mypoint_title key set at the start.
			default:
				break;
			}
			// The lookup goes through TalMap's static GetCtrlMan accessor, so this method depends
			// on that object being available when it is called.
			return TalMap.GetCtrlMan().GetDLMan().GetRString(context, id);
		}

		/**
		 * Linear search for the position of dudeType in arr, usually the list from getArrDudeType;
		 * for example, type 32 is found at index 30 and type 60 is not found.
		 */
		public static int getTypeIndex(int dudeType, ArrayList<DudeTypeItem> arr) {
			// When no item matches, including when arr is empty, the result stays 0, which is also
			// the position of TYPE_DEFAULT in the picker list, so a missing type quietly selects
			// the first entry; a null arr throws NullPointerException at arr.size().
			int result = 0;
			for (int i = 0; i < arr.size(); i++) {
				if (dudeType == arr.get(i).getType()) {
					result = i;
					// Stops at the first match, so if a list held the same type twice the lower
					// index would be returned.
					break;
				}
			}
			return result;
		}
	}
	
	/**
	 * Returns the sky drawable for a TMD code: map_sd_ when is_day is true and map_sn_ when it is
	 * false, for codes 1001 to 1010 only.
	 */
	public static int getTMDSkyResFromCode(int tmdCode, boolean is_day) {
		// Each case checks only is_day, so for example code 1004 with is_day false returns
		// map_sn_1004.
		switch (tmdCode) {
		case 1001:
			return is_day?R.drawable.map_sd_1001:R.drawable.map_sn_1001;
		case 1002:
			return is_day?R.drawable.map_sd_1002:R.drawable.map_sn_1002;
		case 1003:
			return is_day?R.drawable.map_sd_1003:R.drawable.map_sn_1003;
		case 1004:
			return is_day?R.drawable.map_sd_1004:R.drawable.map_sn_1004;
		case 1005:
			return is_day?R.drawable.map_sd_1005:R.drawable.map_sn_1005;
		case 1006:
			return is_day?R.drawable.map_sd_1006:R.drawable.map_sn_1006;
		case 1007:
			return is_day?R.drawable.map_sd_1007:R.drawable.map_sn_1007;
		case 1008:
			return is_day?R.drawable.map_sd_1008:R.drawable.map_sn_1008;
		case 1009:
			return is_day?R.drawable.map_sd_1009:R.drawable.map_sn_1009;
		case 1010:
			return is_day?R.drawable.map_sd_1010:R.drawable.map_sn_1010;
		// Any code outside 1001 to 1010 returns -1, which is not a drawable constant, so callers
		// must check for it before using the value.
		default:
			return -1;
		}
	}
	
	/**
	 * Same code range and day/night choice as getTMDSkyResFromCode, but it returns the map_id_ and
	 * map_in_ drawables instead of map_sd_ and map_sn_.
	 */
	public static int getTMDResFromCode(int tmdCode, boolean is_day) {
		switch (tmdCode) {
		case 1001:
			return is_day?R.drawable.map_id_1001:R.drawable.map_in_1001;
		case 1002:
			return is_day?R.drawable.map_id_1002:R.drawable.map_in_1002;
		case 1003:
			return is_day?R.drawable.map_id_1003:R.drawable.map_in_1003;
		case 1004:
			return is_day?R.drawable.map_id_1004:R.drawable.map_in_1004;
		case 1005:
			return is_day?R.drawable.map_id_1005:R.drawable.map_in_1005;
		case 1006:
			return is_day?R.drawable.map_id_1006:R.drawable.map_in_1006;
		case 1007:
			return is_day?R.drawable.map_id_1007:R.drawable.map_in_1007;
		case 1008:
			return is_day?R.drawable.map_id_1008:R.drawable.map_in_1008;
		case 1009:
			return is_day?R.drawable.map_id_1009:R.drawable.map_in_1009;
		case 1010:
			return is_day?R.drawable.map_id_1010:R.drawable.map_in_1010;
		// Unknown codes give -1 here too, so both TMD helpers can be checked the same way.
		default:
			return -1;
		}
	}

	/**
	 * Chooses the time-lapse max marker by colour file name, matched exactly and case-sensitively,
	 * so "red.png" does not match "Red.png".
	 */
	public static int getIconTimeLapsMax(String name) {
		// A switch on a String throws NullPointerException when name is null, so callers must pass
		// a non-null name.
		switch (name) {
		case "Red.png":
			return R.drawable.map_timelaps_max_red;
		case "Orange.png":
			return R.drawable.map_timelaps_max_orange;
		case "Yellow.png":
			return R.drawable.map_timelaps_max_yellow;
		case "Blue.png":
			return R.drawable.map_timelaps_max_blue;
		// The label contains a space and must match it exactly; "Lightblue.png" falls to the
		// default.
		case "Light blue.png":
			return R.drawable.map_timelaps_max_lblue;
		case "Pink.png":
			return R.drawable.map_timelaps_max_pink;

		// Any other name, including an empty one, gets the plain map_timelaps_max marker.
		default:
			return R.drawable.map_timelaps_max;
		}
	}

	/**
	 * Turns a raw category code into a POIType constant using an if/else chain whose order
	 * matters: exact special values first, then bands tested from high to low so each >= test only
	 * sees values below the bands above it. It never returns TYPE_HOME, TYPE_OFFICE or TYPE_PHOTO,
	 * so those come only from callers that pass a type straight to GetIconByType.
	 */
	public static int GetMyPointType(int a_idx) {
		int Type;
		// =======privilege
		if (a_idx == 1999999999) {
			Type = POIType.TYPE_AISPRIVILEGE;
		}else if (a_idx == 1999999996) {
			Type = POIType.TYPE_RECOMMEND;
		} else if (a_idx == 1999999960) {
			Type = POIType.TYPE_REC_EVENT;
		} else if (a_idx == 1999999961) {
			// This code maps to the bare value 28, which has no named constant; GetIconByType has
			// no case for 28, so it gets the default point icon, and getDudeTypeName gives it the
			// mypoint_title key.
			Type = 28;
		} else if (a_idx == 1999999962) {
			Type = POIType.TYPE_REC_TOURISM;
		} else if (a_idx == 1999999963) {
			Type = POIType.TYPE_REC_THAITEAWTHAI;
		} else if (a_idx == 1999999994) {
			Type = POIType.TYPE_SPECIALOFFER;
		} else if (a_idx == Integer.MAX_VALUE) {
			Type = POIType.TYPE_ROADSOI;
		} else if (a_idx == 1999999993) {
			Type = POIType.TYPE_SOCIALNAVI;
		} else if (a_idx>=130000 && a_idx <=130400) {
			Type = POIType.TYPE_BUILDING;
		} else if (a_idx >= 120000) {
			Type = POIType.TYPE_RELIGION;
		} else if (a_idx >= 110000) {
			Type = POIType.TYPE_SERVICES;
		} else if (a_idx >= 100000) {
			// Codes 100000 to 109999 map to TYPE_SCHOOL, the same type that code 40204 gets inside
			// the 40000 band.
			Type = POIType.TYPE_SCHOOL;
			// ======Governors & Offices
		} else if (a_idx >= 90000) {
			Type = POIType.TYPE_BUREAU;
			// ==========Industrial
		} else if (a_idx >= 80000) {
			// Inside 80000 to 89999, codes 80000 to 80100 map to TYPE_COMPANY and 80200 to 80300
			// to TYPE_INDUSTRIAL; everything else, such as 80150 or 80400, falls to
			// TYPE_AGRICULTURAL.
			if(a_idx >= 80000 && a_idx <=80100){
				Type = POIType.TYPE_COMPANY;
			}else if (a_idx >= 80200 && a_idx <=80300) {
				Type = POIType.TYPE_INDUSTRIAL;
			}else{
				Type = POIType.TYPE_AGRICULTURAL;
			}

		} else if (a_idx >= 70000) {
			// Codes 70000 to 79999 map to TYPE_BANK without any sub-ranges.
			Type = POIType.TYPE_BANK;
			// =============Public
		} else if (a_idx >= 60000) {
			// In the 60000 band, 60500 to 60603 map to TYPE_CAR and 60701 to 60710 to TYPE_GAS,
			// while 60700 itself and all other codes, such as 60100 or 60800, become
			// TYPE_TRANSPORT.
			if(a_idx>=60500 && a_idx <= 60603){
				Type = POIType.TYPE_CAR;
			}else{
				if((a_idx>=60701&&a_idx<=60710)){
					Type = POIType.TYPE_GAS;
				}else{
					Type = POIType.TYPE_TRANSPORT;
				}
			}
		} else if (a_idx >= 50000) {
			// Codes 50000 to 59999 map to TYPE_EMERGENCY without any sub-ranges.
			Type = POIType.TYPE_EMERGENCY;
		} else if (a_idx >= 40000) {
			// 40301 to 40304 and 40400 map to entertainment; 40305 is left out here so that the
			// next test can assign it to sport.
			if((a_idx>=40301&&a_idx<=40304) || a_idx == 40400){
				Type = POIType.TYPE_ENTERTAIN;
			}else{
				// Sport covers 40501 to 40504 plus 40305; 40500 and 40300 fail every test in this
				// band and end as TYPE_TRAVEL.
				if((a_idx>=40501 && a_idx<=40504) || (a_idx == 40305)){
					Type = POIType.TYPE_SPORT;
				}else if (a_idx == 40204){
					Type = POIType.TYPE_SCHOOL;
				}else{
					Type = POIType.TYPE_TRAVEL;
				}
			}
			// =============Shopping
		} else if (a_idx >= 30000) {
			// Electronics is chosen by three exact codes, and the store range below covers the
			// gaps between them, so 30501 to 30509 split as electronics, store and then shopping
			// for 30507 and 30508.
			if(a_idx==30501 || a_idx==30506 || a_idx==30509){
				Type = POIType.TYPE_ELECTRONICS;
			}else{
				// 30500, 30599 and codes outside the 30500s such as 30100 reach the final else and
				// map to TYPE_SHOPPING.
				if((a_idx>=30502&&a_idx<=30505)){
					Type = POIType.TYPE_STORE;
				}else{
					Type = POIType.TYPE_SHOPPING;
				}
			}
			// =============Lodging
		} else if (a_idx >= 20000) {
			// Codes 20000 to 29999 map to TYPE_HOTEL.
			Type = POIType.TYPE_HOTEL;
			// ============Food&Drink
		} else if (a_idx >= 10000) {
			// Codes 10000 to 19999 map to TYPE_FOOD.
			Type = POIType.TYPE_FOOD;
		} else {
			// Anything below 10000, including 0 and negative codes, is TYPE_DEFAULT.
			Type = POIType.TYPE_DEFAULT;
		}
		// Every branch above assigns Type exactly once, which is why the local needs no initial
		// value.
		return Type;
	}

	/**
	 * Point-list icon for a raw code: folds the code with GetMyPointType and asks for the non-POI
	 * my*48 variant; for example, 60601 becomes TYPE_CAR and then mycar48.
	 */
	public static int GetIcon(int a_Idx) {
		int poiIdx = GetMyPointType(a_Idx);
		return GetIconByType(poiIdx, false);
	}

	/**
	 * Chooses the drawable for a POIType value: a_isPOI true picks the pin*70 drawable and false
	 * picks the my*48 drawable, except for the cases noted below.
	 */
	public static int GetIconByType(int a_idx, boolean a_isPOI) {
		// Every switch path, default included, overwrites this value, so changing it alone has no
		// effect on the result.
		int myIcon = a_isPOI?R.drawable.pinpoint70:R.drawable.mypoint48;
		switch (a_idx) {
		case POIType.TYPE_HOME:
			myIcon = a_isPOI?R.drawable.pinhome70:R.drawable.myhome48;
			break;
		case POIType.TYPE_OFFICE:
			myIcon = a_isPOI?R.drawable.pinoffice70:R.drawable.myoffice48;
			break;
		case POIType.TYPE_SHOPPING:
			myIcon = a_isPOI?R.drawable.pinshopping70:R.drawable.myshopping48;
			break;
		case POIType.TYPE_FOOD:
			myIcon = a_isPOI?R.drawable.pinfood70:R.drawable.myfood48;
			break;
		case POIType.TYPE_ENTERTAIN:
			myIcon = a_isPOI?R.drawable.pinentertain70:R.drawable.myentertain48;
			break;
		case POIType.TYPE_HOTEL:
			myIcon = a_isPOI?R.drawable.pinhotel70:R.drawable.myhotel48;
			break;
		case POIType.TYPE_TRAVEL:
			myIcon = a_isPOI?R.drawable.pintravel70:R.drawable.mytravel48;
			break;
		case POIType.TYPE_GAS:
			myIcon = a_isPOI?R.drawable.pingas70:R.drawable.mygas48;
			break;
		case POIType.TYPE_SCHOOL:
			myIcon = a_isPOI?R.drawable.pinschool70:R.drawable.myschool48;
			break;
		case POIType.TYPE_EMERGENCY:
			myIcon = a_isPOI?R.drawable.pinemergency70:R.drawable.myemergency48;
			break;
		case POIType.TYPE_ELECTRONICS:
			myIcon = a_isPOI?R.drawable.pinelectronics70:R.drawable.myelectronics48;
			break;
		case POIType.TYPE_STORE:
			myIcon = a_isPOI?R.drawable.pinstore70:R.drawable.mystore48;
			break;
		case POIType.TYPE_SPORT:
			myIcon = a_isPOI?R.drawable.pinsport70:R.drawable.mysport48;
			break;
		case POIType.TYPE_TRANSPORT:
			myIcon = a_isPOI?R.drawable.pintransport70:R.drawable.mytransport48;
			break;
		case POIType.TYPE_CAR:
			myIcon = a_isPOI?R.drawable.pincar70:R.drawable.mycar48;
			break;
		case POIType.TYPE_BANK:
			myIcon = a_isPOI?R.drawable.pinbank70:R.drawable.mybank48;
			break;
		case POIType.TYPE_INDUSTRIAL:
			myIcon = a_isPOI?R.drawable.pinindustrial70:R.drawable.myindustrial48;
			break;
		case POIType.TYPE_AGRICULTURAL:
			myIcon = a_isPOI?R.drawable.pinagricultural70:R.drawable.myagricultural48;
			break;
		case POIType.TYPE_BUREAU:
			myIcon = a_isPOI?R.drawable.pinbureau70:R.drawable.mybureau48;
			break;
		case POIType.TYPE_SERVICES:
			myIcon = a_isPOI?R.drawable.pinservices70:R.drawable.myservices48;
			break;
		case POIType.TYPE_RELIGION:
			myIcon = a_isPOI?R.drawable.pinreligion70:R.drawable.myreligion48;
			break;
		case POIType.TYPE_BUILDING:
			myIcon = a_isPOI?R.drawable.pinbuilding70:R.drawable.mybuilding48;
			break;
		case POIType.TYPE_AISPRIVILEGE:
			myIcon = a_isPOI?R.drawable.pinprivilege70:R.drawable.myprivilege48;
			break;
		case POIType.TYPE_SPECIALOFFER:
			myIcon = a_isPOI?R.drawable.pinspecial70:R.drawable.myspecial48;
			break;
		case POIType.TYPE_ROADSOI:
			myIcon = a_isPOI?R.drawable.pinroad70:R.drawable.myroad48;
			break;
		case POIType.TYPE_RECOMMEND:
			myIcon = a_isPOI?R.drawable.pinrecommend70:R.drawable.myrecommend48;
			break;
		case POIType.TYPE_REC_TOURISM:
			myIcon = a_isPOI?R.drawable.pinre_tourism70:R.drawable.myre_tourism48;
			break;
		case POIType.TYPE_REC_THAITEAWTHAI:
			myIcon = a_isPOI?R.drawable.pinre_thaiteawthai70:R.drawable.myre_thaiteawthai48;
			break;
		// For the event type the non-POI variant is pinrecommend70_1, not a my*48 drawable, and
		// the POI variant reuses the plain recommend pin.
		case POIType.TYPE_REC_EVENT:
			myIcon = a_isPOI?R.drawable.pinrecommend70:R.drawable.pinrecommend70_1;
			break;
		// TYPE_COMPANY has no drawables of its own and shares the office pair, so companies and
		// offices look the same on the map.
		case POIType.TYPE_COMPANY:
			myIcon = a_isPOI?R.drawable.pinoffice70:R.drawable.myoffice48;
			break;
		case POIType.TYPE_SOCIALNAVI:
			myIcon = a_isPOI?R.drawable.pinig70:R.drawable.myig;
			break;
		// TYPE_PHOTO ignores a_isPOI and returns icon_photo for both variants.
		case POIType.TYPE_PHOTO:
			myIcon = R.drawable.icon_photo;
			break;
		// Value 61 has no named constant here; it gets the same pinig70/myig pair as
		// TYPE_SOCIALNAVI.
		case 61:
			if(a_isPOI){
				myIcon = R.drawable.pinig70;
			}else{
				myIcon = R.drawable.myig;
			}
			break;
		// Unlisted values, such as 28 from GetMyPointType or 31, get the generic point pair chosen
		// on the first line of this method.
		default:
			myIcon = a_isPOI?R.drawable.pinpoint70:R.drawable.mypoint48;
			break;
		}
		return myIcon;
	}
	/**
	 * Map-pin counterpart of GetIcon: the same code folding through GetMyPointType, but with
	 * a_isPOI true, so 60601 gives pincar70.
	 */
	public static int GetPOIIcon(int a_idx){
		int poiIdx = GetMyPointType(a_idx);
		return GetIconByType(poiIdx, true);
	}
	/**
	 * Returns the text "icon_category_" followed by the code, but only for the fixed set of
	 * category codes listed; the match is exact, so 10150 or 60511's neighbours outside the list
	 * get no name.
	 */
	public static String GetIconName(int a_idx) {
		String res = null;
		switch (a_idx) {
		// The codes listed here match the category cases of GetIconID, where each code returns the
		// drawable constant with the same name.
		case 10000: {
			res = "icon_category_10000";
			break;
		}
		case 10100: {
			res = "icon_category_10100";
			break;
		}
		case 10200: {
			res = "icon_category_10200";
			break;
		}
		case 10300: {
			res = "icon_category_10300";
			break;
		}
		case 10400: {
			res = "icon_category_10400";
			break;
		}
		case 20000: {
			res = "icon_category_20000";
			break;
		}
		case 20100: {
			res = "icon_category_20100";
			break;
		}
		case 20101: {
			res = "icon_category_20101";
			break;
		}
		case 20102: {
			res = "icon_category_20102";
			break;
		}
		case 20103: {
			res = "icon_category_20103";
			break;
		}
		case 20200: {
			res = "icon_category_20200";
			break;
		}
		case 20300: {
			res = "icon_category_20300";
			break;
		}
		case 20400: {
			res = "icon_category_20400";
			break;
		}
		case 20500: {
			res = "icon_category_20500";
			break;
		}
		case 20501: {
			res = "icon_category_20501";
			break;
		}
		case 20502: {
			res = "icon_category_20502";
			break;
		}
		case 20503: {
			res = "icon_category_20503";
			break;
		}
		case 20504: {
			res = "icon_category_20504";
			break;
		}
		case 20505: {
			res = "icon_category_20505";
			break;
		}
		case 20506: {
			res = "icon_category_20506";
			break;
		}
		case 20507: {
			res = "icon_category_20507";
			break;
		}
		case 20508: {
			res = "icon_category_20508";
			break;
		}
		case 20509: {
			res = "icon_category_20509";
			break;
		}
		case 20510: {
			res = "icon_category_20510";
			break;
		}
		case 20511: {
			res = "icon_category_20511";
			break;
		}
		case 20512: {
			res = "icon_category_20512";
			break;
		}
		case 20513: {
			res = "icon_category_20513";
			break;
		}
		case 30000: {
			res = "icon_category_30000";
			break;
		}
		case 30100: {
			res = "icon_category_30100";
			break;
		}
		case 30101: {
			res = "icon_category_30101";
			break;
		}
		case 30102: {
			res = "icon_category_30102";
			break;
		}
		case 30103: {
			res = "icon_category_30103";
			break;
		}
		case 30104: {
			res = "icon_category_30104";
			break;
		}
		case 30200: {
			res = "icon_category_30200";
			break;
		}
		case 30201: {
			res = "icon_category_30201";
			break;
		}
		case 30202: {
			res = "icon_category_30202";
			break;
		}
		case 30203: {
			res = "icon_category_30203";
			break;
		}
		case 30300: {
			res = "icon_category_30300";
			break;
		}
		case 30301: {
			res = "icon_category_30301";
			break;
		}
		case 30302: {
			res = "icon_category_30302";
			break;
		}
		case 30400: {
			res = "icon_category_30400";
			break;
		}
		case 30500: {
			res = "icon_category_30500";
			break;
		}
		case 30501: {
			res = "icon_category_30501";
			break;
		}
		case 30502: {
			res = "icon_category_30502";
			break;
		}
		case 30503: {
			res = "icon_category_30503";
			break;
		}
		case 30504: {
			res = "icon_category_30504";
			break;
		}
		case 30505: {
			res = "icon_category_30505";
			break;
		}
		case 30506: {
			res = "icon_category_30506";
			break;
		}
		case 30507: {
			res = "icon_category_30507";
			break;
		}
		case 30508: {
			res = "icon_category_30508";
			break;
		}
		case 30509: {
			res = "icon_category_30509";
			break;
		}
		// 30599 is listed on its own, separate from the 30501 to 30509 run.
		case 30599: {
			res = "icon_category_30599";
			break;
		}
		case 30600: {
			res = "icon_category_30600";
			break;
		}
		case 30601: {
			res = "icon_category_30601";
			break;
		}
		case 30602: {
			res = "icon_category_30602";
			break;
		}
		case 40000: {
			res = "icon_category_40000";
			break;
		}
		case 40100: {
			res = "icon_category_40100";
			break;
		}
		case 40101: {
			res = "icon_category_40101";
			break;
		}
		case 40102: {
			res = "icon_category_40102";
			break;
		}
		case 40103: {
			res = "icon_category_40103";
			break;
		}
		case 40104: {
			res = "icon_category_40104";
			break;
		}
		case 40200: {
			res = "icon_category_40200";
			break;
		}
		case 40201: {
			res = "icon_category_40201";
			break;
		}
		case 40202: {
			res = "icon_category_40202";
			break;
		}
		case 40203: {
			res = "icon_category_40203";
			break;
		}
		case 40204: {
			res = "icon_category_40204";
			break;
		}
		case 40300: {
			res = "icon_category_40300";
			break;
		}
		case 40301: {
			res = "icon_category_40301";
			break;
		}
		case 40302: {
			res = "icon_category_40302";
			break;
		}
		case 40303: {
			res = "icon_category_40303";
			break;
		}
		case 40304: {
			res = "icon_category_40304";
			break;
		}
		case 40305: {
			res = "icon_category_40305";
			break;
		}
		case 40400: {
			res = "icon_category_40400";
			break;
		}
		case 40500: {
			res = "icon_category_40500";
			break;
		}
		case 40501: {
			res = "icon_category_40501";
			break;
		}
		case 40502: {
			res = "icon_category_40502";
			break;
		}
		case 40503: {
			res = "icon_category_40503";
			break;
		}
		case 40504: {
			res = "icon_category_40504";
			break;
		}
		case 40600: {
			res = "icon_category_40600";
			break;
		}
		case 50000: {
			res = "icon_category_50000";
			break;
		}
		case 50100: {
			res = "icon_category_50100";
			break;
		}
		case 50101: {
			res = "icon_category_50101";
			break;
		}
		case 50102: {
			res = "icon_category_50102";
			break;
		}
		case 50103: {
			res = "icon_category_50103";
			break;
		}
		case 50104: {
			res = "icon_category_50104";
			break;
		}
		case 50105: {
			res = "icon_category_50105";
			break;
		}
		case 50200: {
			res = "icon_category_50200";
			break;
		}
		case 50201: {
			res = "icon_category_50201";
			break;
		}
		case 50202: {
			res = "icon_category_50202";
			break;
		}
		case 50203: {
			res = "icon_category_50203";
			break;
		}
		case 60000: {
			res = "icon_category_60000";
			break;
		}
		case 60100: {
			res = "icon_category_60100";
			break;
		}
		case 60200: {
			res = "icon_category_60200";
			break;
		}
		case 60201: {
			res = "icon_category_60201";
			break;
		}
		case 60202: {
			res = "icon_category_60202";
			break;
		}
		case 60203: {
			res = "icon_category_60203";
			break;
		}
		case 60300: {
			res = "icon_category_60300";
			break;
		}
		case 60400: {
			res = "icon_category_60400";
			break;
		}
		case 60401: {
			res = "icon_category_60401";
			break;
		}
		case 60402: {
			res = "icon_category_60402";
			break;
		}
		case 60403: {
			res = "icon_category_60403";
			break;
		}
		case 60500: {
			res = "icon_category_60500";
			break;
		}
		case 60501: {
			res = "icon_category_60501";
			break;
		}
		case 60502: {
			res = "icon_category_60502";
			break;
		}
		case 60503: {
			res = "icon_category_60503";
			break;
		}
		case 60504: {
			res = "icon_category_60504";
			break;
		}
		case 60505: {
			res = "icon_category_60505";
			break;
		}
		case 60506: {
			res = "icon_category_60506";
			break;
		}
		case 60507: {
			res = "icon_category_60507";
			break;
		}
		case 60508: {
			res = "icon_category_60508";
			break;
		}
		case 60509: {
			res = "icon_category_60509";
			break;
		}
		case 60510: {
			res = "icon_category_60510";
			break;
		}
		case 60511: {
			res = "icon_category_60511";
			break;
		}
		case 60512: {
			res = "icon_category_60512";
			break;
		}
		case 60513: {
			res = "icon_category_60513";
			break;
		}
		case 60600: {
			res = "icon_category_60600";
			break;
		}
		case 60601: {
			res = "icon_category_60601";
			break;
		}
		case 60602: {
			res = "icon_category_60602";
			break;
		}
		case 60603: {
			res = "icon_category_60603";
			break;
		}
		case 60700: {
			res = "icon_category_60700";
			break;
		}
		case 60701: {
			res = "icon_category_60701";
			break;
		}
		case 60702: {
			res = "icon_category_60702";
			break;
		}
		case 60703: {
			res = "icon_category_60703";
			break;
		}
		case 60704: {
			res = "icon_category_60704";
			break;
		}
		case 60705: {
			res = "icon_category_60705";
			break;
		}
		case 60706: {
			res = "icon_category_60706";
			break;
		}
		case 60707: {
			res = "icon_category_60707";
			break;
		}
		case 60708: {
			res = "icon_category_60708";
			break;
		}
		case 60709: {
			res = "icon_category_60709";
			break;
		}
		case 60710: {
			res = "icon_category_60710";
			break;
		}
		case 60800: {
			res = "icon_category_60800";
			break;
		}
		case 70000: {
			res = "icon_category_70000";
			break;
		}
		case 70100: {
			res = "icon_category_70100";
			break;
		}
		case 70101: {
			res = "icon_category_70101";
			break;
		}
		case 70102: {
			res = "icon_category_70102";
			break;
		}
		case 70103: {
			res = "icon_category_70103";
			break;
		}
		case 70104: {
			res = "icon_category_70104";
			break;
		}
		case 70105: {
			res = "icon_category_70105";
			break;
		}
		case 70106: {
			res = "icon_category_70106";
			break;
		}
		case 70107: {
			res = "icon_category_70107";
			break;
		}
		case 70108: {
			res = "icon_category_70108";
			break;
		}
		case 70109: {
			res = "icon_category_70109";
			break;
		}
		case 70110: {
			res = "icon_category_70110";
			break;
		}
		case 70111: {
			res = "icon_category_70111";
			break;
		}
		case 70112: {
			res = "icon_category_70112";
			break;
		}
		case 70113: {
			res = "icon_category_70113";
			break;
		}
		case 70200: {
			res = "icon_category_70200";
			break;
		}
		case 70201: {
			res = "icon_category_70201";
			break;
		}
		case 70202: {
			res = "icon_category_70202";
			break;
		}
		case 70203: {
			res = "icon_category_70203";
			break;
		}
		case 80000: {
			res = "icon_category_80000";
			break;
		}
		case 80100: {
			res = "icon_category_80100";
			break;
		}
		case 80200: {
			res = "icon_category_80200";
			break;
		}
		case 80300: {
			res = "icon_category_80300";
			break;
		}
		case 80400: {
			res = "icon_category_80400";
			break;
		}
		case 90000: {
			res = "icon_category_90000";
			break;
		}
		case 90100: {
			res = "icon_category_90100";
			break;
		}
		case 90101: {
			res = "icon_category_90101";
			break;
		}
		case 90102: {
			res = "icon_category_90102";
			break;
		}
		case 90200: {
			res = "icon_category_90200";
			break;
		}
		case 90300: {
			res = "icon_category_90300";
			break;
		}
		case 90301: {
			res = "icon_category_90301";
			break;
		}
		case 90302: {
			res = "icon_category_90302";
			break;
		}
		case 90303: {
			res = "icon_category_90303";
			break;
		}
		case 90400: {
			res = "icon_category_90400";
			break;
		}
		case 90401: {
			res = "icon_category_90401";
			break;
		}
		case 90402: {
			res = "icon_category_90402";
			break;
		}
		case 90403: {
			res = "icon_category_90403";
			break;
		}
		case 90404: {
			res = "icon_category_90404";
			break;
		}
		case 90405: {
			res = "icon_category_90405";
			break;
		}
		case 90500: {
			res = "icon_category_90500";
			break;
		}
		case 100000: {
			res = "icon_category_100000";
			break;
		}
		case 100100: {
			res = "icon_category_100100";
			break;
		}
		case 100200: {
			res = "icon_category_100200";
			break;
		}
		case 100300: {
			res = "icon_category_100300";
			break;
		}
		case 100400: {
			res = "icon_category_100400";
			break;
		}
		case 100500: {
			res = "icon_category_100500";
			break;
		}
		case 100600: {
			res = "icon_category_100600";
			break;
		}
		case 100700: {
			res = "icon_category_100700";
			break;
		}
		case 100800: {
			res = "icon_category_100800";
			break;
		}
		case 110000: {
			res = "icon_category_110000";
			break;
		}
		case 110100: {
			res = "icon_category_110100";
			break;
		}
		case 110200: {
			res = "icon_category_110200";
			break;
		}
		case 110201: {
			res = "icon_category_110201";
			break;
		}
		case 110202: {
			res = "icon_category_110202";
			break;
		}
		case 110203: {
			res = "icon_category_110203";
			break;
		}
		case 110300: {
			res = "icon_category_110300";
			break;
		}
		case 110400: {
			res = "icon_category_110400";
			break;
		}
		case 120000: {
			res = "icon_category_120000";
			break;
		}
		case 120100: {
			res = "icon_category_120100";
			break;
		}
		case 120101: {
			res = "icon_category_120101";
			break;
		}
		case 120102: {
			res = "icon_category_120102";
			break;
		}
		case 120103: {
			res = "icon_category_120103";
			break;
		}
		case 120104: {
			res = "icon_category_120104";
			break;
		}
		case 120200: {
			res = "icon_category_120200";
			break;
		}
		case 120201: {
			res = "icon_category_120201";
			break;
		}
		case 120202: {
			res = "icon_category_120202";
			break;
		}
		case 120300: {
			res = "icon_category_120300";
			break;
		}
		case 120301: {
			res = "icon_category_120301";
			break;
		}
		case 120302: {
			res = "icon_category_120302";
			break;
		}
		case 120303: {
			res = "icon_category_120303";
			break;
		}
		case 120400: {
			res = "icon_category_120400";
			break;
		}
		case 120401: {
			res = "icon_category_120401";
			break;
		}
		case 120402: {
			res = "icon_category_120402";
			break;
		}
		case 120403: {
			res = "icon_category_120403";
			break;
		}
		case 120404: {
			res = "icon_category_120404";
			break;
		}
		case 120500: {
			res = "icon_category_120500";
			break;
		}
		case 120600: {
			res = "icon_category_120600";
			break;
		}
		case 130000: {
			res = "icon_category_130000";
			break;
		}
		case 130100: {
			res = "icon_category_130100";
			break;
		}
		case 130200: {
			res = "icon_category_130200";
			break;
		}
		case 130300: {
			res = "icon_category_130300";
			break;
		}
		case 130400: {
			res = "icon_category_130400";
			break;
		}
		case 140000: {
			res = "icon_category_140000";
			break;
		}
		// Unlisted codes give null, including the special 1999999xxx values and Integer.MAX_VALUE
		// that GetIconID does handle, so callers must check for null before using the name.
		default: {
			res = null;
			break;
		}
		}
		// A single exit after the switch; the result is either one of the listed names or null.
		return res;
	}
	/**
	 * Per-category drawable keyed on the raw code, not on the folded POIType, so 60601 gives
	 * icon_category_60601 here while GetPOIIcon gives pincar70 for the same code.
	 */
	public static int GetIconID(int a_idx) {
		// Each case and the default assign res, so the compiler accepts the return without an
		// initial value.
		int res;
		switch (a_idx) {
		case 10000: {
			res = R.drawable.icon_category_10000;
			break;
		}
		case 10100: {
			res = R.drawable.icon_category_10100;
			break;
		}
		case 10200: {
			res = R.drawable.icon_category_10200;
			break;
		}
		case 10300: {
			res =  R.drawable.icon_category_10300;
			break;
		}
		case 10400: {
			res =  R.drawable.icon_category_10400;
			break;
		}
		case 20000: {
			res =  R.drawable.icon_category_20000;
			break;
		}
		case 20100: {
			res =  R.drawable.icon_category_20100;
			break;
		}
		case 20101: {
			res =  R.drawable.icon_category_20101;
			break;
		}
		case 20102: {
			res =  R.drawable.icon_category_20102;
			break;
		}
		case 20103: {
			res =  R.drawable.icon_category_20103;
			break;
		}
		case 20200: {
			res =  R.drawable.icon_category_20200;
			break;
		}
		case 20300: {
			res =  R.drawable.icon_category_20300;
			break;
		}
		case 20400: {
			res = R.drawable.icon_category_20400;
			break;
		}
		case 20500: {
			res =  R.drawable.icon_category_20500;
			break;
		}
		case 20501: {
			res =  R.drawable.icon_category_20501;
			break;
		}
		case 20502: {
			res =  R.drawable.icon_category_20502;
			break;
		}
		case 20503: {
			res =  R.drawable.icon_category_20503;
			break;
		}
		case 20504: {
			res =  R.drawable.icon_category_20504;
			break;
		}
		case 20505: {
			res =  R.drawable.icon_category_20505;
			break;
		}
		case 20506: {
			res =  R.drawable.icon_category_20506;
			break;
		}
		case 20507: {
			res =  R.drawable.icon_category_20507;
			break;
		}
		case 20508: {
			res =  R.drawable.icon_category_20508;
			break;
		}
		case 20509: {
			res =  R.drawable.icon_category_20509;
			break;
		}
		case 20510: {
			res =  R.drawable.icon_category_20510;
			break;
		}
		case 20511: {
			res =  R.drawable.icon_category_20511;
			break;
		}
		case 20512: {
			res =  R.drawable.icon_category_20512;
			break;
		}
		case 20513: {
			res =  R.drawable.icon_category_20513;
			break;
		}
		case 30000: {
			res =  R.drawable.icon_category_30000;
			break;
		}
		case 30100: {
			res =  R.drawable.icon_category_30100;
			break;
		}
		case 30101: {
			res =  R.drawable.icon_category_30101;
			break;
		}
		case 30102: {
			res =  R.drawable.icon_category_30102;
			break;
		}
		case 30103: {
			res =  R.drawable.icon_category_30103;
			break;
		}
		case 30104: {
			res =  R.drawable.icon_category_30104;
			break;
		}
		case 30200: {
			res =  R.drawable.icon_category_30200;
			break;
		}
		case 30201: {
			res =  R.drawable.icon_category_30201;
			break;
		}
		case 30202: {
			res =  R.drawable.icon_category_30202;
			break;
		}
		case 30203: {
			res =  R.drawable.icon_category_30203;
			break;
		}
		case 30300: {
			res =  R.drawable.icon_category_30300;
			break;
		}
		case 30301: {
			res =  R.drawable.icon_category_30301;
			break;
		}
		case 30302: {
			res =  R.drawable.icon_category_30302;
			break;
		}
		case 30400: {
			res =  R.drawable.icon_category_30400;
			break;
		}
		case 30500: {
			res =  R.drawable.icon_category_30500;
			break;
		}
		case 30501: {
			res =  R.drawable.icon_category_30501;
			break;
		}
		case 30502: {
			res =  R.drawable.icon_category_30502;
			break;
		}
		case 30503: {
			res =  R.drawable.icon_category_30503;
			break;
		}
		case 30504: {
			res =  R.drawable.icon_category_30504;
			break;
		}
		case 30505: {
			res =  R.drawable.icon_category_30505;
			break;
		}
		case 30506: {
			res =  R.drawable.icon_category_30506;
			break;
		}
		case 30507: {
			res =  R.drawable.icon_category_30507;
			break;
		}
		case 30508: {
			res =  R.drawable.icon_category_30508;
			break;
		}
		case 30509: {
			res =  R.drawable.icon_category_30509;
			break;
		}
		case 30599: {
			res =  R.drawable.icon_category_30599;
			break;
		}
		case 30600: {
			res =  R.drawable.icon_category_30600;
			break;
		}
		case 30601: {
			res =  R.drawable.icon_category_30601;
			break;
		}
		case 30602: {
			res =  R.drawable.icon_category_30602;
			break;
		}
		case 40000: {
			res =  R.drawable.icon_category_40000;
			break;
		}
		case 40100: {
			res =  R.drawable.icon_category_40100;
			break;
		}
		case 40101: {
			res =  R.drawable.icon_category_40101;
			break;
		}
		case 40102: {
			res =  R.drawable.icon_category_40102;
			break;
		}
		case 40103: {
			res =  R.drawable.icon_category_40103;
			break;
		}
		case 40104: {
			res =  R.drawable.icon_category_40104;
			break;
		}
		case 40200: {
			res =  R.drawable.icon_category_40200;
			break;
		}
		case 40201: {
			res =  R.drawable.icon_category_40201;
			break;
		}
		case 40202: {
			res =  R.drawable.icon_category_40202;
			break;
		}
		case 40203: {
			res =  R.drawable.icon_category_40203;
			break;
		}
		case 40204: {
			res =  R.drawable.icon_category_40204;
			break;
		}
		case 40300: {
			res =  R.drawable.icon_category_40300;
			break;
		}
		case 40301: {
			res =  R.drawable.icon_category_40301;
			break;
		}
		case 40302: {
			res =  R.drawable.icon_category_40302;
			break;
		}
		case 40303: {
			res =  R.drawable.icon_category_40303;
			break;
		}
		case 40304: {
			res =  R.drawable.icon_category_40304;
			break;
		}
		case 40305: {
			res =  R.drawable.icon_category_40305;
			break;
		}
		case 40400: {
			res =  R.drawable.icon_category_40400;
			break;
		}
		case 40500: {
			res =  R.drawable.icon_category_40500;
			break;
		}
		case 40501: {
			res =  R.drawable.icon_category_40501;
			break;
		}
		case 40502: {
			res =  R.drawable.icon_category_40502;
			break;
		}
		case 40503: {
			res =  R.drawable.icon_category_40503;
			break;
		}
		case 40504: {
			res =  R.drawable.icon_category_40504;
			break;
		}
		case 40600: {
			res =  R.drawable.icon_category_40600;
			break;
		}
		case 50000: {
			res =  R.drawable.icon_category_50000;
			break;
		}
		case 50100: {
			res =  R.drawable.icon_category_50100;
			break;
		}
		case 50101: {
			res =  R.drawable.icon_category_50101;
			break;
		}
		case 50102: {
			res =  R.drawable.icon_category_50102;
			break;
		}
		case 50103: {
			res =  R.drawable.icon_category_50103;
			break;
		}
		case 50104: {
			res =  R.drawable.icon_category_50104;
			break;
		}
		case 50105: {
			res =  R.drawable.icon_category_50105;
			break;
		}
		case 50200: {
			res =  R.drawable.icon_category_50200;
			break;
		}
		case 50201: {
			res =  R.drawable.icon_category_50201;
			break;
		}
		case 50202: {
			res =  R.drawable.icon_category_50202;
			break;
		}
		case 50203: {
			res =  R.drawable.icon_category_50203;
			break;
		}
		case 60000: {
			res =  R.drawable.icon_category_60000;
			break;
		}
		case 60100: {
			res =  R.drawable.icon_category_60100;
			break;
		}
		case 60200: {
			res =  R.drawable.icon_category_60200;
			break;
		}
		case 60201: {
			res =  R.drawable.icon_category_60201;
			break;
		}
		case 60202: {
			res =  R.drawable.icon_category_60202;
			break;
		}
		case 60203: {
			res =  R.drawable.icon_category_60203;
			break;
		}
		case 60300: {
			res =  R.drawable.icon_category_60300;
			break;
		}
		case 60400: {
			res =  R.drawable.icon_category_60400;
			break;
		}
		case 60401: {
			res =  R.drawable.icon_category_60401;
			break;
		}
		case 60402: {
			res =  R.drawable.icon_category_60402;
			break;
		}
		case 60403: {
			res =  R.drawable.icon_category_60403;
			break;
		}
		case 60500: {
			res =  R.drawable.icon_category_60500;
			break;
		}
		case 60501: {
			res =  R.drawable.icon_category_60501;
			break;
		}
		case 60502: {
			res =  R.drawable.icon_category_60502;
			break;
		}
		case 60503: {
			res =  R.drawable.icon_category_60503;
			break;
		}
		case 60504: {
			res =  R.drawable.icon_category_60504;
			break;
		}
		case 60505: {
			res =  R.drawable.icon_category_60505;
			break;
		}
		case 60506: {
			res =  R.drawable.icon_category_60506;
			break;
		}
		case 60507: {
			res =  R.drawable.icon_category_60507;
			break;
		}
		case 60508: {
			res =  R.drawable.icon_category_60508;
			break;
		}
		case 60509: {
			res =  R.drawable.icon_category_60509;
			break;
		}
		case 60510: {
			res =  R.drawable.icon_category_60510;
			break;
		}
		case 60511: {
			res =  R.drawable.icon_category_60511;
			break;
		}
		case 60512: {
			res =  R.drawable.icon_category_60512;
			break;
		}
		case 60513: {
			res =  R.drawable.icon_category_60513;
			break;
		}
		case 60600: {
			res =  R.drawable.icon_category_60600;
			break;
		}
		case 60601: {
			res =  R.drawable.icon_category_60601;
			break;
		}
		case 60602: {
			res =  R.drawable.icon_category_60602;
			break;
		}
		case 60603: {
			res =  R.drawable.icon_category_60603;
			break;
		}
		case 60700: {
			res =  R.drawable.icon_category_60700;
			break;
		}
		case 60701: {
			res =  R.drawable.icon_category_60701;
			break;
		}
		case 60702: {
			res =  R.drawable.icon_category_60702;
			break;
		}
		case 60703: {
			res =  R.drawable.icon_category_60703;
			break;
		}
		case 60704: {
			res =  R.drawable.icon_category_60704;
			break;
		}
		case 60705: {
			res =  R.drawable.icon_category_60705;
			break;
		}
		case 60706: {
			res =  R.drawable.icon_category_60706;
			break;
		}
		case 60707: {
			res =  R.drawable.icon_category_60707;
			break;
		}
		case 60708: {
			res =  R.drawable.icon_category_60708;
			break;
		}
		case 60709: {
			res =  R.drawable.icon_category_60709;
			break;
		}
		case 60710: {
			res =  R.drawable.icon_category_60710;
			break;
		}
		case 60800: {
			res =  R.drawable.icon_category_60800;
			break;
		}
		case 70000: {
			res =  R.drawable.icon_category_70000;
			break;
		}
		case 70100: {
			res =  R.drawable.icon_category_70100;
			break;
		}
		case 70101: {
			res =  R.drawable.icon_category_70101;
			break;
		}
		case 70102: {
			res =  R.drawable.icon_category_70102;
			break;
		}
		case 70103: {
			res =  R.drawable.icon_category_70103;
			break;
		}
		case 70104: {
			res =  R.drawable.icon_category_70104;
			break;
		}
		case 70105: {
			res =  R.drawable.icon_category_70105;
			break;
		}
		case 70106: {
			res =  R.drawable.icon_category_70106;
			break;
		}
		case 70107: {
			res =  R.drawable.icon_category_70107;
			break;
		}
		case 70108: {
			res =  R.drawable.icon_category_70108;
			break;
		}
		case 70109: {
			res =  R.drawable.icon_category_70109;
			break;
		}
		case 70110: {
			res =  R.drawable.icon_category_70110;
			break;
		}
		case 70111: {
			res =  R.drawable.icon_category_70111;
			break;
		}
		case 70112: {
			res =  R.drawable.icon_category_70112;
			break;
		}
		case 70113: {
			res =  R.drawable.icon_category_70113;
			break;
		}
		case 70200: {
			res =  R.drawable.icon_category_70200;
			break;
		}
		case 70201: {
			res =  R.drawable.icon_category_70201;
			break;
		}
		case 70202: {
			res =  R.drawable.icon_category_70202;
			break;
		}
		case 70203: {
			res =  R.drawable.icon_category_70203;
			break;
		}
		case 80000: {
			res =  R.drawable.icon_category_80000;
			break;
		}
		case 80100: {
			res =  R.drawable.icon_category_80100;
			break;
		}
		case 80200: {
			res =  R.drawable.icon_category_80200;
			break;
		}
		case 80300: {
			res =  R.drawable.icon_category_80300;
			break;
		}
		case 80400: {
			res =  R.drawable.icon_category_80400;
			break;
		}
		case 90000: {
			res =  R.drawable.icon_category_90000;
			break;
		}
		case 90100: {
			res =  R.drawable.icon_category_90100;
			break;
		}
		case 90101: {
			res =  R.drawable.icon_category_90101;
			break;
		}
		case 90102: {
			res =  R.drawable.icon_category_90102;
			break;
		}
		case 90200: {
			res =  R.drawable.icon_category_90200;
			break;
		}
		case 90300: {
			res =  R.drawable.icon_category_90300;
			break;
		}
		case 90301: {
			res =  R.drawable.icon_category_90301;
			break;
		}
		case 90302: {
			res =  R.drawable.icon_category_90302;
			break;
		}
		case 90303: {
			res =  R.drawable.icon_category_90303;
			break;
		}
		case 90400: {
			res =  R.drawable.icon_category_90400;
			break;
		}
		case 90401: {
			res =  R.drawable.icon_category_90401;
			break;
		}
		case 90402: {
			res =  R.drawable.icon_category_90402;
			break;
		}
		case 90403: {
			res =  R.drawable.icon_category_90403;
			break;
		}
		case 90404: {
			res =  R.drawable.icon_category_90404;
			break;
		}
		case 90405: {
			res =  R.drawable.icon_category_90405;
			break;
		}
		case 90500: {
			res =  R.drawable.icon_category_90500;
			break;
		}
		case 100000: {
			res =  R.drawable.icon_category_100000;
			break;
		}
		case 100100: {
			res =  R.drawable.icon_category_100100;
			break;
		}
		case 100200: {
			res =  R.drawable.icon_category_100200;
			break;
		}
		case 100300: {
			res =  R.drawable.icon_category_100300;
			break;
		}
		case 100400: {
			res =  R.drawable.icon_category_100400;
			break;
		}
		case 100500: {
			res =  R.drawable.icon_category_100500;
			break;
		}
		case 100600: {
			res =  R.drawable.icon_category_100600;
			break;
		}
		case 100700: {
			res =  R.drawable.icon_category_100700;
			break;
		}
		case 100800: {
			res =  R.drawable.icon_category_100800;
			break;
		}
		case 110000: {
			res =  R.drawable.icon_category_110000;
			break;
		}
		case 110100: {
			res =  R.drawable.icon_category_110100;
			break;
		}
		case 110200: {
			res =  R.drawable.icon_category_110200;
			break;
		}
		case 110201: {
			res =  R.drawable.icon_category_110201;
			break;
		}
		case 110202: {
			res =  R.drawable.icon_category_110202;
			break;
		}
		case 110203: {
			res =  R.drawable.icon_category_110203;
			break;
		}
		case 110300: {
			res =  R.drawable.icon_category_110300;
			break;
		}
		case 110400: {
			res =  R.drawable.icon_category_110400;
			break;
		}
		case 120000: {
			res =  R.drawable.icon_category_120000;
			break;
		}
		case 120100: {
			res =  R.drawable.icon_category_120100;
			break;
		}
		case 120101: {
			res =  R.drawable.icon_category_120101;
			break;
		}
		case 120102: {
			res =  R.drawable.icon_category_120102;
			break;
		}
		case 120103: {
			res =  R.drawable.icon_category_120103;
			break;
		}
		case 120104: {
			res =  R.drawable.icon_category_120104;
			break;
		}
		case 120200: {
			res =  R.drawable.icon_category_120200;
			break;
		}
		case 120201: {
			res =  R.drawable.icon_category_120201;
			break;
		}
		case 120202: {
			res =  R.drawable.icon_category_120202;
			break;
		}
		case 120300: {
			res =  R.drawable.icon_category_120300;
			break;
		}
		case 120301: {
			res =  R.drawable.icon_category_120301;
			break;
		}
		case 120302: {
			res =  R.drawable.icon_category_120302;
			break;
		}
		case 120303: {
			res = R.drawable.icon_category_120303;
			break;
		}
		case 120400: {
			res =  R.drawable.icon_category_120400;
			break;
		}
		case 120401: {
			res =  R.drawable.icon_category_120401;
			break;
		}
		case 120402: {
			res =  R.drawable.icon_category_120402;
			break;
		}
		case 120403: {
			res =  R.drawable.icon_category_120403;
			break;
		}
		case 120404: {
			res =  R.drawable.icon_category_120404;
			break;
		}
		case 120500: {
			res =  R.drawable.icon_category_120500;
			break;
		}
		case 120600: {
			res =  R.drawable.icon_category_120600;
			break;
		}
		case 130000: {
			res =  R.drawable.icon_category_130000;
			break;
		}
		case 130100: {
			res =  R.drawable.icon_category_130100;
			break;
		}
		case 130200: {
			res =  R.drawable.icon_category_130200;
			break;
		}
		case 130300: {
			res =  R.drawable.icon_category_130300;
			break;
		}
		case 130400: {
			res =  R.drawable.icon_category_130400;
			break;
		}
		case 140000: {
			res =  R.drawable.icon_category_140000;
			break;
		}
		// Integer.MAX_VALUE, which GetMyPointType maps to TYPE_ROADSOI, returns
		// icon_category_150000 even though the switch has no 150000 case.
		case Integer.MAX_VALUE: {
			res =  R.drawable.icon_category_150000;
			break;
		}
		
		// These special values reuse the my*48 drawables that GetIconByType returns for the
		// matching types; for example, 1999999962 gives myre_tourism48, the same as
		// GetIcon(1999999962).
		case 1999999996: {
			res =  R.drawable.myrecommend48;
			break;
		}
		case 1999999962: {
			res =  R.drawable.myre_tourism48;
			break;
		}
		case 1999999963: {
			res =  R.drawable.myre_thaiteawthai48;
			break;
		}
		case 1999999999: {
			res =  R.drawable.myprivilege48;
			break;
		}
		// The event code gets myre_event48 here, while GetIconByType gives pinrecommend70_1 for
		// TYPE_REC_EVENT, so the two paths show different drawables for the same code.
		case 1999999960: {
			res =  R.drawable.myre_event48;
			break;
		}
		case 1999999993: {
			res =  R.drawable.myig;
			break;
		}
		// These three values have drawables only here; GetMyPointType has no case for them and
		// sends them to TYPE_RELIGION, so GetIcon shows the religion icon for the same codes.
		case 1999999997: {
			res =  R.drawable.icon_coord;
			break;
		}
		case 1999999995: {
			res =  R.drawable.icon_photo;
			break;
		}
		case 2000000000: {
			res =  R.drawable.notfound;
			break;
		}

		// Every other code, including 1999999961 and 1999999994 that GetMyPointType does map,
		// falls back to the icon_category_90000 drawable, so an unknown code never produces an
		// invalid id here.
		default: {
			res =  R.drawable.icon_category_90000;
			break;
		}
		}
		// Unlike the TMD helpers, this method never returns -1.
		return res;
	}

}
