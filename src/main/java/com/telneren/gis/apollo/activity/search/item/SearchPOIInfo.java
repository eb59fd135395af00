/*
 * Carries the settings of one POI search so they can pass between Android components in a Parcel:
 * search text, sub text, admin code, search type, a category code range, nearby type, a center
 * point and one flag. writeToParcel and the private Parcel constructor, reached through CREATOR,
 * must handle the fields in the same order, because a Parcel holds values by position only. The
 * public constructor starts every field at an empty string, zero or false, and the setters then
 * fill in what a search needs.
 */
package com.telneren.gis.apollo.activity.search.item;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchPOIInfo implements Parcelable
{
    /**
     * Codes stored in searchType. The class does not check them, so any int is accepted.
     */
    public final static int SEARCH_TYPE_NAME        	= 1;
    public final static int SEARCH_TYPE_ROADSOI     	= 2;
	public final static int SEARCH_TYPE_TEL         	= 3;  
    public final static int SEARCH_TYPE_AISPRIVILAGE 	= 100;
	public final static int SEARCH_TYPE_ONLINE_CONTENT	= 200;  
    
    /**
     * The default constructor uses these to mark fields as unset: an empty string for text, zero
     * for numbers.
     */
    public final static String INVALID_RES          = "";
    public final static int    INVALID_VALUE        = 0;
    
    private String  searchStr;
    private String  subText;
    private String  adminCode;
    private int     searchType;
    /**
     * The two category bounds are set independently, and nothing here keeps the minimum at or
     * below the maximum.
     */
    private int     categoryMinCode;
    private int     categoryMaxCode;
    private int     nearbyType;
    private int     centerLon;
    private int     centerLat;
    private boolean adminManOwner;
    
    public SearchPOIInfo() 
    {
        set( INVALID_RES, INVALID_RES, INVALID_RES, INVALID_VALUE, INVALID_VALUE, 
             INVALID_VALUE, INVALID_VALUE, INVALID_VALUE, INVALID_VALUE, false );
    }
    
    private SearchPOIInfo( Parcel in ) 
    {
        this.searchStr      = in.readString();
        this.subText        = in.readString();
        this.adminCode      = in.readString();
        this.searchType     = in.readInt();
        this.categoryMinCode= in.readInt();
        this.categoryMaxCode= in.readInt();
        this.nearbyType     = in.readInt();
        this.centerLon      = in.readInt();
        this.centerLat      = in.readInt();
        // readBooleanArray fills an array the caller supplies, and its length must match the
        // written one, so both sides use a length of one.
        boolean[] bools = new boolean[1];
        in.readBooleanArray( bools );
        this.adminManOwner  = bools[0];
    }
    
    /**
     * Called only by the public constructor, which gives every field a starting value so none is
     * left null.
     */
    private void set( String searchStr, String subText, String adminCode, int searchType, int categoryMinCode, 
                      int categoryMaxCode, int nearbyType, int centerLon, int centerLat, boolean adminManOwner )
    {
        this.searchStr      = searchStr;
        this.subText        = subText;
        this.adminCode      = adminCode;
        this.searchType     = searchType;
        this.categoryMinCode= categoryMinCode;
        this.categoryMaxCode= categoryMaxCode;
        this.nearbyType     = nearbyType;
        this.centerLon      = centerLon;
        this.centerLat      = centerLat;
        this.adminManOwner  = adminManOwner;
    }
    
    @Override
    public int describeContents() 
    {
        // Zero because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) 
    {
        // This order must mirror the Parcel constructor exactly. A new field has to be added at
        // the same position in both, or every later value is read into the wrong field.
        dest.writeString( this.searchStr );
        dest.writeString( this.subText );
        dest.writeString( this.adminCode );
        dest.writeInt( this.searchType );
        dest.writeInt( this.categoryMinCode );
        dest.writeInt( this.categoryMaxCode );
        dest.writeInt( this.nearbyType );
        dest.writeInt( this.centerLon );
        dest.writeInt( this.centerLat );
        dest.writeBooleanArray( new boolean[]{ this.adminManOwner } );
    }
    
    public static final Parcelable.Creator<SearchPOIInfo> CREATOR
            = new Parcelable.Creator<SearchPOIInfo>() 
    {
        @Override
        public SearchPOIInfo createFromParcel( Parcel in ) 
        {
            // The framework finds CREATOR by this name when it unparcels the object; newArray lets
            // it build typed arrays.
            return new SearchPOIInfo( in );
        }

        @Override
        public SearchPOIInfo[] newArray( int size ) 
        {
            return new SearchPOIInfo[size];
        }
    };

    public String getAdminCode() 
    {
        return adminCode;
    }

    public boolean getAdminManOwner() 
    {
        return adminManOwner;
    }

    public int getCatMaxCode() 
    {
        return categoryMaxCode;
    }

    public int getCatMinCode() 
    {
        return categoryMinCode;
    }

    public int getCenterLat() 
    {
        return centerLat;
    }

    public int getCenterLon() 
    {
        return centerLon;
    }

    public int getNearbyType() 
    {
        return nearbyType;
    }

    public String getSearchStr() 
    {
        return searchStr;
    }

    public int getSearchType() 
    {
        return searchType;
    }

    public String getSubText() 
    {
        return subText;
    }

    public void setAdminCode( String adminCode ) 
    {
        this.adminCode = adminCode;
    }

    public void setAdminManOwner( boolean adminManOwner ) 
    {
        this.adminManOwner = adminManOwner;
    }

    public void setCatMaxCode( int categoryMaxCode ) 
    {
        this.categoryMaxCode = categoryMaxCode;
    }

    public void setCatMinCode( int categoryMinCode ) 
    {
        this.categoryMinCode = categoryMinCode;
    }

    public void setCenterLat( int centerLat ) 
    {
        this.centerLat = centerLat;
    }

    public void setCenterLon( int centerLon ) 
    {
        this.centerLon = centerLon;
    }

    public void setNearbyType( int nearbyType ) 
    {
        this.nearbyType = nearbyType;
    }

    public void setSearchStr( String searchStr ) 
    {
        this.searchStr = searchStr;
    }

    public void setSearchType( int searchType ) 
    {
        this.searchType = searchType;
    }

    public void setSubText( String subText ) 
    {
        this.subText = subText;
    }
}
