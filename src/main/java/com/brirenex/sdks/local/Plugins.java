/*
 * Builds a full-screen splash layer over the activity's content and changes it when the manager
 * passes an action name and JSON parameters to invoke. The layer is a centred vertical
 * LinearLayout holding a tips TextView above a loading TextView. init must run first, because
 * invoke and every splash change read the views it creates. invoke only queues the change on the
 * UI thread and returns an empty string; updateSplash then picks the change by action name.
 */
package com.brirenex.sdks.local;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirenex.sdks.base.Constants;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The splash over the game while it loads: a solid background with the tips and the loading
 * percent, changed through PluginsManager's splash helpers.
 */
public class Plugins extends com.brirenex.sdks.base.Plugins {
    private static final String TAG = "local";

    private LinearLayout splashView = null;
    private TextView tipsView = null;
    private TextView loadingView = null;

    public Plugins () {
        // Registers under the local SDK name with the splash type bit, so the manager's
        // type-masked lookups find this plugin whenever that bit is in the mask.
        super(Constants.SDK_NAME_LOCAL, Constants.PLUGINS_ENUM_SPLASH);

        Log.d(TAG, "local constructor");
    }

    @Override
    public void init(Context activity) {
        super.init(activity);

        tipsView = new TextView(mActivity);
        loadingView = new TextView(mActivity);
        splashView = new LinearLayout(mActivity);
        splashView.setOrientation(LinearLayout.VERTICAL);
        splashView.setGravity(Gravity.CENTER);
        splashView.setBackgroundColor(Color.BLACK);
        // Child order is fixed here: tips is child 0 and loading is child 1, and the tests and
        // ExampleGame read the two views by these indexes.
        splashView.addView(tipsView);
        splashView.addView(loadingView);
        // Runs after both TextViews exist, since setFontColor writes to both of them.
        setFontColor(Color.WHITE);
        // addContentView adds the layer after whatever content is already set, so it is drawn over
        // the game's view and becomes the last child of android.R.id.content, which is child 1 in
        // the tests.
        mActivity.addContentView(splashView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public String invoke (final String api, final JSONObject params) {
        Log.d(TAG, "call invoke with params==================" + api + params);

        // Views may only be changed on the UI thread. A caller already on that thread gets the
        // change at once; any other caller returns before the change is made.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateSplash(api, params);
            }
        });
        // The reply is empty for every action, including names that updateSplash ignores.
        return "";
    }

    private void updateSplash (String api, JSONObject params) {
        // An action name with no case below falls through and changes nothing.
        switch (api) {
            case Constants.PLUGINS_HIDE_SPLASH:
                // After the first hide the layer has no parent, so a second hide does nothing.
                ViewGroup parent = (ViewGroup) splashView.getParent();
                if (parent != null) {
                    parent.removeView(splashView);
                }
                break;
            case Constants.PLUGINS_SPLASH_SETTIPS:
                JSONArray tips = params.optJSONArray("tips");
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < tips.length(); i++) {
                    // A newline goes only between entries: ["a","b"] becomes "a\nb", and an empty
                    // array clears the text.
                    text.append(i > 0 ? "\n" : "").append(tips.optString(i));
                }
                tipsView.setText(text);
                break;
            case Constants.PLUGINS_SPLASH_SETBGCOLOR:
                // optInt gives 0 when "color" is missing, and 0 as an ARGB colour is fully
                // transparent.
                splashView.setBackgroundColor(params.optInt("color"));
                break;
            case Constants.PLUGINS_SPLASH_LOADING:
                // For {"percent":50} the text is "50%"; a missing key shows "0%".
                loadingView.setText(params.optInt("percent") + "%");
                break;
            case Constants.PLUGINS_SPLASH_SETFONTCOLOR:
                setFontColor(params.optInt("color"));
                break;
            case Constants.PLUGINS_SPLASH_SHOWTEXTINFO:
                // A missing "show" counts as false. GONE also frees the views' space, so the layer
                // shows only its background.
                int visibility = params.optBoolean("show") ? View.VISIBLE : View.GONE;
                tipsView.setVisibility(visibility);
                loadingView.setVisibility(visibility);
                break;
        }
    }

    private void setFontColor (int color) {
        tipsView.setTextColor(color);
        loadingView.setTextColor(color);
    }
}
