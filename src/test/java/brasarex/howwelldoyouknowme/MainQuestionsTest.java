/*
 * Robolectric tests for MainQuestions, the two-round quiz. Player one answers 15 questions about
 * themself, the game hands over, and player two tries to match those answers. The number of
 * matches then becomes a percentage that is passed to End. Games start either from the intent
 * LevelSelect sends or from a quiz number written straight to preferences. Some tests use
 * package-visible members (score, answers, reviewManager, GetScore, SetScores, UpdateScores) to
 * check the scoring and lookup rules directly.
 */
package brasarex.howwelldoyouknowme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainQuestionsTest {
    /**
     * Answer buttons in on-screen order; tap() maps option 1 to 4 onto index 0 to 3.
     */
    private static final int[] OPTIONS = {R.id.answerone, R.id.answertwo, R.id.answerthree, R.id.answerfour};
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps option (1-4) and waits out the highlight. */
    private static void tap(MainQuestions game, int option) {
        game.findViewById(OPTIONS[option - 1]).performClick();
        idle(2000);
    }

    /** The quiz screen as LevelSelect's level button starts it. */
    private MainQuestions startFromLevelSelect(int levelButton) {
        LevelSelect levels = Robolectric.buildActivity(LevelSelect.class,
                new Intent().putExtra("name", "Ana").putExtra("age", "Ben")).setup().get();
        // The tap stores the level's quiz in preferences, and the intent it starts carries the
        // names, so the game sees what a real player would.
        levels.findViewById(levelButton).performClick();
        Intent intent = shadowOf(levels).getNextStartedActivity();
        return Robolectric.buildActivity(MainQuestions.class, intent).setup().get();
    }

    @Test
    public void wholeGameScoresTheMatchesAndEndsOnEndScreen() {
        MainQuestions game = startFromLevelSelect(R.id.next);
        // Quiz 1 opens on its first question; the second-round question view stays hidden in round
        // one.
        assertEquals("What is your favourite colour?", text(game, R.id.question));
        assertEquals("1/15", text(game, R.id.progress));
        assertEquals(View.GONE, game.findViewById(R.id.question2).getVisibility());

        // Two taps land before the highlight ends, and question 1 records only the first (option
        // 2), so a tap during the highlight is ignored.
        game.findViewById(R.id.answertwo).performClick();
        game.findViewById(R.id.answerthree).performClick();
        idle(2000);
        assertEquals(2, game.getPlayerOneAnswer(1));
        // Player one's answers for questions 2 to 15 follow q % 4 + 1, e.g. q=2 gives 3, q=3 gives
        // 4, q=4 gives 1.
        for (int q = 2; q <= 15; q++) {
            tap(game, q % 4 + 1);
        }

        // After 15 answers comes the handover: the continue button shows, the turn text names Ben,
        // the info text names Ana, and the options are hidden.
        assertEquals(View.VISIBLE, game.findViewById(R.id.btn2).getVisibility());
        assertTrue(text(game, R.id.playersTurn).contains("Ben"));
        assertTrue(text(game, R.id.info).contains("Ana"));
        assertEquals(View.GONE, game.findViewById(R.id.answerone).getVisibility());
        game.findViewById(R.id.btn2).performClick();
        assertEquals(View.VISIBLE, game.findViewById(R.id.question).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.answerone).getVisibility());
        // Round two asks about Ana and restarts the progress at 1/15.
        assertEquals("What is Ana's favourite colour?", text(game, R.id.question));
        assertEquals("1/15", text(game, R.id.progress));

        // Ben matches question 1 (option 2) and questions 2 to 10; for 11 to 15, (q+1) % 4 + 1
        // never equals q % 4 + 1, so there are 5 misses and 10 matches.
        tap(game, 2);
        for (int q = 2; q <= 15; q++) {
            tap(game, q <= 10 ? q % 4 + 1 : (q + 1) % 4 + 1);
        }
        assertEquals(10, game.score, 0);
        // A player without pro sees a spinner first, and End starts within the next 4 s.
        assertEquals(View.VISIBLE, game.findViewById(R.id.progressSpinner).getVisibility());
        idle(4000);

        Intent end = shadowOf(game).getNextStartedActivity();
        assertEquals(End.class.getName(), end.getComponent().getClassName());
        int score = Integer.parseInt(end.getStringExtra("score"));
        // 10 matches must land in the 80 to 83 band, the same band the score-band test uses for
        // 10.
        assertTrue(score >= 80 && score <= 83);
        assertEquals("Ana", end.getStringExtra("name"));
        assertEquals("Ben", end.getStringExtra("age"));
    }

    @Test
    public void proPlayerReachesEndWithoutSpinner() {
        // With pro stored, the first level button starts quiz 9, whose first round uses a
        // different question view.
        prefs.edit().putBoolean("promode", true).putBoolean("removeAds", true).putString("gamemode", "pro").commit();
        MainQuestions game = startFromLevelSelect(R.id.next);
        assertEquals(9, game.questionQuiz);
        assertEquals(View.GONE, game.findViewById(R.id.question).getVisibility());
        for (int q = 1; q <= 15; q++) {
            tap(game, 1);
        }
        game.findViewById(R.id.btn2).performClick();
        assertEquals(View.VISIBLE, game.findViewById(R.id.question2).getVisibility());
        for (int q = 1; q <= 14; q++) {
            tap(game, 1);
        }
        // The last answer is a plain click, so the delay before End can be measured exactly.
        game.findViewById(R.id.answerone).performClick();
        // End starts exactly 2000 ms after the last answer: nothing at 1999 ms, started at 2000,
        // and no spinner for pro.
        idle(1999);
        assertNull(shadowOf(game).getNextStartedActivity());
        idle(1);

        assertEquals(View.GONE, game.findViewById(R.id.progressSpinner).getVisibility());
        Intent end = shadowOf(game).getNextStartedActivity();
        assertEquals("100", end.getStringExtra("score"));
    }

    @Test
    public void reviewIsAskedOnceAfterAFinishedGame() {
        // The "end" flag is set beforehand, and each game taps 11 answers on quiz 2.
        prefs.edit().putBoolean("end", true).commit();
        int[] requests = {0};
        for (int game = 0; game < 2; game++) {
            MainQuestions questions = startFromLevelSelect(R.id.next2);
            ReviewManager real = questions.reviewManager;
            // The wrapper counts review requests and forwards both calls to the original manager;
            // the count lives in an array so the anonymous class can change it.
            questions.reviewManager = new ReviewManager() {
                @Override
                public Task<ReviewInfo> requestReviewFlow() {
                    requests[0]++;
                    return real.requestReviewFlow();
                }

                @Override
                public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                    return real.launchReviewFlow(activity, reviewInfo);
                }
            };
            for (int q = 1; q <= 11; q++) {
                tap(questions, 1);
            }
        }
        // Two games give one request, and rate3 is stored, so the review is not asked for again.
        assertEquals(1, requests[0]);
        assertTrue(prefs.getBoolean("rate3", false));
    }

    @Test
    public void everyQuizPutsTheSameQuestionsToBothPlayers() {
        // Quiz 13 is skipped; each game is built directly after its quiz number is written to
        // preferences.
        for (int quiz : new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 16, 17, 18, 19}) {
            prefs.edit().putInt("quiz", quiz).commit();
            MainQuestions game = Robolectric.buildActivity(MainQuestions.class,
                    new Intent().putExtra("name", "Ana").putExtra("age", "Ben")).setup().get();
            // Both rounds sit in one list: player one's question i at index i and player two's at
            // index i + 15, sharing the same non-empty fourth option.
            assertEquals(30, game.answers.size());
            for (int i = 0; i < 15; i++) {
                MainQuestions.Questions first = game.answers.get(i);
                MainQuestions.Questions second = game.answers.get(i + 15);
                assertEquals(first.option4, second.option4);
                assertFalse(first.option4.isEmpty());
                // The second-round question names Ana in quiz 1 and Andy in every other quiz
                // checked here.
                assertTrue(quiz + ":" + i, second.question.contains(quiz == 1 ? "Ana" : "Andy"));
            }
        }
    }

    @Test
    public void scoreBandsAndAnswerLookupRules() {
        MainQuestions game = startFromLevelSelect(R.id.next);
        // Inclusive lowest and highest percentage allowed for each match count from 0 to 15;
        // results can vary within a band, so each count is sampled 40 times, and 15 matches must
        // give exactly 100.
        int[][] bands = {{5, 9}, {15, 20}, {20, 35}, {38, 42}, {51, 59}, {60, 65}, {66, 67}, {70, 72},
                {74, 76}, {76, 79}, {80, 83}, {82, 86}, {87, 89}, {89, 93}, {93, 97}, {100, 100}};
        for (int matches = 0; matches <= 15; matches++) {
            for (int round = 0; round < 40; round++) {
                int result = game.GetScore(matches);
                assertTrue(matches + " -> " + result, result >= bands[matches][0] && result <= bands[matches][1]);
            }
        }

        // Question 16 is past the last question, so no answer is stored for it; lookups of 16 and
        // of 0 both give 0.
        game.SetScores(16, 3);
        assertEquals(0, game.getPlayerOneAnswer(16));
        assertEquals(0, game.getPlayerOneAnswer(0));
        // With nothing stored, only a guess of 0 counts as a match.
        assertTrue(game.UpdateScores(16, 0));
        assertFalse(game.UpdateScores(16, 3));

        // Second-round text is looked up by question number starting at 1; 15 is the last question
        // and 16 gives an empty string.
        assertEquals("Which season does Ana like best?", game.getSecondResponseQuestion(2));
        assertEquals("What is Ana's favourite dessert?", game.getSecondResponseQuestion(15));
        assertEquals("", game.getSecondResponseQuestion(16));
    }
}
