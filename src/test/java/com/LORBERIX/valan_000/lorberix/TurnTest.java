/*
 * Exercises both teams' turn screens. Start shows a category and word and counts down on the real
 * timer. Correct and Wrong play their sounds and, once started, hand over to the other team. Back
 * asks before resetting to Intro, and Start pressed after the last round finishes team 2's screen.
 * GameTest's played list records the requested sounds in order.
 */
package com.LORBERIX.valan_000.lorberix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

public class TurnTest extends GameTest {

    @Test
    public void team1StartShowsAWordAndCountsDownToTimesUp() throws Exception {
        // One second and three rounds keep the countdown short, so awaitText sees it go from 1
        // SECONDS LEFT to TIME'S UP within its five-second limit.
        final second_screen turn = team1Turn("Lions", "Tigers", 1, 3);
        assertEquals("Lions", text(turn, R.id.teamView1));
        assertEquals("ROUND  1", text(turn, R.id.roundView));

        click(turn, R.id.startButton);

        assertTrue(text(turn, R.id.word).matches("(Series|Movies|Book|Song): .+"));
        awaitText(turn, R.id.androidtimer, "1 SECONDS LEFT");
        awaitText(turn, R.id.androidtimer, "TIME'S UP");
        // Only the time-up sound plays; pressing Start adds nothing to played.
        assertEquals(Arrays.asList(sound(R.raw.timeup)), played);
    }

    @Test
    public void correctOrWrongBeforeStartSaysPressStartFirst() {
        final second_screen turn = team1Turn("Lions", "Tigers", 30, 3);

        click(turn, R.id.yesButton);
        assertEquals("PRESS START FIRST", text(turn, R.id.androidtimer));
        click(turn, R.id.noButton);
        assertEquals("PRESS START FIRST", text(turn, R.id.androidtimer));

        // Before Start the buttons still play their sounds, but they start no screen and leave the
        // turn open.
        assertEquals(Arrays.asList(sound(R.raw.correct1), sound(R.raw.wrong)), played);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(turn.isFinishing());
    }

    @Test
    public void correctScoresAndPassesToTeam2() {
        final second_screen turn = team1Turn("Lions", "Tigers", 30, 3);
        click(turn, R.id.startButton);

        click(turn, R.id.yesButton);

        assertEquals(Arrays.asList(sound(R.raw.correct1)), played);
        assertEquals(1, turn.getTeam1Score());
        assertTrue(turn.isFinishing());
        final third_screen team2 = next(third_screen.class);
        assertEquals("Tigers", text(team2, R.id.teamView2));
        assertEquals("ROUND  1", text(team2, R.id.roundView2));
    }

    @Test
    public void wrongPassesWithoutAPoint() {
        final second_screen turn = team1Turn("Lions", "Tigers", 30, 3);
        click(turn, R.id.startButton);

        click(turn, R.id.noButton);

        assertEquals(Arrays.asList(sound(R.raw.wrong)), played);
        assertEquals(0, turn.getTeam1Score());
        next(third_screen.class);
    }

    @Test
    public void team2TurnCountsDownAndPassesBackToTeam1() throws Exception {
        final second_screen turn1 = team1Turn("Lions", "Tigers", 1, 3);
        click(turn1, R.id.startButton);
        click(turn1, R.id.noButton);
        final third_screen turn2 = next(third_screen.class);
        // Team 1's sounds are dropped so the list checked below holds only team 2's.
        played.clear();

        click(turn2, R.id.yesButton2);
        assertEquals("PRESS START FIRST", text(turn2, R.id.androidtimer));
        click(turn2, R.id.startButton2);
        // This pattern differs from team 1's: it accepts Songs and an optional space after the
        // colon.
        assertTrue(text(turn2, R.id.word).matches("(Series|Movies|Book|Songs): ?.+"));
        awaitText(turn2, R.id.androidtimer, "TIME'S UP");
        click(turn2, R.id.yesButton2);

        // Correct before Start still sounds, and Correct after TIME'S UP still scores a point and
        // passes on to round 2.
        assertEquals(Arrays.asList(sound(R.raw.correct1), sound(R.raw.timeup), sound(R.raw.correct1)), played);
        assertEquals(1, turn2.getTeam2Score());
        assertTrue(turn2.isFinishing());
        assertEquals("ROUND  2", text(next(second_screen.class), R.id.roundView));
    }

    @Test
    public void backOnATurnAsksFirst() {
        final second_screen turn1 = team1Turn("Lions", "Tigers", 30, 3);
        click(turn1, R.id.startButton);
        pressBack(turn1);
        // BUTTON_NEGATIVE dismisses the dialog and leaves the turn running.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(turn1.isFinishing());
        click(turn1, R.id.yesButton);
        final third_screen turn2 = next(third_screen.class);

        pressBack(turn2);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(turn2.isFinishing());

        pressBack(turn2);
        // Confirming resets to Intro, zeroing team 1's score and both round counters, which the
        // checks below read through the static fields.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertBackToIntro();
        assertTrue(turn2.isFinishing());
        assertEquals(0, turn1.getTeam1Score());
        assertEquals(1, second_screen.normalROUND);
        assertEquals(1, third_screen.normalROUND);
    }

    @Test
    public void startAfterTheLastRoundClosesTeam2sScreenWithoutACountdown() throws Exception {
        // A single round makes team 2's first turn the last one.
        final second_screen turn1 = team1Turn("Lions", "Tigers", 1, 1);
        click(turn1, R.id.startButton);
        click(turn1, R.id.noButton);
        final ActivityController<third_screen> turn2 = nextController(third_screen.class);
        click(turn2.get(), R.id.startButton2);
        awaitText(turn2.get(), R.id.androidtimer, "TIME'S UP");

        // The phone is turned during the last round, so the screen is built again, and Start is pressed once more.
        turn2.recreate();
        // Start on the rebuilt screen, past the last round, shows FINISH and finishes the screen
        // instead of counting down.
        click(turn2.get(), R.id.startButton2);

        assertEquals("FINISH", text(turn2.get(), R.id.roundView2));
        assertTrue(turn2.get().isFinishing());
        // The sleep and idle give any timer callback a chance to run, so the empty word and timer
        // text show that no countdown began.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(turn2.get(), R.id.word));
        assertEquals("", text(turn2.get(), R.id.androidtimer));
        assertEquals(1, third_screen.normalROUND);
    }

    private static void pressBack(final Activity screen) {
        // Both down and up events are sent through dispatchKeyEvent, as a real key press would
        // send them.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void answer(final int button) {
        // ShadowAlertDialog keeps the latest dialog shown, here the one that Back opened.
        final AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Idling the main looper runs the button's queued handling before the dialog is checked as
        // dismissed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
