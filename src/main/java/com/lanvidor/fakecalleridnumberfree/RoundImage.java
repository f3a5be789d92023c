package com.lanvidor.fakecalleridnumberfree;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Round caller photo for the call screens.
 */
public class RoundImage {

    /**
     * Scales the bitmap to a radius×radius square and cuts it to the circle inside that square; the
     * corners outside the circle are transparent.
     */
    public Bitmap getRoundedCroppedBitmap(Bitmap bitmap, int radius) {
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, radius, radius, true);
        Bitmap output = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawCircle(radius / 2f, radius / 2f, radius / 2f, paint);

        // Keeps the photo only where the circle was drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scaled, 0, 0, paint);

        return output;
    }
}
