package com.lanvidor.fakecalleridnumberfree;

import android.content.Context;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The phone's part that a fresh Robolectric phone lacks: a default ringtone that plays.
 */
final class Phone {

    static void giveRingtone() {
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("file:///system/media/audio/ringtones/ring.ogg");
        android.provider.Settings.System.putString(context.getContentResolver(),
                android.provider.Settings.System.RINGTONE, uri.toString());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
    }
}
