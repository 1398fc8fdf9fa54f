// Stand-in for the Meta game SDK's init callback: the members that essad overrides.
package com.meta.android.mpg.initialize;

public interface InitCallback {
    void onInitializeSuccess();

    void onInitializeFail(int code, String msg);
}
