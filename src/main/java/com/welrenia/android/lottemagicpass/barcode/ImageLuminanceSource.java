/*
 * Supplies ZXing with grayscale luminance read from a rectangular region of an Android Bitmap. The
 * region is fixed by left and top offsets plus the width and height passed to LuminanceSource.
 * getRow and getMatrix convert pixels on demand. crop and rotateCounterClockwise return new
 * instances over the same or a rotated bitmap rather than changing this one.
 */
package com.welrenia.android.lottemagicpass.barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.LuminanceSource;
import com.welrenia.android.lottemagicpass.model.WebSwipeModel;

/**
 * 비트맵의 휘도 값을 제공하는 클래스
 */
public final class ImageLuminanceSource extends LuminanceSource {
    private Bitmap bitmap;
    private final int left;
    private final int top;
    private int[] pixels;

    public ImageLuminanceSource(Bitmap bitmap) {
        this(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    public ImageLuminanceSource(Bitmap bitmap, int left, int top, int width, int height) {
        super(width, height);

        int bitMapWidth = bitmap.getWidth();
        int bitMapHeight = bitmap.getHeight();

        // The region must end inside the bitmap: its right edge left+width and bottom edge
        // top+height may not exceed the bitmap's size.
        if (left + width > bitMapWidth || top + height > bitMapHeight) {
            throw new IllegalArgumentException(RGBtoYUVConverter.decodeString(""));
        }

        this.bitmap = bitmap;
        this.left = left;
        this.top = top;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException(WebSwipeModel.decodeString("") + y);
        }

        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }

        // The pixel buffer is kept between calls and regrown only when a wider row is needed.
        if (pixels == null || pixels.length < width) {
            pixels = new int[width];
        }

        for (int x = 0; x < width; x++) {
            pixels[x] = bitmap.getPixel(left + x, top + y);

            int r = (pixels[x] >> 8 * 2) & 0xff;
            int gr = (pixels[x] >> 8) & 0xff;
            int b = pixels[x] & 0xff;

            // Weights 306, 601 and 117 sum to 1024, so adding 512 and shifting right by 10 gives a
            // rounded weighted average: white (255,255,255) yields 255 and pure red yields 76.
            // Alpha bits are ignored.
            byte value = (byte) ((306 * r + 601 * gr + 117 * b + 0x200) >> 10);

            row[x] = value;
        }

        return row;
    }

    @Override
    public byte[] getMatrix() {
        int w = getWidth();
        int h = getHeight();
        int area = w * h;
        byte[] matrix = new byte[area];
        int[] rgb = new int[area];

        // One bulk getPixels call reads the whole region with stride w, unlike getRow, which reads
        // pixel by pixel.
        bitmap.getPixels(rgb, 0, w, left, top, w, h);

        for (int y = 0; y < h; y++) {
            int offset = y * w;

            for (int x = 0; x < w; x++) {
                int pixel = rgb[offset + x];

                int r = (pixel >> 8 * 2) & 0xff;
                int gr = (pixel >> 8) & 0xff;
                int b = pixel & 0xff;

                byte value = (byte) ((306 * r + 601 * gr + 117 * b + 0x200) >> 10);

                matrix[y * w + x] = value;
            }
        }

        return matrix;
    }

    @Override
    public boolean isCropSupported() {
        return true;
    }

    @Override
    public LuminanceSource crop(int left, int top, int width, int height) {
        return new ImageLuminanceSource(bitmap, this.left + left, this.top + top, width, height);
    }

    @Override
    public boolean isRotateSupported() {
        return true;
    }

    @Override
    public LuminanceSource rotateCounterClockwise() {
        if (!isRotateSupported()) {
            throw new IllegalStateException(RGBtoYUVConverter.decodeString(""));
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.postRotate(-90);

        Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);

        // The whole bitmap is rotated, so the region is remapped. For a 100x50 bitmap with region
        // left 10, top 5 and size 30x20, the rotated 50x100 bitmap gets left 5, top 100-(10+30)=60
        // and size 20x30.
        return new ImageLuminanceSource(rotateBitmap, top, (width - (left + getWidth())), getHeight(), getWidth());
    }
}
