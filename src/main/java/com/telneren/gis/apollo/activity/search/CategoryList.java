/*
 * Category search screen that turns a keyword and a category code range into a SearchPOIInfo for
 * SearchList_POI_Category. onCreate builds the layout, and fills mItemList only when CreateManager
 * returns true. The range comes from the chosen row or from the launching intent;
 * SearchList_POI.ch_code, which is reset on each row tap, can force the intent's range. Results
 * are awaited with request code 1, so a finish flag from a later screen closes this one too. The
 * area button opens SettingArea_Province, and onResume shows the chosen area in the title bar.
 */
package com.telneren.gis.apollo.activity.search;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.item.SearchPOIInfo;
import com.telneren.gis.search.SRLCategoryMan;

import java.util.ArrayList;

public class CategoryList extends AreaFilterActivity {
	/**
	 * Fallback bound used whenever the intent lacks MinCode or MaxCode.
	 */
	protected static int CATEGORY_CODE_FIRST_STEP_ALL = 5561764;

	protected SRLCategoryMan mCategoryMan = null;
	protected ArrayList<CategoryItem> mItemList;
	protected CategoryListAdapter mListAdapter;

	private TextView mAreaName = null;
	private ImageView mAreaIcon = null;
	private EditText mEditTxt = null;

	protected int mMinCode = 0;
	protected int mMaxCode = 0;

	/**
	 * Returns false here, so onCreate skips SearchCategory and the list stays empty unless a
	 * subclass overrides both methods.
	 */
	protected boolean CreateManager() {
		return false;
	}

	protected boolean SearchCategory() {
		return false;
	}

	AdapterView.OnItemClickListener mItemClickLisener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			// Clearing the static flag first keeps the ch_code 1 branch of DoSearch from replacing
			// the tapped row's range with the intent's.
			SearchList_POI.ch_code = 0;
			onListItemClicked(v, position, id);
		}
	};

	protected void onListItemClicked(View v, int position, long id) {
		return;
	}

	View.OnClickListener mClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ctglist_btn_area:
				// Started with request code 2, which AreaFilterActivity takes without further
				// action; the chosen area appears through onResume.
				ShowAreaFilterActivity(CategoryList.this,
						SettingArea_Province.class);
				break;
			case R.id.ctglist_btn_search:
				DoSearch();
				break;
			}
		}
	};

	protected void DoSearch() {
		// Uses item 0; an empty list (no category data) takes the intent's range instead.
		DoSearch(false, 0);
	}

	protected void DoSearch(int position) {
		DoSearch(false, position);
	}

	/**
	 * The range comes from mItemList[index], or from the intent's MinCode and MaxCode when the list
	 * is empty. An empty keyword with firstStep false, or ch_code 1, replaces it with the intent's
	 * MinCode and MaxCode instead.
	 */
	protected void DoSearch(boolean firstStep, int index) {

		String searchStr = ((TextView) findViewById(R.id.ctglist_keytext))
				.getText().toString();

		// When the list is not empty, index must be a valid position. Example: with no rows and no
		// MinCode extra, both bounds become CATEGORY_CODE_FIRST_STEP_ALL.
		mMinCode = mItemList.isEmpty() ? getIntent().getIntExtra("MinCode", CATEGORY_CODE_FIRST_STEP_ALL) : mItemList.get(index).minCode;
		mMaxCode = mItemList.isEmpty() ? getIntent().getIntExtra("MaxCode", CATEGORY_CODE_FIRST_STEP_ALL) : mItemList.get(index).maxCode;
		// case search favorite or near words
		if (searchStr.equals("")) {
			if (!firstStep) {
				mMinCode = getIntent().getIntExtra("MinCode",
						CATEGORY_CODE_FIRST_STEP_ALL);
				mMaxCode = getIntent().getIntExtra("MaxCode",
						CATEGORY_CODE_FIRST_STEP_ALL);
			}
		} else {
			// Only a non-empty keyword is trimmed. A keyword of only spaces is not equal to "" and
			// so keeps the row's range, but it is trimmed to "".
			searchStr = searchStr.trim();
		}
		// case search recent history words
		if (SearchList_POI.ch_code == 1) {
			mMinCode = getIntent().getIntExtra("MinCode",
					CATEGORY_CODE_FIRST_STEP_ALL);
			mMaxCode = getIntent().getIntExtra("MaxCode",
					CATEGORY_CODE_FIRST_STEP_ALL);
		}
		// subtext is taken from the keyword before searchStr is overwritten; ApolloUtil splits
		// both at a space.
		String subtext = ApolloUtil.subStringRight(searchStr, " ");
		searchStr = ApolloUtil.subStringLeft(searchStr, " ");
		
		Intent intent = new Intent(this, SearchList_POI_Category.class);

		SearchPOIInfo spi = new SearchPOIInfo();
		spi.setSearchStr(searchStr);
		spi.setSubText(subtext);
		spi.setCatMinCode(mMinCode);
		spi.setCatMaxCode(mMaxCode);
		spi.setSearchType(1);

		intent.putExtra("SearchInfo", spi);

		// Request code 1 lets BaseSearchActivity.onActivityResult finish this screen when the
		// results screen returns ActivityFinishFlag 1.
		startActivityForResult(intent, 1);

	}

	/**
	 * Set Search Area UI at TitleBar in CategoryList Activity
	 */
	public void SetAreaIconResize() {
		DisplayLangMan dlMan = TalMap.GetCtrlMan().GetDLMan();

		Drawable areaIcon = getResources().getDrawable(
				dlMan.GetIconResourceId(this, "softkey_icon_area_normal"));

		// The cast needs the icon to load as a BitmapDrawable; the bitmap is then scaled to 35 by
		// 35 pixels with filtering.
		Bitmap areaBmp = ((BitmapDrawable) areaIcon).getBitmap();
		Bitmap newAreaIcon = Bitmap.createScaledBitmap(areaBmp, 35, 35, true);

		mAreaIcon.setImageBitmap(newAreaIcon);

	}

	/**
	 * Set Area Name in the title bar of CategoryList Activity
	 */
	public void SetTitleBarText() {
		DisplayLangMan dc = TalMap.GetCtrlMan().GetDLMan();
		if (CurrentAdminState.getInstance().isValid()) {
			int lang = TalMap.GetCtrlMan().GetTCMan().GetLanguage().language;

			mAreaName.setText(CurrentAdminState.getInstance().getFullName());
			mAreaIcon.setVisibility(View.VISIBLE);
		} else {
			mAreaName.setText("");
			// GONE hides the icon so that it also takes no space when no valid admin state exists.
			mAreaIcon.setVisibility(View.GONE);
		}
		dc.SetTypeFace(mAreaName, 1);
	}

	@Override
	protected void onChangeIconLangType(int lang, int nIconType) {
		DisplayLangMan dlMan = TalMap.GetCtrlMan().GetDLMan();

		ImageButton btn;

		btn = (ImageButton) findViewById(R.id.ctglist_btn_area);
		btn.setBackgroundResource(dlMan.GetIconResourceId(this,
				"softkey_icon_area"));

		btn = (ImageButton) findViewById(R.id.ctglist_btn_search);
		btn.setBackgroundResource(dlMan.GetIconResourceId(this,
				"softkey_icon_search"));

		// The two buttons get their icons before the superclass handles the change.
		super.onChangeIconLangType(lang, nIconType);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.categorylist);

		DisplayLangMan dlMan = TalMap.GetCtrlMan().GetDLMan();

		TextView titleText = (TextView) findViewById(R.id.txt_category_title);
		mAreaName = (TextView) findViewById(R.id.area_name);
		mAreaIcon = (ImageView) findViewById(R.id.area_icon);

		titleText.setText(dlMan.GetRString(this, "categorylist"));
		dlMan.SetTypeFace(titleText, 1);

		// Runs once here with icon type 0 so the buttons have icons before they are first shown.
		onChangeIconLangType(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language, 0);

		findViewById(R.id.ctglist_btn_search).setOnClickListener(mClickListener);
		findViewById(R.id.ctglist_btn_area).setOnClickListener(mClickListener);
		mItemList = new ArrayList<CategoryItem>();
		mListAdapter = new CategoryListAdapter(this, R.layout.categoryitem,
				mItemList);
		// Items are filled before the list is bound, so the adapter sees them without
		// notifyDataSetChanged.
		if (CreateManager()) {
			SearchCategory();
		}
		ListView list = (ListView) findViewById(R.id.ctglist_list);
		list.setAdapter(mListAdapter);
		list.setOnItemClickListener(mItemClickLisener);

		mEditTxt = (EditText) findViewById(R.id.ctglist_keytext);
		mEditTxt.setOnEditorActionListener(mEditorActoinListener);

		ApolloUtil.HDTxtCls(mEditTxt, this);
	}

	TextView.OnEditorActionListener mEditorActoinListener = new TextView.OnEditorActionListener() {

		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Both the IME search action and an Enter key event start a search. Returning true
			// consumes every editor action, including the other ones.
			if (actionId == EditorInfo.IME_ACTION_SEARCH
					|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
				DoSearch();
			}
			return true;
		}
	};

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The hardware search key searches and is consumed; other keys go to the superclass.
		case KeyEvent.KEYCODE_SEARCH:
			DoSearch();
			System.out.println(mMinCode + "===DoSearch()===" + mMaxCode);
			return true;
		}
		System.out.println(mMinCode + "===event===" + mMaxCode);

		return super.onKeyDown(keyCode, event);
	}

	protected void onResume() {
		super.onResume();

		// Refreshes the title each time the screen comes back, for example after the area picker
		// closes.
		SetTitleBarText();

	}

}
