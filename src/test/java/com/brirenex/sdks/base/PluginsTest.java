/*
 * Tests how a base Plugins delivers answers to game scripts and reports pay events. Each answer
 * reaches the Laya bridge at once, but reaches the Cocos bridge only once the main Looper runs the
 * work posted for it. The manager is an anonymous subclass whose invokeWithType only records the
 * type, action and data it gets, so pay events can be checked without any collection plugin
 * loaded.
 */
package com.brirenex.sdks.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import layaair.game.browser.ConchJNI;

@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
    private final List<String> sent = new ArrayList<>();
    /**
     * The name "shop" returns later as the sdkname field of a pay request.
     */
    private final Plugins plugin = new Plugins("shop", Constants.PLUGINS_ENUM_PAY);

    @Before
    public void setUp() {
        ConchJNI.scripts.clear();
        Cocos2dxJavascriptJavaBridge.scripts.clear();
        plugin.setPluginsManager(new PluginsManager() {
            @Override
            public void invokeWithType(int type, String action, String data) {
                sent.add(type + " " + action + " " + data);
            }
        });
    }

    @Test
    public void answersReachLayaAtOnceAndCocosOnItsPostedRunnable() throws Exception {
        // With null params the script has only handler and code, with no params key.
        plugin.callback(3, 0, null);
        // The params object is sent as a JSON string, so its quotes come out escaped: {"a":1}
        // becomes "{\"a\":1}".
        plugin.callback(5, Constants.ERROR_CODE_AD_FAIL, new JSONObject("{\"a\":1}"));
        // The third argument is inserted as is, not quoted, so "{}" reaches the script as a
        // literal object.
        plugin.notifyJavascript("bugly", "init", "{}");
        plugin.callbackByFunc("f", new JSONObject("{\"b\":2}"));

        List<String> expected = Arrays.asList(
                "androidcallback00({\"handler\":3,\"code\":0})",
                "androidcallback00({\"handler\":5,\"code\":3000,\"params\":\"{\\\"a\\\":1}\"})",
                "onAndroidNotify00(\"bugly\", \"init\", {})",
                "f({\"b\":2})");
        assertEquals(expected, ConchJNI.scripts);
        // Nothing has reached Cocos yet, because its scripts wait in the main Looper's queue.
        assertEquals(0, Cocos2dxJavascriptJavaBridge.scripts.size());
        // Draining the Looper delivers the same four scripts to Cocos in the same order.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expected, Cocos2dxJavascriptJavaBridge.scripts);
    }

    @Test
    public void payEventsGoToTheCollectionPluginsWithoutChangingTheCallersData() throws Exception {
        JSONObject data = new JSONObject("{\"price\":6}");
        plugin.onPayRequest("order-1", "rmb", data);
        plugin.onPaySuccess("order-1");

        // onPayRequest adds its fields to a copy, so the caller's object keeps only price.
        assertEquals("{\"price\":6}", data.toString());
        // The request keeps the caller's fields first, then adds orderId, priceType and the
        // plugin's name as sdkname. Success sends only orderId. Both events go to plugins with the
        // COLLECTION type.
        assertEquals(Arrays.asList(
                Constants.PLUGINS_ENUM_COLLECTION + " onRequestPay "
                        + "{\"price\":6,\"orderId\":\"order-1\",\"priceType\":\"rmb\",\"sdkname\":\"shop\"}",
                Constants.PLUGINS_ENUM_COLLECTION + " onPaySuccedd {\"orderId\":\"order-1\"}"), sent);
    }
}
