/*
 * Collects the text of createtime, version and data elements from a SAX parse into three buffers.
 * The element most recently opened picks the buffer, and endDocument passes all three strings to
 * the TMCResult given to the constructor.
 */
package com.telneren.gis.apollo.tmc;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAXパーサの実態
 *
 */
class SaxHandler extends DefaultHandler {
	/** 交通情報の保持 */
	private TMCResult mTMCResult = null;

	/** XMLの属性情報 */
	private StringBuffer createtime = new StringBuffer();
	private StringBuffer version = new StringBuffer();
	private StringBuffer data = new StringBuffer();
	/**
	 * Holds 0 outside a tracked element. The switch in characters matches the literals 1, 2 and 3,
	 * so these three fields must keep those values.
	 */
	private int checkHeader = 0;
	private int hasCreateTime = 1;
	private int hasVersion = 2;
	private int hasData = 3;
	
	/**
	 * コンストラクタ
	 */
	public SaxHandler(TMCResult tmcres) {
		mTMCResult = tmcres; 
	}
	
	
	
	// --------------------------------------------------------------
	// SAXイベント
	@Override
	public void startDocument() {
	}

	@Override
	public void endDocument() {
		mTMCResult.setContents(createtime.toString(), version.toString(), data.toString());
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {

		if ("createtime".equalsIgnoreCase(localName)) {
			checkHeader = hasCreateTime;
		} else if ("version".equalsIgnoreCase(localName)) {
			checkHeader = hasVersion;
		} else if ("data".equalsIgnoreCase(localName)) {
			checkHeader = hasData;
		} else {
			checkHeader = 0;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) {
		// Resetting on every closing tag keeps whitespace between elements out of the buffers. For
		// <data>a<b/>c</data> only "a" is kept, because after </b> the state stays 0.
		checkHeader = 0;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// A parser may deliver one text node in several chunks, so each chunk is appended. A
		// second data element appends onto the first.
		switch (checkHeader) {
		case 1:
			createtime.append(ch, start, length);
			break;
		case 2:
			version.append(ch, start, length);
			break;
		case 3:
			data.append(ch, start, length);
			break;
		default:
			break;
		}
	}
}
