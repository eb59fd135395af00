/*
 * Declares the JNI entry points of a native search library, which is loaded once when this class
 * is initialised. Native objects are addressed through int handles: Create methods return a
 * manager handle, and LoadDB methods attach database files to it. Search calls return an int,
 * while the Info readers take an int handle, expose an item count and a settable item index, and
 * read fields with getters that take no index. Each handle kind has a matching Destroy method, so
 * the Java caller is responsible for releasing it. The Util methods take plain values, not
 * handles, and back SRLUtility.
 */
package com.telneren.gis.search;

public class SmartSearch
{
	static
	{
		// loadLibrary maps "ek-smartsr" to the platform file name (libek-smartsr.so on Android).
		// If the file is missing, class initialisation fails with UnsatisfiedLinkError and none of
		// these methods can be called.
		System.loadLibrary("ek-smartsr");
	}
	
	public static native void AdminInfoDestroy(int hHandle);
	/**
	 * The getters take no item index, so which item's code or name they return depends on the
	 * index last set through AdminInfoSetItemIndex on the same handle.
	 */
	public static native String AdminInfoGetItemCode(int hHandle);
	public static native int AdminInfoGetItemCount(int hHandle);
	public static native int AdminInfoGetItemIndex(int hHandle);
	public static native String AdminInfoGetItemName(int hHandle);
	public static native void AdminInfoSetItemIndex(int hHandle, int nIndex);
	/**
	 * The int from AdminManCreate is the first argument of every other AdminMan call and is
	 * released with AdminManDestroy.
	 */
	public static native int AdminManCreate();
	public static native void AdminManDestroy(int hHandle);
	/**
	 * cClass selects the administrative level for the code, name-by-code and name-by-position
	 * lookups; the name lookups also take a language string.
	 */
	public static native String AdminManGetAdminCode(int hHandle, int cClass, int nIdx);
	public static native String AdminManGetAdminNameByCode(int hHandle, int cClass, String cCode, String cLang);
	public static native String AdminManGetAdminNameByPos(int hHandle, int cClass, int nX, int nY, String cLang);
	public static native boolean AdminManLoadDB(int hHandle, String cPath);
	public static native int AdminManSearch(int hHandle, String cKeyword, boolean bApprox);
	public static native void CDGInfoDestroy(int hHandle);
	public static native String CDGInfoGetItemAdminCode(int hHandle);
	public static native int CDGInfoGetItemApolloCode(int hHandle);
	public static native int CDGInfoGetItemApolloID(int hHandle);
	public static native int CDGInfoGetItemCDGType(int hHandle);
	public static native int CDGInfoGetItemCount(int hHandle);
	/**
	 * Name, description, style and time fields come back as raw byte[] rather than String, so
	 * callers decode them, for example with SRLStringUtil.GetThaiStringFromBytes. The admin code
	 * and phone number arrive already decoded as String.
	 */
	public static native byte[] CDGInfoGetItemDescription(int hHandle);
	public static native int CDGInfoGetItemImgLink(int hHandle);
	public static native int CDGInfoGetItemIndex(int hHandle);
	public static native int CDGInfoGetItemLat(int hHandle);
	public static native int CDGInfoGetItemLon(int hHandle);
	public static native byte[] CDGInfoGetItemName(int hHandle);
	public static native byte[] CDGInfoGetItemStyPri(int hHandle);
	public static native String CDGInfoGetItemTelNum(int hHandle);
	public static native byte[] CDGInfoGetItemTimeDate(int hHandle);
	public static native void CDGInfoSetItemIndex(int hHandle, int nIndex);
	public static native boolean CDGInfoSortByAdminName(int hHandle);
	public static native boolean CDGInfoSortByCategory(int hHandle);
	/**
	 * The distance sort needs a reference latitude and longitude; the other sorts take only the
	 * handle. Each sort reports success as a boolean.
	 */
	public static native boolean CDGInfoSortByDistance(int hHandle, int nLatitude, int nLongitude);
	public static native boolean CDGInfoSortByName(int hHandle);
	public static native void CategoryInfoDestroy(int hHandle);
	public static native int CategoryInfoGetItemCount(int hHandle);
	public static native int CategoryInfoGetItemIndex(int hHandle);
	public static native int CategoryInfoGetItemMaxCode(int hHandle);
	public static native int CategoryInfoGetItemMinCode(int hHandle);
	public static native byte[] CategoryInfoGetItemName(int hHandle);
	public static native void CategoryInfoSetItemIndex(int hHandle, int nIdx);
	public static native boolean CategoryInfoSortByName(int hHandle);
	public static native int CategoryManCreate();
	public static native void CategoryManDestroy(int hHandle);
	public static native byte[] CategoryManGetCategoryName(int hHandle, int cMajor, int cMinor);
	/**
	 * Unlike the admin manager, the category database load also takes a language code.
	 */
	public static native boolean CategoryManLoadDB(int hHandle, String cPath, int cLanguage);
	public static native int CategoryManSearch(int hHandle, int nMajor, int nMinor, String cKeyword);
	/**
	 * LaneManCreate takes the database path at creation time instead of a separate LoadDB call.
	 */
	public static native int LaneManCreate(String cPath);
	public static native void LaneManDestroy(int hHandle);
	public static native void LaneManDestroyItem(int hHandle);
	public static native int LaneManGetItem(int hHandle, int cLatitude);
	public static native int LaneManGetItemCount(int hHandle);
	public static native int LaneManGetItemValue(int hHandle, int cType, int cData);
	public static native void POIInfoDestroy(int hHandle);
	public static native String POIInfoGetItemAdminCode(int hHandle);
	public static native int POIInfoGetItemApolloCode(int hHandle);
	public static native int POIInfoGetItemApolloID(int hHandle);
	public static native int POIInfoGetItemCount(int hHandle);
	public static native int POIInfoGetItemIndex(int hHandle);
	public static native int POIInfoGetItemLat(int hHandle);
	public static native byte[] POIInfoGetItemLocation(int hHandle);
	public static native int POIInfoGetItemLon(int hHandle);
	public static native byte[] POIInfoGetItemName(int hHandle);
	public static native String POIInfoGetItemTelNum(int hHandle);
	public static native byte[] POIInfoGetItemTimeDate(int hHandle);
	public static native void POIInfoSetItemIndex(int hHandle, int nIndex);
	public static native boolean POIInfoSortByAdminName(int hHandle);
	public static native boolean POIInfoSortByCategory(int hHandle);
	public static native boolean POIInfoSortByDistance(int hHandle, int nLatitude, int nLongitude);
	public static native boolean POIInfoSortByName(int hHandle);
	/**
	 * The POI manager loads its database in several pieces, one call per index or info file. Each
	 * load takes its own path and language and returns a success flag.
	 */
	public static native int POIManCreate();
	public static native void POIManDestroy(int hHandle);
	public static native boolean POIManLoadDBCDGNIdx(int hHandle, String cPath, int cLanguage);
	public static native boolean POIManLoadDBCdgInfo(int hHandle, String cPath, int cLanguage);
	public static native boolean POIManLoadDBNameIdx(int hHandle, String cPath, int cLanguage);
	public static native boolean POIManLoadDBNrbyIdx(int hHandle, String cPath, int cLanguage);
	public static native boolean POIManLoadDBPoiInfo(int hHandle, String cPath, int cLanguage);
	public static native boolean POIManLoadDBRoadSoiIdx(int hHandle, String cPath, int cLanguage);
	public static native boolean POIManLoadDBRoadSoiInfo(int hHandle, String cPath, int cLanguage);
	public static native boolean POIManLoadDBTelNIdx(int hHandle, String cPath, int cLanguage);
	public static native int POIManSearchByCDGN(int hHandle, String key, int cLatitude, int cLongitude);
	public static native int POIManSearchByName(int hHandle, String cCategory, int nLatutude, int nLongitude);
	/**
	 * The nearby searches work from a position and radius and cap results with nBestResult and
	 * nLimit; the Ex form adds an nType argument.
	 */
	public static native int POIManSearchByNrby(int hHandle, int nLatutude, int nLongitude, int nRadius, int nBestResult, int nLimit);
	public static native int POIManSearchByNrbyEx(int hHandle, int nLatitude, int nLongitude, int nRadius, int nType, int nBestResult, int nLimit);
	public static native int POIManSearchByRoadSoi(int hHandle, String cCategory, int nLatutude, int nLongitude);
	public static native int POIManSearchByTelN(int hHandle, String cKeyword, int nLatitude, int nLongitude);
	/**
	 * The SearchNext calls take no query arguments, so they rely on query state already held
	 * behind the manager handle from the matching name, road/soi or phone search.
	 */
	public static native int POIManSearchNextByName(int hHandle);
	public static native int POIManSearchNextByRoadSoi(int hHandle);
	public static native int POIManSearchNextByTelN(int hHandle);
	/**
	 * Each filter setter carries a bUsed flag. The Apollo code filter takes a min/max pair rather
	 * than a single code.
	 */
	public static native boolean POIManSetAdminCode(int hHandle, String cCode, boolean bUsed);
	public static native boolean POIManSetApolloCode(int hHandle, int nMinCode, int nMaxCode, boolean bUsed);
	public static native boolean POIManSetCDGType(int hHandle, int cCode, boolean bUsed);
	/**
	 * The search-info setters pass major and minor categories as byte arrays, alongside a String
	 * keyword and a result limit.
	 */
	public static native boolean POIManSetNameSearchInfo(int hHandle, String cKeyword, byte[] cMajor, byte[] cMinor, int nLimit);
	public static native boolean POIManSetNearbyType(int hHandle, int cType, boolean bUsed);
	public static native boolean POIManSetRoadSOISearchInfo(int hHandle, String cKeyword, byte[] cMajor, byte[] cMinor, int nLimit);
	public static native boolean POIManSetSubText(int hHandle, byte[] cMinor, boolean bUsed);
	public static native boolean POIManSetTelSearchInfo(int hHandle, String cKeyword, byte[] cMajor, byte[] cMinor, int nLimit);
	/**
	 * Each conversion returns an SRLMapPos built in native code. Only the conversions to or from
	 * TM take an ellipsoid argument.
	 */
	public static native SRLMapPos UtilBesselToTM(int nLatitude, int nLongitude, int cEllipsoid);
	public static native SRLMapPos UtilBesselToWGS84(int nLatitude, int nLongitude);
	public static native double UtilGetAngleFromLine(int nLatitude1, int nLongitude1, int nLatitude2, int nLongitude2);
	public static native double UtilGetDistance(int nLatitude1, int nLongitude1, int nLatitude2, int nLongitude2);
	public static native SRLMapPos UtilTMToBessel(int nLatitude, int nLongitude, int cEllipsoid);
	public static native SRLMapPos UtilTMToWGS84(int nLatitude, int nLongitude, int cEllipsoid);
	/**
	 * Compares two Java strings in native code; SRLUtility.ThaiStrcmp forwards to it.
	 */
	public static native int UtilThaiStrcmp(String cStr1, String cStr2);
	public static native SRLMapPos UtilWGS84ToBessel(int nLatitude, int nLongtude);
	public static native SRLMapPos UtilWGS84ToTM(int nLatitude, int nLongtude, int cEllipsoid);

}
