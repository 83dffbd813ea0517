/* Stand-in for the Adfurikun ad SDK (an ad service, not rebuilt): loads and shows nothing from outside. */
package jp.tjkapp.adfurikunsdk;

public interface OnAdfurikunIntersAdFinishListener {
    void onAdfurikunIntersAdClose(int index);

    void onAdfurikunIntersAdError(int index, int error);

    void onAdfurikunIntersAdSkip(int index);

    void onAdfurikunIntersAdCustomClose(int index);

    void onAdfurikunIntersAdMaxEnd(int index);
}
