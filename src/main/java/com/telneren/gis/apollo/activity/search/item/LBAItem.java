/*
 * Holds fourteen public fields (IDs, texts, slot, branch, integer coordinates and date) and lets
 * Android pass them between components as a Parcelable. writeToParcel and the private Parcel
 * constructor must write and read the fields in the same order and with the same types. CREATOR is
 * what Android calls to rebuild instances from a parcel.
 */
package com.telneren.gis.apollo.activity.search.item;

import android.os.Parcel;
import android.os.Parcelable;

public class LBAItem implements Parcelable
{
    public int _ID;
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
    public int Latitude;
    public int Longitude;
    public String Date;

    public LBAItem(int _id, int pID, String brandName, String promoTitle, String promoDetail, String jingleUrl, String icon, String text, String voice, int slotID, String branchName, int latitude, int longitude, String date)
    {
        set(_id, pID, brandName, promoTitle, promoDetail, jingleUrl, icon, text, voice, slotID, branchName, latitude, longitude, date);
    }

    @Override
    public int describeContents()
    {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * It is public, so an existing instance can be refilled; it assigns every field without
     * checks.
     */
    public void set(int _id, int pID, String brandName, String promoTitle, String promoDetail, String jingleUrl, String icon, String text, String voice, int slotID, String branchName, int latitude, int longitude, String date)
    {
        _ID = _id;
        PromotionID = pID;
        BrandName = brandName;
        PromoTitle = promoTitle;
        PromoDetail = promoDetail;
        JingleUrl = jingleUrl;
        Icon = icon;
        Text = text;
        Voice = voice;
        SlotID = slotID;
        BranchName = branchName;
        Latitude = latitude;
        Longitude = longitude;
        Date = date;
    }

    /**
     * Reads in exactly the order writeToParcel writes, mixing readInt and readString; adding or
     * moving a field means changing both, or later values are read from the wrong positions.
     */
    private LBAItem(Parcel p) {
        _ID = p.readInt();
        PromotionID = p.readInt();
        BrandName = p.readString();
        PromoTitle = p.readString();
        PromoDetail = p.readString();
        JingleUrl = p.readString();
        Icon = p.readString();
        Text = p.readString();
        Voice = p.readString();
        SlotID = p.readInt();
        BranchName = p.readString();
        Latitude = p.readInt();
        Longitude = p.readInt();
        Date = p.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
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
        dest.writeInt(Latitude);
        dest.writeInt(Longitude);
        dest.writeString(Date);
    }

    /**
     * Android looks up this static field by name to unparcel; newArray only allocates an array
     * whose entries are null.
     */
    public static final Parcelable.Creator<LBAItem> CREATOR = new Parcelable.Creator<LBAItem>() {
        @Override
        public LBAItem createFromParcel(Parcel p) {
            return new LBAItem(p);
        }
        @Override
        public LBAItem[] newArray(int size) {
            return new LBAItem[size];
        }
    };
}
