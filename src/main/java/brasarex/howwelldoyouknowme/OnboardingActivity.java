/*
 * Shows a three-card introduction to new users, then hands off to MainActivity. onCreate first
 * calls shouldShowOnboarding. When it returns false, control moves straight on, with SHOW_PAYWALL
 * false and no cards built. Otherwise the status bar is hidden and fonts, colours and cards are
 * set up. The finish button records that onboarding was seen and forwards with SHOW_PAYWALL true.
 */
package brasarex.howwelldoyouknowme;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.codemybrainsout.onboarder.AhoyOnboarderActivity;
import com.codemybrainsout.onboarder.AhoyOnboarderCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OnboardingActivity extends AhoyOnboarderActivity {

    /**
     * Set only when the finish button is pressed, so leaving the intro any other way lets it
     * appear again on a later launch.
     */
    private static final String KEY_SEEN_ONBOARDING = "seen_onboarding";
    /**
     * Checked with contains, so any saved game mode, such as "kids", counts as a returning user.
     */
    private static final String KEY_GAMEMODE = "gamemode";

    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The return stops card setup on an activity that has already been finished.
        if (!shouldShowOnboarding()) {
            goToMainActivity(false);
            return;
        }

        hideStatusBar();

        Typeface fontTitle = Typeface.createFromAsset(getAssets(), "fonts/gil.otf");
        setFont(fontTitle);

        AhoyOnboarderCard ahoyOnboarderCard1 = new AhoyOnboarderCard(
                getString(R.string.onboarding_title_1),
                getString(R.string.onboarding_desc_1),
                R.drawable.play2
        );

        AhoyOnboarderCard ahoyOnboarderCard2 = new AhoyOnboarderCard(
                getString(R.string.onboarding_title_2),
                getString(R.string.onboarding_desc_2),
                R.drawable.lol
        );

        AhoyOnboarderCard ahoyOnboarderCard3 = new AhoyOnboarderCard(
                getString(R.string.onboarding_title_3),
                getString(R.string.onboarding_desc_3),
                R.drawable.star7
        );

        // These setters take colour resource ids, not colour values.
        ahoyOnboarderCard1.setBackgroundColor(R.color.black_transparent);
        ahoyOnboarderCard1.setTitleColor(R.color.white);
        ahoyOnboarderCard1.setDescriptionColor(R.color.grey_200);

        ahoyOnboarderCard2.setBackgroundColor(R.color.black_transparent);
        ahoyOnboarderCard2.setTitleColor(R.color.white);
        ahoyOnboarderCard2.setDescriptionColor(R.color.grey_200);

        ahoyOnboarderCard3.setBackgroundColor(R.color.black_transparent);
        ahoyOnboarderCard3.setTitleColor(R.color.white);
        ahoyOnboarderCard3.setDescriptionColor(R.color.grey_200);

        List<AhoyOnboarderCard> pages = new ArrayList<>();
        pages.add(ahoyOnboarderCard1);
        pages.add(ahoyOnboarderCard2);
        pages.add(ahoyOnboarderCard3);

        setFinishButtonTitle(R.string.continue1);
        showNavigationControls(true);

        setGradientBackground();

        setOnboardPages(pages);
    }

    /**
     * لا يظهر الأونبوردنج إذا المستخدم Pro أو RemoveAds، أو لغة الجهاز عربية أو روسية،
     * أو سبق اختيار gamemode، أو seen_onboarding=true.
     */
    private boolean shouldShowOnboarding() {
        // Uses only the language code of the default locale, so "ar" matches Arabic in every
        // region.
        String deviceLang = Locale.getDefault().getLanguage();
        boolean isArabic = deviceLang.equals("ar");
        boolean isRussian = deviceLang.equals("ru");

        boolean alreadyHasGameMode = prefs.contains(KEY_GAMEMODE);
        boolean seenOnboarding = prefs.getBoolean(KEY_SEEN_ONBOARDING, false);

        boolean isProFromLocal = prefs.getBoolean("promode", false);
        boolean removeAdsFromLocal = prefs.getBoolean("removeAds", false);

        return !isProFromLocal
                && !removeAdsFromLocal
                && !isArabic
                && !isRussian
                && !alreadyHasGameMode
                && !seenOnboarding;
    }

    private void hideStatusBar() {
        // On API 30 and above the insets controller hides the status bar; older versions use the
        // fullscreen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (getWindow().getInsetsController() != null) {
                getWindow().getInsetsController().hide(WindowInsets.Type.statusBars());
            }
        } else {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }
    }

    @Override
    public void onFinishButtonPressed() {
        // علّم أنه تجاوز الأونبوردنج
        prefs.edit().putBoolean(KEY_SEEN_ONBOARDING, true).apply();

        goToMainActivity(true);
    }

    /**
     * Passes whether MainActivity should show a paywall, then finishes this activity so back does
     * not return to the intro.
     */
    private void goToMainActivity(boolean showPaywall) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("SHOW_PAYWALL", showPaywall);
        startActivity(intent);
        finish();
    }
}
