package jp.co.ralrerix.android.oneswingviewer.WKSJP001Gksj;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
