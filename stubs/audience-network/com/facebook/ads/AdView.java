/*
 * Stand-in for the Facebook Audience Network SDK: an empty banner view that the screens add to
 * their banner container and destroy with the screen. It serves no ads and holds nothing.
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

    public void destroy() {
    }
}
