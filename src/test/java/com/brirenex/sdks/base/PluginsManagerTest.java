/*
 * Tests PluginsManager against the plugins it loads: name lookups by type mask, replies from
 * invokePlugin, which plugins invokeWithType reaches, and how lifecycle calls fan out. Scripts
 * sent to the Laya bridge collect in the static ConchJNI.scripts list, so the list is emptied
 * before each test. The last test swaps the manager's private plugin list, through reflection, for
 * two recording plugins, so that the order of calls can be read back from one shared list.
 */
package com.brirenex.sdks.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import layaair.game.browser.ConchJNI;

@RunWith(RobolectricTestRunner.class)
public class PluginsManagerTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own manager
     * rather than the getInstance singleton.
     */
    private final PluginsManager manager = new PluginsManager();
    /**
     * setup() takes the Robolectric activity through create, start and resume before any test uses
     * it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void clearScripts() {
        // The list is static and outlives each test, so scripts from an earlier test would
        // otherwise break the size and content checks.
        ConchJNI.scripts.clear();
    }

    @Test
    public void loadsThePresentPluginsInOrderAndMatchesTypeBits() {
        // Matching names are joined with '#' in load order; the ALL mask matches both plugins.
        assertEquals("local#essad", manager.getPluginNames(Constants.PLUGINS_ENUM_ALL));
        // A plugin matches when it shares any bit with the mask, so a mask of two bits still finds
        // both plugins here.
        assertEquals("local#essad", manager.getPluginNames(Constants.PLUGINS_ENUM_SPLASH | Constants.PLUGINS_ENUM_LOGIN));
        assertEquals("essad", manager.getPluginNames(Constants.PLUGINS_ENUM_AD_VIDEO));
        // Neither plugin carries either bit, so the result is the empty string rather than null.
        assertEquals("", manager.getPluginNames(Constants.PLUGINS_ENUM_PAY | Constants.PLUGINS_ENUM_AD_SPLASH));
        assertEquals("", manager.getPluginNames(Constants.PLUGINS_ENUM_NONE));

        // getPluginName returns only the first match in load order, so local wins over essad for
        // ALL.
        assertEquals("local", manager.getPluginName(Constants.PLUGINS_ENUM_ALL));
        assertEquals("essad", manager.getPluginName(Constants.PLUGINS_ENUM_AD_BANNER));
        assertEquals("", manager.getPluginName(Constants.PLUGINS_ENUM_COLLECTION));
    }

    @Test
    public void invokePluginRepliesForKnownNamesAndHandsBadDataOnAsNull() {
        // init must run before invokePlugin, because the plugins need the activity.
        manager.init(activity);

        assertEquals("{\"success\":true}", manager.invokePlugin("essad", "showBanner", "{}"));
        assertEquals("{\"success\":true}", manager.invokePlugin("essad", "showInsert", ""));
        // An empty or unparseable data string does not fail the call; per the test name it reaches
        // the plugin as null params, and essad still answers success.
        assertEquals("{\"success\":true}", manager.invokePlugin("essad", "showBanner", "{not json"));
        // Plugin names match case-sensitively, so "Essad" finds nothing and gets "", as an unknown
        // name does.
        assertEquals("", manager.invokePlugin("Essad", "showBanner", "{}"));
        assertEquals("", manager.invokePlugin("nosuch", "showBanner", "{}"));
    }

    @Test
    public void invokeWithTypeReachesOnlyTheMatchingPlugins() {
        manager.init(activity);

        // No loaded plugin carries the PAY bit, so the action reaches none of them and no script
        // is sent.
        manager.invokeWithType(Constants.PLUGINS_ENUM_PAY, "loadVideo", "{\"handler\":4}");
        assertEquals(0, ConchJNI.scripts.size());

        manager.invokeWithType(Constants.PLUGINS_ENUM_ALL, "loadVideo", "{\"handler\":4}");
        // Only essad answers: it sends handler 4, code 0, and the request data as an escaped
        // string in params. The local plugin has no case for loadVideo.
        assertEquals("[androidcallback00({\"handler\":4,\"code\":0,\"params\":\"{\\\"handler\\\":4}\"})]",
                ConchJNI.scripts.toString());
    }

    @Test
    public void lifecycleReachesEveryPluginInOrderAndBackStopsAtTheFirstThatTakesIt() throws Exception {
        List<String> calls = new ArrayList<>();
        // The test depends on the private field name _pluginsList; renaming that field breaks it
        // here at run time, not at compile time.
        Field field = PluginsManager.class.getDeclaredField("_pluginsList");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<Plugins> plugins = (List<Plugins>) field.get(manager);
        // Removing local and essad leaves only the two recorders, so the list of calls holds
        // nothing else.
        plugins.clear();
        // first answers true to onBackPressed, which is meant to end the back dispatch before
        // second is reached.
        Recording first = new Recording("first", calls, true);
        Recording second = new Recording("second", calls, false);
        plugins.add(first);
        plugins.add(second);

        RelativeLayout layout = new RelativeLayout(activity);
        GLSurfaceView surface = new GLSurfaceView(activity);
        layout.addView(surface);
        // init runs after the swap, so both recorders log init, and both have a context before the
        // surface is set.
        manager.init(activity);
        manager.setGLSurfaceView(surface);
        // The manager hands plugins the surface's parent layout as their parent view, not the
        // surface itself.
        assertSame(layout, second.getParentView());
        RelativeLayout gameView = new RelativeLayout(activity);
        // A later setGameView replaces that parent view with the given view.
        manager.setGameView(gameView);
        assertSame(gameView, second.getParentView());

        manager.onStart();
        manager.onResume();
        manager.onPause();
        manager.onStop();
        manager.onRestart();
        manager.onNewIntent(new Intent());
        manager.onConfigurationChanged(new Configuration());
        manager.onSaveInstanceState(new Bundle());
        manager.onRestoreInstanceState(new Bundle());
        manager.onActivityResult(1, Activity.RESULT_OK, null);
        manager.onDestroy();
        manager.onBackPressed();

        // Every lifecycle call reaches first and then second, except back, which stops at first
        // because it returned true.
        assertEquals("[first init, second init, first start, second start, first resume, second resume,"
                + " first pause, second pause, first stop, second stop, first restart, second restart,"
                + " first newIntent, second newIntent, first configuration, second configuration,"
                + " first save, second save, first restore, second restore, first result, second result,"
                + " first destroy, second destroy, first back]", calls.toString());
    }

    /**
     * The recorder is built with the ALL type so that every type mask matches it. Each event is
     * logged as "<name> <event>" into the list that both recorders share.
     */
    private static class Recording extends Plugins {
        private final List<String> calls;
        private final boolean takesBack;

        Recording(String name, List<String> calls, boolean takesBack) {
            super(name, Constants.PLUGINS_ENUM_ALL);
            this.calls = calls;
            this.takesBack = takesBack;
        }

        private void record(String event) {
            calls.add(name + " " + event);
        }

        /**
         * super.init keeps the base class's own setup before init is logged.
         */
        @Override public void init(android.content.Context context) { super.init(context); record("init"); }
        @Override public void onStart() { record("start"); }
        @Override public void onResume() { record("resume"); }
        @Override public void onPause() { record("pause"); }
        @Override public void onStop() { record("stop"); }
        @Override public void onRestart() { record("restart"); }
        @Override public void onNewIntent(Intent intent) { record("newIntent"); }
        @Override public void onConfigurationChanged(Configuration c) { record("configuration"); }
        @Override public void onSaveInstanceState(Bundle b) { record("save"); }
        @Override public void onRestoreInstanceState(Bundle b) { record("restore"); }
        @Override public void onActivityResult(int r, int c, Intent d) { record("result"); }
        @Override public void onDestroy() { record("destroy"); }
        /**
         * The return value tells the manager whether to stop dispatching back to later plugins.
         */
        @Override public boolean onBackPressed() { record("back"); return takesBack; }
    }
}
