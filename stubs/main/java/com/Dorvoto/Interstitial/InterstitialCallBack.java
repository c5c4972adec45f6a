// Stand-in for the Dorvoto ad SDK's interstitial callback (com.Dorvoto, not published in any
// registry). Java, so that implementations may take the error as nullable or not.
package com.Dorvoto.Interstitial;

public interface InterstitialCallBack {
    void onShow();

    void onEligibilityCheck(boolean eligible, InterstitialErrors errors);

    void onFailed(InterstitialErrors errors);

    void onOverrideShow();
}
