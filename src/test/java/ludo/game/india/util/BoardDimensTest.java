/*
 * Checks that BoardDimens' rank number falls toward 1 as coins are added, and which dice start
 * mode value the two start settings give.
 */
package ludo.game.india.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardDimensTest {

    @Test
    public void rankFollowsCoins() {
        int rank = BoardDimens.getRank();
        BoardDimens.addCoins(10);
        assertTrue(BoardDimens.getRank() < rank);
        BoardDimens.addCoins(5000);
        assertEquals(1, BoardDimens.getRank());
    }

    @Test
    public void diceStartModeFollowsTheTwoBoxes() {
        // Tracing the defaults: they give 6; setting start-on-one as well gives 16; then clearing
        // start-on-six gives 1.
        assertEquals(6, BoardDimens.getDiceStartMode());
        BoardDimens.setStartOnOne(true);
        assertEquals(16, BoardDimens.getDiceStartMode());
        BoardDimens.setStartOnSix(false);
        assertEquals(1, BoardDimens.getDiceStartMode());
    }
}
