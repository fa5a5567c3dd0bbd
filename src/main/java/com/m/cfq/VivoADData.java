package com.m.cfq;

/**
 * The ad data that a VivoReadyCback is handed.
 */
public class VivoADData {
}
