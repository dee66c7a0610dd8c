package com.daltatec.xiake.qihoo;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
