/*
 * Holds one parsed traffic response: a creation time, a version and a list of TMCData entries.
 * make runs a SAX parse of the XML with a SaxHandler that is given this instance. setContents
 * rebuilds the fields from a delimited contents string.
 */
package com.telneren.gis.apollo.tmc;

import com.telneren.gis.apollo.ApolloUtil;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class TMCResult {
	private String				mCreateTime		= "";
	private String				mVersion		= "";
	private ArrayList<TMCData>	mTMCDataList	= new ArrayList<TMCData>();

	public String getCreateTime() {
		return mCreateTime;
	}

	/**
	 * An out-of-range position returns null rather than throwing, and on an empty list every
	 * position is out of range.
	 */
	public TMCData getTMCData(int nPos) {
		if (0 > nPos || nPos >= getTMCDataCount())
			return null;
		return mTMCDataList.get(nPos);
	}

	public int getTMCDataCount() {
		return mTMCDataList.size();
	}

	/**
	 * Returns the live list, so changes a caller makes affect this result.
	 */
	public ArrayList<TMCData> getTMCDataList() {
		return mTMCDataList;
	}

	public String getVersion() {
		return mVersion;
	}

	/**
	 * Returns false for null or empty input, or when any exception occurs while building the
	 * parser or parsing. Otherwise it returns true, whatever the handler stored.
	 */
	public boolean make(String xml) {
		if (null != xml && 0 < xml.length()) {
			try {
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				// never resolve external entities from the server response
				xr.setEntityResolver(new EntityResolver() {
					@Override
					public InputSource resolveEntity(String publicId, String systemId) {
						// Each external entity resolves to an empty stream, so the parser reads
						// nothing outside the given text.
						return new InputSource(new StringReader(""));
					}
				});
				xr.setContentHandler(new SaxHandler(this));
				// The text is encoded as UTF-8 bytes and handed to the parser as a stream.
				ByteArrayInputStream instream = new ByteArrayInputStream(
						xml.getBytes("UTF-8"));
				InputSource insrc = new InputSource(instream);
				xr.parse(insrc);
			} catch (Exception e) {
				ApolloUtil
						.errorLog("TMC", "XML PARSING ERROR: " + e.getMessage(),
								true, true);
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	public void setContents(String createTime, String version, String contents) {
		mCreateTime = createTime;
		mVersion = version;
		// The old entries are dropped even if contents yields no new ones.
		mTMCDataList.clear();
		// Entries are separated by '|' and fields by '^'. For "a^b^c^d|e^f" only the first entry
		// is kept, because "e^f" has 2 fields.
		String[] datas = contents.split("\\|");
		for (String d : datas) {
			String[] segments = d.split("\\^");
			int nTC = segments.length;
			// Fields past the fourth are ignored. split drops trailing empty fields, so "a^b^c^"
			// counts as 3 fields and is skipped.
			if (4 <= nTC) {
				mTMCDataList.add(new TMCData(segments[0], segments[1],
						segments[2], segments[3]));
			}
		}
	}
}
