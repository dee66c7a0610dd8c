/*
 * Stand-in for the Cocos2d-x engine's activity, which cannot be had here and is not rebuilt: a plain
 * Activity, so that the game's activity can run under its Android host.
 */
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Empty here, unlike Cocos2d-x, whose onCreate sets up the GL view and loads the engine.
 */
public class Cocos2dxActivity extends Activity {
}
