/*
 * Plays a one-round game to reach the scores screen, then checks the names and points shown. It
 * also checks that New Game zeroes the shared score and round counters and returns to Intro at
 * full volume, and that Exit and Back both end the process with status 0.
 */
package com.LORBERIX.valan_000.lorberix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.media.AudioManager;
import android.view.KeyEvent;

import org.junit.Test;

import java.security.Permission;

public class SCORESTest extends GameTest {

    /** One round: team 1 guesses right, team 2 wrong; team 1's next screen opens the scores. */
    private static SCORES playOneRound() {
        final second_screen turn1 = team1Turn("Lions", "Tigers", 30, 1);
        click(turn1, R.id.startButton);
        click(turn1, R.id.yesButton);
        final third_screen turn2 = next(third_screen.class);
        click(turn2, R.id.startButton2);
        click(turn2, R.id.noButton);
        // After the only round, team 1's screen finishes as soon as it is built, and the intent it
        // starts opens the scores.
        assertTrue(next(second_screen.class).isFinishing());
        return next(SCORES.class);
    }

    @Test
    public void lastRoundOpensScoresWithNamesAndPoints() {
        final SCORES scores = playOneRound();

        assertEquals("Lions  POINTS: 1", text(scores, R.id.team11));
        assertEquals("Tigers  POINTS: 0", text(scores, R.id.team22));
    }

    @Test
    public void newGameZeroesBothTurnsAndReturnsToIntroAtFullVolume() {
        final SCORES scores = playOneRound();
        final AudioManager audio = quietMusic(scores);

        click(scores, R.id.reset);

        assertMusicAtMaximum(audio);
        assertBackToIntro();
        assertTrue(scores.isFinishing());
        assertEquals(0, second_screen.team1Score);
        assertEquals(1, second_screen.normalROUND);
        assertEquals(1, third_screen.normalROUND);
    }

    @Test
    public void exitAndBackEndTheApp() {
        final SCORES scores = playOneRound();
        // A security manager that allows everything but System.exit turns each exit into a
        // SecurityException carrying the status, so the test process survives it.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(final Permission permission) {
            }

            @Override
            public void checkExit(final int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertExits(() -> scores.exit(scores.findViewById(R.id.exit)));
            assertExits(() -> scores.onKeyDown(KeyEvent.KEYCODE_BACK,
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        } finally {
            // Removing it in finally keeps later tests from having exits blocked, even when an
            // assertion above fails.
            System.setSecurityManager(null);
        }
        assertTrue(scores.isFinishing());
    }

    /**
     * Passes only if the action reaches System.exit with status 0; returning normally fails the
     * test.
     */
    private static void assertExits(final Runnable action) {
        try {
            action.run();
            fail("the app did not exit");
        } catch (final SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        }
    }
}
