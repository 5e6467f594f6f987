/*
 * Registers the app's generated Glide module for Glide's annotation processor.
 */
package com.evtatec.nebo.imageloading

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class NeboGlideModule : AppGlideModule()
