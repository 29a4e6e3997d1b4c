/*
 * Lists up to twelve quiz buttons. Each button shows a title and how many times its quiz was
 * completed, and a tap starts MainQuestions on a chosen quiz number. onCreate reads the "age" and
 * "name" extras and the default shared preferences, and adds an AppLovin MAX banner unless
 * "promode" or "removeAds" is set. The stored "gamemode" and the device language decide which
 * buttons are hidden and which quiz number each button maps to. Each click writes that number
 * under "quiz" with the shared editor and passes both extras on. SetUpButton reads each label's
 * completion count using the same number mapping, so the two must be changed together.
 */
package brasarex.howwelldoyouknowme;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxAdViewConfiguration;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.AdSize;

public class LevelSelect extends AppCompatActivity implements MaxAdViewAdListener {

    /**
     * Banner view, created only by createBannerAd when ads are enabled; otherwise it stays null.
     */
    private MaxAdView adView;
    String amazonAdSlotId;
    MaxAdFormat adFormat;
    /**
     * Default shared preferences, assigned in onCreate before SetUpButton reads completion counts
     * from it.
     */
    public SharedPreferences prefs;
    /**
     * Holds the "age" extra under a different name; it is sent back out under "age" to both
     * MainQuestions and MainActivity2.
     */
    public String playerTwosName;
    public String name;
    /**
     * Read from "gamemode" (default "kids") in onCreate before any button is labelled or can be
     * clicked; SetUpButton and every click listener branch on whether it equals "pro".
     */
    String gameMode;
    /**
     * First two letters of the device language, e.g. "en" or "de"; a three-letter code such as
     * "fil" is cut to "fi".
     */
    public String locale2;
    /**
     * A single editor shared by every click listener; each listener puts "quiz" and commits it.
     */
    public SharedPreferences.Editor editor;

    /**
     * Builds an anchored adaptive banner, pins it to the bottom of the content view and starts
     * loading; called at most once, from onCreate.
     */
    void createBannerAd() {
        // Create the ad view with an anchored adaptive ad size that is the full width of
        //   the screen.
        MaxAdViewConfiguration config = MaxAdViewConfiguration
                .builder()
                .setAdaptiveType( MaxAdViewConfiguration.AdaptiveType.ANCHORED )
                .build();
        adView = new MaxAdView( "YOUR_MAX_AD_UNIT_ID", config);
        // Ad events come back to the empty listener methods at the end of this class.
        adView.setListener( this );

        // Get the adaptive ad view size and set it on the ad.
        int heightPx = AppLovinSdkUtils.dpToPx( this, MaxAdFormat.BANNER.getAdaptiveSize( this ).getHeight() );

        // FrameLayout params let Gravity.BOTTOM place the banner at the foot of the content
        // container, over the inflated layout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, heightPx );
        params.gravity = Gravity.BOTTOM;
        adView.setLayoutParams( params );

        // Transparent background for the banner
        adView.setExtraParameter( "adaptive_banner", "true" );
        adView.setBackgroundColor(Color.TRANSPARENT );

        ViewGroup rootView = findViewById( android.R.id.content );
        // The banner is added on top of the existing layout rather than being declared in
        // activity_level_select.
        rootView.addView( adView );

        // Pick the Amazon slot and ad format for phone or tablet
        amazonAdSlotId = !AppLovinSdkUtils.isTablet(getApplicationContext())? "YOUR_AMAZON_BANNER_SLOT_ID" : "YOUR_AMAZON_LEADER_SLOT_ID";
        adFormat = !AppLovinSdkUtils.isTablet(getApplicationContext())? MaxAdFormat.BANNER : MaxAdFormat.LEADER;

        // Load the ad.
        adView.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle extras;
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden and runs full screen while the level list is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_level_select);
        Typeface myriad = Typeface.createFromAsset(getAssets(), "fonts/gil.otf");
        TextView title = findViewById(R.id.imageView);

        Button levelOneButton = findViewById(R.id.next);
        // Used below to hide language-restricted buttons; any language other than "en" loses some
        // levels.
        locale2 = this.getResources().getConfiguration().locale.getLanguage().substring(0, 2);

        Button levelTwoButton = findViewById(R.id.next2);
        Button levelThreeButton = findViewById(R.id.next3);
        Button levelFourButton = findViewById(R.id.next4);
        Button levelFiveButton = findViewById(R.id.next5);
        Button levelSixButton = findViewById(R.id.next6);
        Button levelSevenButton = findViewById(R.id.next7);
        Button levelEightButton = findViewById(R.id.next8);
        Button levelNineButton = findViewById(R.id.next9);
        Button levelTenButton = findViewById(R.id.next10);
        Button levelElevenButton = findViewById(R.id.next11);
        Button levelTwelveButton = findViewById(R.id.next12);

        // The two extras are only carried forward, to MainQuestions on a click or to MainActivity2
        // on back.
        extras = getIntent().getExtras();
        playerTwosName = extras.getString("age");
        name = extras.getString("name");

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        boolean proMode = prefs.getBoolean("promode", false);
        boolean removeAds = prefs.getBoolean("removeAds", false);

        // An ad is shown only when both flags are false; either purchase flag alone suppresses it.
        if(!proMode && !removeAds) {
            createBannerAd();
        }


        Typeface myriaform = Typeface.createFromAsset(getAssets(), "fonts/lg.ttf");

        title.setTypeface(myriaform);
        levelOneButton.setTypeface(myriad);
        levelTwoButton.setTypeface(myriad);
        levelThreeButton.setTypeface(myriad);
        levelFourButton.setTypeface(myriad);
        levelFiveButton.setTypeface(myriad);
        levelSixButton.setTypeface(myriad);
        levelSevenButton.setTypeface(myriad);
        levelEightButton.setTypeface(myriad);
        levelNineButton.setTypeface(myriad);
        levelTenButton.setTypeface(myriad);
        levelElevenButton.setTypeface(myriad);
        levelTwelveButton.setTypeface(myriad);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The editor is made once here and reused by the listeners below, so clicks do not create
        // their own editors.
        editor = prefs.edit();
        gameMode = prefs.getString("gamemode", "kids");

        // Pro mode always hides buttons 7 to 12 and also hides 6 for non-English, leaving 6 or 5
        // visible. Any other mode hides 11 and 12 only for non-English, leaving 12 or 10.
        if(gameMode.equals("pro")) {
            if (!locale2.equals("en"))
                levelSixButton.setVisibility(View.GONE);

            levelSevenButton.setVisibility(View.GONE);
            levelEightButton.setVisibility(View.GONE);
            levelNineButton.setVisibility(View.GONE);
            levelTenButton.setVisibility(View.GONE);
            levelElevenButton.setVisibility(View.GONE);
            levelTwelveButton.setVisibility(View.GONE);
        }
        else {
            if(!locale2.equals("en")) {
                levelElevenButton.setVisibility(View.GONE);
                levelTwelveButton.setVisibility(View.GONE);
            }
        }

        // Button one starts quiz 9 in pro mode and quiz 1 otherwise. The same number must match
        // the "quiz9completed"/"quiz1completed" key in SetUpButton.
        levelOneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gameMode.equals("pro"))
                    editor.putInt("quiz", 9);
                else
                    editor.putInt("quiz", 1);
                // commit writes synchronously, so "quiz" is stored before the next activity is
                // started.
                editor.commit();

                Intent intent = new Intent(LevelSelect.this, MainQuestions.class);
                intent.putExtra("age", playerTwosName);
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });

        // Pro maps button two to quiz 10, otherwise quiz 2.
        levelTwoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gameMode.equals("pro"))
                    editor.putInt("quiz", 10);
                else
                    editor.putInt("quiz", 2);
                editor.commit();

                Intent intent = new Intent(LevelSelect.this, MainQuestions.class);
                intent.putExtra("age", playerTwosName);
                intent.putExtra("name", name);
                startActivity(intent);

}
        });

        // Pro maps button three to quiz 11, otherwise quiz 3.
        levelThreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gameMode.equals("pro"))
                    editor.putInt("quiz", 11);
                else
                    editor.putInt("quiz", 3);
                editor.commit();

                Intent intent = new Intent(LevelSelect.this, MainQuestions.class);
                intent.putExtra("age", playerTwosName);
                intent.putExtra("name", name);
                startActivity(intent);

            }
        });

        // Pro maps button four to quiz 12, otherwise quiz 4.
        levelFourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gameMode.equals("pro"))
                    editor.putInt("quiz", 12);
                else
                    editor.putInt("quiz", 4);
                editor.commit();

                Intent intent = new Intent(LevelSelect.this, MainQuestions.class);
                intent.putExtra("age", playerTwosName);
                intent.putExtra("name", name);
                startActivity(intent);


            }
        });

        // The pro numbering jumps here: button five is quiz 16 in pro mode, not 13, and quiz 5
        // otherwise.
        levelFiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gameMode.equals("pro"))
                    editor.putInt("quiz", 16);
                else
                    editor.putInt("quiz", 5);
                editor.commit();

                Intent intent = new Intent(LevelSelect.this, MainQuestions.class);
                intent.putExtra("age", playerTwosName);
                intent.putExtra("name", name);
                startActivity(intent);

            }
        });

        // Button six is quiz 19 in pro mode, though it is hidden in pro mode for non-English
        // languages, and quiz 6 otherwise.
        levelSixButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gameMode.equals("pro"))
                    editor.putInt("quiz", 19);
                else
                    editor.putInt("quiz", 6);
                editor.commit();

                Intent intent = new Intent(LevelSelect.this, MainQuestions.class);
                intent.putExtra("age", playerTwosName);
                intent.putExtra("name", name);
                startActivity(intent);

            }
        });

        // Buttons seven to twelve ignore the mode because pro mode hides them; they map to quizzes
        // 7, 8, 14, 15, 17 and 18.
        levelSevenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("quiz", 7);
                editor.commit();

                Intent intent = new Intent(LevelSelect.this, MainQuestions.class);
                intent.putExtra("age", playerTwosName);
                intent.putExtra("name", name);
                startActivity(intent);

            }
        });

        levelEightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("quiz", 8);
                editor.commit();

                Intent intent = new Intent(LevelSelect.this, MainQuestions.class);
                intent.putExtra("age", playerTwosName);
                intent.putExtra("name", name);
                startActivity(intent);

            }
        });

        // Button nine starts quiz 14, skipping 13, matching "quiz14completed" in SetUpButton.
        levelNineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("quiz", 14);
                editor.commit();

                Intent intent = new Intent(LevelSelect.this, MainQuestions.class);
                intent.putExtra("age", playerTwosName);
                intent.putExtra("name", name);
                startActivity(intent);

            }
        });

        levelTenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("quiz", 15);
                editor.commit();

                Intent intent = new Intent(LevelSelect.this, MainQuestions.class);
                intent.putExtra("age", playerTwosName);
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });

        // Only visible for English outside pro mode; starts quiz 17.
        levelElevenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("quiz", 17);
                editor.commit();

                Intent intent = new Intent(LevelSelect.this, MainQuestions.class);
                intent.putExtra("age", playerTwosName);
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });

        // Same visibility as button eleven; starts quiz 18.
        levelTwelveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("quiz", 18);
                editor.commit();

                Intent intent = new Intent(LevelSelect.this, MainQuestions.class);
                intent.putExtra("age", playerTwosName);
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });


        // Works out the screen's smallest width in dp to choose label text sizes.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;

        float scaleFactor = displayMetrics.density;

        // Example: 1080x1920 px at density 3 gives 360x640 dp, so the smallest width is 360 and
        // the 22/16 sizes apply.
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;

        float smallestWidth = Math.min(widthDp, heightDp);

        int titleSize = 22;
        int subtitleSize = 16;

        // Example: 1600x2560 px at density 2 gives 800x1280 dp, smallest 800, so titles are 40 dp
        // and subtitles 32 dp.
        if(smallestWidth >= 720) {
            titleSize = 40;
            subtitleSize = 32;
        }

        else if(smallestWidth >= 600) {
            titleSize = 33;
            subtitleSize = 24;
        }

        else {
            // This branch repeats the initial defaults, so narrow screens keep 22/16.
            titleSize = 22;
            subtitleSize = 16;
        }
        // The title is the localized quiz word plus the button's position; the subtitle is the
        // localized times word plus a space, and SetUpButton appends the completion count. The
        // last argument is the position, not the quiz number.
        SetUpButton(getString(R.string.quiz) + " " + 1, getString(R.string.times) + " ", levelOneButton, titleSize, subtitleSize, 1);
        SetUpButton(getString(R.string.quiz) + " " + 2, getString(R.string.times) + " ", levelTwoButton, titleSize, subtitleSize, 2);
        SetUpButton(getString(R.string.quiz) + " " + 3, getString(R.string.times) + " ", levelThreeButton, titleSize, subtitleSize, 3);
        SetUpButton(getString(R.string.quiz) + " " + 4, getString(R.string.times) + " ", levelFourButton, titleSize, subtitleSize, 4);
        SetUpButton(getString(R.string.quiz) + " " + 5, getString(R.string.times) + " ", levelFiveButton, titleSize, subtitleSize, 5);
        SetUpButton(getString(R.string.quiz) + " " + 6, getString(R.string.times) + " ", levelSixButton, titleSize, subtitleSize, 6);
        SetUpButton(getString(R.string.quiz) + " " + 7, getString(R.string.times) + " ", levelSevenButton, titleSize, subtitleSize, 7);
        SetUpButton(getString(R.string.quiz) + " " + 8, getString(R.string.times) + " ", levelEightButton, titleSize, subtitleSize, 8);
        SetUpButton(getString(R.string.quiz) + " " + 9, getString(R.string.times) + " ", levelNineButton, titleSize, subtitleSize, 9);
        SetUpButton(getString(R.string.quiz) + " " + 10, getString(R.string.times) + " ", levelTenButton, titleSize, subtitleSize, 10);
        SetUpButton(getString(R.string.quiz) + " " + 11, getString(R.string.times) + " ", levelElevenButton, titleSize, subtitleSize, 11);
        SetUpButton(getString(R.string.quiz) + " " + 12, getString(R.string.times) + " ", levelTwelveButton, titleSize, subtitleSize, 12);
    }

    /**
     * Turns a button position (1 to 12) into the matching "quizNcompleted" key, using the same
     * mode-dependent numbering as the click listeners. It then sets the button text to a two-line
     * spannable: a black title and a smaller subtitle in another font.
     */
    public void SetUpButton(String title, String subtitle, TextView theTextView, int titleSize, int subtitleSize, int level) {
        String preferenceName = "";

        // Positions 1 to 6 depend on gameMode; for example, position 5 reads "quiz16completed" in
        // pro mode and "quiz5completed" otherwise.
        if(level == 1)
            preferenceName = gameMode.equals("pro")?
                    "quiz9completed" : "quiz1completed";
        else if(level == 2)
            preferenceName = gameMode.equals("pro")?
                    "quiz10completed" : "quiz2completed";
        else if(level == 3)
            preferenceName = gameMode.equals("pro")?
                    "quiz11completed" : "quiz3completed";
        else if(level == 4)
            preferenceName = gameMode.equals("pro")?
                    "quiz12completed" : "quiz4completed";
        else if(level == 5)
            preferenceName = gameMode.equals("pro")?
                    "quiz16completed" : "quiz5completed";
        else if(level == 6)
            preferenceName = gameMode.equals("pro")?
                    "quiz19completed" : "quiz6completed";
        else if(level == 7)
            preferenceName = "quiz7completed";
        else if(level == 8)
            preferenceName = "quiz8completed";
        else if(level == 9)
            preferenceName = "quiz14completed";
        else if(level == 10)
            preferenceName = "quiz15completed";
        else if(level == 11)
            preferenceName = "quiz17completed";
        else if(level == 12)
            preferenceName = "quiz18completed";

        // A quiz never completed has no stored key and shows 0.
        int quizCompleted = prefs.getInt(preferenceName, 0);

        // Example: a subtitle of "Times " and a count of 3 become "Times 3".
        subtitle += quizCompleted;

        // This font asset is loaded again on every call, once for each of the twelve buttons.
        Typeface myriaform = Typeface.createFromAsset(getAssets(), "fonts/h.ttf");

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // The trailing newline puts the subtitle on its own line below the title.
        SpannableString ssTitle = new SpannableString(title + "\n");
        // The true flag makes the size dp rather than pixels, so labels scale with screen density.
        ssTitle.setSpan(new AbsoluteSizeSpan(titleSize, true), 0, ssTitle.length(), 0);
        // Only the title is forced black; the subtitle keeps the button's own text colour.
        ssTitle.setSpan(new ForegroundColorSpan(Color.BLACK), 0, ssTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ssTitle);

        SpannableString sssubTitle = new SpannableString(subtitle);
        // Wraps the typeface loaded above in CustomTypefaceSpan across the whole subtitle.
        sssubTitle.setSpan(new CustomTypefaceSpan(myriaform), 0, sssubTitle.length(), 0);
        sssubTitle.setSpan(new AbsoluteSizeSpan(subtitleSize, true), 0, sssubTitle.length(), 0);
        ssb.append(sssubTitle);

        // SPANNABLE keeps the size, colour and typeface spans on the button text.
        theTextView.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    /**
     * Returns an anchored adaptive banner size from the Google Mobile Ads SDK, based on the screen
     * width in dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates the width; for example, 1080 px at density 2.75 is 392.7 dp, which
        // becomes 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size for that width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Back opens MainActivity2 with the same two extras instead of calling super, so this activity
     * is not finished by the back press.
     */
    @Override
    public void onBackPressed() {
            Intent intent = new Intent(LevelSelect.this, MainActivity2.class);
            intent.putExtra("age", playerTwosName);
            intent.putExtra("name", name);
            startActivity(intent);
    }

    /**
     * The banner's listener callbacks, registered in createBannerAd; none of them changes this
     * screen, whether the ad loads, fails, is clicked or is shown.
     */
    @Override
    public void onAdLoaded(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {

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
