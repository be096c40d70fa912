/*
 * Context wrapper that sends database file lookups into the message directory from FileUtils, so
 * SQLiteDatabase files opened through it are created there rather than in the app's default
 * database folder.
 */
package in.sunny.tongchengfx.api.chat.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import in.sunny.tongchengfx.api.util.FileUtils;

import java.io.File;

public final class DatabaseContext extends ContextWrapper {  
      
    public DatabaseContext(Context base) {  
        super(base);  
    }  
      
    @Override
    public final File getDatabasePath(String name)  
    {   
        // The name is appended straight to getMessageDir() with no separator, so that directory
        // string must end in one for the file to land inside it.
        File result = new File(FileUtils.getMessageDir() + name);
        if (!result.getParentFile().exists())  
        {   
            // Creates the directory chain when it is missing, so opening the database does not
            // fail on a path that does not exist yet.
            result.getParentFile().mkdirs();  
        }  
          
        Log.d("[DatabaseContext] getDatabasePath", result.getAbsolutePath());  
          
        return result;  
    }  
      
    // Opens the database at getDatabasePath, ignoring mode and factory
    @Override
    public final SQLiteDatabase openOrCreateDatabase(String name, int mode,SQLiteDatabase.CursorFactory factory){ 
        SQLiteDatabase result = SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);  
        Log.d("[DatabaseContext] getDatabasePath", result.getPath());  
        return result;  
    }  
}
