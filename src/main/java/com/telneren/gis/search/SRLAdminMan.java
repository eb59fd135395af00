package com.telneren.gis.search;

public class SRLAdminMan extends SRLBaseMan {
	/**
	 * Single space used as the default separator between the joined administration name parts.
	 */
	private static final String DELIMETER	= " ";
	/**
	 * Set only by LoadDB; stays false until a load succeeds and goes back to false when a later
	 * load fails.
	 */
	private boolean mIsDBLoaded = false;

	public SRLAdminMan(){};
	
	public SRLAdminMan(int handle){
		super(handle);
	}
	
	
	/**
	 * Passing false for bAutoDeleteManager means Destroy() only clears the handle and leaves the
	 * native manager alive.
	 */
	public SRLAdminMan(int handle, boolean bAutoDeleteManager){
		super(handle);
		SetHandle(handle, bAutoDeleteManager);
	}
	
	/**create administration manager*/
	protected int CreateObject(){
		return SmartSearch.AdminManCreate();
	}
	
	/** destroy administration manager*/
	protected void DestroyObject(int handle){
		SmartSearch.AdminManDestroy(handle);
	}
	
	/** get administration code by position*/
	public synchronized String GetAdminCode(int iLevel, int iIndex){
		return SmartSearch.AdminManGetAdminCode(GetHandle(), iLevel, iIndex);	
	}
	
	/** get administration name by code*/
	public String GetAdminNameByCode(int iLanguage, String sAdminCode){
		return GetAdminNameByCode(iLanguage, sAdminCode, DELIMETER);
	}
	
	/**
	 * A null result becomes an empty string, so an unknown code gives "" rather than null.
	 */
	public synchronized String GetAdminNameByCode(int iLanguage, String sAdminCode, String sDelimiter){
		String sRet = SmartSearch.AdminManGetAdminNameByCode(GetHandle(), iLanguage, sAdminCode, sDelimiter);
		if(sRet == null) return "";
		return sRet;
	}
	
	/** get administration name by code*/
	public String GetAdminNameByCode(String sAdminCode){
		// Language -1 is passed through unchanged, so the native side picks the language.
		return GetAdminNameByCode(-1, sAdminCode, DELIMETER);
	}
	
	/** get administration name by code*/
	public String GetAdminNameByCode(String sAdminCode, String sDelimiter){
		return GetAdminNameByCode(-1, sAdminCode, sDelimiter);
	}
	
	/** get administration name by position*/
	public String GetAdminNameByPos(int iLevel, int iIndex){
		return GetAdminNameByPos(-1, iLevel, iIndex, DELIMETER);
	}
	
	/** get administration name by position*/
	public String GetAdminNameByPos(int iLanguage, int iLevel, int iIndex){
		return GetAdminNameByPos(iLanguage, iLevel, iIndex, DELIMETER);
	}
	
	/** get administration name by position*/
	public synchronized String GetAdminNameByPos(int iLanguage, int iLevel, int iIndex, String sDelimiter){		
		String sRet = SmartSearch.AdminManGetAdminNameByPos(GetHandle(), iLanguage, iLevel, iIndex, sDelimiter);
		if(sRet == null) return "";
		return sRet;
	}
	
	/** get administration name by position*/
	public String GetAdminNameByPos(int iLevel, int iIndex, String sDelimiter){
		return GetAdminNameByPos(-1, iLevel, iIndex, sDelimiter);
	}
	
	protected boolean IsDBLoaded(){ return mIsDBLoaded; }
	
	/**
	 * The result is stored before it is returned, so IsDBLoaded() always reports the outcome of
	 * the latest load.
	 */
	protected synchronized boolean LoadDB(String sDirectory){
		mIsDBLoaded = SmartSearch.AdminManLoadDB(GetHandle(), sDirectory);
		return mIsDBLoaded;
	}
	
	/** search administration by keyword*/
	public SRLAdminInfo Search(){
		// An empty keyword with perfect match on; the native side decides what an empty keyword
		// matches.
		return Search("", true);
	}
	
	/** search administration by keyword*/
	public SRLAdminInfo Search(String sKeyword){
		return Search(sKeyword, false);
	}
	
	/** search administration by keyword*/
	public SRLAdminInfo Search(String sKeyword, boolean bPerfectMatch){
		int hInfo = SmartSearch.AdminManSearch(GetHandle(), sKeyword, bPerfectMatch);
		return new SRLAdminInfo(hInfo);
	}
}
