/*
 * Implemented by anything that receives chat events, each given as a type code plus a Bundle.
 */
package in.sunny.tongchengfx.api.chat;

import android.os.Bundle;

public interface ChatCallback {
    public abstract void onMessageEvent(int notifyType, Bundle bundle);
}
