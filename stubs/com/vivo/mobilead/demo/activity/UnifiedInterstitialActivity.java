package com.vivo.mobilead.demo.activity;

/** Stand-in for vivo's ad-demo class of that name: only its name is used, as a log tag. */
public class UnifiedInterstitialActivity {
}
