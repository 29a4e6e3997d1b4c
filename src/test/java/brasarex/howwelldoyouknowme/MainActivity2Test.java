/*
 * Robolectric tests for MainActivity2, the mode screen between the players' screen and
 * LevelSelect. They cover the kids and pro buttons, the pro lock and paywall, the banner ad, and
 * the Back route. Before each test Purchases is configured again and the launcher's list of shown
 * paywalls is cleared, so every test starts without the pro entitlement and with no paywall
 * counted. open() builds the activity with both names and then idles 600 ms of main-looper time,
 * so work posted during startup has run before any assertion. Several opens within one test share
 * the same preferences, which the paywall-count test depends on.
 */
package brasarex.howwelldoyouknowme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @Before
    public void newUnpaidCustomer() {
        Purchases.configure(new PurchasesConfiguration.Builder(context, "test").build());
        PaywallActivityLauncher.shown.clear();
    }

    private static MainActivity2 open() {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class,
                new Intent().putExtra("name", "Ana").putExtra("age", "Ben")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity;
    }

    private static MaxAdView banner(MainActivity2 activity) {
        // Looks only at direct children of the content frame; a null result means no banner view
        // was added at all.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof MaxAdView) {
                return (MaxAdView) content.getChildAt(i);
            }
        }
        return null;
    }

    private static void assertOpensLevels(MainActivity2 activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LevelSelect.class.getName(), next.getComponent().getClassName());
        assertEquals("Ana", next.getStringExtra("name"));
        assertEquals("Ben", next.getStringExtra("age"));
        // Starting LevelSelect must also finish the mode screen, so it is not left on the back
        // stack.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void kidsButtonOpensLevelsInKidsMode() {
        MainActivity2 activity = open();
        // A customer without pro gets a banner.
        assertNotNull(banner(activity));
        activity.findViewById(R.id.button).performClick();
        assertEquals("kids", prefs.getString("gamemode", ""));
        assertOpensLevels(activity);
    }

    @Test
    public void lockedProButtonShowsPaywallOnlineAndMessageOffline() {
        MainActivity2 activity = open();
        // While online, a tap on the locked pro button shows one paywall and starts no other
        // screen.
        activity.findViewById(R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PaywallActivityLauncher.shown.size());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A null active network makes the device offline; the second tap adds no paywall and shows
        // the internet message instead.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PaywallActivityLauncher.shown.size());
        assertEquals(activity.getString(R.string.interent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activeEntitlementUnlocksProAndProButtonOpensLevels() {
        // The entitlement is granted before open(), so the startup check already sees it.
        Purchases.getSharedInstance().grantEntitlement("pro");
        MainActivity2 activity = open();

        // An active entitlement stores promode and removeAds, hides the lock image and hides the
        // banner, all without a toast at open.
        assertTrue(prefs.getBoolean("promode", false));
        assertTrue(prefs.getBoolean("removeAds", false));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.img2).getVisibility());
        assertEquals(View.GONE, banner(activity).getVisibility());
        assertEquals(0, ShadowToast.shownToastCount());

        activity.findViewById(R.id.button2).performClick();
        assertEquals("pro", prefs.getString("gamemode", ""));
        assertOpensLevels(activity);
        // On a later open with removeAds stored, no banner is added at all, which differs from the
        // GONE banner above.
        assertNull(banner(open()));
    }

    @Test
    public void unlockedMessageShowsOnlyOnTheChangeToPro() {
        MainActivity2 activity = open();
        // A cancelled paywall without the entitlement leaves pro locked and shows nothing.
        activity.onActivityResult(new PaywallResult.Cancelled());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.proUnlocked);
        assertEquals(0, ShadowToast.shownToastCount());

        Purchases.getSharedInstance().grantEntitlement("pro");
        // Two results after the grant give a single toast, because the second finds proUnlocked
        // already true.
        activity.onActivityResult(new PaywallResult.Cancelled());
        activity.onActivityResult(new PaywallResult.Cancelled());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.proUnlocked);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.unlocked), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paywallOpensByItselfOnSecondOpenAndDiscountOnThird() {
        // Makes an offering named "discount" available to the paywall.
        Purchases.getSharedInstance().addOffering("discount");
        open();
        assertEquals(0, PaywallActivityLauncher.shown.size());
        // Opens are counted across launches: the first shows no paywall, the second shows the
        // default one (null offering), the third shows the discount offering and records that, and
        // the fourth shows none.
        open();
        assertEquals(1, PaywallActivityLauncher.shown.size());
        assertNull(PaywallActivityLauncher.shown.get(0));
        open();
        assertEquals(2, PaywallActivityLauncher.shown.size());
        assertNotNull(PaywallActivityLauncher.shown.get(1));
        assertTrue(prefs.getBoolean("discount_paywall_shown", false));
        open();
        assertEquals(2, PaywallActivityLauncher.shown.size());
    }

    @Test
    public void backOpensPlayersScreen() {
        MainActivity2 activity = open();
        // Back returns to the players' screen and finishes this one.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
