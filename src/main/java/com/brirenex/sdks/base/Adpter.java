/*
 * Runs a JavaScript string in whichever game engine bridge is on the classpath. The first call
 * looks up the bridge classes once by name and caches them in static fields, and later calls reuse
 * them. A script goes to the Cocos bridge first, queued onto its GL thread, and then to the Laya
 * bridge, so it runs in both if both are found. Lookup and invocation errors are logged or printed
 * and never reach the caller.
 */
package com.brirenex.sdks.base;

import android.util.Log;

import java.lang.reflect.Method;

public class Adpter {
    private static String TAG = "Adpter";
    /**
     * Each class field stays null when its class is absent, which turns off that path.
     */
    private static Class<?> laya_conchJNI = null;
    private static Class<?> cocos_jsbridge = null;
    private static Class<?> cocos_helper = null;
    /**
     * This flag is set before the lookups, so a lookup that fails is not retried on later calls.
     */
    private static boolean inited = false;

    public static void call_java_script(final String script) {
        lazy_init();

        try_call_jsb_eval(script);
        try_call_laya_conch(script);
    }


    /**
     * Returns null instead of throwing when the class cannot be loaded.
     */
    private static Class<?> get_class(String name)
    {
        Class<?> clz = null;

        try {
            clz = Class.forName(name);
        }
        catch (Exception ex) {
            Log.e(TAG, "Can not find class: " + name);
        }

        return clz;
    }

    private static void lazy_init()
    {
        if (inited) {
            return;
        }

        inited = true;
        // Engine bridges are resolved by reflection, so either Laya or Cocos may be absent.
        laya_conchJNI = get_class("layaair.game.browser.ConchJNI");
        cocos_helper = get_class("org.cocos2dx.lib.Cocos2dxHelper");
        cocos_jsbridge = get_class("org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge");
    }


    private static void try_call_laya_conch(String script)
    {
        if (laya_conchJNI != null) {
            try {
                final Method fun = laya_conchJNI.getMethod("RunJS", new Class[]{String.class});
                // The Class object is passed as the target. For a static method, invoke ignores
                // the target.
                fun.invoke(laya_conchJNI, script);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private static void try_call_jsb_eval(final String script)
    {
        // Both Cocos classes are needed: one schedules the work and the other evaluates the
        // script.
        if (cocos_helper!= null && cocos_jsbridge != null) {
            try {
                final Method fun =cocos_helper.getMethod("runOnGLThread", new Class[]{Runnable.class});
                // evalString runs later inside the Runnable, so this method returns before the
                // script runs. Failures at that point are only printed.
                fun.invoke(cocos_helper, new Runnable () {
                    @Override
                    public void run() {
                        try {
                            final Method fun2 = cocos_jsbridge.getMethod("evalString", new Class[]{String.class});
                            fun2.invoke(cocos_jsbridge, script);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
