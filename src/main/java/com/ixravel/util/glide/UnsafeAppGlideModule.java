package com.ixravel.util.glide;

import com.bumptech.glide.module.AppGlideModule;

/**
 * No overrides, so all behaviour is inherited from AppGlideModule.
 */
public class UnsafeAppGlideModule extends AppGlideModule {
}
