/*
 * Downloads one image from mUrl on a background thread and hands it, with the caller's tag id, to
 * an ImageAsyncRunnable. doInBackground connects, decodes the stream into mBitmapImg and reports
 * success. onPostExecute then runs on the UI thread and passes that bitmap on only if the task was
 * not cancelled.
 */
package com.telneren.gis.apollo.activity.search.async;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GetImageAsyncTask {

	
    private String mUrl;
    private String mTageID;
    private ImageAsyncRunnable mRunnable=null;
    
    /**
     * Bitmap
     */
    private Bitmap mBitmapImg;
    
    /**
     * GetImage非同期タスク
     */
    private GetImage mTask = null;

    /**
     * コンストラクタ
     */
    public GetImageAsyncTask(String tageID,String url,ImageAsyncRunnable runnable) {
        mRunnable = runnable;
        mUrl =url;
        mTageID = tageID;
    }
    
    
    public void cancel() {
        if (mTask != null){
            mTask.cancel(true);
        }
    }

    /**
     * 非同期を実行
     */
    public void execute () {
        // A new GetImage is made on every call because an AsyncTask runs only once.
        mTask = null;
        mTask = new GetImage();
        mTask.execute();
    }
    
    /**
     * 非同期タスククラス
     */
    public class GetImage extends AsyncTask<Integer, Void, Integer> {
        
        private final static int RESULT_OK = 1;
        private final static int RESULT_CANCEL = 0;

        @Override
        protected void onPostExecute(Integer result) {

            if (!isCancelled() && (RESULT_OK == result)) {
                // The tag id comes back unchanged so the receiver can match the bitmap to its
                // request. decodeStream returns null for data it cannot decode, so the bitmap
                // passed here may be null.
                mRunnable.ImageAsyncSuccess(mTageID, mBitmapImg);

            }
            super.onPostExecute(result);
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            // cancel処理の場合
            if (isCancelled()) 
                return RESULT_CANCEL;
            try {
                URL url=new URL(mUrl);
                HttpURLConnection connection=(HttpURLConnection)url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input=connection.getInputStream();
                mBitmapImg = BitmapFactory.decodeStream(input);
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
                // Any I/O failure returns RESULT_CANCEL, so no callback is made for this request.
                return RESULT_CANCEL;
            }
            return RESULT_OK;
        }
    }
}
