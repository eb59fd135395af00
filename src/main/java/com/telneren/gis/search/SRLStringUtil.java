/*
 * Converts between strings and bytes in a named charset, and formats names stored as two parts
 * separated by "||". An empty charset name falls back to the file.encoding system property. The
 * Thai helpers fix the charset to x-windows-874 and route through the same byte and string
 * converters. Conversion failures are swallowed: byte conversion then yields null and string
 * conversion yields an empty string.
 */
package com.telneren.gis.search;

import java.io.UnsupportedEncodingException;

public class SRLStringUtil
{
	private static final String ENCODING_THAILAND = "x-windows-874";
	
	public static byte[] GetBytesFromString(String cString, String cEncoding)
	{
		byte[] data = null;
		
		try
		{
			// An empty cEncoding (compared case-insensitively with "") selects the JVM default
			// from file.encoding; an unsupported charset name leaves data null.
			data = cString.getBytes((cEncoding.compareToIgnoreCase("") == 0) ? System.getProperty("file.encoding") : cEncoding);
		}
		catch(UnsupportedEncodingException e)
		{
		}
		
		return data;
	}
	
	public static char[] GetCharsFromString(String cString)
	{
		// Copies every char into a new array of the string's length; an empty string gives a
		// zero-length array.
		char[] data = new char[cString.length()];
		cString.getChars(0, cString.length(), data, 0);
		
		return data;
	}

	public static String GetNameByLang(String name, int lang)
	{
		String newName = name;

		if (newName != null && newName.length() > 0)
		{
		
			// split takes a regex, so both pipes are escaped. For example, "A||B" gives {"A","B"},
			// while "A||B||C" gives three parts, fails the 1..2 check below and is returned
			// unchanged.
			String[] names = name.split("\\|\\|");	// Escape 2 characters

			if (names.length > 0 && names.length <= 2)
			{
				if (names.length == 1)
				{
					newName = name;
				}
				else if (lang == 0)
				{
					// Language 0 keeps the stored order, so "A||B" becomes "A(B)"; language 1
					// swaps to "B(A)". Any other language value returns the raw "A||B".
					newName = names[0] + "(" + names[1] + ")";
				}
				else if (1 == lang)
				{
					newName = names[1] + "(" + names[0] + ")";
				}
			}
		}
		else
		{
			// Null and empty input both come back as "".
			newName = "";
		}

		return newName;
	}

	public static String GetNameByLang(String name, int lang, boolean onepart)
	{
		String newName = name;
		
		if (newName != null && newName.length() > 0)
		{
			
			String [] names = name.split("\\|\\|");	// Escape 2 characters
			
			if (names.length > 0 && names.length <= 2)
			{
				// With onepart, only the part for the language is kept: "A||B" gives "A" for lang
				// 0 and "B" for lang 1. Otherwise the parts are formatted as in the two-argument
				// overload.
				if (onepart == true)
				{
					if (names.length == 1)
					{
						newName = name;
					}
					else if (lang == 0)
					{
						newName = names[0];
					}
					else if (1 == lang)
					{
						newName = names[1];
					}
				}
				else
				{
					if (names.length == 1)
					{
						newName = name;
					}
					else if (lang == 0)
					{
						newName = names[0] + "(" + names[1] + ")";
					}
					else if (1 == lang)
					{
						newName = names[1] + "(" + names[0] + ")";
					}
				}
			}
		}
		else
		{
			newName = "";
		}
		
		return newName;
	}
	
	public static String GetStringFromBytes(byte[] cData, String cEncoding)
	{
		String value = "";
		
		try
		{
			// An empty encoding decodes with file.encoding; an unsupported charset returns the
			// initial empty string.
			value = (cEncoding.compareToIgnoreCase("") != 0) ? new String(cData, cEncoding) : new String(cData, System.getProperty("file.encoding"));
		}
		catch (UnsupportedEncodingException e)
		{
		}
		
		return value;
	}
	
	public static byte[] GetThaiBytesFromString(String cString)
	{
		return GetBytesFromString(cString, ENCODING_THAILAND);
	}
	
	public static String GetThaiStringFromBytes(byte[] cData)
	{
		return GetStringFromBytes(cData, ENCODING_THAILAND);
	}
}
