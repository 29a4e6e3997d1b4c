package brasarex.howwelldoyouknowme;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxAdViewConfiguration;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the listener for both the banner and the interstitial ad.
 */
public class MainQuestions extends AppCompatActivity implements MaxAdListener, MaxAdViewAdListener {
    /**
     * The view to show the ad.
     */
    private MaxAdView adView;

    String amazonAdSlotId;
    MaxAdFormat adFormat;
    public TextView question, question2;
    public TextView answerone, answertwo, answerthree, answerfour;
    public TextView bgone, bgTwo, bgThree, bgFour, info;
    public TextView answerBtn, answerBtn1, answerBtn2, answerBtn3;
    public TextView playersTurn;
    public int count, yearborn;
    public double score, scale;
    public String name, playerTwosName, locale2;
    public int questions1, questions2, questions3, questions4, questions5, questions6, questions7, questions8, questions9, questions10, questions11, questions12, questions13, questions14,
            questions15, quiz, questionQuiz;
    public int day, month, age;
    public TextView progress, loading;
    public boolean canClick, proUnlocked, first;
    public ReviewManager manager2;
    public FrameLayout loadingOverlay;
    public ProgressBar progressSpinner;
    public Button btn2;
    public boolean removeAds = false, atEnd = false;
    private static boolean isFirstLoad = true;
    public List<Questions> answers;

    void createBannerAd()
    {
        MaxAdViewConfiguration adViewConfig = MaxAdViewConfiguration.builder().setAdaptiveType(MaxAdViewConfiguration.AdaptiveType.ANCHORED).build();
        adView = new MaxAdView( "YOUR_BANNER_AD_UNIT_ID", adViewConfig );

        adView.setListener(this);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The adaptive banner height is given in dp and is converted to pixels for the layout
        // params.
        int heightPx = AppLovinSdkUtils.dpToPx( this, MaxAdFormat.BANNER.getAdaptiveSize(this ).getHeight() );
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, heightPx);
        params.gravity = Gravity.BOTTOM;

        adView.setLayoutParams( params );
        adView.setExtraParameter("adaptive_banner", "true");
        adView.setBackgroundColor(Color.TRANSPARENT);

        ViewGroup rootView = findViewById(android.R.id.content);
        // Adding the banner to the content root overlays it at the bottom, on top of the
        // activity's own layout.
        rootView.addView(adView);

        amazonAdSlotId = "YOUR_AMAZON_BANNER_SLOT_ID";
        adFormat = MaxAdFormat.BANNER;

        // Tablets use the leaderboard format
        if (AppLovinSdkUtils.isTablet(getApplicationContext())) {
            amazonAdSlotId = "YOUR_AMAZON_LEADER_SLOT_ID";
            adFormat = MaxAdFormat.LEADER;
        } else {
            amazonAdSlotId = "YOUR_AMAZON_BANNER_SLOT_ID";
            adFormat = MaxAdFormat.BANNER;
        }

        adView.loadAd();

    }

    public void loadIntAd() {

        // createInterstitialAd() must run first, or maxInterstitialAd is still null here.
        maxInterstitialAd.loadAd();

    }

    private MaxInterstitialAd maxInterstitialAd;
    private int retryAttempt;

    void createInterstitialAd()
    {
        maxInterstitialAd = new MaxInterstitialAd( "YOUR_INTERSTITIAL_AD_UNIT_ID", this );
        maxInterstitialAd.setListener(this);

        // Load the first ad
        loadIntAd();
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        // This activity listens to both the banner and the interstitial, so each callback checks
        // the format first.
        if (ad.getFormat() == MaxAdFormat.INTERSTITIAL) {
            // Resetting the counter makes the next failure's backoff start again at 2 seconds.
            retryAttempt = 0;
        }
    }
    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {

        // Only the interstitial unit is retried here; banner load failures fall through untouched.
        if ("YOUR_INTERSTITIAL_AD_UNIT_ID".equals(adUnitId)) {
            retryAttempt++;
            // Retry with exponential backoff, capped at 64 seconds
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

            // A Handler built with no arguments posts to the calling thread's Looper, so the retry
            // runs on that thread.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    maxInterstitialAd.loadAd();

                }
            }, delayMillis);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (ad.getFormat() == MaxAdFormat.INTERSTITIAL) {
            // A failed display takes the same path as a closed ad, so the end screen opens even
            // when the ad never shows.
            if (atEnd) {
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor edit = defaultSharedPreferences.edit();
                edit.putBoolean("noAd", true);
                // commit() writes synchronously, so the flag is stored before the End activity
                // starts.
                edit.commit();

                final Intent intent2 = new Intent(MainQuestions.this, End.class);
                // The score is truncated to an int and sent as a string.
                intent2.putExtra("score", "" + (int) GetScore(score));
                // name and playerTwosName must be non-null by the time atEnd is set, or toString()
                // throws here.
                intent2.putExtra("age", playerTwosName.toString());
                intent2.putExtra("name", name.toString());

                startActivity(intent2);
            } else {
                maxInterstitialAd.loadAd();
            }
        }
    }

    @Override
    public void onAdHidden(final MaxAd ad)
    {
        if (ad.getFormat() == MaxAdFormat.INTERSTITIAL)
        {
            // Closing the ad at the end of the quiz opens the end screen; closing it mid-quiz
            // preloads the next one.
            if (atEnd) {

                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor edit = defaultSharedPreferences.edit();
                edit.putBoolean("noAd", true);
                edit.commit();

                final Intent intent2 = new Intent(MainQuestions.this, End.class);
                intent2.putExtra("score", "" + (int) GetScore(score));
                intent2.putExtra("age", playerTwosName.toString());
                intent2.putExtra("name", name.toString());

                startActivity(intent2);
            } else {
                maxInterstitialAd.loadAd();
            }
        }
    }

    private void Review() {
        manager2.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                manager2.launchReviewFlow(MainQuestions.this, reviewInfo).addOnCompleteListener(task2 -> {
                    // The flow has finished; continue regardless of the result.
                });
            } else {
                // There was some problem, continue regardless of the result.
                if (task.getException() instanceof ReviewException) {
                    ReviewException e = (ReviewException) task.getException();
                    int code = e.getErrorCode();
                }
            }
        });
    }


    /**
     * An inner non-static class, so each instance keeps a reference to its MainQuestions activity.
     */
    public class Questions {
        int optionOneScore;
        String Id;
        public String option1, option2, option3, option4;
        public String question;
        int optionTwoScore;
        int optionThreeScore;
        int optionFourScore;


        /**
         * Each option's score stays paired with that option by position.
         */
        public Questions(String Id, String question, String option1, String Option2, String option3, String option4, int optionOneScore, int optionTwoScore,
                         int optionThreeScore, int optionFourScore) {
            this.Id = Id;
            this.question = question;
            this.option1 = option1;
            this.option2 = Option2;
            this.option3 = option3;
            this.option4 = option4;
            this.optionOneScore = optionOneScore;
            this.optionTwoScore = optionTwoScore;
            this.optionThreeScore = optionThreeScore;
            this. optionFourScore = optionFourScore;
        }
    }

}
