/*
 * Drives the Quiz screen with real taps and simulated clock time. It checks the points paid, the
 * stored serial, the bonus on the tenth right answer and the break stored after the last question.
 * All results are read back from the LordeRel and quiztime preference files.
 */
package com.lorderel.lorderel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private final int[] options = {R.id.tvoption1, R.id.tvoption2, R.id.tvoption3, R.id.tvoption4};

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LordeRel", 0);
    }

    private static String text(Quiz quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    // taps the option that shows (or, with right false, doesn't show) the question's answer, then waits
    private void answer(Quiz quiz, boolean right, int seconds) {
        // Relies on the screen's quiz array holding six entries per question, with the correct
        // answer fifth. The screen's serial field picks the question.
        String answer = quiz.quiz[quiz.serial * 6 + 4];
        for (int id : options) {
            // Comparing the match with right picks the first option that shows the answer when
            // right is true, and the first option that doesn't when it is false.
            if (text(quiz, id).equals(answer) == right) {
                quiz.findViewById(id).performClick();
                break;
            }
        }
        // Moves the main looper's clock forward so the screen's delayed work after an answer runs.
        // The tests give an ordinary answer 21 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void rightAnswerPaysAndWrongAnswerDoesNot() {
        Quiz quiz = Robolectric.buildActivity(Quiz.class).setup().get();
        assertEquals("What is Java ? ", text(quiz, R.id.tvquestion));

        answer(quiz, true, 21);
        assertEquals(10, prefs().getInt("point", 0));
        assertEquals("What is the size of boolean variable ?", text(quiz, R.id.tvquestion));

        answer(quiz, false, 21);
        assertEquals(10, prefs().getInt("point", 0));
        // After two answers the stored serial is 3. The points stay at 10 because the wrong answer
        // paid nothing.
        assertEquals(3, prefs().getInt("serial", 0));
        assertEquals("Which is a valid keyword in java ?", text(quiz, R.id.tvquestion));
    }

    @Test
    public void tenthRightAnswerPaysDollarBonus() {
        Quiz quiz = Robolectric.buildActivity(Quiz.class).setup().get();
        for (int i = 0; i < 9; i++) answer(quiz, true, 21);
        assertEquals(0f, prefs().getFloat("dollarcount", 0), 0);

        answer(quiz, true, 21);
        // The dollar bonus has not been paid after the usual 21 s. Only a further 100 s of idling
        // brings dollarcount to 0.5.
        assertEquals(0f, prefs().getFloat("dollarcount", 0), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertEquals(0.5f, prefs().getFloat("dollarcount", 0), 0);
        assertEquals("Congratulation \n You Win $0.5 as Bonus", ShadowToast.getTextOfLatestToast());
        // Ten answers leave serial at 11, which matches one step per answer.
        assertEquals(11, prefs().getInt("serial", 0));
    }

    @Test
    public void lastQuestionIsShownAndStoresTheBreak() {
        // Starting at serial 20 puts the screen on the question after which none is left.
        prefs().edit().putInt("serial", 20).apply();
        Quiz quiz = Robolectric.buildActivity(Quiz.class).setup().get();
        assertEquals("Which attributes have real existing objects ?", text(quiz, R.id.tvquestion));
        assertEquals("Objects have an identity, a state and a behavior.", text(quiz, R.id.tvoption4));

        answer(quiz, true, 21);
        assertEquals(10, prefs().getInt("point", 0));
        assertTrue(ShadowToast.showedToast("No more question."));
        long end = Long.parseLong(RuntimeEnvironment.getApplication().getSharedPreferences("quiztime", 0).getString("quiztime", "0"));
        // The stored end must be about 30 minutes from now. One minute of slack covers the time
        // the test itself takes.
        assertTrue(Math.abs(end - System.currentTimeMillis() - 30 * 60 * 1000) < 60 * 1000);
    }
}
