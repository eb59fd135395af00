/*
 * Opens resource archives on demand and reads named entries as byte streams or arrays, preferring
 * a loose file on disk when one exists at the given path. GetArchive opens one archive per
 * E_ARCHIVE_TYPE code on first use and keeps it in a field. The GetData and GetDataBuf overloads
 * take an int mode where 1 reads a disk file and 2 reads an archive entry. GetDataBuf_JCV adds a
 * per-instance byte cache keyed by the in-archive path, and the GetMagicImage helpers hand bitmaps
 * or bytes to a TMImageMan to build images.
 */
package com.telneren.gis.apollo.archive;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.talmap.TMImageMan;
import com.telneren.gis.talmap.TMMagicImage;
import com.telneren.gis.talmap.TMMagicImageList;
import com.telneren.smartarchive.SAArchive;
import com.telneren.smartarchive.SAFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

public class ArchiveMan
{
	/**
	 * Integer codes accepted by GetArchive and the type arguments of GetData and GetDataBuf_JCV;
	 * each code selects one archive field and its file path getter.
	 */
	final public static class E_ARCHIVE_TYPE
	{
		final public static int CDG 		= 1;
		final public static int VOICE		= 2;
		final public static int MAP			= 3;
		final public static int JCV			= 4;
	}
	
	/**
	 * Bytes read by GetDataBuf_JCV, keyed by the in-archive path; the shown code never removes
	 * entries, so they stay for the life of this object.
	 */
	private HashMap<String, byte[]> ArchiveHashJCV = new HashMap<String, byte[]>();   

	
	/**
	 * One archive per type; null until GetArchive opens it, and set back to null when creating or
	 * opening it fails.
	 */
	protected SAArchive archiveCDG		= null;
	protected SAArchive archiveVOICE	= null;
	protected SAArchive archiveMAP		= null;
	protected SAArchive archiveJCV		= null;
	
	/**
	 * Returns the open archive for the given type, opening it on first use; an unknown type code
	 * returns null.
	 */
	public SAArchive GetArchive(int archive_type)
	{
		SAArchive archive = null;
		
		if (archive_type == E_ARCHIVE_TYPE.CDG)
		{
			// A failed open leaves the field null, so the next call tries again instead of
			// remembering the failure.
			if (archiveCDG == null)
			{
				String fname = ApolloString.ARCHIVE.getCDGFilePath();
				// An empty configured path means there is no archive of this type, and null is
				// returned without creating one.
				if (!"".equals(fname))
				{
					archiveCDG = new SAArchive();
					// Create must succeed before OpenArchive is tried; a failure at either step
					// drops the instance.
					if (archiveCDG.Create())
					{
						if (archiveCDG.OpenArchive(fname) == false)
						{
							archiveCDG = null;
						}
					}
					else
					{
						archiveCDG = null;
					}
				}
			}
			archive = archiveCDG;
		}
		else if (archive_type == E_ARCHIVE_TYPE.VOICE)
		{
			if (archiveVOICE == null)
			{
				String fname = ApolloString.ARCHIVE.getVOICEFilePath();
				if (!"".equals(fname))
				{
					archiveVOICE = new SAArchive();
					if (archiveVOICE.Create())
					{
						if (archiveVOICE.OpenArchive(fname) == false)
						{
							archiveVOICE = null;
						}
					}
					else
					{
						archiveVOICE = null;
					}
				}
			}
			archive = archiveVOICE;
		}
		else if (archive_type == E_ARCHIVE_TYPE.MAP)
		{
			if (archiveMAP == null)
			{
				String fname = ApolloString.ARCHIVE.getMapFilePath();
				if (!"".equals(fname))
				{
					archiveMAP = new SAArchive();
					if (archiveMAP.Create())
					{
						if (archiveMAP.OpenArchive(fname) == false)
						{
							archiveMAP = null;
						}
					}
					else
					{
						archiveMAP = null;
					}
				}
			}
			archive = archiveMAP;
		}
		else if (archive_type == E_ARCHIVE_TYPE.JCV)
		{
			if (archiveJCV == null)
			{
				String fname = ApolloString.ARCHIVE.getMapJCVFilePath();
				if (!"".equals(fname))
				{
					archiveJCV = new SAArchive();
					if (archiveJCV.Create())
					{
						if (archiveJCV.OpenArchive(fname) == false)
						{
							archiveJCV = null;
						}
					}
					else
					{
						archiveJCV = null;
					}
				}
			}
			archive = archiveJCV;
		}
		
		return archive;
	}

	// Builds a relative path from the path segments that follow the "JCV" directory
	public String GetArchiveMapImagePath2(String path)
	{
		// Example: "data/map/JCV/a/b.png" splits to data, map, JCV, a, b.png, and the segments
		// after JCV give ".//a//b.png"; with no JCV segment the result is just ".".
		String temp = ".";
		String[] segments = path.split("/");
		
		// The search starts at index 1, so a JCV first segment is not matched, and only the first
		// JCV found is used.
		for (int i =1; i < segments.length; i++)
		{
			if (segments[i].equals("JCV"))
			{
				for(int j = (i+1); j < segments.length; j++)
				{
					temp += "//" + segments[j];
				}
				break;
			}
		}
		return temp;
	}

	// A loose file on disk takes priority over the entry in the archive
	public ByteArrayInputStream GetData(int archive_type, String file_path, String archivemap_path)
	{
		boolean looseFileExists = false;
		// An empty file_path skips the disk check and goes straight to the archive.
		if (!"".equals(file_path))
		{
			File checkFile = new File(file_path);
			if(checkFile.exists() && checkFile.isFile())
			{
				looseFileExists = true;
			}
		}
		if (looseFileExists)
		{
			// Mode 1 reads the disk file, and the archive is not opened at all on this path.
			return GetData(null, file_path, 1);
		}
		else
		{
			SAArchive archive = GetArchive(archive_type);
			if (archive == null)
			{
				return null;
			}
			
			// Mode 2 looks the entry up by archivemap_path, which need not match the disk path.
			return GetData(archive, archivemap_path, 2);
		}
	}
	/**
	 * archive_type here is a read mode, not an E_ARCHIVE_TYPE code: 1 reads full_path from disk
	 * and ignores archive, 2 finds full_path inside archive, and any other value returns null.
	 */
	public ByteArrayInputStream GetData(SAArchive archive, String full_path, int archive_type)
	{
		ByteArrayInputStream data = null;
		
		if (archive_type == 1)
		{
			// The stream is closed on every path once it has been opened.
			FileInputStream is = null;
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			
			try
			{
				is = new FileInputStream(full_path);
			}
			catch (FileNotFoundException e)
			{
				return null;
			}

			int nRead;
			// The file is copied in chunks of up to 1024 bytes into an in-memory buffer, so the
			// whole file is held in memory.
			byte[] tmp = new byte[1024];

			try
			{
				while ((nRead = is.read(tmp, 0, tmp.length)) != -1)
				{
					buffer.write(tmp, 0, nRead);
				}
			}
			catch (IOException e)
			{
				// A read error returns null; the finally block still closes the stream before the
				// method returns.
				return null;
			}
			finally
			{
				try
				{
					is.close();
				}
				catch (IOException e)
				{
				}
			}

			// Wraps a copy of the buffered bytes, so the caller reads from offset zero.
			data = new ByteArrayInputStream(buffer.toByteArray());
		}
		else if (archive_type == 2)
		{
			if (archive == null)
			{
				return null;
			}
			
			SAFile file = archive.FindFile(full_path);
			
			if (file != null)
			{
				// A missing or invalid entry leaves data null.
				if (file.IsValid())
				{
					data = file.GetByteArrayInputStream();
				}
			}
		}
		return data;
	}	
	
	// Same as GetData, but returns the raw byte array
	public byte[] GetDataBuf(SAArchive archive, String full_path, int archive_type)
	{
		// Null when the file or entry is missing, invalid or unreadable, or when the mode is
		// neither 1 nor 2.
		byte[] data = null;
		
		if (archive_type == 1)
		{
			FileInputStream is = null;
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			
			try
			{
				is = new FileInputStream(full_path);
			}
			catch (FileNotFoundException e)
			{
				return null;
			}

			int nRead;
			byte[] tmp = new byte[1024];

			try
			{
				while ((nRead = is.read(tmp, 0, tmp.length)) != -1)
				{
					buffer.write(tmp, 0, nRead);
				}
			}
			catch (IOException e)
			{
				return null;
			}
			finally
			{
				try
				{
					is.close();
				}
				catch (IOException e)
				{
				}
			}

			data = buffer.toByteArray();
		}
		else if (archive_type == 2)
		{
			if (archive == null)
			{
				return null;
			}
			
			SAFile file = archive.FindFile(full_path);
			
			if (file != null)
			{
				if (file.IsValid())
				{
					data = file.GetData();
				}
			}
		}
		return data;
	}
		
	/**
	 * Returns the bytes for a JCV resource, first from the cache, otherwise from a loose file or
	 * the archive of the given type.
	 */
	public byte[] GetDataBuf_JCV(int archive_type, String file_path, String archivemap_path)
	{
		// The cache key is archivemap_path alone, even when the bytes came from file_path on disk.
		byte[] data = ArchiveHashJCV.get(archivemap_path);
		if(data == null)
		{
			boolean looseFileExists = false;
			if (!"".equals(file_path))
			{
				File checkFile = new File(file_path);
				if(checkFile.exists() && checkFile.isFile())
				{
					looseFileExists = true;
				}
			}
			if (looseFileExists)
			{
				data = GetDataBuf(null, file_path, 1);
			}
			else
			{
				SAArchive archive = GetArchive(archive_type);
				if (archive == null)
				{
					// With no archive the method returns null and caches nothing.
					return null;
				}
				
				data = GetDataBuf(archive, archivemap_path, 2);
			}
			// A null read is stored too, but get returns null for it, so the next call reads the
			// source again.
			ArchiveHashJCV.put(archivemap_path, data);
		}
		return data;
	}
	
	/**
	 * Location of an entry's data inside its archive; the default values mark an entry that was
	 * not found.
	 */
	public class ACFileInfo
	{
		public int position = -1;
		public int length = 0;
	}
	
	/**
	 * Fills position and length only for a valid entry found in a non-null archive, so callers
	 * test position against -1.
	 */
	public ACFileInfo GetDataPos(SAArchive archive, String full_path)
	{
		ACFileInfo rtn = new ACFileInfo();
		
		if (archive == null)
		{
			return rtn;
		}
		
		SAFile file = archive.FindFile(full_path);
		
		if (file != null)
		{
			if (file.IsValid())
			{
				rtn.position = file.GetDataPos();
				rtn.length = file.GetDataLength();
			}
		}
		
		return rtn;
	}
			
	public TMMagicImage GetMagicImage(TMImageMan image_man, String full_path, Bitmap bitmap)
	{
		// A null bitmap returns null without calling the image manager.
		if (bitmap == null)
		{
			return null;
		}
		
		return image_man.LoadImageBitmap(full_path, bitmap);
	}

	/**
	 * The drawable must be a BitmapDrawable, since it is cast without a check.
	 */
	public TMMagicImage GetMagicImage(TMImageMan image_man, String full_path, Drawable drawable)
	{
		Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
		
		if (bitmap == null)
		{
			return null;
		}
		
		return image_man.LoadImageBitmap(full_path, bitmap);
	}
	
	/**
	 * Passes cnt_x and cnt_y through to LoadImageListBitmap unchanged.
	 */
	public TMMagicImageList GetMagicImageListDrawable(TMImageMan image_man, String full_path, int cnt_x, int cnt_y, Drawable drawable)
	{
		Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
		
		if (bitmap == null)
		{
			return null;
		}
		
		return image_man.LoadImageListBitmap(full_path, bitmap, cnt_x, cnt_y);
	}
	
	public TMMagicImageList GetMagicImageListDrawable(TMImageMan image_man, String full_path, int cnt_x, Drawable drawable)
	{
		// Uses the drawable's minimum size: the width divided by cnt_x gives each cell's width and
		// the full height is kept, so 320 wide with cnt_x 4 gives 80; a cnt_x of zero throws
		// ArithmeticException.
		int w = drawable.getMinimumWidth();
		int h = drawable.getMinimumHeight();
		
		Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
		
		if (bitmap == null)
		{
			return null;
		}
		
		return image_man.LoadImageListBitmap(full_path, bitmap, w / cnt_x, h);
	}

	/**
	 * Loads the image bytes through the JCV cache, so repeated calls for one archivemap_path read
	 * the source once; full_path goes only to the image manager.
	 */
	public TMMagicImage GetMagicImage_JCV(TMImageMan image_man, String full_path, String file_path, String archivemap_path)
	{
		byte[] data = GetDataBuf_JCV(E_ARCHIVE_TYPE.JCV, file_path, archivemap_path);
		if (data == null)
		{
			return null;
		}
		
		return image_man.LoadImagePtr(full_path, data);
	}
}
