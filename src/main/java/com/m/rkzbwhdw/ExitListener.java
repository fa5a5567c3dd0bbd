/*
 * Answers an exit prompt: onExit to leave, onCancel to stay.
 */
package com.m.rkzbwhdw;

public interface ExitListener {
    void onExit();

    void onCancel();
}
