/*
 * Subclasses the Unity player activity and adds nothing of its own.
 */
package com.dalritra.hwal2.AndroidHelper;

import com.unity3d.player.UnityPlayerActivity;

public class Hwal2Activity extends UnityPlayerActivity {
}
