/*
 * Turns XML text describing points of interest into POIItem objects, which are appended to a list
 * the caller passes to the constructor. The constructor prepares a SAX reader with external entity
 * resolution turned off, plus a DataHandler. setSAXData feeds the string to that reader, and the
 * handler fills one POIItem per poi element from its child elements, adding it to the list when
 * the poi element closes. The list is never cleared, so items pile up across calls.
 */
package com.telneren.gis.apollo;

import android.content.Context;

import com.telneren.gis.apollo.activity.search.item.POIItem;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AISXMLParser {
	private static final String TAG = "AISXMLParser";

	/* SAXParser */
	private SAXParserFactory mSAXFactory = null;
	private SAXParser mSAXParser = null;
	private XMLReader mSAXReader = null;

	/* Pull Parser */
	private XmlPullParserFactory mXMLPullFactory = null;
	private XmlPullParser mXMLPullParser = null;

	/**
	 * Same object the caller passed in, and the one both set methods return.
	 */
	private ArrayList<POIItem> mListItem = null;
	private Context mContext = null;

	private DefaultHandler mDataHandler = null;

	public AISXMLParser(Context context, ArrayList<POIItem> listPoi) {
		mContext = context;
		mListItem = listPoi;

		try {
			/* SAXParser */
			mSAXFactory = SAXParserFactory.newInstance();
			mSAXParser = mSAXFactory.newSAXParser();
			mSAXReader = mSAXParser.getXMLReader();

			mDataHandler = new DataHandler();

			// Do not resolve external entities in received data
			mSAXReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			mSAXReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			ApolloUtil.errorLog(TAG, e.toString());
		}
	}

	/**
	 * Only logs start and end tag names and adds nothing to the list; parse errors are logged.
	 */
	public ArrayList<POIItem> setPullData(String data) {

		try {
			mXMLPullParser.setInput(new StringReader(data));

			int eventType = mXMLPullParser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:

					ApolloUtil.errorLog("STARTTAG", mXMLPullParser.getName());
					break;
				case XmlPullParser.END_TAG:

					ApolloUtil.errorLog("END_TAG", mXMLPullParser.getName());
					break;
				default:

					break;
				}

				eventType = mXMLPullParser.next();
			}

		} catch (IOException e) {
			ApolloUtil.errorLog(TAG, e.toString());
		} catch (XmlPullParserException e) {
			ApolloUtil.errorLog(TAG, e.toString());
		}

		return mListItem;
	}

	public ArrayList<POIItem> setSAXData(String data) {

		mSAXReader.setContentHandler(mDataHandler);

		try {
			InputSource source = new InputSource();
			// The text passes through ApolloUtil.xmlSpecCode before it is parsed.
			source.setCharacterStream(new StringReader(
					ApolloUtil.xmlSpecCode(data)));
			// Parsing runs synchronously, so every closed poi element is already in the list when
			// this returns; an exception stops the parse but keeps items added before it.
			mSAXReader.parse(source);

		} catch (IOException e) {
			ApolloUtil.errorLog(TAG, e.toString());
		} catch (SAXException e) {
			ApolloUtil.errorLog(TAG, e.toString());
		} catch (NumberFormatException e) {
			ApolloUtil.errorLog(TAG, e.toString());
		}

		return mListItem;
	}

	/**
	 * This method ensures that the output String has only valid XML unicode
	 * characters as specified by the XML 1.0 standard. For reference, please
	 * see <a
	 * href="http://www.w3.org/TR/2000/REC-xml-20001006#NT-Char">the standard
	 * </a>. This method will return an empty String if the input is null or
	 * empty.
	 * 
	 * @param in
	 *            The String whose non-valid characters we want to remove.
	 * @return The in String, stripped of non-valid characters.
	 */
	public String stripNonValidXMLCharacters(String in) {
		StringBuffer out = new StringBuffer(); // Used to hold the output.
		char current; // Used to reference the current character.

		if (in == null || ("".equals(in)))
			return ""; // vacancy test.
		// For input a, tab, b, U+0001, c the tab (0x9) is kept and U+0001, which is below 0x20, is
		// dropped, giving a, tab, b, c.
		for (int i = 0; i < in.length(); i++) {
			current = in.charAt(i);
			if ((current == 0x9)
					|| (current == 0xA)
					|| (current == 0xD)
					|| ((current >= 0x20) && (current <= 0xD7FF))
					|| ((current >= 0xE000) && (current <= 0xFFFD))
					|| ((current >= 0x10000) && (current <= 0x10FFFF)))
				out.append(current);
		}
		return out.toString();
	}

	/**
	 * SAX callbacks for setSAXData: each element start resets the text buffer, character data is
	 * gathered while an element is open, and each element end copies the buffer into the matching
	 * field of the current POIItem.
	 */
	class DataHandler extends DefaultHandler {
		private String elementValue = null;
		private boolean elementOn = false;

		private POIItem poiItem = null;

		private StringBuilder sb = null;

		@Override
		public void startDocument() {
		}

		@Override
		public void endDocument() {
		}

		@Override
		public void startElement(String nameSpace, String localName,
				String qName, Attributes attrs) {

			elementOn = true;

			// A fresh buffer per element, filled only while elementOn is true, means an end tag
			// sees just the text since the latest start tag; text after a child element closes is
			// dropped.
			sb = new StringBuilder();
			// Child elements assume a poi start has already created poiItem; each new item starts
			// with type 0 and apollo code 1999999999.
			if (localName.equalsIgnoreCase("poi")) {
				poiItem = new POIItem();
				poiItem.setType(0);
				poiItem.setApolloCode(1999999999);
			}
		}

		@Override
		public void endElement(String nameSpace, String localName, String qName) {

			elementOn = false;

			if (localName.equalsIgnoreCase("POI_ID")) {
				poiItem.setAisID(ApolloUtil.xmlSpecChar(sb.toString()));
			} else if (localName.equalsIgnoreCase("Lat")) {
				// A Lat or Lon that is empty or not numeric makes parseDouble throw
				// NumberFormatException, which setSAXData catches and logs.
				poiItem.setLat(ApolloUtil.DegreeToLL(Double.parseDouble(sb
						.toString())));
			} else if (localName.equalsIgnoreCase("Lon")) {
				poiItem.setLon(ApolloUtil.DegreeToLL(Double.parseDouble(sb
						.toString())));
			} else if (localName.equalsIgnoreCase("Street")) {
				// Address and admin code come from the Lon and Lat already stored on this item, so
				// Street must come after both in the XML; otherwise the lookup uses whatever
				// coordinates the item held before.
				poiItem.setAddress(ApolloUtil.GetAddressName(poiItem.getLon(), poiItem.getLat()));
				poiItem.setAdminCode(ApolloUtil.GetAddressCode(poiItem.getLon(), poiItem.getLat()));
				poiItem.setLocation(ApolloUtil.xmlSpecChar(sb.toString()));
			} else if (localName.equalsIgnoreCase("Telephone")) {
				poiItem.setTelephone(ApolloUtil.xmlSpecChar(sb.toString()));
			} else if (localName.equalsIgnoreCase("PrivID")) {
				poiItem.setAisPID(ApolloUtil.xmlSpecChar(sb.toString()));
			} else if (localName.equalsIgnoreCase("PrivName")) {
				poiItem.setName(ApolloUtil.xmlSpecChar(sb.toString()));
			} else if (localName.equalsIgnoreCase("PrivDescription")) {
				poiItem.setDescrip(ApolloUtil.xmlSpecChar(sb.toString()));
			} else if (localName.equalsIgnoreCase("PrivCategory")) {
				poiItem.setCategory(ApolloUtil.xmlSpecChar(sb.toString()));
			} else if (localName.equalsIgnoreCase("Photo")) {
				poiItem.setAisPhoto(ApolloUtil.xmlSpecChar(sb.toString()));
			} else if (localName.equalsIgnoreCase("poi")) {
				// Only a closing poi adds the item, so a poi cut short by a parse error is never
				// added to the list.
				mListItem.add(poiItem);
			}
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			// characters may be called several times for one element, so the pieces are appended
			// rather than assigned.
			if (elementOn) {
				sb.append(new String(ch, start, length));
			}
		}

	}
}
