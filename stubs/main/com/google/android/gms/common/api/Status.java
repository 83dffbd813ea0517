/* Stand-in for com.google.android.gms.common.api.Status (Google Play services, not served here): only the members this project's code calls. */
package com.google.android.gms.common.api;

public final class Status implements Result {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Drops the message, which the real Status keeps.
     */
    public Status(int statusCode, String statusMessage) {
        this(statusCode);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
