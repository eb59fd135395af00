/*
 * Shows a set of image posts two per row in a list, taking them either from the launching intent
 * or, when none are passed, from a remote request by tag name. onCreate reads the extras, then
 * init wires the three sort buttons, creates the adapter over mMoreDetailItem and either pairs the
 * items at once or starts the request. Its callback parses JSON into mIGItems before pairing.
 * mIGItems is the source list. Sorting reorders it in place, and mMoreDetailItem is derived from
 * it, so LoadContent must run after every change to rebuild the rows and notify the adapter.
 */
package com.telneren.gis.apollo.ig;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.GlideApp;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.dialog.ScaleImageView;
import com.telneren.gis.search.SRLUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IGMoreDetail extends IGBaseClass {
    /**
     * Rows of at most two items built from mIGItems; the adapter holds this same list instance, so
     * clearing and refilling it here changes what the ListView shows.
     */
    ArrayList<RowItem> mMoreDetailItem = new ArrayList<>();
    IG2xAdapter mMoreDetailAdapter;
    ArrayList<IGItem> mIGItems;
    ListView lvMoreDetail;
    String mTagName;
    /**
     * Retries made after failed requests; the success callback resets it to zero.
     */
    private int mCountGet = 0;

    /* Start of sort */
    private final int SORT_DIS = 0;
    /**
     * Sort codes 0, 1 and 2, shared by setSort and changeBTN.
     */
    private final int SORT_LIKE = SORT_DIS + 1;
    private final int SORT_NAVI = SORT_LIKE + 1;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imbSortDis:
                    setSort(SORT_DIS);
                    break;
                case R.id.imbSortNavi:
                    setSort(SORT_NAVI);
                    break;
                case R.id.imbSortLike:
                    setSort(SORT_LIKE);
                    break;
                default:
                    break;
            }
        }
    };
    /* End of sort */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ig_moredetail);
        // A null list means no items were passed, so the tag name is read instead and used later
        // to fetch them; the extras bundle itself is expected to be present.
        mIGItems = getIntent().getExtras().getParcelableArrayList("ig_item");
        mStatus = getIntent().getExtras().getInt("ig_status");
        if (mIGItems == null) {
            mTagName = getIntent().getExtras().getString("ig_tagname");
        }
        // Must come after setContentView and after mIGItems, mStatus and mTagName are set, because
        // init looks up views and picks the load path from mIGItems.
        init();
    }

    /**
     * Groups mIGItems in order into pairs, for example five items give rows [0,1], [2,3] and [4];
     * needs mIGItems non-null and the adapter already created.
     */
    public void LoadContent() {
        ArrayList<IGItem> igTmpItem = new ArrayList<>();
        mMoreDetailItem.clear();
        for (int i = 0; i < mIGItems.size(); i++) {
            igTmpItem.add(mIGItems.get(i));
            if (igTmpItem.size() == 2) {
                // The clone is needed because igTmpItem is cleared next; without it every row
                // would share one emptied list.
                ArrayList<IGItem> tmp = (ArrayList<IGItem>) igTmpItem.clone();
                mMoreDetailItem.add(new RowItem(tmp));
                igTmpItem.clear();
            }
        }
        // A leftover single item still gets its own row
        if (!igTmpItem.isEmpty()) {
            mMoreDetailItem.add(new RowItem((ArrayList<IGItem>) igTmpItem.clone()));
        }

        mMoreDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the item's navi count with the value held for its ID in the shared map, if there is
     * one; the item itself is changed, so later sorts by navi see the new value.
     */
    public void UpdateNavi(IGItem item) {
        if (ApolloUtil.IGUpdateNavi.size() > 0) {
            if (ApolloUtil.IGUpdateNavi.get(item.getID()) != null) {
                item.setNavi(ApolloUtil.IGUpdateNavi.get(item.getID()));
            }
        }
    }

    /**
     * Adapter whose list entries are RowItems; each row view holds one horizontal layout with a
     * sub view per item.
     */
    class IG2xAdapter extends BaseAdapter {
        Context mContext;
        ArrayList<RowItem> arSrc;
        ViewWrapper mWrapper;

        public IG2xAdapter(Context mContext, ArrayList<RowItem> arSrc) {
            this.mContext = mContext;
            this.arSrc = arSrc;
        }

        @Override
        public int getCount() {
            return arSrc.size();
        }

        @Override
        public Object getItem(int position) {
            return arSrc.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View mView = convertView;
            ProgressBar pb;
            if (mView == null) {
                mView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ig_2xitem, null);
                // The wrapper is kept as the view tag so recycled row views reuse it instead of
                // looking up children again.
                mWrapper = new ViewWrapper(mView, 1);
                mView.setTag(mWrapper);
            } else {
                mWrapper = (ViewWrapper) mView.getTag();
            }
            RowItem mRowitem = arSrc.get(position);
            // A recycled row still holds the sub views of whatever row it showed before; without
            // clearing them, layouts would pile up.
            mWrapper.PreviewImg.removeAllViews();
            LinearLayout mLayout = new LinearLayout(mContext);
            // Weight 1 on every sub view makes the two columns share the row width equally.
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);

            mLayout.setOrientation(LinearLayout.HORIZONTAL);
            mLayout.setLayoutParams(mLayoutParams);
            mWrapper.PreviewImg.addView(mLayout);

            for (int i = 0; i < mRowitem.IGItem.size(); i++) {
                IGItem tmp = mRowitem.IGItem.get(i);
                View mSubView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ig_2xsubitem, null);
                mSubView.setLayoutParams(mLayoutParams);
                setImg(mSubView , tmp);
                setRating(tmp, mSubView);
                mLayout.addView(mSubView);
                // A lone item gets a second, blank sub view with spinner and controls hidden, so
                // it takes half the width like paired items instead of stretching across the row.
                if (mRowitem.IGItem.size() == 1) {
                    mSubView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.ig_2xsubitem, null);
                    mSubView.setLayoutParams(mLayoutParams);

                    pb = ((ProgressBar) mSubView.findViewById(R.id.prgLoading));
                    pb.setVisibility(View.INVISIBLE);
                    mSubView.findViewById(R.id.control1).setVisibility(View.INVISIBLE);
                    mSubView.findViewById(R.id.control2).setVisibility(View.INVISIBLE);

                    mLayout.addView(mSubView);
                }
            }

            return mView;
        }

        /* Start of load IG image */
        public void setImg(View mSubView, final IGItem tmp) {
            // One-element arrays let the anonymous Glide target below read these views as final
            // locals.
            final ScaleImageView[] imageView = new ScaleImageView[]{(ScaleImageView) mSubView.findViewById(R.id.imvIGImg)};
            final ProgressBar[] pb = {((ProgressBar) mSubView.findViewById(R.id.prgLoading))};
            final ImageButton[] btnNavi = new ImageButton[]{(ImageButton) mSubView.findViewById(R.id.imbIGNavi)};
            {
                // Loads the full image with disk caching and the reload drawable as placeholder
                // and error image; the navi button and both click handlers are attached only once
                // the image arrives, so a failed load just hides the spinner.
                GlideApp.with(mContext)
                        .asDrawable()
                        .load(tmp.getImage())
                        .apply(RequestOptions
                                .diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .apply(RequestOptions
                                .placeholderOf(R.drawable.ig_reload))
                        .apply(RequestOptions
                                .errorOf(R.drawable.ig_reload))
                        .into(new com.bumptech.glide.request.target.DrawableImageViewTarget(imageView[0]) {
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                pb[0].setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                super.onResourceReady(resource, transition);
                                pb[0].setVisibility(View.INVISIBLE);
                                btnNavi[0].setVisibility(View.VISIBLE);
                                btnNavi[0].setOnClickListener(new onIGNaviClicked(tmp));
                                imageView[0].setOnClickListener(new onIGImgClicked(tmp));
                            }
                        });
            }
        }
        /* End of load IG image */

        /* Start of load rating */
        public void setRating(IGItem tmp, View mSubView) {
            // Fills the like, navi and distance texts of one sub view; in status 0 it also applies
            // the shared navi override to the item.
            TextView txtLike = ((TextView) mSubView.findViewById(R.id.txvLike));
            txtLike.setText(String.valueOf(tmp.getLike()) + " like");
            if (mStatus == 0) {
                TextView txtNavi = ((TextView) mSubView.findViewById(R.id.txvNavi));
                UpdateNavi(tmp);
                // A navi count of 3 shows "3 Go!", while 0 or less shows "Let's Go!".
                txtNavi.setText((tmp.getNavi() > 0) ? String.valueOf(tmp.getNavi()) + " Go!" : "Let's Go!");
            } else {
                mSubView.findViewById(R.id.lnlNaviContent).setVisibility(View.INVISIBLE);
            }
            // Distance from the item to the last GPS position; the code treats the result as
            // metres.
            double mDis = SRLUtility.GetDistance(tmp.getLon(), tmp.getLat(), TalMap.GetCtrlMan().GetGPSLastCoordInfo().getLon(),
                    TalMap.GetCtrlMan().GetGPSLastCoordInfo().getLat());
            TextView txtDis = ((TextView) mSubView.findViewById(R.id.txvDistance));
            // For example 1534.2 shows "1.5 km.", 820 shows "820.0 m.", and exactly 1000 still
            // shows "1000.0 m." because the test is strictly greater.
            if (mDis > 1000.00) {
                txtDis.setText(String.format("%.1f km.", mDis / 1000.00));
            } else {
                txtDis.setText(String.format("%.1f m.", mDis));
            }
        }
        /* End of load rating */
    }

    /**
     * Marks only the button for the given sort code as selected; an unknown code returns without
     * touching any button.
     */
    public void changeBTN(int dis) {
        ImageButton imgDis = (ImageButton) findViewById(R.id.imbSortDis);
        ImageButton imgNavi = (ImageButton) findViewById(R.id.imbSortNavi);
        ImageButton imgLike = (ImageButton) findViewById(R.id.imbSortLike);

        if (dis == SORT_NAVI) {
            imgNavi.setSelected(true);
            imgLike.setSelected(false);
        } else if (dis == SORT_LIKE) {
            imgNavi.setSelected(false);
            imgLike.setSelected(true);
        } else if (dis == SORT_DIS) {
            imgNavi.setSelected(false);
            imgLike.setSelected(false);
            imgDis.setSelected(true);
            return;
        } else {
            return;
        }
        // Reached only for the navi and like codes, as the distance branch returns after setting
        // its own state.
        imgDis.setSelected(false);
    }


    public void init() {
        // Status 1 hides navi counts in rows, so sorting by navi is hidden too.
        if (mStatus == 1) {
            findViewById(R.id.lnlSortNavi).setVisibility(View.GONE);
        }
        findViewById(R.id.imbSortDis).setOnClickListener(onClickListener);
        findViewById(R.id.imbSortLike).setOnClickListener(onClickListener);
        findViewById(R.id.imbSortNavi).setOnClickListener(onClickListener);
        // Only sets the initial button highlight; no sort is run here.
        changeBTN(SORT_LIKE);
        // The adapter must exist before LoadContent, which calls notifyDataSetChanged on it.
        mMoreDetailAdapter = new IG2xAdapter(this, mMoreDetailItem);
        lvMoreDetail = (ListView) findViewById(R.id.lvSearchMoreDetail);
        lvMoreDetail.setAdapter(mMoreDetailAdapter);
        if (mIGItems != null) {
            LoadContent();
        } else {
            // The dialog is stopped by the callback on success, on a JSON error, or after the
            // retries run out.
            ShowProgressDialog();
            setupLoadContent(mTagName);
        }
    }

    @Override
    protected void setTitleBar(String mTitle) {
        if (mIGItems != null) {
            // Takes the tag from the first item, so a passed list is expected to be non-empty.
            mTitle = "#" + mIGItems.get(0).getTagName();
        } else {
            mTitle = "#" + mTagName;
        }
        super.setTitleBar(mTitle);
    }

    /**
     * Handles the tag request: on success parses the items and shows them, on failure retries with
     * the same tag.
     */
    GetContentCallBack callBackGetContent = new GetContentCallBack() {
        @Override
        public void onGetContentSuccess(int reqCode, String tag, String response) {
            try {
                ArrayList<IGItem> listItem = new ArrayList<IGItem>();
                // Any response that arrives resets the retry count, even if its JSON later fails
                // to parse.
                mCountGet = 0;
                JSONObject mJson = new JSONObject(response);
                // Every field of every entry is required; one missing key throws JSONException,
                // the whole batch is dropped and the list stays as it was.
                JSONArray mArData = mJson.getJSONArray("medias");
                for (int i = 0; i < mArData.length(); i++) {
                    JSONObject mObj = mArData.getJSONObject(i);
                    listItem.add(
                            new IGItem(tag, mObj.getString("media_id"), mObj.getString("create_time"),
                                    mObj.getInt("likes"), mObj.getString("thumbnail"),
                                    mObj.getString("image"), mObj.getString("caption"),
                                    mObj.getString("username"), mObj.getString("user_profilepicture"),
                                    mObj.getDouble("lat"), mObj.getDouble("lon"),
                                    mObj.getInt("navi")));
                }
                mIGItems = (ArrayList<IGItem>) (listItem).clone();
                StopProgressDialog();
                LoadContent();
            } catch (JSONException e) {
                e.printStackTrace();
                StopProgressDialog();
            }
        }

        @Override
        public void onGetContentFail(int reqCode, String tag, String response) {
            // Retry a few times before giving up
            if (mCountGet < 4) {
                // The counter goes from 0 to 3 before each retry, so up to four retries follow the
                // first request before the dialog is stopped.
                mCountGet += 1;
                setupLoadContent(mTagName);
            } else {
                StopProgressDialog();
            }
        }

    };

    /**
     * Sends the tag and the shared access token with request code 1; the result arrives through
     * callBackGetContent.
     */
    public void setupLoadContent(String mTagName) {
        Bundle mParam = new Bundle();
        mParam.putString("tag", mTagName);
        mParam.putString("access_token", ApolloUtil.IG_TOKEN);
        new IGBaseClass.SyncGetCentent(1, callBackGetContent).Call("https://media.service.example/Instagram/IGService.svc/rest/medias", mParam);
    }

    /**
     * Orders items nearest first from a base point; the constructor overwrites the field defaults
     * taken from the map position.
     */
    class DistCompare implements Comparator<IGItem> {
        private int baseLon = ApolloUtil.mMapPosLon;
        private int baseLat = ApolloUtil.mMapPosLat;

        public DistCompare(int mBaseLon, int mBaseLat) {
            this.baseLon = mBaseLon;
            this.baseLat = mBaseLat;
        }

        @Override
        public int compare(IGItem lhs, IGItem rhs) {
            // Distances are cut to whole units before subtracting, so items at 120.9 and 120.2
            // compare as equal.
            return (int) SRLUtility.GetDistance(baseLon, baseLat,
                    lhs.getLon(), lhs.getLat())
                    - (int) SRLUtility.
                    GetDistance(baseLon, baseLat, rhs.getLon(), rhs.getLat());
        }
    }

    protected void sortListItemsByDistance() {
        if ((mIGItems != null) && (mIGItems.size() > 0)) {
            // Uses the same last GPS position that the rows use for the shown distance.
            Collections.sort(mIGItems, new DistCompare(TalMap.GetCtrlMan().GetGPSLastCoordInfo().getLon(),
                    TalMap.GetCtrlMan().GetGPSLastCoordInfo().getLat()));
        }
    }

    /**
     * Orders by likes, highest first; for lhs 5 and rhs 12 it returns 7, placing rhs first.
     */
    class LikeCompare implements Comparator<IGItem> {

        @Override
        public int compare(IGItem lhs, IGItem rhs) {
            return rhs.getLike() - lhs.getLike();
        }
    }

    protected void sortListItemsByLike() {
        if ((mIGItems != null) && (mIGItems.size() > 0)) {
            Collections.sort(mIGItems, new LikeCompare());
        }
    }

    /**
     * Orders by navi count, highest first, using each item's current value, which may have been
     * replaced by UpdateNavi when its row was drawn.
     */
    class NaviCompare implements Comparator<IGItem> {

        @Override
        public int compare(IGItem lhs, IGItem rhs) {
            return rhs.getNavi() - lhs.getNavi();
        }
    }

    protected void sortListItemsByNavi() {
        if ((mIGItems != null) && (mIGItems.size() > 0)) {
            Collections.sort(mIGItems, new NaviCompare());
        }
    }

    /**
     * Sorts mIGItems in place, rebuilds the rows and updates the buttons; an unknown code sorts
     * nothing and changes no button.
     */
    public void setSort(int type) {
        switch (type) {
            case SORT_DIS:
                sortListItemsByDistance();
                break;
            case SORT_LIKE:
                sortListItemsByLike();
                break;
            case SORT_NAVI:
                sortListItemsByNavi();
                break;
            default:
                break;
        }
        // While the tag request is still pending mIGItems is null, so the rows are not rebuilt;
        // the button state is still updated.
        if ((mIGItems != null) && (mIGItems.size() > 0)) {
            LoadContent();
        }
        changeBTN(type);
    }
}
