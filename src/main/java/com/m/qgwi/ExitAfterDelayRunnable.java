/*
 * Terminates the whole JVM with status zero when run, keeping the CrashWarnListener it was
 * constructed with.
 */
package com.m.qgwi;

class ExitAfterDelayRunnable implements Runnable {
    final CrashWarnListener parent;
    
    ExitAfterDelayRunnable(final CrashWarnListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void run() {
        System.exit(0);
    }
}
