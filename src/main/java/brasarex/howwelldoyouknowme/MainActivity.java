/*
 * Collects the two player names, restores them from the default shared preferences, and on Start
 * checks them, saves them and hands them to MainActivity2 before finishing itself. The click
 * listener captures prefs and both fields from onCreate, so all three must exist before it is set.
 * The paywall branch runs last and only when the launching intent sets SHOW_PAYWALL and the device
 * is online. In that branch it configures Purchases if no instance exists yet, then passes this
 * activity as both host and result handler to the paywall launcher for MainActivity2's
 * entitlement.
 */
package brasarex.howwelldoyouknowme;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler;

/**
 * The players' screen: both names, filled from the last game, go to MainActivity2 under "name"
 * (first player) and "age" (second player). Opened from the onboarding's finish with
 * SHOW_PAYWALL, it first shows the pro paywall when online.
 */
public class MainActivity extends AppCompatActivity implements PaywallResultHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed on open even though the screen is mostly text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // The same default store is read by the other screens, so the key names here must match
        // theirs.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        EditText playerOne = findViewById(R.id.playerOne);
        EditText playerTwo = findViewById(R.id.playerTwo);
        Button start = findViewById(R.id.start);
        // End writes these two keys when the players swap for another round.
        playerOne.setText(prefs.getString("playerOne", ""));
        playerTwo.setText(prefs.getString("playerTwo", ""));

        // Loaded once and shared by both fields and the button; the asset path must exist in the
        // app's assets.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/gil.otf");
        playerOne.setTypeface(custom_font);
        playerTwo.setTypeface(custom_font);
        start.setTypeface(custom_font);

        start.setOnClickListener(view -> {
            // Trimming makes a whitespace-only entry count as empty, e.g. "  " becomes "" and only
            // the toast is shown.
            String name = playerOne.getText().toString().trim();
            String age = playerTwo.getText().toString().trim();
            if (name.isEmpty() || age.isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.enter_names), Toast.LENGTH_SHORT).show();
                return;
            }
            // The trimmed names are saved before leaving, so the next visit prefills them; apply
            // writes in the background.
            prefs.edit().putString("playerOne", name).putString("playerTwo", age).apply();

            Intent intent = new Intent(MainActivity.this, MainActivity2.class);
            intent.putExtra("name", name);
            intent.putExtra("age", age);
            startActivity(intent);
            // Finishing removes this screen from the back stack, so going back from the mode
            // screen relaunches it rather than returning to it.
            finish();
        });

        // The extra defaults to false, so a normal launch never reaches the paywall; the online
        // check runs only when the flag is set.
        if (getIntent().getBooleanExtra("SHOW_PAYWALL", false) && MainActivity2.isDeviceConnected(this)) {
            // Configuring only when no instance exists keeps any instance that was set up earlier.
            if (!Purchases.isConfigured()) {
                Purchases.configure(
                        new PurchasesConfiguration.Builder(this, MainActivity2.REVENUECAT_API_KEY).build()
                );
            }
            // launchIfNeeded shows the paywall only while the entitlement is inactive, so a
            // subscriber sees nothing.
            new PaywallActivityLauncher(this, this).launchIfNeeded(MainActivity2.ENTITLEMENT_ID);
        }
    }

    @Override
    public void onActivityResult(@NonNull PaywallResult result) {
        // MainActivity2 refreshes the entitlement when it opens, and unlocks pro from there.
    }
}
