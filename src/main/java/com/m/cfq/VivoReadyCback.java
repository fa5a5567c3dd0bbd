/*
 * Declares a one-method callback through which callers pass a VivoADData value to implementers.
 */
package com.m.cfq;

public interface VivoReadyCback {


    public void doCallBack(final VivoADData vivoi);

}
