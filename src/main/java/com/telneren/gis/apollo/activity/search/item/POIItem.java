/*
 * Carries one place or feed entry as a Parcelable bundle of public fields that several features
 * share: core location fields (type, fixed-point lon and lat, codes, names, address), promotion
 * fields filled by setLBA, and photo-post fields filled by setIG. Each public constructor goes
 * through exactly one of the set, setLBA or setIG helpers, so fields owned by the other helpers
 * keep their defaults. writeToParcel and the private Parcel constructor stream every field in one
 * fixed order, and CREATOR rebuilds instances from that stream. Coordinates are held as integers
 * in hundredths of an arc second and turned into decimal degrees or degree-minute-second text on
 * demand.
 */
package com.telneren.gis.apollo.activity.search.item;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.telneren.gis.apollo.activity.TalMap;

public class POIItem implements Parcelable
{
    /**
     * Sentinel for unset int fields; isValid and isValidImgLink test against it, and _ID starts at
     * it so isLBAType stays false until a positive id is stored.
     */
    public static final int INVALID_VALUE = -1;

    /**
     * Compared with TYPE.POI and TYPE.NOT_FOUND by the type checks below; INVALID_VALUE here makes
     * isValid false.
     */
    public int type;
    /**
     * Fixed-point longitude in hundredths of an arc second, so 360000 units make one degree; see
     * LLToDegree and LLToDMS.
     */
    public int lon;
    /**
     * Same fixed-point unit as lon.
     */
    public int lat;
    public int apolloID;
    public int apolloCode;
    public String adminCode;
    public String telephone;
    /**
     * INVALID_VALUE means no image link, which is what isValidImgLink checks.
     */
    public int imglink;

    public String name;
    public String location;
    public String sty_pri;
    public String timedate;
    public String descrip;
    public String address;
    public String category;
    public String searchdate;
    public String savedate;

    /**
     * direction and distance are set to INVALID_VALUE by every set-based constructor and change
     * afterwards only through their setters.
     */
    public int direction;
    public int distance;

    /**
     * RecentDBAdapter stores this value in its type column, not the type field above.
     */
    public int mypointtype;

    public String aisID;
    public String aisPhoto;
    public String aisPID;

    public String online_client;
    /**
     * The only private field; it is reached through setWeather and getWeather and is still carried
     * through the parcel.
     */
    private String weather;
    /*****   For TTT Database Container   *****/

    public int _ID = INVALID_VALUE;
    /**
     * The fields from _ID through Date are written only by setLBA, the promotion constructor or
     * the parcel, so for other items they stay null or 0, with _ID at INVALID_VALUE.
     */
    public int PromotionID;
    public String BrandName;
    public String PromoTitle;
    public String PromoDetail;
    public String JingleUrl;
    public String Icon;
    public String Text;
    public String Voice;
    public int SlotID;
    public String BranchName;
    public String Date;

    /*****   For IG Database Container  ***/
    public String TagName;
    /**
     * Together with TagName above, these are written only by setIG, the photo-post constructor,
     * the parcel or their own setters.
     */
    public String UserName;
    public String Caption;
    public String ImgURL;
    public String ImgID;
    public int Like;
    public int Navi;

    /**
     * Yields an item for which isValid is false: type, lon and lat are INVALID_VALUE, strings are
     * empty rather than null, and direction, distance and mypointtype are INVALID_VALUE.
     */
    public POIItem() {
        set(INVALID_VALUE, INVALID_VALUE, INVALID_VALUE, INVALID_VALUE, INVALID_VALUE, "", "", INVALID_VALUE, "", "", "", "", "", "", "", "", "", INVALID_VALUE, INVALID_VALUE, INVALID_VALUE);
    }

    //regular mode
    public POIItem(int type, int lon, int lat, int apolloID, int apolloCode, String admin, String tel,
                   int imglink, String name, String location, String sty_pri, String timedate, String descrip, String address)
    {
        set(type, lon, lat, apolloID, apolloCode, admin, tel, imglink, name, location, sty_pri, timedate, descrip, address, "", "", "", INVALID_VALUE, INVALID_VALUE, INVALID_VALUE);
    }

    //save mode
    public POIItem(int type, int lon, int lat, int apolloID, int apolloCode, String admin, String tel,
                   int imglink, String name, String location, String sty_pri, String timedate, String descrip,
                   String address, String category, String searchdate, String savedate)
    {
        set(type, lon, lat, apolloID , apolloCode, admin, tel, imglink, name, location, sty_pri, timedate, descrip, address, category, searchdate, savedate, INVALID_VALUE, INVALID_VALUE, INVALID_VALUE);
    }

    /**
     * Builds a POI-typed entry carrying its own mypointtype and imglink; sty_pri, timedate and
     * descrip are empty, and direction and distance are INVALID_VALUE.
     */
    public POIItem(int lon, int lat, int apolloID, int apolloCode, String admin, String tel,
                   String name, String location, String address, String category, String searchdate, String savedate, int mypointtype, int imglink)
    {
        set(com.telneren.gis.apollo.activity.search.item.POIItem.TYPE.POI, lon, lat, apolloID, apolloCode, admin, tel, imglink, name, location, "", "", "", address, category, searchdate, savedate, INVALID_VALUE, INVALID_VALUE, mypointtype);
    }

    /**
     * Like the constructor above but takes timedate instead, leaving imglink and mypointtype at
     * INVALID_VALUE, so isValidImgLink returns false.
     */
    public POIItem(int lon, int lat, int apolloID, int apolloCode, String admin, String tel,
                   String name, String location, String address, String category, String searchdate, String savedate, String timedate)
    {
        set(com.telneren.gis.apollo.activity.search.item.POIItem.TYPE.POI, lon, lat, apolloID, apolloCode, admin, tel, INVALID_VALUE, name, location, "", timedate, "", address, category, searchdate, savedate, INVALID_VALUE, INVALID_VALUE, INVALID_VALUE);
    }

    /**
     * Stores both timedate and mypointtype, while imglink stays INVALID_VALUE.
     */
    public POIItem(int lon, int lat, int apolloID, int apolloCode, String admin, String tel,
                   String name, String location, String address, String category, String searchdate, String savedate, String timedate, int mypointtype)
    {
        set(com.telneren.gis.apollo.activity.search.item.POIItem.TYPE.POI, lon, lat, apolloID, apolloCode, admin, tel, INVALID_VALUE, name, location, "", timedate, "", address, category, searchdate, savedate, INVALID_VALUE, INVALID_VALUE, mypointtype);
    }

    /**
     * Takes lat before lon, the reverse of the other constructors, and setLBA writes both into the
     * shared coordinate fields. Because set is not called, type stays 0, which equals TYPE.POI,
     * and the core strings stay null.
     */
    public POIItem(int _iD, int promotionID, String brandName, String promoTitle, String promoDetail,
                   String jingleUrl, String icon, String text, String voice, int slotID,
                   String branchName, int lat, int lon, String date) {
        setLBA(_iD, promotionID, brandName, promoTitle, promoDetail,
                jingleUrl, icon, text, voice, slotID, branchName, lat, lon, date);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; Parcel values carry no names,
     * so reordering or adding a field on only one side shifts every later value.
     */
    private POIItem(Parcel src)
    {
        type = src.readInt();
        lon = src.readInt();
        lat = src.readInt();
        apolloID = src.readInt();
        apolloCode = src.readInt();
        adminCode = src.readString();
        telephone = src.readString();
        imglink = src.readInt();

        name = src.readString();
        location = src.readString();
        sty_pri = src.readString();
        timedate = src.readString();
        descrip = src.readString();
        address = src.readString();
        category = src.readString();
        searchdate = src.readString();
        savedate = src.readString();

        direction = src.readInt();
        distance = src.readInt();

        mypointtype = src.readInt();

        aisID = src.readString();
        aisPhoto = src.readString();
        aisPID = src.readString();

        online_client = src.readString();

        weather = src.readString();

        _ID = src.readInt();
        PromotionID = src.readInt();
        BrandName = src.readString();
        PromoTitle  = src.readString();
        PromoDetail = src.readString();
        JingleUrl = src.readString();
        Icon = src.readString();
        Text = src.readString();
        Voice = src.readString();
        SlotID = src.readInt();
        BranchName = src.readString();

        Date = src.readString();
        TagName = src.readString();
        UserName = src.readString();
        Caption = src.readString();
        ImgURL = src.readString();
        ImgID = src.readString();
        Like = src.readInt();
        Navi = src.readInt();

    }

    //Constructor for IG container
    public POIItem(String TagName, String UserName, String Caption,
                   String ImgURL, String ImgID, int Like,int Navi) {
        // Only the photo-post fields are set; type, lon and lat keep 0 and _ID keeps
        // INVALID_VALUE.
        setIG(TagName, UserName, Caption,
                ImgURL, ImgID, Like, Navi);
    }


    /**
     * NOT_FOUND and POI are the values isNotFoundType and isPOIType compare type against, and
     * setNotFound puts NOT_FOUND_CODE into apolloCode.
     */
    public static final class TYPE {
        /**
         * Negative, so it cannot clash with the type values 0 to 4 or with INVALID_VALUE.
         */
        public static final int NOT_FOUND = -9999;
        public static final int NOT_FOUND_CODE = 2000000000;
        public static final int AIS_CODE = 1999999999;
        public static final int LBA_CODE = 1999999994;
        public static final int IG_CODE = 1999999993;
        public static final int COORD_CODE = 1999999997;

        public static final int PHOTO_CODE = 60;

        public static final int RECOMMEND_CODE = 1999999996;

        public static final int REC_EVENT_CODE = 1999999960;
        public static final int REC_WONGNAI_CODE = 1999999961;
        public static final int REC_UNSEEN_CODE = 1999999962;
        public static final int REC_TTT_CODE = 1999999963; //for Time To Travel

        /**
         * Equals Integer.MAX_VALUE, the largest int.
         */
        public static final int ROADSOI_CODE = 2147483647;

        public static final int POI = 0;
        public static final int CDG_FOOD = 1;
        public static final int CDG_ACCO = 2;
        public static final int CDG_SOUV = 3;
        public static final int CDG_TOUR = 4;
    }

    /**
     * Shared by every constructor that is not the promotion, photo-post or parcel one. It writes
     * the twenty core fields purely by position, so call sites must keep exact argument order,
     * because swapping two String or two int arguments still compiles.
     */
    private void set(int type, int lon, int lat, int apolloID, int apolloCode,
                     String admin, String tel,
                     int imglink, String name, String location, String sty_pri, String timedate,
                     String descrip, String address,
                     String category, String searchdate, String savedate,
                     int direction, int distance,
                     int mypointtype)
    {
        this.type = type;
        this.lon = lon;
        this.lat = lat;
        this.apolloID = apolloID;
        this.apolloCode = apolloCode;
        this.adminCode = admin;
        this.telephone = tel;
        this.imglink = imglink;

        this.name = name;
        this.location = location;
        this.sty_pri = sty_pri;
        this.timedate = timedate;
        this.descrip = descrip;
        this.address = address;
        this.category = category;
        this.searchdate = searchdate;
        this.savedate = savedate;

        this.direction = direction;
        this.distance = distance;

        this.mypointtype = mypointtype;

    }

    /**
     * Turns the item into a not-found marker. The name is fetched by the key g_notfound through
     * TalMap's display-language manager, and only type, name and apolloCode change, so coordinates
     * and other fields keep their earlier values.
     */
    public void setNotFound(Context con) {
        this.type = TYPE.NOT_FOUND;
        this.name = TalMap.GetCtrlMan().GetDLMan().GetRString(con, "g_notfound");
        this.apolloCode = TYPE.NOT_FOUND_CODE;

    }

    /**
     * Overwrites lat and lon as well as the promotion fields, so calling it on an item that
     * already has a location moves its coordinates; type and the other core fields are left alone.
     */
    public void setLBA(int _iD, int promotionID, String brandName, String promoTitle, String promoDetail,
                       String jingleUrl, String icon, String text, String voice, int slotID,
                       String branchName, int lat, int lon, String date) {
        this._ID = _iD;
        this.PromotionID = promotionID;
        this.BrandName = brandName;
        this.PromoTitle = promoTitle;
        this.PromoDetail = promoDetail;
        this.JingleUrl = jingleUrl;
        this.Icon = icon;
        this.Text = text;
        this.Voice = voice;
        this.SlotID = slotID;
        this.BranchName = branchName;
        this.lat = lat;
        this.lon = lon;
        this.Date = date;

    }

    /**
     * Touches only the photo-post fields, so it can be applied to any item without changing its
     * location or type.
     */
    public void setIG(String TagName, String UserName, String Caption,
                      String ImgURL,String ImgID, int Like,int Navi) {
        this.TagName = TagName;
        this.UserName = UserName;
        this.Caption = Caption;
        this.ImgURL = ImgURL;
        this.ImgID = ImgID;
        this.Like = Like;
        this.Navi = Navi;
    }

    public int getType()
    {
        return type;
    }
    public void setType(int value)
    {
        type = value;
    }

    public int getLon()
    {
        return lon;
    }
    public void setLon(int value)
    {
        lon = value;
    }

    /**
     * Converts the fixed-point value to decimal degrees, e.g. 3600000 gives 10.0.
     */
    public double getLonToDegree()
    {
        return LLToDegree(lon);
    }

    public int getLat()
    {
        return lat;
    }
    public void setLat(int value)
    {
        lat = value;
    }

    /**
     * For example, 4812345 gives about 13.3676.
     */
    public double getLatToDegree()
    {
        return LLToDegree(lat);
    }

    public int getApolloID()
    {
        return apolloID;
    }
    public void setApolloID(int value)
    {
        apolloID = value;
    }

    public int getApolloCode()
    {
        return apolloCode;
    }
    public void setApolloCode(int value)
    {
        apolloCode = value;
    }

    public String getAdminCode()
    {
        return adminCode;
    }
    public void setAdminCode(String value)
    {
        adminCode = value;
    }

    public String getTelephone()
    {
        return telephone;
    }
    public void setTelephone(String value)
    {
        telephone = value;
    }

    public int getImglink()
    {
        return imglink;
    }
    public void setImglink(int value)
    {
        imglink = value;
    }

    public String getName()
    {
        return name;
    }
    public void setName(String value)
    {
        name = value;
    }

    public String getLocation()
    {
        return location;
    }
    public void setLocation(String value)
    {
        location = value;
    }

    public String getSty_pri()
    {
        return sty_pri;
    }
    public void setSty_pri(String value)
    {
        sty_pri = value;
    }

    public String getTimedate()
    {
        return timedate;
    }
    public void setTimedate(String value)
    {
        timedate = value;
    }

    public String getDescrip()
    {
        return descrip;
    }
    public void setDescrip(String value)
    {
        descrip = value;
    }

    public String getAddress()
    {
        return address;
    }
    public void setAddress(String value)
    {
        address = value;
    }

    public String getCategory()
    {
        return category;
    }
    public void setCategory(String value)
    {
        category = value;
    }

    public String getSearchdate()
    {
        return searchdate;
    }
    public void setSearchdate(String value)
    {
        searchdate = value;
    }

    public String getSavedate()
    {
        return savedate;
    }
    public void setSavedate(String value)
    {
        savedate = value;
    }

    public int getDirection()
    {
        return direction;
    }
    public void setDirection(int value)
    {
        direction = value;
    }

    public int getDistance()
    {
        return distance;
    }
    public void setDistance(int value)
    {
        distance = value;
    }

    public int getMypointtype()
    {
        return mypointtype;
    }
    public void setMypointtype(int value)
    {
        mypointtype = value;
    }

    public String getAisID()
    {
        return aisID;
    }
    public void setAisID(String value)
    {
        aisID = value;
    }

    public String getAisPhoto()
    {
        return aisPhoto;
    }
    public void setAisPhoto(String value)
    {
        aisPhoto = value;
    }

    public String getAisPID()
    {
        return aisPID;
    }
    public void setAisPID(String value)
    {
        aisPID = value;
    }

    public String getOnlineClient()
    {
        return online_client;
    }
    public void setOnlineClient(String value)
    {
        online_client = value;
    }

    public int getLike() {
        return Like ;
    }
    public String getTagName() {
        return TagName ;
    }
    public String getCaption() {
        return Caption ;
    }
    public String getImgID() {
        return ImgID ;
    }
    public String getImgURL() {
        return ImgURL ;
    }
    public String getUserName() {
        return UserName ;
    }
    public void setLike(int Like) {
        this.Like = Like ;
    }
    public void setCaption(String value) {
        this.Caption = value ;
    }
    public void setTagName(String value) {
        this.TagName = value ;
    }
    public void setImgID(String value) {
        this.ImgID = value ;
    }
    public void setImgURL(String value) {
        this.ImgURL = value ;
    }
    public void setUserName(String value) {
        this.UserName = value ;
    }

    public int getNavi() {
        return Navi ;
    }
    public void setNavi(int value) {
        this.Navi = value ;
    }

    public void setWeather(String weatherDes) {
        this.weather = weatherDes;
    }

    public String getWeather() { return weather; }

    /**
     * Returns 0 because the parcel holds only ints and strings, with no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }
    /**
     * Writes every field, including the private weather, in the order the Parcel constructor reads
     * them back; flags is not used.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(type);
        dest.writeInt(lon);
        dest.writeInt(lat);
        dest.writeInt(apolloID);
        dest.writeInt(apolloCode);
        dest.writeString(adminCode);
        dest.writeString(telephone);
        dest.writeInt(imglink);

        dest.writeString(name);
        dest.writeString(location);
        dest.writeString(sty_pri);
        dest.writeString(timedate);
        dest.writeString(descrip);
        dest.writeString(address);
        dest.writeString(category);
        dest.writeString(searchdate);
        dest.writeString(savedate);

        dest.writeInt(direction);
        dest.writeInt(distance);

        dest.writeInt(mypointtype);

        dest.writeString(aisID);
        dest.writeString(aisPhoto);
        dest.writeString(aisPID);

        dest.writeString(online_client);

        dest.writeString(weather);

        dest.writeInt(_ID);
        dest.writeInt(PromotionID);
        dest.writeString(BrandName);
        dest.writeString(PromoTitle);
        dest.writeString(PromoDetail);
        dest.writeString(JingleUrl);
        dest.writeString(Icon);
        dest.writeString(Text);
        dest.writeString(Voice);
        dest.writeInt(SlotID);
        dest.writeString(BranchName);
        dest.writeString(Date);

        dest.writeString(TagName);
        dest.writeString(UserName);
        dest.writeString(Caption);
        dest.writeString(ImgURL);
        dest.writeString(ImgID);
        dest.writeInt(Like);
        dest.writeInt(Navi);


    }

    //private function
    private double LLToDegree(int l)
    {
        // 360000 is 60 * 60 * 100, the number of hundredths of an arc second in one degree.
        return (double)l / 360000.0;
    }

    /**
     * Splits the value by successive division and remainder: 4812345 gives 13 degrees (remainder
     * 132345), 22 minutes (remainder 345), then 3 seconds and 45 hundredths, giving "13° 22′
     * 3.45″". Zero or negative input returns an empty string.
     */
    private String LLToDMS(int l)
    {
        String sz = "";
        if (l > 0)
        {
            int dd = l / (60 * 60 * 100);
            l = l % (60 * 60 * 100);
            int mm = l / (60 * 100);
            l = l % (60 * 100);
            int ss = l / 100;
            int mmm = l % 100;
            sz = String.valueOf(dd) + "°" + " " + String.valueOf(mm) + "′" + " "
                + String.valueOf(ss) + "." + String.valueOf(mmm) + "″";
        }
        return sz;
    }

    /**
     * Both DMS getters share LLToDMS, so either coordinate at zero or below yields an empty
     * string.
     */
    public String GetLongitudeToDMS()
    {
        return LLToDMS(lon);
    }

    public String GetLatitudeToDMS()
    {
        return LLToDMS(lat);
    }

    /**
     * True when type, lon and lat all differ from INVALID_VALUE; any other value, including 0,
     * counts as valid.
     */
    public boolean isValid()
    {
        return type != INVALID_VALUE && lon != INVALID_VALUE && lat != INVALID_VALUE;
    }

    public boolean isValidImgLink()
    {
        return imglink != INVALID_VALUE;
    }

    public boolean isNotFoundType()
    {
        return type == TYPE.NOT_FOUND;
    }

    public boolean isPOIType()
    {
        return type == TYPE.POI;
    }

    /**
     * Relies on _ID starting at INVALID_VALUE; only a positive id from setLBA or the parcel makes
     * this true, so an id of 0 also reads as not promotion.
     */
    public boolean isLBAType() {
        return _ID > 0;
    }

    /**
     * Null and empty strings both count as no data, while a string of spaces counts as data.
     */
    public static boolean isHaveData(String value)
    {
        return (value != null) && !value.isEmpty();
    }

    /**
     * Android's Parcelable contract requires a public static field named CREATOR; createFromParcel
     * hands off to the private Parcel constructor, and newArray returns a null-filled array of the
     * requested size.
     */
    public static final Parcelable.Creator<POIItem> CREATOR = new Parcelable.Creator<POIItem>()
    {
        public POIItem createFromParcel(Parcel src)
        {
            return new POIItem(src);
        }

        public POIItem[] newArray(int size) { return new POIItem[size]; }

    };
}
