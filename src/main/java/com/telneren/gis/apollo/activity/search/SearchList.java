/*
 * Shows a list of place results with a name, address, category icon and, when a base position is
 * valid, a compass direction and distance. The list can be sorted several ways and filtered by
 * name. SearchListAdapter reads the shared mListItem list, and each sort method reorders that same
 * list in place before the click handler refreshes the adapter. Filtering runs in BasePOIFilter.
 * Its result reaches the screen only after the progress dialog is cancelled, either by the filter
 * itself or by the 8-second timer. The cancel listener then sets mIsCancelFilter, which
 * publishResults checks.
 */
package com.telneren.gis.apollo.activity.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloCode;
import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.ProvinceCodeTable;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.item.POIItem;
import com.telneren.gis.apollo.dialog.ProgressDialogConfig;
import com.telneren.gis.search.SRLCategoryMan;
import com.telneren.gis.search.SRLPOIMan;
import com.telneren.gis.search.SRLUtility;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Subclasses supply the detail screen and the scroll reactions. They can also restyle each row
 * through SearchListAdapterOption.
 */
public abstract class SearchList extends GPSBasedSearchActivity {

    /**
     * Records the first visible row and the visible row count before handing the event to the
     * subclass, so onClickBTNListUp and onClickBTNListDown read current values.
     */
    public class BaseScrollListener implements ListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            mListFirstVisibleItem = firstVisibleItem;
            mListVisibleItemCount = visibleItemCount;
            onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            onListScrollStageChange(view, scrollState);
        }
    }

    /**
     * Filters by name against a fixed baseline list and writes matches into the shared
     * mResultListItem field rather than into FilterResults.
     */
    class BasePOIFilter extends Filter {

        /**
         * The unfiltered baseline. getFilter may replace it with the list retained across a
         * configuration change.
         */
        ArrayList<POIItem> mInitListItem;

        ArrayList<POIItem> mResultListItem = new ArrayList<POIItem>();

        public BasePOIFilter(ArrayList<POIItem> items) {
            // The constructor copies the list it is given, so later sorting of mListItem does not
            // reorder the baseline.
            mInitListItem = new ArrayList<POIItem>(items);
        }

        /**
         * Android runs this on a worker thread. It always returns null, and publishResults reads
         * mResultListItem instead.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            mResultListItem.clear();

            if (constraint != null && constraint.length() > 0) {
                String search = constraint.toString();

                ArrayList<POIItem> newValues = new ArrayList<POIItem>();

                if (mInitListItem != null) {
                    for (POIItem poiItem : mInitListItem) {
                        // The match is a case-insensitive substring test, so "caf" matches
                        // "Central Cafe".
                        if (poiItem.getName().toLowerCase().contains(search.toLowerCase())) {
                            newValues.add(poiItem);
                        }
                    }
                }

                // Each branch cancels the progress dialog, and that cancellation is what sets
                // mIsCancelFilter so the result gets published.
                if (newValues.size() >= 1) {
                    mResultListItem.addAll(newValues);
                    if (mProDialog != null) {
                        mProDialog.cancel();
                    }
                } else {
                    // With no match, the list shows a single not-found placeholder row instead of
                    // going empty.
                    POIItem poiItem = new POIItem();
                    poiItem.setNotFound(SearchList.this);
                    mResultListItem.add(poiItem);

                    if (mProDialog != null) {
                        mProDialog.cancel();
                    }
                }

            } else {
                if (mProDialog != null) {
                    mProDialog.cancel();
                }

                // An empty constraint restores the whole baseline list, which is how clearing the
                // text undoes a filter.
                mResultListItem.addAll(mInitListItem);

            }
            return null;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Results are copied into mListItem only when the flag is set. The flag comes from the
            // dialog's cancel listener or from the text field being emptied. It is reset
            // afterwards so a later call does not reuse it.
            if (mIsCancelFilter) {
                mListItem.clear();
                mListItem.addAll(mResultListItem);
                mListAdapter.notifyDataSetChanged();

                mIsCancelFilter = false;
            }

        }
    }

    /**
     * Orders items by ascending category code.
     */
    class CategoryCompare implements Comparator<POIItem> {

        public int compare(POIItem item1, POIItem item2) {
            return item1.getApolloCode() - item2.getApolloCode();
        }
    }

    /**
     * Orders items by ascending save value. sortListItemsByDateTime reverses the result
     * afterwards.
     */
    class DateTimeCompare implements Comparator<POIItem> {

        public int compare(POIItem item1, POIItem item2) {
            return item1.getSavedate().compareTo(item2.getSavedate());
        }
    }

    class DistCompare implements Comparator<POIItem> {

        /**
         * The constructor always overwrites these initial values with the base position it is
         * given.
         */
        private int baseLon = ApolloUtil.mMapPosLon;
        private int baseLat = ApolloUtil.mMapPosLat;

        DistCompare(int lon, int lat) {
            baseLon = lon;
            baseLat = lat;
        }

        public int compare(POIItem item1, POIItem item2) {

            // Distances are truncated to whole units, so two items 10.2 and 10.9 away compare as
            // equal.
            int dist1 = (int) SRLUtility.GetDistance(baseLon, baseLat, item1.getLon(), item1.getLat());
            int dist2 = (int) SRLUtility.GetDistance(baseLon, baseLat, item2.getLon(), item2.getLat());

            return dist1 - dist2;
        }
    }

    /**
     * Orders items by the ID that ProvinceCodeTable maps from each item's admin code.
     */
    class ProvinceCompare implements Comparator<POIItem> {

        public int compare(POIItem item1, POIItem item2) {
            return (ProvinceCodeTable.adminCodeToID(item1.getAdminCode()) - ProvinceCodeTable.adminCodeToID(item2.getAdminCode()));
        }
    }

    /**
     * Binds each POIItem to a recycled row. Besides the optional direction and distance, a row can
     * show a loading footer. The adapter also hands out the shared filter.
     */
    class SearchListAdapter extends BaseAdapter implements Filterable {

        /**
         * Once the list holds more than this many items, the last row can carry the loading
         * footer.
         */
        private static final int MAX_ITEM_PER_1PAGE = 7;

        Context maincon;

        ArrayList<POIItem> arSrc;

        int layout;

        ViewWrapper wrapper = null;

        /**
         * The caption width read from the most recently inflated row. It is the base that each
         * bind sets the width from.
         */
        int caption_width;

        public SearchListAdapter(Context context, int alayout, ArrayList<POIItem> aarSrc) {
            maincon = context;
            arSrc = aarSrc;
            layout = alayout;
        }

        public int getCount() {
            return arSrc.size();
        }

        // Maps a bearing in degrees to one of eight compass direction icons
        protected int getDirectionImageID(double dDegree) {
            // Each compass icon covers a 45-degree sector centred on its direction. For example,
            // 45 gives NE and 100 gives E. Anything not caught by the ranges, including 337.5 and
            // above, below 22.5, or negative values, falls through to N.
            return 22.5 <= dDegree && dDegree < 67.5 ? R.drawable.direction_ne
                    : 67.5 <= dDegree && dDegree < 112.5 ? R.drawable.direction_e
                    : 112.5 <= dDegree && dDegree < 157.5 ? R.drawable.direction_se
                    : 157.5 <= dDegree && dDegree < 202.5 ? R.drawable.direction_s
                    : 202.5 <= dDegree && dDegree < 247.5 ? R.drawable.direction_sw
                    : 247.5 <= dDegree && dDegree < 292.5 ? R.drawable.direction_w
                    : 292.5 <= dDegree && dDegree < 337.5 ? R.drawable.direction_nw : R.drawable.direction_n;
        }

        @Override
        public Filter getFilter() {
            // The filter is built only once, from a copy of mListItem as it stands at the first
            // call. A baseline retained from a previous instance replaces that copy.
            if (mPOIFilter == null) {
                mPOIFilter = new BasePOIFilter(mListItem);
                if (mInitFilterList != null) {
                    mPOIFilter.mInitListItem = mInitFilterList;
                }
            }
            return mPOIFilter;
        }

        public POIItem getItem(int position) {
            return arSrc.get(position);
        }

        public String getItemAddr(int position) {
            return arSrc.get(position).getAddress();
        }

        public int getItemApollo(int position) {
            return arSrc.get(position).getApolloCode();
        }

        public long getItemId(int position) {
            return position;
        }

        public int getItemLat(int position) {
            return arSrc.get(position).getLat();
        }

        public int getItemLon(int position) {
            return arSrc.get(position).getLon();
        }

        public String getItemName(int position) {
            return arSrc.get(position).getName();
        }

        public int getItemType(int position) {
            return arSrc.get(position).getMypointtype();
        }

        /**
         * Reuses convertView when possible and resets every view that varies by row state. This is
         * needed because a recycled row may still carry a not-found or no-direction layout.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View row = convertView;

            // The holder is built only for new rows, so findViewById and font setup run once per
            // inflated view.
            if (row == null) {
                LayoutInflater inflater = ((Activity) maincon).getLayoutInflater();

                row = inflater.inflate(layout, null);

                wrapper = new ViewWrapper(row);

                row.setTag(wrapper);

                caption_width = wrapper.GetRLayout_Caption().getLayoutParams().width;
            } else {
                wrapper = (ViewWrapper) row.getTag();
            }

            wrapper.GetTxtName().setText(this.getItemName(position));

            // An item type other than -1 chooses the icon by type. Otherwise the icon comes from
            // the item's category code.
            int resPlaceID = getItemType(position) != -1 ? ApolloCode.GetIconByType(getItemType(position), false) : ApolloCode.GetIconID(getItemApollo(position));

            wrapper.GetImgPlace().setImageResource(resPlaceID);

            wrapper.GetTxtAddr().setText(getItemAddr(position));

            // The adapter must be constructed with a GPSBasedSearchActivity context, because it is
            // cast here and to Activity during inflation.
            GPSBasedSearchActivity gpsActivity = (GPSBasedSearchActivity) maincon;

            ViewGroup.LayoutParams lp_caption = wrapper.GetRLayout_Caption().getLayoutParams();

            // Direction and distance are shown only with a valid base position and a real item.
            // The not-found placeholder never gets them.
            if (gpsActivity.isValidBaseLL() && !isItemTypeNotFound(position)) {
                lp_caption.width = caption_width;

                wrapper.GetLLayout_Direction().setVisibility(View.VISIBLE);

                int BaseX = gpsActivity.GetBaseLon();
                int BaseY = gpsActivity.GetBaseLat();
                int dstX = this.getItemLon(position);
                int dstY = this.getItemLat(position);
                double dDegree = SRLUtility.GetAngleFromLine(BaseX, BaseY, dstX, dstY);

                int res_DirectImgID = getDirectionImageID(dDegree);
                wrapper.GetImgDirect().setImageResource(res_DirectImgID);

                // Distances under 1000 are shown whole with "m", so 850.7 gives "850m". Larger
                // ones are divided by 1000 with one decimal, so 1234 gives "1.2km".
                double distance = SRLUtility.GetDistance(BaseX, BaseY, dstX, dstY);

                String distanceStr;

                if (distance < 1000) {
                    distanceStr = Integer.toString((int) distance) + "m";
                    wrapper.GetTxtDistance().setText(distanceStr);
                } else {
                    distanceStr = String.format("%.1fkm", distance / (double) 1000.0f);
                    wrapper.GetTxtDistance().setText(distanceStr);
                }

                // An address hidden by an earlier not-found binding marks a recycled placeholder
                // row. Its normal name styling is restored here.
                if (wrapper.GetTxtAddr().getVisibility() == View.GONE) {
                    wrapper.GetTxtAddr().setVisibility(View.VISIBLE);
                    wrapper.GetTxtName().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    wrapper.GetTxtName().setGravity(Gravity.NO_GRAVITY);
                    wrapper.GetTxtName().setSingleLine(true);
                    wrapper.GetTxtName().setEllipsize(TextUtils.TruncateAt.END);
                    ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) wrapper.GetTxtName().getLayoutParams();
                    param.leftMargin = 13;
                    wrapper.GetTxtName().setLayoutParams(param);
                }

            } else {
                // The placeholder hides the address and centres a larger name in a fixed-height
                // line.
                if (isItemTypeNotFound(position)) {
                    wrapper.GetTxtAddr().setVisibility(View.GONE);
                    wrapper.GetTxtName().setHeight(75);
                    wrapper.GetTxtName().setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    wrapper.GetTxtName().setGravity(Gravity.CENTER);
                } else if (wrapper.GetTxtAddr().getVisibility() == View.GONE) {
                    // A recycled not-found row is restored to the normal styling. Single-line mode
                    // also resets the fixed height to one line.
                    wrapper.GetTxtAddr().setVisibility(View.VISIBLE);
                    wrapper.GetTxtName().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    wrapper.GetTxtName().setGravity(Gravity.NO_GRAVITY);
                    wrapper.GetTxtName().setSingleLine(true);
                    wrapper.GetTxtName().setEllipsize(TextUtils.TruncateAt.END);
                    ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) wrapper.GetTxtName().getLayoutParams();
                    param.leftMargin = 13;
                    wrapper.GetTxtName().setLayoutParams(param);
                }

                // Without the direction block, the caption takes its width plus 71. The width is
                // assigned from caption_width rather than added to the current width, so a
                // recycled row does not grow on each bind.
                lp_caption.width = caption_width + 1 + 70;

                wrapper.GetLLayout_Direction().setVisibility(View.GONE);
            }

            wrapper.GetRLayout_Caption().setLayoutParams(lp_caption);

            boolean isLastSearch = SearchList.this.getLastSearched();
            // The footer appears only on the last row of a list longer than seven items while the
            // last search is unfinished. For example, with 8 items it shows at position 7.
            if (arSrc.size() > MAX_ITEM_PER_1PAGE && position + 1 == arSrc.size() && !isLastSearch) {
                wrapper.GetPB().setVisibility(View.VISIBLE);
                wrapper.GetPBText().setVisibility(View.VISIBLE);
            } else {
                wrapper.GetPB().setVisibility(View.GONE);
                wrapper.GetPBText().setVisibility(View.GONE);
            }

            // The subclass hook runs last, so it can override any styling set above.
            SearchListAdapterOption(wrapper, position, getItem(position));

            return row;
        }

        public boolean isItemTypeNotFound(int position) {
            return arSrc.get(position).isNotFoundType();
        }
    }

    /**
     * Holds one row's child views and applies the display fonts when the row is first inflated.
     */
    class ViewWrapper {

        View base;

        RelativeLayout mRL_Caption = null;

        TextView mTxtName = null;

        ImageView mImgPlace = null;

        TextView mTxtAddr = null;

        RelativeLayout mLL_direction = null;

        ImageView mImgDirect = null;

        TextView mTxtDistance = null;

        ProgressBar PB = null;

        TextView PBText = null;

        ViewWrapper(View base) {
            DisplayLangMan DLMan = TalMap.GetCtrlMan().GetDLMan();

            this.base = base;

            mRL_Caption = (RelativeLayout) this.base.findViewById(R.id.rllCaption);

            mImgPlace = (ImageView) this.base.findViewById(R.id.imvCategoryIcon);

            mTxtName = (TextView) this.base.findViewById(R.id.txvPlaceName);
            DLMan.SetTypeFace(mTxtName, Typeface.BOLD);

            mTxtAddr = (TextView) this.base.findViewById(R.id.txvPlaceAddress);
            DLMan.SetTypeFace(mTxtAddr, Typeface.NORMAL);

            mLL_direction = (RelativeLayout) this.base.findViewById(R.id.rllDirection);

            mImgDirect = (ImageView) this.base.findViewById(R.id.imvDirection);

            mTxtDistance = (TextView) this.base.findViewById(R.id.txvDistance);
            DLMan.SetTypeFace(mTxtDistance, Typeface.NORMAL);

            PB = (ProgressBar) this.base.findViewById(R.id.prgLoading);

            PBText = (TextView) this.base.findViewById(R.id.txvLoadText);
            DLMan.SetTypeFace(PBText, Typeface.NORMAL);
        }

        ImageView GetImgDirect() {
            return mImgDirect;
        }

        ImageView GetImgPlace() {
            return mImgPlace;
        }

        RelativeLayout GetLLayout_Direction() {
            return mLL_direction;
        }

        ProgressBar GetPB() {
            return PB;
        }

        TextView GetPBText() {
            return PBText;
        }

        RelativeLayout GetRLayout_Caption() {
            return mRL_Caption;
        }

        TextView GetTxtAddr() {
            return mTxtAddr;
        }

        TextView GetTxtDistance() {
            return mTxtDistance;
        }

        TextView GetTxtName() {
            return mTxtName;
        }
    }

    /**
     * The sort key is chosen only from the first item's LBA flag. Both names or both BrandName
     * values are compared with the collator.
     */
    private static final class AlphabetCompare implements Comparator<POIItem> {

        Collator collator = getThaiCollator();

        public int compare(POIItem item1, POIItem item2) {

            if (!item1.isLBAType()) {
                return collator.compare(item1.getName(), item2.getName());
            } else {
                return collator.compare(item1.BrandName, item2.BrandName);
            }
        }
    }

    /**
     * Carries the list and filter baseline across a configuration change. onCreate restores only
     * mListItem and mInitFilterList from it.
     */
    public class SearchRetainInfo {
        int mLastIndex = 0;

        boolean mLastSearched = false;

        ArrayList<POIItem> mListItem = null;

        ArrayList<POIItem> mInitFilterList = null;

        SRLPOIMan mPOIMan = null;
    }

    /**
     * Codes stored in mSortType by the setSortBy methods.
     */
    protected class SortType {

        public static final int NONE = 0;

        public static final int BY_ALPHABET = 1;

        public static final int BY_DISTANCE = 2;

        public static final int BY_CATEGORY = 3;

        public static final int BY_PROVINCE = 4;
    }

    /**
     * Created on first use by getCategoryName.
     */
    public SRLCategoryMan mCategoryMan = null;

    protected int mSortType = SortType.NONE;

    protected SearchListAdapter mListAdapter;

    protected ArrayList<POIItem> mListRoadSoi;

    protected ArrayList<POIItem> mListItem;

    protected String mSearchString;

    /**
     * False when onCreate restored a retained list, true when it had to start with an empty one.
     */
    protected boolean mbFirstCreate = true;

    /**
     * Gate for publishResults. It is set by the dialog cancel listener and by emptying the filter
     * text, and cleared after publishing.
     */
    protected boolean mIsCancelFilter = false;

    protected boolean mLastSearched = false;

    protected int mListVisibleItemCount = 0;

    protected int mListFirstVisibleItem = 0;

    protected ImageButton mImbClearText;

    protected EditText mEdtFilter;

    protected BaseScrollListener mScrollListener;

    protected ProgressDialogConfig mProDialog;

    protected POIItem mPOIItem;

    protected ArrayList<POIItem> mInitFilterList;

    protected BasePOIFilter mPOIFilter;

    /**
     * Per-row hook called at the end of getView, empty by default.
     */
    protected void SearchListAdapterOption(ViewWrapper wrap, int index, POIItem item) {

    }

    /**
     * onClickBTNListUp and onClickBTNListDown do nothing while this equals 2.
     */
    protected int iUpdate = 0;

    protected ListView mListView;

    abstract void ShowActivity_POIDetail(int index);

    /**
     * Returns the category name for a code, or an empty string when the category database is not
     * valid.
     */
    public String getCategoryName(int apolloCode) {
        boolean isValid;

        // The database is loaded only when the manager is first created. Later calls only re-check
        // IsValid and do not retry the load.
        if (null == mCategoryMan) {
            mCategoryMan = new SRLCategoryMan();
            isValid = mCategoryMan.IsValid();
            if (isValid) {
                isValid = mCategoryMan.LoadDB(ApolloString.SRDB.getCategoryIndex());
            }
        } else {
            isValid = mCategoryMan.IsValid();
        }

        String categoryName = "";
        if (isValid) {
            categoryName = mCategoryMan.GetCategoryName(apolloCode);
        }

        return categoryName;
    }

    public boolean getLastSearched() {
        return mLastSearched;
    }

    public ArrayList<POIItem> getPOIItem() {
        return mListItem;
    }

    /**
     * Reapplies each sort button's icon for the current language. Category and province buttons
     * also go through chkVisibleButton.
     */
    @Override
    protected void onChangeIconLangType(int LangType, int mapType) {
        ((ImageButton) findViewById(R.id.imbSortByDistance)).setBackgroundResource(TalMap.GetCtrlMan().GetDLMan()
                .GetIconResourceId(this, "btn_sortbydistance"));

        ((ImageButton) findViewById(R.id.imbSortByAlphabet)).setBackgroundResource(TalMap.GetCtrlMan().GetDLMan()
                .GetIconResourceId(this, "btn_sortbyalphabet"));

        ImageButton imbSortByCategory = (ImageButton) findViewById(R.id.imbSortByCategory);
        imbSortByCategory.setBackgroundResource(TalMap.GetCtrlMan().GetDLMan().GetIconResourceId(this, "btn_sortbycategory"));
        ApolloUtil.chkVisibleButton(imbSortByCategory);

        ImageButton imbSortByProvince = (ImageButton) findViewById(R.id.imbSortByProvince);
        imbSortByProvince.setBackgroundResource(TalMap.GetCtrlMan().GetDLMan().GetIconResourceId(this, "btn_sortbyprovince"));
        ApolloUtil.chkVisibleButton(imbSortByProvince);

        super.onChangeIconLangType(LangType, mapType);
    }

    protected void onClickBTNListDown() {
        if (iUpdate != 2) {
            // Targets the last visible row. For example, first 10 and 7 visible gives position 16.
            int positionToSave = mListFirstVisibleItem + mListVisibleItemCount - 1;
            mListView.smoothScrollToPositionFromTop(positionToSave, mListFirstVisibleItem, 500);
        }
    }

    protected void onClickBTNListUp() {
        if (iUpdate != 2) {
            // For example, first 10 and 7 visible gives position 2, one page back plus one.
            int positionToSave = mListFirstVisibleItem - mListVisibleItemCount - 1;
            mListView.smoothScrollToPositionFromTop(positionToSave, mListFirstVisibleItem, 500);
        }
    }

    abstract void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    abstract void onListScrollStageChange(AbsListView view, int scrollState);

    /**
     * The order matters. The retained list must be restored before the adapter is built, because
     * the adapter keeps the list reference it receives.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_searchpoilist);

        // Reset first so a missing or empty retained list falls through to a fresh list and
        // mbFirstCreate becomes true.
        mListItem = null;
        mbFirstCreate = false;

        SearchRetainInfo mSearchRetainInfo = (SearchRetainInfo) getLastNonConfigurationInstance();
        if (mSearchRetainInfo != null) {
            mListItem = mSearchRetainInfo.mListItem;

            mInitFilterList = mSearchRetainInfo.mInitFilterList;
        }

        mListRoadSoi = new ArrayList<POIItem>();
        if (mListItem == null) {
            mListItem = new ArrayList<POIItem>();
            mbFirstCreate = true;
        }

        mScrollListener = new BaseScrollListener();
        mListAdapter = new SearchListAdapter(this, R.layout.item_poi, mListItem);

        mListView = (ListView) findViewById(R.id.lvPoiList);
        mListView.setOnScrollListener(mScrollListener);
        mListView.setAdapter(mListAdapter);

        mListView.setOnItemClickListener(mItemClickLisener);

        // The dialog and its cancel listener must exist before any filtering starts, since the
        // filter cancels it.
        setFilterProgressDialog();

        setBTNOnClick();

        setBaseLLFromGPS();

        onChangeIconLangType(TalMap.GetCtrlMan().GetTCMan().GetLanguage().language, 0);

        // Subclasses can read the query text passed in the starting intent.
        mSearchString = getIntent().getStringExtra("SearchString");

    }

    /**
     * Only a non-empty list is retained. With an empty list, the next onCreate starts fresh.
     */
    @Override
    public Object onRetainNonConfigurationInstance() {
        SearchRetainInfo mSearchRetainInfo = new SearchRetainInfo();

        if (mListItem.size() > 0) {
            mSearchRetainInfo.mListItem = mListItem;

            if (mPOIFilter != null) {
                mSearchRetainInfo.mInitFilterList = mPOIFilter.mInitListItem;
            }
        }

        return mSearchRetainInfo;
    }

    protected void setBTNOnClick() {

        findViewById(R.id.imbSortByDistance).setOnClickListener(onClickListener);
        findViewById(R.id.imbSortByAlphabet).setOnClickListener(onClickListener);
        findViewById(R.id.imbSortByCategory).setOnClickListener(onClickListener);
        findViewById(R.id.imbSortByProvince).setOnClickListener(onClickListener);
        findViewById(R.id.imbClearText).setOnClickListener(onClickListener);
        findViewById(R.id.imbSearch).setOnClickListener(onClickListener);

    }

    /**
     * mEdtFilter and mImbClearText are assigned only here. The text listeners, the clear button
     * and the search button all depend on this having been called.
     */
    public void setEnableFilter() {
        findViewById(R.id.rllFilter).setVisibility(ImageView.VISIBLE);

        mImbClearText = (ImageButton) findViewById(R.id.imbClearText);
        mEdtFilter = (EditText) findViewById(R.id.edtFilter);
        mEdtFilter.setOnEditorActionListener(editorActionListener);
        mEdtFilter.addTextChangedListener(textWatcher);
    }

    private void setFilterProgressDialog() {

        mProDialog = null;

        mProDialog = new ProgressDialogConfig(this);
        mProDialog.setMessage("Please wait...");
        // The dialog can be cancelled, but not by touches outside it. Cancelling it is the signal
        // that lets a filter result be shown.
        mProDialog.setCancelable(true);
        mProDialog.setCanceledOnTouchOutside(false);
        mProDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // Stopping the timer prevents a later cancel call from the pending 8-second
                // runnable.
                mIsCancelFilter = true;
                stopFilterTimer();
            }
        });
    }

    protected Handler mFilterTimer = new Handler();

    /**
     * Removing any pending runnable first leaves at most one timeout queued. The dialog is then
     * cancelled 8000 ms later if the filter has not done so already.
     */
    public void setFilterTimer() {
        mFilterTimer.removeCallbacks(mFilterRunnable);

        int msec = 8000;
        mFilterTimer.postDelayed(mFilterRunnable, msec);
    }

    /**
     * Cancelling here also sets mIsCancelFilter through the cancel listener, so a filter that
     * finishes after the timeout still publishes.
     */
    protected Runnable mFilterRunnable = new Runnable() {

        public void run() {
            mProDialog.cancel();
        }
    };

    /**
     * Replaces the mListItem reference. The adapter keeps the list it was built with.
     */
    public void setPOIItem(ArrayList<POIItem> poiList) {
        mListItem = poiList;
    }

    protected void setSortByAlphabet() {
        mSortType = SortType.BY_ALPHABET;
    }

    protected void setSortByCategory() {
        mSortType = SortType.BY_CATEGORY;
    }

    protected void setSortByDistance() {
        mSortType = SortType.BY_DISTANCE;
    }

    protected void setSortByProvince() {
        mSortType = SortType.BY_PROVINCE;
    }

    @Override
    protected void setTitleBarText(String strTitle) {
        String usedTitle;
        // An empty title is replaced with "searchlist_title" before reaching the superclass.
        if (strTitle.isEmpty()) {
            usedTitle = "searchlist_title";
        } else {
            usedTitle = strTitle;
        }

        super.setTitleBarText(usedTitle);
    }

    protected void sortListItemsByAlphabet() {

        if (mListItem.size() > 0) {
            Collections.sort(mListItem, new AlphabetCompare());
        }
    }

    protected void sortListItemsByCategory() {

        if (mListItem.size() > 0) {
            Collections.sort(mListItem, new CategoryCompare());
        }

    }

    protected void sortListItemsByDateTime() {

        if (mListItem.size() > 0) {
            Collections.sort(mListItem, new DateTimeCompare());
            // Reversing the ascending sort puts the largest save value first.
            Collections.reverse(mListItem);
        }
    }

    protected void sortListItemsByDistance() {

        if (mListItem.size() > 0) {

            // Without a valid base position the order is left unchanged and a GPS-unavailable
            // toast is shown.
            if (isValidBaseLL()) {
                Collections.sort(mListItem, new DistCompare(GetBaseLon(), GetBaseLat()));
            } else {
                ApolloUtil.showToast(this, "g_gps_unavailable");
            }
        }
    }

    protected void sortListItemsByProvince() {

        if (mListItem.size() > 0) {
            Collections.sort(mListItem, new ProvinceCompare());
        }
    }

    public void stopFilterTimer() {
        mFilterTimer.removeCallbacks(mFilterRunnable);
    }

    TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Emptying the field publishes right away by setting the flag itself, with no dialog. It
        // filters with empty text to restore the baseline and hides the clear button.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int visibility = View.VISIBLE;

            if (s.length() == 0) {
                mIsCancelFilter = true;
                mListAdapter.getFilter().filter(mEdtFilter.getText());
                visibility = View.GONE;
            }
            mImbClearText.setVisibility(visibility);
        }
    };

    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Runs on either the search IME action or an Enter key event. It shows the dialog,
            // starts the timeout and filters before hiding the keyboard.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                mProDialog.show();
                setFilterTimer();
                mListAdapter.getFilter().filter(mEdtFilter.getText());

                // Hide Keyboard
                InputMethodManager inputMan = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMan.hideSoftInputFromWindow(mEdtFilter.getWindowToken(), 0);
            }

            // Always returns true, so every editor action is treated as handled.
            return true;
        }
    };

    /**
     * Items whose category code equals Integer.MAX_VALUE skip the category lookup. Otherwise the
     * name is stored on the item before the detail screen opens.
     */
    AdapterView.OnItemClickListener mItemClickLisener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View targetView, int index, long id) {

            if (mListItem.get(index).getApolloCode() != Integer.MAX_VALUE) {

                String categoryName = getCategoryName(mListItem.get(index).getApolloCode());
                mListItem.get(index).setCategory(categoryName);
            }

            ShowActivity_POIDetail(index);
        }
    };

    private void clearTextFilter() {
        mEdtFilter.setText("");
    }

    /**
     * Routes every toolbar button. Category and province sorting run only when ApolloUtil.mLicense
     * is set.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            try {

                switch (view.getId()) {
                case R.id.imbSortByDistance:
                    setSortByDistance();
                    sortListItemsByDistance();
                    break;

                case R.id.imbSortByCategory:
                    if (ApolloUtil.mLicense) {
                        setSortByCategory();
                        sortListItemsByCategory();
                    }
                    break;

                case R.id.imbSortByAlphabet:
                    setSortByAlphabet();
                    sortListItemsByAlphabet();
                    break;

                case R.id.imbSortByProvince:
                    if (ApolloUtil.mLicense) {
                        setSortByProvince();
                        sortListItemsByProvince();
                    }
                    break;

                case R.id.imbClearText:
                    clearTextFilter();
                    break;

                case R.id.imbSearch:
                    onClickSearchFilter();
                    break;
                }

                // Refreshes after every button, including a sort that changed nothing.
                mListAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                // Any exception from a sort or filter action is logged and printed instead of
                // propagating to the click dispatcher.
                ApolloUtil.errorLog("SearchResultListSorting Error", "Message: " + e.getMessage());
                e.printStackTrace();
            }
        }
    };

    /**
     * Same flow as the search IME action, except the keyboard is left open.
     */
    private void onClickSearchFilter() {
        mProDialog.show();
        setFilterTimer();
        mListAdapter.getFilter().filter(mEdtFilter.getText());
    }

}
