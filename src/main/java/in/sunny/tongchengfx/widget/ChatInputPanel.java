/*
 * Controls a chat input bar with three modes: typing, an idle state with a voice toggle, and
 * hold-to-talk recording. It also manages an emoji panel and a media pager. setInputMode stores
 * the current mode as an Integer tag on the root view, and the voice button reads it back.
 * InputTextWatcher switches between modes 1 and 2 as text appears or disappears. Holding the
 * record hint starts an Mp3Recorder. Releasing sends the file or deletes it, depending on how far
 * the finger moved up. Text, voice, media actions and non-inline emoji are passed to the
 * ChatInputListener when one is set.
 */
package in.sunny.tongchengfx.widget;

import android.support.v4.view.ViewPager;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.util.FileUtils;
import in.sunny.tongchengfx.api.recordMp3.Mp3Recorder;
import in.sunny.tongchengfx.adapter.MediaPagerAdapter;
import in.sunny.tongchengfx.utils.AudioSession;
import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.widget.dialog.RecordDialog;
import in.sunny.tongchengfx.widget.emoInput.EmojiClickListener;
import in.sunny.tongchengfx.widget.emoInput.EmojiItem;
import in.sunny.tongchengfx.widget.emoInput.EmojiParser;
import in.sunny.tongchengfx.widget.emoInput.EmojiType;
import in.sunny.tongchengfx.widget.emoInput.FacePanelView;

public final class ChatInputPanel implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener, EmojiClickListener {

    /**
     * Mode 1 shows the send button, mode 2 shows the voice toggle beside the edit box, and mode 3
     * shows the hold-to-record hint.
     */
    static final int INPUT_TEXT = 1;
    private static final int INPUT_VOICE = 3;

    private View rootView;

    private EditText inputEdit;
    private TextView recordHint;
    private Button sendButton;

    private RecordDialog recordDialog;

    private FacePanelView facePanel;
    private ViewPager mediaPager;
    private MediaPagerAdapter mediaAdapter;
    private ImageButton voiceButton;

    private ChatInputListener inputListener = null;
    private Mp3Recorder recorder = null;

    /**
     * 当 EditText 内容变化时调用该 Watcher 对象
     */
    private final TextWatcher textWatcher = new InputTextWatcher(this);

    /**
     * Replaced by a new path on every press, so each recording gets its own file.
     */
    private String voiceFilePath = FileUtils.createTempFxPath();

    public ChatInputPanel(View rootView) {
        this.rootView = rootView;
        recordHint = (TextView) rootView.findViewById(R.id.bt_record);
        sendButton = (Button) rootView.findViewById(R.id.btn_send);
        voiceButton = (ImageButton) rootView.findViewById(R.id.bt_voice);
        inputEdit = (EditText) rootView.findViewById(R.id.etInput);
        inputEdit.addTextChangedListener(textWatcher);

        rootView.findViewById(R.id.ivMedia).setOnClickListener(this);
        rootView.findViewById(R.id.ivEmoji).setOnClickListener(this);
        sendButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);

        facePanel = (FacePanelView) rootView.findViewById(R.id.facepanel);
        facePanel.setOnItemFaceClick(this);

        mediaPager = (ViewPager) rootView.findViewById(R.id.vpMedia);
        mediaAdapter = new MediaPagerAdapter(mediaPager);
        mediaAdapter.itemClickListener = this;
        mediaPager.setAdapter(mediaAdapter);

        recordDialog = new RecordDialog(rootView.getContext());
        recordHint.setOnTouchListener(this);

        // Also sets the first root tag. onClick casts that tag to Integer for bt_voice, so it must
        // exist before any click.
        setInputMode(2);
    }

    public final void setInputListener(ChatInputListener listener) {
        inputListener = listener;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ivMedia:
                // Each panel button toggles. With its own panel open, it brings up the keyboard;
                // otherwise it hides the other panel and the keyboard, then opens its own.
                if (mediaPager.getVisibility() == View.VISIBLE) {
                    // 面板已显示时，弹出键盘
                    CommonUtils.showKeyboard(inputEdit);
                } else {
                    facePanel.setVisibility(View.GONE);
                    // The media pager always opens on its first page.
                    mediaPager.setCurrentItem(0);
                    mediaPager.setVisibility(View.VISIBLE);
                    CommonUtils.hideKeyboard(inputEdit);
                }
                break;
            case R.id.ivEmoji:
                if (facePanel.getVisibility() == View.VISIBLE) {
                    CommonUtils.showKeyboard(inputEdit);
                } else {
                    mediaPager.setVisibility(View.GONE);
                    CommonUtils.hideKeyboard(inputEdit);
                    facePanel.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_send:
                if (inputListener != null) {
                    inputListener.onTextSend(inputEdit.getText().toString());
                }
                // Clearing the box fires the text watcher with empty text, which returns the bar
                // to mode 2.
                inputEdit.setText("");
                break;
            case R.id.bt_voice:
                // Switches between voice mode and mode 2; this button is hidden in mode 1.
                if (((Integer) rootView.getTag()) == INPUT_VOICE) {
                    setInputMode(2);
                } else {
                    setInputMode(INPUT_VOICE);
                }
                break;
        }
    }

    /**
     * Returns true only if the panel was not already GONE, so a caller can tell whether anything
     * was closed.
     */
    public final boolean hideEmojiPanel() {
        boolean hasShown;
        if (facePanel.getVisibility() != View.GONE) {
            facePanel.setVisibility(View.GONE);
            hasShown = true;
        } else {
            hasShown = false;
        }
        return hasShown;
    }

    public final void hideKeyboard() {
        CommonUtils.hideKeyboard(inputEdit);
    }

    /**
     * Same contract as hideEmojiPanel, for the media pager.
     */
    public final boolean hideMediaPanel() {
        boolean hasShown;
        if (mediaPager.getVisibility() != View.GONE) {
            mediaPager.setVisibility(View.GONE);
            hasShown = true;
        } else {
            hasShown = false;
        }
        return hasShown;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Pager positions 0, 1 and 2 map to album, camera and location; any other position is
        // ignored.
        if (position == 0) {
            if (inputListener != null) {
                inputListener.onAlbumClick();
            }
        } else if (position == 1) {
            if (inputListener != null) {
                inputListener.onCameraClick();
            }
        } else if (position == 2) {
            if (inputListener != null) {
                inputListener.onLocationClick();
            }
        }
    }

    /**
     * Unknown modes change no views but are still stored as the root tag.
     */
    void setInputMode(int mode) {
        switch (mode) {
            case INPUT_TEXT:
                sendButton.setText(R.string.send);
                sendButton.setTag(INPUT_TEXT);
                voiceButton.setVisibility(View.GONE);
                sendButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                voiceButton.setImageResource(R.drawable.chat_record_btn);
                voiceButton.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.GONE);
                recordHint.setVisibility(View.GONE);
                inputEdit.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.ivEmoji).setVisibility(View.VISIBLE);
                break;
            case INPUT_VOICE:
                // Voice mode hides the edit box and the emoji button, and closes both panels and
                // the keyboard, leaving only the hold-to-talk hint.
                voiceButton.setVisibility(View.VISIBLE);
                voiceButton.setImageResource(R.drawable.chat_keyboard_btn);
                sendButton.setVisibility(View.GONE);
                recordHint.setVisibility(View.VISIBLE);
                inputEdit.setVisibility(View.GONE);
                rootView.findViewById(R.id.ivEmoji).setVisibility(View.GONE);
                // 取消表情
                hideEmojiPanel();
                // 收起键盘
                hideKeyboard();
                // 收起媒体面板
                hideMediaPanel();
                break;
        }
        rootView.setTag(mode);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any audio that is playing before recording starts.
                AudioSession.stopPlayback();
                recordHint.setText(rootView.getResources().getString(R.string.loosen_end));
                recordHint.setBackgroundResource(R.drawable.voice_button_pressed);
                voiceFilePath = FileUtils.createTempFxPath();
                recorder = new Mp3Recorder(voiceFilePath);
                recorder.start();
                recordDialog.setRecordState(1);
                // A new VoiceRecordCallback is attached to the dialog on every press.
                recordDialog.setTimeoutListener(new VoiceRecordCallback(this));
                recordDialog.show();
                Log.i("OnTouch", "ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
                stopRecording(event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                // 手势被系统取消时停止录音，不发送
                stopRecording(Float.NEGATIVE_INFINITY);
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指上移超出按钮时提示取消发送
                if (event.getY() < -50) {
                    recordDialog.setRecordState(2);
                } else {
                    recordDialog.setRecordState(1);
                }
                break;
        }
        // Returning true consumes DOWN, so MOVE and UP keep arriving at this listener.
        return true;
    }

    /**
     * Ends the recording started in onTouch and decides its fate from y: above -50 it is sent with
     * its duration, otherwise the file is deleted. For example, release at y = 10 sends, while y =
     * -80 or the negative infinity passed on cancel deletes. Once recorder is null, a later call
     * does nothing.
     */
    void stopRecording(float y) {
        if (recorder != null) {
            recorder.stop();
            long length = recorder.getDuration();
            // Clearing the recorder marks the recording as finished, so a second stop is skipped.
            recorder = null;
            recordDialog.dismiss();
            recordHint.setText(rootView.getResources().getString(R.string.pressvoice));
            recordHint.setBackgroundResource(R.drawable.voice_button_normal);
            if (y > -50) {
                if (inputListener != null) {
                    inputListener.onVoiceSend(voiceFilePath, length);
                }
                Log.i("AudioVoice", "\ufffd\ufffd\ufffd\ufffd");
            } else {
                FileUtils.deletePath(voiceFilePath);
                Log.i("AudioVoice", rootView.getResources().getString(R.string.cancel_send));
            }
            Log.i("OnTouch", "ACTION_UP");
        }
    }

    @Override
    public final void onEmojiSelected(EmojiItem emoji) {
        // Plain emoji are inserted inline. Other types go to the listener, and nothing happens
        // when no listener is set.
        if (emoji.type == EmojiType.TYPE_EMOJI) {
            EditText et = inputEdit;
            int start = et.getSelectionStart();
            // Inserts the emoji text at the cursor, then rebuilds the whole text through
            // EmojiParser using 22 dp drawables aligned to the bottom.
            et.getText().insert(start, emoji.text);
            String html = et.getText().toString();
            int size = CommonUtils.dpToPx(rootView.getContext(), 22);
            et.setText(EmojiParser.getInstance().buildSpannable(inputEdit.getContext(), html, size, DynamicDrawableSpan.ALIGN_BOTTOM));
            // setText moves the cursor, so it is put back after the inserted text: a start of 3
            // plus a text length of 4 gives 7.
            et.setSelection(start + emoji.text.length());
        } else if (inputListener != null) {
            inputListener.onEmojiSelected(emoji);
        }
    }

}
