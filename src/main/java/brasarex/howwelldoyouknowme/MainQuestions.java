/*
 * Runs a two-player guessing quiz in one activity, with banner and interstitial ads and an in-app
 * review prompt. onCreate reads both names from the intent, loads 30 entries through
 * loadQuestions, sets count to -1 and calls moveToNextQuestion. Each tap then flows through
 * onOptionTapped into highlightAnswer, which locks input and, 2 seconds later, calls
 * moveToNextQuestion again. The fields count, quiz, canClick, score, atEnd and
 * questions1–questions15 carry the game's state across these calls. After the thirtieth answer,
 * End opens with a banded score, either straight away or from the interstitial's hidden or
 * display-failed callback.
 */
package brasarex.howwelldoyouknowme;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.google.android.gms.ads.AdSize;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs a two-player quiz in one activity: count 0–14 are the first player's turns, 15 is the
 * hand-over screen, and from its continue button 15–29 are the second player's turns, checked
 * against the answers stored by SetScores.
 * Acts as the listener for both the banner and the interstitial ad.
 */
public class MainQuestions extends AppCompatActivity implements MaxAdListener, MaxAdViewAdListener {
    /**
     * The view to show the ad.
     */
    private MaxAdView adView;

    /**
     * Chosen in createBannerAd: the leader slot on tablets and the banner slot otherwise.
     */
    String amazonAdSlotId;
    MaxAdFormat adFormat;
    public TextView question, question2;
    public TextView answerone, answertwo, answerthree, answerfour;
    public TextView bgone, bgTwo, bgThree, bgFour, info;
    public TextView answerBtn, answerBtn1, answerBtn2, answerBtn3;
    public TextView playersTurn;
    /**
     * count indexes answers and is pre-incremented by moveToNextQuestion, so it starts at -1; 0–14
     * are the first player's turns, 15 first shows the hand-over screen and then the second
     * player's first question, and 30 ends the game.
     */
    public int count, yearborn;
    /**
     * Number of second-player guesses that matched, from 0 to 15; GetScore truncates it to an int
     * to pick a band.
     */
    public double score, scale;
    public String name, playerTwosName, locale2;
    /**
     * questions1–questions15 hold the first player's chosen option (1–4) for each question and
     * stay 0 until SetScores writes them; quiz is 1 for the first player and 2 after the
     * hand-over; questionQuiz selects the resource arrays.
     */
    public int questions1, questions2, questions3, questions4, questions5, questions6, questions7, questions8, questions9, questions10, questions11, questions12, questions13, questions14,
            questions15, quiz, questionQuiz;
    public int day, month, age;
    public TextView progress, loading;
    /**
     * canClick is false while an answer is highlighted, so taps during the 2-second pause are
     * ignored.
     */
    public boolean canClick, proUnlocked, first;
    public ReviewManager reviewManager;
    public FrameLayout loadingOverlay;
    public ProgressBar progressSpinner;
    public Button btn2;
    /**
     * atEnd becomes true when count reaches 30; the next call to moveToNextQuestion goes to the
     * End screen instead of showing a question.
     */
    public boolean removeAds = false, atEnd = false;
    private static boolean isFirstLoad = true;
    /**
     * The 30 entries from loadQuestions, indexed directly by count.
     */
    public List<Questions> answers;

    /**
     * Builds an anchored adaptive banner, pins it to the bottom of the content root and starts
     * loading it; this activity receives its callbacks.
     */
    void createBannerAd()
    {
        MaxAdViewConfiguration adViewConfig = MaxAdViewConfiguration.builder().setAdaptiveType(MaxAdViewConfiguration.AdaptiveType.ANCHORED).build();
        adView = new MaxAdView( "YOUR_BANNER_AD_UNIT_ID", adViewConfig );

        adView.setListener(this);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The adaptive size is given in dp, so it is converted to pixels for the layout params.
        int heightPx = AppLovinSdkUtils.dpToPx( this, MaxAdFormat.BANNER.getAdaptiveSize(this ).getHeight() );
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, heightPx);
        params.gravity = Gravity.BOTTOM;

        adView.setLayoutParams( params );
        adView.setExtraParameter("adaptive_banner", "true");
        adView.setBackgroundColor(Color.TRANSPARENT);

        // The content root is a FrameLayout, so the FrameLayout params with BOTTOM gravity lay the
        // banner over the bottom of the screen.
        ViewGroup rootView = findViewById(android.R.id.content);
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

    /**
     * Requires createInterstitialAd to have assigned maxInterstitialAd first; it is called from
     * there and again after each failure, hide or display failure.
     */
    public void loadIntAd() {

        maxInterstitialAd.loadAd();

    }

    private MaxInterstitialAd maxInterstitialAd;
    private int retryAttempt;

    /**
     * Creates the single interstitial instance used for the whole game and starts its first load;
     * onCreate skips this when ads are removed, and then maxInterstitialAd stays null.
     */
    void createInterstitialAd()
    {
        maxInterstitialAd = new MaxInterstitialAd( "YOUR_INTERSTITIAL_AD_UNIT_ID", this );
        maxInterstitialAd.setListener(this);

        // Load the first ad
        loadIntAd();
    }

    /**
     * Banner and interstitial loads both report here; only an interstitial load resets the backoff
     * counter used by onAdLoadFailed.
     */
    @Override
    public void onAdLoaded(final MaxAd ad) {
        if (ad.getFormat() == MaxAdFormat.INTERSTITIAL) {
            retryAttempt = 0;
        }
    }
    /**
     * Only interstitial failures are retried; banner failures are matched by nothing and ignored.
     */
    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {

        if ("YOUR_INTERSTITIAL_AD_UNIT_ID".equals(adUnitId)) {
            // Worked delays: attempt 1 waits 2 s, attempt 3 waits 8 s, and attempt 6 or any later
            // one waits 64 s, because the exponent stops at 6.
            retryAttempt++;
            // Retry with exponential backoff, capped at 64 seconds
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    maxInterstitialAd.loadAd();

                }
            }, delayMillis);
        }
    }

    /**
     * At the end of the game this takes the same path as onAdHidden, so a failed display still
     * brings the players to End; earlier, it just loads another interstitial.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (ad.getFormat() == MaxAdFormat.INTERSTITIAL) {
            if (atEnd) {
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor edit = defaultSharedPreferences.edit();
                // Writes noAd as true before leaving, as LoadNextScreen also does.
                edit.putBoolean("noAd", true);
                edit.commit();

                final Intent intent2 = new Intent(MainQuestions.this, End.class);
                // The score is sent as a string.
                intent2.putExtra("score", "" + GetScore(score));
                // The second player's name travels under the "age" key, the same key onCreate
                // reads it from.
                intent2.putExtra("age", playerTwosName.toString());
                intent2.putExtra("name", name.toString());

                startActivity(intent2);
            } else {
                maxInterstitialAd.loadAd();
            }
        }
    }

    /**
     * At the end of the game, closing the interstitial opens End; at any other time it preloads
     * the next interstitial.
     */
    @Override
    public void onAdHidden(final MaxAd ad)
    {
        if (ad.getFormat() == MaxAdFormat.INTERSTITIAL)
        {
            if (atEnd) {

                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor edit = defaultSharedPreferences.edit();
                edit.putBoolean("noAd", true);
                edit.commit();

                final Intent intent2 = new Intent(MainQuestions.this, End.class);
                // GetScore draws a fresh random value within the band on every call, so this
                // number is picked here, at the moment of leaving.
                intent2.putExtra("score", "" + GetScore(score));
                intent2.putExtra("age", playerTwosName.toString());
                intent2.putExtra("name", name.toString());

                startActivity(intent2);
            } else {
                maxInterstitialAd.loadAd();
            }
        }
    }

    /**
     * Requests the Play in-app review flow and, if the request succeeds, launches it; both steps
     * run asynchronously and neither result changes the game.
     */
    private void Review() {
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                reviewManager.launchReviewFlow(MainQuestions.this, reviewInfo).addOnCompleteListener(task2 -> {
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
     * Maps a question number from 1 to 15 to the first player's stored option; any other number
     * returns 0, which never equals an option from 1 to 4.
     */
    public int getPlayerOneAnswer(int i){
        switch(i){
            case 1:
                return questions1;
            case 2:
                return questions2;
            case 3:
                return questions3;
            case 4:
                return questions4;
            case 5:
                return questions5;
            case 6:
                return questions6;
            case 7:
                return questions7;
            case 8:
                return questions8;
            case 9:
                return questions9;
            case 10:
                return questions10;
            case 11:
                return questions11;
            case 12:
                return questions12;
            case 13:
                return questions13;
            case 14:
                return questions14;
            case 15:
                return questions15;
            default:
                return 0;

        }
    }
    /**
     * A guess counts when it equals the first player's stored option; for example, if question 3
     * was answered with 2, a guess of 2 returns true and a guess of 4 returns false. An unset
     * answer (0) never matches.
     */
    public boolean UpdateScores(int i, int answer){
        int previous = getPlayerOneAnswer(i);
        boolean correct ;

        if(previous == answer){
            correct =true;
        }else { correct =false;
        }

        return correct;
    }

    /**
     * Builds quiz 1's second-player wording by putting the first player's name between two paired
     * strings. Cases 1, 3, 8, 11, 12 and 15 join the second string straight onto the name with no
     * space. Any number outside 1–15 returns an empty string.
     */
    public String getSecondResponseQuestion(int i){

        String secondQ ="";
        switch (i){
            case 1:
                secondQ = getString(R.string.q1) + " " + name + getString(R.string.q11);
                break;
            case 2:
                secondQ = getString(R.string.q2) + " " + name + " " + getString(R.string.q22);
                break;
            case 3:
                secondQ = getString(R.string.q3) + " " + name + getString(R.string.q33);
                break;
            case 4:
                secondQ = getString(R.string.q4) + " " + name + " " + getString(R.string.q44);
                break;
            case 5:
                secondQ = getString(R.string.q5) + " " + name + " " + getString(R.string.q55);
                break;
            case 6:
                secondQ = getString(R.string.q6) + " " + name + " " + getString(R.string.q66);
                break;
            case 7:
                secondQ = getString(R.string.q7) + " " + name + " " + getString(R.string.q77);
                break;
            case 8:
                secondQ = getString(R.string.q8) + " " + name + getString(R.string.q88);
                break;
            case 9:
                secondQ = getString(R.string.q9) + " " + name + " " + getString(R.string.q99);
                break;
            case 10:
                secondQ = getString(R.string.qa) + " " + name + " " + getString(R.string.qaa);
                break;
            case 11:
                secondQ = getString(R.string.qb) + " " + name + getString(R.string.qbb);
                break;
            case 12:
                secondQ = getString(R.string.qc) + " " + name + getString(R.string.qcc);
                break;
            case 13:
                secondQ = getString(R.string.qd) + " " + name + " " + getString(R.string.qdd);
                break;
            case 14:
                secondQ = getString(R.string.qe) + " " + name + " " + getString(R.string.qee);
                break;
            case 15:
                secondQ = getString(R.string.qf) + " " +name  + getString(R.string.qff);
                break;

        }

        return secondQ;
    }


    /**
     * Stores the first player's option for question number i (1–15); other numbers are ignored,
     * and a repeated call for the same i overwrites the earlier value.
     */
    public void SetScores(int i, int answer){
        switch(i){
            case 1:
                questions1=answer;
                break;
            case 2:
                questions2=answer;
                break;
            case 3:
                questions3=answer;
                break;
            case 4:
                questions4=answer;
                break;
            case 5:
                questions5=answer;
                break;
            case 6:
                questions6=answer;
                break;
            case 7:
                questions7=answer;
                break;
            case 8:
                questions8=answer;
                break;
            case 9:
                questions9=answer;
                break;
            case 10:
                questions10=answer;
                break;
            case 11:
                questions11=answer;
                break;
            case 12:
                questions12=answer;
                break;
            case 13:
                questions13=answer;
                break;
            case 14:
                questions14=answer;
                break;
            case 15:
                questions15=answer;
                break;

        }

    }

    /**
     * Turns the number of matches into the displayed score, picked at random within a fixed band
     * for each count, so two calls with the same count can differ.
     */
    public int GetScore(double score) {
        int result;

        switch ((int) score) {
            // Band 1 gives 15–20, band 2 gives 20–35, band 3 gives 38–42, band 4 gives 51–59 and
            // band 5 gives 60–65.
            case 1: result = (int) (Math.random() * 6) + 15;
                break;
            case 2: result = (int) (Math.random() * 16) + 20;
                break;
            case 3: result = (int) (Math.random() * 5) + 38;
                break;
            case 5: result = (int) (Math.random() * 6) + 60;
                break;
            case 4: result = (int) (Math.random() * 9) + 51;
                break;
            // Math.random() * -2 lies in (-2, 0], and the cast truncates toward zero to -1 or 0,
            // so this band gives 66 or 67.
            case 6: result = (int) (Math.random() * -2) + 67;
                break;
            // Bands for 7–14 matches: 70–72, 74–76, 76–79, 80–83, 82–86, 87–89, 89–93 and 93–97; a
            // perfect 15 always gives 100.
            case 7: result = (int) (Math.random() * 3) + 70;
                break;
            case 8: result = (int) (Math.random() * 3) + 74;
                break;
            case 9: result = (int) (Math.random() * 4) + 76;
                break;
            case 10:result = (int) (Math.random() * 4) + 80;
                break;
            case 11:result = (int) (Math.random() * 5) + 82;
                break;
            case 12:result = (int) (Math.random() * 3) + 87;
                break;
            case 13:result = (int) (Math.random() * 5) + 89;
                break;
            case 14:result = (int) (Math.random() * 5) + 93;
                break;
            case 15:result = 100;
                break;
            // Reached for 0 matches or any count outside 1–15; the cast of a value in (-5, 0]
            // gives -4 to 0, so the result is 5 to 9.
            default:result = (int) (Math.random() * -5) + 9;
                break;

        }
        return result;
    }

    /**
     * Opens End with a score drawn from GetScore, as the interstitial callbacks do;
     * moveToNextQuestion calls it once atEnd is already true.
     */
    public void LoadNextScreen(){
        SharedPreferences settings =  PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor ed =  settings.edit();
        ed.putBoolean("noAd",true);
        ed.commit();
        int fakeScore = GetScore(score);
        Intent i = new Intent(MainQuestions.this, End.class);
        i.putExtra("score", fakeScore + "");
        i.putExtra("age", playerTwosName.toString());
        i.putExtra("name", name.toString());
        startActivity(i);
    }



    /**
     * One quiz entry: a question with four options. Id is its position as a string, and
     * loadQuestions always gives the options the scores 1 to 4. As an inner class, it can only be
     * created through an activity instance.
     */
    public class Questions {
        int optionOneScore;
        String Id;
        public String option1, option2, option3, option4;
        public String question;
        int optionTwoScore;
        int optionThreeScore;
        int optionFourScore;


        public Questions(String Id, String question, String option1, String option2, String option3, String option4, int optionOneScore, int optionTwoScore,
                         int optionThreeScore, int optionFourScore) {
            this.Id = Id;
            this.question = question;
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            this.option4 = option4;
            this.optionOneScore = optionOneScore;
            this.optionTwoScore = optionTwoScore;
            this.optionThreeScore = optionThreeScore;
            this. optionFourScore = optionFourScore;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden and runs the quiz full screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_questions);

        // Requires the launching intent to carry extras; if there are none, getExtras returns null
        // and the next line throws.
        Bundle extras = getIntent().getExtras();
        name = extras.getString("name");
        playerTwosName = extras.getString("age");

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        questionQuiz = prefs.getInt("quiz", 1);
        // Either purchase flag turns ads off for the whole game, so no banner or interstitial is
        // ever created.
        removeAds = prefs.getBoolean("promode", false) || prefs.getBoolean("removeAds", false);
        if (!removeAds) {
            createBannerAd();
            createInterstitialAd();
        }
        reviewManager = ReviewManagerFactory.create(this);
        quiz = 1;
        canClick = true;

        question = findViewById(R.id.question);
        question2 = findViewById(R.id.question2);
        answerone = findViewById(R.id.answerone);
        answertwo = findViewById(R.id.answertwo);
        answerthree = findViewById(R.id.answerthree);
        answerfour = findViewById(R.id.answerfour);
        bgone = findViewById(R.id.bgone);
        bgTwo = findViewById(R.id.bgTwo);
        bgThree = findViewById(R.id.bgThree);
        bgFour = findViewById(R.id.bgFour);
        answerBtn = findViewById(R.id.answerBtn);
        answerBtn1 = findViewById(R.id.answerBtn1);
        answerBtn2 = findViewById(R.id.answerBtn2);
        answerBtn3 = findViewById(R.id.answerBtn3);
        progress = findViewById(R.id.progress);
        loading = findViewById(R.id.loading);
        progressSpinner = findViewById(R.id.progressSpinner);
        playersTurn = findViewById(R.id.playersTurn);
        info = findViewById(R.id.info);
        btn2 = findViewById(R.id.btn2);

        // Each option view passes its own number, 1–4, which matches the option order in Questions
        // and the values SetScores stores.
        final TextView[] options = {answerone, answertwo, answerthree, answerfour};
        for (int i = 0; i < options.length; i++) {
            final int option = i + 1;
            options[i].setOnClickListener(view -> onOptionTapped((TextView) view, option));
        }
        // The hand-over screen's continue button hides the hand-over views, shows the answer
        // views, and displays entry 15, the second player's first question.
        btn2.setOnClickListener(view -> {
            playersTurn.setVisibility(View.GONE);
            info.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            for (TextView shown : new TextView[]{answerone, answertwo, answerthree, answerfour,
                    answerBtn, answerBtn1, answerBtn2, answerBtn3, progress, questionView()}) {
                shown.setVisibility(View.VISIBLE);
            }
            showQuestion();
        });

        (questionView() == question ? question2 : question).setVisibility(View.GONE);
        // answers must be loaded before moveToNextQuestion, because showQuestion reads from it;
        // starting count at -1 makes the first call show entry 0.
        answers = loadQuestions();
        count = -1;
        moveToNextQuestion();
    }

    /**
     * The stored quiz's 30 entries: its 15 questions put to the first player, then the same
     * questions with the same options put to the second player, who guesses the first player's
     * answers. Quiz 1's second wording comes from getSecondResponseQuestion, the others' from the
     * quiz's "_guess" array, naming the first player as "Andy".
     */
    private List<Questions> loadQuestions() {
        // The "quiz<N>" array holds five strings per question, the text and then its four options,
        // so 15 questions take 75 items; for example, question index 2 uses items[10] for the text
        // and items[11]–items[14] for the options. A missing array makes getIdentifier return 0,
        // and getStringArray then throws.
        String[] items = getResources().getStringArray(
                getResources().getIdentifier("quiz" + questionQuiz, "array", getPackageName()));
        String[] guesses = questionQuiz == 1 ? null : getResources().getStringArray(
                getResources().getIdentifier("quiz" + questionQuiz + "_guess", "array", getPackageName()));
        List<Questions> questions = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            int q = i % 15;
            // Entries 0–14 use the plain text; entries 15–29 reuse question q's options with the
            // second-player wording.
            String text = i < 15 ? items[q * 5] : guesses == null ? getSecondResponseQuestion(q + 1) : guesses[q];
            questions.add(new Questions("" + i, text, items[q * 5 + 1], items[q * 5 + 2], items[q * 5 + 3],
                    items[q * 5 + 4], 1, 2, 3, 4));
        }
        return questions;
    }

    /**
     * The first player's tap stores the option; the second player's scores a point when it
     * matches the first player's.
     */
    private void onOptionTapped(TextView view, int option) {
        // Ignores taps while an earlier answer is still highlighted.
        if (!canClick) {
            return;
        }
        if (quiz == 1) {
            // count + 1 turns count 0 into question 1, the numbering SetScores uses.
            SetScores(count + 1, option);
            // Passing the tapped option as the correct one always paints it green, because the
            // first player has no wrong answer.
            highlightAnswer(view, option, option);
        } else {
            // count - 14 maps count 15 to question 1 and count 29 to question 15; score can rise
            // by at most one per turn.
            if (UpdateScores(count - 14, option)) {
                score++;
            }
            highlightAnswer(view, option, getPlayerOneAnswer(count - 14));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_questions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * i is the tapped option and answer is the option to show as right: a match paints the tapped
     * pair green, and a mismatch paints it red and the right pair green.
     */
    public void highlightAnswer(TextView textView, int i, int answer)
    {

        Handler handler = new Handler();
        // Input stays locked until the delayed reset below sets canClick back to true.
        canClick =false;
        if(answer==i){
            textView.setTextColor(Color.WHITE);
            if(i==1){
                bgone.setBackgroundResource(R.drawable.button_stylegreen);
                answerone.setBackgroundResource(R.drawable.button_stylegreen);}

            else if (i==2){
                bgTwo.setBackgroundResource(R.drawable.button_stylegreen);
                answertwo.setBackgroundResource(R.drawable.button_stylegreen);
            }
            else if (i==3){
                bgThree.setBackgroundResource(R.drawable.button_stylegreen);
                answerthree.setBackgroundResource(R.drawable.button_stylegreen);
            }
            else if (i==4){
                bgFour.setBackgroundResource(R.drawable.button_stylegreen);
                answerfour.setBackgroundResource(R.drawable.button_stylegreen);
            }
        }
        else {
            textView.setTextColor(Color.WHITE);
            if(i==1){
                bgone.setBackgroundResource(R.drawable.button_stylered);
                answerone.setBackgroundResource(R.drawable.button_stylered);}

            else if (i==2){
                bgTwo.setBackgroundResource(R.drawable.button_stylered);
                answertwo.setBackgroundResource(R.drawable.button_stylered);
            }
            else if (i==3){
                bgThree.setBackgroundResource(R.drawable.button_stylered);
                answerthree.setBackgroundResource(R.drawable.button_stylered);
            }
            else if (i==4){
                bgFour.setBackgroundResource(R.drawable.button_stylered);
                answerfour.setBackgroundResource(R.drawable.button_stylered);
            }

            // mark the correct answer in green
            switch(answer){
                case 1:
                    answerone.setTextColor(Color.WHITE);
                    answerone.setBackgroundResource(R.drawable.button_stylegreen);
                    bgone.setBackgroundResource(R.drawable.button_stylegreen);
                    break;
                case 2:
                    answertwo.setTextColor(Color.WHITE);
                    answertwo.setBackgroundResource(R.drawable.button_stylegreen);
                    bgTwo.setBackgroundResource(R.drawable.button_stylegreen);
                    break;
                case 3:
                    answerthree.setTextColor(Color.WHITE);
                    answerthree.setBackgroundResource(R.drawable.button_stylegreen);
                    bgThree.setBackgroundResource(R.drawable.button_stylegreen);
                    break;
                case 4:
                    answerfour.setTextColor(Color.WHITE);
                    answerfour.setBackgroundResource(R.drawable.button_stylegreen);
                    bgFour.setBackgroundResource(R.drawable.button_stylegreen);
                    break;
            }
        }

        // After 2 seconds, every option and its background return to the default style before the
        // game moves on, so no colour carries over into the next question.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                answerone.setTextColor(Color.BLACK);
                answertwo.setTextColor(Color.BLACK);
                answerthree.setTextColor(Color.BLACK);
                answerfour.setTextColor(Color.BLACK);
                bgone.setBackgroundResource(R.drawable.button_style);
                bgTwo.setBackgroundResource(R.drawable.button_style);
                bgThree.setBackgroundResource(R.drawable.button_style);
                bgFour.setBackgroundResource(R.drawable.button_style);
                answerone.setBackgroundResource(R.drawable.button_style);
                answertwo.setBackgroundResource(R.drawable.button_style);
                answerthree.setBackgroundResource(R.drawable.button_style);
                answerfour.setBackgroundResource(R.drawable.button_style);

                // moveToNextQuestion runs before canClick is set to true, so the next question, or
                // the end screen, is in place before taps are accepted again.
                moveToNextQuestion();
                canClick =true;
            }
        }, 2000);
    }

    public void moveToNextQuestion (){
        count++;
        // Reached on the call after count 30, either from the ad branch below or straight away
        // when ads are removed.
        if(atEnd){
            LoadNextScreen();
        }
        else {
            // count reaches 30 right after the second player's fifteenth answer (count 29).
            if(count==30) {

                atEnd=true;
                if(!removeAds){
                    answerone.setVisibility(View.INVISIBLE);
                    answertwo.setVisibility(View.INVISIBLE);
                    answerthree.setVisibility(View.INVISIBLE);
                    answerfour.setVisibility(View.INVISIBLE);
                    progress.setVisibility(View.INVISIBLE);
                    question.setVisibility(View.INVISIBLE);
                    loading.setVisibility(View.VISIBLE);
                    progressSpinner.setVisibility(View.VISIBLE);
                    answerBtn.setVisibility(View.INVISIBLE);
                    answerBtn1.setVisibility(View.INVISIBLE);
                    answerBtn2.setVisibility(View.INVISIBLE);
                    answerBtn3.setVisibility(View.INVISIBLE);

                    // While the spinner shows for 3.8 seconds, the interstitial gets a chance to
                    // finish loading; if it shows, onAdHidden or onAdDisplayFailed carries on to
                    // End.
                    Handler handler =  new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> {
                        // show the interstitial if it is ready, otherwise go straight on
                        if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
                            maxInterstitialAd.showAd(MainQuestions.this);
                        } else {
                            // With no ready ad, the recursive call finds atEnd true and opens End
                            // at once.
                            moveToNextQuestion();
                        }
                    }, 3800);
                }
                else{
                    // With ads removed, the same recursion goes straight to LoadNextScreen.
                    moveToNextQuestion();
                }
            }

            else {
                // count 15 is the hand-over: the prompt names the second player and the info text
                // names the first, each replacing the placeholder name in any of its three
                // spellings. Setting quiz to 2 makes later taps count toward the score.
                if (count == 15) {
                    String change = getString(R.string.newturn).replace("Andy", playerTwosName).replace("أندي", playerTwosName).replace("Энди", playerTwosName);
                    playersTurn.setText(change);
                    String change2 = getString(R.string.respondnew).replace("Andy", name).replace("أندي", name).replace("Энди", name);
                    info.setText(change2);
                     answerone.setVisibility(View.GONE);
                     answertwo.setVisibility(View.GONE);
                     answerthree.setVisibility(View.GONE);
                     answerfour.setVisibility(View.GONE);
                     answerBtn1.setVisibility(View.GONE);
                     answerBtn.setVisibility(View.GONE);
                     answerBtn2.setVisibility(View.GONE);
                     answerBtn3.setVisibility(View.GONE);
                     quiz = 2;
                     progress.setVisibility(View.GONE);
                     btn2.setVisibility(View.VISIBLE);
                     info.setVisibility(View.VISIBLE);
                     playersTurn.setVisibility(View.VISIBLE);
                    // The question view is hidden here and shown again by btn2, which also calls
                    // showQuestion for entry 15.
                    questionView().setVisibility(View.INVISIBLE);
                } else {
                    showQuestion();
                }
            }
        }
    }

    /**
     * Shows entry count of answers: its question in both question views, its four options and
     * the progress.
     */
    private void showQuestion() {
        // Requires answers to hold an entry at every count shown (0–29).
        String questionText = answers.get(count).question + "";

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // The review is requested at most once, on the question at count 10, and only when "end"
        // is already true and "rate3" is not yet set; writing rate3 then keeps it from repeating.
        boolean end= settings.getBoolean("end",false);
        boolean rate3 = settings.getBoolean("rate3",false);
        if(count ==10 && end&&(!rate3)){
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("rate3", true);
            editor.commit();
            editor.putBoolean("rate2", true);
            editor.commit();
            Review();
        }


        // The first player's questions replace the placeholder name with the second player's name;
        // the second player's questions replace it with the first player's name.
        if (count < 15) {

        questionText = questionText.replace("Andy",playerTwosName).replace("أندي", playerTwosName).replace("Энди", playerTwosName);

            question2.setText(questionText);
            question.setText(questionText);
        }
        else {

            questionText = questionText.replace("Andy",name).replace("أندي", name).replace("Энди", name);
            question2.setText(questionText);
            question.setText(questionText);
        }

        answerone.setText(answers.get(count).option1 + "");
        answertwo.setText(answers.get(count).option2 + "");
        answerthree.setText(answers.get(count).option3 + "");
        answerfour.setText(answers.get(count).option4 + "");
        if (quiz == 1) {
            // The first player's count 0–14 is shown as 1/15 to 15/15.
            progress.setText(count+1 + "/15");

        } else {
            // The second player's count 15–29 is shown as 1/15 to 15/15.
            progress.setText((count - 14) + "/15");

        }
    }

    /**
     * These questionQuiz values display through question and the others through question2.
     */
    private TextView questionView() {
        return questionQuiz<9||questionQuiz==14||questionQuiz==15||questionQuiz==17||questionQuiz==18 ? question : question2;
    }

    /**
     * The listener interfaces require these callbacks; displays, clicks, expands and collapses
     * need no game action.
     */
    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    /**
     * Converts the screen width from pixels to dp and asks for the anchored adaptive banner size
     * at that width; for example, 1080 px at density 2.75 gives 392 dp after truncation.
     */
    private AdSize getAdSize()
    {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics( outMetrics );

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get the adaptive banner size for that width

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize( MainQuestions.this, adWidth );
    }

    /**
     * Picks a base margin in dp from the screen's smallest width (40 for 720 dp or more, 33 for
     * 600 dp or more, 25 otherwise), adds the adaptive banner height, and converts the total to
     * pixels. For example, if getAdSize reported a height of 50 on a 360 dp phone at density 3,
     * the result would be 75 dp, or 225 px.
     */
    private int getMarginBottom()
    {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics( metrics );
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float density = metrics.density;
        float w = widthPixels / density;
        float h = heightPixels / density;
        float smallestWidth = Math.min( w, h );

        int marginBottom;
        if ( smallestWidth >= 720 ) /* Large Tablet */
        {
            marginBottom = 40;
        }
        else if ( smallestWidth >= 600 ) /* 7” Tablet */
        {
            marginBottom = 33;
        }
        else /* Phone */
        {
            marginBottom = 25;
        }

        return (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, marginBottom + getAdSize().getHeight(), getResources().getDisplayMetrics() );
    }
    /**
     * Returns to LevelSelect with both names under the same keys this activity read them from;
     * super is not called, so this activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        Intent i2 = new Intent(MainQuestions.this, LevelSelect.class);
        i2.putExtra("age", playerTwosName );
        i2.putExtra("name", name );
        startActivity(i2);
    }

}
