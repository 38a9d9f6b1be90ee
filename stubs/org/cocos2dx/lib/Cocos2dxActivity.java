/*
 * Stand-in for the Cocos2d-x engine's activity. The engine (its GL view and native game library) is
 * not part of this project; this plain Activity is all the project's activities need of it.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public abstract class Cocos2dxActivity extends Activity {
}
