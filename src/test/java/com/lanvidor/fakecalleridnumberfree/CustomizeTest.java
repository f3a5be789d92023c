package com.lanvidor.fakecalleridnumberfree;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static com.lanvidor.fakecalleridnumberfree.Phone.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomizeTest {

    @Test
    public void anEmptyFieldIsNamedAndNothingIsSavedOrStarted() {
        Customize customize = launch();
        fill(customize, "Ann", "", "3");

        click(customize, "Save");
        assertEquals("Please enter the caller's number", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) customize.findViewById(R.id.list)).getCount());
        assertTrue(new Profile_db(customize).getAllContacts().isEmpty());

        fill(customize, "Ann", "555", "");
        click(customize, "Call");
        assertEquals("Please enter the timer", ShadowToast.getTextOfLatestToast());
        assertNull(next(customize));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPhotoIsTheCallersPhoto() {
        Bitmap picked = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picked.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://gallery/photo/1");

        Customize customize = launch();
        shadowOf(customize.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        fill(customize, "Ann", "555", "3");
        click(customize, "Photo");
        Intent pick = shadowOf(customize).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(customize).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        click(customize, "Call");
        byte[] callerPro = next(customize).getByteArrayExtra("callerpro");
        Bitmap sent = BitmapFactory.decodeByteArray(callerPro, 0, callerPro.length);
        assertEquals(30, sent.getWidth());
        assertEquals(Color.RED, sent.getPixel(15, 10));
    }
}
