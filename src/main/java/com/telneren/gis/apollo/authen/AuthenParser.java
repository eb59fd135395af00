/*
 * Parses XML text from the authentication service into a String or a Bundle of named values, using
 * one SAX XMLReader built in the constructor. Each setSAX method installs a new handler of its
 * kind on that reader, passes the string through ApolloUtil.xmlSpecCode, parses it and returns the
 * field the handler fills. The handlers are inner classes that write into the shared mStr or
 * mParams fields. A result from an earlier parse therefore stays there when a later parse does not
 * replace it, and an instance handles one parse at a time.
 */
package com.telneren.gis.apollo.authen;

import android.content.Context;
import android.os.Bundle;

import com.telneren.gis.apollo.ApolloUtil;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class AuthenParser
{
	private static final String	TAG				= "AuthenParser";

	private SAXParserFactory mSAXFactory		= null;
	private SAXParser mSAXParser				= null;
	private XMLReader mSAXReader				= null;

	private Context mContext					= null;
	private DefaultHandler mDataHandler			= null;
	private DefaultHandler mPassHandler			= null;
	private DefaultHandler mNewHandler			= null;
	private DefaultHandler mBundleHandler		= null;
	/**
	 * Results written by the inner handlers and returned by the setSAX methods; neither is cleared
	 * before a parse.
	 */
	private String mStr							= null;
	private Bundle mParams						= null;
	
	/**
	 * Builds the factory, parser and reader once; if this fails the reader stays null and every
	 * setSAX call throws NullPointerException at setContentHandler.
	 */
	public AuthenParser(Context context)
	{
		this.mContext = context;
		
		try
		{
			mSAXFactory = SAXParserFactory.newInstance();
			mSAXParser = mSAXFactory.newSAXParser();
			mSAXReader = mSAXParser.getXMLReader();
			// Do not resolve external entities in received XML
			try
			{
				mSAXReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			}
			catch(Exception e)
			{
				ApolloUtil.errorLog(TAG, e.toString());
			}
			// Each feature is set in its own try, so a reader that rejects one feature still gets
			// the other.
			try
			{
				mSAXReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}
			catch(Exception e)
			{
				ApolloUtil.errorLog(TAG, e.toString());
			}
		}
		catch(Exception e)
		{
			ApolloUtil.errorLog(TAG, e.toString());
		}
	}

	/**
	 * Parses a reply with data, isError and error elements into a Bundle under the DATA, RESULT
	 * and ERROR keys.
	 */
	public Bundle setSAXBundle(String xml)
	{
		mBundleHandler = new BundleHandler();
		mSAXReader.setContentHandler(mBundleHandler);
		try
		{
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(ApolloUtil.xmlSpecCode(xml)));
			mSAXReader.parse(is);
		}
		catch(IOException e)
		{
			ApolloUtil.errorLog(TAG, e.toString());
		}
		catch(SAXException e)
		{
			ApolloUtil.errorLog(TAG, e.toString());
		}
		return mParams;
	}
	
	/**
	 * Returns the text of the data element, or the previous mStr when the reply has none.
	 */
	public String setSAXData(String xml)
	{
		mDataHandler = new DataHandler();
		mSAXReader.setContentHandler(mDataHandler);
		try
		{
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(ApolloUtil.xmlSpecCode(xml)));
			mSAXReader.parse(is);
		}
		catch(IOException e)
		{
			ApolloUtil.errorLog(TAG, e.toString());
		}
		catch(SAXException e)
		{
			ApolloUtil.errorLog(TAG, e.toString());
		}
		return mStr;
	}
	
	/**
	 * Reads data, date and CRC elements into the RESULT, DATE and CRC keys.
	 */
	public Bundle setSAXNew(String xml)
	{
		mNewHandler = new NewHandler();
		mSAXReader.setContentHandler(mNewHandler);
		try
		{
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(ApolloUtil.xmlSpecCode(xml)));
			mSAXReader.parse(is);
		}
		catch(IOException e)
		{
			ApolloUtil.errorLog(TAG, e.toString());
		}
		catch(SAXException e)
		{
			ApolloUtil.errorLog(TAG, e.toString());
		}
		return mParams;
	}
	
	/**
	 * Reads value elements into the CODE, ISSUCCESS, ORDERREF, DESCRIPTION, PASSKEY and
	 * TRANSACTIONID keys of a Bundle started at a return element.
	 */
	public Bundle setSAXPass(String xml)
	{
		mPassHandler = new PassHandler();
		mSAXReader.setContentHandler(mPassHandler);
		try
		{
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(ApolloUtil.xmlSpecCode(xml)));
			mSAXReader.parse(is);
		}
		catch(IOException e)
		{
			ApolloUtil.errorLog(TAG, e.toString());
		}
		catch(SAXException e)
		{
			ApolloUtil.errorLog(TAG, e.toString());
		}
		return mParams;
	}
	
	/**
	 * Collects the text of a data element into mStr; element names are matched ignoring case.
	 */
	class DataHandler extends DefaultHandler
	{
		private boolean elementOn = false;
		private StringBuilder sb = null;

		@Override
		public void startDocument() 
		{}

		@Override
		public void endDocument() 
		{}

		@Override
		public void startElement(String namspaceURI, String localName, String qName, Attributes attributs)
		{
			if(localName.equalsIgnoreCase("data"))
			{
				elementOn = true;
				sb = new StringBuilder();
			}
		}

		@Override
		public void endElement(String namspaceURI, String localName, String qName)
		{
			// Any end tag stops capture: for a data element holding text ab, then an empty child
			// x, then cd, mStr becomes ab.
			elementOn = false;
			if(localName.equalsIgnoreCase("data")) mStr = sb.toString();
		}

		@Override
		public void characters(char[] ch, int start, int length)
		{
			// SAX may split one text node across several calls, so the pieces are appended rather
			// than assigned.
			if(elementOn) sb.append(new String(ch, start, length));
		}
	}
	
	/**
	 * Every start tag begins a new buffer, so each key receives only the text of its own element.
	 */
	class PassHandler extends DefaultHandler
	{
		private boolean elementOn = false;
		private StringBuilder sb = null;

		@Override
		public void startDocument() 
		{}

		@Override
		public void endDocument()
		{}

		@Override
		public void startElement(String namspaceURI, String localName, String qName, Attributes attributs)
		{
			elementOn = true;
			sb = new StringBuilder();
			// Value elements must come after a return element so that mParams holds a Bundle when
			// endElement writes into it.
			if(localName.equalsIgnoreCase("return")) mParams = new Bundle();
		}

		@Override
		public void endElement(String namspaceURI, String localName, String qName)
		{
			elementOn = false;
			if(localName.equalsIgnoreCase("code")) mParams.putString("CODE", sb.toString());
			else if(localName.equalsIgnoreCase("isSuccess")) mParams.putString("ISSUCCESS", sb.toString());
			else if(localName.equalsIgnoreCase("orderRef")) mParams.putString("ORDERREF", sb.toString());
			else if(localName.equalsIgnoreCase("description")) mParams.putString("DESCRIPTION", sb.toString());
			else if(localName.equalsIgnoreCase("passKey")) mParams.putString("PASSKEY", sb.toString());
			else if(localName.equalsIgnoreCase("transactionID")) mParams.putString("TRANSACTIONID", sb.toString());
		}

		@Override
		public void characters(char[] ch, int start, int length)
		{
			if(elementOn) sb.append(new String(ch, start, length));
		}
	}
	
	/**
	 * Starts a new Bundle at data and captures text for data, date and CRC; other start tags leave
	 * the current buffer and capture state unchanged.
	 */
	class NewHandler extends DefaultHandler
	{
		private boolean elementOn = false;
		private StringBuilder sb = null;

		@Override
		public void startDocument() 
		{}

		@Override
		public void endDocument()
		{}

		@Override
		public void startElement(String namspaceURI, String localName, String qName, Attributes attributs)
		{
			if(localName.equalsIgnoreCase("data"))
			{
				elementOn = true;
				sb = new StringBuilder();
				mParams = new Bundle();
			}
			else if(localName.equalsIgnoreCase("date"))
			{
				elementOn = true;
				sb = new StringBuilder();
			}
			else if(localName.equalsIgnoreCase("CRC"))
			{
				elementOn = true;
				sb = new StringBuilder();
			}
		}

		@Override
		public void endElement(String namspaceURI, String localName, String qName)
		{
			// Keys are fixed upper-case names whatever the tag's case in the XML.
			elementOn = false;
			if(localName.equalsIgnoreCase("data")) mParams.putString("RESULT", sb.toString());
			else if(localName.equalsIgnoreCase("date")) mParams.putString("DATE", sb.toString());
			else if(localName.equalsIgnoreCase("CRC")) mParams.putString("CRC", sb.toString());
		}

		@Override
		public void characters(char[] ch, int start, int length)
		{
			if(elementOn) sb.append(new String(ch, start, length));
		}
	}
	
	/**
	 * Follows the same pattern as NewHandler for data, isError and error; the text of isError is
	 * stored under RESULT, not ISERROR.
	 */
	class BundleHandler extends DefaultHandler
	{
		private boolean elementOn = false;
		private StringBuilder sb = null;

		@Override
		public void startDocument()
		{}

		@Override
		public void endDocument()
		{}

		@Override
		public void startElement(String namspaceURI, String localName, String qName, Attributes attributs)
		{
			if(localName.equalsIgnoreCase("data"))
			{
				elementOn = true;
				sb = new StringBuilder();
				mParams = new Bundle();
			}
			else if(localName.equalsIgnoreCase("isError"))
			{
				elementOn = true;
				sb = new StringBuilder();
			}
			else if(localName.equalsIgnoreCase("error"))
			{
				elementOn = true;
				sb = new StringBuilder();
			}
		}

		@Override
		public void endElement(String namspaceURI, String localName, String qName)
		{
			elementOn = false;
			if(localName.equalsIgnoreCase("data")) mParams.putString("DATA", sb.toString());
			else if(localName.equalsIgnoreCase("isError")) mParams.putString("RESULT", sb.toString());
			else if(localName.equalsIgnoreCase("error")) mParams.putString("ERROR", sb.toString());
		}

		@Override
		public void characters(char[] ch, int start, int length)
		{
			if(elementOn) sb.append(new String(ch, start, length));
		}
	}
}
