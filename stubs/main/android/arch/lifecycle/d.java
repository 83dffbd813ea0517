/* Stand-in for the obfuscated android.arch.lifecycle type of the same name (the lifecycle library, not served here at this name): only what f and m use. */
package android.arch.lifecycle;

public enum d {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
