/*
 * Stand-in for Google Mobile Ads' NativeAd (com.google.android.gms.ads.nativead). No native ad
 * ever loads here, so nothing makes one; only the assets the app reads are declared.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getStore();

    public abstract String getAdvertiser();

    public abstract Double getStarRating();

    public abstract Image getIcon();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
