package com.talrinia.tenchi2;

final class ConnectivityChangeListener implements ConnectivityListener {
  private final RequestTracker requestTracker;

  public ConnectivityChangeListener(RequestTracker requestTracker) {
    this.requestTracker = requestTracker;
  }

  @Override
  public final void onConnectivityChanged(boolean isConnected) {
    // Only a regained connection restarts requests; losing it leaves them alone.
    if(isConnected) {
      this.requestTracker.restartRequests();
    }

  }
}
