/*
 * Derives an identity for an SD/MMC card in slot 0, 1 or 2 from the cid and serial files under
 * /sys/block/mmcblkN/device, and hashes their joined text to lowercase hex with MD5 or SHA-1.
 * GetDirectory maps the slot to that directory and returns "" when the slot is unmapped or the
 * directory is absent. The hash methods check that first and return "" in that case. Each file is
 * read by running cat in a child process and taking the first line of its output.
 */
package com.telneren.gis.talmap;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SDCardSerialInfo
{
	private static String GetDirectory(int nSlot)
	{
		String sSlot;
		String sDir = "";


		// Only slots 0-2 are mapped: slot 1 gives /sys/block/mmcblk1/device, and slot 3 gives "".
		switch (nSlot)
		{
			case 0:
				sSlot = "mmcblk0";
				break;
			case 1:
				sSlot = "mmcblk1";
				break;
			case 2:
				sSlot = "mmcblk2";
				break;
			default:
				sSlot = "";
				break;
		}

		if (sSlot != "")
		{
			sDir = "/sys/block/" + sSlot + "/device";

			File cDir = new File(sDir);

			// A path that exists but is not a directory is rejected in the same way as a missing
			// one.
			if (!cDir.exists() || !cDir.isDirectory())
			{
				sDir = "";
			}
		}

		return sDir;
	}

	public static String GetSDCardCID(int nSlot)
	{
		String sCID = "";

		try
		{
			// Runs cat on the cid file in the slot directory and reads one line of its standard
			// output. An IOException from exec or from reading leaves sCID at its initial value.
			Process cProcess = Runtime.getRuntime().exec(String.format("cat %s/cid", GetDirectory(nSlot)));
			BufferedReader cBufferReader = new BufferedReader(new InputStreamReader(cProcess.getInputStream()));
			sCID = cBufferReader.readLine();
		} 
		catch (IOException e)
		{
			
		}

		// Drops the last two characters of the line; a 32-character line becomes 30 characters.
		sCID = sCID.substring(0, sCID.length() - 2);
		
		return sCID;
	}

	public static String GetSDCardSerial(int nSlot)
	{
		String sSerial = "";

		try
		{
			Process cProcess = Runtime.getRuntime().exec(String.format("cat %s/serial", GetDirectory(nSlot)));
			BufferedReader cBufferReader = new BufferedReader(new InputStreamReader(cProcess.getInputStream()));
			// The serial line is returned whole, without the two-character trim applied to the
			// CID.
			sSerial = cBufferReader.readLine();
		} 
		catch (IOException e)
		{

		}
		
		return sSerial;
	}
	
	public final static String MD5(int nSlot)
	{
		// The directory check guards both reads, so an unmapped or absent slot reads nothing and
		// falls through to "".
		if (GetDirectory(nSlot).length() > 0)
		{
			String sCIDString = GetSDCardCID(nSlot);
			String sSNString = GetSDCardSerial(nSlot);
			String sUniqueID = sCIDString + sSNString;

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
					// The 0xFF mask and zero padding give two hex digits per byte; 0x0A becomes
					// "0a".
					String sHex = Integer.toHexString(0xFF & b);
					
					while (sHex.length() < 2)
					{
						sHex = "0" + sHex;
					}
					
					cHexString.append(sHex);
				}
				
				return cHexString.toString();
				
			}
			catch (NoSuchAlgorithmException e)
			{
				e.printStackTrace();
			}
		}
		
		return "";
	}

	public final static String SHA1(int nSlot)
	{
		if (GetDirectory(nSlot).length() > 0)
		{
			try
			{
				// The CID is placed before the serial, the same order used by the MD5 variant.
				return Encypt.SHA1(GetSDCardCID(nSlot) + GetSDCardSerial(nSlot));
			}
			catch (NoSuchAlgorithmException e)
			{
				e.printStackTrace();
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}

		return "";
	}

	private static class Encypt
	{
		private static String SHA1(String text) throws NoSuchAlgorithmException,	UnsupportedEncodingException
		{
			MessageDigest cDigest;

			cDigest = MessageDigest.getInstance("SHA-1");
			byte[] sha1hash;
			// The string is encoded as ISO-8859-1, which writes one byte per char, so
			// text.length() covers every encoded byte.
			cDigest.update(text.getBytes("iso-8859-1"), 0, text.length());
			sha1hash = cDigest.digest();

			return convertToHex(sha1hash);
		}

		private static String convertToHex(byte[] data)
		{
			StringBuilder buf = new StringBuilder();

			for (byte b : data)
			{
				// The high nibble is written first, then the low one on the second pass; byte 0xF0
				// gives "f0".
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
