// Stand-in for the ad SDK: the error that every load reports, as no ad is ever available.
package com.facebook.ads;

public class AdError {
}
