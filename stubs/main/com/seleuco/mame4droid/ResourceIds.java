/*
 * Stand-in for the emulator engine's ResourceIds (com.seleuco.mame4droid, not to be had here):
 * looks resources up by name in the application's resources.
 */
package com.seleuco.mame4droid;

import com.talrinia.tenchi2.GameApplication;

public class ResourceIds {
    public static String logTag = "MAME4droid";

    /** The resource's id, or 0 when the application has none by that name and type. */
    public static int getResourceIdentifier(String name, String type) {
        return GameApplication.context.getResources().getIdentifier(name, type, GameApplication.context.getPackageName());
    }

    public static int getId(String name, String type) {
        return getResourceIdentifier(name, type);
    }
}
