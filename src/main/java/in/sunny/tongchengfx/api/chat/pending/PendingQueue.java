package in.sunny.tongchengfx.api.chat.pending;

import in.sunny.tongchengfx.api.chat.packet.ChatMessage;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONException;

public final class PendingQueue {
    private PendingSend current = null;
    private List queue = Collections.synchronizedList(new LinkedList());

    public final synchronized void cancelCurrent() {
        if (current != null) {
            queue.remove(current);
            current = null;
        }
    }

    public final synchronized void removeByUid(long msgId) {
        ListIterator iterator = queue.listIterator();
        boolean removed = false;
        while (iterator.hasNext()) {
            if (((PendingSend) iterator.next()).message.msgId == msgId) {
                iterator.remove();
                removed = true;
            }
        }
        if (!removed && current != null && current.message.msgId == msgId) {
            current = null;
        }
    }

    public final synchronized void enqueue(PendingSend pendingSend) {
        if (pendingSend != null) {
            queue.add(pendingSend);
        }
    }

    public final void restore(String json) {
        try {
            queue.clear();
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                queue.add(new PendingSend(ChatMessage.fromJson(array.optJSONObject(i))));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public final synchronized PendingSend getCurrent() {
        return this.current;
    }

    public final synchronized PendingSend advance() {
        Iterator iterator;
        current = null;
        iterator = queue.iterator();
        current = iterator.hasNext() ? (PendingSend) iterator.next() : null;
        return current;
    }

    @Override
    public final synchronized String toString() {
        JSONArray array = new JSONArray();
        for (PendingSend pendingSend : (List<PendingSend>) queue) {
            try {
                array.put(pendingSend.message.toJson());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return array.toString();
    }
}
