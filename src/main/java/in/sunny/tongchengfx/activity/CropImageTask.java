/*
 * Scales a bitmap to the activity's output size off the UI thread, writes it as a PNG to the
 * output path, and hands the result back to the caller. The progress dialog is shown before the
 * background step and cancelled after it, and the activity finishes in both the success and
 * failure cases.
 */
package in.sunny.tongchengfx.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import in.sunny.tongchengfx.api.util.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;

final class CropImageTask extends AsyncTask {
    final CropImageActivity activity;

    private CropImageTask(CropImageActivity cropimageactivity) {
        activity = cropimageactivity;
    }

    CropImageTask(CropImageActivity cropimageactivity, byte marker) {
        this(cropimageactivity);
    }

    /**
     * Returns the output path on success or null on any exception, and onPostExecute turns that
     * into the result code.
     */
    private String cropAndSave(Bitmap source) {
        String s = null;
        try {
            File file = new File(activity.outputPath);
            if (file.exists())
                file.delete();
            Bitmap bitmap = BitmapUtils.scaleToFit(source, activity.outputX, activity.outputY);
            FileOutputStream fileoutputstream = new FileOutputStream(file);
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 85, fileoutputstream);
            fileoutputstream.flush();
            fileoutputstream.close();
            bitmap.recycle();
            s = activity.outputPath;
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
        return s;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return cropAndSave((Bitmap) params[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        activity.progressDialog.cancel();
        Intent intent = new Intent();
        intent.putExtra("outputPath", activity.outputPath);
        // The outputPath extra is set even on failure, so callers must check the result code
        // rather than the extra.
        activity.setResult(result != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        activity.finish();
    }

    @Override
    protected final void onPreExecute() {
        activity.progressDialog.show();
    }
}
