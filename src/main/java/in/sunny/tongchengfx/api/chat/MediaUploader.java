/*
 * Uploads the local image or voice file of queued chat messages one at a time, then hands each
 * message, now pointing at the uploaded URL, to ChatNotifier for sending. run polls every 500 ms
 * and starts an upload only for a head task whose sentAt is still zero, so the next upload waits
 * until onSuccess or onError clears the current task. The upload callbacks either rewrite the
 * stored message content or mark the message failed and broadcast that. Every queue change is
 * saved to per-user shared preferences, which the constructor reloads.
 */
package in.sunny.tongchengfx.api.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import in.sunny.tongchengfx.activity.MyApplication;
import in.sunny.tongchengfx.api.chat.db.MessageStore;
import in.sunny.tongchengfx.api.chat.packet.ChatMessage;
import in.sunny.tongchengfx.api.chat.message.content.AudioMessage;
import in.sunny.tongchengfx.api.chat.message.content.ImageMessage;
import in.sunny.tongchengfx.api.chat.pending.PendingQueue;
import in.sunny.tongchengfx.api.chat.pending.PendingSend;
import in.sunny.tongchengfx.api.data.ImageResult;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.request.RequestCallback;
import in.sunny.tongchengfx.api.net.request.upload.ImageRequest;
import in.sunny.tongchengfx.api.net.request.upload.VoiceUploadRequest;
import in.sunny.tongchengfx.api.util.FileUtils;

import org.json.JSONException;

public final class MediaUploader implements RequestCallback, Runnable {

    /**
     * Created when the class loads, so the queue it reloads belongs to whichever user id the
     * session holds at that moment.
     */
    private static MediaUploader instance = new MediaUploader();

    private ImageRequest imageUploader;

    private VoiceUploadRequest voiceUploader;

    private PendingQueue queue;

    public MediaUploader() {
        // The request ids set here, 1 for images and 2 for voice, are what onSuccess reads back to
        // tell which kind of upload finished.
        this.imageUploader = new ImageRequest(2);
        this.imageUploader.setRequestId(1);
        this.voiceUploader = new VoiceUploadRequest();
        this.voiceUploader.setRequestId(2);
        this.queue = new PendingQueue();
        // load from disk
        final Context context = MyApplication.getAppContext();
        // Uses the same file name and key as storeQueue, for example MsgMediaProcessQueue42 for
        // user 42; with nothing stored, the queue starts empty.
        SharedPreferences sp = context.getSharedPreferences("MsgMediaProcessQueue" + Long.toString(UserSession.getInstance().getUserId()),
                Context.MODE_PRIVATE);
        String msgQueue = sp.getString("queue", null);
        if (msgQueue != null) {
            queue.restore(msgQueue);
            Log.i("MediaUploader", "loadQueue");
        }
    }

    public static MediaUploader getInstance() {
        return instance;
    }

    private void storeQueue() {
        final Context context = MyApplication.getAppContext();
        SharedPreferences sp = context.getSharedPreferences("MsgMediaProcessQueue" + Long.toString(UserSession.getInstance().getUserId()),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("queue", queue.toString());
        editor.commit();
        Log.i("MediaUploader", "storeQueue");
    }

    // the upload cannot be done: the message is marked failed and the next task goes on
    private void failCurrent() {
        // Both clientmsgid and msgid carry the local msgId, and status carries the ordinal of
        // MSG_SEND_FAIL, sent as broadcast type 2.
        PendingSend current = queue.getCurrent();
        if (current != null) {
            long msgId = current.message.msgId;
            MessageStore.getInstance().updateMessageStatus(msgId, MsgStatus.MSG_SEND_FAIL);
            Bundle args = new Bundle();
            args.putLong("clientmsgid", msgId);
            args.putLong("msgid", msgId);
            args.putInt("status", MsgStatus.MSG_SEND_FAIL.ordinal());
            ChatBroadcaster.broadcastMessage(2, args);
        }
        // Cancelling and saving happen whether or not a task was current.
        queue.cancelCurrent();
        storeQueue();
    }

    public final void removeTask(long uid) {
        queue.removeByUid(uid);
        storeQueue();
    }

    @Override
    public final void onRequestBegin(ApiResponse request) {
        // Counts one attempt each time an upload request starts.
        PendingSend current = queue.getCurrent();
        if (current != null) {
            int attempts = current.incrementAttempts();
            Log.i("MediaProcess", "retyTask" + Integer.toString(attempts));
        }
    }

    public final void addTask(ChatMessage packet) {
        queue.enqueue(new PendingSend(packet));
        storeQueue();
    }

    @Override
    public final void onRequestProgress(ApiResponse request) {

    }

    @Override
    public final void onSuccess(ApiResponse request) {
        PendingSend current = queue.getCurrent();
        if (current != null) {
            // type 2 is the voice upload, type 1 the image upload
            if (request.requestId == 2) {
                final ChatMessage message = current.message;
                final ImageResult mediaResult = (ImageResult) request.data;
                AudioMessage audio = (AudioMessage) message.content;
                // A missing or empty URL fails the task instead; failCurrent already cancels and
                // saves, hence the early return.
                if (mediaResult != null && mediaResult.getUrl() != null && !mediaResult.getUrl().equals("")) {
                    // The local file path held in audioUrl is replaced by the remote URL before
                    // the content is stored and the message is queued for sending.
                    audio.audioUrl = mediaResult.getUrl();
                    try {
                        MessageStore.getInstance().updateMsgContent(message.msgId, audio.toJson().toString());
                        ChatNotifier.getInstance().addMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    failCurrent();
                    return;
                }
            } else if (request.requestId == 1) {
                final ChatMessage message = current.message;
                final ImageResult mediaResult = (ImageResult) request.data;
                ImageMessage image = (ImageMessage) message.content;
                if (mediaResult == null || mediaResult.getUrl() == null || mediaResult.getUrl().equals("")) {
                    failCurrent();
                    return;
                }
                image.image = mediaResult.getUrl();
                try {
                    MessageStore.getInstance().updateMsgContent(message.msgId, image.toJson().toString());
                    ChatNotifier.getInstance().addMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached on every successful path, including an unknown request id, so the finished task
        // leaves the queue and run can take the next one.
        queue.cancelCurrent();
        storeQueue();
    }

    @Override
    public final void onError(ApiResponse request) {
        failCurrent();
    }

    @Override
    public final void run() {
        while (!Thread.currentThread().isInterrupted()) {
            if (queue.getCurrent() == null) {
                queue.advance();
            }
            PendingSend current = queue.getCurrent();
            // A nonzero sentAt means the upload is already running; the loop waits for its
            // callback rather than starting it again.
            if (current != null && current.sentAt == 0) {
                current.sentAt = System.currentTimeMillis();
                Log.i("MediaProcess", "run");
                final ChatMessage message = current.message;
                switch (message.content.messageType) {
                    // Type 5 is voice and type 2 is image; any other content type, or a local file
                    // that no longer exists, fails the task at once.
                    case 5:
                        AudioMessage audio = (AudioMessage) message.content;
                        if (FileUtils.fileExists(audio.audioUrl)) {
                            voiceUploader.setFilePath(audio.audioUrl);
                            voiceUploader.setCallback(this);
                            voiceUploader.send();
                        } else {
                            failCurrent();
                        }
                        break;
                    case 2:
                        ImageMessage image = (ImageMessage) message.content;
                        if (FileUtils.fileExists(image.image)) {
                            imageUploader.setFilePath(image.image);
                            imageUploader.setCallback(this);
                            imageUploader.send();
                        } else {
                            failCurrent();
                        }
                        break;
                    default:
                        failCurrent();
                        break;
                }
            }
            SystemClock.sleep(500);
        }
    }
}
