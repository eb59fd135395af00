/*
 * Finds, at startup, the storage root that holds the AISGUIDE map database and a writable Android
 * folder for user data, and keeps both in static fields. The nested static classes then build
 * every data file path by joining one of those roots with fixed folders and names. initPath must
 * run before any helper that prefixes ROOTPATH or ROOTPATH_USERDATA, since Java joins a null field
 * as the text "null". Some helpers also pick names from the current language, the route cost type
 * or the Korean flag, and read these on each call.
 */
package com.telneren.gis.apollo;

import android.os.Environment;

import com.telneren.gis.apollo.activity.Splash;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.route.RPMan;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ApolloString {
	/**
	 * Storage root containing the AISGUIDE folder. It is null until initPath finds a root, and a
	 * failed search leaves it as it was.
	 */
	private static String ROOTPATH = null;
	
	/**
	 * Written only through USERDATA.setRootPath. initUserPath sets it to a path ending in
	 * "/Android", and USERDATA.getAbsoutePath appends the user data folder to it.
	 */
	private static String ROOTPATH_USERDATA = null;
	
	/**
	 * Public and reachable through the getter and setter too; the setter swaps the list reference
	 * rather than filling this list.
	 */
	public static ArrayList<HashMap<String, String>> ArrList_JCV = new ArrayList<HashMap<String,String>>();

	/**
	 * Switches the TALMAPDB map and theme paths and the TALMAPRP folder between Korean and
	 * Thailand. SRDB and the other helpers ignore it.
	 */
	private static boolean mIsKoreanLoc = false;
	
	/**
	 * @return true when the map and search data files exist under the given storage root
	 */
	private static boolean checkRootPath(final String PATH) {
		// All four files must exist. A null PATH is joined as the text "null", so this builds
		// strings instead of throwing.
		return ApolloUtil.isFileExists(PATH+"/AISGUIDE/db/Thailand/MapData/Thailand.TMF1") 
			&& ApolloUtil.isFileExists(PATH+"/AISGUIDE/db/Thailand/SRData/ADMIN_TH_T.TMA")
			&& ApolloUtil.isFileExists(PATH+"/AISGUIDE/db/Thailand/SRData/SRXD_POIIX_NAME.SPDTH") 
			&& ApolloUtil.isFileExists(PATH+"/AISGUIDE/db/Thailand/SRData/SRXD_POIIX_ROADSOI.SPDTH");
	}
	/**
	 * A writable "Android" directory counts as the user data root only if its volume, the path
	 * given here, also holds DCIM or Pictures.
	 */
	private static boolean checkUserPath(final String PATH) {
		return ApolloUtil.isDirExists(PATH+"/DCIM") 
			|| ApolloUtil.isDirExists(PATH+"/Pictures");
	}
	
    /**
     * @return the ArrList_JCV
     */
    public static ArrayList<HashMap<String, String>> getArrList_JCV() {
        return ArrList_JCV;
    }
    /**
     * @return the rootPath
     */
    public static String getRootPath() {
        return ROOTPATH;
    }
    /**
     * @return the rootPath for user data
     */
    public static String getRootPathUserData() {
        return ROOTPATH_USERDATA;
    }	
    
    /**
     * to initial the root path
     */
    public static boolean initPath() {
    	// The user data root is resolved first and on its own, so it may be set even when this
    	// method returns false.
    	HashMap<String, String> hs = Splash.getStorageDirectories();
    	initUserPath();
    	
    	// Probe order: internal, external, the SECONDARY_STORAGE variable, primary external
    	// storage, /sdcard, /mnt/sdcard, /storage/sdcard1, each subfolder of external storage,
    	// then each subfolder of the system root. The first root passing checkRootPath wins.
    	if(checkRootPath(hs.get("in"))) {
			ROOTPATH = hs.get("in");
			ApolloUtil.infoLog("ApolloString","ROOTPATH(Lv1): "+ROOTPATH);
			return true;
		} else if(checkRootPath(hs.get("ex"))) {
			ROOTPATH = hs.get("ex");
			ApolloUtil.infoLog("ApolloString","ROOTPATH(Lv1): "+ROOTPATH);
			return true;
		} else {
			
			// getenv returns null when the variable is unset, and that null goes straight into
			// checkRootPath.
			String secondStorage = System.getenv("SECONDARY_STORAGE");
			if(checkRootPath(secondStorage)) {
				ROOTPATH = secondStorage;
				ApolloUtil.infoLog("ApolloString","ROOTPATH(Lv1): "+ROOTPATH);
				return true;
			}
			
			String sDStorageDir = null;
			sDStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
			if(checkRootPath(sDStorageDir)) {
				ROOTPATH = sDStorageDir;
				ApolloUtil.infoLog("ApolloString","ROOTPATH(Lv1): "+ROOTPATH);
				return true;
			}
			
			if(checkRootPath("/sdcard")) {
				ROOTPATH = "/sdcard";
				ApolloUtil.infoLog("ApolloString","ROOTPATH(Lv2): "+ROOTPATH);
				return true;
			} else if(checkRootPath("/mnt/sdcard")) {
				ROOTPATH = "/mnt/sdcard";
				ApolloUtil.infoLog("ApolloString","ROOTPATH(Lv3): "+ROOTPATH);
				return true;
			}else if(checkRootPath("/storage/sdcard1")) {
				ROOTPATH = "/storage/sdcard1";
				ApolloUtil.infoLog("ApolloString","ROOTPATH(Lv6): "+ROOTPATH);
				return true;
			} else {
				// listFiles returns null for a non-directory or on an I/O error, hence the guard
				// before looping.
				File[] fileList = Environment.getExternalStorageDirectory().listFiles();
				if(fileList != null) {
					for(File f : fileList) {
						if(f.isDirectory()) {
							String s = f.getAbsolutePath();
							if(checkRootPath(s)) {
								ROOTPATH = s;
								ApolloUtil.infoLog("ApolloString","ROOTPATH(Lv4): "+ROOTPATH);
								return true;
							}
						}
					}
				}
				
				// Last probe: direct subfolders of the system root directory.
				fileList = Environment.getRootDirectory().listFiles();
				if(fileList != null) {
					for(File f : fileList) {
						if(f.isDirectory()) {
							String s = f.getAbsolutePath();
							if(checkRootPath(s)) {
								ROOTPATH = s;
								ApolloUtil.infoLog("ApolloString","ROOTPATH(Lv5): "+ROOTPATH);
								return true;
							}
						}
					}
				} else {
					// Both failure exits log the same message and return false, leaving ROOTPATH
					// unchanged.
					ApolloUtil.errorLog("ApolloString", "ROOTPATH Error; can't find ExternalStorageDirectory");
					return false;
				}
				ApolloUtil.errorLog("ApolloString", "ROOTPATH Error; can't find ExternalStorageDirectory");
				return false;
			}
		}		
    } 
    
    
    
    
    public static void initUserPath() {
    	HashMap<String, String> hs = Splash.getStorageDirectories();
    	// Prefers the "in" volume and falls back to primary external storage when Splash reports
    	// none.
    	String path = hs.get("in");
    	if(path == null)  {
    		path = Environment.getExternalStorageDirectory().getAbsolutePath();
    	}
    	// A candidate is accepted only when "<volume>/Android" is writable.
    	String userRootPath = String.format("%s/Android", path);
    	if(!ApolloUtil.isFileCanWrite(userRootPath)) {
    		// Strips the last five characters, i.e. "/DCIM", to reach the volume. Example:
    		// "/storage/emulated/0/DCIM" becomes "/storage/emulated/0/Android". This assumes the
    		// DCIM path ends that way.
    		userRootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    		userRootPath = String.format(
    				"%s/Android", 
    				userRootPath.substring(0, userRootPath.length() - 5));
    		if(!ApolloUtil.isFileCanWrite(userRootPath)) {
    			userRootPath = "/mnt/sdcard/Android";
    			if(!ApolloUtil.isFileCanWrite(userRootPath)) {
    				// Last resort scan of /storage. Every match calls setRootPath, so the last
    				// match in listing order wins. If none match, the root stays unset.
    				File file = new File("/storage");
    				if(file.isDirectory() == false) return;
    				File[] list = file.listFiles();
    				if(list == null) return;
    				for(File sub : list) {
    					if(sub.isDirectory() ) {
    						File[] fs = sub.listFiles();
    						if(fs == null)  continue;
    						// A folder with at most two entries is treated as a container whose
    						// child folders are candidate volumes. Larger folders are tried as
    						// volumes themselves.
    						if(fs.length <= 2) {
    							for(File f : fs) {
    		    					if(f.isDirectory()) {
    		    						userRootPath = String.format(
    		    								"%s/Android",  f.getAbsolutePath());
    		    						if(ApolloUtil.isFileCanWrite(userRootPath)) {
    		    							// The writable Android folder is only accepted when
    		    							// its volume also has DCIM or Pictures.
    		    							if(checkUserPath(f.getAbsolutePath())) USERDATA.setRootPath(userRootPath);
    		    						}
    		    					}
    							}
    						}else {
    							userRootPath = String.format(
    		    						"%s/Android",  sub.getAbsolutePath());
    		    				if(ApolloUtil.isFileCanWrite(userRootPath)) {
    		    					if(checkUserPath(sub.getAbsolutePath())) USERDATA.setRootPath(userRootPath);
    		    				}
    						}
    					}
    				}
    				// Returning here skips the final assignment, so the unwritable
    				// /mnt/sdcard/Android is never stored.
    				return;
    			}
    		}
    	}
    	// Reached only when one of the first three candidates was writable.
    	USERDATA.setRootPath(userRootPath);
    }

    
    /**
     * @param arrList_JCV the ArrList_JCV to set
     */
    public static void setArrList_JCV(ArrayList<HashMap<String, String>> arrList_JCV) {
        ArrList_JCV = arrList_JCV;
    }
	/**
	 * Binary resources under the database folder of ROOTPATH.
	 */
	public static class ARCHIVE {
		public static String getRootPath() { 
			return ApolloString.ROOTPATH + "/AISGUIDE/db";}		
		public static String getCDGFilePath() {
			return ARCHIVE.getRootPath()
				+"/image/cdglink.bin"; }		
		public static String getMapFilePath() {
			return ARCHIVE.getRootPath()
				+"/image/MapImage.bin"; }		
		public static String getMapJCVFilePath() {
			return ARCHIVE.getRootPath()
				+"/image/JCV_IMG.bin";}		
		public static String getVOICEFilePath() {
			return ARCHIVE.getRootPath()
				+"/Voice/Voice.bin"; }		
	}
	public static class ASSETS {
		/**
		 * Relative to the application assets, not to ROOTPATH.
		 */
		public static String getMapImagePath() {
			return "img/MapImage.bin"; }
	}
	public static class ABOUT {
		public static String getLicenseAgreementPath() {
			// Android asset URL prefix; callers append the document name.
			return "file:///android_asset/document/"; }
	}
	public static class GUIDE {
		public static String getRootPath() { 
			return ApolloString.ROOTPATH + "/AISGUIDE"; }				
		public static String getXMLConfigPathFile() {
			String qgFile = GUIDE.getRootPath() + "/";
			String fileName ="";
			// Language code 0 selects the Thai quick guide, and any other value the English one.
			if(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language == 0)
				fileName = ApolloXMLConfig.TOOLS.QUICK_GUIDE_TH;
			else
				fileName = ApolloXMLConfig.TOOLS.QUICK_GUIDE_EN;
			
			// Used when the configuration leaves the chosen name empty.
			if(fileName.equals("")) fileName="QUICKGUIDE.pdf";
			
			return qgFile+fileName; 
		}		
	}
	public static class CVS{
		/**
		 * Tab character used as the field separator.
		 */
		public static final String SEPARATOR = "\t";
	}
	
	public static class DUDEPOINT {
		public static String getRootPath() { 
			return ApolloString.ROOTPATH + "/AISGUIDE/db/DudePoint";}		
	}
	
	public static class GPS {
		public static String getGPSLogPathToWrite() { 
			// Logs go under the user data root, while oldgetGPSLogPathToWrite resolves the same
			// folder under ROOTPATH.
			return USERDATA.getAbsoutePath()+ "/log/";}
		public static String oldgetGPSLogPathToWrite() { 
			return ApolloString.ROOTPATH+ "/AISGUIDE/log/";}
	}
	
	public static class IMAGE {
		public static String getRootPath() { 
			return ApolloString.ROOTPATH + "/AISGUIDE/db/Image";}		
		public static String getImageCdgLinkPath() { 
			return IMAGE.getRootPath()+"/CDGLink/";}		
	}	
	
	public static class LICENSE {
		public static String getRootPath() { 
			return USERDATA.getAbsoutePath();}		
		public static String getLicenseFilePath() { 
			// The license files live under the user data root. The oldget variants below resolve
			// the same names under ROOTPATH.
			return USERDATA.getAbsoutePath()+ "/EXPRESSWAY_APOLLO_THAI.TMRPC";}
		public static String getLicenseFileName() { 
			// Carries its own leading slash, so getLicenseKeyPath joins it to the root without
			// adding one.
			return "/LICENSE.TXT";}
		public static String getLicenseKeyPath() { 
			return USERDATA.getAbsoutePath() + LICENSE.getLicenseFileName();}
		public static String getDebugLogPath() { 
			return USERDATA.getAbsoutePath() +  "/DEBUGLOG.TXT";}
		public static String oldgetRootPath() { 
			return ApolloString.ROOTPATH + "/AISGUIDE/db/Thailand/RPData";}		
		public static String oldgetLicenseFilePath() { 
			return LICENSE.oldgetRootPath() + "/EXPRESSWAY_APOLLO_THAI.TMRPC";}
		public static String oldgetLicenseKeyPath() { 
			return ApolloString.ROOTPATH + "/AISGUIDE/LICENSE.TXT";}
		public static String oldgetDebugLogPath() { 
			return ApolloString.ROOTPATH +  "/AISGUIDE/DEBUGLOG.TXT";}

	}
	
	public static class LOC{
		public static String getLocPathName_Kr() { 
			return ApolloString.ROOTPATH +  "/AISGUIDE/KRLOC.TMCFG";
		}
	}
	
	
	public static class TALMAPDB {
		public static String getRootPath() { 
			return ApolloString.ROOTPATH +  "/AISGUIDE/db";}				
		public static String getMapDataPath() { 
			// The Korean flag picks both the country folder and the file name, e.g.
			// ".../db/Korean/MapData/TalMap_MNS_Web.TMF1".
			String ctyName = ApolloString.isKoreanLoc() ? "Korean" : "Thailand" ;
			String dbNameFull = ApolloString.isKoreanLoc() ? "TalMap_MNS_Web.TMF1" : "Thailand.TMF1" ;
			return TALMAPDB.getRootPath() +  "/"+ctyName+"/MapData/"+dbNameFull;
		} 
		/**
		 * Theme names from the XML configuration replace the defaults when not empty. With the
		 * Korean flag set, the MNS theme is used whatever isNightMode is.
		 */
		public static String getMapThemePath(boolean isNightMode) {
			String themeName = "";
			if(isNightMode) {
				if(ApolloXMLConfig.DB.THEME_NIGHT.equals(""))
					themeName = "/Thailand/MapData/Thailand_Night.TMT";
				else themeName = "/Thailand/MapData/"+ApolloXMLConfig.DB.THEME_NIGHT;
			}
			else {
				if(ApolloXMLConfig.DB.THEME.equals(""))
					themeName = "/Thailand/MapData/Thailand.TMT";
				else themeName = "/Thailand/MapData/"+ApolloXMLConfig.DB.THEME;
			}
			if(ApolloString.isKoreanLoc()) themeName = "/Korean/MapData/MNS.TMT";
			return TALMAPDB.getRootPath()+themeName;
		}	
		public static String getFontPath() { 
			return TALMAPDB.getRootPath() +  "/Font";} 
		public static String getSampleGPSPath() {
			return USERDATA.getAbsoutePath() + "/log";
		}
		public static String getN_ValueFile() { 
			// This and the following helpers return bare names or folders relative to a storage
			// root; callers must add the root themselves.
			return "n_value.db";
		} 
		public static String getN_ValuePath() { 
			return "/AISGUIDE/db/Thailand/MapData";
		}
		public static String getLaneInfoFile() { 
			return "LANEINFO.db";
		}
		
		public static String getLaneInfoPath() { 
			return "/AISGUIDE/db/Thailand/MapData";
		}
		public static String getN_JCVFile() { 
			return "tb7.db";
		}
		
	}
	
	public static class TALMAPRP {
		public static String getRootPath() { 
			String adminDir = isKoreanLoc() ? "/Korean/RPData" : "/Thailand/RPData" ;
			return ApolloString.ROOTPATH + "/AISGUIDE/db"+adminDir;
		}				
		public static String getCostFilePath() {
			// The cost type is read on each call. Any type other than FASTEST or SHORTEST resolves
			// to the Recommend file.
			if(RPMan.getInstance().getCostType() == RPMan.E_COST_TYPE.FASTEST)
				return TALMAPRP.getRootPath() + "/Fastest_Apollo_Thai.TMRPC";
			else if(RPMan.getInstance().getCostType() == RPMan.E_COST_TYPE.SHORTEST)
				return TALMAPRP.getRootPath() + "/Shortest_Apollo_Thai.TMRPC";
			else if(RPMan.getInstance().getCostType() == RPMan.E_COST_TYPE.RECOMMEND)
				return TALMAPRP.getRootPath() + "/Recommend_Apollo_Thai.TMRPC";
			else
				return TALMAPRP.getRootPath() + "/Recommend_Apollo_Thai.TMRPC";
		}				
		public static String getRegionDBPath() {
			// Korean gives Region.TMRPF; otherwise Thai language gives Thailand_T.TMRPF and any
			// other gives Thailand_E.TMRPF.
			String dbName = isKoreanLoc() ? "Region" :
				TalMap.GetCtrlMan().GetTCMan().isThaiLang() ? "Thailand_T" 
					: "Thailand_E" ;
			dbName += ".TMRPF";
			return TALMAPRP.getRootPath() + "/"+dbName; }				
		public static String getTurnInfoFilePath() {
			  return TALMAPRP.getRootPath() + "/TurnTable.bin"; }
		
			
	}
	
	public static class SRDB {
		public static String getRootPath() { 
			// Always the Thailand folder; the Korean flag is not consulted.
			return ApolloString.ROOTPATH + "/AISGUIDE/db/Thailand/SRData";}				
		public static String getTMA() {
			// Picks the administrative file by current UI language; getTMATH and getTMAEN fix the
			// choice instead.
			String dbName = TalMap.GetCtrlMan().GetTCMan().isThaiLang() ? "Admin_TH_T" 
					: "Admin_TH_E" ;
			dbName += ".TMA";
			return SRDB.getRootPath() + "/"+dbName; }				
		public static String getTMATH() {
			return SRDB.getRootPath() + "/Admin_TH_T.TMA"; }				
		public static String getTMAEN() {
			return SRDB.getRootPath() + "/Admin_TH_E.TMA"; }
		public static String getPOIInfo() {
			return SRDB.getRootPath() + "/SRPD_POIINFO.SPDTH"; }
		public static String getPOIIndex_NAME() {
			return SRDB.getRootPath() + "/SRXD_POIIX_NAME.SPDTH"; }
		public static String getRoadSoiInfo() {
			return SRDB.getRootPath() + "/SRPD_ROADSOIINFO.SPDTH"; }
		public static String getPOIIndex_ROADSOI() {
			return SRDB.getRootPath() + "/SRXD_POIIX_ROADSOI.SPDTH"; }
		public static String getPOIIndex_TELN() {
			return SRDB.getRootPath() + "/SRXD_POIIX_TELN.SPDTH"; }
		public static String getPOIIndex_LOCA() {
			return SRDB.getRootPath() + "/SRXD_POIIX_LOCA.SPDTH";  }
		public static String getPOIIndex_CDGN() {
			return SRDB.getRootPath() + "/SRXD_POIIX_CDGN.SPDTH";  }
		public static String getPOIIndex_NRBY() {
			return SRDB.getRootPath() + "/SRXD_POIIX_NRBY.SPDTH";  }		
		public static String getCategoryIndex() {
			String dbName = TalMap.GetCtrlMan().GetTCMan().isThaiLang() ? "CATEGORYIX_T" 
					: "CATEGORYIX_E" ;
			// Example: with Thai language this gives "SRXD_CATEGORYIX_T.SPDTH".
			dbName = "SRXD_"+dbName+".SPDTH";
			return SRDB.getRootPath() + "/"+dbName; 
		}
		public static String getCategoryIndexTH() {
			return SRDB.getRootPath() + "/SRXD_CATEGORYIX_T.SPDTH";  }		
		public static String getCategoryIndexEN() {
			return SRDB.getRootPath() + "/SRXD_CATEGORYIX_E.SPDTH";
		}
		public static String getCDGInfo() {
			return SRDB.getRootPath() + "/SRPD_CDGINFO.SPDTH"; 
		}
	}
	
	public static class USERDATA {
		public static String getPath() {
			// Relative part joined after ROOTPATH_USERDATA. Example: "/storage/emulated/0/Android"
			// gives "/storage/emulated/0/Android/data/com.aisguide/userdata".
			return "/data/com.aisguide/userdata";
		}
		
		public static String oldgetPath() {
			return "/AISGUIDE/db/userdata";
		}
		
		public static void setRootPath(String path) {
			ROOTPATH_USERDATA = path;
		}
		
		public static String getAbsoutePath() {
			return ApolloString.ROOTPATH_USERDATA + USERDATA.getPath();
		}
		
		public static String oldgetAbsoutePath() {
			return ApolloString.ROOTPATH + USERDATA.oldgetPath();
		}
		
		public static String getLocationDBPathName() {
			// Like getMyRouteDBPathName, this returns a path without any storage root prefix.
			return USERDATA.getPath() +  "/SendLocation";
		}
		public static String getLocationDBFileName() {
			return "tel_num.db";
		}

		public static String getLocationEULAFileName() {
			return "aisguide_eula.pdf";
		}
		
		public static String getMyRouteDBPathName() {
			return USERDATA.getPath() +  "/Route";
		}
		public static String getMyRouteDBFileName() {
			return "myroute.db";
		}
	}
	
	public static class SMARTUPDATE {
		/**
		 * All SMARTUPDATE paths are relative to a storage root and include no root themselves.
		 */
		public static String getRootPath() { 
			return "/AISGUIDE";}	
		public static String getRootMapData() { 
			return "/AISGUIDE/DB/Thailand/MapData";}	
		public static String getRootRPData() { 
			return "/AISGUIDE/DB/Thailand/RPData";}	
		public static String getRootSRData() { 
			return "/AISGUIDE/DB/Thailand/SRData";}	
		public static String getRootFont() { 
			return "/AISGUIDE/DB/Font/Thai";}	
		public static String getRootImage() { 
			return "/AISGUIDE/DB/Image";}	
		public static String getRootVoice() { 
			return "/AISGUIDE/DB/Voice";}	
		public static String getRootLog() { 
			return "/AISGUIDE/LOG";}	
		public static String getRootNMEALog() { 
			return "/AISGUIDE/NMEALog";}	
		public static String getMapCachePath() { 
			return "/AISGUIDE/Cache";}	
		public static String getLocalXMLFile() {
			return "/AISGUIDE/AISMAP.xml";}
	
	}	
	
	public static class VOICE {		
		public static String getPath() { 
			return "/AISGUIDE/db/Voice";}
		public static String getRootPath() {
			// Audio language 0 gives ".../Voice/thai/T", and any other value ".../Voice/eng/E".
			// The result has no trailing slash, so callers append the rest of the file name
			// directly.
			return TalMap.GetCtrlMan().GetTCMan().GetLanguage().audio_language == 0 ? 
					ApolloString.ROOTPATH + VOICE.getPath() + "/thai/T" : ApolloString.ROOTPATH + VOICE.getPath() + "/eng/E";
		}
	}
	public static class XML {
		public static String getRootPath() {
			return ApolloString.ROOTPATH + "/AISGUIDE";
		}
		public static String getXMLConfigPathFile() {
			return getRootPath() + "/Config.XML";
		}
	}
	
	
	/**
	 * Path helpers read this on every call, so a change affects only paths built afterwards.
	 */
	public static boolean isKoreanLoc() {
		return mIsKoreanLoc;
	}


	public static void setKoreanLoc(boolean isKoreanLoc) {
		ApolloString.mIsKoreanLoc = isKoreanLoc;
	}
	
}
