/*
 * Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: the
 * screens initialize it, and it does nothing.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
