package ludo.game.india.player;

import ludo.game.india.util.BoardDimens;

/** The computer's seat in a Ludo game. */
public class ComputerPlayer {
    /** The Computer name stored by SettingActivity. */
    public static String getName() {
        return BoardDimens.getComputerName();
    }

    /**
     * The token (0 to 3) the computer moves: the first that captures, else the first that leaves the
     * yard (pos -1), else the most advanced that can move; -1 when none can move.
     */
    public static int choose(int[] pos, boolean[] canMove, boolean[] captures) {
        int best = -1;
        for (int t = 0; t < 4; t++) {
            if (captures[t]) {
                return t;
            }
        }
        for (int t = 0; t < 4; t++) {
            if (canMove[t] && pos[t] < 0) {
                return t;
            }
        }
        for (int t = 0; t < 4; t++) {
            if (canMove[t] && (best < 0 || pos[t] > pos[best])) {
                best = t;
            }
        }
        return best;
    }
}
