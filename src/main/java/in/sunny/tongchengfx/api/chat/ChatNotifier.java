/*
 * Keeps outgoing chat messages in a queue and sends the head entry from a polling loop, resending
 * it every two seconds while it stays at the head. Callers add or remove messages while a thread
 * running run() does the sending. Every change to the queue is written to per-user shared
 * preferences right away. removeMessage also drops the message from the media upload queue and
 * from the message store, so one call clears it everywhere.
 */
package in.sunny.tongchengfx.api.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import in.sunny.tongchengfx.activity.MyApplication;
import in.sunny.tongchengfx.api.chat.db.MessageStore;
import in.sunny.tongchengfx.api.chat.packet.ChatMessage;
import in.sunny.tongchengfx.api.chat.packet.Packet;
import in.sunny.tongchengfx.api.chat.pending.PendingQueue;
import in.sunny.tongchengfx.api.chat.pending.PendingSend;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.net.request.ChatMessageRequest;
import in.sunny.tongchengfx.utils.Logger;

/**
 * Manages the sending of outgoing Packet messages.
 */
public final class ChatNotifier implements Runnable {

    /**
     * Built when the class loads, so the queue and the request object exist before any caller
     * reaches getInstance.
     */
    private static ChatNotifier instance = new ChatNotifier();

    private Logger logger = new Logger(getClass().getSimpleName());

    private PendingQueue queue;

    private ChatMessageRequest sender;

    private ChatNotifier() {
        this.queue = new PendingQueue();
        this.sender = new ChatMessageRequest();
    }

    public static ChatNotifier getInstance() {
        return instance;
    }

    /**
     * Returns true when setProtocol and send finish without throwing; any exception is printed and
     * turned into false.
     */
    private boolean trySend(Packet packet) {
        boolean result = true;
        try {
            sender.setProtocol(packet);
            sender.send();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Does nothing while the session key is empty.
     */
    public static void restoreQueue() {
        if (UserSession.getInstance().getKey().length() != 0) {
            MessageStore.getInstance().open(MyApplication.getAppContext());
        }
    }

    public static void enqueueMedia(ChatMessage packet) {
        MediaUploader.getInstance().addTask(packet);
    }

    public static void warmUp() {

    }

    /**
     * The preferences file is named per user, so user 42 writes to MsgQueue42 under the key queue;
     * commit writes synchronously before it returns.
     */
    private void storeQueue() {
        SharedPreferences sp = MyApplication.getAppContext().getSharedPreferences("MsgQueue" + Long.toString(UserSession.getInstance().getUserId()), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("queue", queue.toString());
        editor.commit();
        logger.info("store");
    }

    public final void removeMessage(long uid) {
        queue.removeByUid(uid);
        storeQueue();
        MediaUploader.getInstance().removeTask(uid);
        MessageStore.getInstance().deleteMessage(uid);
    }

    public final void addMessage(ChatMessage packet) {
        queue.enqueue(new PendingSend(packet));
        storeQueue();
    }

    public final void clearQueue() {
        queue.cancelCurrent();
        storeQueue();
    }

    public final boolean saveMessage(ChatMessage message) {
        boolean result = true;
        try {
            MessageStore.getInstance().insertMessage(message.toJson(), 1);
        } catch (Exception e) {
            logger.error("saveMessage", e);
            result = false;
        }
        return result;
    }

    @Override
    public final void run() {
        // Each pass takes a new head only when none is current, so at most one message is in
        // flight at a time.
        while (!Thread.currentThread().isInterrupted()) {
            if (queue.getCurrent() == null) {
                queue.advance();
            }
            PendingSend current = queue.getCurrent();
            if (current != null) {
                // A zero sentAt means the entry was never sent. After that, a pass resends once
                // more than 2000 ms have passed: an entry sent at 10,000 ms is seen at 12,200 ms
                // as 2,200 ms old, so attempts goes up, sentAt is reset and it is sent again.
                // Nothing in run drops the current entry, so it keeps retrying until another call
                // takes it out.
                if (current.sentAt != 0) {
                    if (System.currentTimeMillis() - current.sentAt > (2 * 1000)) {
                        int attempts = current.incrementAttempts();
                        logger.info("retry " + Integer.toString(attempts));
                        current.sentAt = System.currentTimeMillis();
                        trySend(current.message);
                    }
                } else {
                    logger.info("first sent");
                    current.sentAt = System.currentTimeMillis();
                    trySend(current.message);
                }
            }
            SystemClock.sleep(200);
        }
    }
}
