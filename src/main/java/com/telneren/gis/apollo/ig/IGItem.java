/*
 * Carries one tagged image post between screens as a Parcelable: tag, creation time, thumbnail and
 * image sources, caption, user name and picture, media id, like and navi counts, position, and a
 * not-found flag. The constructors take coordinates in degrees and convert them once with
 * ApolloUtil.DegreeToLL into ints, which the getters and setters then use as they are. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, eight strings then five
 * ints, so both must change together. setNotFound turns an item into a marker that holds the
 * search text as its tag name.
 */
package com.telneren.gis.apollo.ig;

import android.os.Parcel;
import android.os.Parcelable;

import com.telneren.gis.apollo.ApolloUtil;

public class IGItem implements Parcelable {

    public static final String INVALID_RES = "";
    public static final int INVALID_VALUE = 0;
    /**
     * Same value that setNotFound stores in isNotFound and that checkIsNotFound tests for.
     */
    public static final int NOTFOUND = 1;
    /**
     * Used by Parcel and Bundle to rebuild items, as IGDetail does when it reads the "ig_item"
     * extra.
     */
    public static final Creator<IGItem> CREATOR = new Creator<IGItem>() {
                @Override
                public IGItem createFromParcel(Parcel source) {

                    return new IGItem(source);
                }

                @Override
                public IGItem[] newArray(int size) {
                    return new IGItem[size];
                }
            };
    private String mTagName;
    private String mCreate_time;
    private String mThumbnail;
    private String mImage;
    private String mCaption;
    private String mUserName;
    private String mUserImg;
    private String mMedia_id;

    private int mLikes;
    /**
     * Stored in the converted integer form from DegreeToLL; setLat and setLon take values already
     * in that form and apply no conversion.
     */
    private int mLat;
    private int mLon;
    private int mNavi;
    /**
     * 0 for a normal item, 1 after setNotFound; set() never touches it, so only setNotFound and
     * the Parcel constructor change it.
     */
    private int isNotFound=0;

    public IGItem() {
        set("", "", "", 0, "", "", "", "", "", 0d, 0d, 0);
    }

    /**
     * Any mismatch in read order or type against writeToParcel shifts values into the wrong
     * fields.
     */
    private IGItem(Parcel source) {
        //Intent형식의 putExtra로 객체 사용시 생성자 반드시 필요
        super();
        mTagName = source.readString();
        mCreate_time = source.readString();
        mThumbnail = source.readString();
        mImage = source.readString();
        mCaption = source.readString();
        mUserName = source.readString();
        mUserImg = source.readString();
        mMedia_id = source.readString();
        mLikes = source.readInt();
        mLat = source.readInt();
        mLon = source.readInt();
        mNavi = source.readInt();
        isNotFound = source.readInt();
    }

    /**
     * The argument order differs from the field order: media id comes second and create time
     * third, ahead of like and thumbnail.
     */
    public IGItem(String mTagName, String media_id, String create_time, int like, String thumbnail,
                  String image, String caption, String user_name, String user_image, double lat, double lon, int Navi) {
        set(mTagName, media_id, create_time, like, thumbnail, image, caption, user_name, user_image, lat, lon, Navi);
    }

    private void set(String mTagName, String media_id, String create_time, int like, String thumbnail,
                     String image, String caption, String user_name, String user_image, double lat, double lon, int Navi) {
        this.mTagName = mTagName;
        this.mCreate_time = create_time;
        this.mThumbnail = thumbnail;
        this.mImage = image;
        this.mCaption = caption;
        this.mUserName = user_name;
        this.mUserImg = user_image;
        this.mMedia_id = media_id;

        this.mLikes = like;
        this.mLat = ApolloUtil.DegreeToLL(lat);
        this.mLon = ApolloUtil.DegreeToLL(lon);
        this.mNavi = Navi;
    }

    public boolean checkIsNotFound ()
    {
        return this.isNotFound == 1 ? true : false;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCaption() {
        return mCaption;
    }

    public void setCaption(String caption) {
        this.mCaption = caption;
    }

    public String getCreateTime() {
        return mCreate_time;
    }

    public void setCreateTime(String create_time) {
        this.mCreate_time = create_time;
    }

    /**
     * The media id doubles as the key under which IGDetail looks up updated navi counts.
     */
    public String getID() {
        return mMedia_id;
    }

    public void setID(String media_id) {
        this.mMedia_id = media_id;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        this.mImage = image;
    }

    public int getLat() {
        return mLat;
    }

    public void setLat(int lat) {
        this.mLat = lat;
    }

    public int getLon() {
        return mLon;
    }

    public void setLon(int lon) {
        this.mLon = lon;
    }

    public int getNavi() {
        return mNavi;
    }

    public void setNavi(int navi) {
        this.mNavi = navi;
    }

    public String getTagName() {
        return mTagName;
    }

    public void setTagName(String tagname) {
        this.mTagName = tagname;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.mThumbnail = thumbnail;
    }

    public String getUserImage() {
        return mUserImg;
    }

    public void setUserImg(String url) {
        this.mUserImg = url;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String user_name) {
        this.mUserName = user_name;
    }

    public int getLike() {
        return mLikes;
    }

    public void setLike(int mLikes) {
        this.mLikes = mLikes;
    }

    /**
     * Only the tag name and the flag change; all other fields keep their previous values.
     */
    public void setNotFound(String search) {
        setTagName(search);
        this.isNotFound = 1;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the Parcel layout that the private constructor reads back.
        dest.writeString(mTagName);
        dest.writeString(mCreate_time);
        dest.writeString(mThumbnail);
        dest.writeString(mImage);
        dest.writeString(mCaption);
        dest.writeString(mUserName);
        dest.writeString(mUserImg);
        dest.writeString(mMedia_id);
        dest.writeInt(mLikes);
        dest.writeInt(mLat);
        dest.writeInt(mLon);
        dest.writeInt(mNavi);
        dest.writeInt(this.isNotFound);
    }
}
