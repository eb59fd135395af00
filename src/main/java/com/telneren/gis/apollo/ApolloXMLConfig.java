/*
 * Loads settings from an XML file into public static fields grouped in the nested classes UI,
 * ROUTE, DB and TOOLS. These fields hold their defaults until a load overwrites them. LoadXMLData
 * parses the whole file with DOM. For each of four section tag names it hands the first matching
 * element's children to checkNodeParent, and an index picks the section handler. Each handler
 * matches the child's element name case-insensitively and copies that child's first text into the
 * matching field. Unknown names and unparsable numbers leave a field as it was. The fields are
 * shared global state with no locking.
 */
package com.telneren.gis.apollo;

import java.io.FileInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ApolloXMLConfig {

    private static 		String TAG = "ApolloXMLConfig";

    /**
     * Defaults in these nested classes stay in effect when the file lacks an element or cannot be
     * loaded.
     */
    public static class UI										{
        public static int		SkyLine_Size							= 0;
        public static int		ZOOM_INDICATOR							= 0;
    }

    public static class ROUTE									{
        /**
         * Only GPSLOG_SAVE, GPSLOG_TRACKING, RP_VIAPOSITION_FLAG and GPSLOG_PLAY are read for this
         * section, so BTN_Pioneer_Simu keeps its default.
         */
        public static int		GPSLog_Save								= 0;
        public static int		GPSLog_Tracking							= 0;
        public static int		RP_ViaPosition_Flag						= 3;
        public static int		BTN_Pioneer_Simu						= 0;
        public static int		GPSLog_PLAY								= 0;
    }

    public static class DB										{
        public static String	THEME									= 	"";
        public static String	THEME_NIGHT								= 	"";
    }

    public static class TOOLS									{
        public static String	QUICK_GUIDE_TH							=	"Quickguide_AISGuide_TH.PDF";
        public static String	QUICK_GUIDE_EN							=	"Quickguide_AISGuide_EN.PDF";
    }

    /**
     * Section tag names are matched anywhere in the document by getElementsByTagName, not just
     * under the root.
     */
    private static class Property								{
        private static String	UI										= "UI_PROPERTY";
        private static String	ROUTE									= "ROUTE_PROPERTY";
        private static String	DB										= "DB_PROPERTY";
        private static String	TOOLS									= "TOOLS_PROPERTY";
    }

    /**
     * Returns false when the file cannot be opened or parsed. No field is written before parsing
     * succeeds, so a failed load leaves every value unchanged. True means all four sections were
     * walked, even if some held no known keys.
     */
    public static boolean LoadXMLData(String inputFile){

        DocumentBuilderFactory	dbf	= null;
        DocumentBuilder			db	= null;
        Document				doc	= null;
        FileInputStream			bis	= null;
        boolean					bFlg = false;

        try{
            // File Stream...
            bis	= new FileInputStream(inputFile);

            // Parser Object...
            dbf	= DocumentBuilderFactory.newInstance();
            db 	= dbf.newDocumentBuilder();

            // Parse
            doc = db.parse(bis);

            // Get Document...
            doc.getDocumentElement().normalize();

            // The second argument selects the handler in checkNodeParent: 0 UI, 1 ROUTE, 2 DB, 3
            // TOOLS. The sections write disjoint fields, so their order does not matter.
            checkNodeParent(doc.getElementsByTagName(Property.UI)		,0);
            checkNodeParent(doc.getElementsByTagName(Property.ROUTE)	,1);
            checkNodeParent(doc.getElementsByTagName(Property.DB)		,2);
            checkNodeParent(doc.getElementsByTagName(Property.TOOLS)	,3);

            bFlg = true;
        }
        catch (ParserConfigurationException e){}
        catch (SAXException xmlX){}
        catch (IOException xmlX){}

        // Clear Data...
        if (bis != null){
            // The close runs after the catch blocks, so the stream is released both on success and
            // on a caught failure.
            try{
                bis.close();
            }catch (IOException xmlX){}
        }
        return bFlg;
    }

    public static boolean SaveXMLData(String inputFile){
        return false;
    }

    /**
     * Children include the whitespace text nodes between elements. These are passed to the
     * handlers too, which skip them because a text node has no first child. An nIdx outside 0..3
     * walks the children without doing anything.
     */
    private static void checkNodeParent(NodeList docNodes, int nIdx){
        Node tmpNode = null;

        if (docNodes	== null) 				return;
        if (docNodes.getLength() <= 0)			return;

        // Only the first element with a section name is read; later duplicates of that section are
        // ignored.
        NodeList		listForParent			= docNodes.item(0).getChildNodes();
        if (listForParent	== null) 				return;

        for (int idx = 0; idx < listForParent.getLength(); idx++){
            tmpNode = listForParent.item(idx);
            // User Interface Panel...
            if 		(nIdx	== 0)	checkNodeUI(tmpNode);
            else if (nIdx	== 1)	checkNodeRoute(tmpNode);
            else if (nIdx	== 2)	checkNodeDB(tmpNode);
            else if (nIdx	== 3)	checkNodeTools(tmpNode);
        }
    }

    private static void checkNodeUI(Node docNodes){
        Node tmpNode	= docNodes.getFirstChild();
        // This also returns for an empty element such as <ZOOM_INDICATOR/>, so the field keeps its
        // value.
        if (tmpNode 	== null)   	return;
        String nName	= docNodes.getNodeName();

        try{
            // For <SKYLINE_SIZE>12</SKYLINE_SIZE> the first child is the text "12", which parses
            // to 12. Padded text such as " 12 " fails parseInt and is swallowed, leaving the old
            // value.
            if (nName.compareToIgnoreCase("SKYLINE_SIZE")			== 0)	UI.SkyLine_Size					= Integer.parseInt(tmpNode.getNodeValue());
            else if (nName.compareToIgnoreCase("ZOOM_INDICATOR")	== 0)	UI.ZOOM_INDICATOR				= Integer.parseInt(tmpNode.getNodeValue());
        }catch(NumberFormatException nfX){}
    }

    private static void checkNodeRoute(Node docNodes){

        Node tmpNode	= docNodes.getFirstChild();
        if (tmpNode 	== null)   	return;
        String nName	= docNodes.getNodeName();

        try{
            if 		(nName.compareToIgnoreCase("GPSLOG_SAVE")			== 0)	ROUTE.GPSLog_Save				= Integer.parseInt(tmpNode.getNodeValue());
            else if (nName.compareToIgnoreCase("GPSLOG_TRACKING")		== 0)	ROUTE.GPSLog_Tracking			= Integer.parseInt(tmpNode.getNodeValue());
            else if (nName.compareToIgnoreCase("RP_VIAPOSITION_FLAG")	== 0)	ROUTE.RP_ViaPosition_Flag		= Integer.parseInt(tmpNode.getNodeValue());
            else if (nName.compareToIgnoreCase("GPSLOG_PLAY")			== 0)	ROUTE.GPSLog_PLAY				= Integer.parseInt(tmpNode.getNodeValue());
        }
        catch(NumberFormatException nfX){  }
    }

    private static void checkNodeDB(Node docNodes){
        Node tmpNode	= docNodes.getFirstChild();
        if (tmpNode 	== null)   	return;
        String nName	= docNodes.getNodeName();

        try{
            // The XML keys carry a _TH suffix that the field names lack. If the first child is an
            // element rather than text, getNodeValue gives null and String.valueOf turns it into
            // the text "null".
            if 		(nName.compareToIgnoreCase("THEME_TH")			== 0) 	DB.THEME						= String.valueOf(tmpNode.getNodeValue());
            else if (nName.compareToIgnoreCase("THEME_NIGHT_TH")	== 0)	DB.THEME_NIGHT					= String.valueOf(tmpNode.getNodeValue());
        }
        catch(NumberFormatException nfX){
        }
    }

    private static void checkNodeTools(Node docNodes){
        Node tmpNode	= docNodes.getFirstChild();
        if (tmpNode 	== null)   	return;
        String nName	= docNodes.getNodeName();

        try{
            // File names are stored verbatim as text, with no check that the file exists.
            if 		(nName.compareToIgnoreCase("QUICK_GUIDE_TH")	== 0) 	TOOLS.QUICK_GUIDE_TH			= String.valueOf(tmpNode.getNodeValue());
            else if (nName.compareToIgnoreCase("QUICK_GUIDE_EN")	== 0) 	TOOLS.QUICK_GUIDE_EN			= String.valueOf(tmpNode.getNodeValue());
        }
        catch(NumberFormatException nfX){
        }
    }

}
