/*
 * Shows a simulated incoming-call screen built from the launching intent's extras: caller name,
 * number, photo bytes, a vibration switch and an avatar index that picks one of seven layouts.
 * onCreate loads the layout first, then looks up views, wires the touch listeners, starts the
 * default ringtone, an optional vibration timer and a 60-second missed-call timer, and sets window
 * flags so the screen shows over the lock screen. Accepting stops the ringing and opens Receive
 * with the caller data. Rejecting, pressing back or letting the timer run out closes the screen,
 * and rejecting or running out also opens Customize and posts a missed-call notification. These
 * exit paths all rely on the ring, missedCallTimer, vibrationTimer and vibrateB fields that
 * onCreate sets.
 */
package com.lanvidor.fakecalleridnumberfree;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class Screen extends Activity {

    /**
     * Encoded photo bytes from the "callerpro" extra. They are decoded through Converter for
     * display and passed on to Receive when the call is accepted.
     */
    private byte[] callerPro;
    private String callerN;
    private String callerNo;
    private String vibrate;
    /**
     * Avatar index kept as a string. It is compared against "0" to "6" to choose the views and
     * image treatment, and parsed with Integer.parseInt for the layout switch, which throws on
     * text that is not a number.
     */
    private String avatar;

    private Ringtone ring;
    private TextView cname, cno;
    private MediaPlayer mPlay;

    private ImageView accept, reject, receive, ringrec, img, anim, anim1;

    private Converter convert;
    private CountDownTimer missedCallTimer, vibrationTimer;

    /**
     * x and y are written by the layout callback in GetCoordinates, and rcx and rcy by the
     * accept-button callback in layout 6. time holds the whole seconds left on the vibration
     * timer.
     */
    private int x, y, rcx, rcy, time;

    private RoundImage rd;

    /**
     * True only when vibrationTimer was created, which happens when the "vibration" extra is "on".
     */
    private boolean vibrateB = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launching intent must carry these extras. avatar and vibrate are later compared with
        // equals and have no null check.
        Bundle extras = getIntent().getExtras();
        callerN = extras.getString("callername");
        callerNo = extras.getString("callerno");
        callerPro = extras.getByteArray("callerpro");
        vibrate = extras.getString("vibration");
        avatar = extras.getString("avatar");

        rd = new RoundImage();

        // This must run before any findViewById below, because the views come from the layout
        // chosen here. An index outside 0 to 6 sets no layout.
        SwitchScreenAvatar(Integer.parseInt(avatar));

        cname = (TextView) findViewById(R.id.cname);
        cno = (TextView)findViewById(R.id.cno);

        accept = (ImageView) findViewById(R.id.accept);
        reject = (ImageView) findViewById(R.id.reject);

        // Values 0 and 2 to 5 take the else branch, which only needs the profile image. Values 1
        // and 6 add a tap-to-reveal answer step and an animated background. Any other value enters
        // this block but matches neither inner branch.
        if (!avatar.equals("0") && !avatar.equals("2") && !avatar.equals("3") && !avatar.equals("4") && !avatar.equals("5")) {
            if (avatar.equals("1")){
                receive = (ImageView)findViewById(R.id.receive);
                ringrec = (ImageView)findViewById(R.id.ringrec);
                ShowAnswerButtons();

                anim = (ImageView) findViewById(R.id.anim);
                anim.setBackgroundResource(R.drawable.animation_list);
                ((AnimationDrawable) anim.getBackground()).start();
            }
            else if (avatar.equals("6")) {
                img = (ImageView) findViewById(R.id.profile);

                receive = (ImageView)findViewById(R.id.receive);
                ringrec = (ImageView)findViewById(R.id.ringrec);

                // The listener removes itself after the first layout pass, so the accept button's
                // screen position is recorded once, after it has been placed.
                ViewTreeObserver vto = accept.getViewTreeObserver();

                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        accept.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        int[] location = new int[2];
                        accept.getLocationOnScreen(location);

                        rcx = location[0];
                        rcy = location[1];
                    }
                });

                ShowAnswerButtons();

                anim = (ImageView) findViewById(R.id.anim1);
                anim.setBackgroundResource(R.drawable.animation_list1);
                ((AnimationDrawable) anim.getBackground()).start();
            }
        }
        else {
            img = (ImageView) findViewById(R.id.profile);
        }

        // Converter turns the photo byte array into a Bitmap for the image calls below.
        convert = new Converter(Screen.this);

        // This needs accept and reject, which were looked up above.
        ReceiveCall();

        if (vibrate.equals("on")) {
            vibrateB = true;

            // A 60-second countdown that ticks once a second. Each tick may trigger a one-second
            // vibration.
            vibrationTimer = new CountDownTimer(60000, 1000) {

                public void onTick(long millisUntilFinished) {

                    time = (int) (millisUntilFinished / 1000);

                    // Vibration fires every three seconds of remaining time. Integer division
                    // turns 57999 ms into 57, so whether a tick matches depends on which whole
                    // second it lands in.
                    int[] timeLapse = new int[]{ 58, 55, 52, 49, 46, 43, 40, 37, 34, 31, 28, 25, 22, 19, 16, 13, 10, 7, 4, 1 };

                    Log.d("Timer show", String.valueOf(time));

                    // The values are distinct, so at most one entry matches a tick.
                    for(int k=0; k<timeLapse.length; k++) {
                        if(time == timeLapse[k]) {
                            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(1000);
                        }
                    }
                }

                public void onFinish() {
                }
            }.start();
        }

        cname.setText(callerN + " calling...");
        cno.setText(callerNo);

        // Layouts 0 and 5 show a round crop, with size arguments 100 and 150. Layouts 2, 3, 4 and
        // 6 show the decoded bitmap as it is. Layout 1 never looks up a profile view and sets no
        // image.
        if (avatar.equals("0")) {
            img.setImageBitmap(rd.getRoundedCroppedBitmap(convert.convertToBitmap(callerPro), 100));
        }

        if (avatar.equals("5")) {
            img.setImageBitmap(rd.getRoundedCroppedBitmap(convert.convertToBitmap(callerPro), 150));
        }

        if (avatar.equals("2") || avatar.equals("3") || avatar.equals("4") || avatar.equals("6")) {
            img.setImageBitmap(convert.convertToBitmap(callerPro));
        }

        // Uses the device's default ringtone. Each exit path (accept, reject, back and timer
        // expiry) stops it.
        ring = getCurrentRing();

        ring.play();

        // Started after ring is assigned and playing, because the timer's onFinish calls
        // ring.stop.
        timer();

        unlockScreen();
    }

    /**
     * Returns the x and y fields as they stand when called. The listener fills them only after a
     * later layout pass, so the returned pair holds earlier values, which are zero on the first
     * call.
     */
    private int[] GetCoordinates(final ImageView v) {
        ViewTreeObserver vto = v.getViewTreeObserver();

        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                v.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int[] location = new int[2];
                v.getLocationOnScreen(location);

                x = location[0];
                y = location[1];
            }
        });

        return new int[]{x, y};
    }

    /**
     * Layouts 1 and 6 start with only the receive control shown. Any touch on it reveals ringrec,
     * accept and reject and hides receive and the animation. Returning true consumes the event.
     */
    private void ShowAnswerButtons() {

        receive.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ringrec.setVisibility(View.VISIBLE);

                accept.setVisibility(View.VISIBLE);
                reject.setVisibility(View.VISIBLE);

                receive.setVisibility(View.INVISIBLE);
                anim.setVisibility(View.INVISIBLE);

                return true;
            }
        });
    }

    /**
     * Maps the avatar index to a layout resource. It must be called before any view lookup in
     * onCreate.
     */
    private void SwitchScreenAvatar(int avatar) {
        switch (avatar) {
            case 0 :
                setContentView(R.layout.screen);
                break;
            case 1 :
                setContentView(R.layout.screen1);
                break;
            case 2 :
                setContentView(R.layout.screen2);
                break;
            case 3 :
                setContentView(R.layout.screen3);
                break;
            case 4 :
                setContentView(R.layout.screen4);
                break;
            case 5 :
                setContentView(R.layout.screen5);
                break;
            case 6 :
                setContentView(R.layout.screen6);
                break;
        }
    }

    private Ringtone getCurrentRing() {
        Uri defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(),
                RingtoneManager.TYPE_RINGTONE);

        return RingtoneManager.getRingtone(Screen.this, defaultRingtoneUri);
    }

    /**
     * If nothing else cancels it within 60 seconds, the timer closes the screen, stops the
     * ringtone, sends the task to the back and posts the missed-call notification on Jelly Bean or
     * later. onTick does nothing.
     */
    public void timer() {
        missedCallTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {}

            public void onFinish() {
                finish();

                ring.stop();

                moveTaskToBack(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    GenerateNotify();
                }
            }
        };
        missedCallTimer.start();
    }

    private void ReceiveCall() {
        // Pressing hides the button and releasing shows it again and acts, which gives a pressed
        // look. The view keeps receiving the gesture, so ACTION_UP arrives even when the finger is
        // lifted elsewhere.
        accept.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        accept.setVisibility(View.INVISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        accept.setVisibility(View.VISIBLE);
                        AcceptCall();
                        // Cancelled after AcceptCall so the timer's onFinish cannot close the
                        // screen or post a missed-call notice during the answered call.
                        missedCallTimer.cancel();
                        break;
                }
                return true;
            }
        });

        reject.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        reject.setVisibility(View.INVISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                        reject.setVisibility(View.VISIBLE);

                        // A rejected call is treated like a missed one: the same notification as
                        // timer expiry is posted below.
                        RejectCall();

                        missedCallTimer.cancel();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            GenerateNotify();
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Opens Customize with id "0" straight away, then posts notification id 0, whose tap and both
     * actions reopen that same intent. The id is fixed, so each new missed-call notice replaces
     * the previous one. mNotification is built only on Jelly Bean or later, and both callers check
     * that version first.
     */
    protected void GenerateNotify() {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent intent = new Intent(this, Customize.class);
        Bundle extra = new Bundle();
        extra.putString("id", "0");
        intent.putExtras(extra);
        startActivity(intent);

        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);

        Notification mNotification = null;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mNotification = new Notification.Builder(this)
                    .setContentTitle("Missed Call!")
                    .setContentText(callerN + " " + callerNo)
                    .setSmallIcon(R.drawable.cancel2)
                    .setContentIntent(pIntent)
                    .setSound(soundUri)
                    .addAction(R.drawable.cancel2, "View", pIntent)
                    .addAction(0, "Remind", pIntent).build();
        }

        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

        notificationManager.notify(0, mNotification);
    }

    /**
     * Removes a posted notification by id. GenerateNotify always uses id 0.
     */
    public void cancelNotification(int notificationId) {

        if (Context.NOTIFICATION_SERVICE != null) {
            NotificationManager nMgr = (NotificationManager) getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            nMgr.cancel(notificationId);
        }
    }

    private void AcceptCall() {

        ring.stop();

        // vibrationTimer is created only when vibration was on. The flag keeps cancel from being
        // called on a null timer.
        if (vibrateB == true)
            vibrationTimer.cancel();

        // Passes the caller data to Receive under the keys callname, callno and callpic, which
        // differ from the keys this screen read. This screen is not finished here.
        Intent intent2 = new Intent(Screen.this, Receive.class);
        Bundle extra2 = new Bundle();
        extra2.putString("callname", callerN);
        extra2.putString("callno", callerNo);
        extra2.putString("avatar", avatar);
        extra2.putByteArray("callpic", callerPro);
        intent2.putExtras(extra2);
        startActivity(intent2);
    }

    private void RejectCall() {
        // finish only schedules the close, so the stops below still run.
        finish();

        ring.stop();

        if (vibrateB == true)
            vibrationTimer.cancel();

        moveTaskToBack(true);
    }

    /**
     * Returns to Customize with id "0", the same extra GenerateNotify sends.
     */
    private void IntentOnExit() {
        Intent intent = new Intent(Screen.this, Customize.class);
        Bundle extra = new Bundle();
        extra.putString("id", "0");
        intent.putExtras(extra);
        startActivity(intent);
    }

    /**
     * Back acts as a silent decline: it stops the ringing and both timers and returns to
     * Customize, but posts no notification.
     */
    @Override
    public void onBackPressed() {
        finish();
        ring.stop();
        missedCallTimer.cancel();

        if (vibrateB == true)
            vibrationTimer.cancel();

        IntentOnExit();

        moveTaskToBack(true);
    }

    /**
     * The flags let the window appear over the keyguard and dismiss it when possible, turn the
     * display on, and keep it on while the call screen is shown.
     */
    private void unlockScreen() {
        //This is used to wake the screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
