/*
 * Shows hashtag previews in two modes held in mStatus: 0 lists recommended tags fetched from the
 * recommends service plus history stored in IGDB, and 1 lists tags saved in IGDB and lets the user
 * search for new ones. Tag names are packed into the search box's dropdown adapter, while media is
 * requested one tag per call through mGetContentService. Each answer clears mIGMedias, fills it
 * with one list, records the tag in tagLoaded, and setTagContent turns that list into a RowItem.
 * The first answer at once requests a second tag, and later tags are requested only when the
 * preview list is scrolled to its end. Switching mode calls ClearContent and then InintContent, so
 * the old lists and rows are gone before new ones are added.
 */
package com.telneren.gis.apollo.ig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.GlideApp;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.tool.IGDB;
import com.telneren.gis.apollo.dialog.IGDialog;
import com.telneren.gis.apollo.dialog.ScaleImageView;
import com.telneren.gis.apollo.service.CallService;
import com.telneren.gis.apollo.service.SyncServiceRunnable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IGMainMenu extends IGBaseClass {
    /**
     * Tag names from the recommends response, in server order; callBackGetRec is the only code
     * that adds to it.
     */
    ArrayList<String> tagListRec;
    /**
     * Saved tags read from IGDB; LoadTagcontent and PackTagList walk it from the end.
     */
    ArrayList<String> tagListSaved;
    /**
     * Results of the last tag search; cleared when a new search starts and when content is reset.
     */
    ArrayList<String> tagListSearch;
    /**
     * History tags from IGDB, listed in reverse order in the dropdown.
     */
    ArrayList<String> tagListHis;
    /**
     * Tags whose media request has finished, either as real content or as a not-found placeholder.
     * LoadTagcontent skips these, and isLastSearched compares its size with the tag lists to
     * decide whether paging is over.
     */
    ArrayList<String> tagLoaded;
    AutoCompleteTextView SearchTag;
    IGBaseClass.TagNameAdapter mTagListAdapter;

    ListView lvTagPreview;
    IG3xAdapter mTagContentAdapter;
    ArrayList<IGBaseClass.RowItem> mTagContentItem;

    /**
     * Paging state driven by the scroll listener: 0 idle, 1 the list end was reached, 2 a next tag
     * is being loaded. It returns to 0 only when a content callback adds a row, so further
     * scrolling meanwhile starts no second request.
     */
    int iUpdate = 0;
    SyncGetCentent mGetContentService;
    /**
     * Retry counter shared by the recommends callback (up to four retries) and the content
     * callback (one retry when no status comes back); successful and final answers reset it to 0.
     */
    int mCountGet = 0;
    ImageView mBGNotFound;

    /**
     * Set by SaveTagName in mode 1 so that the next row setTagContent adds goes to the top of the
     * list; cleared right after that row.
     */
    boolean isSaving = false;
    /**
     * Blocks a new tag search while one is pending; both search callbacks clear it.
     */
    boolean isSearching = false;

    public IGMainMenu() {
        tagListRec = new ArrayList<String>();
        tagListSaved = new ArrayList<String>();
        tagListSearch = new ArrayList<String>();
        tagListHis = new ArrayList<String>();
        tagLoaded = new ArrayList<String>();
    }

    SyncServiceRunnable callBackGetRec = new SyncServiceRunnable() {
        // On success fills tagListRec and tagListHis, then posts setTagNameList to the UI thread,
        // which also starts loading the first tag's media. A JSON error still reaches
        // setTagNameList, so whatever was parsed before the error is shown; an empty tagListRec
        // then leads to the not-found image.
        @Override
        public void onServiceSuccess(String res) {
            mCountGet = 0;
            try {
                JSONObject jo = new JSONObject(res);
                JSONArray jData = jo.getJSONArray("recommends");
                AddTagList(jData, tagListRec);

                // History is read from IGDB rather than from the response, so it is in place
                // before the dropdown is built.
                JSONArray jHis = IGDB.getInstance(IGMainMenu.this).getHisRecommend();
                AddTagList(jHis, tagListHis);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setTagNameList();
                }
            });
        }

        @Override
        public void onServiceError() {
            Log.i("GetRecommend", "Fail");
            // Starting from 0, one failed call is followed by at most four more attempts before
            // the progress dialog is stopped.
            if (mCountGet < 4) {
                mCountGet++;
                CallService callproxy = new CallService();
                callproxy.IGService("http://register.igservice.example/HDInstagram/IGService.svc/rest/recommends", "getrecommendlist", null, callBackGetRec);
            } else {
                StopProgressDialog();
            }
        }
    };

    /**
     * Receives media for one tag. Both the success path and the not-found paths replace mIGMedias
     * with a single list and record the tag in tagLoaded before setTagContent appends it, so each
     * call adds only the newest tag's row.
     */
    IGBaseClass.GetContentCallBack callBackGetContent = new IGBaseClass.GetContentCallBack() {
        @Override
        public void onGetContentSuccess(int id, String tag, String res) {
            // Cleared first because setTagContent turns every entry of mIGMedias into a row, and
            // leftovers from the previous tag would be added a second time.
            mIGMedias.clear();
            mCountGet = 0;

            try {
                JSONObject js = new JSONObject(res);
                JSONArray medias = js.getJSONArray("medias");
                ArrayList<IGItem> item = new ArrayList<IGItem>();
                for (int i = 0; i < medias.length(); i++) {
                    JSONObject childJSONObject = medias.getJSONObject(i);
                    // A missing field throws JSONException, which drops the whole tag: nothing is
                    // added to tagLoaded and only the dialog is stopped.
                    IGItem temp = new IGItem(tag, childJSONObject.getString("media_id"), childJSONObject.getString("create_time"), childJSONObject.getInt("likes"), childJSONObject.getString("thumbnail"),
                            childJSONObject.getString("image"), childJSONObject.getString("caption"), childJSONObject.getString("username"), childJSONObject.getString("user_profilepicture"),
                            childJSONObject.getDouble("lat"), childJSONObject.getDouble("lon"), childJSONObject.getInt("navi"));
                    item.add(temp);
                }
                // Removes an older not-found row for the same tag, so a tag loaded again shows
                // only its new content.
                DelMediaNotFound(tag);
                mIGMedias.add(item);

                tagLoaded.add(tag);
                iUpdate = 0;

                StopProgressDialog();
                setTagContent();

                // After the very first tag the next one is requested immediately, so the screen
                // starts with two previews; later tags wait for the scroll listener.
                if (tagLoaded.size() == 1) {
                    LoadTagcontent();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                StopProgressDialog();
            }
        }

        @Override
        public void onGetContentFail(int id, String tag, String status) {
            mIGMedias.clear();
            if (!status.isEmpty()) {
                // A 200 status that carries no media is shown as a not-found row, built from an
                // empty IGItem that is marked with the tag.
                if (Integer.valueOf(status) == 200) {
                    mCountGet = 0;
                    StopProgressDialog();

                    ArrayList<IGItem> item = new ArrayList<IGItem>();
                    IGItem temp = new IGItem();
                    temp.setNotFound(tag);
                    item.add(temp);

                    DelMediaNotFound(tag);
                    mIGMedias.add(item);
                    tagLoaded.add(tag);
                    iUpdate = 0;

                    setTagContent();

                    if (tagLoaded.size() == 1) {
                        LoadTagcontent();
                    }
                }
            } else {
                // Without a status code the request is retried once before the tag is shown as not found
                if (mCountGet < 1) {
                    ++mCountGet;
                    // LoadTagcontent picks this same tag again because it has not been added to
                    // tagLoaded.
                    LoadTagcontent();
                } else {
                    mCountGet = 0;
                    StopProgressDialog();

                    ArrayList<IGItem> item = new ArrayList<IGItem>();
                    IGItem temp = new IGItem();
                    temp.setNotFound(tag);
                    item.add(temp);

                    DelMediaNotFound(tag);
                    mIGMedias.add(item);
                    tagLoaded.add(tag);
                    iUpdate = 0;

                    setTagContent();

                    if (tagLoaded.size() == 1) {
                        LoadTagcontent();
                    }
                }
            }
        }
    };

    /**
     * Handles tag search results. Results are applied only in mode 1; in mode 0 the response is
     * dropped apart from clearing isSearching.
     */
    SyncServiceRunnable callSearchTag = new SyncServiceRunnable() {
        @Override
        public void onServiceSuccess(String res) {
            isSearching = false;
            if (mStatus == 1) {
                mTagListAdapter.setSearchFaill(false);
                isSearching = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(res);
                            // An empty errorcode means success: the tags go into tagListSearch and
                            // the dropdown is rebuilt with them at the end.
                            if (jo.getString("errorcode").isEmpty()) {
                                JSONArray jData = jo.getJSONArray("tags");
                                AddTagList(jData, tagListSearch);
                                ArrayList<TagNameRowItem> tagList = new ArrayList<TagNameRowItem>();
                                PackTagList(tagList);
                                mTagListAdapter.clear();
                                mTagListAdapter.setAll(tagList);
                                if (!SearchTag.isPopupShowing()) {
                                    SearchTag.showDropDown();
                                }
                            } else {
                                onSearchTagListFail();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        @Override
        public void onServiceError() {
            isSearching = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onSearchTagListFail();
                }
            });
        }
    };

    /**
     * Appends the dropdown rows to the caller's list in a fixed order: recommended tags as
     * received, then history and saved tags each walked from the end backwards, then search
     * results. The third constructor argument marks the source list: 1 recommended, 0 history, 2
     * saved, 3 search.
     */
    public void PackTagList(ArrayList<TagNameRowItem> tagList) {
        for (String s : tagListRec) {
            tagList.add(new TagNameRowItem(s, 0, 1));
        }
        for (int i = tagListHis.size() - 1; i >= 0; i--) {
            tagList.add(new TagNameRowItem(tagListHis.get(i), 0, 0));
        }
        for (int i = tagListSaved.size() - 1; i >= 0; i--) {
            tagList.add(new TagNameRowItem(tagListSaved.get(i), 0, 2));
        }
        for (String s : tagListSearch) {
            tagList.add(new TagNameRowItem(s, 0, 3));
        }
    }

    /**
     * Compares only sizes, not names: paging is over once tagLoaded holds as many tags as either
     * tagListRec or tagListSaved. For example, with 3 saved tags and 3 loaded it returns true, the
     * scroll listener stops requesting and the footer spinner is hidden.
     */
    public boolean isLastSearched() {
        if (tagLoaded.size() == tagListRec.size() || tagLoaded.size() == tagListSaved.size()) {
            return true;
        }
        return false;
    }

    /**
     * The first call also finds the ListView, attaches the shared adapter and installs the paging
     * scroll listener. lvTagPreview is never reset, so every later call, including after
     * ClearContent, only appends rows and notifies the adapter.
     */
    public void setTagContent() {
        if (lvTagPreview == null) {
            for (int i = 0; i < mIGMedias.size(); i++) {
                mTagContentItem.add(new RowItem(mIGMedias.get(i)));
            }
            mTagContentAdapter.notifyDataSetChanged();

            lvTagPreview = (ListView) findViewById(R.id.lvSearchTagRes);
            lvTagPreview.setAdapter(mTagContentAdapter);

            lvTagPreview.setOnScrollListener(
                    new AbsListView.OnScrollListener() {
                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            // Reaching the end means at least two rows are visible and the last
                            // visible row is the final one; only the idle state moves to 1, so a
                            // load already running (state 2) is left alone.
                            if (visibleItemCount >= 2) {
                                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                                    if (iUpdate == 0) {
                                        iUpdate = 1;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                            // Any change of scroll state hides the search box's keyboard.
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(SearchTag.getWindowToken(), 0);
                            // The request starts here rather than in onScroll, so reaching the end
                            // is marked once and the next tag loads when the scroll state changes;
                            // if every tag is already loaded the state drops back to idle.
                            if (iUpdate == 1) {
                                if (!isLastSearched()) {
                                    iUpdate = 2;
                                    LoadTagcontent();
                                } else {
                                    iUpdate = 0;
                                }
                            }
                        }
                    });
        } else {
            for (int i = 0; i < mIGMedias.size(); i++) {
                if (mStatus == 1) {
                    if (isSaving) {
                        // A freshly saved tag's row goes first, matching the saved tags being
                        // walked from the end; only the first entry is placed there because the
                        // flag is cleared right after it.
                        mTagContentItem.add(0, new RowItem(mIGMedias.get(i)));
                        isSaving = false;
                    } else {
                        mTagContentItem.add(new RowItem(mIGMedias.get(i)));
                    }
                } else {
                    mTagContentItem.add(new RowItem(mIGMedias.get(i)));
                }
            }
            mTagContentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Offline, it only shows the wifi image. Mode 0 asks the server for recommends and continues
     * in callBackGetRec. Mode 1 reads saved tags from IGDB, fills the dropdown and starts loading
     * content directly. The saved tags are appended to tagListSaved, so callers clear that list
     * first to avoid duplicates.
     */
    public void InintContent() {
        if (CheckNetwork()) {
            ShowProgressDialog();
            if (mStatus == 0) {
                CallService callproxy = new CallService();
                callproxy.IGService("http://register.igservice.example/HDInstagram/IGService.svc/rest/recommends", "getrecommendlist", null, callBackGetRec);
            } else {
                JSONArray jtagsave = IGDB.getInstance(this).getSaveTag();
                AddTagList(jtagsave, tagListSaved);
                ArrayList<TagNameRowItem> tagList = new ArrayList<TagNameRowItem>();
                PackTagList(tagList);
                mTagListAdapter.setAll(tagList);
                SearchTag.dismissDropDown();
                LoadTagcontent();
            }
        }
    }

    /**
     * Exact, case-sensitive match, unlike the case-insensitive comparisons used when rows are
     * removed.
     */
    public boolean CheckTagLoaded(String tag) {
        boolean isContain = false;
        for (String s : tagLoaded) {
            if (s.equals(tag)) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    /**
     * Requests media for at most one tag per call: in mode 0 the first unloaded recommended tag in
     * order, in mode 1 the first unloaded saved tag counted from the end. An empty tag list shows
     * the not-found image instead, and when all tags are loaded no request is made.
     */
    public void LoadTagcontent() {
        if (mStatus == 0) {
            if (tagListRec.isEmpty()) {
                StopProgressDialog();
                int resId = TalMap.GetCtrlMan().GetDLMan().GetIconResourceId(this, "ig_notfound");
                mBGNotFound.setImageResource(resId);
                mBGNotFound.setVisibility(View.VISIBLE);
            } else {
                mBGNotFound.setVisibility(View.GONE);
            }
            for (String s : tagListRec) {
                if (!CheckTagLoaded(s)) {
                    setupLoadContent(s);
                    break;
                }
            }
        } else if (mStatus == 1) {
            if (tagListSaved.isEmpty()) {
                StopProgressDialog();
                int resId = TalMap.GetCtrlMan().GetDLMan().GetIconResourceId(this, "ig_notfound");
                mBGNotFound.setImageResource(resId);
                mBGNotFound.setVisibility(View.VISIBLE);
            } else {
                mBGNotFound.setVisibility(View.GONE);
            }
            for (int i = tagListSaved.size() - 1; i >= 0; i--) {
                if (!CheckTagLoaded(tagListSaved.get(i))) {
                    setupLoadContent(tagListSaved.get(i));
                    break;
                }
            }
        }
    }

    /**
     * Appends each array element to tagList without clearing it or checking for duplicates; a JSON
     * error stops at that element and keeps the earlier ones.
     */
    public void AddTagList(JSONArray jTag, ArrayList<String> tagList) {
        try {
            for (int i = 0; i < jTag.length(); i++) {
                String saveTag = jTag.getString(i);
                tagList.add(saveTag);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the dropdown from the current lists and then loads the first tag's media;
     * callBackGetRec runs it on the UI thread.
     */
    public void setTagNameList() {
        ArrayList<TagNameRowItem> tagList = new ArrayList<TagNameRowItem>();
        PackTagList(tagList);
        mTagListAdapter.clear();
        mTagListAdapter.setAll(tagList);
        LoadTagcontent();
    }

    /**
     * Ignores the given title and passes the same fixed one every time.
     */
    @Override
    protected void setTitleBar(String title) {
        super.setTitleBar("Social Navi");
    }

    /**
     * Returns false and shows the wifi image when offline; mBGNotFound must already be set, which
     * onCreate does before calling InintContent.
     */
    public boolean CheckNetwork() {
        if (!ApolloUtil.isNetworkConnected(this)) {
            int resId = TalMap.GetCtrlMan().GetDLMan().GetIconResourceId(this, "ig_wifi");
            mBGNotFound.setImageResource(resId);
            mBGNotFound.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    /**
     * Passes a fixed keyword to the adapter's filter and opens the dropdown.
     */
    @Override
    protected void onDropdownTagList() {
        mTagListAdapter.getFilter().filter("allmylist");
        SearchTag.showDropDown();
    }

    @Override
    protected void onChangeIconLangType(int oldLangType, int newLangType) {
        super.onChangeIconLangType(oldLangType, newLangType);
    }

    /**
     * Acts only when not already in mode 1. The search IME action lets the keyboard trigger
     * editorActionListener; the view is then reset and reloaded for saved tags.
     */
    @Override
    protected void onFavoriteClicked() {
        if (mStatus != 1) {
            SearchTag.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            mStatus = 1;
            changeBTN(mStatus);
            ClearContent();
            InintContent();
        }
    }

    /**
     * Returns to mode 0; with IME_ACTION_NONE, editorActionListener reacts only to an Enter key
     * event.
     */
    @Override
    protected void onRecommentClicked() {
        if (mStatus != 0) {
            SearchTag.setImeOptions(EditorInfo.IME_ACTION_NONE);
            mStatus = 0;
            changeBTN(mStatus);
            ClearContent();
            InintContent();
        }
    }

    @Override
    protected void onLogoutClicked() {
        IGDialog dialog = new IGDialog(this);
        dialog.setLogOut();
        dialog.show();
    }

    /**
     * Marks the failure on the adapter and rebuilds the dropdown. tagListSearch was cleared when
     * the search started, so the rebuilt list shows no search rows.
     */
    public void onSearchTagListFail() {
        mTagListAdapter.setSearchFaill(true);
        ArrayList<TagNameRowItem> tagList = new ArrayList<TagNameRowItem>();
        PackTagList(tagList);
        mTagListAdapter.clear();
        mTagListAdapter.setAll(tagList);
    }

    /**
     * Order matters here: mBGNotFound, SearchTag and both adapters are set before changeBTN and
     * InintContent use them. A threshold of 1 offers suggestions after the first typed character,
     * and the keyboard starts hidden.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ig_mainmenu);
        ApolloUtil.GAPageView(mTracker, "SOCIALNAVI");
        mBGNotFound = (ImageView) findViewById(R.id.imvBGNotfound);

        findViewById(R.id.imbRec).setOnClickListener(mOnClickListener);
        findViewById(R.id.imbFav).setOnClickListener(mOnClickListener);
        findViewById(R.id.imbLogout).setOnClickListener(mOnClickListener);
        findViewById(R.id.imbDropList).setOnClickListener(mOnClickListener);

        SearchTag = (AutoCompleteTextView) findViewById(R.id.edtSearchTag);
        SearchTag.setOnEditorActionListener(editorActionListener);
        SearchTag.setOnItemClickListener(onSearchItemClickListener);
        ArrayList<TagNameRowItem> list = new ArrayList<TagNameRowItem>();
        mTagListAdapter = new IGBaseClass.TagNameAdapter(this, R.layout.ig_searchtaglistitem, list);
        SearchTag.setAdapter(mTagListAdapter);
        SearchTag.setThreshold(1);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // One service and one callback are reused for every tag request made by setupLoadContent.
        mGetContentService = new SyncGetCentent(1, callBackGetContent);
        // The same list object is handed to IG3xAdapter, so rows reach the screen by changing
        // mTagContentItem and calling notifyDataSetChanged.
        mTagContentItem = new ArrayList<RowItem>();
        mTagContentAdapter = new IG3xAdapter(this, mTagContentItem);
        changeBTN(mStatus);
        InintContent();
    }

    /**
     * Resets the tag lists of both modes, the loaded state and the rows, clears the adapter's
     * internal lists, empties the search box and hides the keyboard. lvTagPreview, iUpdate,
     * mCountGet and isSaving keep their values.
     */
    public void ClearContent() {
        mIGMedias.clear();
        tagLoaded.clear();
        tagListRec.clear();
        tagListHis.clear();
        tagListSaved.clear();
        tagListSearch.clear();
        // Cancels the content service's request before the reload that callers start next.
        mGetContentService.cancel();
        SearchTag.setText("");
        if (mTagListAdapter != null) {
            mTagListAdapter.clear();
            mTagListAdapter.arSrcAll.clear();
            mTagListAdapter.arSrc.clear();
            mTagListAdapter.suggestions.clear();
            mTagListAdapter.notifyDataSetChanged();
        }
        if (mTagContentItem != null) {
            mTagContentItem.clear();
        }
        if (mTagContentAdapter != null) {
            mTagContentAdapter.notifyDataSetChanged();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(SearchTag.getWindowToken(), 0);
    }

    /**
     * Removes the first row for tagname, ignoring case, whose first item is a not-found
     * placeholder, and reports whether one was removed; rows with real content are kept. Each row
     * is expected to hold at least one item.
     */
    public boolean DelMediaNotFound(String tagname) {
        boolean isDel = false;
        for (int i = 0; i < mTagContentItem.size(); i++) {
            String tagTemp = mTagContentItem.get(i).tagName;
            boolean isNotFound = mTagContentItem.get(i).IGItem.get(0).checkIsNotFound();
            if (isNotFound && tagTemp.equalsIgnoreCase(tagname)) {
                mTagContentItem.remove(i);
                isDel = true;
                break;
            }
        }
        return isDel;
    }

    /**
     * Sends the tag and the shared access token to the medias endpoint; the answer arrives in
     * callBackGetContent.
     */
    public void setupLoadContent(String tag) {
        Bundle param = new Bundle();
        param.putString("tag", tag);
        param.putString("access_token", ApolloUtil.IG_TOKEN);
        mGetContentService.Call("https://register.igservice.example/HDInstagram/IGService.svc/rest/medias", param);
    }

    /**
     * Clears both the history and the saved list, reloads from IGDB only the list of the current
     * mode (history in mode 0, saved tags in mode 1), then rebuilds the dropdown.
     */
    public void updateTagNameList() {
        tagListHis.clear();
        tagListSaved.clear();
        JSONArray jTagList = null;
        ArrayList<String> tagList = null;
        if (mStatus == 0) {
            jTagList = IGDB.getInstance(this).getHisRecommend();
            tagList = tagListHis;
        } else {
            jTagList = IGDB.getInstance(this).getSaveTag();
            tagList = tagListSaved;
        }
        AddTagList(jTagList, tagList);
        ArrayList<TagNameRowItem> nameList = new ArrayList<TagNameRowItem>();
        PackTagList(nameList);
        mTagListAdapter.clear();
        mTagListAdapter.setAll(nameList);
    }

    /**
     * Stores the tag and refreshes the dropdown; in mode 1 it also reloads. tagListSaved is
     * cleared because InintContent appends the saved tags again, and isSaving puts the new row
     * first. LoadTagcontent then picks the first unloaded saved tag counted from the end.
     */
    @Override
    protected void SaveTagName(String tagname, String tagid) {
        super.SaveTagName(tagname, tagid);
        IGDB.getInstance(this).addSaveTag(tagname);
        updateTagNameList();
        if (mStatus == 1) {
            if (tagListSaved.size() >= 0) {
                tagListSaved.clear();
                isSaving = true;
                InintContent();
            }
        }
    }

    /**
     * Removes the tag from IGDB and, in mode 1, from the rows and from tagLoaded, both ignoring
     * case. With no rows and no saved tags left, the not-found image is shown; with saved tags
     * left but none loaded, everything is reset and reloaded. Example: saved a and b with only b
     * loaded; deleting b leaves saved [a] and tagLoaded empty, so a is loaded from scratch.
     */
    @Override
    protected void DelTagName(String tagname, String tagid) {
        super.DelTagName(tagname, tagid);
        IGDB.getInstance(this).delSaveTag(tagname);
        updateTagNameList();
        if (mStatus == 1) {
            if (tagListSaved.size() >= 0) {
                for (int i = 0; i < mTagContentItem.size(); i++) {
                    if (mTagContentItem.get(i).tagName.equalsIgnoreCase(tagname)) {
                        mTagContentItem.remove(i);
                        mTagContentAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                for (int i = 0; i < tagLoaded.size(); i++) {
                    if (tagname.equalsIgnoreCase(tagLoaded.get(i))) {
                        tagLoaded.remove(i);
                        break;
                    }
                }
                if (mTagContentItem.size() == 0 && tagListSaved.size() == 0) {
                    int resId = TalMap.GetCtrlMan().GetDLMan().GetIconResourceId(this, "ig_notfound");
                    mBGNotFound.setImageResource(resId);
                    mBGNotFound.setVisibility(View.VISIBLE);
                } else if (tagListSaved.size() != 0 && tagLoaded.size() == 0) {
                    ClearContent();
                    InintContent();
                }
            }
        }
    }

    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (v.getText().length() > 0 && !isSearching) {
                    isSearching = true;
                    tagListSearch.clear();
                    ArrayList<TagNameRowItem> tagList = new ArrayList<TagNameRowItem>();
                    PackTagList(tagList);
                    mTagListAdapter.clear();
                    mTagListAdapter.setAll(tagList);
                    mTagListAdapter.getFilter().filter(setStringSearch(v.getText().toString()) + "@SEARCHFIX");
                    if (!SearchTag.isPopupShowing()) {
                        SearchTag.showDropDown();
                    }
                    String url = "https://register.igservice.example/HDInstagram/IGService.svc/rest/tags?tag=" + setStringSearch(v.getText().toString()) + "&access_token=" + ApolloUtil.IG_TOKEN;
                    CallService callproxy = new CallService();
                    callproxy.IGService(url, "igsearchtag", null, callSearchTag);
                }
            }
            return true;
        }
    };

    /**
     * Handles a dropdown pick: the tag fills the search box, rows marked -888 scroll the previews
     * to the top, and rows marked -888 or -999 go no further. Other picks are added to history in
     * mode 0 and open IGMoreDetail with a copy of that tag's loaded items, adding the tag name
     * when the tag has no row yet.
     */
    AdapterView.OnItemClickListener onSearchItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TagNameRowItem item = (TagNameRowItem) parent.getItemAtPosition(position);
            SearchTag.setText(item.tagName);

            if (item.img == -888) {
                lvTagPreview.smoothScrollToPosition(0);
            }

            if (item.img != -999 && item.img != -888) {
                if (mStatus == 0) {
                    IGDB.getInstance(IGMainMenu.this).addHisRecommend(item.tagName);
                    updateTagNameList();
                }
                ArrayList<IGItem> data = FindTagData(item.tagName);
                if (data != null) {
                    Intent intent = new Intent(IGMainMenu.this, IGMoreDetail.class);
                    intent.putParcelableArrayListExtra("ig_item", data);
                    intent.putExtra("ig_status", mStatus);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(IGMainMenu.this, IGMoreDetail.class);
                    intent.putParcelableArrayListExtra("ig_item", data);
                    intent.putExtra("ig_tagname", item.tagName);
                    intent.putExtra("ig_status", mStatus);
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * Returns a shallow copy of the item list of the first row matching tag, ignoring case, so the
     * caller can change the list without changing the row; returns null when no row matches.
     */
    public ArrayList<IGItem> FindTagData(String tag) {
        ArrayList<IGItem> ret = null;
        for (RowItem r : mTagContentItem) {
            if (r.tagName.equalsIgnoreCase(tag)) {
                ret = (ArrayList<IGItem>) r.IGItem.clone();
                break;
            }
        }
        return ret;
    }

    /**
     * Marks the active mode's button as selected and sets the matching hint; values other than 0
     * and 1 change nothing.
     */
    public void changeBTN(int status) {
        ImageButton imbRC = (ImageButton) findViewById(R.id.imbRec);
        ImageButton imbFav = (ImageButton) findViewById(R.id.imbFav);
        if (status == 0) {
            imbFav.setSelected(false);
            imbRC.setSelected(true);
            SearchTag.setHint("#Hashtag List");
        } else if (status == 1) {
            imbFav.setSelected(true);
            imbRC.setSelected(false);
            SearchTag.setHint("#My Hashtag List");
        }
    }

    /**
     * Shows each RowItem as a tag header with a three-by-three grid of thumbnails, or as a
     * not-found view. It works directly on the list it was given, mTagContentItem, and keeps the
     * last bound ViewWrapper in mWrapper.
     */
    class IG3xAdapter extends BaseAdapter {
        Context mContext;
        ArrayList<RowItem> arSrc;
        ViewWrapper mWrapper;

        public IG3xAdapter(Context context, ArrayList<RowItem> arsrc) {
            mContext = context;
            arSrc = arsrc;
        }

        @Override
        public int getCount() {
            return arSrc.size();
        }

        @Override
        public Object getItem(int i) {
            return arSrc.get(i);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            RowItem rowItem = arSrc.get(i);

            // Recycled views carry their ViewWrapper as a tag, so inflation happens only for new
            // views.
            if (view == null) {
                LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                view = inflater.inflate(R.layout.ig_searchtagitem, null);
                mWrapper = new ViewWrapper(view, 0);
                view.setTag(mWrapper);
            } else {
                mWrapper = (ViewWrapper) view.getTag();
            }

            mWrapper.tagName.setText("#" + rowItem.tagName);
            // A row whose first item is a placeholder gets no grid and no detail button.
            if (rowItem.IGItem.get(0).checkIsNotFound()) {
                mWrapper.ViewNotFound.setVisibility(View.VISIBLE);
                mWrapper.btnMoreDetail.setVisibility(View.INVISIBLE);
                mWrapper.PreviewImg.removeAllViews();
                mWrapper.PreviewImg.setVisibility(View.GONE);
            } else {
                mWrapper.ViewNotFound.setVisibility(View.GONE);
                mWrapper.PreviewImg.setVisibility(View.VISIBLE);
                mWrapper.btnMoreDetail.setVisibility(View.VISIBLE);
                mWrapper.tagName.setOnClickListener(new onMoreDetailClicked(rowItem));
                mWrapper.btnMoreDetail.setOnClickListener(new onMoreDetailClicked(rowItem));
                // The grid is rebuilt on every bind, since a recycled view may still hold another
                // tag's cells.
                mWrapper.PreviewImg.removeAllViews();
                LinearLayout ln = null;
                LinearLayout.LayoutParams parent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);

                // Always nine cells in three horizontal rows of equal weight, and only the first
                // nine items appear. With 4 items the first row is full, the second holds one
                // image and two empty cells, and the third is all empty, which keeps every cell
                // the same size.
                for (int idx = 0; idx < 9; idx++) {
                    if (idx == 0 || idx == 3 || idx == 6) {
                        ln = new LinearLayout(mContext);
                        ln.setOrientation(LinearLayout.HORIZONTAL);
                        ln.setLayoutParams(parent);
                        mWrapper.PreviewImg.addView(ln);
                    }
                    if (idx < rowItem.IGItem.size()) {
                        final IGItem item = rowItem.IGItem.get(idx);
                        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                        View v = inflater.inflate(R.layout.ig_imageitem, null);
                        setImg(v, item);
                        v.setLayoutParams(parent);
                        ln.addView(v);
                    } else {
                        LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                        View v = inflater.inflate(R.layout.ig_imageitem, null);
                        v.setLayoutParams(parent);
                        ProgressBar pbi = (ProgressBar) v.findViewById(R.id.prgLoading);
                        pbi.setVisibility(View.INVISIBLE);
                        ln.addView(v);
                    }
                }
            }
            // The last row shows the footer spinner while more tags remain to be loaded.
            if (!isLastSearched() && i == getCount() - 1) {
                mWrapper.rootView.findViewById(R.id.lnlProgressLoad).setVisibility(View.VISIBLE);
            } else {
                mWrapper.rootView.findViewById(R.id.lnlProgressLoad).setVisibility(View.GONE);
            }
            return view;
        }

        /**
         * Loads one thumbnail with Glide, keeping the source data in the disk cache and showing
         * ig_reload both while loading and on error. Click handlers for the image and the navi
         * button are attached only once the image is ready; a failed load just hides the spinner.
         */
        public void setImg(View v, final IGItem item) {
            // Held in a one-element array so the anonymous target can reach it as a final
            // variable.
            final ScaleImageView[] IGImg = {(ScaleImageView) v.findViewById(R.id.imvIGImg)};
            final ProgressBar pb = (ProgressBar) v.findViewById(R.id.prgLoading);
            final ImageButton btnNavi = (ImageButton) v.findViewById(R.id.imbIGNavi);
            DrawableImageViewTarget IGTarget = new DrawableImageViewTarget(IGImg[0]) {
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    pb.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    super.onResourceReady(resource, transition);
                    pb.setVisibility(View.INVISIBLE);
                    btnNavi.setVisibility(View.VISIBLE);

                    btnNavi.setOnClickListener(new onIGNaviClicked(item));
                    IGImg[0].setOnClickListener(new onIGImgClicked(item));
                }
            };

            GlideApp.with(mContext)
                    .asDrawable()
                    .load(item.getThumbnail())
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                    .apply(RequestOptions.placeholderOf(R.drawable.ig_reload))
                    .apply(RequestOptions.errorOf(R.drawable.ig_reload))
                    .into(IGTarget);
        }

    }

    /**
     * Calls super first, then cancels any content request and clears the shared
     * ApolloUtil.IGUpdateNavi collection.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mGetContentService != null) {
            mGetContentService.cancel();
        }
        ApolloUtil.IGUpdateNavi.clear();
    }
}
