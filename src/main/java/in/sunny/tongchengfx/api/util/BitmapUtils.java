/*
 * Prepares bitmaps for display: it clips images to rounded corners, shrinks them to fit a box, and
 * decodes byte arrays with a sample size tied to the screen. Screen width and height are read once
 * at class load from the app's display metrics, so decodeSampledBitmap keeps using the sizes from
 * that moment. When rounding or decoding runs out of memory, the ImageLoader memory cache is
 * cleared and the error is not rethrown.
 */
package in.sunny.tongchengfx.api.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import in.sunny.tongchengfx.activity.MyApplication;
import in.sunny.tongchengfx.api.a.ImageLoader;

public final class BitmapUtils {
    private static int screenHeight = 0;
    private static int screenWidth = 0;

    static {
        screenWidth = MyApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
        screenHeight = MyApplication.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Draws a filled rounded rectangle on a transparent ARGB_8888 canvas, then draws the source
     * with SRC_IN so only pixels inside that shape keep the source colour; pixels is the corner
     * radius for both axes. The source bitmap is not recycled, and null comes back if the output
     * allocation itself runs out of memory.
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, float pixels) {
        Bitmap output = null;
        try {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            // Clearing to fully transparent is what leaves the corners transparent once SRC_IN
            // discards everything outside the rounded shape.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(-12434878);
            canvas.drawRoundRect(rectF, pixels, pixels, paint);
            PorterDuff.Mode porterDuffMode = PorterDuff.Mode.SRC_IN;
            paint.setXfermode(new PorterDuffXfermode(porterDuffMode));
            canvas.drawBitmap(bitmap, rect, rect, paint);
        } catch (OutOfMemoryError e) {
            Log.i("OutOfMemoryError", "out of memory, clearing mem cache");
            ImageLoader.getInstance().clearMemory();
        }
        return output;
    }

    /**
     * Checks only one limit: square or landscape images are bounded by maxWidth, portrait ones by
     * maxHeight. For 2000x1000 with maxWidth 1000 the ratio is 2, giving a 1000x500 target and a
     * 0.5 scale on both axes; for 600x1200 with maxHeight 800 the target is 400x800.
     */
    public static Bitmap scaleToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale_x = 0.0f;
        float scale_y = 0.0f;
        float oldWidth = (float) bitmap.getWidth();
        float oldHeight = (float) bitmap.getHeight();
        float ratio = oldWidth / oldHeight;
        boolean isScale = false;
        if (ratio >= 1.0f) {
            if (oldWidth > ((float) maxWidth)) {
                scale_x = (float) maxWidth;
                scale_y = scale_x / ratio;
                isScale = true;
            }
        } else if (oldHeight > ((float) maxHeight)) {
            scale_y = (float) maxHeight;
            scale_x = scale_y * ratio;
            isScale = true;
        }
        if (isScale) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale_x / oldWidth, scale_y / oldHeight);
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) oldWidth, (int) oldHeight, matrix, true);
            // The input is recycled once a scaled copy exists, so callers must use the returned
            // bitmap; when no scaling happens the same object is returned untouched.
            bitmap.recycle();
            bitmap = newBitmap;
        }
        return bitmap;
    }

    /**
     * Decodes twice: the first pass reads only the dimensions and MIME type, the second decodes
     * pixels with the chosen inSampleSize; null comes back when the second pass runs out of
     * memory.
     */
    public static Bitmap decodeSampledBitmap(byte[] b) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(b, 0, b.length, options);
        // JPEG or unrecognised data is decoded as RGB_565, two bytes per pixel with no alpha,
        // while other formats keep the default config so transparency survives.
        if (options.outMimeType == null || options.outMimeType.equals("image/jpeg")) {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        int maxWidth = (int) (((float) screenWidth) * 1.2f);
        int maxHeight = (int) (((float) screenHeight) * 1.2f);
        int sampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        // With a 1080x1920 screen the limits are 1296x2304; a 4000x3000 image gives width ratio
        // round(3.09)=3 and height ratio round(1.30)=1, so the larger value 3 is used. Rounding
        // can still yield 1 for images only slightly over the limit.
        if (height > maxHeight || width > maxWidth) {
            int heightRatio = Math.round((float) height / (float) maxHeight);
            int widthRatio = Math.round((float) width / (float) maxWidth);
            if (heightRatio <= widthRatio) {
                heightRatio = widthRatio;
            }
            sampleSize = heightRatio;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeByteArray(b, 0, b.length, options);
        } catch (OutOfMemoryError e) {
            Log.i("OutOfMemoryError", "out of memory, clearing mem cache");
            ImageLoader.getInstance().clearMemory();
            return null;
        }
    }
}
