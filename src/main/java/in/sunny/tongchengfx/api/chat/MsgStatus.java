/*
 * Lists a chat message's states and maps each state's ordinal to the animation or drawable shown
 * for it; the static block fills the map once.
 */
package in.sunny.tongchengfx.api.chat;

import android.util.SparseIntArray;

import in.sunny.tongchengfx.R;

public enum MsgStatus {

    MSG_SEND_ING,
    MSG_SEND_UNREAD,
    MSG_SEND_FAIL,
    MSG_READ_OK,
    MSG_READ_NOT,
    MSG_SEND_READ;

    private static SparseIntArray iconMap = new SparseIntArray();

    static {
        iconMap.put(MSG_SEND_ING.ordinal(), R.anim.wj_chat_send_ing);
        iconMap.put(MSG_SEND_UNREAD.ordinal(), R.drawable.wj_chat_send_ok);
        iconMap.put(MSG_SEND_READ.ordinal(), R.drawable.wj_chat_send_read);
        iconMap.put(MSG_SEND_FAIL.ordinal(), R.drawable.wj_chat_send_fail);
        // Both received states share one drawable.
        iconMap.put(MSG_READ_OK.ordinal(), R.drawable.wj_chat_recv_last);
        iconMap.put(MSG_READ_NOT.ordinal(), R.drawable.wj_chat_recv_last);
    }

    /**
     * Takes an ordinal, not the enum; SparseIntArray.get returns 0 for an ordinal with no entry.
     */
    public static int getIconRes(int value) {
        return iconMap.get(value);
    }

}
