/*
 * Robolectric tests for MainActivity: the names prefilled from preferences and saved on Start, the
 * guard against an empty name, and the paywall shown after onboarding. Before each test Purchases
 * is configured again and the list of shown paywalls is cleared, so paywall counts start from zero
 * in every test.
 */
package brasarex.howwelldoyouknowme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;


import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @Before
    public void newUnpaidCustomer() {
        Purchases.configure(new PurchasesConfiguration.Builder(context, "test").build());
        PaywallActivityLauncher.shown.clear();
    }

    @Test
    public void startStoresBothNamesAndOpensModeScreen() {
        // These are the keys the screen prefills from.
        prefs.edit().putString("playerOne", "Ana").putString("playerTwo", "Ben").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText playerTwo = activity.findViewById(R.id.playerTwo);
        assertEquals("Ana", ((EditText) activity.findViewById(R.id.playerOne)).getText().toString());
        assertEquals("Ben", playerTwo.getText().toString());

        // Only the second name changes; the trimmed text is both passed as "age" and saved under
        // playerTwo.
        playerTwo.setText("Cy");
        activity.findViewById(R.id.start).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("Ana", next.getStringExtra("name"));
        assertEquals("Cy", next.getStringExtra("age"));
        assertEquals("Cy", prefs.getString("playerTwo", ""));
    }

    @Test
    public void emptyNameShowsMessageAndStays() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.playerOne)).setText("Ana");
        ((EditText) activity.findViewById(R.id.playerTwo)).setText("  ");
        activity.findViewById(R.id.start).performClick();

        assertEquals(activity.getString(R.string.enter_names), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void onboardingFinishShowsPaywallOnlyWhenOnline() {
        // The same intent is used for both launches; only the network state differs between them.
        Intent fromOnboarding = new Intent(context, MainActivity.class).putExtra("SHOW_PAYWALL", true);
        Robolectric.buildActivity(MainActivity.class, fromOnboarding).setup();
        // Idling lets posted work run before the paywalls are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PaywallActivityLauncher.shown.size());

        // Once the device is offline, the second launch adds no paywall and the count stays at 1.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class, fromOnboarding).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PaywallActivityLauncher.shown.size());
        // Neither launch writes any preference, because Start is never tapped.
        assertTrue(prefs.getAll().isEmpty());
    }
}
