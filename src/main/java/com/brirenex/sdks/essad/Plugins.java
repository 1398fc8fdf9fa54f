/*
 * Bridges the plugin base class to the Meta ad and account SDKs, registering as "essad" with
 * login, banner, interstitial and video capability flags. init starts the ad SDK and records
 * success in initSuccess. invoke dispatches on the api name: "doLogin" initializes the account SDK
 * and then logs in on the UI thread, and "showVideo" shows a video ad on the UI thread.
 * Asynchronous results flow back through _handlerCallback, which routes them to callback using the
 * request's "handler" field. The string that invoke returns only tells whether the api name was
 * recognized.
 */
package com.brirenex.sdks.essad;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.brirenex.sdks.base.Constants;
import com.meta.android.mpg.account.callback.LoginResultCallback;
import com.meta.android.mpg.account.model.UserInfo;
import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;
import com.meta.android.mpg.common.MetaApi;

import org.json.JSONException;
import org.json.JSONObject;

public class Plugins extends com.brirenex.sdks.base.Plugins {
    private static final String TAG = "essad";
    /**
     * Set only in onInitSuccess; invoke reads it just to log an error and still dispatches the
     * call when it is false.
     */
    private boolean initSuccess = false;

    private Context context = null;
    /**
     * Request from the latest doLogin, which the login success callback reads; a second doLogin
     * before the first login finishes replaces it, so the earlier result goes to the later
     * request's handler.
     */
    private JSONObject loginObj = null;
    /**
     * Params of the latest showVideo, shared by the ad callbacks, so a newer showVideo redirects
     * the results of one still running.
     */
    private JSONObject mVideoShowParams = null;


    public Plugins () {
        // Capability flags are ORed into a single bitmask.
        super("essad", Constants.PLUGINS_ENUM_LOGIN | Constants.PLUGINS_ENUM_AD_BANNER
                | Constants.PLUGINS_ENUM_AD_INSERT | Constants.PLUGINS_ENUM_AD_VIDEO);

        Log.d(TAG, "essad constructor");
    }

    @Override
    public void init(Context activity) {
        super.init(activity);

        Log.d(TAG, "call ess.init ================== start ");
        this.context = activity;

        try {
            // The returned info is discarded; the only effect is that a missing package throws
            // NameNotFoundException, which skips ad SDK init entirely.
            mActivity.getPackageManager()
                    .getApplicationInfo(mActivity.getPackageName(),
                            PackageManager.GET_META_DATA);

            String ESSAD_APP_KEY = "YOUR_META_APP_KEY";
            Log.d(TAG, "ESSAD_APP_KEY:" + ESSAD_APP_KEY);

            MetaAdApi.get().init(mActivity.getApplication(), ESSAD_APP_KEY, new InitCallback() {
                @Override
                public void onInitSuccess() {
                    initSuccess = true;
                    Log.d(TAG, "onInitSuccess");
                }

                @Override
                public void onInitFailed(int code, String msg) {
                    Log.d(TAG, String.format("onInitFailed: code: %1d,  msg: %2s", code, msg));
                }
            });

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs for each "doLogin" call; only after the SDK reports success is doLogin posted to the UI
     * thread, and a failed init sends nothing back to the caller.
     */
    private void initSdk(final JSONObject loginObj) {
        this.loginObj = loginObj;
        MetaApi.initMetaSdk(mActivity.getApplication(), "YOUR_META_APP_KEY", new com.meta.android.mpg.initialize.InitCallback() {
            @Override
            public void onInitializeSuccess() {
                Log.i("SdkHelper", "init success");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doLogin();
                    }
                });
            }

            @Override
            public void onInitializeFail(int code, String msg) {
                Log.i("SdkHelper", "init fail=" + msg);
            }
        });
    }

    private void doLogin() {
        MetaApi.login(mActivity, new LoginResultCallback() {
            @Override
            public void loginSuccess(UserInfo userInfo) {
                Log.i("SdkHelper", "loginSuccess");
                Log.i("userInfo", userInfo.toString());
                // If any put throws, the remaining fields are skipped and the partial object is
                // still delivered.
                JSONObject ret = new JSONObject();
                try {
                    ret.put("uid", userInfo.uid);
                    ret.put("sid", userInfo.sid);
                    ret.put("userName", userInfo.userName);
                    ret.put("userIcon", userInfo.userIcon);
                    ret.put("isGuest", userInfo.isGuest);
                    ret.put("isRealName", userInfo.isRealName);
                    ret.put("bindPhone", userInfo.bindPhone);
                    ret.put("age", userInfo.age);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The user JSON text is stored under "msg" in the saved login request before it
                // reaches callback.
                _handlerCallback(loginObj, Constants.ERROR_CODE_SUCCESS,  ret.toString());

            }

            @Override
            public void loginFail(int code, String msg) {
                // No callback is made on failure, so the caller's handler never fires for a failed
                // login.
                Log.i("SdkHelper", "loginFail");
            }
        });
    }

    @Override
    public String invoke (String api, final JSONObject params) {
        Log.d(TAG, "call invoide with params==================" + api + params);

        if (!initSuccess) {
            Log.e(TAG, "ess init failed, return");
        }

        boolean success = false;

        // Unrecognized api names match no case and leave success false; "loadVideo" only
        // acknowledges success on the UI thread without loading anything here.
        switch (api) {
            case "loadVideo":
                success = true;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        _handlerCallback(params, Constants.ERROR_CODE_SUCCESS, null);
                    }
                });
                break;

            case "showVideo":
                success = true;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showVideoAd(params);
                    }
                });
                break;
            case "showBanner":
                success = true;
                break;
            case "showInsert":
                success = true;
                break;
            case "doLogin":
                success = true;
                initSdk(params);
                break;
        }

        JSONObject ret = null;
        try {
            // Yields {"success":true} or {"success":false}; if parsing throws, ret stays null and
            // an empty string is returned.
            ret = new JSONObject(String.format("{\"%s\":%s}", "success", success ? "true" : "false"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret != null ? ret.toString() : "";
    }

    private void showVideoAd (final JSONObject params) {
        mVideoShowParams = params;

        // optInt gives 0 when "adId" is missing or not numeric.
        final int adId = params.optInt("adId");
        MetaAdApi.get().showVideoAd(adId, new IAdCallback.IVideoIAdCallback() {
            @Override
            public void onAdShow() {
                Log.d("MetaAdApi", "onAdShow");
            }

            @Override
            public void onAdShowFailed(int code, String msg) {
                Log.d("MetaAdApi", "onAdShowFailed： " + msg);
                // Failure reports ERROR_CODE_AD_FAIL to the saved request's handler.
                _handlerCallback(mVideoShowParams, Constants.ERROR_CODE_AD_FAIL, null);
            }

            @Override
            public void onAdClick() {
                Log.d("MetaAdApi", "onAdClick");
            }

            @Override
            public void onAdComplete() {
                Log.d("MetaAdApi", "onAdComplete");
            }

            @Override
            public void onAdClickSkip() {
                Log.d("MetaAdApi", "onAdClickSkip");
            }

            @Override
            public void onAdReward() {
                Log.d("MetaAdApi", "onAdReward");
                // Success is reported on the reward event, not on complete or close.
                _handlerCallback(mVideoShowParams, Constants.ERROR_CODE_SUCCESS, null);
            }

            @Override
            public void onAdClose(Boolean aBoolean) {
                Log.d("MetaAdApi", "onAdClose");
            }

            @Override
            public void onAdClose() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Forwards the code and msg carried inside params themselves; a missing "code" becomes 0 and a
     * missing "msg" becomes an empty string.
     */
    private void _handleVideoCallback (JSONObject params) {
        if (params == null) return;

        int code = params.optInt("code");
        String msg = params.optString("msg");
        _handlerCallback(params, code, msg);
    }

    /**
     * Results are dropped silently unless dataObj has a positive "handler". A non-null msg
     * overwrites "msg" in the caller's own object, for example {"handler":3} with msg "x" leads to
     * callback(3, code, {"handler":3,"msg":"x"}); a null msg leaves any existing "msg" as it was.
     */
    private void _handlerCallback(JSONObject dataObj, int code, String msg) {
        if (dataObj == null) return;
        int handler = dataObj.optInt("handler", 0);
        if (handler > 0) {
            if (msg != null) {
                try {
                    dataObj.put("msg", msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            callback(handler, code, dataObj);
        }
    }
}
