// Stand-in for Spotlight 2.0.x (com.takusemba:spotlight), which no registry serves.
package com.takusemba.spotlight;

public interface OnTargetListener {
    void onStarted();

    void onEnded();
}
