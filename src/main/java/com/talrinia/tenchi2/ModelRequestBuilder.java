package com.talrinia.tenchi2;

public final class ModelRequestBuilder {
  final Class transcodeClass;
  final RequestManager requestManager;
  final ModelLoader modelLoader;

  ModelRequestBuilder(RequestManager requestManager, ModelLoader modelLoader, Class transcodeClass) {
    this.requestManager = requestManager;
    this.modelLoader = modelLoader;
    this.transcodeClass = transcodeClass;
  }

  /**
   * Binds a model, which may be null, to this builder's manager, loader and class.
   */
  public final LoadRequest load(Object model) {
    return new LoadRequest(this, model);
  }
}
