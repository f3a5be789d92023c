/*
 * Shows the answered fake call. It reads the caller's name, number, photo bytes and an avatar
 * number from the intent, and picks one of seven layouts by that number. It then fills in the
 * name, number and photo and counts call time upward as mm:ss once a second. Leaving by the exit
 * button or Back closes the screen and opens Customize with id 0, and onDestroy stops the timer.
 */
package com.lanvidor.fakecalleridnumberfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class Receive extends Activity {

    private TextView cname;
    private TextView cno;
    private ImageView profile;
    private String avatar;
    private String callerN;
    private String callerNo;
    private byte[] callerPro;
    private RoundImage rd;
    private Converter convert;
    /**
     * time holds elapsed seconds; each tick turns it into the two-digit min and counter texts,
     * which are joined in count.
     */
    private long time;
    private String counter;
    private String min;
    private int minute;
    private TextView count;
    private CountDownTimer callTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();

        callerN = extras.getString("callname");
        callerNo = extras.getString("callno");
        callerPro = extras.getByteArray("callpic");
        avatar = extras.getString("avatar");

        // The layout must be set before the findViewById calls below, which look up views in it.
        // avatar must parse as an int, and a value outside 0 to 6 sets no layout.
        SwitchScreenAvatar(Integer.parseInt(avatar));

        rd= new RoundImage();
        convert = new Converter(Receive.this);


        cname=(TextView)findViewById(R.id.cname);
        cno=(TextView)findViewById(R.id.cno);
        count = (TextView)findViewById(R.id.count);
        profile=(ImageView)findViewById(R.id.profile);

        cname.setText(callerN);
        cno.setText(callerNo);

        // Avatars 1, 3 and 6 show the decoded photo as it is; every other avatar passes it through
        // getRoundedCroppedBitmap with 150.
        if(avatar.equals("1") || avatar.equals("3") || avatar.equals("6")){
            profile.setImageBitmap(convert.convertToBitmap(callerPro));
        }else{
            profile.setImageBitmap(rd.getRoundedCroppedBitmap(convert.convertToBitmap(callerPro),
                    150));
        }


        // 3000000 ms is 3000 seconds, so the call time shown runs up to 50 minutes and then stops;
        // onDestroy stops it when the call ends sooner.
        callTimer = new CountDownTimer(3000000, 1000) {


            // Callback function, fired on regular interval
            public void onTick(long millisUntilFinished) {
                // Elapsed seconds come from the time left: 2,998,400 ms left gives 2998 s by
                // integer division, so time is 2 and the label reads 00:02.
                time = (3000 - millisUntilFinished/1000);
                int TimeReal=(int) time;
                int rtime = TimeReal % 60;
                minute = TimeReal / 60;
                // minute is already a whole number, so rounding leaves it unchanged.
                minute = convert.roundToWhole(minute);

                if(time < 10){
                    counter = "0"+String.valueOf(time);
                    min="00";
                }else if(time >=10 &&  time < 60){
                    counter = String.valueOf(time);
                    min="00";
                }else if(time >= 60){

                    // At 75 s, rtime is 15 and minute is 1, so both are zero-padded to 01:15;
                    // below 60 s, the earlier branches use time directly as the seconds.
                    if(minute < 10){
                        min="0"+String.valueOf(minute);
                    }else{
                        min = String.valueOf(minute);
                    }

                    if(rtime < 10){
                        counter = "0"+String.valueOf(rtime);
                    }else{
                        counter = String.valueOf(rtime);
                    }

                }

                count.setText(min + ":"+ counter);
            }

            // Callback function, fired
            // when the time is up
            public void onFinish() {

            }
        }.start();

        unlockScreen();
    }

    private void SwitchScreenAvatar(int avatar) {

        switch (avatar){

            case 0:
                setContentView(R.layout.receive);
                break;

            case 1:
                setContentView(R.layout.receive1);
                break;

            case 2:
                setContentView(R.layout.receive2);
                break;

            case 3:
                setContentView(R.layout.receive3);
                break;

            case 4:
                setContentView(R.layout.receive4);
                break;

            case 5:
                setContentView(R.layout.receive5);
                break;

            case 6:
                setContentView(R.layout.receive6);
                break;

        }

    }


    public void exitCall(View view) {
        // finish only marks the activity to close, so the calls after it still run, and Customize
        // starts before the task moves to the back.
        finish();
        IntentOnExit();
        moveTaskToBack(true);
    }

    private void IntentOnExit() {
        Intent intent = new Intent(Receive.this,Customize.class);
        Bundle extra=new Bundle();
        extra.putString("id","0");
        intent.putExtras(extra);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        finish();
        IntentOnExit();
        moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this cancel, ticks would keep arriving for the rest of the timer's span after
        // the screen has closed.
        callTimer.cancel();
    }

    private void unlockScreen() {

        // Unlike the countdown screen, this also turns the display on, so the call appears even
        // when the screen is off.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                |WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                |WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                |WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

    }

}
