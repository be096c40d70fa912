/*
 * Shows a short toast for a string resource id, resolving the text through the given context
 * first.
 */
package in.sunny.tongchengfx.utils;

import android.content.Context;
import android.widget.Toast;

final public class ToastUtils {

    public static void showToast(final Context ctx, final int stringId) {
        String message = ctx.getString(stringId);
        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
    }
}
