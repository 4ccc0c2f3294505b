// Stand-in for the interstitial ad SDK's request (the Google Mobile Ads AdRequest, which the code
// names AdRequest with its builder AdConfigBuilder): an empty request.
package com.norvavel.gol.support;

public class AdRequest {
    private AdRequest() {
    }

    public static class AdConfigBuilder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
