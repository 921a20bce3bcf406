/*
 * Stand-in for the QREncode class of the com.mylhyl zxing scanner library (no registry serves it),
 * written for this project from the app's calls; only the members the app calls. The QR code itself
 * comes from zxing core (com.google.zxing:core).
 */
package com.mylhyl.zxing.scanner.encode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a QR code as a square bitmap: the dark modules in the given colour, the rest transparent.
 */
public final class QREncode {

    private final String contents;
    private final int color;
    private final int margin;
    private final int size;

    private QREncode(Builder builder) {
        this.contents = builder.contents;
        this.color = builder.color;
        this.margin = builder.margin;
        this.size = builder.size;
    }

    /**
     * @return a size x size bitmap (zxing's own size when size is 0)
     * @throws WriterException when the contents cannot be encoded (e.g. empty or too long)
     */
    public Bitmap encodeAsBitmap() throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, margin);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? color : Color.TRANSPARENT;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static class Builder {
        private String contents;
        private int color = Color.BLACK;
        private int margin = 4;
        private int size;

        /** The context is not needed to draw the code. */
        public Builder(Context context) {
        }

        /** Colour of the dark modules. */
        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setContents(String contents) {
            this.contents = contents;
            return this;
        }

        /** Quiet zone around the code, in modules. */
        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        /** Width and height of the bitmap, in pixels. */
        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public QREncode build() {
            return new QREncode(this);
        }
    }
}
