// Stand-in for the ad SDK: no network, no ads.
package com.facebook.ads;

public interface Ad {
}
