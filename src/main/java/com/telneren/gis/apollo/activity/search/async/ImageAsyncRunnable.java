/*
 * Receives a GetImageAsyncTask result on the UI thread: the request's tag id and decoded bitmap.
 */
package com.telneren.gis.apollo.activity.search.async;

import android.graphics.Bitmap;

/**
 * 画像表示来るコントロールクラスレスポンスインターフェース
 */
public interface ImageAsyncRunnable {
    public void ImageAsyncSuccess(String id,Bitmap Img);

}
