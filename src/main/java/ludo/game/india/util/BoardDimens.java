package ludo.game.india.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import ludo.game.india.GameApplication;

/**
 * The player's stored state and settings, kept in SharedPreferences, and the board size that
 * CanvasBoardDraw last measured.
 */
public class BoardDimens {
    private static int width;
    private static int height;

    private static SharedPreferences prefs() {
        return GameApplication.getInstance().getSharedPreferences("ludo", Context.MODE_PRIVATE);
    }

    /** Records that the first launch has been handled. */
    public static void prepare() {
        prefs().edit().putBoolean("firstLaunch", false).apply();
    }

    public static boolean isFirstLaunch() {
        return prefs().getBoolean("firstLaunch", true);
    }

    public static void addCoins(int coins) {
        prefs().edit().putInt("coins", getCoins() + coins).apply();
    }

    public static int getCoins() {
        return prefs().getInt("coins", 0);
    }

    /** More coins give a better (lower) rank; rank 1 is the best. */
    public static int getRank() {
        return Math.max(1, 1000 - getCoins());
    }

    public static String getPlayerName() {
        return prefs().getString("playerName", "");
    }

    public static void setPlayerName(String name) {
        prefs().edit().putString("playerName", name).apply();
    }

    public static String getProfileImagePath() {
        return prefs().getString("profileImagePath", "");
    }

    public static void setProfileImagePath(String path) {
        prefs().edit().putString("profileImagePath", path).apply();
    }

    /** An avatar is made from the device id while no profile image is stored. */
    public static boolean shouldGenerateAvatar() {
        return TextUtils.isEmpty(getProfileImagePath());
    }

    public static boolean isSoundEnabled() {
        return prefs().getBoolean("sound", true);
    }

    public static void setSoundEnabled(boolean enabled) {
        prefs().edit().putBoolean("sound", enabled).apply();
    }

    public static boolean isVsPlayer() {
        return prefs().getBoolean("vsPlayer", true);
    }

    public static void setVsPlayer(boolean enabled) {
        prefs().edit().putBoolean("vsPlayer", enabled).apply();
    }

    public static boolean isVsComputer() {
        return prefs().getBoolean("vsComputer", true);
    }

    public static void setVsComputer(boolean enabled) {
        prefs().edit().putBoolean("vsComputer", enabled).apply();
    }

    public static void setPlayer1Name(String name) {
        prefs().edit().putString("player1Name", name).apply();
    }

    public static void setPlayer2Name(String name) {
        prefs().edit().putString("player2Name", name).apply();
    }

    public static void setPlayer3Name(String name) {
        prefs().edit().putString("player3Name", name).apply();
    }

    public static void setPlayer4Name(String name) {
        prefs().edit().putString("player4Name", name).apply();
    }

    /** The name stored by SettingActivity for seat 1 to 4, or Player1..Player4 when none is. */
    public static String getSeatName(int seat) {
        return prefs().getString("player" + seat + "Name", "Player" + seat);
    }

    public static void setComputerName(String name) {
        prefs().edit().putString("computerName", name).apply();
    }

    public static String getComputerName() {
        return prefs().getString("computerName", "Computer");
    }

    public static void setStartOnSix(boolean enabled) {
        prefs().edit().putBoolean("startOnSix", enabled).apply();
    }

    public static void setStartOnOne(boolean enabled) {
        prefs().edit().putBoolean("startOnOne", enabled).apply();
    }

    /** 16 when a token leaves its yard on a 1 or a 6, else 1 or 6 (6 when neither is stored). */
    public static int getDiceStartMode() {
        boolean one = prefs().getBoolean("startOnOne", false);
        boolean six = prefs().getBoolean("startOnSix", true);
        if (one && six) {
            return 16;
        }
        return one ? 1 : 6;
    }

    public static void setWidth(int boardWidth) {
        width = boardWidth;
    }

    public static void setHeight(int boardHeight) {
        height = boardHeight;
    }
}
