/*
 * Checks the main menu. A first run writes an unlock of 1 but an existing unlock is kept. The
 * play, rate and more icons share one animation, and play opens the level picker. Rate and more
 * open view intents. When no app can handle those intents, rate falls back to a toast and more
 * shows nothing, and the test expects neither to throw.
 */
package net.welnoro.findcouples;

import static net.welnoro.findcouples.FindCouplesTest.levels;
import static net.welnoro.findcouples.FindCouplesTest.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;

import com.zalbezo.memorygames.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindCouples_menuTest {

    @Test
    public void firstRunUnlocksLevelOneAndAnimatedPlayOpensLevelPicker() {
        FindCouples_menu menu = Robolectric.buildActivity(FindCouples_menu.class).setup().get();
        // A first run with no stored unlock writes 1.
        assertEquals(1, levels().getInt("levels_findcoupless", 0));

        ViewGroup root = menu.findViewById(R.id.Relative1);
        View play = null;
        // The loop keeps the last ImageButton among the root layout's children.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof ImageButton) {
                play = root.getChildAt(i);
            }
        }
        // The same animation instance is expected on the rate and more icons as on the play
        // button.
        Animation anim = shadowOf(play).getAnimations().get(0);
        assertEquals(anim, shadowOf((View) menu.findViewById(R.id.ivRate)).getAnimations().get(0));
        assertEquals(anim, shadowOf((View) menu.findViewById(R.id.ivShare)).getAnimations().get(0));

        play.performClick();
        assertEquals(FindCouples_Levels.class.getName(), startedClass(menu));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void storedUnlockIsKept() {
        // A stored unlock above 1 must not be reset by opening the menu.
        levels().edit().putInt("levels_findcoupless", 7).commit();
        Robolectric.buildActivity(FindCouples_menu.class).setup();
        assertEquals(7, levels().getInt("levels_findcoupless", 0));
    }

    @Test
    public void rateOpensMarketPageOrToastsWithoutMarketApp() {
        FindCouples_menu menu = Robolectric.buildActivity(FindCouples_menu.class).setup().get();
        menu.findViewById(R.id.ivRate).performClick();
        Intent market = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.zalbezo.memorygames", market.getDataString());
        assertNull(ShadowToast.getTextOfLatestToast());

        // From here on, startActivity throws ActivityNotFoundException for intents that no
        // installed activity handles, so the rate click must fall back to its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        menu.findViewById(R.id.ivRate).performClick();
        // The leading space is part of the expected toast text.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreOpensDeveloperPageAndIgnoresFailure() {
        FindCouples_menu menu = Robolectric.buildActivity(FindCouples_menu.class).setup().get();
        menu.findViewById(R.id.ivShare).performClick();
        Intent page = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the https scheme of the page link is checked.
        assertTrue(page.getDataString().startsWith("https://"));

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        menu.findViewById(R.id.ivShare).performClick();
        // The failed start must end without throwing, and nothing is recorded as started.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
