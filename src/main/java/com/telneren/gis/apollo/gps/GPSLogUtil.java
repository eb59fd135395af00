/*
 * Records raw NMEA sentences from the GPS to a file on external storage. The constructor registers
 * mNmeaListener with GPSMan, which only takes effect if GPSMan already holds its LocationManager.
 * SaveGpsLog opens a named file under Apollo/NMEALog, each received sentence is then written
 * through a buffered writer, and StopGpsLog closes the file, flushing what is buffered. Calls must
 * follow that order, because sentences received before SaveGpsLog are dropped.
 */
package com.telneren.gis.apollo.gps;

import android.content.Context;
import android.location.GpsStatus;
import android.os.Environment;
import android.widget.Toast;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.activity.TalMap;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class GPSLogUtil {
	private BufferedWriter  mOutFile   	   = null;
	public  Context         mContext       = null;
	
	public GPSLogUtil(Context context) {
		mContext = context;
		TalMap.GetCtrlMan().GetGPSMan().AddGpsNMEAEvent(mNmeaListener);
	}

	public void SaveGpsLog(String FileName) { 
		File DBDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "/Apollo/NMEALog");
		if (DBDir.exists() == false) {
			ApolloUtil.infoLog("Apollo GPSLog", "Create DB directory. " + DBDir.getAbsolutePath());
			// The result of mkdirs is not checked, so a failure to create the directory surfaces
			// as the FileWriter IOException below.
			DBDir.mkdirs();
		}
		
		String filePath = DBDir.getAbsolutePath() + File.separator + FileName;
		File OutputFile = new File(filePath);
		try {
			// FileWriter replaces an existing file of the same name rather than appending to it.
			FileWriter fwOutputFile = new FileWriter(OutputFile); 
			mOutFile = new BufferedWriter(fwOutputFile);
		}
		catch (IOException e) {
			ApolloUtil.errorLog("Apollo GPSLog", "IOException = " + e.toString());
			Toast.makeText(mContext, "err SaveGpsLog", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void StopGpsLog(){
		try {
			// mOutFile is null when SaveGpsLog failed, and then there is nothing to close.
			if (mOutFile == null) return;
			mOutFile.close();
		}
		catch (IOException e) {
			ApolloUtil.errorLog("Apollo GPSLog", "IOException = " + e.toString());
			Toast.makeText(mContext, "err StopGpsLog", Toast.LENGTH_SHORT).show();
		}	
	}
	
	public GpsStatus.NmeaListener mNmeaListener = new GpsStatus.NmeaListener() {
		@Override
		public void onNmeaReceived(long timestamp, String nmeaSentence) {
			try {
				// Sentences are written as received; those arriving before the log is open are
				// dropped.
				if (mOutFile == null) return;
				// Nothing is added between sentences, so the file holds exactly the text of each
				// sentence in arrival order.
				mOutFile.write(nmeaSentence);
			}
			catch (IOException e) 
			{
				ApolloUtil.errorLog("Apollo GPSLog", "IOException = " + e.toString());
			}
		}
	};

}
