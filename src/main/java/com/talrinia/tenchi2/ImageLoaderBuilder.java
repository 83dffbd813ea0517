package com.talrinia.tenchi2;

import android.content.Context;

import java.util.concurrent.ExecutorService;

/**
 * Any component not supplied is given a default in build().
 */
public final class ImageLoaderBuilder {
  private final Context appContext;
  private ResourceEngine engine;
  private BitmapPool bitmapPool;
  private DiskCache diskCache;
  private MemoryCache memoryCache;
  private DecodeFormat decodeFormat;
  private ExecutorService sourceExecutor;
  private ExecutorService diskExecutor;

  public ImageLoaderBuilder(Context context) {
    // Keeps only the application context, so the loader never holds an activity.
    this.appContext = context.getApplicationContext();
  }

  final ImageLoader build() {
    if(this.sourceExecutor == null) {
      // One source thread per core, at least one. For example, 8 cores give 8 threads; disk work
      // gets a single thread.
      int cores = Math.max(1, Runtime.getRuntime().availableProcessors());
      this.sourceExecutor = new LoaderThreadPool(cores);
    }

    if(this.diskExecutor == null) {
      this.diskExecutor = new LoaderThreadPool(1);
    }

    CacheSizeCalculator sizes = new CacheSizeCalculator(this.appContext);
    if(this.memoryCache == null) {
      // Below API 11 a no-op cache is used, so nothing is kept in memory.
      if(android.os.Build.VERSION.SDK_INT >= 11) {
        int maxSize1 = sizes.getMemoryCacheSize();
        this.memoryCache = new LruMemoryCache(maxSize1);
      } else {
        this.memoryCache = new NoOpMemoryCache();
      }
    }

    if(this.diskCache == null) {
      this.diskCache = new SizedDiskCache(sizes.getDiskCacheSize());
    }

    if(this.bitmapPool == null) {
      this.bitmapPool = new AppBitmapPool(this.appContext);
    }

    // Built after the disk cache, pool and executors it takes. A supplied engine ignores those
    // defaults.
    if(this.engine == null) {
      this.engine = new ResourceEngine(this.diskCache, this.bitmapPool, this.diskExecutor, this.sourceExecutor);
    }

    if(this.decodeFormat == null) {
      this.decodeFormat = DecodeFormat.DEFAULT;
    }

    return new ImageLoader(this.engine, this.diskCache, this.memoryCache, this.appContext, this.decodeFormat);
  }
}
