/*
 * Stores saved points in an SQLite table and moves them to and from KML and tab-separated text on
 * storage. makeContentValues passes every column through ApolloUtil.chkEncryption, and the
 * exporters read each one back through ApolloUtil.chkDecryption, with coordinates kept as integers
 * of degrees times 360000. SaveKML and saveCSV walk fetchAllValues row by row. LoadKML and loadCSV
 * build a POIItem per record and send it to updateRow when checkDuplication reports its lon and
 * lat, otherwise to insertRow. Both write paths first take type 1 or 2 away from any row that held
 * it.
 */
package com.telneren.gis.apollo.activity.search.item;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class MyPointDBAdapter extends SearchDBAdapter
{
    /**
     * This is the projection for every query here. cur.getString(n) in MakeKmlFileData and saveCSV
     * indexes this array, not the table's column order, so index 1 is lon and 2 is lat, and
     * reordering entries shifts every exported field.
     */
    public static final String[] COL_ARRAY = new String[]{
            "_id",
            "lon",      //경도
            "lat",      //위도
            "apolloid", //아폴로 ID
            "apollocode",   //아폴로 코드
            "admincode",    //행정 코드
            "tel",      //전화번호
            "name",     //지점명
            "addr_road",    //ROAD주소(거리)
            "addr_district",    //도로명 주소(District)
            "category",     //카테고리(업종)
            "savedate",     //저장 일자
            "type"          //타입
    };

    public static final String COL_TYPE = "type";
    public static int MAX_COUNT_OF_ITEM = 1000;

    /**
     * Appends the inner elements of one Placemark for the cursor's current row: a Point with
     * coordinates, name, phoneNumber and an ExtendedData block of eight data/value pairs. The
     * caller writes the Placemark tags and moves the cursor, and the builder passed in is
     * returned.
     */
    private StringBuilder MakeKmlFileData(Cursor cur, StringBuilder sb)
    {
        // Each cursor index pairs with the label at the same position. The order must stay the one
        // LoadKML's idx_value reads (0 apolloID through 7 type), because the loader matches values
        // by position and ignores these labels.
        int idx_columns[] = new int[]{3, 4, 5, 8, 9, 10, 11, 12};
        String str_columns[] = new String[]{"apolloID", "apolloCode", "adminCode", "road", "district", "category", "savedate", "type"};

        sb = FillTabKey(sb, 2);
        sb.append("<Point>").append("\n");

        FillTabKey(sb, 3).append("<coordinates>");

        // stored coordinates are degrees * 360000
        double d = Integer.parseInt(ApolloUtil.chkDecryption(cur.getString(1)));
        // For example, a stored 45720000 gives 45720000 / 360000 = 127.0 degrees; the double
        // division keeps any fraction.
        double lon = d / 360000;

        d = Integer.parseInt(ApolloUtil.chkDecryption(cur.getString(2)));
        double lat = d / 360000;

        sb.append(lon).append(",").append(lat);
        sb.append("</coordinates>").append("\n");

        sb = FillTabKey(sb, 2);
        sb.append("</Point>").append("\n");

        sb = FillTabKey(sb, 2);
        // Name is column 7 and phone column 6 of COL_ARRAY. A null passes escapeXml unchanged and
        // StringBuilder appends it as the text null.
        sb.append("<name>").append(escapeXml(ApolloUtil.chkDecryption(cur.getString(7)))).append("</name>").append("\n");

        sb = FillTabKey(sb, 2);
        sb.append("<phoneNumber>").append(escapeXml(ApolloUtil.chkDecryption(cur.getString(6)))).append("</phoneNumber>").append("\n");

        //ExtendedData
        sb = FillTabKey(sb, 2);
        sb.append("<ExtendedData>");
        sb.append("\n");

        for (int i = 0; i < idx_columns.length; i++)
        {
            sb = FillTabKey(sb, 3);
            sb.append("<data name = \"" + str_columns[i] + "\">");
            sb.append("\n");
            sb = FillTabKey(sb, 4);

            // The ID, code and type columns are written as returned. The road, district, category
            // and date columns go to the default branch.
            switch (idx_columns[i])
            {
                case 3:
                case 4:
                case 5:
                case 12:
                    sb.append("<value>");
                    sb.append(escapeXml(ApolloUtil.chkDecryption(cur.getString(idx_columns[i]))));
                    break;
                default:
                    // An empty or null string becomes a single tab, so the value element is never
                    // empty, and LoadKML reads that tab back as the field's text. Only string
                    // fields take this path, never the ones LoadKML parses with Integer.parseInt.
                    if (ApolloUtil.chkDecryption(cur.getString(idx_columns[i])) != null && !"".equals(ApolloUtil.chkDecryption(cur.getString(idx_columns[i]))))
                    {
                        sb.append("<value>");
                        sb.append(escapeXml(ApolloUtil.chkDecryption(cur.getString(idx_columns[i]))));
                    } else
                    {
                        sb.append("<value>");
                        sb.append("\t");
                    }
                    break;
            }

            sb.append("</value>");
            sb.append("\n");

            sb = FillTabKey(sb, 3);
            sb.append("</data>");
            sb.append("\n");
        }

        sb = FillTabKey(sb, 2);
        sb.append("</ExtendedData>");

        return sb;
    }

    /**
     * Only ampersand and angle brackets are escaped, ampersand first so the entities added by the
     * later replacements are not escaped again: A&B<C becomes A&amp;B&lt;C.
     */
    private static String escapeXml(String s)
    {
        if (s == null)
            return null;
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Imports a KML document in the layout SaveKML writes and stores each Placemark once it is
     * complete. Returns true only if parsing reaches the end without an exception. Placemarks
     * already stored stay in the table when a later one fails.
     */
    public boolean LoadKML(String filepath)
    {
        try
        {
            //파일 읽기
            File readfile = new File(filepath);

            FileReader filereader = new FileReader(readfile);
            BufferedReader bufReader = new BufferedReader(filereader);
            String line = "";
            String total = "";

            // Null until the first Placemark; a coordinates, name, phoneNumber or value tag seen
            // before it throws on the null item, and the load returns false.
            POIItem poiItem = null;

            while((line = bufReader.readLine()) != null) {

                // Lines are joined with no separator, so line breaks inside element text are lost.
                // Whitespace between tags arrives as TEXT events that the switch ignores.
                total += line;
            }
            bufReader.close();
            filereader.close();

            XmlPullParserFactory factory = null;
            XmlPullParser parser = null;

            try {
                factory = XmlPullParserFactory.newInstance();
                // With namespace awareness, getName returns the local name, so tags in the kml
                // namespace still match Placemark, coordinates and the others.
                factory.setNamespaceAware(true);
                parser = factory.newPullParser();
                parser.setInput(new StringReader(total));

                int eventType = parser.getEventType();
                int idx_value  = 0;

                while (eventType != XmlPullParser.END_DOCUMENT)
                {
                    switch (eventType)
                    {
                        case XmlPullParser.START_TAG:
                            // The loop has no END_TAG case, so a new Placemark is what triggers
                            // storing the previous one.
                            if ("Placemark".equals(parser.getName()))
                            {
                                if (poiItem != null)
                                {
                                    ApolloUtil.infoLog(getClass().getSimpleName(), " poiItem != null");

                                    POIItem insertItem = new POIItem(poiItem.lon, poiItem.lat,
                                            poiItem.apolloID, poiItem.apolloCode, poiItem.adminCode, poiItem.telephone,
                                            poiItem.name, poiItem.location, poiItem.address, poiItem.category, "",
                                            poiItem.savedate, poiItem.mypointtype, -1);

                                    // This is an upsert keyed on coordinates. Both calls go
                                    // through this class's overrides, which clear another holder
                                    // of type 1 or 2 first.
                                    if (checkDuplication(insertItem.lon, insertItem.lat))
                                        updateRow(insertItem);
                                    else
                                        insertRow(insertItem);
                                }

                                poiItem = new POIItem();
                                idx_value  = 0;
                                break;
                            }
                            else if ("coordinates".equals(parser.getName()))
                            {
                                ApolloUtil.debugLog("APOLL", " START_TAG " + parser.getName());

                                // Advancing here consumes the text event, so the parser.next() at
                                // the loop's end moves past it. If the element is empty, the next
                                // event is not TEXT and the field keeps its default.
                                eventType = parser.next();
                                if(eventType == XmlPullParser.TEXT)
                                {
                                    // For "127.0,37.5" this gives lon 45720000 and lat 13500000.
                                    // The (int) cast truncates toward zero, a third value is
                                    // ignored, and fewer than two parts throw and end the load
                                    // with false.
                                    String[] tmp = parser.getText().split(",");
                                    poiItem.lon = (int)(Double.parseDouble(tmp[0])*360000);
                                    poiItem.lat = (int)(Double.parseDouble(tmp[1])*360000);

                                    ApolloUtil.debugLog("APOLL", " lon = " + poiItem.lon + " lat = " + poiItem.lat);
                                }
                            }
                            else if ("name".equals(parser.getName()))
                            {
                                ApolloUtil.debugLog("APOLL", " START_TAG " + parser.getName());

                                eventType = parser.next();
                                if(eventType == XmlPullParser.TEXT)
                                {
                                    poiItem.name = parser.getText();
                                    ApolloUtil.debugLog("APOLL", poiItem.name);
                                }
                            }
                            else if ("phoneNumber".equals(parser.getName()))
                            {
                                ApolloUtil.debugLog("APOLL", " START_TAG " + parser.getName());

                                eventType = parser.next();
                                if(eventType == XmlPullParser.TEXT)
                                {
                                    poiItem.telephone = parser.getText();
                                    ApolloUtil.debugLog("APOLL", poiItem.telephone);
                                }
                            }
                            else if ("value".equals(parser.getName()))
                            {
                                ApolloUtil.debugLog("APOLL", " START_TAG " + parser.getName());

                                eventType = parser.next();
                                if(eventType == XmlPullParser.TEXT)
                                {
                                    String tmp = parser.getText();
                                    // Values map by position within the Placemark, in the order
                                    // MakeKmlFileData writes them. A ninth or later value is
                                    // counted but ignored, and non-numeric text at position 0, 1
                                    // or 7 throws.
                                    if (idx_value == 0)
                                        poiItem.apolloID = Integer.parseInt(tmp);
                                    else if (idx_value == 1)
                                        poiItem.apolloCode = Integer.parseInt(tmp);
                                    else if (idx_value == 2)
                                        poiItem.adminCode = tmp;
                                    else if (idx_value == 3)
                                        poiItem.location = tmp;
                                    else if (idx_value == 4)
                                        poiItem.address = tmp;
                                    else if (idx_value == 5)
                                        poiItem.category = tmp;
                                    else if (idx_value == 6)
                                        poiItem.savedate = tmp;
                                    else if (idx_value == 7)
                                        poiItem.mypointtype = Integer.parseInt(tmp);
                                }
                                // The counter advances even when the element has no text, so one
                                // empty value does not shift the values after it.
                                idx_value++;
                            }
                            break;
                    }

                    eventType = parser.next();
                }

                // the last placemark has no following placemark to trigger its save
                if (poiItem != null)
                {
                    POIItem insertItem = new POIItem(poiItem.lon, poiItem.lat,
                            poiItem.apolloID, poiItem.apolloCode, poiItem.adminCode, poiItem.telephone,
                            poiItem.name, poiItem.location, poiItem.address, poiItem.category, "",
                            poiItem.savedate, poiItem.mypointtype, -1);

                    if (checkDuplication(insertItem.lon, insertItem.lat))
                        updateRow(insertItem);
                    else
                        insertRow(insertItem);
                }
            } catch (Exception e) {
                // Parse and data errors end here.
                ApolloUtil.errorLog("APOLL",e.getMessage());
                return false;
            }

            return true;
        } catch (Throwable e) {
            debugLog("Exception : loadCSV() : " + e.toString());
        }
        return false;
    }

    /**
     * Appends cnt tab characters and returns the same builder for chaining; a count of zero or
     * less appends nothing.
     */
    private static StringBuilder FillTabKey(StringBuilder sb, int cnt)
    {
        int i = 1;
        while (i <= cnt)
        {
            sb.append("\t");
            i++;
        }

        return sb;
    }

    /**
     * Writes every stored row as a KML Placemark to filename inside ApolloString.DUDEPOINT's root
     * path. The directory is created when absent, any existing file is replaced, and the method
     * returns false after any Throwable.
     */
    public boolean SaveKML(String filename)
    {
        boolean ret = false;

        try
        {
            Environment.getExternalStorageDirectory();
            File dblib_file_path = new File(ApolloString.DUDEPOINT.getRootPath());

            if (dblib_file_path.exists() == false)
            {
                debugLog("Create DB directory. " + dblib_file_path.getAbsolutePath());
                dblib_file_path.mkdirs();
            }

            String filepath = dblib_file_path.getAbsolutePath() + File.separator + filename;
            File saveFile = new File(filepath);

            //1.파일
            FileWriter fw = new FileWriter(saveFile);
            BufferedWriter fileWriter = new BufferedWriter(fw);

            Cursor cur = fetchAllValues("");
            // On an empty table moveToFirst fails and isAfterLast is already true, so only the
            // header and closing tags are written.
            cur.moveToFirst();

            StringBuilder sb = new StringBuilder();
            sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\n");

            sb.append("<kml xmlns=\"http://www.opengis.net/kml/2.2\">").append("\n");
            sb.append("<Document>");
            sb.append("\n");

            fileWriter.write(sb.toString());

            //2. Data
            while (!cur.isAfterLast())
            {
                // A new builder for each row means only one Placemark is held before it is
                // written.
                sb = new StringBuilder();
                sb.append("\t<Placemark>").append("\n");

                sb = MakeKmlFileData(cur, sb);

                sb.append("\t</Placemark>");
                sb.append("\n");

                fileWriter.write(sb.toString());
                cur.moveToNext();
            }

            sb = new StringBuilder();
            sb.append("\t</Document>");
            sb.append("\n");
            sb.append("</kml>");

            fileWriter.write(sb.toString());
            cur.close();
            fileWriter.close();

            ret = true;
        } catch (Throwable e) {
            debugLog("Exception : SaveKML() : " + e.toString());
        }

        return ret;
    }

    /**
     * Imports lines in the saveCSV layout: twelve tab-separated fields of lon, lat, apolloID,
     * apolloCode, adminCode, telephone, name, road address, district address, category, savedate
     * and type. Lines before a failing one stay stored, and any read or parse error returns false.
     */
    public boolean loadCSV(String filepath)
    {
        try
        {
            //파일 읽기
            File readfile = new File(filepath);

            FileReader filereader = new FileReader(readfile);
            BufferedReader bufReader = new BufferedReader(filereader);
            String line = "";

            while((line = bufReader.readLine()) != null) {
                // String.split drops trailing empty strings, so a line whose last fields are empty
                // yields fewer than twelve parts and an index below throws.
                String[] poiStr = line.split("\t");
                // Degrees become the stored integer form: 127.0 becomes 45720000 and 37.5 becomes
                // 13500000, truncated by the (int) cast.
                POIItem poiItem = new POIItem((int)(Double.parseDouble(poiStr[0])*360000),(int)(Double.parseDouble(poiStr[1])*360000),
                        Integer.parseInt(poiStr[2]), Integer.parseInt(poiStr[3]), poiStr[4],
                        poiStr[5], poiStr[6], poiStr[7], poiStr[8],
                        poiStr[9], "", poiStr[10], Integer.parseInt(poiStr[11]), -1);

                if (checkDuplication(poiItem.lon, poiItem.lat))
                    updateRow(poiItem);
                else
                    insertRow(poiItem);
            }
            bufReader.close();
            filereader.close();

            return true;
        } catch (Throwable e) {
            debugLog("Exception : loadCSV() : " + e.toString());
        }
        return false;
    }

    /**
     * Writes every stored row as one tab-separated line to filename in the same directory SaveKML
     * uses, replacing any existing file, in the column order loadCSV reads.
     */
    public boolean saveCSV(String filename)
    {
        try
        {
            Environment.getExternalStorageDirectory();
            File dblib_file_path = new File(ApolloString.DUDEPOINT.getRootPath());

            if (dblib_file_path.exists() == false)
            {
                debugLog("Create DB directory. " + dblib_file_path.getAbsolutePath());
                dblib_file_path.mkdirs();
            }

            String filepath = dblib_file_path.getAbsolutePath() + File.separator + filename;
            File saveFile = new File(filepath);

            //1.파일
            FileWriter fw = new FileWriter(saveFile);
            BufferedWriter fileWriter = new BufferedWriter(fw);

            Cursor cur = fetchAllValues("");
            cur.moveToFirst();

            //2. Data
            while (!cur.isAfterLast())
            {
                StringBuilder sb = new StringBuilder();
                // Coordinates go back to degrees, for example 13500000 / 360000 = 37.5. Other
                // columns are written as returned, so a null becomes the text null, and a tab
                // inside a value shifts the fields on reload.
                sb.append(((double)Integer.parseInt(ApolloUtil.chkDecryption(cur.getString(1)))/360000)).append("\t");
                sb.append(((double)Integer.parseInt(ApolloUtil.chkDecryption(cur.getString(2)))/360000)).append("\t");
                sb.append(ApolloUtil.chkDecryption(cur.getString(3))).append("\t");
                sb.append(ApolloUtil.chkDecryption(cur.getString(4))).append("\t");
                sb.append(ApolloUtil.chkDecryption(cur.getString(5))).append("\t");
                sb.append(ApolloUtil.chkDecryption(cur.getString(6))).append("\t");
                sb.append(ApolloUtil.chkDecryption(cur.getString(7))).append("\t");
                sb.append(ApolloUtil.chkDecryption(cur.getString(8))).append("\t");
                sb.append(ApolloUtil.chkDecryption(cur.getString(9))).append("\t");
                sb.append(ApolloUtil.chkDecryption(cur.getString(10))).append("\t");
                sb.append(ApolloUtil.chkDecryption(cur.getString(11))).append("\t");
                sb.append(ApolloUtil.chkDecryption(cur.getString(12))).append("\r\n");
                fileWriter.write(sb.toString());
                cur.moveToNext();
            }

            cur.close();
            fileWriter.close();

            return true;
        } catch (Throwable e) {
            debugLog("Exception : saveCSV() : " + e.toString());
        }

        return false;
    }

    @Override
    protected String getTableName()
    {
        return "tblmypoint";
    }

    @Override
    protected String getDatabaseName()
    {
        return "mypoint.db";
    }

    /**
     * Every column besides _id is declared N_TEXT, which SQLite gives TEXT affinity because the
     * name contains TEXT. lat comes before lon here, unlike in COL_ARRAY, which is harmless
     * because every write and query here names its columns.
     */
    @Override
    protected String getDBCreationString()
    {
        return "CREATE TABLE " + getTableName() + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "lat N_TEXT, "
                + "lon N_TEXT, "
                + "apolloid N_TEXT, "
                + "apollocode N_TEXT, "
                + "admincode N_TEXT, "
                + "tel N_TEXT, "
                + "name N_TEXT, "
                + "addr_road N_TEXT, "
                + "addr_district N_TEXT, "
                + "category N_TEXT, "
                + "savedate N_TEXT, "
                + "type N_TEXT);";
    }

    @Override
    public long insertRow(POIItem Item)
    {
        checkMyPointType(Item);
        return super.insertRow(Item);
    }

    // home (1) and office (2) are unique: clear the previous holder first
    private void checkMyPointType(POIItem poiItem)
    {
        if (poiItem.mypointtype == 1 || poiItem.mypointtype == 2)
            resetMyPointType(poiItem.mypointtype);
    }

    /**
     * The type is cleared from all matching rows first, including the row being updated, and the
     * base update then writes it back.
     */
    @Override
    public long updateRow(POIItem basePOIItem)
    {
        checkMyPointType(basePOIItem);
        return super.updateRow(basePOIItem);
    }

    @Override
    protected ContentValues makeContentValues(POIItem Item)
    {
        ContentValues newRow = new ContentValues();
        newRow.put("lon",   ApolloUtil.chkEncryption(ApolloUtil.ENCRYPTION_LON_KEY, Item.lon));
        newRow.put("lat",   ApolloUtil.chkEncryption(ApolloUtil.ENCRYPTION_LAT_KEY, Item.lat));
        newRow.put("apolloid",  ApolloUtil.chkEncryption(Item.apolloID));
        newRow.put("apollocode",    ApolloUtil.chkEncryption(Item.apolloCode));
        newRow.put("admincode", ApolloUtil.chkEncryption(Item.adminCode));
        newRow.put("tel",   ApolloUtil.chkEncryption(Item.telephone));
        newRow.put("name",  ApolloUtil.chkEncryption(Item.name));
        newRow.put("addr_road", ApolloUtil.chkEncryption(Item.location));
        newRow.put("addr_district", ApolloUtil.chkEncryption(Item.address));
        newRow.put("category",  ApolloUtil.chkEncryption(Item.category));
        // savedate always takes getCurrentDate(), not Item.savedate, so rows imported from KML or
        // CSV get the import date.
        newRow.put("savedate",  ApolloUtil.chkEncryption(getCurrentDate()));
        newRow.put("type",  ApolloUtil.chkEncryption(ApolloUtil.ENCRYPTION_TYPE_KEY, Item.mypointtype));
        return newRow;
    }

    public MyPointDBAdapter(Context ctx)
    {
        super(ctx);
    }

    public Cursor fetchAllValues(String orderBy)
    {
        // orderBy goes straight into the query; an empty string, as the exporters pass, adds no
        // ORDER BY, so row order is whatever SQLite returns.
        return mDb.query(getTableName(), COL_ARRAY, null, null, null, null, orderBy);
    }

    public Cursor fetchHomeValue()
    {
        // The filter compares stored text with a freshly encoded 1, so it finds rows only if
        // chkEncryption returns the same string for the same input every time. The same holds for
        // fetchOfficeValue and resetMyPointType.
        return mDb.query(getTableName(), COL_ARRAY,  COL_TYPE+"= \'" + ApolloUtil.chkEncryption(ApolloUtil.ENCRYPTION_TYPE_KEY, 1) + "\'", null, null, null, null);
    }

    public Cursor fetchOfficeValue()
    {
        return mDb.query(getTableName(), COL_ARRAY,  COL_TYPE+"= \'" + ApolloUtil.chkEncryption(ApolloUtil.ENCRYPTION_TYPE_KEY, 2) + "\'", null, null, null, null);
    }

    /**
     * Sets type back to 0 on every row whose type is the given 1 or 2; any other value changes
     * nothing.
     */
    public void resetMyPointType(int type)
    {
        if (type == 1 || type == 2)
        {
            ContentValues args = new ContentValues();

            args.put(COL_TYPE,  ApolloUtil.chkEncryption(ApolloUtil.ENCRYPTION_TYPE_KEY, 0));
            mDb.update(getTableName(), args, COL_TYPE+"= \'" + ApolloUtil.chkEncryption(ApolloUtil.ENCRYPTION_TYPE_KEY, type) + "\'", null);
        }
    }
}
