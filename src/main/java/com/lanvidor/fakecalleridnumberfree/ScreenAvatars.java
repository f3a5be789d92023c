/*
 * Shows a grid of avatar choices from ImageAdapter and returns the tapped grid position to the
 * calling activity as a result.
 */
package com.lanvidor.fakecalleridnumberfree;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class ScreenAvatars extends AppCompatActivity {

    private GridView gridview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.screenavatar);

        gridview = (GridView) findViewById(R.id.gridview);
        gridview.setAdapter(new ImageAdapter(ScreenAvatars.this));

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The zero-based grid position is the avatar number returned.
                IntentAvatar(position);
            }
        });
    }

    /**
     * The position is returned as a string under the key "Avatar" through setResult, and then the
     * activity finishes. The intent is not started, so it only reaches the caller as result data.
     */
    private void IntentAvatar(int pos) {
        Intent intent = new Intent(ScreenAvatars.this, Customize.class);
        Bundle extra = new Bundle();
        extra.putString("Avatar", String.valueOf(pos));
        intent.putExtras(extra);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        setResult(AppCompatActivity.RESULT_OK,intent);

        finish();
    }
}
