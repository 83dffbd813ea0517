package com.talrinia.tenchi2;

/**
 * Run on the main looper so the manager is added to the lifecycle from the main thread.
 */
final class ManagerRegistrar implements Runnable {
  private RequestManager manager;
  private Lifecycle lifecycle;

  ManagerRegistrar(RequestManager manager, Lifecycle lifecycle) {
    this.manager = manager;
    this.lifecycle = lifecycle;
  }

  @Override
  public final void run() {
    this.lifecycle.addListener(this.manager);
  }
}
