/*
 * An empty AppGlideModule subclass that keeps Glide's default configuration.
 */
package com.norveto.cloudp.util;

import com.bumptech.glide.module.AppGlideModule;

public class CustomGlideModule extends AppGlideModule {
}
