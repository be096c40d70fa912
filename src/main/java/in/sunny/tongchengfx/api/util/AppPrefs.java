/*
 * Keeps per-install settings in Android SharedPreferences behind one shared instance: the
 * logged-in session as JSON, account and password strings, a cid, position, city code, an avatar
 * value and a message-remind config. Most keys live in the "config" file, while the notification
 * switch is read from "optimize" and the device UUID from "app". Each write opens its own editor
 * and calls commit, which writes to disk before returning, so callers on the main thread wait for
 * the disk. The instance is built when the class loads, so MyApplication.getAppContext must
 * already return a usable context the first time the class is touched.
 */
package in.sunny.tongchengfx.api.util;

import android.content.Context;
import android.content.SharedPreferences;

import in.sunny.tongchengfx.activity.MyApplication;
import in.sunny.tongchengfx.api.data.MessageRemindConfig;
import in.sunny.tongchengfx.api.data.SessionData;

import java.util.UUID;

public final class AppPrefs {
    /**
     * Created in the static block before any caller can reach getInstance, so getInstance never
     * returns null.
     */
    private static AppPrefs instance;
    private Context context;

    static {
        instance = new AppPrefs();
    }

    /**
     * Other instances built through this public constructor read and write the same named
     * preference files, so they share all stored values with the singleton.
     */
    public AppPrefs() {
        this.context = MyApplication.getAppContext();
    }

    public static AppPrefs getInstance() {
        return instance;
    }

    /**
     * Looked up on every call rather than cached; Android hands back the same SharedPreferences
     * object for a given name within one process.
     */
    private SharedPreferences getPrefs() {
        return this.context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public final void saveSession(SessionData session) {
        SharedPreferences.Editor editor = getPrefs().edit();
        // A null session goes through JsonUtils.toJson and is stored as the JSON text null, which
        // reads back as a null session.
        editor.putString("session", JsonUtils.toJson(session));
        editor.commit();
    }

    public final SessionData getSession() {
        // Returns null when no session can be deserialized from the stored text, because
        // JsonUtils.fromJson logs and returns null on any failure.
        return (SessionData) JsonUtils.fromJson(getPrefs().getString("session", ""), SessionData.class);
    }

    public final void saveAccount(String account) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("account", account);
        editor.commit();
    }

    public final void savePwd(String pwd) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("pwd", pwd);
        editor.commit();
    }

    public final void saveGetuiCid(String cid) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("setting_getui_cid", cid);
        editor.commit();
    }

    public final void saveMyPosition(String position) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("setting_my_position", position);
        editor.commit();
    }

    public final void saveCityCode(String cityCode) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("setting_my_city_code", cityCode);
        editor.commit();
    }

    public final void saveAvatar(String avatar) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("MicroDynamicAvatar", avatar);
        editor.commit();
    }

    public final String getAccount() {
        // Account, password and cid default to an empty string, while getMyPosition and
        // getCityCode default to null, so callers must null-check only those two.
        return getPrefs().getString("account", "");
    }

    public final String getPwd() {
        return getPrefs().getString("pwd", "");
    }

    public final String getGetuiCid() {
        return getPrefs().getString("setting_getui_cid", "");
    }

    public final String getMyPosition() {
        return getPrefs().getString("setting_my_position", null);
    }

    public final String getCityCode() {
        return getPrefs().getString("setting_my_city_code", null);
    }

    public final void clearPwd() {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove("pwd");
        editor.commit();
    }

    public final void clearGetuiCid() {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove("setting_getui_cid");
        editor.commit();
    }

    public final void clearSession() {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove("session");
        editor.commit();
    }

    /**
     * No setter in this class writes the three third-party keys; these methods only remove them.
     */
    public final void clearThirdpartyType() {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove("thirdparty_type");
        editor.commit();
    }

    public final void clearThirdpartyId() {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove("thirdparty_id");
        editor.commit();
    }

    public final void clearThirdpartyToken() {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove("thirdparty_token");
        editor.commit();
    }

    public final boolean isNotificationEnabled(long userId) {
        // The flag is keyed per user, for example userId 42 reads "NotifiSet:42"; a missing key
        // counts as 1, so notifications are on unless some other int such as 0 was stored.
        return this.context.getSharedPreferences("optimize", Context.MODE_PRIVATE).getInt(String.format("NotifiSet:%s", userId), 1) == 1;
    }

    /**
     * Generated lazily on the first call and persisted, so later calls return the same UUID until
     * the app's data is cleared.
     */
    public final String getDeviceUuid() {
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("app", Context.MODE_PRIVATE);
        String uuid = sharedPreferences.getString("DeviceUUID", null);
        if (uuid == null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            uuid = UUID.randomUUID().toString();
            editor.putString("DeviceUUID", uuid);
            editor.commit();
        }
        return uuid;
    }

    public final MessageRemindConfig getMsgRemind() {
        // No setter for "MsgRemind" exists in this class; null comes back both when the key is
        // absent and when its JSON cannot be parsed.
        String jsonStr = getPrefs().getString("MsgRemind", null);
        if (jsonStr != null) {
            return (MessageRemindConfig) JsonUtils.fromJson(jsonStr, MessageRemindConfig.class);
        }
        return null;
    }
}
