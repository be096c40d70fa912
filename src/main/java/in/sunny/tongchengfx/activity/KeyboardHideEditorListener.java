package in.sunny.tongchengfx.activity;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class KeyboardHideEditorListener implements TextView.OnEditorActionListener {
	final ResourceDetailActivity activity;

    KeyboardHideEditorListener(final ResourceDetailActivity resourcedetailactivity) {
        activity = resourcedetailactivity;
    }


    @Override
    public final boolean onEditorAction(final TextView textview, final int i, final KeyEvent keyevent) {
        // IME_ACTION_SEND: hide the soft keyboard
        if (i == 4) {
            final InputMethodManager inputmethodmanager = (InputMethodManager)activity.getSystemService("input_method");
            inputmethodmanager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 2);
        }
        return false;
    }
}
