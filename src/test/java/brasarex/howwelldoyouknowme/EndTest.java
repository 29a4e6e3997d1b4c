/*
 * Robolectric tests for the End results screen: its percentage counter, the Again and Share
 * buttons tied to it, and where Again, Share and Back lead. Each test builds End with a score
 * given as a string and the names Ana under "name" and Ben under "age". The tests then advance the
 * main looper's clock to drive the counting. Preferences come from the application's default
 * shared preferences, the same store End reads and writes.
 */
package brasarex.howwelldoyouknowme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EndTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static End start(String score) {
        // setup() runs create, start and resume, so the views exist before the caller asserts on
        // them.
        return Robolectric.buildActivity(End.class, new Intent()
                .putExtra("score", score).putExtra("name", "Ana").putExtra("age", "Ben")).setup().get();
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock, running every callback due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void percentageCountsUpToTheScoreThenShowsButtons() {
        // The completion count starts at 1 and End is opened twice below, so the final 3 shows
        // that each opening adds one to the current quiz's counter.
        prefs.edit().putInt("quiz", 3).putInt("quiz3completed", 1).commit();
        for (int score : new int[]{50, 100}) {
            End end = start("" + score);
            TextView percent = end.findViewById(R.id.per);
            int shown = 0;
            // 400 steps of 50 ms give 20 s of looper time, enough for the counter to climb to 100.
            for (int step = 0; step < 400; step++) {
                String label = percent.getText().toString();
                // The label is empty before the first tick and read as 0; otherwise "%" is
                // stripped, e.g. "37%" gives 37.
                int value = label.isEmpty() ? 0 : Integer.parseInt(label.replace("%", ""));
                // The shown value may only rise and must never pass the score.
                assertTrue(label, value >= shown && value <= score);
                shown = value;
                // Both buttons must stay invisible until the value equals the score exactly, and
                // be visible from then on.
                int buttons = value == score ? View.VISIBLE : View.INVISIBLE;
                assertEquals(label, buttons, end.findViewById(R.id.again).getVisibility());
                assertEquals(label, buttons, end.findViewById(R.id.share).getVisibility());
                idle(50);
            }
            assertEquals(score, shown);
        }
        assertEquals(3, prefs.getInt("quiz3completed", 0));
    }

    @Test
    public void scoresOfZeroAndOneEndThereAndShowButtons() {
        // Edge scores: 0 has nothing to count and 1 needs one step, yet both must end on their
        // label with the buttons shown.
        for (int score : new int[]{0, 1}) {
            End end = start("" + score);
            idle(1000);
            assertEquals(score + "%", ((TextView) end.findViewById(R.id.per)).getText().toString());
            assertEquals(View.VISIBLE, end.findViewById(R.id.again).getVisibility());
            assertEquals(View.VISIBLE, end.findViewById(R.id.share).getVisibility());
        }
    }

    @Test
    public void againSwapsThePlayers() {
        End end = start("50");
        // Again sends the players into another round with their roles swapped.
        end.findViewById(R.id.again).performClick();

        Intent next = shadowOf(end).getNextStartedActivity();
        // Again goes straight to the questions, skipping the mode and level screens.
        assertEquals(MainQuestions.class.getName(), next.getComponent().getClassName());
        assertEquals("Ben", next.getStringExtra("name"));
        assertEquals("Ana", next.getStringExtra("age"));
        // The swapped names are also saved under the keys the players' screen prefills from.
        assertEquals("Ben", prefs.getString("playerOne", ""));
        assertEquals("Ana", prefs.getString("playerTwo", ""));
    }

    @Test
    public void shareAndBackOpenThePlayersScreen() {
        End end = start("50");
        end.findViewById(R.id.share).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // one started by Back.
        assertEquals(MainActivity.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
        end.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
    }
}
