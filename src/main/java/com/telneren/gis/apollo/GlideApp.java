package com.telneren.gis.apollo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import com.a.a.ImageManager;
import com.a.a.ImageOptions;
import android.support.v4.app.SupportActivity;
import android.support.v4.app.SupportFragment;

import java.io.File;

/**
 * Static access to the {@link GlideRequests} class and the static utilities in {@link ImageManager}.
 */
@SuppressWarnings({"unused", "deprecation"})
public final class GlideApp {
  // Static-only class; never instantiated.
  private GlideApp() { }

  /** @see ImageManager#init(ImageManager) */
  @Deprecated
  @SuppressLint("VisibleForTests")
  public static void init(ImageManager builder) {
    ImageManager.init(builder);
  }

  // Forwards to ImageManager.init with a context and options.
  @SuppressLint("VisibleForTests")
  public static void init(Context context,
                          ImageOptions imageOptions) {
    ImageManager.init(context, imageOptions);
  }

  /** @see ImageManager#get(Context) */
  public static ImageManager get(Context context) {
    return ImageManager.get(context);
  }

  @SuppressLint("VisibleForTests")
  public static void tearDown() {
    ImageManager.tearDown();
  }

  /** @see ImageManager#getPhotoCacheDir(Context) */
  public static File getPhotoCacheDir(Context context) {
    return ImageManager.getPhotoCacheDir(context);
  }

  /** @see ImageManager#getPhotoCacheDir(Context, String) */
  public static File getPhotoCacheDir(Context context,
                                      String cacheName) {
    return ImageManager.getPhotoCacheDir(context, cacheName);
  }

  /** @see ImageManager#with(Context) */
  public static GlideRequests with(Context context) {
    // The casts assume ImageManager hands back a GlideRequests instance. Any other type throws
    // ClassCastException.
    return (GlideRequests) ImageManager.with(context);
  }

  /** @see ImageManager#with(Activity) */
  public static GlideRequests with(Activity activity) {
    return (GlideRequests) ImageManager.with(activity);
  }

  /** @see ImageManager#with(SupportActivity) */
  public static GlideRequests with(SupportActivity activity) {
    return (GlideRequests) ImageManager.with(activity);
  }

  /** @see ImageManager#with(Fragment) */
  @SuppressWarnings("deprecation")
  @Deprecated
  public static GlideRequests with(Fragment fragment) {
    // The deprecated platform Fragment overload is kept for callers still using it.
    return (GlideRequests) ImageManager.with(fragment);
  }

  /** @see ImageManager#with(SupportFragment) */
  public static GlideRequests with(SupportFragment fragment) {
    return (GlideRequests) ImageManager.with(fragment);
  }

  /** @see ImageManager#with(View) */
  public static GlideRequests with(View view) {
    return (GlideRequests) ImageManager.with(view);
  }
}
