/*
 * Base activity for the tag-based media screens. It fetches tag content over HTTP in background
 * tasks, builds a sectioned, filterable hashtag suggestion list, and sends row clicks to the
 * detail, more-detail and navigation screens. SyncGetCentent builds a query URL, runs getContent
 * off the UI thread and reports the outcome to a GetContentCallBack, along with its call type and
 * tag. TagNameAdapter's filter first calls preFilter to pick and mark rows, then sendResult to
 * group them under headers. Both read mStatus, which also decides whether navigation first posts
 * to a service; button and save/delete actions go to empty hooks a subclass can override.
 */
package com.telneren.gis.apollo.ig;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.EkActivity;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.POIDetail;
import com.telneren.gis.apollo.activity.search.item.POIItem;
import com.telneren.gis.apollo.activity.tool.IGDB;
import com.telneren.gis.apollo.dialog.ProgressDialogConfig;
import com.telneren.gis.apollo.service.CBItem;
import com.telneren.gis.apollo.service.CallService;
import com.telneren.gis.apollo.service.SyncServiceRunnable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class IGBaseClass extends EkActivity {
	public final int TYPE_3X = 0;
	public final int TYPE_2X = 1;
	public final int TYPE_TAGLIST = 3;

	/**
	 * Negative sentinels stored in TagNameRowItem.img so getView can tell header and loading rows
	 * apart from rows whose img holds a drawable id.
	 */
	public final int TAGNAME_HEADER = -999;
	public final int TAGNAME_HEADER2 = -888;
	public final int TAGNAME_LOADING = -777;

	/**
	 * Values of TagNameRowItem.fSrc; preFilter compares against the literals 0, 2 and 3, which
	 * match F_HISTORY, F_TAGSAVE and F_SEARCH.
	 */
	public final int F_HISTORY = 0;
	public final int F_RECCOMMEND = 1;
	public final int F_TAGSAVE = 2;
	public final int F_SEARCH = 3;

	/**
	 * Codes getContent writes into CBItem.errorCode; onPostExecute treats any value below zero as
	 * success, so neither of these counts as one.
	 */
	public final int ERROR = 1;
	public final int ERROR_NOTFOUND = 2;

	/**
	 * Marker texts for preFilter: SHOWALLLIST (any case) lists every recommended and saved tag,
	 * and any text containing SEARCH is filtered whatever its length.
	 */
	public final String SHOWALLLIST = "allmylist";
	public final String SEARCH="SEARCHFIX";

	public final int STATUS_REC = 0;
	public final int STATUS_FAV = 1;

	/**
	 * Switches preFilter between recommend and favorite rules, picks whether WarningNavi posts to
	 * the service, and is passed as "ig_status" to the detail screens.
	 */
	int mStatus = STATUS_REC;

	protected ArrayList<ArrayList<IGItem>> mIGMedias = new ArrayList<ArrayList<IGItem>>();
	public ProgressDialogConfig mProDialog;

	/**
	 * ApolloUtil.ShowProgress receives the current dialog and returns the one to keep, so repeated
	 * calls go through the same field that StopProgressDialog dismisses.
	 */
	public void ShowProgressDialog(){
    	mProDialog = ApolloUtil.ShowProgress(mProDialog, this, "Please wait", false);
    }
	public void StopProgressDialog(){
		if(mProDialog!=null)
			mProDialog.dismiss();
	}

	/**
	 * Asks for confirmation before navigating; the OK handler turns the media item into a POIItem
	 * carrying its coordinates, tag name and a looked-up address, then opens POIDetail.
	 */
	private void WarningNavi(final IGItem mIGItem) {

		DisplayLangMan langMan = TalMap.GetCtrlMan().GetDLMan();
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		adb.setView(ApolloUtil.DialogCustomView(this,
				"w_safety_navi", false, true));
		adb.setCustomTitle(ApolloUtil.DialogCustomTitle(this,
				"title_safety_navi", true));
		adb.setPositiveButton(langMan.GetRString(this, "g_ok"),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						final POIItem poiItem = new POIItem();
						poiItem.setLat(mIGItem.getLat());
						poiItem.setLon(mIGItem.getLon());
						poiItem.setName(mIGItem.getTagName());
						poiItem.setApolloCode(1999999993);
						poiItem.setAddress(ApolloUtil.GetAddressName(mIGItem.getLon(), mIGItem.getLat()));
						// In recommend status the media id is posted first; POIDetail opens from
						// both onServiceSuccess and onServiceError, so a failed post still
						// navigates, and only success records the returned count in
						// ApolloUtil.IGUpdateNavi under the media id.
						if (mStatus == STATUS_REC){
							try {
								JSONObject body = new JSONObject();
								body.put("media_id", mIGItem.getID());
								CallService service = new CallService();

								service.IGService(IGBaseClass.this, "http://register.example/HDInstagram/IGService.svc/rest/medias", "igpostnavi", body,
										new SyncServiceRunnable() {

											@Override
											public void onServiceSuccess(String result) {
												ApolloUtil.IGUpdateNavi.put(mIGItem.getID(),Integer.valueOf(result));
												Intent i = new Intent(IGBaseClass.this,com.telneren.gis.apollo.activity.search.POIDetail.class);
												i.putExtra("POIItem", poiItem);
												startActivity(i);
											}

											@Override
											public void onServiceError() {
												Intent i = new Intent(IGBaseClass.this,com.telneren.gis.apollo.activity.search.POIDetail.class);
												i.putExtra("POIItem", poiItem);
												startActivity(i);
											}
								});
							} catch (JSONException js) {
								js.printStackTrace();
							}
						} else {
							Intent i = new Intent(IGBaseClass.this, POIDetail.class);
							i.putExtra("POIItem", poiItem);
							startActivity(i);
						}
					}
				});
		AlertDialog dialog = adb.create();
		// The dialog cannot be dismissed with back or an outside touch, so only the positive
		// button closes it.
		dialog.setCancelable(false);
		dialog.show();
		// Set after show(), because AlertDialog creates its buttons when it is shown and getButton
		// returns null before that.
		langMan.SetButtonTypeFace(dialog.getButton(AlertDialog.BUTTON_POSITIVE),0);
	}

	/**
	 * One instance per request type: Call stores the URL, starts a GetContentService task, and the
	 * task's onPostExecute reports to mCallBack on the UI thread.
	 */
	class SyncGetCentent {
		private String mUrl, mTagName;
		Call mCall;
		private GetContentCallBack mCallBack;
		private GetContentService mTask;
		OkHttpClient okHttpClient;
		private int mCallType;

		SyncGetCentent(int CallType, GetContentCallBack callback) {
			mCallType = CallType;
			mCallBack = callback;
		}

		// Appends the bundle entries to the URL as query parameters
		private void setParam(Bundle mParams) {
			StringBuilder tmp = new StringBuilder(mUrl);
			tmp.append("?");
			for (String key : mParams.keySet()) {
				tmp.append(key);
				tmp.append("=");
				tmp.append(mParams.getString(key));
				tmp.append("&");
			}
			// The tag value is kept so callbacks can tell which tag a result belongs to; it
			// defaults to "" when absent.
			mTagName = mParams.getString("tag", "");
			mUrl = tmp.toString();
		}

		public void Call(String Url, Bundle mParams) {
			// With a null bundle the URL is used unchanged and mTagName keeps its earlier value,
			// which is null on a first call.
			mUrl = Url;
			if (mParams != null)
				setParam(mParams);
			mTask = new GetContentService();
			mTask.execute();
		}

		// Cancel current task
		public void cancel() {
			// cancel(true) may interrupt the running request; a cancelled AsyncTask does not run
			// onPostExecute, so neither callback fires.
			if (mTask != null) {
				mTask.cancel(true);
			}
		}

		class GetContentService extends AsyncTask<String, Integer, CBItem> {

			@Override
			protected CBItem doInBackground(String... params) {
				// A new client with 15-second connect, read and write timeouts is built on every
				// run and kept in the enclosing field.
				okHttpClient = new OkHttpClient()
						.newBuilder()
						.connectTimeout(15,
								TimeUnit.SECONDS)
						.readTimeout(15,
								TimeUnit.SECONDS)
						.writeTimeout(15,
								TimeUnit.SECONDS)
						.build();
				return getContent(mUrl,mTagName,mCall,okHttpClient);
			}

			@Override
			protected void onPostExecute(CBItem result) {
				if (result.errorCode < 0)
					mCallBack.onGetContentSuccess(mCallType, mTagName,result.Result);
				else
				{
					mCallBack.onGetContentFail(mCallType, mTagName,result.Result);
				}
				super.onPostExecute(result);
			}

		}
	}

	/**
	 * Synchronized on the activity, so fetches started by several SyncGetCentent tasks run one at
	 * a time. The body counts as content only when "errorcode" is an empty string and "medias" is
	 * non-empty. An errorcode of 200 yields ERROR_NOTFOUND with Result "200". Anything else is
	 * ERROR: a non-2xx status, network failure, a missing key, or an empty errorcode with no
	 * medias, where getInt on "" throws JSONException. On success errorCode keeps CBItem's own
	 * default.
	 */
	private synchronized CBItem getContent(String URL, String TagName, Call mCall, OkHttpClient okHttpclient) {
		CBItem mResult = new CBItem();
		Request.Builder request = new Request.Builder()
				.addHeader("Content-type", "application/json");
		request = request.url(URL);

		Request mReq = request.build();

		try {
			Response response = okHttpclient.newCall(mReq).execute();
			String Result = response.body().string();
			if (response.isSuccessful()) {
				JSONObject mJSON = new JSONObject(Result);
				if (mJSON.getString("errorcode").isEmpty() && mJSON.getJSONArray("medias").length()!=0) {
					mResult.Result = Result;
				} else if (mJSON.getInt("errorcode")==200) {
					mResult.errorCode = ERROR_NOTFOUND;
					mResult.Result = "200";
				} else {
					mResult.errorCode = ERROR;
					Log.i("GET_CONTENT##########", TagName + "###" + Result);
				}
			}else{
				mResult.errorCode = ERROR;
			}
		} catch (IOException e) {
			e.printStackTrace();
			mResult.errorCode = ERROR;
		} catch (JSONException e) {
			e.printStackTrace();
			mResult.errorCode = ERROR;
		}
		return mResult;
	}

	/**
	 * Called by onTagAction's buttons; they do nothing in this class.
	 */
	protected void SaveTagName(String tagName, String txtSearch) {

	}

	protected void DelTagName(String tagId, String txtSearch) {

	}

	/**
	 * arSrc is the same list given to ArrayAdapter, so clear/addAll in publishResults change the
	 * rows getView reads. arSrcAll is the full source that every filter pass copies.
	 */
	class TagNameAdapter extends ArrayAdapter<TagNameRowItem> {
		Context mContext;
		int layout;
		ArrayList<TagNameRowItem> arSrc;
		ArrayList<TagNameRowItem> arSrcAll;
		ArrayList<TagNameRowItem> suggestions;
		String mTxtSearch;
		ViewWrapper mWrapper;
		private int mCountSav=0,mConutSugg=0;
		private boolean isSearching = false,isSearchFaill = false;

		public TagNameAdapter(Context context, int resource,
				ArrayList<TagNameRowItem> objects) {
			super(context, resource, objects);
			mContext = context;
			arSrc = objects;
			arSrcAll = (ArrayList<TagNameRowItem>) objects.clone();
			suggestions = new ArrayList<IGBaseClass.TagNameRowItem>();
			layout = resource;
		}

		/**
		 * The collection must really be an ArrayList or the cast throws. The last search text is
		 * refiltered against the new data, and the grouped rows are appended to the current
		 * contents without clearing them.
		 */
		public void setAll(Collection<? extends TagNameRowItem> data) {
			arSrcAll = (ArrayList<IGBaseClass.TagNameRowItem>) data;
			ArrayList<TagNameRowItem> mList = preFilter(mTxtSearch);
			if(mList!=null)
				this.addAll(sendResult(mTxtSearch,mList));
		}

		public boolean CheckTagFrom(ArrayList<TagNameRowItem> mList, int tagFrom) {
			for (TagNameRowItem tagItem : mList) {
				if (tagFrom == tagItem.fSrc)
					return true;
			}
			return false;
		}

		@Override
		public View getView(int position, View inflatedView, ViewGroup parent) {
			// Recycled rows are bound again, so every call first resets text, style, color and
			// visibility; otherwise a row reused from a header or loading item would keep that
			// look.
			View mInflatedView = inflatedView;
			if (mInflatedView == null) {
				LayoutInflater inflater = ((Activity) mContext)
						.getLayoutInflater();
				mInflatedView = inflater.inflate(layout, null);
				mWrapper = new ViewWrapper(mInflatedView, TYPE_TAGLIST);
				mInflatedView.setTag(mWrapper);
			} else {
				mWrapper = (ViewWrapper) mInflatedView.getTag();
			}
			TagNameRowItem mTagItem = arSrc.get(position);
			mWrapper.tagName.setText("#" + mTagItem.tagName);
			mWrapper.tagName.setVisibility(View.VISIBLE);
			mWrapper.tagName.setTypeface(null,Typeface.NORMAL);
			mWrapper.tagName.setTextColor(getResources().getColor(R.color.grey));
			mWrapper.ViewData.setVisibility(View.VISIBLE);
			mWrapper.ViewLoading.setVisibility(View.GONE);

			// Header, loading and add rows return early; only the remaining kinds reach the final
			// line that hides btnTagAction2.
			if (mTagItem.img == TAGNAME_HEADER) {
				mWrapper.tagName.setText(mTagItem.tagName);
				mWrapper.tagName.setTypeface(null,Typeface.BOLD);
				mWrapper.tagName.setTextColor(getResources().getColor(R.color.black));
				mWrapper.btnTagAction.setVisibility(View.INVISIBLE);
				mWrapper.btnTagAction2.setVisibility(View.INVISIBLE);
				return mInflatedView;
			} else if(mTagItem.img == TAGNAME_HEADER2){
				mWrapper.tagName.setText(mTagItem.tagName);
				mWrapper.btnTagAction.setVisibility(View.INVISIBLE);
				mWrapper.btnTagAction2.setVisibility(View.INVISIBLE);
				return mInflatedView;
			}
			else if(mTagItem.img == TAGNAME_LOADING){
				mWrapper.ViewData.setVisibility(View.GONE);
				mWrapper.ViewLoading.setVisibility(View.VISIBLE);
				return mInflatedView;
			}
			else if (mTagItem.img == R.drawable.btn_ig_add) {
				mWrapper.btnTagAction2.setVisibility(View.VISIBLE);
				mWrapper.btnTagAction2.setBackgroundResource(mTagItem.img);
				mWrapper.btnTagAction2.setOnClickListener(new onTagAction(
						onTagAction.ACTION_SAVE, mTagItem.tagName, mTxtSearch));
				mWrapper.btnTagAction.setVisibility(View.INVISIBLE);
				return mInflatedView;
			} else if (mTagItem.img == R.drawable.btn_ig_delete) {
				mWrapper.btnTagAction.setVisibility(View.VISIBLE);
				mWrapper.btnTagAction.setBackgroundResource(mTagItem.img);
				mWrapper.btnTagAction.setOnClickListener(new onTagAction(
						onTagAction.ACTION_DEL, mTagItem.tagName, mTxtSearch));
			} else if (mTagItem.img == R.drawable.ig_fav_icon) {
				mWrapper.btnTagAction.setVisibility(View.VISIBLE);
				mWrapper.btnTagAction.setBackgroundResource(mTagItem.img);
			} else {
				mWrapper.btnTagAction.setVisibility(View.INVISIBLE);
			}
			mWrapper.btnTagAction2.setVisibility(View.GONE);
			return mInflatedView;
		}

		/**
		 * Android runs performFiltering on a worker thread and publishResults on the UI thread.
		 * The fields preFilter sets, such as mTxtSearch and isSearching, are what sendResult reads
		 * afterward.
		 */
		Filter mFilter = new Filter() {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				ArrayList<TagNameRowItem> mList = preFilter(constraint);
				if(mList!=null){
					FilterResults results = new FilterResults();
					results.values = mList;
					results.count = mList.size();
					return results;
				}
				else
					return new FilterResults();
			}

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				ArrayList<TagNameRowItem> filterList = (ArrayList<TagNameRowItem>) results.values;
				if (filterList != null) {
					ArrayList<TagNameRowItem> mList = sendResult(constraint,filterList);
					TagNameAdapter.this.clear();
					TagNameAdapter.this.addAll(mList);
					TagNameAdapter.this.notifyDataSetChanged();
				}
			}
		};

		/**
		 * Returns null, meaning no filtering, unless one of these holds: the text equals
		 * SHOWALLLIST (ignoring case), it contains SEARCH, or it is longer than 1 character in REC
		 * status or longer than 99 in FAV status. A non-null return is a new suggestions list,
		 * filled on each call.
		 */
		public ArrayList<TagNameRowItem> preFilter(CharSequence constraint){
			if (constraint != null) {
				if ((constraint.toString().equalsIgnoreCase(SHOWALLLIST) ||
						((mStatus==STATUS_REC?constraint.length() > 1:constraint.length()>99))) || constraint.toString().contains(SEARCH)) {
					// The per-section caps of five start again on each qualifying call.
					mConutSugg=0;mCountSav=0;
					mTxtSearch = setStringSearch(constraint.toString());
					// ArrayList.clone is shallow, so the img values set below change the shared
					// items in arSrcAll too.
					ArrayList<TagNameRowItem> mCloneAll =(ArrayList<TagNameRowItem>) arSrcAll.clone();
					ArrayList<TagNameRowItem> suggestions = new ArrayList<TagNameRowItem>();
					if (constraint.toString().equalsIgnoreCase(SHOWALLLIST)) {
						isSearching = false;
						suggestions.clear();
						for (TagNameRowItem mItem : mCloneAll) {
							if ((mItem.fSrc == F_RECCOMMEND || mItem.fSrc == F_TAGSAVE)) {
								if (mStatus == STATUS_FAV)
									mItem.img = R.drawable.btn_ig_delete;
								else if (mStatus == STATUS_REC) {
									if (!IGDB
											.getInstance(mContext)
											.isTagSaved(mItem.tagName))
										mItem.img = R.drawable.btn_ig_add;
									else
										mItem.img = R.drawable.ig_fav_icon;
								}
								suggestions.add(mItem);
							}
						}						
					}
					else {
						suggestions.clear();
						// Leading '#' is removed and only the text before the first '@' is
						// matched. For "#ca" that is "ca", matching "cat" and "Cake". For "@x" the
						// part before '@' is empty, so the whole "@x" is used instead.
						String[] arSplit = setStringSearch(constraint.toString()).split("@");
						if (arSplit[0].isEmpty())
							arSplit[0] = setStringSearch(constraint.toString());
						for (TagNameRowItem mItem : mCloneAll) {
							if (arSplit[0].length()!=0 && mItem.tagName.toLowerCase().startsWith(arSplit[0])) {
								if (mStatus == STATUS_REC) {
									// Recommend status keeps a tag unless IGDB reports it as a
									// history recommendation; history-sourced items (fSrc 0) are
									// always kept, and img 0 leaves the action button hidden.
									if (!IGDB.getInstance(
											mContext)
											.isHisRec(
													mItem.tagName)
													|| mItem.fSrc == 0) {
										mItem.img = 0;
										suggestions.add(mItem);
									}
								} else if (mStatus == STATUS_FAV) {
									// Favorite status: a saved tag shows only if it came from
									// saved tags (fSrc 2), with the favorite icon and at most five
									// such rows. Saved search results are skipped, and unsaved
									// search results (fSrc 3) get an add button, also at most
									// five.
									if (IGDB.getInstance(
											mContext)
											.isTagSaved(
													mItem.tagName)
													&& mItem.fSrc != 3) {
										if (mItem.fSrc == 2
												&& mCountSav < 5) {
											mItem.img = R.drawable.ig_fav_icon;
											suggestions.add(mItem);
											mCountSav++;
										}
										continue;
									}
									if (IGDB
											.getInstance(
													mContext)
													.isTagSaved(
															mItem.tagName)
															&& mItem.fSrc == 3){
										continue;
									}
									if (mItem.fSrc == 3
											&& mConutSugg < 5) {
										mItem.img = R.drawable.btn_ig_add;
										suggestions.add(mItem);
										mConutSugg++;
									}
								}
							}
						}
						// In favorite status no matching search suggestion sets isSearching, which
						// makes sendResult add a loading row unless setSearchFaill(true) was
						// called.
						if (mConutSugg == 0 & mStatus == STATUS_FAV)
							isSearching = true;
						else
							isSearching = false;
					}
					return suggestions;
				}
				else{
					return null;
				}
			} else{
				return null;
			}
		}
		/**
		 * Builds the displayed list in a fixed section order: history, recommendations, saved
		 * tags, search suggestions, then an optional loading row. Each section appears only if
		 * some row has that fSrc. mTxtSearch must already be set by a preFilter call that returned
		 * a list.
		 */
		public ArrayList<TagNameRowItem> sendResult(CharSequence constraint,ArrayList<TagNameRowItem> filterList) {
			ArrayList<TagNameRowItem> arHead = new ArrayList<TagNameRowItem>();
			if (filterList.size() > 0) {
				if (CheckTagFrom(filterList, F_HISTORY)) {
					arHead.add(new TagNameRowItem("History", TAGNAME_HEADER,
							F_HISTORY));
					for (TagNameRowItem tagName : filterList) {
						if (tagName.fSrc == F_HISTORY)
							arHead.add(tagName);
					}
				}
				if (CheckTagFrom(filterList, F_RECCOMMEND)) {
					// In show-all mode the recommend section uses the HEADER2 style, which keeps
					// normal weight in getView, and the saved-tag section gets no header of its
					// own.
					if (!mTxtSearch.equalsIgnoreCase(SHOWALLLIST))
						arHead.add(new TagNameRowItem("Suggestion", TAGNAME_HEADER,
								F_RECCOMMEND));
					else arHead.add(new TagNameRowItem("Show All Hastag List", TAGNAME_HEADER2,
							F_RECCOMMEND));
					for (TagNameRowItem tagName : filterList) {
						if (tagName.fSrc == F_RECCOMMEND)
							arHead.add(tagName);
					}
				}
				if (CheckTagFrom(filterList, F_TAGSAVE)) {
					if (!mTxtSearch.equalsIgnoreCase(SHOWALLLIST))
						arHead.add(new TagNameRowItem("History", TAGNAME_HEADER,
							F_TAGSAVE));
					for (TagNameRowItem tagName : filterList) {
						if (tagName.fSrc == F_TAGSAVE)
							arHead.add(tagName);
					}
				}
				if (CheckTagFrom(filterList, F_SEARCH)) {
					arHead.add(new TagNameRowItem("Suggestion", TAGNAME_HEADER,
							F_SEARCH));
					for (TagNameRowItem tagName : filterList) {
						if (tagName.fSrc == F_SEARCH)
							arHead.add(tagName);
					}
				}
					
				if(isSearching && mStatus == STATUS_FAV && !isSearchFaill){
					arHead.add(new TagNameRowItem("Suggestion", TAGNAME_HEADER,
							F_SEARCH));
					arHead.add(new TagNameRowItem("",TAGNAME_LOADING,
							F_SEARCH));
				}
			}
			else{
				// Even with no matches, a pending favorite search still shows its header and
				// loading row.
				if(isSearching && mStatus == STATUS_FAV && !isSearchFaill){
					arHead.add(new TagNameRowItem("Suggestion", TAGNAME_HEADER,
							F_SEARCH));
					arHead.add(new TagNameRowItem("",TAGNAME_LOADING,
							F_SEARCH));
				}
			}
			return arHead;
		}
		
		@Override
		public Filter getFilter() {
			return mFilter;
		}

		public void setSearchFaill(boolean isFail){
			isSearchFaill = isFail;
		}
		
	}

	/**
	 * Binds one row's button to a fixed action, tag and search text at bind time, then calls the
	 * matching hook on click.
	 */
	class onTagAction implements View.OnClickListener {
		private String mTagName, mTxtSearch;
		private int mAction = 0;
		public static final int ACTION_SAVE = 1, ACTION_DEL = 2;

		onTagAction(int action, String tagName, String txtSearch) {
			mAction = action;
			mTagName = tagName;
			mTxtSearch = txtSearch;
		}

		@Override
		public void onClick(View v) {
			if (mAction == ACTION_SAVE)
				SaveTagName(mTagName, mTxtSearch);
			else if (mAction == ACTION_DEL)
				DelTagName(mTagName, mTxtSearch);
		}

	}

	class TagNameRowItem {
		public String tagName;
		public int img;
		public int fSrc;

		public TagNameRowItem(String tagname, int img, int from) {
			super();
			this.tagName = tagname;
			this.img = img;
			fSrc = from;
		}
	}

	/**
	 * Sends the whole media group of the row and the current status to IGMoreDetail.
	 */
	class onMoreDetailClicked implements View.OnClickListener {
		private RowItem mRowItem;

		public onMoreDetailClicked(RowItem rowItem) {
			mRowItem = rowItem;
		}

		@Override
		public void onClick(View view) {
			Intent mIntent = new Intent(IGBaseClass.this, IGMoreDetail.class);
			mIntent.putParcelableArrayListExtra("ig_item", mRowItem.IGItem);
			mIntent.putExtra("ig_status", mStatus);
			startActivity(mIntent);
		}

	}

	/**
	 * Sends the single media item and the current status to IGDetail.
	 */
	class onIGImgClicked implements View.OnClickListener {
		private IGItem mIGItem;

		public onIGImgClicked(IGItem igItem) {
			mIGItem = igItem;
		}

		@Override
		public void onClick(View view) {
			Intent mIntent = new Intent(IGBaseClass.this, IGDetail.class);
			mIntent.putExtra("ig_item", mIGItem);
			mIntent.putExtra("ig_status", mStatus);
			startActivity(mIntent);
		}

	}

	class onIGNaviClicked implements View.OnClickListener {
		private IGItem mIGItem;

		public onIGNaviClicked(IGItem igItem) {
			mIGItem = igItem;
		}

		@Override
		public void onClick(View view) {
			WarningNavi(mIGItem);
		}

	}

	/**
	 * The list must be non-empty; the row's tag name is taken from its first item.
	 */
	class RowItem {
		public RowItem(ArrayList<IGItem> igItems) {
			tagName = igItems.get(0).getTagName();
			IGItem = igItems;
		}

		public ArrayList<IGItem> IGItem;
		public String tagName;
	}

	/**
	 * Removes all leading '#' characters only: "##cat" gives "cat", "c#at" is unchanged, and ""
	 * stays "".
	 */
	public String setStringSearch(String txtsearch){
		StringBuilder text ;

		text = new StringBuilder(txtsearch);

		while (text.indexOf("#") == 0) {
			text.deleteCharAt(0);
		}
		return text.toString();
	}

	class ViewWrapper {
		public LinearLayout PreviewImg;
		public View rootView;
		public TextView tagName;
		public ImageButton btnMoreDetail, btnTagAction, btnTagAction2;
		public LinearLayout ViewLoading;
		public RelativeLayout ViewNotFound,ViewData;

		/**
		 * The type decides which child views are looked up; fields for the other layouts stay
		 * null, and an unknown type leaves all of them null.
		 */
		public ViewWrapper(View base, int type) {
			switch (type) {
			case TYPE_3X:
				setView3X(base);
				break;
			case TYPE_2X:
				setView2X(base);
				break;
			case TYPE_TAGLIST:
				setTagNameList(base);
				break;

			default:
				break;
			}
		}

		public void setTagNameList(View base) {
			rootView = base;
			tagName = (TextView) rootView.findViewById(R.id.txvTagName);
			btnTagAction = (ImageButton) rootView.findViewById(R.id.imbTagAction);
			btnTagAction2 = (ImageButton) rootView.findViewById(R.id.imbTagAction2);
			ViewData = (RelativeLayout) rootView.findViewById(R.id.rllDataControl);
			ViewLoading = (LinearLayout) rootView.findViewById(R.id.lnlPB);
		}

		public void setView2X(View base) {
			rootView = base;
			PreviewImg = (LinearLayout) rootView.findViewById(R.id.grlControl);
		}

		public void setView3X(View base) {
			rootView = base;
			tagName = (TextView) rootView.findViewById(R.id.txvTagName);
			btnMoreDetail = (ImageButton) rootView
					.findViewById(R.id.imbMoreDetail);
			PreviewImg = (LinearLayout) rootView.findViewById(R.id.lnlPreView);
			ViewNotFound = (RelativeLayout) rootView.findViewById(R.id.rllNotFound);
		}
	}

	protected void onFavoriteClicked() {

	}

	protected void onRecommentClicked() {

	}

	protected void onLogoutClicked() {
	}
	
	protected void onSortNaviClicked() {
	}
	protected void onSortLikeClicked() {
	}

	protected void onSortDistanceClicked() {
	}

	protected void onDropdownTagList(){
		
	}
	/**
	 * The title is reset to the default on every resume, so a screen-specific title has to be set
	 * again after super.onResume().
	 */
	@Override
	protected void onResume() {
		super.onResume();
		setTitleBar("");
	}

	/**
	 * An empty string shows "Social Navi"; the layout must contain txt_editroute_title.
	 */
	protected void setTitleBar(String strTitle){
		((TextView) findViewById(R.id.txt_editroute_title)).setText(strTitle.equals("") ? "Social Navi" : strTitle);
	}
	/**
	 * One listener for the toolbar buttons, dispatching by view id to hooks that do nothing here;
	 * ids not listed are ignored.
	 */
	public View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imbFav:
				onFavoriteClicked();
				break;
			case R.id.imbRec:
				onRecommentClicked();
				break;
			case R.id.imbLogout:
				onLogoutClicked();
				break;
			case R.id.imbSortNavi:
				onSortNaviClicked();
				break;
			case R.id.imbSortLike:
				onSortLikeClicked();
				break;
			case R.id.imbSortDis:
				onSortDistanceClicked();
				break;

			case R.id.imbDropList:
				onDropdownTagList();
				break;
			}
		}
	};
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * onGetContentSuccess receives the raw JSON body. onGetContentFail receives "200" for
	 * not-found and otherwise whatever CBItem.Result holds, since getContent does not set it on
	 * other errors.
	 */
	interface GetContentCallBack {
		public void onGetContentSuccess(int CallType, String tag, String result);

		public void onGetContentFail(int CallType, String tag, String result);
	}
}
