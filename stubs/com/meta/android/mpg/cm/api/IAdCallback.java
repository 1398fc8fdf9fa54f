// Stand-in for the Meta game SDK's ad callbacks: the video callback's members that essad overrides.
package com.meta.android.mpg.cm.api;

public interface IAdCallback {
    interface IVideoIAdCallback extends IAdCallback {
        void onAdShow();

        void onAdShowFailed(int code, String msg);

        void onAdClick();

        void onAdComplete();

        void onAdClickSkip();

        void onAdReward();

        void onAdClose(Boolean rewarded);

        void onAdClose();
    }
}
