/*
 * Stand-in for the emulator engine's Emulator (com.seleuco.mame4droid, native code that cannot be
 * had here). It does not emulate: it keeps the state the game code asks of it and records what it
 * is sent. A started engine shows its ROM list (emulating, not in MAME); a B press on pad 0 there
 * loads the ROM (in MAME); value 2 = 1 exits the game.
 */
package com.seleuco.mame4droid;

import android.media.AudioFormat;
import android.media.AudioTrack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Emulator {
    private static final long BUTTON_B = 0x4000;

    private static boolean emulating;
    private static boolean inMAME;
    private static boolean paused;
    private static final Map<Integer, Long> pads = new HashMap<>();
    private static final Map<Integer, Integer> values = new HashMap<>();
    private static AudioTrack audioTrack;
    /** Everything sent, in order: "pad P bits" and "value K v". */
    public static final List<String> sent = new ArrayList<>();

    /** Called by v.onCreate: the engine runs and shows its ROM list. */
    static void start() {
        emulating = true;
        inMAME = false;
        paused = false;
        pads.clear();
        values.clear();
        sent.clear();
    }

    public static boolean isEmulating() {
        return emulating;
    }

    public static boolean isInMAME() {
        return inMAME;
    }

    public static boolean isPaused() {
        return paused;
    }

    public static void pause() {
        paused = true;
    }

    public static void resume() {
        paused = false;
    }

    public static void setPadData(int pad, long bits) {
        pads.put(pad, bits);
        sent.add("pad " + pad + " " + bits);
        if (pad == 0 && emulating && !inMAME && (bits & BUTTON_B) != 0) {
            inMAME = true;
        }
    }

    public static void setValue(int key, int value) {
        values.put(key, value);
        sent.add("value " + key + " " + value);
        if (key == 2 && value == 1) {
            emulating = false;
            inMAME = false;
        }
    }

    /** The last bits sent for a pad (0 when none). */
    public static long getPadData(int pad) {
        Long bits = pads.get(pad);
        return bits == null ? 0L : bits;
    }

    /** The last value sent for a key (-1 when none). */
    public static int getValue(int key) {
        Integer value = values.get(key);
        return value == null ? -1 : value;
    }

    public static AudioTrack audioTrack() {
        if (audioTrack == null) {
            int rate = 22050;
            int size = AudioTrack.getMinBufferSize(rate, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
            audioTrack = new AudioTrack(android.media.AudioManager.STREAM_MUSIC, rate, AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 4096), AudioTrack.MODE_STREAM);
        }
        return audioTrack;
    }
}
