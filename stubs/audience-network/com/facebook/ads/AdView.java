/*
 * Stand-in for the Facebook Audience Network SDK: an empty banner view that the screens add to
 * their banner container. It serves no ads.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
