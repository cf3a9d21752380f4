/*
 * Shared constants: the wallpaper drawables, fragment back-stack tags and the toast text shown
 * after a wallpaper is set.
 */
package com.talralin.free.adballzpaper;

public final class CONSTANTS {

    /**
     * Array order is browsing order; WallpapersFragment copies it into a list and shows index 0
     * first.
     */
    public static final Integer[]   wallpapers            = { R.drawable._1, R.drawable._2,
            R.drawable._3, R.drawable._4, R.drawable._5, R.drawable._6, R.drawable._7 };

    public static final String TAG_Wallpaper_Fragment = "frag_wallpaper";
    public static final String TAG_More_apps_Fragment = "frag_more_apps";
    public static final String TAG_Main_Fragment      = "frag_main";

    public static final String TEXT_WALLPAPER_SET     = "Wallpaper set!";

    public static final String FORESLASH = "/";
    public static final String ANDROID_RESOURCE = "android.resource://";
}
