package com.lanvidor.fakecalleridnumberfree;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static com.lanvidor.fakecalleridnumberfree.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateMoreAppTest {

    @Test
    public void withNoStoreAppTheWebStoreOpens() {
        Customize customize = launch();
        // A phone with a browser and no store app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager packages = shadowOf(customize.getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);

        RateMoreApp store = new RateMoreApp(customize);
        store.rateApp();
        assertEquals("https://play.google.com/store/apps/details?id=com.lanvidor.fakecalleridnumberfree",
                next(customize).getDataString());
        store.MoreApps();
        assertEquals("https://play.google.com/store/apps/developer?id=exampledev", next(customize).getDataString());
        store.VisitStore(0);
        assertEquals("https://play.google.com/store/apps/details?id=com.exampledev17.lovecardsphotoframes",
                next(customize).getDataString());
    }
}
