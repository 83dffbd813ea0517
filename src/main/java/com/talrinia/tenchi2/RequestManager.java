package com.talrinia.tenchi2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Ties image requests to a Lifecycle: pause on stop, resume on start, clear on destroy, restart
 * when connectivity returns.
 */
public class RequestManager implements LifecycleListener{

  final Lifecycle lifecycle;
  private final ConnectivityMonitor connectivityMonitor;
  final RequestTracker requestTracker;
  final ImageLoader glide;
  final Context appContext;
  final RequestManager rootManager;

  public RequestManager(Context context, Lifecycle lifecycle, ConnectivityMonitor connectivityMonitor) {
    this(context, lifecycle, connectivityMonitor, (RequestTracker)(new RequestTracker()), (ConnectivityMonitorFactory) (new ConnectivityMonitorFactory()));
  }

  private RequestManager(Context context, final Lifecycle lifecycle, ConnectivityMonitor connectivityMonitor, RequestTracker requestTracker, ConnectivityMonitorFactory connectivityMonitorFactory) {
    this.appContext = context.getApplicationContext();
    this.lifecycle = lifecycle;
    this.connectivityMonitor = connectivityMonitor;
    this.requestTracker = requestTracker;
    this.glide = ImageLoader.getInstance(context);
    // rootManager is always this instance; all withOptions calls go through it.
    this.rootManager = this;
    ConnectivityChangeListener connectivityListener = new ConnectivityChangeListener(requestTracker);
    // The monitor registered below is built here; the connectivityMonitor argument is only stored.
    ConnectivityMonitor connectivityMonitor1 = ConnectivityMonitorFactory.build(context, connectivityListener);
    // listeners must be registered on the main thread
    if(ThreadUtil.isOnBackgroundThread()) {
      (new Handler(Looper.getMainLooper())).post(new ManagerRegistrar(this, lifecycle));
    } else {
      // On the main thread this manager is added at once. From a background thread it is posted
      // and added later.
      lifecycle.addListener(this);
    }

    // Added immediately on any thread, so from a background thread the monitor is registered
    // before the manager.
    lifecycle.addListener(connectivityMonitor1);
  }

  public final TypeRequest loadResource(Integer resourceId) {
    ModelLoader streamLoader = ImageLoader.getStreamLoader(Integer.class, this.appContext);
    ModelLoader fileDescriptorLoader = ImageLoader.getFileDescriptorLoader(Integer.class, this.appContext);
    // Throws when Integer has neither a stream nor a file-descriptor loader.
    if(streamLoader == null && fileDescriptorLoader == null) {
      throw new IllegalArgumentException("Unknown type " + Integer.class + ". You must provide a Model of a type for which there is a registered ModelLoader, if you are using a custom model, you must first call Glide#register with a ModelLoaderFactory for your custom model class");
    } else {
      TypeRequest optionsApplier = new TypeRequest(Integer.class, streamLoader, fileDescriptorLoader, this.appContext, this.glide, this.requestTracker, this.lifecycle, this.rootManager);
      // Options pass through rootManager first, then the app-version signature is set, then the id
      // is loaded.
      return (TypeRequest) ((TypeRequest) ((TypeRequest) this.rootManager.withOptions(optionsApplier)).signature(AppVersionSignature.obtain(this.appContext))).load(resourceId);
    }
  }

  /**
   * Returns the request unchanged. A subclass overriding this affects every request built here.
   */
  public BaseRequest withOptions(final BaseRequest current) {
    return current;
  }

  public final ModelRequestBuilder buildRequest(ModelLoader modelLoader, Class resourceClass) {
      return new ModelRequestBuilder(this, modelLoader, resourceClass);
    }

  public final void onLowMemory() {
    this.glide.clearMemory();
  }

  public final void onTrimMemory(int level) {
    this.glide.trimMemory(level);
  }

  @Override
  public final void onDestroy() {
    this.requestTracker.clearRequests();
  }

  @Override
  public final void onStop() {
    // Pausing and resuming must happen on the main thread.
    ThreadUtil.assertMainThread();
    this.requestTracker.pauseRequests();
  }

  @Override
  public final void onStart() {
    ThreadUtil.assertMainThread();
    this.requestTracker.resumeRequests();
  }
}
