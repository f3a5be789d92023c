/*
 * Checks the Screen activity, opened by call with a style and a vibration setting. It checks the
 * photo width for each style that shows one. It checks that nothing vibrates when vibration is
 * off. It checks that in styles 1 and 6 touching receive swaps it for the accept and reject
 * buttons. The setup method runs before each test, so every Screen opens after giveRingtone.
 */
package com.lanvidor.fakecalleridnumberfree;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lanvidor.fakecalleridnumberfree.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

    /**
     * JUnit runs this before every test in the class, not once for all of them.
     */
    @Before
    public void ringtone() {
        giveRingtone();
    }

    @Test
    public void stylesZeroAndFiveCropThePhotoRoundTheOthersShowItsOwnSize() throws Exception {
        // The photo is 96 × 96; style 1 shows none.
        String[] styles = {"0", "2", "3", "4", "5", "6"};
        // The widths pair with styles by index: "0" expects 100 and "5" expects 150, while the
        // others keep the photo's own 96.
        int[] widths = {100, 96, 96, 96, 150, 96};
        for (int i = 0; i < styles.length; i++) {
            // The second argument of call is the vibration setting: "on" here, "off" in the
            // vibration test.
            Screen screen = open(Screen.class, call(styles[i], "on"));
            ImageView profile = (ImageView) screen.findViewById(R.id.profile);
            assertEquals("style " + styles[i], widths[i],
                    ((BitmapDrawable) profile.getDrawable()).getBitmap().getWidth());
        }
    }

    @Test
    public void itVibratesOnlyWhenVibrationIsOn() throws Exception {
        open(Screen.class, call("0", "off"));
        // After 5000 ms of idle time, a recorded vibration length of 0 means the vibrator never
        // ran.
        idle(5000);
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void inStylesOneAndSixTouchingReceiveRevealsAcceptAndReject() throws Exception {
        for (String style : new String[]{"1", "6"}) {
            Screen screen = open(Screen.class, call(style, "on"));
            View accept = screen.findViewById(R.id.accept);
            View reject = screen.findViewById(R.id.reject);
            View receive = screen.findViewById(R.id.receive);
            // Before any touch, both buttons start hidden.
            assertEquals(View.INVISIBLE, accept.getVisibility());
            assertEquals(View.INVISIBLE, reject.getVisibility());

            // The touch must show accept, reject and ringrec, and must hide receive itself.
            touch(receive);
            assertEquals(View.VISIBLE, accept.getVisibility());
            assertEquals(View.VISIBLE, reject.getVisibility());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.ringrec).getVisibility());
            assertEquals(View.INVISIBLE, receive.getVisibility());
        }
    }
}
