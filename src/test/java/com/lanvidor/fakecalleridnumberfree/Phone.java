package com.lanvidor.fakecalleridnumberfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's and the user's part, for the start and the tests: a default ringtone, the launcher,
 * touches, and time passing on the paused main looper.
 */
final class Phone {

    /** The player of the last ringtone made, to see whether it rings. */
    static MediaPlayer ringtone;

    /** A default ringtone, and a ring volume above zero, as a phone has. */
    static void giveRingtone() {
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("file:///system/media/audio/ringtones/ring.ogg");
        android.provider.Settings.System.putString(context.getContentResolver(),
                android.provider.Settings.System.RINGTONE, uri.toString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> ringtone = player);
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_RING, audio.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
    }

    static Intent launchIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    static <T extends Activity> T open(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Customize, started by a user who has granted both permissions. */
    static Customize launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CONTACTS, READ_PHONE_STATE);
        return open(Customize.class, launchIntent());
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void fill(Customize customize, String name, String number, String timer) {
        ((EditText) customize.findViewById(R.id.name)).setText(name);
        ((EditText) customize.findViewById(R.id.number)).setText(number);
        ((EditText) customize.findViewById(R.id.timer)).setText(timer);
    }

    /** Clicks the view that shows this text, as a finger would. */
    static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The default caller photo's PNG, 96 × 96. */
    static byte[] photo() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.drawable.caller)) {
            return in.readAllBytes();
        }
    }

    /** What CountDown sends at zero: an incoming call from Ann, 555, in this style. */
    static Intent call(String avatar, String vibration) throws Exception {
        Bundle extra = new Bundle();
        extra.putString("callername", "Ann");
        extra.putString("callerno", "555");
        extra.putByteArray("callerpro", photo());
        extra.putString("vibration", vibration);
        extra.putString("avatar", avatar);
        return new Intent(RuntimeEnvironment.getApplication(), Screen.class).putExtras(extra);
    }
}
