/*
 * Shows the end-of-quiz result screen: it reads a score and two player names from the launching
 * intent, counts a percentage label up to the score, and reveals the replay and share buttons once
 * the label reaches it. It writes to the default shared preferences: an "end" flag, a completion
 * counter for the quiz number stored under "quiz", and, on replay, the player names with their
 * roles swapped. Unless "promode" or "removeAds" is set, a bottom-anchored adaptive banner is
 * added over the content, and onDestroy releases it. The share button's bottom margin is sized
 * from the adaptive banner height plus a padding that depends on screen width. The ad listener
 * callbacks do nothing.
 */
package brasarex.howwelldoyouknowme;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxAdViewConfiguration;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.AdSize;

public class End extends Activity implements MaxAdViewAdListener {

    /**
     * Set only by createBannerAd, so it stays null when ads are skipped; onDestroy checks for
     * that.
     */
    private MaxAdView adView;
    String amazonAdSlotId;
    MaxAdFormat adFormat;

    /**
     * Builds an anchored adaptive banner for a fixed ad unit, registers this activity as its
     * listener and pins the banner to the bottom of the content frame. It is called from onCreate
     * after setContentView, so the content root already holds the inflated layout.
     */
    void createBannerAd() {
        MaxAdViewConfiguration adViewConfiguration = MaxAdViewConfiguration.builder().setAdaptiveType(MaxAdViewConfiguration.AdaptiveType.ANCHORED).build();
        adView = new MaxAdView("cdeffd5e4e029968",adViewConfiguration);
        adView.setListener(this);

        // The adaptive height comes in dp, and the frame layout params need pixels.
        int heightPx = AppLovinSdkUtils.dpToPx( this, MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight() );
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, heightPx );
        params.gravity = Gravity.BOTTOM;
        adView.setLayoutParams(params);

        adView.setExtraParameter("adaptive_banner", "true");
        adView.setBackgroundColor(Color.TRANSPARENT);
        // The banner is added to the content frame next to the inflated layout, so it overlays the
        // layout's bottom edge instead of replacing it.
        ViewGroup rootView = findViewById(android.R.id.content);
        rootView.addView(adView);

        // Load the ad
        adView.loadAd();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView( R.layout.activity_end );

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        boolean proMode = pref.getBoolean("promode", false);
        boolean removeAds = pref.getBoolean("removeAds", false);
        // Ads are created only when both flags are false.
        if (!proMode && !removeAds) {
            createBannerAd();
        }

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The score arrives as the decimal text of an integer. It is compared with the label text
        // and parsed at the end of onCreate.
        final String scoreText = extras.getString("score");
        final String name = extras.getString("name");
        // The value sent under "age" holds the second player's name.
        final String playerTwosName = extras.getString("age");
        final Button againButton = findViewById(R.id.again);
        final Button shareBtn = findViewById(R.id.share);
        final TextView percentView = findViewById(R.id.per);
        SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        final SharedPreferences.Editor editor = myPrefs.edit();

        editor.putBoolean("end", true);
        editor.commit();

        // Maps the stored quiz number, 1 to 19, onto its completion key. For example, quiz 3
        // selects "quiz3completed".
        int num = myPrefs.getInt("quiz", 1);
        String quizKey = "";
        if (num == 1) {
            quizKey = "quiz1completed";
        } else if (num == 2) {
            quizKey = "quiz2completed";
        } else if (num == 3) {
            quizKey = "quiz3completed";
        } else if (num == 4) {
            quizKey = "quiz4completed";
        } else if (num == 5) {
            quizKey = "quiz5completed";
        } else if (num == 6) {
            quizKey = "quiz6completed";
        } else if (num == 7) {
            quizKey = "quiz7completed";
        } else if (num == 8) {
            quizKey = "quiz8completed";
        } else if (num == 9) {
            quizKey = "quiz9completed";
        } else if (num == 10) {
            quizKey = "quiz10completed";
        } else if (num == 11) {
            quizKey = "quiz11completed";
        } else if (num == 12) {
            quizKey = "quiz12completed";
        } else if (num == 13) {
            quizKey = "quiz13completed";
        } else if (num == 14) {
            quizKey = "quiz14completed";
        } else if (num == 15) {
            quizKey = "quiz15completed";
        } else if (num == 16) {
            quizKey = "quiz16completed";
        } else if (num == 17) {
            quizKey = "quiz17completed";
        } else if (num == 18) {
            quizKey = "quiz18completed";
        } else if (num == 19) {
            quizKey = "quiz19completed";
        }

        // An absent counter reads as 0, so the first completion stores 1.
        int timesCompleted = myPrefs.getInt(quizKey, 0) + 1;
        editor.putInt(quizKey, timesCompleted);
        editor.commit();

        // The buttons keep their layout visibility until the counting label is set to exactly the
        // score plus a percent sign. For example, score "42" reveals them when "42%" is shown.
        percentView.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s.length() != 0 && s.toString().equals(scoreText + "%")) {
                    againButton.setVisibility(View.VISIBLE);
                    shareBtn.setVisibility(View.VISIBLE);
                }
            }
        });


        // Share opens MainActivity, the same target as the back button.
        shareBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(End.this, MainActivity.class);
                startActivity(i);
            }
        });

        // Keeps the left and right margins, zeroes the top and sets the bottom so the button sits
        // above the banner area. The cast requires the button's parent to be a RelativeLayout.
        int marginBottom = getMarginBottom();
        RelativeLayout.LayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams) shareBtn.getLayoutParams();
        buttonLayoutParams.setMargins(buttonLayoutParams.leftMargin, 0, buttonLayoutParams.rightMargin, marginBottom);
        shareBtn.setLayoutParams(buttonLayoutParams);
        shareBtn.requestLayout();

        // Replay swaps the players' roles. The current "name" is sent under "age" and the "age"
        // value under "name", and the preferences record the second player as playerOne before
        // MainQuestions starts.
        againButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(End.this, MainQuestions.class);

                i.putExtra("age", name);
                i.putExtra("name", playerTwosName);

                editor.putString("playerOne", playerTwosName);
                editor.putString("playerTwo", name);
                editor.commit();
                startActivity(i);
            }
        });
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/gil.otf");
        // Integer.parseInt throws NumberFormatException if the score text is not an integer.
        final int score = Integer.parseInt(scoreText);

        // Counts from 1 up to the score.
        animateTextView(1, score, percentView);

        againButton.setTypeface(tf);
        percentView.setTypeface(tf);
        shareBtn.setTypeface(tf);
    }

    /**
     * Posts one delayed Runnable per integer in the range on a Handler tied to the calling
     * thread's looper. All of them are scheduled at once, so the label shows whichever value ran
     * last.
     */
    public void animateTextView(int initialValue, int finalValue, final TextView textview) {
        final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(1.1F);
        // Ordering the bounds makes the loop always step upward, whichever direction is requested.
        final int start = Math.min(initialValue, finalValue);
        final int end = Math.max(initialValue, finalValue);
        final int difference = Math.abs(finalValue - initialValue);

        Handler handler = new Handler();
        for (int count = start; count <= end; count++) {
            // Each step's delay is the eased fraction times 100, times the step number, so later
            // steps land later. The fraction runs from 0 at the first step to 1 at the last.
            // Example: from 1 to 50 the difference is 49; at step 25 the fraction is about 0.49,
            // easing gives about 0.77, so "25%" is shown after 77 × 25 = 1925 ms.
            int sleep = Math.round(decelerateInterpolator.getInterpolation((float) (count - start) / difference) * 100.0f);
            final int finalCount = initialValue > finalValue ? initialValue - count : count;
            handler.postDelayed(new Runnable() {
                public void run() {
                    // The label shows the value, and anything at or above 100 shows exactly
                    // "100%".
                    if (finalCount < 100) {
                        textview.setText(finalCount + "%");
                    } else {
                        textview.setText("100%");
                    }
                }
            }, sleep * count);
        }
    }

    /**
     * Releases the banner and drops the reference so it is not destroyed twice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    /**
     * super is not called, so back does not finish this activity; MainActivity is started on top
     * of it instead.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(End.this, MainActivity.class);
        startActivity(i);
    }

    /**
     * Converts the screen width to dp and asks for the anchored adaptive size for the current
     * orientation; only its height is used. For example, 1080 px at density 2.625 gives 411 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Picks a padding of 25, 33 or 40 dp from the smallest screen side, adds it to the banner
     * height and converts the sum to pixels. For example, a 411 dp phone with a 50 dp banner gives
     * 75 dp, which is 196 px at density 2.625 after truncation.
     */
    private int getMarginBottom() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;
        final float density = displayMetrics.density;
        // Taking the smaller side gives the same size class in portrait and landscape.
        final float screenWidthDp = Math.min(heightPixels / density, widthPixels / density);
        int paddingBottomMargin = 25;
        if (screenWidthDp >= 720) {
            paddingBottomMargin = 40;
        } else if (screenWidthDp >= 600) {
            paddingBottomMargin = 33;
        }
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                getAdSize().getHeight() + paddingBottomMargin,
                getResources().getDisplayMetrics()
        );
    }

    /**
     * Uses the same calculation as getMarginBottom with larger paddings of 27, 38 or 47 dp.
     */
    private int getMarginBottomPadding() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;
        final float density = displayMetrics.density;
        final float screenWidthDp = Math.min(heightPixels / density, widthPixels / density);
        int paddingBottomMargin = 27;
        if (screenWidthDp >= 720) {
            paddingBottomMargin = 47;
        } else if (screenWidthDp >= 600) {
            paddingBottomMargin = 38;
        }
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                getAdSize().getHeight() + paddingBottomMargin,
                getResources().getDisplayMetrics()
        );
    }
    /**
     * Load, display and click events leave the layout and buttons unchanged.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed( String adUnitId, MaxError error ) {
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {

    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {

    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

    }
}
