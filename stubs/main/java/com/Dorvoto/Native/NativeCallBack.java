// Stand-in for the Dorvoto ad SDK's native-ad callback (com.Dorvoto, not published in any
// registry). Java, so that implementations may take the error as nullable or not.
package com.Dorvoto.Native;

public interface NativeCallBack {
    void onFailed(NativeErrors nativeErrors);

    void onEligibilityCheck(boolean eligibility, NativeErrors nativeErrors);

    void onShow();

    void onOverride();

    void onOverridePrevent(NativeErrors nativeErrors);
}
