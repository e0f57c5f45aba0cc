/*
 * Builds a share picture. The background resource is scaled to a width of 720 pixels, a QR code of
 * the link is drawn centred near the bottom, and the amount text is drawn just above the code when
 * one is given. getImg does all the drawing and gets the code bitmap from createQRCode. thumbImg
 * only wraps a finished bitmap for the sharing library.
 */
package com.tg.bookreader.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tg.bookreader.R;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享图：背景图上画链接的二维码，有收益时在二维码上方画金额。
 */
public class ShareUtils {

    //分享图宽度（像素），高度按背景比例
    private static final int IMG_WIDTH = 720;

    /**
     * @param url   二维码内容
     * @param money 收益金额，为 null 时不画
     * @param bgRes 背景图资源
     */
    public static Bitmap getImg(Context context, String url, String money, int bgRes) {
        Bitmap bg = BitmapFactory.decodeResource(context.getResources(), bgRes);
        // Height keeps the background's aspect ratio in whole pixels: a 1080×1920 background gives
        // 720*1920/1080 = 1280. A resource that cannot be decoded falls back to a 9:16 portrait
        // height, also 720*16/9 = 1280.
        int height = bg == null ? IMG_WIDTH * 16 / 9 : IMG_WIDTH * bg.getHeight() / bg.getWidth();
        Bitmap result = Bitmap.createBitmap(IMG_WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The white fill is what shows when there is no background to cover it.
        canvas.drawColor(Color.WHITE);
        if (bg != null) {
            canvas.drawBitmap(Bitmap.createScaledBitmap(bg, IMG_WIDTH, height, true), 0, 0, null);
        }
        int qrSize = IMG_WIDTH * 2 / 5;
        // The code is 288 px square, and one eighth of the height stays free below it: with a
        // height of 1280, qrTop = 1280 - 288 - 160 = 832.
        int qrTop = height - qrSize - height / 8;
        Bitmap qr = createQRCode(url, qrSize);
        // A null code (empty link or encoding failure) leaves that area showing the background
        // only.
        if (qr != null) {
            canvas.drawBitmap(qr, (IMG_WIDTH - qrSize) / 2f, qrTop, null);
        }
        if (money != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            paint.setTextSize(IMG_WIDTH / 12f);
            paint.setTextAlign(Paint.Align.CENTER);
            // The text is centred, and its baseline sits 720/20 = 36 px above the code's top edge;
            // the resource string is appended after the amount.
            canvas.drawText(money + context.getString(R.string.str_money), IMG_WIDTH / 2f, qrTop - IMG_WIDTH / 20f, paint);
        }
        return result;
    }

    //分享用的图片
    public static UMImage thumbImg(Context context, Bitmap bitmap) {
        return new UMImage(context, bitmap);
    }

    //二维码图片，内容为空或编码失败时返回 null
    private static Bitmap createQRCode(String content, int size) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // The hints ask for UTF-8 content and a one-module margin; the matrix comes back at
            // the requested size.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major copy: a set module at (x, y) becomes a black pixel at index
                    // y*size+x, and every other pixel becomes white.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
