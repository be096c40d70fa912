/*
 * Keeps one process-wide holder for the current login session plus a few account flags. The
 * session is loaded lazily from AppPrefs on first use, replaced and saved by parseSessionInfo, and
 * edited in place by the setters. Each setter saves the session back to AppPrefs. Getters return
 * an empty string or 0 when no session exists. clearAll drops the in-memory session and clears the
 * stored session, password and related preference entries.
 */
package in.sunny.tongchengfx.api.data;

import org.json.JSONObject;

import in.sunny.tongchengfx.api.util.AppPrefs;
import in.sunny.tongchengfx.utils.Logger;

public final class UserSession {

    private SessionData session;
    private int sortMode;
    private static UserSession instance = null;
    private int schoolActivated;
    private int schoolEnabled;
    private int broadcastFollower = 0;
    private int status;
    private Logger logger = new Logger(this.getClass().getSimpleName());

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public static void clearAll() {
        // With the field null, the next getSession call reads from AppPrefs again, after that
        // stored session has been cleared below.
        UserSession.getInstance().session = null;
        AppPrefs.getInstance().clearSession();
        AppPrefs.getInstance().clearPwd();
        AppPrefs.getInstance().clearThirdpartyType();
        AppPrefs.getInstance().clearThirdpartyId();
        AppPrefs.getInstance().clearThirdpartyToken();
        AppPrefs.getInstance().clearGetuiCid();
    }

    /**
     * Loads from AppPrefs only while the field is null. If AppPrefs has no session, the field
     * stays null and each later call tries again.
     */
    private SessionData getSession() {
        if (this.session == null) {
            this.session = AppPrefs.getInstance().getSession();
            this.logger.debug("[session] : local key: " + this.session);
        }
        return this.session;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    /**
     * Edits the current session in place and persists it. Does nothing when there is no session.
     * setNick and setSignature follow the same pattern.
     */
    public final void setAvatar(String avatar) {
        SessionData session = getSession();
        if (session != null) {
            session.setAvatar(avatar);
            AppPrefs.getInstance().saveSession(session);
        }
    }

    /**
     * The session is replaced and saved only as the last steps. When user is missing or not an
     * object, getJSONObject throws, the error is only logged, and the previous session stays. The
     * school and privilege flags are written to the shared instance before that point, so a
     * failure afterwards leaves them updated.
     */
    public final void parseSessionInfo(JSONObject json) {
        try {
            SessionData session = new SessionData(json);
            JSONObject userJSON = json.getJSONObject("user");
            JSONObject schoolModeJSON = userJSON.optJSONObject("schoolMode");
            if (schoolModeJSON != null) {
                UserSession.getInstance().schoolActivated = schoolModeJSON.optInt("activated");
                UserSession.getInstance().schoolEnabled = schoolModeJSON.optInt("enabled");
            }
            if (!userJSON.isNull("privilege")) {
                JSONObject privilegeJSON = userJSON.optJSONObject("privilege");
                UserSession.getInstance().broadcastFollower = privilegeJSON.optInt("broadcastFollower");
            }
            this.session = session;
            AppPrefs.getInstance().saveSession(session);
        } catch (Exception e) {
            logger.debug("parserSessionInfo error", e);
        }
    }

    public final String getAvatar() {
        SessionData session = getSession();
        return session != null ? session.avatar : "";
    }

    public final void setNick(String nick) {
        SessionData session = getSession();
        if (session != null) {
            session.setNick(nick);
            AppPrefs.getInstance().saveSession(session);
        }
    }

    /**
     * An empty string means no session is available.
     */
    public final String getKey() {
        SessionData session = getSession();
        return session != null ? session.key : "";
    }

    public final void setSignature(String signature) {
        SessionData session = getSession();
        if (session != null) {
            session.setSignature(signature);
            AppPrefs.getInstance().saveSession(session);
        }
    }

    public final String getNick() {
        SessionData session = getSession();
        return session != null ? session.nick : "";
    }

    public final String getSignature() {
        SessionData session = getSession();
        return session != null ? session.signature : "";
    }

    public final int getSortMode() {
        return this.sortMode;
    }

    /**
     * Returns 0 when no session is available.
     */
    public final long getUserId() {
        SessionData session = getSession();
        return session != null ? session.userId : 0L;
    }
}
