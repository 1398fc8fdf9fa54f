/*
 * Plays one game session under Robolectric and prints every step instead of asserting anything. It
 * builds GameActivity, whose onCreate initialises the shared PluginsManager singleton, then makes
 * plugin calls through call(). call() drains the main Looper so that Cocos scripts print with the
 * Laya ones, then empties both lists for the next call. printSplash reads the splash from the
 * content view's children between splash calls. Finally the activity is paused, stopped and
 * destroyed, so the lifecycle forwarding runs as well.
 */
package com.brirenex.sdks.example;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirenex.sdks.base.Constants;
import com.brirenex.sdks.base.PluginsManager;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import layaair.game.browser.ConchJNI;

/**
 * The start: runs GameActivity and makes the calls that a game's script makes, printing each call,
 * its reply and the scripts that reached the engines. Run it with mvn -q test -Dtest=ExampleGame.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    /**
     * The same singleton that GameActivity initialises, so calls made here reach the plugins that
     * the activity set up.
     */
    private final PluginsManager plugins = PluginsManager.getInstance();

    private void call(String name, String action, String data) {
        // invokePlugin runs inside the format call, so its reply is printed before the scripts it
        // caused.
        System.out.println(String.format("invokePlugin(%s, %s, %s) -> %s", name, action, data,
                plugins.invokePlugin(name, action, data)));
        // Runs the runnables posted to the main Looper, which is how Cocos scripts arrive.
        shadowOf(Looper.getMainLooper()).idle();
        for (String script : ConchJNI.scripts) {
            System.out.println("    Laya RunJS: " + script);
        }
        for (String script : Cocos2dxJavascriptJavaBridge.scripts) {
            System.out.println("    Cocos evalString: " + script);
        }
        // Emptying both lists keeps each call's printout limited to its own scripts.
        ConchJNI.scripts.clear();
        Cocos2dxJavascriptJavaBridge.scripts.clear();
    }

    private void printSplash(GameActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 is the game's layout; the splash is child 1 until hideSplash removes it.
        if (content.getChildCount() < 2) {
            System.out.println("    splash: hidden");
            return;
        }
        // The indexes follow the order in which the local plugin added its views: tips first, then
        // loading.
        ViewGroup splash = (ViewGroup) content.getChildAt(1);
        TextView tips = (TextView) splash.getChildAt(0);
        TextView loading = (TextView) splash.getChildAt(1);
        // %08X prints the full ARGB value as eight hex digits, for example FF000000 for
        // Color.BLACK. isShown turns false once the tips are GONE.
        System.out.println(String.format("    splash: background #%08X, text #%08X %s, tips \"%s\", loading \"%s\"",
                ((ColorDrawable) splash.getBackground()).getColor(), tips.getCurrentTextColor(),
                tips.isShown() ? "shown" : "hidden", tips.getText().toString().replace("\n", " / "), loading.getText()));
    }

    @Test
    public void playTheGame() {
        // setup() runs create, start and resume, so the plugins are initialised before any call
        // below.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();

        System.out.println("getPluginNames(ALL) -> " + plugins.getPluginNames(Constants.PLUGINS_ENUM_ALL));
        System.out.println("getPluginName(AD_VIDEO) -> " + plugins.getPluginName(Constants.PLUGINS_ENUM_AD_VIDEO));
        call("essad", "doLogin", "{\"handler\":1}");
        call("essad", "loadVideo", "{\"handler\":2}");
        call("essad", "showVideo", "{\"handler\":3,\"adId\":1001}");
        call("essad", "showBanner", "{\"handler\":4}");
        call("essad", "openShop", "{\"handler\":5}");
        // An unknown plugin name gets the empty reply and sends no script.
        call("nosuch", "showVideo", "{\"handler\":6}");
        // Empty data is accepted and reaches the plugin as null params.
        call("essad", "showInsert", "");

        printSplash(activity);
        // These helpers reach the local plugin, and their changes show on the next printSplash
        // because the test runs on the main thread, where runOnUiThread runs at once.
        plugins.setSplashTips(new String[]{"Loading the level", "Tip: jump twice"});
        plugins.setSplashLoading(50);
        plugins.setSplashBgColor(Color.DKGRAY);
        plugins.setSplashFontColor(Color.YELLOW);
        System.out.println("setSplashTips, setSplashLoading(50), setSplashBgColor, setSplashFontColor:");
        printSplash(activity);
        plugins.showSplashTextInfo(false);
        System.out.println("showSplashTextInfo(false):");
        printSplash(activity);
        plugins.hideSplash();
        System.out.println("hideSplash():");
        // Once hideSplash has run, the content view has a single child, so the splash is printed
        // as hidden.
        printSplash(activity);

        // The activity is already resumed after setup, so the chain starts with pause.
        controller.pause().resume().pause().stop().destroy();
        System.out.println("paused, resumed and destroyed the game");
    }
}
