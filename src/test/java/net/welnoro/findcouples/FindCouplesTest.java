/*
 * Drives the memory game screen through Robolectric: it launches a level, taps card covers as a
 * finger would and moves the main looper's clock forward. That checks the countdown, the 300 ms
 * re-cover of mismatched cards, the win and loss dialogs one second later, and the stored unlock
 * and best time. Helpers find a card by slot, where slot s sits at row s/4 and column s%4 of the
 * game's covers and placing grids, and read which pair each slot holds so a whole level can be
 * solved. The preference, tap, background and started-screen helpers are reused by the sibling
 * tests.
 */
package net.welnoro.findcouples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalbezo.memorygames.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FindCouplesTest {

    /** A finger's tap: unlike performClick, it does nothing on a view that is not clickable. */
    static void tap(View view) {
        // Both events carry the same timestamp, so the pair reads as one short tap; the idle(0)
        // afterwards runs whatever the game posted with no delay.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(0);
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs each task due by then, so
        // game timers fire only when a test calls this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static SharedPreferences levels() {
        // The same file the game writes: key "levels_findcoupless" holds the highest unlocked
        // level, and a level's number as a string holds its best time.
        return RuntimeEnvironment.getApplication().getSharedPreferences("levels_findcouples", Context.MODE_PRIVATE);
    }

    private static FindCouples play(int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindCouples.class).putExtra("Level", level);
        // setup takes the screen through create, start and resume, so the board is laid out and
        // the countdown is running when this returns.
        return Robolectric.buildActivity(FindCouples.class, intent).setup().get();
    }

    private static View cover(FindCouples game, int slot) {
        // Four covers per row: slot 6 is row 1, column 2.
        return game.covers[slot / 4][slot % 4];
    }

    /** The first slot after {@code from} that holds the given pair, or another pair when {@code same} is false. */
    private static int slotOf(FindCouples game, int from, int pair, boolean same) {
        // There is no upper bound, so callers must ask for a slot that exists; otherwise the grid
        // lookup throws ArrayIndexOutOfBoundsException.
        for (int slot = from + 1; ; slot++) {
            // With same false this matches the first slot holding any other pair: if pair 0 sits
            // at slots 0 and 2, a search from -1 returns slot 1.
            if ((game.placing[slot / 4][slot % 4] == pair) == same) {
                return slot;
            }
        }
    }

    private static void findAllPairs(FindCouples game) {
        // Each pair's two slots are tapped in turn, so every tap pair is a match and the level
        // ends on the last one.
        for (int pair = 0; pair < game.cards / 2; pair++) {
            int first = slotOf(game, -1, pair, true);
            tap(cover(game, first));
            tap(cover(game, slotOf(game, first, pair, true)));
        }
    }

    static int background(View view) {
        // Gives the drawable resource id the background was created from, so tests compare ids
        // rather than images.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static String clock(FindCouples game) {
        ViewGroup board = game.findViewById(R.id.Relative3);
        for (int i = 0; ; i++) {
            // The exact class comparison skips subclasses of Button; the loop has no bound and
            // throws if the board has no plain Button.
            if (board.getChildAt(i).getClass() == Button.class) {
                return ((Button) board.getChildAt(i)).getText().toString();
            }
        }
    }

    static String startedClass(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call yields the screen
        // started after it.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachBandSetsBoardTimeBackgroundCoversFacesAndBanner() throws Exception {
        // Each row holds the level, card count, starting clock, board background, cover drawable
        // and the prefix of the face drawable names.
        Object[][] bands = {
                {1, 4, "10", R.drawable.fondoyellow, R.drawable.tapa_yellow, "yellow"},
                {5, 12, "20", R.drawable.fondoblue, R.drawable.tapa_blue, "blue"},
                {9, 20, "30", R.drawable.fondopink, R.drawable.tapa_pink, "pink"}};
        for (Object[] band : bands) {
            FindCouples game = play((Integer) band[0]);
            int cards = (Integer) band[1];
            // Rows hold four cards, so 4 cards give one row and 20 give five.
            assertEquals(cards / 4, game.covers.length);
            assertEquals(band[2], clock(game));
            ViewGroup board = game.findViewById(R.id.Relative3);
            assertEquals(band[3], background(board));
            // The ad banner shows "Ad" once its ad has loaded.
            assertEquals("Ad", ((TextView) game.findViewById(R.id.adView)).getText().toString());

            int[] count = new int[cards / 2];
            for (int slot = 0; slot < cards; slot++) {
                int pair = game.placing[slot / 4][slot % 4];
                count[pair]++;
                View cover = cover(game, slot);
                assertEquals(band[4], background(cover));
                // Each face is placed directly before its cover among the board's children, so the
                // cover is drawn over it.
                View face = board.getChildAt(board.indexOfChild(cover) - 1);
                // Face drawable names are the prefix plus the pair number, such as yellow0 for
                // pair 0 on a yellow level, looked up by reflection on R.drawable.
                assertEquals(R.drawable.class.getField((String) band[5] + pair).getInt(null), background(face));
            }
            // Every pair number below cards/2 must occur exactly twice.
            for (int pairCount : count) {
                assertEquals(2, pairCount);
            }
        }
    }

    @Test
    public void tapsShowCardsKeepPairsCoverMismatchesAfter300msAndClockCountsDown() {
        FindCouples game = play(1);
        int first = 0;
        // Picks a card that does not match slot 0, so the two taps form a mismatch.
        int other = slotOf(game, first, game.placing[0][0], false);

        tap(cover(game, first));
        assertEquals(View.INVISIBLE, cover(game, first).getVisibility());
        tap(cover(game, other));
        assertEquals(View.INVISIBLE, cover(game, other).getVisibility());
        // At 299 ms both cards are still face up; the next millisecond covers them again.
        idle(299);
        assertEquals(View.INVISIBLE, cover(game, first).getVisibility());
        idle(1);
        assertEquals(View.VISIBLE, cover(game, first).getVisibility());
        assertEquals(View.VISIBLE, cover(game, other).getVisibility());

        int mate = slotOf(game, first, game.placing[0][0], true);
        tap(cover(game, first));
        tap(cover(game, mate));
        // With the earlier 300 ms this makes two seconds since start, so the clock has gone from
        // 10 to 8.
        idle(1700);
        assertEquals(View.INVISIBLE, cover(game, first).getVisibility());
        assertEquals(View.INVISIBLE, cover(game, mate).getVisibility());
        assertEquals("8", clock(game));
    }

    @Test
    public void winStoresUnlockAndTimeThenOffersMenuAndNextLevel() {
        levels().edit().putInt("levels_findcoupless", 1).commit();
        FindCouples game = play(1);
        idle(3000);
        findAllPairs(game);
        // Winning level 1 while level 1 is the unlock raises the unlock to 2, and this run stores
        // a finish time of 4 for level 1.
        assertEquals(2, levels().getInt("levels_findcoupless", 0));
        assertEquals(4, levels().getInt("1", 0));

        // The dialog comes exactly one second after the last match, not before.
        idle(999);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle(1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("LEVEL COMPLETE", shadowOf(dialog).getTitle().toString());
        Button menu = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button next = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Menu", menu.getText().toString());
        assertEquals("Next level >> 2", next.getText().toString());

        // The menu click's intent is consumed by startedClass, so the lookup below sees only the
        // next-level start.
        menu.performClick();
        idle(0);
        assertEquals(FindCouples_Levels.class.getName(), startedClass(game));
        next.performClick();
        idle(0);
        Intent nextLevel = shadowOf(game).getNextStartedActivity();
        assertEquals(FindCouples.class.getName(), nextLevel.getComponent().getClassName());
        assertEquals(2, nextLevel.getIntExtra("Level", 0));
        assertTrue(game.isFinishing());
    }

    @Test
    public void winKeepsHigherUnlockAndShorterTimeButReplacesLongerTime() {
        // The unlock of 5 is above the won level and the best time of 2 is below this run's 4, so
        // both must stay.
        levels().edit().putInt("levels_findcoupless", 5).putInt("1", 2).commit();
        FindCouples game = play(1);
        idle(3000);
        findAllPairs(game);
        assertEquals(5, levels().getInt("levels_findcoupless", 0));
        assertEquals(2, levels().getInt("1", 0));

        // A slower stored time of 9 must be replaced by this run's 4.
        levels().edit().putInt("1", 9).commit();
        game = play(1);
        idle(3000);
        findAllPairs(game);
        assertEquals(4, levels().getInt("1", 0));
    }

    @Test
    public void lastLevelWinOffersMenuOnly() {
        // Level 12 is the last level; winning it sets the unlock to 13.
        FindCouples game = play(12);
        findAllPairs(game);
        assertEquals(13, levels().getInt("levels_findcoupless", 0));
        idle(1000);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You have completed every level", shadowOf(dialog).getMessage().toString());
        // The next-level button is hidden, leaving Menu as the only way on.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(FindCouples_Levels.class.getName(), startedClass(game));
    }

    @Test
    public void timeOutStopsCoversAndOffersRetryWithoutStoringAnything() {
        levels().edit().putInt("levels_findcoupless", 1).commit();
        FindCouples game = play(1);
        // Eleven seconds pass on a 10 second clock: the covers no longer respond, yet the lost
        // dialog has not appeared.
        idle(11000);
        tap(cover(game, 0));
        assertEquals(View.VISIBLE, cover(game, 0).getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // One more second brings the dialog, with the clock showing 0.
        idle(1000);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("YOU HAVE LOST", shadowOf(dialog).getTitle().toString());
        assertEquals("0", clock(game));
        assertEquals("Menu", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        Button retry = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Retry Level", retry.getText().toString());
        retry.performClick();
        idle(0);
        Intent again = shadowOf(game).getNextStartedActivity();
        assertEquals(FindCouples.class.getName(), again.getComponent().getClassName());
        assertEquals(1, again.getIntExtra("Level", 0));
        // A loss leaves the unlock unchanged and writes no best time for the level.
        assertEquals(1, levels().getInt("levels_findcoupless", 0));
        assertFalse(levels().contains("1"));
    }

    @Test
    public void backStopsClockAndOpensLevelPicker() {
        FindCouples game = play(1);
        game.onBackPressed();
        assertEquals(FindCouples_Levels.class.getName(), startedClass(game));
        assertTrue(game.isFinishing());
        // Fifteen seconds pass without a dialog, so leaving stopped the countdown.
        idle(15000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Back in the second between a won or lost level and its dialog: no dialog follows.
        FindCouples won = play(1);
        findAllPairs(won);
        won.onBackPressed();
        FindCouples lost = play(1);
        idle(11000);
        lost.onBackPressed();
        idle(1000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
