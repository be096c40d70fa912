/*
 * Hides the soft keyboard when the send action fires.
 */
package in.sunny.tongchengfx.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class KeyboardHideEditorListener implements TextView.OnEditorActionListener {
	final ResourceDetailActivity activity;

    KeyboardHideEditorListener(final ResourceDetailActivity resourcedetailactivity) {
        activity = resourcedetailactivity;
    }


    @Override
    public final boolean onEditorAction(final TextView textview, final int actionId, final KeyEvent keyevent) {
        // IME_ACTION_SEND: hide the soft keyboard
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            final InputMethodManager inputmethodmanager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // the token comes from the activity's commentInput, not the view passed in;
            // HIDE_NOT_ALWAYS leaves open a keyboard the user opened explicitly.
            inputmethodmanager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // returns false so the action is not consumed and default handling still runs.
        return false;
    }
}
