package android.support.constraint.solver.widgets;

/**
 * Maps each {@link ConstraintAnchor.Type} ordinal to a case index (LEFT = 1, TOP = 2,
 * RIGHT = 3, BOTTOM = 4, BASELINE = 5); unmapped types stay 0.
 */
class ConstraintWidgetContainerAnchorTypeMap {
    /**
     * Sized from values() so every Type ordinal indexes in range; types other than the five listed
     * keep 0.
     */
    static final int[] ANCHOR_TYPE_SWITCH_MAP = new int[ConstraintAnchor.Type.values().length];

    static {
        // Each entry is guarded so a missing enum constant leaves its slot at 0.
        try {
            // Keyed by ordinal(), so reordering the Type constants still gives each type the same
            // case index.
            ANCHOR_TYPE_SWITCH_MAP[ConstraintAnchor.Type.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ANCHOR_TYPE_SWITCH_MAP[ConstraintAnchor.Type.TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ANCHOR_TYPE_SWITCH_MAP[ConstraintAnchor.Type.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ANCHOR_TYPE_SWITCH_MAP[ConstraintAnchor.Type.BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ANCHOR_TYPE_SWITCH_MAP[ConstraintAnchor.Type.BASELINE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
