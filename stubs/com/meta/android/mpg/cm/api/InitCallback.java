// Stand-in for the Meta game SDK's ad init callback: the members that essad overrides.
package com.meta.android.mpg.cm.api;

public interface InitCallback {
    void onInitSuccess();

    void onInitFailed(int code, String msg);
}
