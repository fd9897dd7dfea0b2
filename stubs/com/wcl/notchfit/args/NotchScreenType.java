// Replacement for the NotchFit library (not served): how the window is to use the screen.
package com.wcl.notchfit.args;

public enum NotchScreenType {
    FULL_SCREEN
}
