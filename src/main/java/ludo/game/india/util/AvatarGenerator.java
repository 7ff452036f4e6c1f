package ludo.game.india.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Makes a player's avatar from a device id, and formats chat times. */
public class AvatarGenerator {
    private static final int SIZE = 64;

    /** A square in a colour taken from the id, so each device keeps its own avatar. */
    public static Bitmap generate(String id) {
        int hash = id == null ? 0 : id.hashCode();
        int color = Color.rgb((hash >> 16) & 0xFF, (hash >> 8) & 0xFF, hash & 0xFF);
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    public static String formatTime(long time) {
        return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(time));
    }
}
