/*
 * Stand-in for the Facebook Audience Network SDK: the banner size the screens ask for.
 */
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
