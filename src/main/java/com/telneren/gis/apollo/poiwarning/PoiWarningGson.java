/*
 * Data holder for one warning point: an ID, a Type, Lon/Lat coordinates and paired NameEN/NameTH
 * and TTSEN/TTSTH strings. The accessors read and write the fields directly, with no checks; unset
 * strings stay null and unset coordinates stay 0.0.
 */
package com.telneren.gis.apollo.poiwarning;

public class PoiWarningGson {
    private String ID;
    private String TTSEN;
    private String NameTH;
    private String Type;
    /**
     * Coordinates are doubles here, whereas OriginPosInfo stores its lon and lat as ints.
     */
    private double Lon;
    private double Lat;
    private String TTSTH;
    private String NameEN;
    public String getID ()
    {
        return ID;
    }

    public void setID (String ID)
    {
        this.ID = ID;
    }

    public String getTTSEN ()
    {
        return TTSEN;
    }

    public void setTTSEN (String TTSEN)
    {
        this.TTSEN = TTSEN;
    }

    public String getNameTH ()
    {
        return NameTH;
    }

    public void setNameTH (String NameTH)
    {
        this.NameTH = NameTH;
    }

    public String getType ()
    {
        return Type;
    }

    public void setType (String Type)
    {
        this.Type = Type;
    }

    public double getLon ()
    {
        return Lon;
    }

    public void setLon (double Lon)
    {
        this.Lon = Lon;
    }

    public double getLat ()
    {
        return Lat;
    }

    public void setLat (double Lat)
    {
        this.Lat = Lat;
    }

    public String getTTSTH ()
    {
        return TTSTH;
    }

    public void setTTSTH (String TTSTH)
    {
        this.TTSTH = TTSTH;
    }

    public String getNameEN ()
    {
        return NameEN;
    }

    public void setNameEN (String NameEN)
    {
        this.NameEN = NameEN;
    }
    
}
