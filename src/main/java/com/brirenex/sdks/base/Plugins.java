/*
 * Base class for a single SDK plugin. It carries the plugin's name and type bits, takes Activity
 * lifecycle calls through empty defaults, and answers actions through invoke, which returns ""
 * unless a subclass overrides it. Results reach the script side as a formatted JavaScript call
 * handed to Adpter.call_java_script. Payment events go through the manager to collection plugins,
 * so init and setPluginsManager must have run before these helpers are used.
 */
package com.brirenex.sdks.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import org.json.JSONObject;

public class Plugins {

    /**
     * Bit flags from Constants.PLUGINS_ENUM_*. The manager matches a plugin when any of these bits
     * overlaps the requested type.
     */
    public int pluginType = 0;
    public String name = null;

    protected Activity mActivity = null;
    protected PluginsManager mPluginsMgr = null;
    private RelativeLayout parentView = null;
    private GLSurfaceView mSurfaceView = null;

    public Plugins(String name, int pluginType)
    {
        this.name = name;
        this.pluginType = pluginType;
    }

    public void setPluginsManager(PluginsManager mgr)
    {
        this.mPluginsMgr = mgr;
    }

    protected void notifyJavascript(String name, String action, String msg)
    {
        // name and action are placed between double quotes as given, but msg is inserted bare. msg
        // must therefore already be script text, such as a JSON object.
        final String str = String.format("onAndroidNotify00(\"%s\", \"%s\", %s)", name, action, msg);
        Log.d("PluginBase", "notifyJavascript evalString " + str);
        Adpter.call_java_script(str);
    }

    protected void callback(int handler, int code, JSONObject params) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(Constants.KEY_HANDLER, handler);
            jsonObj.put(Constants.KEY_CODE, code);
            if (params != null) {
                // params is stored as its JSON text, so the script receives a string it must
                // parse, e.g. {"handler":5,"code":0,"params":"{\"a\":1}"}.
                jsonObj.put(Constants.KEY_PARAMS, params.toString());
            }
            final String str = String.format("androidcallback00(%s)", jsonObj.toString());
            Log.d("callback",str);

            Adpter.call_java_script(str);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void callbackByFunc(String funcName, JSONObject params) {
        final String str = String.format("%s(%s)", funcName, params.toString());
        Adpter.call_java_script(str);
    }

    public void init(Context context) {
        // The context must be an Activity. Any other kind fails this cast with a
        // ClassCastException.
        this.mActivity = (Activity)context;
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }

    public void onNewIntent(Intent intent) {

    }

    public void onRestart() {

    }

    public void onStart() {

    }

    public void onStop() {

    }

    public boolean onBackPressed () {
        // Returning true stops PluginsManager.onBackPressed from passing the event on to later
        // plugins.
        return false;
    }

    public void onConfigurationChanged(Configuration newConfig) {

    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void setGLSurfaceView(GLSurfaceView s) {
        mSurfaceView = s;
    }

    public void setGameView(View view) {
        parentView = (RelativeLayout)view;
    }

    public RelativeLayout getParentView () {
        // An explicitly set game view takes priority. Otherwise the surface view's parent is used,
        // and it must be a RelativeLayout. Returns null when neither view has been set.
        if (parentView != null) {
            return parentView;
        }
        else if (mSurfaceView != null) {
            return (RelativeLayout)mSurfaceView.getParent();
        }

        return null;
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    public void onSaveInstanceState(Bundle outState) {

    }

    public void onCreate(Activity app) {

    }

    protected void onPayRequest(String orderId, String priceType, JSONObject data) {
        try {
            // data is copied by reparsing its text, so the caller's object is left unchanged. A
            // null data or an unset manager ends in the catch block, and nothing is sent.
            JSONObject jsonObj = new JSONObject(data.toString());
            jsonObj.put(Constants.KEY_ORDERID, orderId);
            jsonObj.put(Constants.KEY_PRICETYPE, priceType);
            jsonObj.put(Constants.KEY_SDKNAME, name);
            mPluginsMgr.invokeWithType(Constants.PLUGINS_ENUM_COLLECTION, Constants.PLUGINS_FUNC_REQUEST_PAY,  jsonObj.toString());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onPaySuccess(String orderId) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(Constants.KEY_ORDERID, orderId);
            mPluginsMgr.invokeWithType(Constants.PLUGINS_ENUM_COLLECTION, Constants.PLUGINS_FUNC_PAY_SUCCEDD,  jsonObj.toString());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String invoke(String action, JSONObject data) {
        return "";
    }
}
