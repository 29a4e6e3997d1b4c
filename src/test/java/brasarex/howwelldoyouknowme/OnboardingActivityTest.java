/*
 * Robolectric tests for OnboardingActivity: the three-card walkthrough on first run and the two
 * cases where it is skipped. Views are found by the text they display through shown(), so the
 * assertions depend on visible labels such as "Next" and the continue1 string rather than on view
 * ids. Finishing the cards stores seen_onboarding and opens MainActivity with SHOW_PAYWALL true; a
 * skip opens it with that extra set to false.
 */
package brasarex.howwelldoyouknowme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    /** The shown view whose text is exactly text, or null. */
    static TextView shown(View view, String text) {
        // A hidden view hides its whole subtree, so text inside an invisible card is never
        // matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // Depth first, in child order; the first exact match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void firstRunShowsThreeCardsAndFinishOpensPlayersScreenWithPaywall() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        View root = activity.findViewById(android.R.id.content);

        assertNotNull(shown(root, activity.getString(R.string.onboarding_title_1)));
        // The continue button stays hidden until the last card.
        assertNull(shown(root, activity.getString(R.string.continue1)));
        shown(root, "Next").performClick();
        assertNotNull(shown(root, activity.getString(R.string.onboarding_desc_2)));
        shown(root, "Next").performClick();
        assertNotNull(shown(root, activity.getString(R.string.onboarding_title_3)));
        // The last card has no Next, leaving continue as the only way on.
        assertNull(shown(root, "Next"));
        shown(root, activity.getString(R.string.continue1)).performClick();

        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("seen_onboarding", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("SHOW_PAYWALL", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedModeOrArabicDeviceSkipsTheCards() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("gamemode", "kids").commit();
        // A stored game mode alone is enough to skip the cards.
        assertSkipped();

        // Clearing preferences first ensures the Arabic case is not passing because of the stored
        // mode.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().clear().commit();
        Locale before = Locale.getDefault();
        // The default locale is set to Arabic (Egypt) and restored in finally, so later tests keep
        // their own locale.
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            assertSkipped();
        } finally {
            Locale.setDefault(before);
        }
    }

    private void assertSkipped() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // hasExtra together with a default of true shows the extra is present and false, not
        // merely absent.
        assertTrue(next.hasExtra("SHOW_PAYWALL"));
        assertFalse(next.getBooleanExtra("SHOW_PAYWALL", true));
        assertTrue(activity.isFinishing());
        // The first card's title must not be visible when the cards are skipped.
        assertNull(shown(activity.findViewById(android.R.id.content), activity.getString(R.string.onboarding_title_1)));
    }
}
