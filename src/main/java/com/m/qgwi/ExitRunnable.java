/*
 * Ends the JVM with exit status zero when run, storing the FalseDialogListener passed at
 * construction.
 */
package com.m.qgwi;

class ExitRunnable implements Runnable {
    final FalseDialogListener parent;
    
    ExitRunnable(final FalseDialogListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void run() {
        System.exit(0);
    }
}
