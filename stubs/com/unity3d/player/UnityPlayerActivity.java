// Stand-in for the Unity engine's UnityPlayerActivity: a plain Activity, so the game's activity can run without Unity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
