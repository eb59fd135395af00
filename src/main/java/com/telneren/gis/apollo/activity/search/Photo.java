package com.telneren.gis.apollo.activity.search;

import android.content.Intent;
import android.media.ExifInterface;
import android.os.Environment;

import com.telneren.gis.apollo.ApolloCode;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.activity.search.item.POIItem;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * Lists the camera photos that carry a GPS position, newest first, and opens PhotoDetail for the
 * one tapped. Photos are the JPEG files under the public DCIM folder (and its sub folders, such
 * as DCIM/Camera); a photo without an EXIF position is left out.
 */
public class Photo extends SearchList_DB {

	/**
	 * Sub folders deeper than this below DCIM are not searched.
	 */
	private static final int MAX_FOLDER_DEPTH = 2;

	/**
	 * Rebuilds mListItem from the photos on the device. It always returns true and adds one
	 * not-found row when no photo qualifies.
	 */
	protected boolean LoadDB()
	{
		ArrayList<File> files = new ArrayList<File>();
		collectPhotoFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 0, files);
		// Sorted newest first by file modification time, which is also the date shown in each row.
		Collections.sort(files, new Comparator<File>() {
			public int compare(File f1, File f2) {
				return Long.compare(f2.lastModified(), f1.lastModified());
			}
		});

		// Clearing first keeps a reload from appending duplicates to the previous list.
		mListItem.clear();
		// One formatter serves the whole loop; it uses the device's default time zone and locale.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		for (File file : files)
		{
			// getLatLong fills this as [latitude, longitude] in degrees and returns false when the
			// EXIF data has no position.
			float[] latLong = new float[2];
			try {
				if (!new ExifInterface(file.getAbsolutePath()).getLatLong(latLong))
					continue;
			} catch (IOException e) {
				continue;
			}
			// Index 1 is longitude and index 0 latitude, so the swap here is intended.
			int lon = ApolloUtil.DegreeToLL(latLong[1]);
			int lat = ApolloUtil.DegreeToLL(latLong[0]);

			// The file name without its extension is the photo's name; the image path travels in
			// aisPhoto.
			String name = file.getName();
			int dot = name.lastIndexOf('.');
			// For example "IMG_0001.jpg" becomes "IMG_0001". With dot > 0, a name that has no
			// extension is kept whole.
			if (dot > 0) name = name.substring(0, dot);

			POIItem poiItem = new POIItem(lon, lat, 0, 0, "", "", name, "",
					ApolloUtil.GetAddressName(lon, lat), "", "",
					dateFormat.format(new Date(file.lastModified())), "",
					ApolloCode.POIType.TYPE_PHOTO);
			poiItem.setAisPhoto(file.getAbsolutePath());
			mListItem.add(poiItem);
		}
		// No photo still yields one not-found row, so the list is never empty after a load.
		if (mListItem.size() == 0)
		{
			POIItem poiItem = new POIItem();
			poiItem.setNotFound(this);
			mListItem.add(poiItem);
		}
		mLastSearched = true;

		return true;
	}

	/**
	 * Adds the JPEG files under dir to files. DCIM is depth 0, so files in DCIM, DCIM/a and
	 * DCIM/a/b are read but DCIM/a/b/c is not.
	 */
	private static void collectPhotoFiles(File dir, int depth, ArrayList<File> files)
	{
		// A null dir or a folder that cannot be listed adds nothing.
		File[] list = (dir == null) ? null : dir.listFiles();
		if (list == null) return;
		for (File f : list)
		{
			// Hidden entries such as .thumbnails are skipped.
			if (f.getName().startsWith(".")) continue;
			if (f.isDirectory()) {
				if (depth < MAX_FOLDER_DEPTH) collectPhotoFiles(f, depth + 1, files);
			} else {
				// The match ignores case, so "IMG.JPG" counts too.
				String lower = f.getName().toLowerCase();
				if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) files.add(f);
			}
		}
	}

	protected void setTitleBarText(String szText)
	{
		// The title is always "photodetail", whatever text is passed in.
		super.setTitleBarText("photodetail");
	}

	void ShowActivity_POIDetail(int nIndex)
	{
		mPOIItem = mListItem.get(nIndex);
		// The not-found placeholder row is not a photo and opens nothing.
		if (!mPOIItem.isPOIType())
			return;

		// PhotoDetail takes its data as strings, the position in integer map units.
		Intent intent = new Intent(this, PhotoDetail.class);
		intent.putExtra("PhotoDetail_Name", mPOIItem.getName());
		intent.putExtra("PhotoDetail_Addr", mPOIItem.getAddress());
		intent.putExtra("PhotoDetail_Lon", String.valueOf(mPOIItem.getLon()));
		intent.putExtra("PhotoDetail_Lat", String.valueOf(mPOIItem.getLat()));
		intent.putExtra("PhotoDetail_ImgData", mPOIItem.getAisPhoto());
		startActivity(intent);
	}
}
