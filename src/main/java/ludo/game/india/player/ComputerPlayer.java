package ludo.game.india.player;

import ludo.game.india.util.BoardDimens;

/** The computer's seat in a Ludo game. */
public class ComputerPlayer {
    /** The Computer name stored by SettingActivity. */
    public static String getName() {
        return BoardDimens.getComputerName();
    }
}
