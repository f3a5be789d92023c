/*
 * Checks the Receive activity, built as an accepted call opens it. For each style it checks the
 * photo's width. It checks the call timer's text after 125 seconds. It also checks that back
 * finishes the activity and leads to Customize. Each test gets a fresh activity from answered,
 * which fills every extra Receive is given.
 */
package com.lanvidor.fakecalleridnumberfree;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lanvidor.fakecalleridnumberfree.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReceiveTest {

    /** What Screen sends on Accept, for this style. */
    private Receive answered(String avatar) throws Exception {
        // The extra keys callname, callno, avatar and callpic must match the ones Receive reads,
        // and avatar carries the style number as a string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Receive.class)
                .putExtra("callname", "Ann")
                .putExtra("callno", "555")
                .putExtra("avatar", avatar)
                .putExtra("callpic", photo());
        // Only create() runs, so each check sees the activity as onCreate leaves it.
        return Robolectric.buildActivity(Receive.class, intent).create().get();
    }

    @Test
    public void stylesOneThreeAndSixKeepThePhotoSizeTheOthersCropItRound() throws Exception {
        // The photo is 96 × 96; the other styles crop it round at 150.
        int[] widths = {150, 96, 150, 96, 150, 150, 96};
        // The loop index is the style itself, so widths[style] is its expected width: style 1
        // expects 96, the photo's own size, and style 0 expects 150.
        for (int style = 0; style < widths.length; style++) {
            Receive receive = answered(String.valueOf(style));
            ImageView profile = (ImageView) receive.findViewById(R.id.profile);
            assertEquals("style " + style, widths[style],
                    ((BitmapDrawable) profile.getDrawable()).getBitmap().getWidth());
        }
    }

    @Test
    public void theTimerShowsMinutesPastTheFirst() throws Exception {
        Receive receive = answered("0");
        // 125000 ms is 125 s, which is 2 min 5 s, so "02:05" shows that minutes are counted past
        // the first 60 s and that each field is padded to two digits.
        idle(125000);
        assertEquals("02:05", ((TextView) receive.findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void backEndsTheCall() throws Exception {
        Receive receive = answered("2");
        receive.onBackPressed();
        assertTrue(receive.isFinishing());
        // Finishing alone is not enough: the intent next returns must name Customize as its
        // component class.
        assertEquals(Customize.class.getName(), next(receive).getComponent().getClassName());
    }
}
