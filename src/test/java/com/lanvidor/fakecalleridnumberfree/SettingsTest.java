/*
 * Opens Settings, clicks the vibration toggle once and presses back. It expects the activity to
 * finish with RESULT_OK and with the same string extras that Save returns.
 */
package com.lanvidor.fakecalleridnumberfree;

import android.app.Activity;
import android.content.Intent;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lanvidor.fakecalleridnumberfree.Phone.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void backReturnsTheChoicesAsSaveDoes() {
        Settings settings = open(Settings.class, new Intent(RuntimeEnvironment.getApplication(), Settings.class));
        ((ToggleButton) settings.findViewById(R.id.tvib)).performClick();
        // Back is pressed instead of Save, so this shows that leaving by back still hands back the
        // choices.
        settings.onBackPressed();

        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        Intent result = shadowOf(settings).getResultIntent();
        // Both extras are strings: Private stays "false" because it was never touched, and one
        // click set Vibrate to "off".
        assertEquals("false", result.getStringExtra("Private"));
        assertEquals("off", result.getStringExtra("Vibrate"));
    }
}
