package com.telneren.gis.apollo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Appends formatted lines to a text file in the app's own files folder, and can hand the whole log
 * to another app as plain text. Nothing is written before init.
 */
public class TextLog {
	private static final String TAG = "TextLog";
	private static final String FILE_NAME = "textlog.txt";

	/** Each line starts with the local time when true. */
	public static boolean mAppendTime = false;
	/** ViewLog lists the newest line first when true. */
	public static boolean mReverseReport = false;

	/**
	 * Holds the application context, so the log never keeps an activity alive.
	 */
	private static Context sContext = null;
	private static File sFile = null;

	public static synchronized void init(Context context) {
		sContext = context.getApplicationContext();
		// getExternalFilesDir returns null when external storage is not available; the internal
		// files folder is used then.
		File dir = sContext.getExternalFilesDir(null);
		if (dir == null) dir = sContext.getFilesDir();
		sFile = new File(dir, FILE_NAME);
	}

	/**
	 * Deletes the log file; the next line starts a new one.
	 */
	public static synchronized void reset() {
		if (sFile != null && sFile.exists()) sFile.delete();
	}

	/**
	 * Writes one line; fmt is a String.format pattern unless no args are given.
	 */
	public static synchronized void o(String fmt, Object... args) {
		// Without args fmt is written as it stands, so a '%' in a plain message cannot make
		// String.format throw.
		String line = (args == null || args.length == 0) ? fmt : String.format(fmt, args);
		if (mAppendTime) {
			// Locale.US keeps the timestamp digits ASCII whatever the device language is.
			line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + line;
		}
		// Logcat gets every line, also before init, when only the file write is skipped.
		Log.d(TAG, line);
		if (sFile == null) return;

		FileWriter writer = null;
		try {
			// Opened in append mode and closed after every line, so lines already written stay in
			// the file even if the process ends.
			writer = new FileWriter(sFile, true);
			writer.write(line);
			writer.write("\n");
		} catch (IOException e) {
			Log.e(TAG, "write failed: " + e.toString());
		} finally {
			if (writer != null) {
				try { writer.close(); } catch (IOException e) { }
			}
		}
	}

	/**
	 * Sends the log as plain text to an app the user picks (mail, notes, ...).
	 */
	public static synchronized void ViewLog() {
		if (sContext == null || sFile == null || !sFile.exists()) return;

		ArrayList<String> lines = new ArrayList<String>();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(sFile));
			String line;
			while ((line = reader.readLine()) != null) lines.add(line);
		} catch (IOException e) {
			Log.e(TAG, "read failed: " + e.toString());
			// A read failure sends nothing rather than a partial log.
			return;
		} finally {
			if (reader != null) {
				try { reader.close(); } catch (IOException e) { }
			}
		}
		if (mReverseReport) Collections.reverse(lines);

		StringBuilder report = new StringBuilder();
		for (String line : lines) report.append(line).append('\n');

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, FILE_NAME);
		intent.putExtra(Intent.EXTRA_TEXT, report.toString());
		Intent chooser = Intent.createChooser(intent, FILE_NAME);
		// Required because sContext is the application context, not an activity.
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			sContext.startActivity(chooser);
		} catch (ActivityNotFoundException e) {
			Log.e(TAG, "no app to show the log");
		}
	}
}
