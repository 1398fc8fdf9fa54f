// Stand-in for the Meta game SDK's sign-in API (a sign-in service, not rebuilt here): init answers
// success and login answers a new guest user.
package com.meta.android.mpg.common;

import android.app.Activity;
import android.app.Application;

import com.meta.android.mpg.account.callback.LoginResultCallback;
import com.meta.android.mpg.account.model.UserInfo;
import com.meta.android.mpg.initialize.InitCallback;

import java.util.UUID;

public class MetaApi {
    public static void initMetaSdk(Application application, String appKey, InitCallback callback) {
        callback.onInitializeSuccess();
    }

    public static void login(Activity activity, LoginResultCallback callback) {
        UserInfo guest = new UserInfo();
        guest.uid = UUID.randomUUID().toString();
        guest.sid = UUID.randomUUID().toString();
        guest.userName = "";
        guest.userIcon = "";
        guest.isGuest = true;
        callback.loginSuccess(guest);
    }
}
