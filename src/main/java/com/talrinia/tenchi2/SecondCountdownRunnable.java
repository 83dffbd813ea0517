package com.talrinia.tenchi2;

/**
 * Same tick as FirstCountdownRunnable, posted separately.
 */
final class SecondCountdownRunnable implements Runnable {
    @Override
    public void run() {
        MachineAdController.tickCountdown();
    }
}
