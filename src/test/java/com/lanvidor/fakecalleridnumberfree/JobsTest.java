package com.lanvidor.fakecalleridnumberfree;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.app.Activity.RESULT_OK;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static com.lanvidor.fakecalleridnumberfree.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test a job of the app, through its own screens as they hand on to each other.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void ringtone() {
        giveRingtone();
    }

    @Test
    public void startAsksForPermissionsAndExplainsADenial() {
        assertEquals(Customize.class.getName(), launchIntent().getComponent().getClassName());
        Customize customize = open(Customize.class, launchIntent());

        ShadowActivity.PermissionsRequest request = shadowOf(customize).getLastRequestedPermission();
        assertEquals(GrantPermission.REQUEST_MULTIPLE_PERMISSIONS_ID, request.requestCode);
        assertArrayEquals(new String[]{READ_CONTACTS, READ_PHONE_STATE}, request.requestedPermissions);

        customize.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertNull(ShadowDialog.getLatestDialog());

        customize.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        AlertDialog explain = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(explain.isShowing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CONTACTS);
        explain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertArrayEquals(new String[]{READ_PHONE_STATE},
                shadowOf(customize).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void settingsAreUsedForTheNextCall() {
        Customize customize = launch();
        fill(customize, "Ann", "555", "3");
        click(customize, "Settings");
        Intent toSettings = shadowOf(customize).getNextStartedActivityForResult().intent;

        Settings settings = open(Settings.class, toSettings);
        ((ToggleButton) settings.findViewById(R.id.tprivate)).performClick();
        ((ToggleButton) settings.findViewById(R.id.tvib)).performClick();
        settings.findViewById(R.id.saveSettings).performClick();
        assertTrue(settings.isFinishing());
        shadowOf(customize).receiveResult(toSettings, RESULT_OK, shadowOf(settings).getResultIntent());

        click(customize, "Call");
        Intent call = next(customize);
        assertEquals("Private Number", call.getStringExtra("callerno"));
        assertEquals("off", call.getStringExtra("vibration"));
    }

    @Test
    public void theChosenStyleIsUsedForTheNextCall() {
        Customize customize = launch();
        fill(customize, "Ann", "555", "3");
        click(customize, "Style");
        Intent toStyles = shadowOf(customize).getNextStartedActivityForResult().intent;

        ScreenAvatars styles = open(ScreenAvatars.class, toStyles);
        GridView grid = (GridView) styles.findViewById(R.id.gridview);
        assertEquals(7, grid.getChildCount());
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        assertTrue(styles.isFinishing());
        shadowOf(customize).receiveResult(toStyles, RESULT_OK, shadowOf(styles).getResultIntent());

        click(customize, "Call");
        assertEquals("4", next(customize).getStringExtra("avatar"));
    }

    @Test
    public void aSavedProfileIsListedAfterARestartAndRefillsTheForm() {
        Customize customize = launch();
        fill(customize, "Ann", "555", "7");
        click(customize, "Save");
        ListView list = (ListView) customize.findViewById(R.id.list);
        idle(0);
        assertEquals("Name: Ann", ((TextView) list.getChildAt(0).findViewById(R.id.txt1)).getText().toString());

        Customize restarted = launch();
        ListView listed = (ListView) restarted.findViewById(R.id.list);
        assertEquals(1, listed.getCount());
        listed.performItemClick(null, 0, 0);
        assertEquals("Ann", ((EditText) restarted.findViewById(R.id.name)).getText().toString());
        assertEquals("7", ((EditText) restarted.findViewById(R.id.timer)).getText().toString());
    }

    @Test
    @Config(qualifiers = "ar-rEG") // a locale that formats digits in another script
    public void aCallRingsAfterTheCountdown() {
        Customize customize = launch();
        fill(customize, "Ann", "555", "3");
        click(customize, "Call");
        Intent toCountDown = next(customize);
        CountDown countDown = open(CountDown.class, toCountDown);

        idle(2000);
        assertNull(next(countDown));
        idle(1000);
        Intent toScreen = next(countDown);
        assertEquals(Screen.class.getName(), toScreen.getComponent().getClassName());
        assertEquals("Ann", toScreen.getStringExtra("callername"));
        assertEquals("555", toScreen.getStringExtra("callerno"));
        assertEquals("on", toScreen.getStringExtra("vibration"));
        assertEquals("0", toScreen.getStringExtra("avatar"));
        assertArrayEquals(toCountDown.getByteArrayExtra("callerpro"), toScreen.getByteArrayExtra("callerpro"));
    }

    @Test
    public void anIncomingCallShowsTheCallerRingsAndVibrates() throws Exception {
        Screen screen = open(Screen.class, call("0", "on"));

        assertEquals("Ann calling...", ((TextView) screen.findViewById(R.id.cname)).getText().toString());
        assertEquals("555", ((TextView) screen.findViewById(R.id.cno)).getText().toString());
        assertTrue(ringtone.isPlaying());
        idle(2000);
        assertEquals(1000, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void acceptOpensTheCallTimerAndEndCallReturns() throws Exception {
        Screen screen = open(Screen.class, call("0", "on"));
        touch(screen.findViewById(R.id.accept));
        assertFalse(ringtone.isPlaying());

        Receive receive = Robolectric.buildActivity(Receive.class, next(screen)).create().get();
        assertEquals("Ann", ((TextView) receive.findViewById(R.id.cname)).getText().toString());
        idle(5000);
        assertEquals("00:05", ((TextView) receive.findViewById(R.id.count)).getText().toString());

        click(receive, "End call");
        assertTrue(receive.isFinishing());
        assertEquals(Customize.class.getName(), next(receive).getComponent().getClassName());
    }

    @Test
    public void rejectReturnsAndPostsTheMissedCall() throws Exception {
        Screen screen = open(Screen.class, call("2", "off"));
        touch(screen.findViewById(R.id.reject));

        assertTrue(screen.isFinishing());
        assertFalse(ringtone.isPlaying());
        assertEquals(Customize.class.getName(), next(screen).getComponent().getClassName());
        assertEquals("Missed Call!", missedCall().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aCallLeftUnansweredFor60sIsMissed() throws Exception {
        Screen screen = open(Screen.class, call("3", "on"));
        idle(59000);
        assertFalse(screen.isFinishing());
        assertTrue(shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());

        idle(1000);
        assertTrue(screen.isFinishing());
        assertFalse(ringtone.isPlaying());
        Intent tap = shadowOf(missedCall().contentIntent).getSavedIntent();
        assertEquals(Customize.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void theMenuOpensTheStore() {
        Customize customize = launch();
        Menu menu = new RoboMenu(customize);
        customize.onCreateOptionsMenu(menu);

        customize.onOptionsItemSelected(menu.getItem(0));
        assertEquals("market://details?id=" + context.getPackageName(), next(customize).getDataString());
        customize.onOptionsItemSelected(menu.getItem(1));
        assertEquals("market://developer?id=exampledev", next(customize).getDataString());

        customize.onOptionsItemSelected(menu.getItem(2));
        AlertDialog apps = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(8, apps.getListView().getCount());
        apps.getListView().performItemClick(null, 7, 7);
        assertEquals("market://details?id=com.exampledev17.blendmephotoeditor", next(customize).getDataString());
    }

    private Notification missedCall() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }
}
