/*
 * Writes two small JPEGs into DCIM/Camera, and only one gets EXIF GPS tags. Photo is then opened
 * directly and must list just the tagged photo, under its file name without the extension.
 * PhotoDetail must show its position in degrees, minutes and seconds, and must load the image in
 * time.
 */
package com.telneren.gis.apollo.activity.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.ExifInterface;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;

import com.telneren.gis.apollo.AppScreens;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.RunningApp;
import com.telneren.gis.apollo.activity.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

/** Job: Photo (MainMenu grid item 7) lists the camera photos that carry a position; PhotoDetail shows one. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

	@Test
	public void listsThePhotoWithAPositionAndShowsIt() throws Exception {
		MainMenu menu = RunningApp.start().get();
		File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		// Without the folder, ImageIO.write in jpeg would have nowhere to write the files.
		camera.mkdirs();
		ExifInterface exif = new ExifInterface(jpeg(new File(camera, "Wat Arun.jpg")).getPath());
		// EXIF rationals: 13/1, 45/1, 2205/100 give 13° 45' 22.05", the text PhotoDetail must
		// show.
		exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "13/1,45/1,2205/100");
		exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
		// 100/1, 29/1, 2025/100 give 100° 29' 20.25".
		exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "100/1,29/1,2025/100");
		exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E");
		exif.saveAttributes();
		// A photo with no GPS tags, which the list must leave out.
		jpeg(new File(camera, "Lunch.jpg"));

		// grid item 7 needs the licence: the screen it starts
		Photo list = Robolectric.buildActivity(Photo.class, new Intent(menu, Photo.class)).setup().get();
		assertEquals(List.of("Wat Arun"), MyPlaces.shown(list));
		shadowOf((ListView) list.findViewById(R.id.lvPoiList)).performItemClick(0);
		PhotoDetail detail = AppScreens.startNext(list, PhotoDetail.class).get();
		assertEquals("Wat Arun", AppScreens.shown(detail, R.id.txt_name));
		assertEquals("13° 45' 22.05\"", AppScreens.shown(detail, R.id.txt_lat));
		assertEquals("100° 29' 20.25\"", AppScreens.shown(detail, R.id.txt_lon));
		// The image is loaded after the screen starts, so the test polls until the ImageView holds
		// a drawable.
		RunningApp.await("the photo", () -> ((ImageView) detail.findViewById(R.id.imvPhoto)).getDrawable() != null);
	}

	private static File jpeg(File file) throws Exception {
		// A plain RGB image without alpha, which ImageIO's JPEG writer can encode.
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
		return file;
	}
}
