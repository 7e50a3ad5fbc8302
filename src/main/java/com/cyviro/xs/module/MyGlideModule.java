/*
 * Gives Glide a disk-cache factory that builds a DiskLruCacheWrapper under the app cache directory
 * and also publishes it in a static field, so other code can read cached files by url.
 */
package com.cyviro.xs.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.module.GlideModule;
import com.cyviro.xs.common.Define;

import java.io.File;

/**
 * Glide 的磁盘缓存：cacheDir/image_catch，上限 GLIDE_CATCH_SIZE。cache 是 Glide 建出的那个缓存，
 * GlideUtil 从中按 url 取文件。Glide 经 manifest 里的 meta-data 找到本类。
 */
public class MyGlideModule implements GlideModule {

    /**
     * Null until Glide invokes the factory's build, so any reader must handle null before Glide
     * has set up its cache.
     */
    public static DiskCache cache;

    @Override
    public void applyOptions(final Context context, GlideBuilder builder) {
        builder.setDiskCache(new DiskCache.Factory() {
            @Override
            public DiskCache build() {
                // Reassigned every time build runs, so the field always holds the most recently
                // built cache.
                cache = DiskLruCacheWrapper.get(new File(context.getCacheDir(), Define.GLIDE_CARCH_DIR), Define.GLIDE_CATCH_SIZE);
                return cache;
            }
        });
    }

    /**
     * No extra components are registered, so Glide keeps its default loaders.
     */
    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
