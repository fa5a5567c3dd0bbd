package com.m.rkzbwhdw;

/**
 * The game's ad callback.
 */
public interface aei {
    /**
     * onClose comes after onGgShow; a plain close gives rewarded false.
     */
    void onClose(boolean rewarded);

    void onGgShow();

    void onFailed(String msg);

    void onClick();
}
