/*
 * Turns touches on the input view into pad bits for the emulator. handleInput sets up the view
 * lazily and resets the per-pointer flags. It then sends each pointer either to the button handler
 * (arcade mode, right quarter of the view) or to handleDirectionTouch. After that it releases the
 * buttons of inactive pointers and writes pad_data_0 to slot 0. All state is static and comes
 * through AdvancedStick. Outside arcade mode, touching the stick also turns on shooting bits, and
 * releasing it schedules their end on a Handler.
 */
package com.talrinia.common;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.talrinia.tenchi2.GameApplication;
import com.seleuco.mame4droid.Emulator;
import com.seleuco.mame4droid.views.InputView;

public class AdvStickForP47 extends AdvancedStick {
    /**
     * handler and stopShootingTask hold the pending stop of shooting; a new touch cancels it and
     * sets both to null.
     */
    private static Handler handler;
    private static Runnable stopShootingTask;
    public static boolean isArcadeMode = false;

    // Handles a touch on the stick; outside arcade mode, touching also starts auto-fire and releasing stops it after a delay.
    private static int handleDirectionTouch(int action, int actionPointerId, int pointerId, int X, int Y) {
        int currentPointerId = directionPointerId;
        // Pointer-up releases the stick only for its own pointer.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP && actionPointerId == currentPointerId
                || action == MotionEvent.ACTION_CANCEL) {
            directionPointerId = -1;
            direct_pre = -1;
            direct_cur = 0;
            directionLastPoint.x = 0;
            directionLastPoint.y = 0;
            pad_data_0 &= ~0x04;
            pad_data_0 &= ~0x40;
            pad_data_0 &= ~0x01;
            pad_data_0 &= ~0x10;
            if (!isArcadeMode) {
                // Clears the bit 8192 set at auto-fire start. Bit 16384 stays set until the delayed
                // task clears it after 2586 ms.
                pad_data_0 &= ~8192;

                // new Handler() binds to the calling thread's Looper, so releases must arrive on a
                // thread that has one, such as the UI thread.
                if (stopShootingTask == null) {
                    handler = new Handler();
                }

                stopShootingTask = new Runnable() {
                    @Override
                    public final void run() {
                        AdvancedStick.pad_data_0 &= ~16384;
                        Emulator.setPadData(0, AdvancedStick.pad_data_0);
                        GameApplication.NSLog(" stopShooting ");
                    }
                };
                // A touch before the delay ends removes the task, so quick re-touches keep bit
                // 16384 set throughout.
                handler.postDelayed(stopShootingTask, 2586L);
            }

            InputIndicator.dealDirectIndicator(direct_cur, 0);
        } else {
            // Every action other than a release comes here, including a pointer-up from a finger
            // other than the stick's.
            if (!isArcadeMode) {
                pad_data_0 |= 16384;

                // Nothing in this class clears isButtonAAutoOn, so bit 8192 is set only on the
                // first touch; later touches set just 16384.
                if (!InputIndicator.isButtonAAutoOn) {
                    Emulator.setValue(31, 2);
                    GameApplication.NSLog("　連射開始！！！　");
                    pad_data_0 |= 8192;
                    InputIndicator.isButtonAAutoOn = true;
                }

                if (handler != null) {
                    handler.removeCallbacks(stopShootingTask);
                    stopShootingTask = null;
                    handler = null;
                }
            }

            InputIndicator.dealDirectIndicator(InputIndicator.ONLY_TOUCH, 1);
            // The first touch fixes the origin, and events from other pointers then leave the
            // stick alone.
            if (directionPointerId == -1) {
                directionPointerId = pointerId;
                directionOrigin.x = X;
                directionOrigin.y = Y;
                direct_pre = -1;
            } else if (pointerId == directionPointerId) {
                int dx = X - directionOrigin.x;
                int dy = Y - directionOrigin.y;
                // Hysteresis, with a threshold of 20 as an example: an offset of 25 sets the
                // direction bits, 15 leaves them as they are and 8 clears them.
                if (Math.abs(dx) > directionThreshold || Math.abs(dy) > directionThreshold) {
                    pad_data_0 = calcDirectionBits(dx, dy, pad_data_0);
                    // When the direction is unchanged, squared distances avoid a square root:
                    // origin (0,0), last point (30,0) and finger at (40,0) give 1600 > 900, so the
                    // origin moves.
                    if (direct_cur == direct_pre) {
                        // Only move the origin when the finger went farther than the last point.
                        if (dx * dx + dy * dy > (directionLastPoint.x - directionOrigin.x) * (directionLastPoint.x - directionOrigin.x)
                                + (directionLastPoint.y - directionOrigin.y) * (directionLastPoint.y - directionOrigin.y)) {
                            moveDirectionOrigin(X, Y, direct_cur);
                        }
                    } else {
                        moveDirectionOrigin(X, Y, direct_cur);
                        InputIndicator.dealDirectIndicator(direct_cur, InputIndicator.ONLY_DIRECTION);
                    }

                    directionLastPoint.x = X;
                    directionLastPoint.y = Y;
                    direct_pre = direct_cur;
                } else if (Math.abs(dx) <= directionThreshold * 0.5F && Math.abs(dy) <= directionThreshold * 0.5F) {
                    pad_data_0 &= ~0x04;
                    pad_data_0 &= ~0x40 & ~0x01 & ~0x10;
                }
            }
        }

        return pad_data_0;
    }

    public static boolean handleInput(View padView, MotionEvent motionEvent, InputView newInputView) {
        if (AdvancedStick.inputView == null) {
            initialize(newInputView);
        }

        GameApplication.NSLog("view is:" + padView.getClass().getName());
        if (inputView == null) {
            return false;
        }

        int action = motionEvent.getAction();
        int actionMasked = action & MotionEvent.ACTION_MASK;
        // With ACTION_POINTER_ID_SHIFT of 8, action 0x0106 gives a masked action of 6
        // (ACTION_POINTER_UP) and pointer index 1.
        int pointerIndex = action >> MotionEvent.ACTION_POINTER_ID_SHIFT & 0xff;

        int actionPointerId;
        try {
            actionPointerId = motionEvent.getPointerId(pointerIndex);
        } catch (Throwable e) {
            actionPointerId = (action & 8) >> 8;
        }

        for(int i = 0; i < 10; ++i) {
            pointerActive[i] = false;
            prevButtonBitsByPointer[i] = buttonBitsByPointer[i];
        }

        // Must run before the loop, which adds inputOffsetX and inputOffsetY to every coordinate.
        setInputOffset(motionEvent);

        for(int i = 0; i < motionEvent.getPointerCount(); ++i) {
            int touchPointerId = motionEvent.getPointerId(i);
            int X = (int)motionEvent.getX(i) + inputOffsetX;
            int Y = (int)motionEvent.getY(i) + inputOffsetY;
            // For a view 1000 wide, an X of 800 goes to the buttons and 700 goes to the stick.
            // Outside arcade mode every pointer goes to the stick.
            if (isArcadeMode && X > inputView.getMeasuredWidth() * 0.75F) {

                handleButton202203(actionMasked, actionPointerId, touchPointerId, X, Y, true);
            } else {


                handleDirectionTouch(actionMasked, actionPointerId, touchPointerId, X, Y);
            }
        }

        // Release the buttons of pointers that are gone, unless another pointer still holds them.
        for(int i = 0; i < pointerActive.length; ++i) {
            if (!pointerActive[i] && buttonBitsByPointer[i] != 0) {
                boolean unshared = true;

                // Stops at the first other pointer that shares a bit. For example, pointer 0
                // holding 0x2 and pointer 3 holding 0x6 share 0x2, so 0x2 stays pressed.
                for(int other = 0; other < 10 && unshared; ++other) {
                    if (other != i) {
                        if ((buttonBitsByPointer[other] & buttonBitsByPointer[i]) != 0) {
                            unshared = false;
                        } else {
                            unshared = true;
                        }
                    }
                }

                if (unshared) {
                    pad_data_0 &= ~buttonBitsByPointer[i];
                }

                // Zeroing both slots keeps this pointer from being released again on later events.
                buttonBitsByPointer[i] = 0;
                prevButtonBitsByPointer[i] = 0;
            }
        }

        Emulator.setPadData(0, pad_data_0);
        return true;
    }

    /**
     * inputView is set only once, but both sizes are reset to 45 on every call.
     */
    public static void initialize(InputView view) {
        if (inputView == null) {
            inputView = view;
        }

        directionRadius = 45.0F;
        directionInnerOffset = 45.0F;
    }
}
