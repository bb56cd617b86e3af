/*
 * Checks the level picker against a stored unlock of 6 and a best time of 7 for level 2. It
 * expects twelve buttons with ids 1 to 12: open ones are clickable with their drawables, locked
 * ones ignore taps. Each best time appears after a clock icon that follows its level's button.
 * Opening a level starts the game at that level and closes the picker, and back returns to the
 * menu.
 */
package net.welnoro.findcouples;

import static net.welnoro.findcouples.FindCouplesTest.background;
import static net.welnoro.findcouples.FindCouplesTest.levels;
import static net.welnoro.findcouples.FindCouplesTest.startedClass;
import static net.welnoro.findcouples.FindCouplesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.memorygames.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindCouples_LevelsTest {
    private FindCouples_Levels levels;

    @Before
    public void sixLevelsOpenAndABestTimeForLevelTwo() {
        // These values are stored before the screen is built, because the picker reads the
        // preferences when it is created.
        levels().edit().putInt("levels_findcoupless", 6).putInt("2", 7).commit();
        levels = Robolectric.buildActivity(FindCouples_Levels.class).setup().get();
    }

    @Test
    public void showsAdAndTwelveLevelsOpenUpToTheUnlockWithBestTimes() {
        // Opening the picker shows an interstitial ad, which appears here as an "Ad" toast.
        assertEquals("Ad", ShadowToast.getTextOfLatestToast());
        // Index 0 is a placeholder so open[level] lines up with level numbers; the entries run
        // through level 6, the unlock.
        int[] open = {0, R.drawable.nivel_1_1, R.drawable.nivel_1_1, R.drawable.nivel_1_1, R.drawable.nivel_1_1,
                R.drawable.nivel_2_2, R.drawable.nivel_2_2};
        for (int level = 1; level <= 12; level++) {
            // Each button carries its level number as its view id.
            Button button = levels.findViewById(level);
            assertEquals("Level " + level, button.getText().toString());
            assertEquals(level <= 6 ? open[level] : R.drawable.nivel_bloq_sombra, background(button));
            assertEquals(level <= 6, button.isClickable());
        }

        ViewGroup grid = levels.findViewById(R.id.Relative10);
        List<String> times = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            // The exact class check is needed because Button is itself a TextView subclass and
            // would otherwise count as a time.
            if (child.getClass() == TextView.class) {
                times.add(((TextView) child).getText().toString());
                assertEquals(R.drawable.reloj, background(grid.getChildAt(i - 1)));
                assertEquals(ImageView.class, grid.getChildAt(i - 1).getClass());
                // Two children back is the button of the level the time belongs to, here level 2.
                assertEquals(2, grid.getChildAt(i - 2).getId());
            }
        }
        assertEquals(List.of("7"), times);
    }

    @Test
    public void lockedLevelIgnoresTapsAndOpenLevelStartsTheGame() {
        // tap, unlike performClick, respects clickability, so the locked level 7 starts nothing.
        tap(levels.findViewById(7));
        assertNull(shadowOf(levels).getNextStartedActivity());
        assertFalse(levels.isFinishing());

        tap(levels.findViewById(6));
        Intent game = shadowOf(levels).getNextStartedActivity();
        assertEquals(FindCouples.class.getName(), game.getComponent().getClassName());
        assertEquals(6, game.getIntExtra("Level", 0));
        assertTrue(levels.isFinishing());
    }

    @Test
    public void backOpensMenu() {
        levels.onBackPressed();
        assertEquals(FindCouples_menu.class.getName(), startedClass(levels));
        assertTrue(levels.isFinishing());
    }
}
