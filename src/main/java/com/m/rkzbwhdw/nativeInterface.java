package com.m.rkzbwhdw;

/**
 * An ad that the game preloads and shows when it is ready.
 */
public interface nativeInterface {
    /**
     * Call preload first; isReady turns false once a shown ad closes.
     */
    boolean isReady();

    void hidead();

    void preload();

    void showAd(aei acb);
}
