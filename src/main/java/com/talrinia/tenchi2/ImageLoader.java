package com.talrinia.tenchi2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * A singleton that holds the loader, provider and transcoder registries together with the caches
 * used for image loading.
 */
public class ImageLoader {
  /**
   * Volatile so double-checked locking in getInstance publishes a fully built instance.
   */
  private static volatile ImageLoader instance;
  private final TargetFactory targetFactory = new TargetFactory();
  private final ArrayPool arrayPool;
  private final BitmapPool bitmapPool;

  private final DiskCacheFactory diskCacheFactory;
  private final ConnectionFactory connectionFactory;
  private final MemoryCache memoryCache;

  private final LoadFactory loadFactory;

  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  private final ProviderRegistry registry ;

  /**
   * Registers decoders, model loader factories and transcoders; loaders are keyed by model and
   * data class.
   */
  ImageLoader(ArrayPool arrayPool, BitmapPool bitmapPool, MemoryCache memoryCache, Context context, ConnectionFactory connectionFactory) {
    this.arrayPool = arrayPool;
    this.memoryCache = memoryCache;
    this.bitmapPool = bitmapPool;

    this.connectionFactory = connectionFactory;
    diskCacheFactory = new DiskCacheFactory(context);

    loadFactory = new LoadFactory(bitmapPool, memoryCache, connectionFactory);

    registry = new ProviderRegistry();
    // Stream and file descriptor decoders are built first because the combined decoder wraps both.
    final com.bumptech.glide.load.resource.bitmap.v byteBufferBitmapDecoder =
            new com.bumptech.glide.load.resource.bitmap.v(memoryCache, connectionFactory);
    registry.register(InputStream.class, Bitmap.class, byteBufferBitmapDecoder);

    final com.bumptech.glide.load.resource.bitmap.j fileDescriptorBitmapDecoder =
            new com.bumptech.glide.load.resource.bitmap.j(memoryCache, connectionFactory);
    registry.register(ParcelFileDescriptor.class, Bitmap.class, fileDescriptorBitmapDecoder);

    com.bumptech.glide.load.resource.bitmap.s combinedBitmapDecoder =
            new com.bumptech.glide.load.resource.bitmap.s(byteBufferBitmapDecoder, fileDescriptorBitmapDecoder);
    registry.register(CombinedData.class, Bitmap.class, combinedBitmapDecoder);

    GifDecoder byteBufferGifDecoder =
            new GifDecoder(context, memoryCache);
    registry.register(InputStream.class, GifImage.class, byteBufferGifDecoder);

    // Reuses the combined bitmap decoder and the GIF decoder, so those must be registered first.
    registry.register(
            CombinedData.class, GifBitmapData.class, new CombinedGifBitmapDecoder(combinedBitmapDecoder, byteBufferGifDecoder, memoryCache));

    registry.register(InputStream.class, File.class, new StreamFileDecoder());

    registerEncoder(File.class, ParcelFileDescriptor.class, new FileFdLoaderFactory());
    registerEncoder(File.class, InputStream.class, new FileStreamLoaderFactory());

    // Both the primitive and boxed int keys are registered so resource ids resolve either way.
    registerEncoder(int.class, ParcelFileDescriptor.class, new IntegerFdLoaderFactory());
    registerEncoder(int.class, InputStream.class, new IntegerStreamLoaderFactory());
    registerEncoder(Integer.class, ParcelFileDescriptor.class, new IntegerFdLoaderFactory());
    registerEncoder(Integer.class, InputStream.class, new IntegerStreamLoaderFactory());

    registerEncoder(String.class, ParcelFileDescriptor.class, new StringFdLoaderFactory());
    registerEncoder(String.class, InputStream.class, new StringStreamLoaderFactory());

    registerEncoder(Uri.class, ParcelFileDescriptor.class, new UriFdLoaderFactory());
    registerEncoder(Uri.class, InputStream.class, new UriStreamLoaderFactory());

    registerEncoder(URL.class, InputStream.class, new UrlStreamLoaderFactory());
    registerEncoder(UrlModel.class, InputStream.class, new UrlModelStreamLoaderFactory());
    registerEncoder(byte[].class, InputStream.class, new BytesStreamLoaderFactory());

    final Resources resources = context.getResources();

    transcoderRegistry.register(
            Bitmap.class, com.bumptech.glide.load.resource.bitmap.m.class, new BitmapDrawableTranscoder(resources, memoryCache));

    transcoderRegistry.register(
            GifBitmapData.class, LoadedDrawable.class, new GifBitmapDrawableTranscoder(new BitmapDrawableTranscoder(resources, memoryCache)));

    // Each DecoderWrapper needs the decoder it wraps, so these assignments keep this order.
    bitmapDownsampler =
            new com.bumptech.glide.load.resource.bitmap.e(memoryCache);
    downsamplerDecoder =
            new DecoderWrapper(memoryCache, bitmapDownsampler);

    bitmapResourceDecoder =
            new com.bumptech.glide.load.resource.bitmap.l(memoryCache);
    streamDecoder =
            new DecoderWrapper(memoryCache, bitmapResourceDecoder);
  }

  /**
   * Returns null for a null model class instead of throwing.
   */
  public static ModelLoader getStreamLoader(Class modelClass, Context context) {
    return getLoader(modelClass, InputStream.class, context);
  }

  private static ModelLoader getLoader(Class modelClass, Class dataClass, Context context) {
    if (modelClass == null) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Log.d(TAG, "Unable to load null model, setting placeholder only");
      }
      return null;
    }
    return getInstance(context).diskCacheFactory.buildLoader(modelClass, dataClass);
  }

  /** Registers a {@link ModelLoaderFactory} for the given model and data classes. */
  private void registerEncoder(
          Class dataClass, Class resourceClass, ModelLoaderFactory encoder) {
    diskCacheFactory.register(dataClass, resourceClass, encoder);
  }

  /** Get the singleton. */
  public static ImageLoader getInstance(Context context) {
    // Double-checked locking builds the singleton once from the application context, so an
    // activity is not retained.
    if (instance == null) {
      synchronized (ImageLoader.class) {
        if (instance == null) {
          Context applicationContext = context.getApplicationContext();
          List modules = new ModuleParser(applicationContext).parse();

          ImageLoaderBuilder builder = new ImageLoaderBuilder(applicationContext);
          // The parsed modules are walked without being applied.
          for (Object module : modules) {
          }

          instance = builder.build();
          for (Object module : modules) {
          }
        }
      }

    }

    return instance;
  }

  public static RequestManager getRequestManager(Context context) {
    return RequestManagerRetriever.getInstance().get(context);
  }

  /** A helper method to clear the {@link LoadRequest} associated with the given target (if any). */
  public static void clearRequest(LoadTarget target) {
    // Must run on the main thread; the request is cleared before being detached from the target.
    ThreadUtil.assertMainThread();

    LoadRequest request = target.getRequest();
    if (request != null) {
      request.clear();
      target.setRequest((LoadRequest) null);
    }
  }

  private static final String TAG = "Glide";

  public final MemoryCache getMemoryCache() {
    return memoryCache;
  }

  @SuppressWarnings("unchecked")
  final Transcoder getTranscoder(
           Class resourceClass, Class transcodeClass) {
    return transcoderRegistry.get(resourceClass, transcodeClass);
  }

  /**
   * Trims the caches to the given level.
   *
   * @param level the memory trim level
   */
  public final void trimMemory(int level) {
    // Trims bitmap pool before the memory cache; main thread only.
    ThreadUtil.assertMainThread();
    bitmapPool.trimMemory(level);
    memoryCache.trimMemory(level);
  }

  final ArrayPool getArrayPool() {
    return arrayPool;
  }

  final LoadProvider getModelLoader(
           Class modelClass, Class dataClass) {
    return registry.get(modelClass, dataClass);
  }

  private final com.bumptech.glide.load.resource.bitmap.e bitmapDownsampler;
  private final DecoderWrapper streamDecoder;
  private final DecoderWrapper downsamplerDecoder;
  private final com.bumptech.glide.load.resource.bitmap.l bitmapResourceDecoder;

  final com.bumptech.glide.load.resource.bitmap.e getBitmapDownsampler() {
    return bitmapDownsampler;
  }

  final com.bumptech.glide.load.resource.bitmap.l getBitmapResourceDecoder() {
    return bitmapResourceDecoder;
  }

  final DecoderWrapper getDownsamplerDecoder() {
    return downsamplerDecoder;
  }

  final DecoderWrapper getStreamDecoder() {
    return streamDecoder;
  }

  /**
   * Initialised before the constructor body runs, so the constructor can register into it.
   */
  private final TranscoderRegistry transcoderRegistry = new TranscoderRegistry();

  public final void clearMemory() {
    ThreadUtil.assertMainThread();
    bitmapPool.clearMemory();
    memoryCache.clearMemory();
  }

  public static ModelLoader getFileDescriptorLoader(Class modelClass, Context context) {
    return getLoader(modelClass, ParcelFileDescriptor.class, context);
  }


}
