/*
 * Shows the quiz-mode screen, where the kids quiz is always open and the pro quiz needs the
 * RevenueCat "pro" entitlement; users without it get paywalls and an AppLovin MAX banner. onCreate
 * reads the saved "promode" and "removeAds" flags from the default SharedPreferences and starts an
 * asynchronous entitlement check. It builds the banner only when neither flag is set, then styles
 * the two mode buttons and may open a paywall on its own. Paywall results return through
 * onActivityResult, which re-checks the entitlement. UnlockProMode then writes both flags and
 * hides the ad and upsell views. The proUnlocked field is shared by these callbacks and the button
 * handlers.
 */
package brasarex.howwelldoyouknowme;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxAdViewConfiguration;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.AdSize;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult;
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler;

/**
 * The activity is its own MAX banner listener, and every listener callback below is empty. It is
 * also the paywall result handler, so both SDKs call back into this instance.
 */
public class MainActivity2 extends AppCompatActivity implements MaxAdViewAdListener, PaywallResultHandler {

    String amazonAdSlotId;
    MaxAdFormat adFormat;


    private MaxAdView adView;
    /**
     * Starts from the saved "promode" flag in onCreate and becomes true only in UnlockProMode. The
     * pro button and the automatic paywall both read it.
     */
    boolean proUnlocked = false;
    boolean adultUnlocked = false;
    static final String REVENUECAT_API_KEY = "goog_YOUR_REVENUECAT_API_KEY";
    /**
     * Entitlement identifier looked up in CustomerInfo and passed to launchIfNeeded, which opens a
     * paywall only while this entitlement is inactive.
     */
    static final String ENTITLEMENT_ID = "pro";
    /**
     * Offering identifier looked up in the fetched Offerings for the discounted paywall.
     */
    private static final String DISCOUNT_OFFERING_ID = "discount";

    private PaywallActivityLauncher paywallActivityLauncher;

    /**
     * Becomes true once the discount offering has been found and launched. From then on, every
     * manual paywall route uses the discount offering.
     */
    private static final String KEY_DISCOUNT_PAYWALL_SHOWN = "discount_paywall_shown";
    /**
     * Counts openings of this screen, but only by users who are online and have neither saved
     * flag.
     */
    private static final String KEY_OPEN_COUNT = "main2_open_count";
    /**
     * Marks that the second-open normal paywall has already been scheduled, so it is not scheduled
     * twice.
     */
    private static final String KEY_NORMAL_PAYWALL_AUTO_SHOWN = "normal_paywall_auto_shown";


    /**
     * Builds an anchored adaptive MAX banner, pins it to the bottom of the content root and starts
     * loading. It must run after setContentView so that android.R.id.content is populated. The
     * view is kept in adView so that RemoveAds, UnlockProMode and onDestroy can hide or destroy
     * it.
     */
    void createBannerAd() {
        // إنشاء Adaptive Configuration
        MaxAdViewConfiguration configuration =
                MaxAdViewConfiguration.builder()
                        .setAdaptiveType(MaxAdViewConfiguration.AdaptiveType.ANCHORED)
                        .build();

        // تجهيز البانر
        adView = new MaxAdView("YOUR_MAX_AD_UNIT_ID", configuration);
        adView.setListener(this);

        // حساب الطول الدقيق
        int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight();

        // تحويل الارتفاع إلى بكسلات دقيقة
        int heightPx = AppLovinSdkUtils.dpToPx(this, heightDp);

        // عرض كل الشاشة
        int widthPx = ViewGroup.LayoutParams.MATCH_PARENT;

        // تحديد مكان البانر (أسفل الشاشة)
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widthPx, heightPx);
        // The content root is a FrameLayout, so bottom gravity applies. Because the banner is
        // added as the last child, it draws over the bottom edge of the layout rather than pushing
        // it up.
        layoutParams.gravity = Gravity.BOTTOM;
        adView.setLayoutParams(layoutParams);

        // إعدادات إضافية
        adView.setExtraParameter("adaptive_banner", "true");
        // A transparent background lets the screen show through around a creative narrower than
        // the full width.
        adView.setBackgroundColor(Color.TRANSPARENT);

        // إضافة البانر للشاشة
        ViewGroup rootView = findViewById(android.R.id.content);
        rootView.addView(adView);

        // إعدادات أمازون
        if (AppLovinSdkUtils.isTablet(getApplicationContext())) {
            // Tablets get the leaderboard format and phones the standard banner format. Both the
            // slot id and the format are stored in fields.
            amazonAdSlotId = "YOUR_AMAZON_TABLET_SLOT_ID";
            adFormat = MaxAdFormat.LEADER;
        } else {
            amazonAdSlotId = "YOUR_AMAZON_PHONE_SLOT_ID";
            adFormat = MaxAdFormat.BANNER;
        }

        // تحميل الإعلان
        adView.loadAd();
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {

    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {

    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {

    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {

    }

    /**
     * Returns true only when an active network exists and is connected or connecting. Every manual
     * paywall launch and the automatic paywall check this; when offline, the buttons show a toast
     * instead.
     */
    public static boolean isDeviceConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Persists both "promode" and "removeAds", so a pro user also stays ad-free on later launches,
     * even offline. It then hides the kids-mode image, the banner and the remove-ads button. The
     * null checks cover a banner that was never created. proUnlocked is set last, after the views
     * are updated.
     */
    public void UnlockProMode()
    {

        // Always save that user unlocked Pro locally.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("promode", true);
        editor.putBoolean("removeAds", true);
        editor.apply();

        ImageView KidsModebutton = findViewById(R.id.img2);
        if (KidsModebutton != null) {
            KidsModebutton.setVisibility(View.INVISIBLE);
        }

        if (adView != null) {
            adView.setVisibility(View.GONE);
            // Stopping auto-refresh keeps the hidden banner from fetching further ads.
            adView.stopAutoRefresh();
        }
        LinearLayout removeAds = findViewById(R.id.removeAds);
        if (removeAds != null) {
            removeAds.setVisibility(View.GONE);
        }
        proUnlocked = true;
    }



    /**
     * Writes only "removeAds" and hides the ad views. It does not touch "promode" or proUnlocked,
     * so the pro quiz stays locked.
     */
    public void RemoveAds()
    {
        // Save the remove-ads state locally.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("removeAds", true);
        editor.apply();


        LinearLayout removeAds = findViewById(R.id.removeAds);
        if (removeAds != null) {
            removeAds.setVisibility(View.GONE);
        }

        if (adView != null) {
            adView.setVisibility(View.GONE);
            adView.stopAutoRefresh();
        }
    }
    /**
     * The first paywall opened by hand uses the normal offering, unless the discount paywall has
     * already been launched once.
     */
    private boolean shouldUseDiscountPaywall() {
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(this);
        return prefs.getBoolean(KEY_DISCOUNT_PAYWALL_SHOWN, false);
    }
    private void showRevenueCatPaywall() {
        if (shouldUseDiscountPaywall()) {
            showDiscountPaywall();
        } else {
            showNormalPaywall();
        }
    }

    /**
     * Opens the current offering's paywall, and only while the entitlement is inactive. Nothing
     * happens if onCreate has not created the launcher yet.
     */
    private void showNormalPaywall() {
        if (paywallActivityLauncher != null) {
            paywallActivityLauncher.launchIfNeeded(ENTITLEMENT_ID);
        }
    }

    /**
     * Fetches offerings asynchronously. If the discount offering is missing or the fetch fails, it
     * falls back to the normal paywall. The shown flag is written before launching and only when
     * the discount exists, so even a dismissed discount paywall switches later taps to the
     * discount.
     */
    private void showDiscountPaywall() {
        if (paywallActivityLauncher == null) return;

        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
            @Override
            public void onReceived(Offerings offerings) {
                Offering discountOffering = offerings.get(DISCOUNT_OFFERING_ID);

                if (discountOffering != null) {

                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity2.this);
                    prefs.edit().putBoolean(KEY_DISCOUNT_PAYWALL_SHOWN, true).apply();
                    paywallActivityLauncher.launchIfNeeded(
                            ENTITLEMENT_ID,
                            discountOffering
                    );
                } else {
                    paywallActivityLauncher.launchIfNeeded(ENTITLEMENT_ID);
                }
            }

            @Override
            public void onError(PurchasesError error) {
                paywallActivityLauncher.launchIfNeeded(ENTITLEMENT_ID);
            }
        });
    }


    /**
     * Runs once per onCreate. Paying or offline users return before the counter moves. Trace: the
     * first open stores count 1 and does nothing, the second shows the normal paywall, the third
     * shows the discount paywall unless it was already launched, and the fourth or later does
     * nothing. Each launch is posted 500 ms later, and the lambda skips it if the activity is
     * finishing or destroyed by then.
     */
    private void handleAutomaticPaywallOnOpen(boolean proUnlocked, boolean removeAds) {
        // Ignore if user is already Pro or has Remove Ads
        if (proUnlocked || removeAds) {
            return;
        }

        if (!isDeviceConnected(this)) {
            return;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Prepare new count and check states
        SharedPreferences.Editor editor = prefs.edit();
        // The incremented count is saved before any branch, so an open counts even when no paywall
        // follows.
        int openCount = prefs.getInt(KEY_OPEN_COUNT, 0) + 1;
        boolean normalShown = prefs.getBoolean(KEY_NORMAL_PAYWALL_AUTO_SHOWN, false);
        boolean discountShown = prefs.getBoolean(KEY_DISCOUNT_PAYWALL_SHOWN, false);

        // Save the new count
        editor.putInt(KEY_OPEN_COUNT, openCount);
        editor.apply();

        // Handle Open #2 (Normal Paywall)
        if (openCount == 2 && !normalShown) {

            // The flag is written before the delay. If the activity closes within the 500 ms, the
            // normal paywall is not retried, and the count has already moved past 2 anyway.
            SharedPreferences.Editor finalEditor = prefs.edit();
            finalEditor.putBoolean(KEY_NORMAL_PAYWALL_AUTO_SHOWN, true);
            finalEditor.apply();

            // تأخير بسيط لإظهار الإعلان بعد تحميل الصفحة
            findViewById(android.R.id.content).postDelayed(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    showNormalPaywall();
                }
            }, 500);
        }
        // Handle Open #3 (Discount Paywall)
        else if (openCount == 3 && !discountShown) {
            // تأخير بسيط
            findViewById(android.R.id.content).postDelayed(() -> {
                // If the discount offering is missing, showDiscountPaywall shows the normal
                // paywall and leaves the discount flag unset. In that case no later open reaches
                // count 3 again.
                if (!isFinishing() && !isDestroyed()) {
                    showDiscountPaywall();
                }
            }, 500);
        }
    }

    /**
     * Fetches CustomerInfo asynchronously and calls UnlockProMode when the entitlement is active.
     * The toast appears only if showToast is set and proUnlocked was still false. An inactive or
     * missing entitlement changes nothing, so saved local flags are never cleared here.
     */
    private void refreshRevenueCatAccess(boolean showToast) {
        Purchases.getSharedInstance().getCustomerInfo(new ReceiveCustomerInfoCallback() {
            @Override
            public void onReceived(CustomerInfo customerInfo) {
                EntitlementInfo entitlement =
                        customerInfo.getEntitlements().get(ENTITLEMENT_ID);

                if (entitlement != null && entitlement.isActive()) {
                    boolean wasAlreadyPro = proUnlocked;
                    UnlockProMode();

                    if (showToast && !wasAlreadyPro) {
                        Toast.makeText(
                                getApplicationContext(),
                                getString(R.string.unlocked),
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                }
            }

            // On failure the saved SharedPreferences flags remain the only source of the unlock
            // state.
            @Override
            public void onError(PurchasesError error) {
                // Silent fail. Local state already handles paid users offline.
            }
        });
    }

    /**
     * Every paywall result, including a cancelled one, triggers a fresh entitlement check that may
     * show the unlock toast.
     */
    @Override
    public void onActivityResult(@NonNull PaywallResult result) {
        // Do not unlock from result type alone. Verify entitlement from CustomerInfo.
        refreshRevenueCatAccess(true);
    }

    public TextView remove2;

    /**
     * A shared editor that the button handlers use to write "quiz" and "gamemode" before opening
     * LevelSelect.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fullscreen is requested before setContentView, so the layout is measured without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.activity_main2);

        // Initialize RevenueCat once.
        if (!Purchases.isConfigured()) {
            // Configuring only when not yet configured lets later creations of this activity reuse
            // the existing shared Purchases instance.
            Purchases.configure(
                    new PurchasesConfiguration.Builder(this, REVENUECAT_API_KEY).build()
            );
        }

        // The activity is both the host and the result handler. The launcher is needed by both
        // show methods and by the automatic paywall.
        paywallActivityLauncher = new PaywallActivityLauncher(this, this);

        prefs = PreferenceManager.getDefaultSharedPreferences(this); // شير بريفرنسيس
        editor = prefs.edit();

        // Load saved values from SharedPreferences (persist after closing app)
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // This local prefs refers to the same default preferences as the field above.
        boolean removeAdsFromPrefs = prefs.getBoolean("removeAds", false);
        boolean promodeFromPrefs = prefs.getBoolean("promode", false);

        // Important: refreshRevenueCatAccess may call UnlockProMode() internally.
        // Capture old proUnlocked BEFORE refresh so toast shows only on transition.
        proUnlocked = promodeFromPrefs;

        // The refresh completes later, so the code below still works from the saved flag. If
        // RevenueCat confirms pro afterwards, UnlockProMode hides the views at that point.
        refreshRevenueCatAccess(false);

        // Handle removeAds
        if (!proUnlocked && !removeAdsFromPrefs) {
            // The banner is created only for users with neither saved flag, so adView stays null
            // for the rest.
            createBannerAd();
        }

        // Unlike UnlockProMode, these lookups have no null checks, so activity_main2 must contain
        // img2 and removeAds.
        if (proUnlocked) {
            ImageView KidsModebutton = (ImageView) findViewById(R.id.img2);
            KidsModebutton.setVisibility(View.INVISIBLE);
            LinearLayout removeAds = (LinearLayout) findViewById(R.id.removeAds);
            removeAds.setVisibility(View.GONE);
        }

        // Initial UI state
        LinearLayout removeAds = findViewById(R.id.removeAds);
        removeAds.setVisibility(View.GONE);

        TextView title = findViewById(R.id.title);

        TextView next = findViewById(R.id.next);
        TextView next2 = findViewById(R.id.next2);

        remove2 = findViewById(R.id.remove2);

        String  age = "", name = "";
        // Age and name default to empty strings and are passed unchanged to LevelSelect by both
        // buttons.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            age = extras.getString("age","");
            name = extras.getString("name","");
        }


        LinearLayout button = findViewById(R.id.button);
        LinearLayout button2 = findViewById(R.id.button2);
        LinearLayout removeAdsBtn = findViewById(R.id.removeAds);

        // Effectively final copies, so the click lambdas can capture them.
        String finalAge = age;
        String finalName = name;
        // The kids quiz is always open: it stores quiz 2 and gamemode "kids", opens LevelSelect,
        // and finishes this screen so it is not left on the back stack.
        button.setOnClickListener(view -> {
            editor.putInt("quiz", 2);
            editor.putString("gamemode", "kids");
            editor.apply();

            Intent intent = new Intent(MainActivity2.this, LevelSelect.class);
            intent.putExtra("age", finalAge);
            intent.putExtra("name", finalName);
            startActivity(intent);

            finish();
        });

        removeAdsBtn.setOnClickListener(v -> {
            if (isDeviceConnected(this)) {
                showRevenueCatPaywall();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.interent), Toast.LENGTH_SHORT).show();
            }
        });

        // The pro quiz requires proUnlocked. Without it, an online user gets a paywall. When
        // unlocked, only "gamemode" is written, and "quiz" keeps whatever value it already had.
        button2.setOnClickListener(view -> {
            if (!proUnlocked) {
                if (isDeviceConnected(this)) {
                    showRevenueCatPaywall();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.interent), Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent intent = new Intent(MainActivity2.this, LevelSelect.class);
                intent.putExtra("age", finalAge);
                intent.putExtra("name", finalName);
                editor.putString("gamemode", "pro");
                editor.apply();

                startActivity(intent);

                finish();
            }
        });

        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/lg.ttf");
        title.setTypeface(custom_font);

        custom_font = Typeface.createFromAsset(getAssets(),  "fonts/gil.otf");
        remove2.setTypeface(custom_font);

        next.setTypeface(custom_font);
        next2.setTypeface(custom_font);

// === Dynamic text sizing using DisplayMetrics + smallestWidthDp ===
        DisplayMetrics md = new DisplayMetrics();
        // Text tiers come from the smallest screen side in dp: min(width, height) / density. For
        // example, 1080 x 2340 px at density 2.625 gives 411 dp and sizes 25/18, while 1600 x 2560
        // px at density 2.0 gives 800 dp and sizes 45/34.
        getWindowManager().getDefaultDisplay().getMetrics(md);
        int widthPx = md.widthPixels;
        int heightPx = md.heightPixels;
        float density = md.density;

// smallest width in DP
        float smallestWidthDp = Math.min(widthPx / density, heightPx / density);

// default fallback (moderate)
        int title_size_specified = 25;
        int subtitle_size_specified = 18;

        if (smallestWidthDp >= 720) { // tablets / large tablets (landscape/protrait)
            title_size_specified = 45;
            subtitle_size_specified = 34;
        } else if (smallestWidthDp >= 600) { // large phones / small tablets
            title_size_specified = 36;
            subtitle_size_specified = 27;
        } else { // regular phones
            title_size_specified = 25;
            subtitle_size_specified = 18;
        }

        // The pro button's subtitle switches text once pro is unlocked, based on the saved flag at
        // creation time.
        String adult;
        if(!proUnlocked){
            adult = getString (R.string.adult);
        }else{
            adult = getString (R.string.adult2);
        }
        SetUpButton(getString (R.string.Noraml), getString (R.string.ages), next, title_size_specified, subtitle_size_specified,1);
        SetUpButton(getString (R.string.Adult), adult, next2, title_size_specified, subtitle_size_specified,2);
        // Runs last, with the saved flags rather than the asynchronous result, so a pro user still
        // unsynced locally is treated as non-paying here.
        handleAutomaticPaywallOnOpen(proUnlocked, removeAdsFromPrefs);

    }

    /**
     * Builds a two-line label. The title plus a newline is black at the title size, and the
     * subtext uses the h.ttf font through CustomTypefaceSpan at the subtitle size. Both sizes are
     * in dp because relSize is true.
     */
    public void SetUpButton(String Title, String Subtext, TextView Text,
                            int title_size_specified, int subtitle_size_specified, int buttonType)
    {

        // Sizes are in dip
        final boolean relSize = true;

        //Custom Font
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/h.ttf");

        //Initialize The Text Builder
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        //Add Title
        SpannableString ss = new SpannableString(Title + "\n");
        // With dip set to true, a value of 25 means 25 dp, so text scales with density rather than
        // with the user's font scale.
        ss.setSpan(new AbsoluteSizeSpan(title_size_specified, relSize), 0, ss.length(), 0);
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ss);

        // Add Subtext
        SpannableString ss1 = new SpannableString(Subtext);
        ss1.setSpan (new CustomTypefaceSpan(custom_font), 0, ss1.length(), 0);
        ss1.setSpan(new AbsoluteSizeSpan(subtitle_size_specified, relSize), 0, ss1.length(), 0);
        ssb.append(ss1);

        //Apply The Text
        Text.setText (ssb, TextView.BufferType.SPANNABLE);
    }

    /**
     * Back always opens MainActivity and finishes this screen, instead of returning to whatever
     * was below it on the stack.
     */
    @Override
    public void onBackPressed()
    {

        Intent intent = new Intent(MainActivity2.this,MainActivity.class);
        startActivity(intent);
        finish();
    }




    /**
     * Width in dp is screen pixels divided by density, truncated; for example, 1080 / 2.625 gives
     * 411. That width goes to the Google Mobile Ads anchored adaptive size for the current
     * orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Return the appropriate adaptive banner ad size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Destroys the banner and clears the field, so the listener and loader do not outlive the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }


}
