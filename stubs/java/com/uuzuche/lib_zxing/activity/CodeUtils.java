// Stand-in for the zxing scanner library (com.uuzuche.lib_zxing), not served by any registry.
// createImage does NOT make a real QR code: it draws a deterministic black/white pattern of 25x25
// modules derived from the text (plus QR-like corner squares), so equal texts give equal images.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class CodeUtils {

    private static final int MODULES = 25;

    /**
     * 生成 width x height 的图片；logo 不为空时画在正中（边长为图片的 1/5）。文字为空或尺寸不合法时返回 null。
     */
    public static Bitmap createImage(String text, int width, int height, Bitmap logo) {
        if (text == null || text.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        byte[] seed;
        try {
            seed = MessageDigest.getInstance("SHA-256").digest(text.getBytes(Charset.forName("UTF-8")));
        } catch (Exception e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int row = y * MODULES / height;
            for (int x = 0; x < width; x++) {
                int col = x * MODULES / width;
                pixels[y * width + x] = isDark(seed, row, col) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
                .copy(Bitmap.Config.ARGB_8888, true);
        if (logo != null) {
            int w = width / 5;
            int h = height / 5;
            int left = (width - w) / 2;
            int top = (height - h) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + w, top + h), null);
        }
        return bitmap;
    }

    private static boolean isDark(byte[] seed, int row, int col) {
        // 三个角上的定位方块：7x7，外框黑、内圈白、中心 3x3 黑
        int[][] corners = {{0, 0}, {0, MODULES - 7}, {MODULES - 7, 0}};
        for (int[] c : corners) {
            int r = row - c[0];
            int k = col - c[1];
            if (r >= 0 && r < 7 && k >= 0 && k < 7) {
                boolean border = r == 0 || r == 6 || k == 0 || k == 6;
                boolean center = r >= 2 && r <= 4 && k >= 2 && k <= 4;
                return border || center;
            }
        }
        // 其余模块：按位置从摘要里取一位，摘要按位置混入以免图案重复
        int index = row * MODULES + col;
        int b = seed[(index * 7 + row) % seed.length] ^ (index * 31);
        return ((b >> (index % 8)) & 1) == 1;
    }
}
