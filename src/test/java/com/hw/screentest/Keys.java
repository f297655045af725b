package com.hw.screentest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

/** Presses a remote's key on an activity's window, as the system hands it on. */
public class Keys {

    public static void press(Activity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void ok(Activity activity) {
        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
    }
}
