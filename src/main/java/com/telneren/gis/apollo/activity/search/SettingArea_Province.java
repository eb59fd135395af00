package com.telneren.gis.apollo.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.SRPAdminMan;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.async.AsyncSearchTask;
import com.telneren.gis.apollo.activity.search.async.IAsyncSearchRunnable;
import com.telneren.gis.apollo.activity.search.item.AdminItem;
import com.telneren.gis.apollo.activity.search.item.SAProvListAdapter;
import com.telneren.gis.search.SRLAdminInfo;

/**
 * <pre>
 * 系統名 : Apollo Android
 * 
 * <b>SettingArea_Province.java</b>
 *  省選択画面
 * </pre>
 */
public class SettingArea_Province extends BaseAdminList implements IAsyncSearchRunnable{

	/**
	 * Request code for the district screen; onActivityResult matches on it to close this screen
	 * when the district screen returns RESULT_OK.
	 */
	private static final int LAUNCHED_ACTIVITY = 1;
	
	/**
	 * ボタンクリック時のクリックイベントリスナです。
	 */
	View.OnClickListener mClickListener = new View.OnClickListener()
	{
	    @Override
	    public void onClick( View v )
	    {
	        ListView lv = (ListView)findViewById(R.id.lvListArea);

	        switch ( v.getId() )
	        {
				case R.id.imbSettingAreaAll:
					// Clearing the shared admin state means "all areas"; this screen then closes
					// with RESULT_OK so the caller closes too.
					CurrentAdminState.getInstance().clear();
					finishActivity();
					break;
				default:break;
	        }
	    }
	};
	
	/**
	 * Returns RESULT_OK with no data; the caller reads the selection from CurrentAdminState, not
	 * from the intent.
	 */
	private void finishActivity()
	{
		setResult(RESULT_OK, null);
		finish();
	}
	
	/**
     * 住所検索を行い、リストアイテムを作成し、行政情報の取得を行います。
     * 
     * @param 無し
     * @return 成功時：true 失敗：false
     */
	private boolean searchAdminName()
	{
		boolean res = false;
		SRPAdminMan pMan = SRPAdminMan.getInstance();
		if (pMan!=null && pMan.IsValid()) 
        {
			SRLAdminInfo pRes = pMan.Search();
			if (pRes!=null && pRes.IsValid()) 
            {
				int recCount = pRes.GetItemCount();
				ApolloUtil.debugLog(getClass().getSimpleName(), "Province Admin Count : " + recCount);
				for (int i=0; i<recCount; i++) {
					// The result is a cursor: the index must be set before the name and code are
					// read for item i.
					pRes.SetItemIndex(i);
					String strCity = pRes.GetItemName();
					String code = pRes.GetItemCode();
					mItemList.add(new AdminItem(strCity, code));
					ApolloUtil.debugLog(getClass().getSimpleName(), "Admin Code : " + code);
				}
				
				// Sorting happens after all items are added, so the adapter shows the sorted order
				// on its next refresh.
				sortItemList();
				res = true;
			}
		}
		return res;
	}
    
    /**
     * ボタンのクリックリスナを設定
     * @param 無し
     * @return 無し
     */
    private void setButton()
    {
		ImageButton btnSettingAreaAll  = (ImageButton)findViewById(R.id.imbSettingAreaAll);
		btnSettingAreaAll.setOnClickListener(mClickListener);
    }
    
    /**
	 * リストビューを設定
     * @param 無し
     * @return 無し
     */
	private void setListView() 
	{
        // アダプタを設定
        mListAdapter = new SAProvListAdapter(this, R.layout.item_settingarea, mItemList);
        
        // リストアイテムビューを取得
        ListView lvList = (ListView)findViewById(R.id.lvListArea);
        
        // リストビューとアダプタを紐づけ
        lvList.setAdapter(mListAdapter);
        
        // リストクリック時、コールバックの設定
        lvList.setOnItemClickListener(mItemClickLisener);
        
	}
    
    /**
     * 次画面終了時のコールバックです。
     * @return 無し
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
			// A successful district selection closes this screen as well, passing RESULT_OK up the
			// chain; a cancel leaves the province list open.
			case LAUNCHED_ACTIVITY:
				if (resultCode == RESULT_OK) {
					finishActivity();
				}
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
    
    /**
     * 非同期処理が終わった後、コールバックです。
     * @param 無し
     * @return 無し
     */
	@Override
	public void onAfterAsyncSearch() {
		// Runs on the UI thread after the background task prepared the manager, so mItemList is
		// filled and the adapter told about the change here; a failed search leaves it empty.
		searchAdminName();
		mListAdapter.notifyDataSetChanged();
	}
	/**
	 * 非同期処理中、コールバックです。
	 * @param 無し
	 * @return 無し
	 */
	@Override
	public void onAsyncSearchInBackground() {
		// Runs off the UI thread, so it must not touch views or mItemList; it only prepares the manager.
		SRPAdminMan.getInstance();
	}
	
	/**
	 * 言語切替の時、ディスプレイマネージャーのコールバックです。
	 * @param 言語種類
	 * @param オリエンテーション
	 * @return 無し
	 */
    @Override
    protected void onChangeIconLangType(int type, int orientation)
    {
        DisplayLangMan pDLMan = TalMap.GetCtrlMan().GetDLMan();
        ImageButton btn = (ImageButton)findViewById( R.id.imbSettingAreaAll);
        btn.setBackgroundResource( pDLMan.GetIconResourceId( this, "softkey_icon_all" ));
        super.onChangeIconLangType( type, orientation );
    }
	
	/**
     * 画面生成イベントです。
     * 
     * @param savedInstanceState
     * @return 無し
     */ 
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	// レイアウトを指定
    	setContentView(R.layout.activity_settingarea);

        // タイトルバーの生成
        super.onCreate( savedInstanceState );
		
        //ボタン文字フォント設定切替
    	onChangeIconLangType(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language , 0);
		
		// ボタンを設定
		setButton();
		
        // リストビュー生成とアダプタの指定
		setListView();
        
        // With a valid manager the search runs directly on the UI thread; otherwise the manager is
        // prepared in a background task with a progress dialog, and the search runs after it.
        if( SRPAdminMan.isValidInstance() )
        {
            searchAdminName();
        }
        else
        {
            new AsyncSearchTask( this, this ).execute();
        }
    }
    
    
    /**
     * リストアイテムをクリックイベントです。 
     * 次画面
     */
    @Override
	protected void onListItemClicked(AdapterView<?> parent, View view, int position, long id) {
		// The province must be stored before the district screen starts, because that screen reads
		// it from the shared state.
		CurrentAdminState.getInstance().setProvince(mItemList.get(position).code, mItemList.get(position).name);
		startActivityForResult(new Intent(this, SettingArea_District.class), LAUNCHED_ACTIVITY);
	}
    
    @Override
    protected void setTitleBarText( String szTitle )
    {
        // The passed title is ignored; this screen always uses its own resource key.
        super.setTitleBarText( "settingarea_province_title");
    }
}
