/*
 * Empty AppGlideModule registered through @GlideModule for Glide's annotation processing; it adds
 * no configuration of its own.
 */
package com.telneren.gis.apollo;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
