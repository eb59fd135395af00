/*
 * Typed request builder on top of k whose every chained call returns GlideRequest<TranscodeType>
 * instead of the base type. Overrides of base methods such as apply, error, thumbnail, transition,
 * load, listener and clone call super and cast the result. The remaining option methods edit the
 * inherited requestOptions field through GlideOptions and then return this. Instances come from
 * GlideRequests.as or from getDownloadOnlyRequest. The option methods change the builder they are
 * called on, so clone() is needed before two variants are derived from one base.
 */
package com.telneren.gis.apollo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.a.a.c.b.i;
import com.a.a.c.b_2;
import com.a.a.c.h;
import com.a.a.c.j;
import com.a.a.c.n;
import com.a.a.e_2;
import com.a.a.g.f;
import com.a.a.g.g;
import com.a.a.i_2;
import com.a.a.k;
import com.a.a.l;
import com.a.a.m;

import java.io.File;
import java.net.URL;

/**
 * Request builder whose option methods keep returning {@link GlideRequest}.
 *
 * <p>Options are applied through {@link GlideOptions}; when the current options are not a
 * {@link GlideOptions} they are first copied into a new one.
 */
public class GlideRequest<TranscodeType> extends k<TranscodeType> implements Cloneable {
  /**
   * GlideRequests.as calls this constructor with its own glide, itself as the manager and its
   * context; all four arguments go to the superclass unchanged.
   */
  GlideRequest(e_2 glide, l requestManager, Class<TranscodeType> transcodeClass,
      Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Builds a request with a different transcode class from an existing builder;
   * getDownloadOnlyRequest uses it to switch to File.
   */
  GlideRequest(Class<TranscodeType> transcodeClass, k<?> other) {
    super(transcodeClass, other);
  }

  @Override
  protected GlideRequest<File> getDownloadOnlyRequest() {
    // Carries this request's state over through the copy constructor with File as the transcode
    // class. It then layers DOWNLOAD_ONLY_OPTIONS on top through the covariant apply below, so the
    // result is still typed GlideRequest<File>.
    return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  @Override
  public GlideRequest<TranscodeType> apply(g requestOptions) {
    // Accepts any g, not only a GlideOptions. The cast narrows the superclass return so chaining
    // stays on GlideRequest. It checks only the raw class: a result that is not a GlideRequest
    // throws ClassCastException, while the type argument goes unchecked.
    return (GlideRequest<TranscodeType>) super.apply(requestOptions);
  }

  @Override
  public GlideRequest<TranscodeType> error(k<TranscodeType> builder) {
    // This overload takes a whole builder to use on failure and goes through the superclass.
    // error(Drawable) and error(int) further down take the GlideOptions route instead.
    return (GlideRequest<TranscodeType>) super.error(builder);
  }

  @Override
  public GlideRequest<TranscodeType> clone() {
    // Option methods below modify this object and return it rather than a copy, so clone first
    // when two requests must start from one shared configuration.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @Override
  public GlideRequest<TranscodeType> thumbnail(k<TranscodeType> requestBuilder) {
    return (GlideRequest<TranscodeType>) super.thumbnail(requestBuilder);
  }

  @Override
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    // Goes through the superclass thumbnail path. sizeMultiplier(float) further down goes through
    // GlideOptions instead, so the two float methods take different routes.
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  @Override
  public GlideRequest<TranscodeType> transition(
      m<?, ? super TranscodeType> transitionOptions
  ) {
    // The ? super TranscodeType bound lets transition options written for a broader resource type
    // be reused on this builder.
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  @Override
  @SafeVarargs
  public final GlideRequest<TranscodeType> thumbnail(k<TranscodeType>... thumbnails) {
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnails);
  }

  public GlideRequest<TranscodeType> circleCrop() {
    // Every option method from here to frame follows this pattern. When getMutableOptions() yields
    // a GlideOptions, its method is called and the result is stored in requestOptions. Otherwise
    // the current requestOptions are first copied into a new GlideOptions so earlier settings
    // carry over, and the change is made on that copy. Dropping the apply(requestOptions) step
    // would start from blank options and lose those settings.
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).circleCrop();
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).circleCrop();
    }
    // Returns the same builder, which keeps fluent chains such as circleCrop().placeholder(id)
    // working on one object.
    return this;
  }


  public GlideRequest<TranscodeType> fitCenter() {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).fitCenter();
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).fitCenter();
    }
    return this;
  }


  /**
   * The Drawable and resource-ID overloads are separate calls, and neither checks its argument for
   * null or zero here.
   */
  public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).placeholder(drawable);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).placeholder(drawable);
    }
    return this;
  }


  public GlideRequest<TranscodeType> placeholder(int resourceId) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).placeholder(resourceId);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).placeholder(resourceId);
    }
    return this;
  }


  /**
   * The optional variants take exactly the same conversion path as their plain counterparts; only
   * the GlideOptions method called differs.
   */
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).optionalCenterCrop();
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).optionalCenterCrop();
    }
    return this;
  }


  public GlideRequest<TranscodeType> centerCrop() {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).centerCrop();
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).centerCrop();
    }
    return this;
  }


  public GlideRequest<TranscodeType> centerInside() {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).centerInside();
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).centerInside();
    }
    return this;
  }


  public GlideRequest<TranscodeType> optionalCenterInside() {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).optionalCenterInside();
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).optionalCenterInside();
    }
    return this;
  }


  public GlideRequest<TranscodeType> optionalCircleCrop() {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).optionalCircleCrop();
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).optionalCircleCrop();
    }
    return this;
  }


  public GlideRequest<TranscodeType> optionalFitCenter() {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).optionalFitCenter();
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).optionalFitCenter();
    }
    return this;
  }


  /**
   * T ties the value's type to the option's type parameter, so a mismatched value fails to
   * compile; nothing is checked at run time here.
   */
  public <T> GlideRequest<TranscodeType> set(j<T> option, T value) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).set(option, value);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).set(option, value);
    }
    return this;
  }


  /**
   * Any Class<?> is accepted, and the signature does not relate it to TranscodeType.
   */
  public GlideRequest<TranscodeType> decode(Class<?> resourceClass) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).decode(resourceClass);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).decode(resourceClass);
    }
    return this;
  }


  public GlideRequest<TranscodeType> encodeFormat(Bitmap.CompressFormat compressFormat) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).encodeFormat(compressFormat);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).encodeFormat(compressFormat);
    }
    return this;
  }


  /**
   * quality is forwarded without a range check in this class.
   */
  public GlideRequest<TranscodeType> encodeQuality(int quality) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).encodeQuality(quality);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).encodeQuality(quality);
    }
    return this;
  }


  public GlideRequest<TranscodeType> diskCacheStrategy(i diskCacheStrategy) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).diskCacheStrategy(diskCacheStrategy);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).diskCacheStrategy(diskCacheStrategy);
    }
    return this;
  }


  public GlideRequest<TranscodeType> signature(h key) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).signature(key);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).signature(key);
    }
    return this;
  }


  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).sizeMultiplier(sizeMultiplier);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).sizeMultiplier(sizeMultiplier);
    }
    return this;
  }


  public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).useAnimationPool(useAnimationPool);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).useAnimationPool(useAnimationPool);
    }
    return this;
  }


  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).useUnlimitedSourceGeneratorsPool(flag);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).useUnlimitedSourceGeneratorsPool(flag);
    }
    return this;
  }


  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).onlyRetrieveFromCache(onlyRetrieveFromCache);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).onlyRetrieveFromCache(onlyRetrieveFromCache);
    }
    return this;
  }


  public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).skipMemoryCache(skipMemoryCache);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).skipMemoryCache(skipMemoryCache);
    }
    return this;
  }


  /**
   * width and height are passed on unchecked. The single-argument override(int size) below is a
   * separate overload with its own GlideOptions call.
   */
  public GlideRequest<TranscodeType> override(int width, int height) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).override(width, height);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).override(width, height);
    }
    return this;
  }


  public GlideRequest<TranscodeType> override(int size) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).override(size);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).override(size);
    }
    return this;
  }


  /**
   * Unlike error(k) above, this overload and error(int) store their value through GlideOptions
   * rather than the superclass.
   */
  public GlideRequest<TranscodeType> error(Drawable drawable) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).error(drawable);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).error(drawable);
    }
    return this;
  }


  public GlideRequest<TranscodeType> error(int resourceId) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).error(resourceId);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).error(resourceId);
    }
    return this;
  }


  public GlideRequest<TranscodeType> fallback(Drawable drawable) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).fallback(drawable);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).fallback(drawable);
    }
    return this;
  }


  public GlideRequest<TranscodeType> fallback(int fallbackId) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).fallback(fallbackId);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).fallback(fallbackId);
    }
    return this;
  }


  public GlideRequest<TranscodeType> priority(i_2 priority) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).priority(priority);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).priority(priority);
    }
    return this;
  }


  /**
   * The timeout value is forwarded as given; this class neither validates it nor defines its unit.
   */
  public GlideRequest<TranscodeType> timeout(int timeout) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).timeout(timeout);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).timeout(timeout);
    }
    return this;
  }


  public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).theme(theme);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).theme(theme);
    }
    return this;
  }


  /**
   * The one-argument transform always takes the Bitmap form. The two-argument overload below binds
   * the transformation to an explicit resource class.
   */
  public GlideRequest<TranscodeType> transform(n<Bitmap> transformation) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).transform(transformation);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).transform(transformation);
    }
    return this;
  }


  /**
   * With zero arguments an empty array reaches GlideOptions.transforms unchanged.
   */
  public GlideRequest<TranscodeType> transforms(n<Bitmap>... transformations) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).transforms(transformations);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).transforms(transformations);
    }
    return this;
  }


  public <T> GlideRequest<TranscodeType> transform(Class<T> resourceClass,
      n<T> transformation) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).transform(resourceClass, transformation);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).transform(resourceClass, transformation);
    }
    return this;
  }


  /**
   * Mirrors transform(n<Bitmap>) and uses the same conversion path, but calls optionalTransform on
   * GlideOptions.
   */
  public GlideRequest<TranscodeType> optionalTransform(
      n<Bitmap> transformation) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).optionalTransform(transformation);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).optionalTransform(transformation);
    }
    return this;
  }


  public <T> GlideRequest<TranscodeType> optionalTransform(Class<T> resourceClass,
      n<T> transformation) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).optionalTransform(resourceClass, transformation);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).optionalTransform(resourceClass, transformation);
    }
    return this;
  }


  public GlideRequest<TranscodeType> dontTransform() {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).dontTransform();
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).dontTransform();
    }
    return this;
  }


  public GlideRequest<TranscodeType> dontAnimate() {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).dontAnimate();
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).dontAnimate();
    }
    return this;
  }


  public GlideRequest<TranscodeType> downsample(com.a.a.c.d.a.k downsampleStrategy) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).downsample(downsampleStrategy);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).downsample(downsampleStrategy);
    }
    return this;
  }


  public GlideRequest<TranscodeType> format(b_2 decodeFormat) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).format(decodeFormat);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).format(decodeFormat);
    }
    return this;
  }


  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).disallowHardwareConfig();
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).disallowHardwareConfig();
    }
    return this;
  }


  /**
   * frameTimeMicros is a long passed through as given; negative values are not rejected here.
   */
  public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
    if (getMutableOptions() instanceof GlideOptions) {
      requestOptions = ((GlideOptions) getMutableOptions()).frame(frameTimeMicros);
    } else {
      requestOptions = new GlideOptions().apply(requestOptions).frame(frameTimeMicros);
    }
    return this;
  }

  // Overridden for covariant return type.

  @Override
  public GlideRequest<TranscodeType> load(Bitmap bitmap) {
    // The load overload is picked from the argument's static type at compile time, so a String
    // held in an Object variable reaches load(Object), not load(String).
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  @Override
  public GlideRequest<TranscodeType> load(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> load(String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  @Override
  @Deprecated
  public GlideRequest<TranscodeType> load(URL url) {
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  @Override
  public GlideRequest<TranscodeType> load(Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  @Override
  public GlideRequest<TranscodeType> load(File file) {
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  @Override
  public GlideRequest<TranscodeType> load(Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> load(byte[] model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  public GlideRequest<TranscodeType> load(Object model) {
    // The catch-all for models without a more specific overload; it narrows the superclass result
    // in the same way.
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  public Object load_2(Bitmap bitmap) {
    // The load_N methods return Object but forward to the typed load overload that matches their
    // parameter's static type. For example, load_8(s) reaches load(String), so the run-time result
    // is that overload's GlideRequest.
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
  public Object load_7(Object model) {
    // Always reaches load(Object), because the parameter is declared Object whatever model holds
    // at run time.
    return load(model);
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

  @Override
  public GlideRequest<TranscodeType> listener(f<TranscodeType> listener) {
    // The listener must share this builder's TranscodeType; the result is narrowed like the other
    // overrides.
    return (GlideRequest<TranscodeType>) super.listener(listener);
  }
}
