/*
 * Collects two toggles, private and vibration, and returns them as string extras to the activity
 * that started this one. The result is sent when the user taps save or presses back.
 */
package com.lanvidor.fakecalleridnumberfree;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

public class Settings extends AppCompatActivity {

    private ToggleButton tprivate, tvib;
    private ImageView saveSettings;
    /**
     * These defaults are sent if a toggle is never changed.
     */
    private String priv = "false";
    private String vib = "on";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings);

        tprivate = (ToggleButton)findViewById(R.id.tprivate);
        tvib = (ToggleButton)findViewById(R.id.tvib);

        saveSettings = (ImageView)findViewById(R.id.saveSettings);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            saveSettings.setBackground(getDrawable(R.drawable.ripple_effect));
        }

        tprivate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    priv = "true";
                }
                else {
                    priv = "false";
                }
            }
        });

        // The mapping is inverted: a checked toggle means vibration "off", unchecked means "on",
        // which matches the "on" default.
        tvib.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    vib = "off";
                }
                else {
                    vib = "on";
                }
            }
        });
    }

    /**
     * Back uses the same result path as save, so the current values are always returned instead of
     * the activity closing with no result.
     */
    @Override
    public void onBackPressed()
    {
        IntentSettings();
    }

    /**
     * It is public and takes a View, so a layout onClick attribute can call it.
     */
    public void Clicked(View v) {
        IntentSettings();
    }

    /**
     * The values go back under "Private" and "Vibrate" as strings ("true"/"false" and "on"/"off").
     * finish then hands the result to the caller.
     */
    private void IntentSettings() {
        Intent intent = new Intent(Settings.this, Customize.class);
        Bundle extra = new Bundle();
        extra.putString("Private", priv);
        extra.putString("Vibrate", vib);
        intent.putExtras(extra);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        setResult(AppCompatActivity.RESULT_OK,intent);

        finish();
    }
}
