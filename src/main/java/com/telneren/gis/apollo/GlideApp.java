package com.telneren.gis.apollo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

/**
 * Static access to the {@link GlideRequests} class and the static utilities in {@link Glide}.
 */
@SuppressWarnings({"unused", "deprecation"})
public final class GlideApp {
  // Static-only class; never instantiated.
  private GlideApp() { }

  /** @see Glide#init(Glide) */
  @Deprecated
  @SuppressLint("VisibleForTests")
  public static void init(Glide glide) {
    Glide.init(glide);
  }

  // Forwards to Glide.init with a context and options.
  @SuppressLint("VisibleForTests")
  public static void init(Context context,
                          GlideBuilder builder) {
    Glide.init(context, builder);
  }

  /** @see Glide#get(Context) */
  public static Glide get(Context context) {
    return Glide.get(context);
  }

  @SuppressLint("VisibleForTests")
  public static void tearDown() {
    Glide.tearDown();
  }

  /** @see Glide#getPhotoCacheDir(Context) */
  public static File getPhotoCacheDir(Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  /** @see Glide#getPhotoCacheDir(Context, String) */
  public static File getPhotoCacheDir(Context context,
                                      String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  /** @see Glide#with(Context) */
  public static GlideRequests with(Context context) {
    // The casts assume Glide hands back a GlideRequests instance. Any other type throws
    // ClassCastException.
    return (GlideRequests) Glide.with(context);
  }

  /** @see Glide#with(Activity) */
  public static GlideRequests with(Activity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /** @see Glide#with(FragmentActivity) */
  public static GlideRequests with(FragmentActivity activity) {
    return (GlideRequests) Glide.with(activity);
  }

  /** @see Glide#with(Fragment) */
  @SuppressWarnings("deprecation")
  @Deprecated
  public static GlideRequests with(Fragment fragment) {
    // The deprecated platform Fragment overload is kept for callers still using it.
    return (GlideRequests) Glide.with(fragment);
  }

  /** @see Glide#with(androidx.fragment.app.Fragment) */
  public static GlideRequests with(androidx.fragment.app.Fragment fragment) {
    return (GlideRequests) Glide.with(fragment);
  }

  /** @see Glide#with(View) */
  public static GlideRequests with(View view) {
    return (GlideRequests) Glide.with(view);
  }
}
