/*
 * onCreate sets the content first, then gives the manager the surface, and only then calls init.
 * As a result, the splash added during init sits over the game layout as the second content child.
 * Every other override calls the Activity's own method first and then the manager method of the
 * same name, so plugins see each event after the platform has handled it.
 */
package com.brirenex.sdks.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.brirenex.sdks.base.PluginsManager;

/**
 * A game's Activity as a Laya or Cocos game has it: the engine's GLSurfaceView inside a
 * RelativeLayout as content, and every lifecycle callback handed on to the plugins.
 */
public class GameActivity extends Activity {
    /**
     * The process-wide manager, which ExampleGame also uses to make plugin calls.
     */
    private final PluginsManager plugins = PluginsManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout layout = new RelativeLayout(this);
        GLSurfaceView surfaceView = new GLSurfaceView(this);
        // The surface must already be in the layout, because the manager takes the surface's
        // parent as the plugins' parent view.
        layout.addView(surfaceView);
        // Content has to be set before init, or the splash would be added first and end up under
        // the game.
        setContentView(layout);

        plugins.setGLSurfaceView(surfaceView);
        plugins.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        plugins.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        plugins.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        plugins.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        plugins.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        plugins.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        plugins.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        plugins.onStop();
    }

    @Override
    public void onBackPressed() {
        // super runs before the plugins are told about back.
        super.onBackPressed();
        plugins.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        plugins.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        plugins.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        plugins.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        plugins.onRestoreInstanceState(savedInstanceState);
    }
}
