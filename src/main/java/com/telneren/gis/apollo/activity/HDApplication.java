package com.telneren.gis.apollo.activity;

import android.app.Application;
import android.os.Debug;

import com.telneren.gis.apollo.ApolloString;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HDApplication extends Application
{
	/**
	 * Holds the handler that was installed before this one; the new handler passes the exception on to it.
	 */
	Thread.UncaughtExceptionHandler exceptionHandler = null;

	@Override
	public void onCreate() 
	{
		super.onCreate();
		this.exceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		// Dumps the heap to a timestamped .hprof file on any uncaught exception
		Thread.setDefaultUncaughtExceptionHandler (new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable ex)
			{
				try
				{
					// The minute-level timestamp means two crashes within the same minute
					// overwrite the same file.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm");				
					long now = System.currentTimeMillis();
					Date nowDate = new Date(now);			
					Debug.dumpHprofData(ApolloString.TALMAPDB.getSampleGPSPath() + "/" +
							sdf.format(nowDate) + ".hprof");
				}
				catch(Exception p_exception)
				{
					p_exception.printStackTrace();
				}
				if (exceptionHandler != null)
				{
					exceptionHandler.uncaughtException(thread, ex);
				}
			}
		});
	}
}
