/*
 * Provides a phone-number search screen where an on-screen keypad edits mEditText at its cursor.
 * The search button, the hardware search key and the keyboard's search or Enter action all lead to
 * DoSearch. DoSearch trims the entered text and, if anything is left, packs it into a
 * SearchPOIInfo and opens SearchList_POI_TelNum for a result. onCreate must set the layout and
 * fill mEditText before any listener can fire, since every handler reads that field.
 */
package com.telneren.gis.apollo.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.item.SearchPOIInfo;

/**
 * <pre>
 * <b>TelephoneNumber.java</b>
 * 	電話番号で検索画面
 * </pre>
 */
public class TelephoneNumber extends BaseSearchActivity {


	/**
	 * テキストビュー
	 * 
	 * ユーザは電話番号を入力する
	 */
	EditText mEditText = null;
	
	/**
	 * ボタンクリック時のクリックイベントリスナです。
	 */
    View.OnClickListener mClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick( View v )
        {
        	String data = mEditText.getText().toString();
        	// Digits go in at the selection start, so keypad presses edit wherever the user placed
        	// the cursor rather than always at the end.
        	int cursor = mEditText.getSelectionStart();
        	int textLength = data.length();
        	switch (v.getId()) {
			case R.id.telnum_btn_1:
				// The length is read before the insert, so a digit is accepted while the text has
				// at most 12 characters. At 12 it grows to 13; at 13 the press is ignored. The
				// same limit guards every digit key below.
				if (textLength <= 12)
					mEditText.getText().insert(cursor, "1");
				break;
			case R.id.telnum_btn_2:
				if (textLength <= 12)
					mEditText.getText().insert(cursor, "2");
				break;
			case R.id.telnum_btn_3:
				if (textLength <= 12)
					mEditText.getText().insert(cursor, "3");
				break;
			case R.id.telnum_btn_4:
				if (textLength <= 12)
					mEditText.getText().insert(cursor, "4");
				break;
			case R.id.telnum_btn_5:
				if (textLength <= 12)
					mEditText.getText().insert(cursor, "5");
				break;
			case R.id.telnum_btn_6:
				if (textLength <= 12)
					mEditText.getText().insert(cursor, "6");
				break;
			case R.id.telnum_btn_7:
				if (textLength <= 12)
					mEditText.getText().insert(cursor, "7");
				break;
			case R.id.telnum_btn_8:
				if (textLength <= 12)
					mEditText.getText().insert(cursor, "8");
				break;
			case R.id.telnum_btn_9:
				if (textLength <= 12)
					mEditText.getText().insert(cursor, "9");
				break;
			case R.id.telnum_btn_0:
				if (textLength <= 12)
					mEditText.getText().insert(cursor, "0");
				break;
			case R.id.telnum_btn_deleteall:
				// Clearing the text and then setting the selection to its length puts the cursor
				// at 0, ready for the next digit.
				mEditText.setText("");
				mEditText.setSelection(mEditText.length());
				break;
			case R.id.telnum_btn_delete:
				// Removes the one character just before the cursor, like backspace. With empty
				// text or the cursor at the start nothing happens, which also keeps cursor-1 from
				// going below zero.
				if (data.length() > 0 && cursor != 0)
					mEditText.getText().replace(cursor-1, cursor, "");
				break;
			case R.id.telnum_btn_search:
				DoSearch();
				break;
			default:
				break;
			}
        	
        }
    };

    /**
     * search button, click to do search
     */
    protected void DoSearch() {
    	// Reads the same view held in mEditText; trim makes input of only spaces count as empty.
    	String strKey = ((TextView) findViewById( R.id.telnum_keytext )).getText().toString().trim();
    	
    	// 有効文字検査
    	if ( strKey.equals( "" ) )
        {
    		// Empty input shows a toast looked up by resource key and returns without starting the
    		// list screen.
    		ApolloUtil.showToast(this, "emergency_no_telnumber");
            return;
        }
    	Intent intentResultList =  new Intent(this, SearchList_POI_TelNum.class);
        SearchPOIInfo info =  new SearchPOIInfo();
        info.setSearchStr(strKey);
        // The info travels in the intent extra under the key SearchInfo, and the list screen is
        // started for a result with request code 1.
        info.setSearchType(3);
        intentResultList.putExtra("SearchInfo",  info);
        startActivityForResult(intentResultList, 1);
	}


	/**
     * 画面生成イベントです。
     * @param savedInstanceState
     * @return 無し
     */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// super.onCreate runs first so inherited state such as mTracker is ready before the page
		// view is logged.
		super.onCreate(savedInstanceState);

		// GA setting	
		ApolloUtil.GAPageView( mTracker, "PHONE" );

		// The layout must be set before the findViewById calls below, which would otherwise find
		// no views.
		setContentView(R.layout.telephonenumber);
		DisplayLangMan pDLMan = TalMap.GetCtrlMan().GetDLMan();
		
		// タイトル
		TextView title = (TextView)findViewById(R.id.txt_telephone_title);
        title.setText( pDLMan.GetRString( this, "telephonenumber_title" ) );
        pDLMan.SetTypeFace( title, 1 );
	
        //load text telephonenumber textview 
        mEditText =  (EditText) findViewById(R.id.telnum_keytext);
        
        //set input number type
        mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        //set cursor can be selectable
        mEditText.setTextIsSelectable(true);
        //Input done. execute search
        mEditText.setOnEditorActionListener( mEditorActoinListener );
		//set text writein/delete event listener
        ApolloUtil.HDTxtCls(mEditText, this);
        
        // The search button's icon comes from the language manager so it follows the display
        // language; the button shares the keypad's click listener.
        findViewById( R.id.telnum_btn_search ).setBackgroundResource( pDLMan.GetIconResourceId( this, "softkey_icon_search" ));
        findViewById(R.id.telnum_btn_search).setOnClickListener( mClickListener );
		// set button listener
        findViewById(R.id.telnum_btn_1).setOnClickListener( mClickListener );
        findViewById(R.id.telnum_btn_2).setOnClickListener( mClickListener );
        findViewById(R.id.telnum_btn_3).setOnClickListener( mClickListener );
        findViewById(R.id.telnum_btn_4).setOnClickListener( mClickListener );
        findViewById(R.id.telnum_btn_5).setOnClickListener( mClickListener );
        findViewById(R.id.telnum_btn_6).setOnClickListener( mClickListener );
        findViewById(R.id.telnum_btn_7).setOnClickListener( mClickListener );
        findViewById(R.id.telnum_btn_8).setOnClickListener( mClickListener );
        findViewById(R.id.telnum_btn_9).setOnClickListener( mClickListener );
        findViewById(R.id.telnum_btn_deleteall).setOnClickListener( mClickListener );
        findViewById(R.id.telnum_btn_0).setOnClickListener( mClickListener );
        findViewById(R.id.telnum_btn_delete).setOnClickListener( mClickListener );

	}
	
	/**
     * ハードウェアボタン検出
     * 
     */
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        // 虫眼鏡キー
        if ( keyCode == KeyEvent.KEYCODE_SEARCH )
        {
            // The hardware search key runs the same search and returns true so the key is not
            // handled again further up.
            DoSearch();
            return true;
        }   

        return super.onKeyDown( keyCode, event );
    }
	
	TextView.OnEditorActionListener mEditorActoinListener = new TextView.OnEditorActionListener()
    {
        // Input done. run search POI detail by TEL
        @Override
        public boolean onEditorAction( TextView v, int actionId, KeyEvent event )
        {             
            // Either the keyboard's search action or an Enter key event starts the search. event
            // is null for plain editor actions, hence the null check before reading its key code.
            if ( actionId == EditorInfo.IME_ACTION_SEARCH || 
                 ( event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER ) )
            {
                DoSearch();
            }  

            // Returning true for every action, searched or not, keeps the editor from applying its
            // own default handling.
            return true;
        }
    };
}
