// Stand-in for the ad service's AdListener: the ad service is not rebuilt here, only what the screens call.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * The only callback here; the library's listener also has load and open callbacks.
     */
    public void onAdClosed() {
    }
}
