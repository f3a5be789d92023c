/*
 * Waits out a countdown before the fake call screen appears. onCreate reads the caller's name,
 * number, vibration choice, count, avatar and photo from the launching intent, starts a one-second
 * CountDownTimer lasting count seconds, and loads an interstitial ad. Each tick shows the seconds
 * left, keeps the window on over the lock screen, and shows the ad five seconds in if it has
 * loaded. When the timer ends, every stored value except the count goes to Screen under the same
 * keys it was read with.
 */
package com.lanvidor.fakecalleridnumberfree;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class CountDown extends AppCompatActivity {

    private TextView txtTime;
    /**
     * The wait in whole seconds, kept as text; it must parse as an int, or startCountDown throws
     * NumberFormatException.
     */
    private String Count;
    private Converter convert;
    private String Name;
    private String Vibration;
    private String number;
    private byte[] Photo;
    private String Avatar;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.countdown);

        txtTime=(TextView)findViewById(R.id.txtTimer);
        convert = new Converter(CountDown.this);

        Bundle extras = getIntent().getExtras();

        Name = extras.getString("callername");
        number = extras.getString("callerno");
        Vibration = extras.getString("vibration");
        Count = extras.getString("count");
        Avatar = extras.getString("avatar");

        Photo = extras.getByteArray("callerpro");

        // CountDownTimer posts its ticks through a Handler on this thread, so the first tick runs
        // after onCreate returns, by which time mInterstitialAd below is set.
        startCountDown();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loads a fresh ad after each close so that isLoaded can be true again for a later
                // show.
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();

    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    private void startCountDown() {
        new CountDownTimer(Integer.valueOf(Count) * 1000, 1000){

            @Override
            public void onTick(long millisUntilFinished) {

                keepScreenOn();

                    // millisUntilFinished / 1000 is long division before widening to double, so
                    // 6400 ms becomes 6.0 and roundToWhole returns 6; the label shows whole
                    // seconds, truncated rather than rounded.
                    int Time = convert.roundToWhole(millisUntilFinished / 1000);
                    txtTime.setText(String.valueOf(Time)+" Later");
                    txtTime.setTextColor(Color.parseColor("#aaff76"));

                // With a count of 10, the ad is shown on the tick whose label reads 5, and only if
                // the ad has finished loading by then.
                if(Integer.valueOf(Count)-Time==5 && mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }

            }

            @Override
            public void onFinish() {

                    // SINGLE_TOP reuses a Screen that is already on top of the stack instead of
                    // creating another one.
                    Intent it=new Intent(CountDown.this,Screen.class);
                    it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle extra=new Bundle();

                    extra.putString("callername", Name);
                    extra.putString("callerno", number);
                    extra.putByteArray("callerpro", Photo);
                    extra.putString("vibration",Vibration);
                    extra.putString("avatar",Avatar);

                    it.putExtras(extra);

                    startActivity(it);

            }
        }.start();
    }

    public void SaveClicked(View view) {
    }

    private void keepScreenOn() {

        // Show over the lock screen and keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                |WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                |WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

}
