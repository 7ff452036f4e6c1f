/*
 * Stores a picked profile image in the database as Base64 text. Each start with action_upload
 * reads the whole stream at the given uri, writes it under profile_images keyed by this device's
 * ANDROID_ID and sends a local broadcast naming the result. getUploadFilter gives receivers both
 * action names, and any other start only stops the service.
 */
package ludo.game.india.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Base64;

import com.google.firebase.database.FirebaseDatabase;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Uploads the profile image: on action_upload it reads the image at extra_file_uri and stores it
 * under profile_images/ANDROID_ID, then broadcasts upload_completed, or upload_error when the image
 * can't be read.
 */
public class MyUploadService extends Service {

    /**
     * Receivers need this filter with LocalBroadcastManager, because the results are sent only as
     * local broadcasts.
     */
    public static IntentFilter getUploadFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("upload_completed");
        filter.addAction("upload_error");
        return filter;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "action_upload".equals(intent.getAction())) {
            Uri fileUri = intent.getParcelableExtra("extra_file_uri");
            // Starts as the error result, so an unreadable uri, an empty stream or any exception
            // all end in upload_error.
            String result = "upload_error";
            try (InputStream in = getContentResolver().openInputStream(fileUri)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // An empty stream is not stored.
                if (out.size() > 0) {
                    String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    FirebaseDatabase.getInstance().getReference("profile_images").child(androidId)
                            .setValue(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
                    // setValue only hands the write to the database client, so upload_completed
                    // does not mean the server already has the data.
                    result = "upload_completed";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(result));
        }
        // stopSelf with this startId stops the service only when no later start has arrived, so
        // overlapping uploads each finish.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
