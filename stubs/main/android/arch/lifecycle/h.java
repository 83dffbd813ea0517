/* Stand-in for the obfuscated android.arch.lifecycle type of the same name (the lifecycle library, not served here at this name): only what f and m use. */
package android.arch.lifecycle;

/** An observer with its state: a is the state reached, a(owner, event) delivers one event. */
public class h {
    d a = d.INITIALIZED;

    void a(e owner, c event) {
        a = f.b(event);
    }
}
