package com.telneren.gis.apollo.activity.search;

import com.telneren.gis.apollo.SRPAdminMan;
import com.telneren.gis.search.SRLAdminInfo;

/**
 * A lazily created, unsynchronised singleton that holds the province and district currently chosen
 * for search.
 */
public class CurrentAdminState {
	private static CurrentAdminState mInstance = null;
	
	private String mProvinceName;		// 現在の代表行政区
	private String mDistrictName;		// 現在の行政区
	private String mAdminCode;			// 実際選択された行政区コード
	private String mAdminCodePro;		// 実際選択された代表行政区コード
	private boolean mChangeLang;		// 言語変更フラッグ
	
	/***************************************************************
     * コンストラクタ
     ***************************************************************/
	private CurrentAdminState() {
		mProvinceName = "";	
		mDistrictName = "";
		mAdminCode = "";
		mAdminCodePro = "";
		mChangeLang = false;
	}
	
	/***************************************************************
     * Singletonインスタンスの取得
     * @return	CurrentAdminState	現在行政区管理クラスのsingletonの参照
     ***************************************************************/
	public static CurrentAdminState getInstance() {
		if(mInstance == null)
			mInstance = new CurrentAdminState();
		return mInstance;
	}
	
	/***************************************************************
     * 代表行政区変更表示
     * @return	代表行政区変更表示
     **************************************************************/
	public String changeLanguage(String Code, int LanFlag) {
		String chdname = "";
		SRPAdminMan adminman = SRPAdminMan.getInstance();
		SRLAdminInfo admininfo = null;
		SRLAdminInfo admininfo_Step2 = null;
		
		if(LanFlag == 1)
		{
		    // Search All Administrative divisions	    
		    admininfo = adminman.Search();
		}
		else
		{
			// Search the measures of Selected administrative divisions 	 
			admininfo_Step2 = adminman.Search(mAdminCodePro,true);
			admininfo = admininfo_Step2;
		
		}
		
		if(admininfo == null || admininfo.IsValid() == false)
		{			
			return chdname;
		}

		int itemCount = admininfo.GetItemCount();
		for(int i=0; i<itemCount; i++)
		{
			admininfo.SetItemIndex(i);
			String	strAdminName	=	admininfo.GetItemName();
			String	strAdminCode	=	admininfo.GetItemCode();
			if(strAdminCode.equalsIgnoreCase(Code))
			{
				return strAdminName;
			}								
		}
		 
		return chdname;
	}
	
	/********************************************************************************
	 * データの初期化(Clear)
	 ********************************************************************************/
	public void clear()
	{
		mDistrictName = "";
		mProvinceName = "";
		mAdminCode = "";	
		mAdminCodePro = "";	
		mChangeLang = false;
	}
	
	/********************************************************************************
	 * 言語処理ﾌﾗｯｸﾞｾｯﾄ(言語ﾌﾗｯｸﾞ)
	 ********************************************************************************/
	public void setChangeLang(boolean flag)
	{
		mChangeLang = flag;
	}
	
	/********************************************************************************
	 * 言語処理ﾌﾗｯｸﾞｹﾞｯﾄ(言語ﾌﾗｯｸﾞ)
	 ********************************************************************************/
	public boolean getChangeLang()
	{
		return mChangeLang;
	}
	
	/********************************************************************************
	 * 省の選択事項ｾｯﾄ(省　コード, 省　名)
	 ********************************************************************************/
	public void setProvince(String code, String name)
	{
		// A new province wipes any earlier district, so the district never belongs to a different
		// province.
		clear();
		mAdminCode = code;				// 選択された代表行政区
		mAdminCodePro = code;	        // 正確な代表行政区	
		mProvinceName = name;
	}
	
	/********************************************************************************
	 * 都の選択事項ｾｯﾄ(Cityコード, City名)
	 ********************************************************************************/
	public void setDistrict(String code, String name)
	{
		// After this, mAdminCode is the district while mAdminCodePro still holds the province
		// code.
		mAdminCode = code;
		mDistrictName = name;
	}
	
	/********************************************************************************
	 * Cityが選択された場合に(Full表記名採取)
	 * @return	String	: フルネーム
	 ********************************************************************************/
	public	String	getFullName(){
		return	getFullName(">");
	}
	
	/********************************************************************************
	 * Cityが選択された場合に(Full表記名採取)
	 * @return	String	: フルネーム
	 ********************************************************************************/
	public	String	getFullName(String separate)	{
		// Example: province "A" and district "B" with the default separator give "A > B". The
		// result is empty when no province is set.
		String	strFull	=	"";
		if	(	mProvinceName.length()	>	0	)	{

			// With the language flag set, names are looked up again by code instead of using the
			// stored names.
			if(getChangeLang() == true){
				strFull = changeLanguage(mAdminCodePro,1);
			}
			else{
				strFull	=	mProvinceName;	
			}
			
			if	(	mDistrictName.length()	>	0	)	{
				strFull	+=	" ";
				strFull	+=	separate ;
				strFull	+=	" ";
				if(getChangeLang() == true){
					strFull	+=	changeLanguage(mAdminCode,2);
				}
				else{
					strFull	+=	mDistrictName;
				}
			}
		}
		return strFull;
	}

	/********************************************************************************
	 * 行政コードの選択有効性情報の採取(行政コード有効確認)
	 * @return	boolean	: 行政コードの有効性
	 ********************************************************************************/
	public boolean isValid() {
		// Valid once a province or district code is set; clear() makes it invalid again.
		return mAdminCode.length() > 0;
	}
	
	/********************************************************************************
	 * 行政コードケット(Admin．Code)
	 ********************************************************************************/
	public String getAdminCode() {
		return mAdminCode;
	}
}
