package com.lanvidor.fakecalleridnumberfree;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lanvidor.fakecalleridnumberfree.Phone.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CountDownTest {

    @Test
    public void itShowsTheSecondsLeftAndTheAdOnceFiveHavePassed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountDown.class)
                .putExtras(call("0", "on"))
                .putExtra("count", "10");
        final CountDown countDown = Robolectric.buildActivity(CountDown.class, intent).create().get();
        TextView timer = (TextView) countDown.findViewById(R.id.txtTimer);

        // Counts the ads shown, and has the next one ready as CountDown's own listener does.
        final int[] shown = {0};
        countDown.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                shown[0]++;
                countDown.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        idle(0);
        assertEquals("10 Later", timer.getText().toString());
        idle(4000);
        assertEquals("6 Later", timer.getText().toString());
        assertEquals(0, shown[0]);
        idle(1000);
        assertEquals("5 Later", timer.getText().toString());
        assertEquals(1, shown[0]);
        idle(4000);
        assertEquals(1, shown[0]);
    }
}
