package com.talrinia.tenchi2;

/**
 * Reports whether a connection is up and whether it is metered, as two separate answers.
 */
public interface ConnectionState {
    boolean isConnected();

    boolean isMetered();


}
