/*
 * Drives the essad plugin through a real PluginsManager and reads what it sends back to the game.
 * Each test starts with an empty ConchJNI.scripts list and a newly initialised manager. answer()
 * can therefore demand exactly one script and parse the JSON between "androidcallback00(" and the
 * closing parenthesis. The sign-in and ad calls behind essad answer at once here, so every
 * callback has arrived before invokePlugin returns.
 */
package com.brirenex.sdks.essad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brirenex.sdks.base.PluginsManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import layaair.game.browser.ConchJNI;

@RunWith(RobolectricTestRunner.class)
public class EssadPluginsTest {
    private final PluginsManager manager = new PluginsManager();

    @Before
    public void setUp() {
        ConchJNI.scripts.clear();
        manager.init(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** The one script that reached the engine, parsed from androidcallback00(...). */
    private JSONObject answer() throws Exception {
        // This fails when the action sent no answer, or more than one.
        assertEquals(1, ConchJNI.scripts.size());
        String script = ConchJNI.scripts.get(0);
        assertTrue(script, script.startsWith("androidcallback00(") && script.endsWith(")"));
        // The substring drops the prefix and the final ')', leaving the JSON object the callback
        // was given.
        return new JSONObject(script.substring("androidcallback00(".length(), script.length() - 1));
    }

    @Test
    public void loginAnswersTheHandlerWithTheUserFields() throws Exception {
        assertEquals("{\"success\":true}", manager.invokePlugin("essad", "doLogin", "{\"handler\":7}"));

        JSONObject answer = answer();
        assertEquals(7, answer.getInt("handler"));
        assertEquals(0, answer.getInt("code"));
        // The user is nested two levels deep: params is a JSON string whose msg field is another
        // JSON string holding the user's fields.
        JSONObject user = new JSONObject(new JSONObject(answer.getString("params")).getString("msg"));
        assertTrue(user.getBoolean("isGuest"));
        // uid and sid are only checked as non-empty, because each login makes new random ones.
        assertFalse(user.getString("uid").isEmpty());
        assertFalse(user.getString("sid").isEmpty());
    }

    @Test
    public void loadVideoRepliesAndAnswersTheHandler() throws Exception {
        assertEquals("{\"success\":true}", manager.invokePlugin("essad", "loadVideo", "{\"handler\":8}"));

        // A loaded video answers code 0 and echoes the request data as the params string.
        assertEquals("{\"handler\":8,\"code\":0,\"params\":\"{\\\"handler\\\":8}\"}", answer().toString());
    }

    @Test
    public void showVideoAnswersTheRewardWithCodeZero() throws Exception {
        assertEquals("{\"success\":true}", manager.invokePlugin("essad", "showVideo", "{\"handler\":9,\"adId\":12}"));

        // The reward answer echoes the request as well, including adId 12.
        assertEquals("{\"handler\":9,\"code\":0,\"params\":\"{\\\"handler\\\":9,\\\"adId\\\":12}\"}",
                answer().toString());
    }

    @Test
    public void otherActionsOnlyReplyAndNoHandlerMeansNoAnswer() {
        assertEquals("{\"success\":true}", manager.invokePlugin("essad", "showBanner", "{\"handler\":2}"));
        assertEquals("{\"success\":true}", manager.invokePlugin("essad", "showInsert", "{\"handler\":2}"));
        // hideBanner is the one action here that replies false.
        assertEquals("{\"success\":false}", manager.invokePlugin("essad", "hideBanner", "{\"handler\":2}"));
        // Without a handler in the data, neither loadVideo nor doLogin sends an answer, and empty
        // data behaves the same way.
        assertEquals("{\"success\":true}", manager.invokePlugin("essad", "loadVideo", "{}"));
        assertEquals("{\"success\":true}", manager.invokePlugin("essad", "doLogin", ""));
        // None of the five calls put a script on the bridge, although the first three carried a
        // handler.
        assertEquals(0, ConchJNI.scripts.size());
    }
}
