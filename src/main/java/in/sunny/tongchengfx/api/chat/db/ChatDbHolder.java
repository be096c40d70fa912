/*
 * Holds a database handle, a static instance slot and a logger named after the class; only the
 * logger is set here.
 */
package in.sunny.tongchengfx.api.chat.db;

import android.database.sqlite.SQLiteDatabase;

import in.sunny.tongchengfx.utils.Logger;

public final class ChatDbHolder {

    public SQLiteDatabase database;
    public Logger logger;
    public static ChatDbHolder instance;

    public ChatDbHolder(){
        this.logger = new Logger(this.getClass().getSimpleName());
    }

}
