/*
 * Stand-in for the emulator engine's main activity (com.seleuco.mame4droid.v, not to be had here).
 * Its onCreate sets the game screen's layout (activity_game_scene) and starts the stand-in engine.
 */
package com.seleuco.mame4droid;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class v extends AppCompatActivity {
    public static String f = ResourceIds.logTag;

    /** A resource of the application by name and type; 0 when absent. */
    public static int a(String name, String type) {
        return ResourceIds.getResourceIdentifier(name, type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(a("activity_game_scene", "layout"));
        Emulator.start();
    }
}
