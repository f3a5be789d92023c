/*
 * Gives getRoundedCroppedBitmap a solid blue 40 × 20 bitmap and asks for 100. It expects a 100 ×
 * 100 result whose corners are fully transparent while the centre stays blue. Native graphics mode
 * lets these pixel reads see what was drawn.
 */
package com.lanvidor.fakecalleridnumberfree;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundImageTest {

    @Test
    public void theCornersAreTransparentAndTheCentreKeepsThePhotosColour() {
        // The input is not square, so the crop must still return a square of the requested size.
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);

        Bitmap round = new RoundImage().getRoundedCroppedBitmap(photo, 100);
        assertEquals(100, round.getWidth());
        assertEquals(100, round.getHeight());
        // The points (0,0) and (99,99) lie outside the circle inscribed in 100 × 100, so their
        // alpha must be 0.
        assertEquals(0, Color.alpha(round.getPixel(0, 0)));
        assertEquals(0, Color.alpha(round.getPixel(99, 99)));
        assertEquals(Color.BLUE, round.getPixel(50, 50));
    }
}
