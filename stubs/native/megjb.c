/*
 * Stand-in for libmegjb.so, the native part of China Mobile's MIGU billing SDK, which
 * SmsSdkHelper.initMigu loads with System.loadLibrary("megjb"). It does nothing; the one symbol
 * only keeps the translation unit non-empty.
 */
int megjb_stub_loaded = 1;
