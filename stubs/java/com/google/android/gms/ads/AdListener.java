// Stand-in for the ad SDK's listener, which no registry here serves: only the close event is used.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
