// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): a banner that is never shown.
package com.google.android.gms.ads;

public class AdView {
}
