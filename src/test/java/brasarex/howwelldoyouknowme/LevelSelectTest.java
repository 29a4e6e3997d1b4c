/*
 * Robolectric tests for LevelSelect, the grid of twelve level buttons: their labels, which buttons
 * show for each game mode and language, the quiz number a tap stores, and the Back route. Tests
 * write gamemode or quizNcompleted into the default shared preferences before calling start(), and
 * a change of mode or language is always followed by a fresh start() before visibility is counted
 * again.
 */
package brasarex.howwelldoyouknowme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {
    /**
     * Button ids in on-screen order; index i here lines up with index i of the kids and pro tables
     * in the tap test.
     */
    private static final int[] LEVELS = {R.id.next, R.id.next2, R.id.next3, R.id.next4, R.id.next5, R.id.next6,
            R.id.next7, R.id.next8, R.id.next9, R.id.next10, R.id.next11, R.id.next12};
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static LevelSelect start() {
        return Robolectric.buildActivity(LevelSelect.class,
                new Intent().putExtra("name", "Ana").putExtra("age", "Ben")).setup().get();
    }

    /**
     * Counts only VISIBLE buttons; INVISIBLE and GONE both count as hidden.
     */
    private static int visibleLevels(LevelSelect levels) {
        int visible = 0;
        for (int id : LEVELS) {
            visible += levels.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return visible;
    }

    @Test
    public void buttonsShowQuizNumberAndTimesPlayed() {
        // The ninth button in kids mode plays quiz 14 (kids[8] in the tap test), so its label
        // shows display number 9 but reads quiz14completed, giving "Times played: 3".
        prefs.edit().putInt("quiz14completed", 3).commit();
        LevelSelect levels = start();
        assertEquals("Quiz 9\nTimes played: 3", ((TextView) levels.findViewById(R.id.next9)).getText().toString());
        // A quiz that has never been played has no key and shows 0.
        assertEquals("Quiz 1\nTimes played: 0", ((TextView) levels.findViewById(R.id.next)).getText().toString());
    }

    @Test
    public void modeAndLanguageChooseTheShownLevels() {
        // With no gamemode stored, all 12 buttons show; pro mode shows 6.
        assertEquals(12, visibleLevels(start()));
        prefs.edit().putString("gamemode", "pro").commit();
        assertEquals(6, visibleLevels(start()));

        // The qualifier change applies to activities built after it, and the pro mode stored above
        // still holds: French pro shows 5 and French kids shows 10.
        RuntimeEnvironment.setQualifiers("fr");
        assertEquals(5, visibleLevels(start()));
        prefs.edit().putString("gamemode", "kids").commit();
        assertEquals(10, visibleLevels(start()));
    }

    @Test
    public void tapStoresTheLevelsQuizAndOpensQuestions() {
        // Quiz number each button stores, by button position, for kids and for pro; quiz 13
        // appears in neither.
        int[] kids = {1, 2, 3, 4, 5, 6, 7, 8, 14, 15, 17, 18};
        int[] pro = {9, 10, 11, 12, 16, 19};
        LevelSelect levels = start();
        for (int level = 0; level < kids.length; level++) {
            levels.findViewById(LEVELS[level]).performClick();
            assertEquals(kids[level], prefs.getInt("quiz", 0));
        }
        // The queue is first in, first out, so this is the intent from the first tap; it carries
        // both names unchanged.
        Intent next = shadowOf(levels).getNextStartedActivity();
        assertEquals(MainQuestions.class.getName(), next.getComponent().getClassName());
        assertEquals("Ana", next.getStringExtra("name"));
        assertEquals("Ben", next.getStringExtra("age"));

        prefs.edit().putString("gamemode", "pro").commit();
        levels = start();
        for (int level = 0; level < pro.length; level++) {
            // In pro mode the first six buttons store the pro quizzes, e.g. the first button
            // stores 9.
            levels.findViewById(LEVELS[level]).performClick();
            assertEquals(pro[level], prefs.getInt("quiz", 0));
        }
    }

    @Test
    public void backOpensModeScreenWithNames() {
        LevelSelect levels = start();
        // Back returns to the mode screen and carries the names along, so no re-entry is needed.
        levels.onBackPressed();
        Intent next = shadowOf(levels).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("Ana", next.getStringExtra("name"));
        assertEquals("Ben", next.getStringExtra("age"));
    }
}
