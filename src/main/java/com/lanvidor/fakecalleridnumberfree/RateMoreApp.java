/*
 * Opens Play Store pages from a context: this app's own listing, the developer page, or one of
 * eight fixed listings chosen by position. Each opener first tries a market scheme URI, which the
 * Play Store app handles. If no activity can handle that, it retries with the matching web page,
 * which a browser can open.
 */
package com.lanvidor.fakecalleridnumberfree;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RateMoreApp {

    private Context con;

    /**
     * No FLAG_ACTIVITY_NEW_TASK is set on these intents, so the context should be an Activity; a
     * non-Activity context can make startActivity throw.
     */
    public RateMoreApp(Context context) {
        this.con = context;
    }

    public void rateApp(){
        try {
            Uri uri = Uri.parse("market://details?id=" + con.getPackageName());
            Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
            con.startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught; if the web fallback also finds no handler,
            // that second exception reaches the caller.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + con.getPackageName());
            Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
            con.startActivity(goMarket);
        }
    }

    public void MoreApps(){
        try {
            Uri uri = Uri.parse("market://developer?id=exampledev");
            Intent goMarket = new Intent(Intent.ACTION_VIEW,uri);
            con.startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=exampledev");
            Intent goMarket = new Intent(Intent.ACTION_VIEW,uri);
            con.startActivity(goMarket);
        }
    }

    /**
     * A pos from 0 to 7 picks a package name; any other value matches no case and does nothing.
     */
    public void VisitStore(int pos){
        switch (pos){
            case 0:
                StoreString("com.exampledev17.lovecardsphotoframes");
                break;

            case 1:
                StoreString("com.exampledev17.fakecalleridnumberfree");
                break;

            case 2:
                StoreString("com.exampledev17.bedroomphotoframesapp");
                break;

            case 3:
                StoreString("com.exampledev17.hoardingphotoframes2017new");
                break;

            case 4:
                StoreString("com.exampledev17.jdxmusicplayermp3");
                break;

            case 5:
                StoreString("com.exampledev17.flowerphotoframes17");
                break;

            case 6:
                StoreString("com.exampledev17.calendarphotoframe2017");
                break;

            case 7:
                StoreString("com.exampledev17.blendmephotoeditor");
                break;

        }
    }

    /**
     * Same market-then-web fallback as rateApp, for any given package name.
     */
    private void StoreString(String packageName){
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
            con.startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
            Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
            con.startActivity(goMarket);
        }
    }

}
