package com.telneren.gis.apollo.activity.search.async;

/**
 * <pre>
 * 系統名 : Apollo Android
 * 
 * <b>IAsyncSearchRunnable.java</b>
 *  非同期タスク処理のインターフェイス
 * </pre>
 */
public interface IAsyncSearchRunnable {
	
	/**
	 * 非同期処理中
	 * @param nothing
	 * @return nothing
	 */
	public void onAsyncSearchInBackground();
	
	/**
	 * 非同期処理後
	 * @param nothing
	 * @return nothing
	 */
	public void onAfterAsyncSearch();
}
