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

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public static void clearAll() {
        UserSession.getInstance().session = null;
        AppPrefs.getInstance().clearSession();
        AppPrefs.getInstance().clearPwd();
        AppPrefs.getInstance().clearThirdpartyType();
        AppPrefs.getInstance().clearThirdpartyId();
        AppPrefs.getInstance().clearThirdpartyToken();
        AppPrefs.getInstance().clearGetuiCid();
    }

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

    public final void setStatus(int paramInt) {
        this.status = paramInt;
    }

    public final void setSortMode(int paramInt) {
        this.sortMode = paramInt;
    }

    public final void setAvatar(String paramString) {
        SessionData session = getSession();
        if (session != null) {
            session.setAvatar(paramString);
            AppPrefs.getInstance().saveSession(session);
        }
    }

    public final void parseSessionInfo(JSONObject paramJSONObject) {
        try {
            SessionData session = new SessionData(paramJSONObject);
            JSONObject localJSONObject = paramJSONObject.getJSONObject("user");
            JSONObject schoolModeJSON = localJSONObject.optJSONObject("schoolMode");
            if (schoolModeJSON != null) {
                UserSession.getInstance().schoolActivated = schoolModeJSON.optInt("activated");
                UserSession.getInstance().schoolEnabled = schoolModeJSON.optInt("enabled");
            }
            if (!localJSONObject.isNull("privilege")) {
                JSONObject privilegeJSON = localJSONObject.optJSONObject("privilege");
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

    public final void setNick(String paramString) {
        SessionData session = getSession();
        if (session != null) {
            session.setNick(paramString);
            AppPrefs.getInstance().saveSession(session);
        }
    }

    public final String getKey() {
        SessionData session = getSession();
        return session != null ? session.key : "";
    }

    public final void setSignature(String paramString) {
        SessionData session = getSession();
        if (session != null) {
            session.setSignature(paramString);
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

    public final long getUserId() {
        SessionData session = getSession();
        return session != null ? session.userId : 0L;
    }
}
