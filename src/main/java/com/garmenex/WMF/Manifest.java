/*
 * Holds the app's custom permission names for C2D and JPush messages as string constants.
 */
package com.garmenex.WMF;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.garmenex.WMF.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE="com.garmenex.WMF.permission.JPUSH_MESSAGE";
    }
}
