/*
 * Holds every plugin found at startup and fans calls out to them. The constructor tries a fixed
 * list of plugin class names by reflection and keeps only those that load. That list order is the
 * order of every later dispatch and decides which plugin wins a first-match lookup. Plugins are
 * reached by type bits (invokeWithType, getPluginName(s)), by exact name (invokePlugin), or as
 * lifecycle events sent to all of them. The splash helpers at the end build small JSON strings for
 * the plugin named "local".
 */
package com.brirenex.sdks.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONObject;

public class PluginsManager {
    private ArrayList<Plugins> _pluginsList = null;
    private static PluginsManager s_instance = null;
    private static String TAG = "PluginsManager";

    /**
     * The instance is created on the first call and reused afterwards. The constructor is public,
     * so an instance made with new has its own separate list.
     */
    public static PluginsManager getInstance() {
        if (s_instance == null) {
            s_instance = new PluginsManager();
        }

        return  s_instance;
    }

    public PluginsManager() {
        // 5 is only the starting capacity. The list grows as plugins are added.
        _pluginsList = new ArrayList<Plugins>(5);
        loadPlugin("com.brirenex.sdks.local.Plugins");
        loadPlugin("com.brirenex.sdks.bugly.Plugins");
        loadPlugin("com.brirenex.sdks.talkingdata.Plugins");
        loadPlugin("com.brirenex.sdks.oppooffline.Plugins");
        loadPlugin("com.brirenex.sdks.vivooffline.Plugins");
        loadPlugin("com.brirenex.sdks.m4399offline.Plugins");
        loadPlugin("com.brirenex.sdks.yyb.Plugins");
        loadPlugin("com.brirenex.sdks.shushu.Plugins");
        loadPlugin("com.brirenex.sdks.adjust.Plugins");
        loadPlugin("com.brirenex.sdks.rangerAppLog.Plugins");
        loadPlugin("com.brirenex.sdks.oppomobad.Plugins");
        loadPlugin("com.brirenex.sdks.vivoadsdk.Plugins");
        loadPlugin("com.brirenex.sdks.m4399ad.Plugins");
        loadPlugin("com.brirenex.sdks.ttadsdk.Plugins");
        loadPlugin("com.brirenex.sdks.weixin.Plugins");
        loadPlugin("com.brirenex.sdks.ohayoo.Plugins");
        loadPlugin("com.brirenex.sdks.tencentqq.Plugins");
        loadPlugin("com.brirenex.sdks.essad.Plugins");

        // The logged size counts only plugins that loaded. Any that failed were skipped in
        // loadPlugin.
        Log.d(TAG, "load plugins completed========================" + _pluginsList.size());
    }

    /**
     * Joins matching names with '#'. With plugin "a" of type 0x003 and plugin "b" of type 0x080, a
     * query of 0x082 gives "a#b". No match gives "".
     */
    public String getPluginNames(int type) {
        Log.d(TAG, "getPluginNames========================" + type);
        StringBuffer sf = new StringBuffer();
        for (Plugins plugin : _pluginsList) {
            if ((plugin.pluginType & type) != 0) {
                if (sf.length() > 0){
                    sf.append("#");
                }

                sf.append(plugin.name);
            }
        }

        Log.d(TAG, "getPluginNames get result with :::" + sf.toString());
        return sf.toString();
    }

    public String getPluginName(int type) {
        Log.d(TAG, "getPluginName========================" + type);
        for (Plugins plugin : _pluginsList) {
            // Returns the first match in load order. When several plugins share a bit, only the
            // earliest is reported.
            if ((plugin.pluginType & type) != 0) {
                return plugin.name;
            }
        }

        return "";
    }


    public void invokeWithType(int type, String action,  String data) {
        JSONObject obj = null;

        try {
            // obj stays null for an empty string, for a null string (its NullPointerException is
            // caught here) and for malformed JSON. Matching plugins are still called, with null.
            if (data.length() > 0) {
                obj = new JSONObject(data);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // Every plugin whose bits overlap is called, and their return values are discarded.
        for (Plugins plugin : _pluginsList) {
            if ((plugin.pluginType & type) != 0) {
                plugin.invoke(action, obj);
            }
        }
    }

    public String invokePlugin(String name, String action,  String data) {
        Log.d(TAG, String.format("=================================invokePlugin %s %s %s ", name, action, data));
        JSONObject obj = null;

        try {
            if (data.length() > 0) {
                obj = new JSONObject(data);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Names are compared exactly. An unknown name returns "" without calling any plugin.
        Plugins plugin = getPlugin(name);
        if (plugin != null) {
           return plugin.invoke(action, obj);
        }

        return "";
    }

    private void loadPlugin(String name) {
        try {
            // The class must exist, extend Plugins and have a public no-argument constructor. Any
            // failure is caught and that plugin is left out. The manager is set before the plugin
            // joins the list.
            Plugins  plugin = (Plugins)Class.forName(name).newInstance();
            plugin.setPluginsManager(this);

            _pluginsList.add(plugin);
            Log.d("loadPlugin", name);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private Plugins getPlugin(String name) {
        for (Plugins plugin :_pluginsList) {
            // name must be non-null, because equals is called on it.
            if (name.equals(plugin.name)) {
                return plugin;
            }
        }

        return null;
    }




    /**
     * This must run before plugins use their Activity, because Plugins.init is where the Activity
     * is stored.
     */
    public void init(Context context) {
        Log.d("loadPlugin", "init");
        for (Plugins plugin : _pluginsList) {
            plugin.init(context);
        }
    }

    public void setGLSurfaceView(GLSurfaceView view) {
        for (Plugins plugin : _pluginsList) {
            plugin.setGLSurfaceView(view);
        }
    }

    public void setGameView(View view) {
        for (Plugins plugin : _pluginsList) {
            plugin.setGameView(view);
        }
    }

    public void onResume() {
        for (Plugins plugin : _pluginsList) {
            plugin.onResume();
        }
    }

    public void onPause() {
        for (Plugins plugin : _pluginsList) {
            plugin.onPause();
        }
    }

    public void onDestroy() {
        for (Plugins plugin : _pluginsList) {
            plugin.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        for (Plugins plugin : _pluginsList) {
            plugin.onNewIntent(intent);
        }
    }

    public void onRestart() {
        for (Plugins plugin : _pluginsList) {
            plugin.onRestart();
        }
    }

    public void onStart() {
        for (Plugins plugin : _pluginsList) {
            plugin.onStart();
        }
    }

    public void onStop() {
        for (Plugins plugin : _pluginsList) {
            plugin.onStop();
        }
    }

    public void onBackPressed () {
        // Stops at the first plugin that returns true. The result is not returned, so the caller
        // cannot tell whether any plugin handled the event.
        for (Plugins plugin : _pluginsList) {
            if(plugin.onBackPressed()) {
                break;
            }

        }
    }

    public  void onConfigurationChanged(Configuration newConfig) {
        for (Plugins plugin : _pluginsList) {
            plugin.onConfigurationChanged(newConfig);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        for (Plugins plugin : _pluginsList) {
            plugin.onRestoreInstanceState(savedInstanceState);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (Plugins plugin : _pluginsList) {
            plugin.onSaveInstanceState(outState);
        }
    }

    public  void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Plugins plugin : _pluginsList) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void hideSplash()
    {
        Log.d(TAG, "=================================hideSplash ");
        // Sends "{}" so the plugin receives an empty object rather than null.
        invokePlugin(Constants.SDK_NAME_LOCAL, Constants.PLUGINS_HIDE_SPLASH, "{}");
    }

    public void setSplashFontColor(int color) {
        // %d writes the int in signed decimal. A color with the top bit set, such as 0xFF000000,
        // is sent as -16777216.
        String data = String.format("{\"color\":%d}", color);
        invokePlugin(Constants.SDK_NAME_LOCAL, Constants.PLUGINS_SPLASH_SETFONTCOLOR, data);
    }

    public void setSplashTips(String[] tips) {
        StringBuffer tipsstr = new StringBuffer();
        for (String tip: tips) {
            // JSONObject.quote escapes and quotes each tip. For {"a","b"} this builds ,"a","b",
            // and cutting the leading comma gives {"tips":["a","b"]}. An empty array gives
            // {"tips":[]}.
            tipsstr.append(",").append(JSONObject.quote(tip));
        }

        String resultStr = tipsstr.toString();
        resultStr = resultStr.length() > 0 ? resultStr.substring(1) : resultStr;
        String data = String.format("{\"tips\":[%s]}", resultStr) ;


        invokePlugin(Constants.SDK_NAME_LOCAL, Constants.PLUGINS_SPLASH_SETTIPS, data);
    }

    public void setSplashBgColor(int color) {
        String data = String.format("{\"color\":%d}", color);
        invokePlugin(Constants.SDK_NAME_LOCAL, Constants.PLUGINS_SPLASH_SETBGCOLOR, data);
    }

    public void setSplashLoading(int percent) {
        String data = String.format("{\"percent\":%d}", percent);
        invokePlugin(Constants.SDK_NAME_LOCAL, Constants.PLUGINS_SPLASH_LOADING, data);
    }

    public void showSplashTextInfo(boolean show) {
        // Writes a bare JSON boolean, giving {"show":true} or {"show":false}.
        String data = String.format("{\"show\":%s}", show?"true":"false");
        invokePlugin(Constants.SDK_NAME_LOCAL, Constants.PLUGINS_SPLASH_SHOWTEXTINFO, data);
    }
}
