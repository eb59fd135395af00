/*
 * Builds a device identity string by joining the Android ID and a hardware serial, in that order,
 * and hashes it to lowercase hex with MD5 or SHA-1. The Android ID getter turns a missing value
 * into "". The serial falls back to the telephony device ID when Build.SERIAL is empty or
 * "unknown". Both hash methods return "" instead of throwing when the digest algorithm or charset
 * is unavailable.
 */
package com.telneren.gis.talmap;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceSerialInfo
{

	public static String GetOSAndroidID(Context cContext)
	{
		// Reads ANDROID_ID through Settings.System first and retries through Settings.Secure when
		// that gives null or empty; a remaining null becomes "".
		String sID = Settings.System.getString(cContext.getContentResolver(), Settings.Secure.ANDROID_ID);

		if (sID == null || sID.equalsIgnoreCase(""))
		{
			sID = Settings.Secure.getString(cContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		
		if (sID == null)
		{
			sID = "";
		}

		return sID;
	}
	
	public static String GetOSBuildSerialNumber(Context cContext)
	{
		TelephonyManager cTeleManager = (TelephonyManager) cContext.getSystemService(Context.TELEPHONY_SERVICE);
		String sSerialNumber = "";
		
		try
		{
			sSerialNumber = Build.SERIAL;
		}
		catch (Exception e)
		{
		}

		if (sSerialNumber == null)
		{
			sSerialNumber = "";
		}
		
		// Both "unknown" (in any case) and "" trigger the fallback, and the result of getDeviceId
		// is returned as is.
		if (sSerialNumber.equalsIgnoreCase("unknown") || sSerialNumber.equals(""))
		{
			sSerialNumber = cTeleManager.getDeviceId();
		}
		
		return sSerialNumber;
	}
	
	public final static String MD5(Context cContext)
	{
		String sSIDString = GetOSAndroidID(cContext);
		String sSNString = GetOSBuildSerialNumber(cContext);
		String sUniqueID = sSIDString + sSNString;

		MessageDigest cDigest = null;
		byte[] aMsgDigest =  null;
		StringBuilder cHexString = new StringBuilder();
		
		try
		{
			cDigest = java.security.MessageDigest.getInstance("MD5");
			// getBytes() with no argument uses the platform default charset.
			cDigest.update(sUniqueID.getBytes());
			aMsgDigest = cDigest.digest();
			
			for (byte b : aMsgDigest)
			{
				// Masking with 0xFF stops sign extension: byte -1 would otherwise print as
				// ffffffff. Byte 0x0A gives "a", which is padded to "0a", so each byte adds two
				// digits and the result is 32 characters.
				String sHex = Integer.toHexString(0xFF & b);
				
				while (sHex.length() < 2)
				{
					sHex = "0" + sHex;
				}
				
				cHexString.append(sHex);
			}
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
			return "";
		}
		
		return cHexString.toString();
	}
	
	public final static String SHA1(Context cContext)
	{
		try
		{
			String sSIDString = GetOSAndroidID(cContext);
			String sSNString = GetOSBuildSerialNumber(cContext);
			
			// Joins the parts in the same order as MD5, so both hashes are taken over the same
			// identity string.
			return Encypt.SHA1(sSIDString + sSNString);
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		
		return "";
	}
	
	private static class Encypt
	{
		private static String SHA1(String text) throws NoSuchAlgorithmException,	UnsupportedEncodingException
		{
			MessageDigest md;
			
			md = MessageDigest.getInstance("SHA-1");
			byte[] sha1hash;
			// The string is encoded as ISO-8859-1 and text.length() bytes are hashed. That count
			// equals the byte length because this charset writes one byte per char.
			md.update(text.getBytes("iso-8859-1"), 0, text.length());
			sha1hash = md.digest();
			
			return convertToHex(sha1hash);
		}

		private static String convertToHex(byte[] data)
		{
			StringBuilder buf = new StringBuilder();
			
			for (byte b : data)
			{
				// The high nibble is emitted first, then the low one, because two_halfs runs the
				// loop body exactly twice; byte 0x3C gives "3c". >>> acts on the sign-extended
				// int, but the 0x0F mask keeps only bits 4-7.
				int halfbyte = (b >>> 4) & 0x0F;
				int two_halfs = 0;
				
				do
				{
					buf.append((0 <= halfbyte) && (halfbyte <= 9) ? (char) ('0' + halfbyte) : (char) ('a' + (halfbyte - 10)));
					halfbyte = b & 0x0F;
				}
				while (two_halfs++ < 1);
			}
			
			return buf.toString();
		}
	}
}
