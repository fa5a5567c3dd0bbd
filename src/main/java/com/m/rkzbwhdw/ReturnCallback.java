/*
 * Carries a string answer, such as channel info, back to the game.
 */
package com.m.rkzbwhdw;

public interface ReturnCallback {
    void uiCallBack(String result);
}
