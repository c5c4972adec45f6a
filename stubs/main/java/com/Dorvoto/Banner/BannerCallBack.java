// Stand-in for the Dorvoto ad SDK's banner callback (com.Dorvoto, not published in any registry).
package com.Dorvoto.Banner;

public interface BannerCallBack {
    void onShow();

    void onFailed(BannerErrors bannerErrors);

    void onEligibilityCheck(boolean eligible, BannerErrors errors);

    void onOverridePrevent(BannerErrors bannerErrors);

    void onOverride();
}
