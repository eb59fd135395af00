/*
 * Runs an update on its own thread. It fetches a server config XML and compares it with a locally
 * saved copy, then uses TMSmartUpdater to list the files to fetch. Each file is downloaded into
 * one temp file, checked for size and CRC32, and decompressed under the update root.
 * TMHttpDownloader is the per-file listener that writes each received chunk and feeds the
 * checksum. ConfigInfo holds the values parsed from each XML copy. Progress goes to an optional
 * Handler through sendEvent, whose return value is the run flag, so cancel() stops both the chunk
 * writes and the download loop.
 */
package com.telneren.gis.apollo.db;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.telneren.gis.talmap.TMSmartUpdater;
import com.telneren.util.http.telneRenHttpHandler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.CRC32;

public class SmartUpdate extends Thread
{
    //////////////////////////////////////////////////
    // Class    : TMHttpDownloader
    //////////////////////////////////////////////////
    public class TMHttpDownloader extends telneRenHttpHandler implements telneRenHttpHandler.EventListener
    {
        
        /**
         * Back-reference used to report each chunk and to read the shared run flag.
         */
        private SmartUpdate mSmartUpdate = null;
        /**
         * Set only by this downloader's cancel(). OnReceiveData replaces it with sendEvent's
         * result whenever bytes arrive, so it only decides calls that carry no data.
         */
        private boolean mRun = true;
        private String mFilePath = null;
        private FileOutputStream mFileStream = null;
        /**
         * Stays -1 until OnEnd runs. run() compares it with the expected file size.
         */
        private int mTotalReceiveSize = -1;
        
        ////////////////////////////////////////
        // TMHttpDownloader constructor
        ////////////////////////////////////////
        public TMHttpDownloader(SmartUpdate smartupdate, String filepath)
        {
            mSmartUpdate = smartupdate;
            mFilePath = filepath;
            
            // Field initializers run before this body, so mCRC already exists, and resetting
            // starts the checksum from zero.
            mCRC.reset();
            
            // The downloader is its own listener, so the HTTP callbacks land in OnStart,
            // OnReceiveData and OnEnd below.
            SetEventListener(this);
        }
        // end constructor
        
        
        ////////////////////////////////////////
        // Implement telneren_http_event
        ////////////////////////////////////////
        @Override
        public void OnStart(String url, int total_filesize)
        {
            // nothing to write without a file size
            if(total_filesize <= 0) return;
            
            // temp file to receive data
            File file = new File(mFilePath);
            
            // delete if exist
            if(file.exists()) file.delete();
            
            // create
            try {
                // Any temp file left by an earlier download is replaced with an empty one before
                // the stream opens.
                file.createNewFile();
                
                // initialize file stream
                mFileStream = new FileOutputStream(mFilePath);
            } catch (IOException e) { e.printStackTrace(); } 
            
        }
        @Override
        public boolean OnReceiveData(String url, int total_filesize, int byte_receive, byte[] data)
        {
            // current run state
            boolean run = mRun;
            
            // Each non-empty chunk sends event 1 with its byte count, and the reply becomes the
            // run state for this chunk.
            if(byte_receive > 0)
            {
                try {
                    // send event
                    run = mSmartUpdate.sendEvent(1, byte_receive);
                    
                    // update run status
                    if(run)
                    {
                        // Only the first byte_receive bytes are written, and the CRC gets the same
                        // range, so getCRC matches the file on disk.
                        mFileStream.write(data, 0, byte_receive);
                        mCRC.update(data, 0, byte_receive);
                    }
                } catch (IOException e) { e.printStackTrace(); }
            }
            
            // exit data
            if(run == false)
            {
                // close file for release
                try { mFileStream.close(); } catch(Exception e){ e.printStackTrace(); }
            }
            
            // A false value means the update was cancelled, and the stream was closed just above.
            return run;
        }
        /**
         * Records the total size passed in by the handler rather than a count of written bytes.
         */
        @Override
        public void OnEnd(String url, int total_filesize)
        {
            // keep total data received
            mTotalReceiveSize = total_filesize;
            
            // release file stream
            try { if(mFileStream != null) mFileStream.close(); } catch (IOException e) { e.printStackTrace(); }
        }
        // end implement
        
        ////////////////////////////////////////
        // for cancel update file
        ////////////////////////////////////////
        public void cancel()
        {
            // Only this downloader's own flag changes; SmartUpdate.cancel() is what the chunk path
            // reads.
            mRun = false;
        }
        // end cancel update file
        
        ////////////////////////////////////////
        // get CRC of file
        ////////////////////////////////////////
        public CRC32 mCRC = new CRC32();
        /**
         * CRC32 of every byte written since construction.
         */
        public long getCRC()
        {
            return mCRC.getValue();
        }
        // end get CRC
        
        ////////////////////////////////////////
        // get run status
        ////////////////////////////////////////
        public boolean getRun()
        {
            return mRun;
        }
        // end get run status
        
        public int getTotalReceiveSize()
        {
            return mTotalReceiveSize;
        }
    }
    
    //////////////////////////////////////////////////
    // Class    : ConfigInfo
    //////////////////////////////////////////////////
    public class ConfigInfo
    {
        /**
         * Stays 0 when the element is absent and is reset to 0 when its text is not a number.
         */
        public int dbversion = 0;
        /**
         * Receives the text of the SERVER_ROOT element, and stays empty when that element is
         * absent.
         */
        public String fileType = "";
    }
    //////////////////////////////////////////////////
    // END Class : ConfigInfo
    //////////////////////////////////////////////////
    
    
    
    
    //////////////////////////////////////////////////
    // define parameters
    //////////////////////////////////////////////////
    
    private static String TAG = "SmartUpdate";    
    /**
     * Directory every update file is written under; also holds the temp file.
     */
    private String mRootPath = "";
    /**
     * Address of the server XML, fetched in run().
     */
    private String mServerXML = "";
    /**
     * File path of the saved copy of the last server XML.
     */
    private String mLocalXML = "";
    
    private Activity mActivity = null; 
    /**
     * Cleared by cancel() and returned by every sendEvent call.
     */
    private boolean mRun = true;
    private Handler mEventHandler = null;
    
    /**
     * Selects which element getChkVersion compares: FILETYPE compares SERVER_ROOT, and DBTYPE
     * compares DBVERSION.
     */
    private final static int FILETYPE = 1;
    private final static int DBTYPE  = 2;
    
    ////////////////////////////////////////
    // SmartUpdate constructor
    ////////////////////////////////////////
    public SmartUpdate(Activity activity, String updatepath, String localxmlpath, String serverxmlpath)
    {
        mActivity = activity;
        mRootPath = updatepath;
        mLocalXML = localxmlpath;
        mServerXML = serverxmlpath;
    }
    // end constructor
    
    
    ////////////////////////////////////////
    // read DBVERSION value from config xml
    ////////////////////////////////////////
    private void checkConfig(BufferedReader rd, ConfigInfo info) {
		// Scans line by line for the first line holding <DBVERSION>, trims it, drops the 11
		// characters of the tag and cuts at the next '<'. Example: "  <DBVERSION>12</DBVERSION>"
		// gives "12".
		String line = null;
		try {
			while ((line = rd.readLine()) != null) {
				if (line.contains("<DBVERSION>")) {
					line = line.trim();
					line = line.substring(11);
					line = line.substring(0, line.indexOf("<"));
					break;
				} else {
					line = "";
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// line is null only when the stream ended without the tag, and then dbversion keeps its
		// value.
		if (line != null) {
			try {
				info.dbversion = Integer.valueOf(line);
			} catch (NumberFormatException e) {
				info.dbversion =  0;
			}
		}
	}
    // end method
    
    ////////////////////////////////////////
    // read SERVER_ROOT value from config xml
    ////////////////////////////////////////
    private void checkRootPath(BufferedReader rd,ConfigInfo info)
    {
        // Same scan as checkConfig for <SERVER_ROOT>, whose tag is 13 characters. Example:
        // "<SERVER_ROOT>maps/</SERVER_ROOT>" gives "maps/".
        String line = null;
        
        try {
            while((line = rd.readLine()) != null)
            {
                if(line.contains("<SERVER_ROOT>"))
                {
                    line = line.trim();
                    line = line.substring(13);
                    line = line.substring(0, line.indexOf("<"));
                    break;
                }
                else 
                {
                    line = "";
                }
            }
        } catch (Exception ex){ ex.printStackTrace(); }
        
        if(line != null)
        {
            info.fileType = line;
        }
    }
    // end ckeckRootPath
    
    ////////////////////////////////////////
    // compare local and server xml; true when equal or when either is missing
    ////////////////////////////////////////
    private boolean getChkVersion(byte[] localByte, byte[] srvByte ,int ftype )
    {
    	// Starts true, and stays true when either array is null or empty, so a missing copy never
    	// counts as a difference.
    	boolean live = true;
    	
    	if(localByte != null && localByte.length > 0 &&
    			srvByte != null && srvByte.length > 0){
    		ByteArrayInputStream bisLocal = new ByteArrayInputStream(localByte);
            BufferedReader rdLocal = new BufferedReader(new InputStreamReader(bisLocal));
            
            ByteArrayInputStream bisSrv = new ByteArrayInputStream(srvByte);
            BufferedReader rdSrv = new BufferedReader(new InputStreamReader(bisSrv));
            ConfigInfo info = new ConfigInfo();
            ConfigInfo info2 = new ConfigInfo();
           
            switch(ftype){
            case FILETYPE:
            		checkRootPath(rdLocal, info);
                    checkRootPath(rdSrv, info2);
            		// Root strings are compared ignoring case.
            		if(!info.fileType.equalsIgnoreCase(info2.fileType)){
            			live = false;
            		}
            		break;
            case DBTYPE:
            		checkConfig(rdLocal, info);
                    checkConfig(rdSrv, info2);
            		// Example: local DBVERSION 3 and server 4 give false, and run() then sends
            		// -400.
            		if(info.dbversion != info2.dbversion){
            			live = false;
            		}
            		break;
            // An unknown type always counts as different.
            default:
            	live =false;
            	break;	
            }
            
            try {
            	bisLocal.close();
                bisSrv.close(); 
            } catch (IOException e) {
                 e.printStackTrace();
            }
    	}
    	
        
        return live;
    }
    // end method 
    
    
    private TMSmartUpdater tmSmartUpdater = null;
    
    /**
     * Replaces the saved copy with the given bytes. Create and write errors are printed and not
     * rethrown, so callers cannot tell whether the write succeeded.
     */
    private void writeLocalXML(byte[] buffer)
    {
        File file = new File(mLocalXML);
        
        if( file.exists() ) file.delete();
        
        try {
            file.createNewFile();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        
        try {
            BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
            try {
                stream.write(buffer, 0, buffer.length);
                stream.close(); 
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
    }
    // end method
    
    public byte[] readLocalXML(){
    	// Reads the whole file in one read call into an array sized to the file length. It returns
    	// null when the file is missing or when that read returns fewer bytes than the length.
    	byte[] xmlBytes = null;
    	 File file = new File(mLocalXML);
    	if(file.exists() ){
    		 try {
				BufferedInputStream stream = new BufferedInputStream(new FileInputStream(file));
				xmlBytes = new byte[(int)file.length()];
				try {
					int len =stream.read(xmlBytes);				
					if( len !=file.length()) xmlBytes =null;
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
    		 } catch (FileNotFoundException e) {
				e.printStackTrace();
			}
    	}
    	return xmlBytes;
    }
    
    
    ////////////////////////////////////////
    // update method
    ////////////////////////////////////////
    @Override
    public void run()
    {
    	// A missing or short local copy leaves Localbuf null from here on.
    	byte[] Localbuf = readLocalXML();
        // get server file data
        telneRenHttpHandler telneren_handler = new telneRenHttpHandler();
        telneRenHttpHandler.SetShowLog(3);
        // A null result means nothing was fetched, and the run ends with -301 and -200.
        byte[] buffer = telneren_handler.GetByte(mServerXML);
        // process data
        if(buffer != null)
        {
        	TMSmartUpdater tmSmaUp = new TMSmartUpdater();
        	// different server root: ignore local xml
        	if(Localbuf !=null && !getChkVersion(Localbuf,buffer,FILETYPE)){
        		Localbuf=null;
        	}
        	// This instance is built from server data alone. Its count, sent as -501, decides
        	// whether anything is done.
        	if(tmSmaUp.MakeUpdateInfo(null, buffer, mRootPath))
        	{
        		/*** Make update info all file ***/
        		tmSmartUpdater = new TMSmartUpdater();
        		// A second instance built the same way is kept only to travel with the final -200
        		// event. It stays null when the fetch or the first build fails.
        		tmSmartUpdater.MakeUpdateInfo(null, buffer, mRootPath);
        		/*** END ***/
        		
	        	int count = tmSmaUp.GetUpdateCount();
	        	sendEvent(-501, count);
	        	if(count > 0)
	        	{
	                sendEvent(-100, count);
	                // delete update info
	                tmSmaUp.DeleteUpdateInfo();
	                
	                // download file and update data
	                TMSmartUpdater tmSmartUpdate = new TMSmartUpdater();
	                // This third instance is built against the local copy, and its count of files
	                // to fetch is sent as -502.
	                if(tmSmartUpdate.MakeUpdateInfo(Localbuf, buffer, mRootPath))
	                {
	                    int update_count = tmSmartUpdate.GetUpdateCount();
	                    sendEvent(-502, update_count);
	                    // write local xml
	                    writeLocalXML(buffer);
	                    if(update_count > 0)
	                    {
	                        // get environment
	                        String serverroot = tmSmartUpdate.GetEnvironment_ServerRoot();
	                        
	                        // temp file path
	                        String tempfile = mRootPath + "/" + "____tmp.bin";
	                        
	                        // loop for download file
	                        for(int i = 0; i < update_count; i++)
	                        {
	                            // get update file source and destination path
	                            String srcpath = tmSmartUpdate.GetSourcePath(i);
	                            // Backslashes become slashes so getName returns the last segment.
	                            // Example: "a\\b\\c.bin" gives "c.bin".
	                            File file 	 = new File(srcpath.replace("\\", "/"));
	                            
	                            // Example: root "/sdcard/map", destination "data/" and name
	                            // "c.bin" build "/sdcard/map/data//c.bin", which collapses to
	                            // "/sdcard/map/data/c.bin".
	                            String dstpath = (mRootPath + "/" + tmSmartUpdate.GetDestinationPath(i) + "/" + file.getName()).replace("//", "/");
	                            // A destination that resolves outside the root, for example
	                            // through "..", is reported as -303 and skipped.
	                            if(!isInsideRoot(dstpath))
	                            {
	                            	sendEvent(-303, 0);
	                            	continue;
	                            }
	                            sendEvent(-504, file.getName());
	                            
	                            // initialize downloader and state
	                            TMHttpDownloader downloader = new TMHttpDownloader(this, tempfile);
	                            downloader.SetReadTimeout(24000000);
								downloader.SetUseCaches(false);
	                            telneRenHttpHandler.SetShowLog(3);
	                            
	                            // get server object file
	                            String objectpath = serverroot + tmSmartUpdate.GetObjectPath(i);
	                            
	                            // The expected size goes out before the transfer starts.
	                            sendEvent(-500, tmSmartUpdate.GetBinSize(i));
	                            // perform download and wait
	                            try{
	                            	downloader.GetByte(objectpath);
	                            }catch(Exception e){
	                            	// A download that throws ends the whole loop, not just this
	                            	// file.
	                            	sendEvent(-303, 0);
	                            	break;
	                            }
	                            
	                            // check run
	                            if(mRun == false) break;
	                            
	                            // check total
	                            if( downloader.getTotalReceiveSize() == tmSmartUpdate.GetBinSize(i))
	                            {
	                            	// A file is decompressed only when both size and CRC match. A
	                            	// size mismatch sends -303, a CRC mismatch sends -302, and
	                            	// each success sends -503.
	                            	if(downloader.getCRC() == tmSmartUpdate.GetCRC(i))
	                            	{
	                            		tmSmartUpdate.DecompressFile(tempfile, dstpath);
	                            		sendEvent(-503, 1);
	                            	}
	                            	else{
	                            		sendEvent(-302, 0);
	                            	}
	                            }
	                            else{
	                            	sendEvent(-303, 0);
	                            }
	                        }
	                        
	                        // delete temp file
	                        File file = new File(tempfile);
	                        // This also runs after the loop exits through cancel or a failed
	                        // download.
	                        file.delete();
	                    }
	                    // With Localbuf null the check returns true, so -400 is sent only when
	                    // both copies exist and their DBVERSION values differ.
	                    if(!getChkVersion(Localbuf, buffer, DBTYPE)){
	                    	sendEvent(-400, 0);
	                    }
	                }
	        	}
        	}
        }
        else
        {
        	sendEvent(-301, 0);
        }
          
        // notify finish
        sendEvent(-200, tmSmartUpdater);
    }
    // end update
      
    public void cancel()
    {
        // The loop stops after the current transfer returns. The chunk writes stop as soon as
        // sendEvent returns false.
        mRun = false;
    }
    // end method
    
    private boolean isInsideRoot(String path)
    {
        try {
            // Canonical paths resolve "." and ".." segments, and an empty root is treated as "/".
            String base = new File(mRootPath.length() == 0 ? "/" : mRootPath).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The trailing separator keeps "/data/map2/x" from passing as inside the root
            // "/data/map".
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside the root.
            return false;
        }
    }
    
    
    ////////////////////////////////////////
    // send event to handler, returns run status
    ////////////////////////////////////////
    public boolean sendEvent(int eventid, Object obj)
    {
      // With no handler nothing is posted, but the run flag is still returned.
      if(mEventHandler != null)
      {
          // send event info
      	Message msg;
         // The event id becomes what and the payload becomes obj. arg1 is 0 for a Long payload and
         // 1 otherwise; int sizes arrive boxed as Integer and so get 1.
         if(obj instanceof Long){
          	msg = mEventHandler.obtainMessage(eventid, 0, 0, obj);
         }else
          	msg = mEventHandler.obtainMessage(eventid, 1, 0, obj);
          
          msg.sendToTarget();
          
          // sleep for free event list
          try { Thread.sleep(1,0); } catch (InterruptedException e) { e.printStackTrace(); }
      }
      
      return mRun;
    }
    // end method
    
    ////////////////////////////////////////
    // set event handle
    ////////////////////////////////////////
    public void setEventHandle(Handler handler)
    {
        // Events sent before a handler is set are dropped, so set it before start() to see every
        // event.
        mEventHandler = handler;
    }
    // end method
    
}
// end class
