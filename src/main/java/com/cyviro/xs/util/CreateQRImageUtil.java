/*
 * Encodes the text into a ZXing bit matrix, then copies it pixel by pixel into an ARGB bitmap; bad
 * input or an encoding failure yields null instead of an exception.
 */
package com.cyviro.xs.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code pictures (ZXing's encoder).
 */
public class CreateQRImageUtil {

    /** A black-on-white QR code of the text, size x size pixels; null for empty text. */
    public static Bitmap createQRImage(String text, int size) {
        // A size of zero or less cannot describe a bitmap, so it is turned away together with
        // empty text.
        if (text == null || text.length() == 0 || size <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // A quiet zone of one module instead of the encoder's wider default lets the code fill
            // more of the picture.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major index: with size 200, the point x 5, y 2 lands at 2 * 200 + 5 =
                    // 405; matrix.get takes the column first.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // The stride equals size because each row of the array is exactly one bitmap row wide.
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
