/* Stand-in for the obfuscated android.arch.lifecycle type of the same name (the lifecycle library, not served here at this name): only what f and m use. */
package android.arch.lifecycle;

public enum c {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
}
