// Stand-in for the Meta game SDK's ad API (an ad service, not rebuilt here): only the members that
// essad calls. init answers success; a video ad plays through to its reward once init has run.
package com.meta.android.mpg.cm;

import android.app.Application;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {
    private static final MetaAdApi INSTANCE = new MetaAdApi();
    private boolean initialized = false;

    public static MetaAdApi get() {
        return INSTANCE;
    }

    public void init(Application application, String appKey, InitCallback callback) {
        initialized = true;
        callback.onInitSuccess();
    }

    public void showVideoAd(int adId, IAdCallback.IVideoIAdCallback callback) {
        if (!initialized) {
            callback.onAdShowFailed(-1, "ad api not initialised");
            return;
        }
        callback.onAdShow();
        callback.onAdComplete();
        callback.onAdReward();
        callback.onAdClose(Boolean.TRUE);
    }
}
