package com.talrinia.tenchi2;

public final class LoadRequest {
  private final Object model;
  private final Class modelClass;
  private final boolean modelSet;
  private ModelRequestBuilder builder;

  LoadRequest(ModelRequestBuilder builder, Object model) {
    this.builder = builder;
    this.modelSet = true;
    this.model = model;
    // A null model leaves modelClass null.
    this.modelClass = model != null?model.getClass():null;
  }

  /**
   * The request passes through withOptions before the model is set, so withOptions never sees the
   * model.
   */
  public final TranscodeRequest asType(Class resourceClass) {
      TranscodeRequest optionsApplier = (TranscodeRequest) this.builder.requestManager.rootManager.withOptions(new TranscodeRequest(this.builder.requestManager.appContext, this.builder.requestManager.glide, this.modelClass, this.builder.modelLoader, this.builder.transcodeClass, resourceClass, this.builder.requestManager.requestTracker, this.builder.requestManager.lifecycle, this.builder.requestManager.rootManager));
      optionsApplier.setModel(this.model);

      return optionsApplier;
    }
}
