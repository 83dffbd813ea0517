/*
 * Each run calls MachineAdController.tickCountdown; it keeps no state.
 */
package com.talrinia.tenchi2;

final class FirstCountdownRunnable implements Runnable {
    @Override
    public void run() {
        MachineAdController.tickCountdown();
    }
}
