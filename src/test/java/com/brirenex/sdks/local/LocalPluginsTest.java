/*
 * Checks the local splash through the manager's helper methods, from start to hide. A plain View
 * is set as content first, so the splash can be found as the second child over it. Each helper's
 * effect can be read on the next line, because the test runs on the main thread, where the
 * plugin's runOnUiThread runs at once.
 */
package com.brirenex.sdks.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirenex.sdks.base.Constants;
import com.brirenex.sdks.base.PluginsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalPluginsTest {
    @Test
    public void splashHelpersChangeTheSplashOverTheContentUntilItIsHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View game = new View(activity);
        activity.setContentView(game);
        PluginsManager manager = new PluginsManager();
        manager.init(activity);

        ViewGroup content = activity.findViewById(android.R.id.content);
        // Two children: the game's view first and the splash added over it by init.
        assertEquals(2, content.getChildCount());
        assertSame(game, content.getChildAt(0));
        ViewGroup splash = (ViewGroup) content.getChildAt(1);
        // MATCH_PARENT on both sides makes the splash cover the whole content area.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, splash.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, splash.getLayoutParams().height);
        TextView tips = (TextView) splash.getChildAt(0);
        TextView loading = (TextView) splash.getChildAt(1);
        // Black background and white text are the defaults that init sets before any helper call.
        assertEquals(Color.BLACK, ((ColorDrawable) splash.getBackground()).getColor());
        assertEquals(Color.WHITE, tips.getCurrentTextColor());

        manager.setSplashTips(new String[]{"Loading the map", "Tip: jump twice"});
        manager.setSplashLoading(50);
        manager.setSplashBgColor(Color.BLUE);
        manager.setSplashFontColor(Color.YELLOW);
        assertEquals("Loading the map\nTip: jump twice", tips.getText().toString());
        assertEquals("50%", loading.getText().toString());
        assertEquals(Color.BLUE, ((ColorDrawable) splash.getBackground()).getColor());
        assertEquals(Color.YELLOW, tips.getCurrentTextColor());
        assertEquals(Color.YELLOW, loading.getCurrentTextColor());
        // Quotes and backslashes in tips reach the TextView unchanged after passing through the
        // JSON parameters.
        manager.setSplashTips(new String[]{"Say \"hi\"", "C:\\games"});
        assertEquals("Say \"hi\"\nC:\\games", tips.getText().toString());

        manager.showSplashTextInfo(false);
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
        // true makes the text views visible again; loading is checked as the second of the two.
        manager.showSplashTextInfo(true);
        assertEquals(View.VISIBLE, loading.getVisibility());

        manager.hideSplash();
        // hideSplash detaches the splash, leaving only the game's view.
        assertNull(splash.getParent());
        assertEquals(1, content.getChildCount());
        // Hiding the splash does not unregister the plugin; both names are still listed.
        assertEquals("local#essad", manager.getPluginNames(Constants.PLUGINS_ENUM_ALL));
    }
}
