package com.lanvidor.fakecalleridnumberfree;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Converter {

    private Context con;

    public Converter(Context applicationContext) {
        con = applicationContext;
    }

    /**
     * BitmapFactory returns null when the bytes are not a decodable image.
     */
    protected Bitmap convertToBitmap(byte[] data){
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    protected byte[] profileImage(Bitmap bmp) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 0 /* ignored for PNG */, bos);
        return bos.toByteArray();
    }

    /**
     * The "#" pattern keeps no decimals, so the result is a whole number; default half-even
     * rounding turns 2.5 into 2 and 3.5 into 4. Digits are formatted the same on every device
     * locale, so Double.valueOf can read them back.
     */
    public int roundToWhole(double d) {
        DecimalFormat wholeForm = new DecimalFormat("#", DecimalFormatSymbols.getInstance(Locale.ROOT));
        double y = Double.valueOf(wholeForm.format(d));
        return (int)y;
    }

}
