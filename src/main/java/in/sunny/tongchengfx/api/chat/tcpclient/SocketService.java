/*
 * Runs an Android started service that, when created, puts the chat notifier and media uploader
 * singletons on their own threads and fires a heartbeat task every two seconds. Callers start and
 * stop it through the static helpers; a repeated start reaches the running instance without
 * creating it again. onDestroy cancels the timer and interrupts both threads.
 */
package in.sunny.tongchengfx.api.chat.tcpclient;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import in.sunny.tongchengfx.api.chat.ChatNotifier;
import in.sunny.tongchengfx.api.chat.MediaUploader;
import in.sunny.tongchengfx.utils.Logger;

import java.util.Timer;

public class SocketService extends Service {

    private Logger logger = new Logger(this.getClass().getSimpleName());

    private Timer heartTimer;

    private Thread notifierThread, uploaderThread;


    public static void startHeartService(Context context) {
        Log.i("heartService", "start");
        context.startService(createIntent(context));
    }

    public static void stopHeartService(Context context) {
        Log.i("heartService", "stop");
        context.stopService(createIntent(context));
    }


    /**
     * Start and stop share this explicit intent, so stopService targets the component that
     * startService launched.
     */
    private static Intent createIntent(Context context) {
        return new Intent(context, SocketService.class);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The threads are created only here, and onDestroy relies on onCreate having set them.
        notifierThread = new Thread(ChatNotifier.getInstance());
        notifierThread.start();
        uploaderThread = new Thread(MediaUploader.getInstance());
        uploaderThread.start();
        heartTimer = new Timer();
        // A zero delay runs the first heartbeat at once, then every 2 * 1000 = 2000 ms on the
        // timer's own thread.
        heartTimer.schedule(new HeartBeatTask(), 0, 2 * 1000);
        Logger.logDebug("[checkAndReconnectTimer]", "init");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (heartTimer != null) {
            heartTimer.cancel();
        }
        notifierThread.interrupt();
        uploaderThread.interrupt();
    }


    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }


}
