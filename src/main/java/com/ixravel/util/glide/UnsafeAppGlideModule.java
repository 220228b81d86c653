package com.ixravel.util.glide;

import imagemodule.BaseImageModule;

/**
 * No overrides, so all behaviour is inherited from BaseImageModule.
 */
public class UnsafeAppGlideModule extends BaseImageModule {
}
