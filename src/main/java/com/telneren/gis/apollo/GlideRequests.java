/*
 * Request manager on top of l whose factory and load methods return GlideRequest builders instead
 * of the base builder type. as(...) builds a GlideRequest directly from the inherited glide and
 * context fields plus this manager. The other overrides call super and cast only to narrow the
 * return type. setRequestOptions keeps the stored options in GlideOptions form by copying any
 * other g into a new GlideOptions.
 */
package com.telneren.gis.apollo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.a.a.c.d.e.c;
import com.a.a.d.h;
import com.a.a.d.m;
import com.a.a.e_2;
import com.a.a.g.g;
import com.a.a.l;

import java.io.File;
import java.net.URL;

/**
 * Request manager that hands out {@link GlideRequest} builders and keeps its default options
 * as {@link GlideOptions}.
 */
public class GlideRequests extends l {
  public GlideRequests(e_2 glide, h lifecycle,
      m treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  protected void setRequestOptions(g toSet) {
    // A GlideOptions argument goes to the superclass as passed. Any other options type is copied
    // into a fresh GlideOptions first, so its settings are kept while the stored object is always
    // a GlideOptions.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }

  @Override
  public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
    // Passes this manager itself, plus the inherited glide and context, into every builder it
    // creates.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @Override
  public GlideRequest<Bitmap> asBitmap() {
    // The cast narrows the return type and throws ClassCastException if the superclass result is
    // not a GlideRequest.
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @Override
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  @Override
  public GlideRequest<c> asGif() {
    return (GlideRequest<c>) super.asGif();
  }

  @Override
  public GlideRequest<Drawable> load(String string) {
    // Load methods on the manager produce Drawable-typed builders, while GlideRequest.load keeps
    // whatever transcode type its builder already has.
    return (GlideRequest<Drawable>) super.load(string);
  }

  @Override
  public GlideRequest<Drawable> load(Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  @Override
  public GlideRequest<Drawable> load(File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  @Override
  public GlideRequest<Drawable> load(Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  @Override
  @Deprecated
  public GlideRequest<Drawable> load(URL url) {
    return (GlideRequest<Drawable>) super.load(url);
  }

  @Override
  public GlideRequest<Drawable> load(byte[] model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  @Override
  public GlideRequest<Drawable> load(Object object) {
    return (GlideRequest<Drawable>) super.load(object);
  }

  @Override
  public GlideRequest<File> downloadOnly() {
    // Both download methods return File-typed builders; download(Object) also takes the model in
    // the same call.
    return (GlideRequest<File>) super.downloadOnly();
  }

  @Override
  public GlideRequest<File> download(Object model) {
    return (GlideRequest<File>) super.download(model);
  }

  @Override
  public com.telneren.gis.apollo.GlideRequests applyDefaultRequestOptions(
      g requestOptions) {
    // Returns GlideRequests so manager calls can be chained; the argument may be any g, not just
    // GlideOptions.
    return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }

  @SuppressWarnings("unchecked")
  @Override
  public com.telneren.gis.apollo.GlideRequests setDefaultRequestOptions(
      g requestOptions) {
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

  @Override
  public GlideRequest<Drawable> load(Bitmap bitmap) {
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  @Override
  public GlideRequest<Drawable> load(Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  @Override
  public Object load_2(Bitmap bitmap) {
    // As in GlideRequest, each load_N forwards by its parameter's static type to the typed
    // overload above. It returns that GlideRequest<Drawable> as Object.
    return load(bitmap);
  }

  @Override
  public Object load_3(Drawable drawable) {
    return load(drawable);
  }

  @Override
  public Object load_4(Uri uri) {
    return load(uri);
  }

  @Override
  public Object load_5(File file) {
    return load(file);
  }

  @Override
  public Object load_6(Integer resourceId) {
    return load(resourceId);
  }

  @Override
  public Object load_7(Object object) {
    return load(object);
  }

  @Override
  public Object load_8(String string) {
    return load(string);
  }

  @Override
  @Deprecated
  public Object load_9(URL url) {
    return load(url);
  }

  @Override
  public Object load_10(byte[] model) {
    return load(model);
  }

}
