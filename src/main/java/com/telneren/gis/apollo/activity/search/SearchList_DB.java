/*
 * Base for lists filled from a local database instead of a staged search. On resume, when the list
 * is empty or ApolloUtil.IS_SAVE_MYPOINT is set, it clears the list and starts an AsyncSearchTask.
 * The task's completion callback calls the subclass's LoadDB, then either sorts by mSortType or
 * shows the not-found panel. Scrolling never loads more items.
 */
package com.telneren.gis.apollo.activity.search;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TalMap;
import com.telneren.gis.apollo.activity.search.async.AsyncSearchTask;
import com.telneren.gis.apollo.activity.search.async.IAsyncSearchRunnable;

public abstract class SearchList_DB extends SearchList implements IAsyncSearchRunnable
{
	protected AsyncSearchTask mDBLoadTask;
	
	@Override
	void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
	}

	@Override
	void onListScrollStageChange(AbsListView view, int scrollState)
	{
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// The flag is cleared before reloading, so later resumes do not reload again unless the
		// list is empty.
		if (mListItem.size() <= 0 || ApolloUtil.IS_SAVE_MYPOINT)
		{
			ApolloUtil.IS_SAVE_MYPOINT = false;
			mListItem.clear();
			mListAdapter.notifyDataSetChanged();

			mDBLoadTask = new AsyncSearchTask(this, this);
			mDBLoadTask.execute();
		}
	}

	protected abstract boolean LoadDB();
	
	public void onAsyncSearchInBackground()
	{
		// LoadDB fills mListItem, which the list's adapter reads, so it runs on the UI thread in
		// onAfterAsyncSearch instead.
	}

	public void onAfterAsyncSearch()
	{
		LoadDB();
		if (mListItem.size() > 0)
		{
			try
			{
				// Sort type 0 or an unknown value keeps the order LoadDB produced.
				switch (mSortType)
				{
				case 1:
					sortListItemsByAlphabet();
					break;
				case 2:
					sortListItemsByDistance();
					break;
				case 3:
					sortListItemsByCategory();
					break;
				case 4:
					sortListItemsByProvince();
					break;
				default:
					break;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			mListAdapter.notifyDataSetChanged();
		}
		else
		{
			// With no items, the results area is hidden and a localized not-found message is
			// shown.
			findViewById(R.id.rllSearchRes).setVisibility(View.GONE);

			View vTemp = findViewById(R.id.rllNotFound);
			vTemp.setVisibility(View.VISIBLE);

			TextView txvNotFound = (TextView) findViewById(R.id.txvNotFound);
			txvNotFound.setText(TalMap.GetCtrlMan().GetDLMan().GetRString(this, "m_notfound"));
		}
	}
	
	
	
	@Override
	public void onDestroy()
	{
		// Only an unfinished load task is cancelled before the base cleanup runs.
		if (mDBLoadTask != null && !mDBLoadTask.isStatusFinished())
		{
			mDBLoadTask.cancel();
			mDBLoadTask = null;
		}
		
		super.onDestroy();
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
}
