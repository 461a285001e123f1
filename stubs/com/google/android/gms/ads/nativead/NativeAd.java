// Stand-in for a native ad loaded by the Google Mobile Ads SDK: its headline and body.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    private final String headline;
    private final String body;

    /**
     * Constructible here, unlike the SDK's abstract NativeAd.
     */
    public NativeAd(String headline, String body) {
        this.headline = headline;
        this.body = body;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }
}
