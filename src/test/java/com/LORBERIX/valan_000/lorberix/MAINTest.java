/*
 * Drives the setup screen through GameTest's helpers. Spinner choices end up in MAIN's static time
 * and round, and empty team names fall back to defaults on both turn screens. Back returns to
 * Intro with music at full volume, and each screen's options menu holds a Settings item.
 */
package com.LORBERIX.valan_000.lorberix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MAINTest extends GameTest {

    @Test
    public void setupOpensTeam1TurnWithTheChosenValues() {
        setUpGame("Lions", "Tigers");

        // Spinner positions 1 and 2, picked by setUpGame, come out as 60 seconds and 3 rounds.
        assertEquals(60, MAIN.time);
        assertEquals(3, MAIN.round);
        final second_screen turn = next(second_screen.class);
        assertEquals("Lions", text(turn, R.id.teamView1));
        assertEquals("ROUND  1", text(turn, R.id.roundView));
    }

    @Test
    public void emptyNamesShowAsTeam1AndTeam2() {
        final second_screen turn1 = team1Turn("", "", 30, 3);
        assertEquals("TEAM 1", text(turn1, R.id.teamView1));

        click(turn1, R.id.startButton);
        // Wrong after Start ends team 1's turn, which is what opens team 2's screen so its default
        // name can be read.
        click(turn1, R.id.noButton);

        assertEquals("TEAM 2", text(next(third_screen.class), R.id.teamView2));
    }

    @Test
    public void backOnTheSetupReturnsToIntroAtFullVolume() {
        final MAIN setup = Robolectric.buildActivity(MAIN.class).setup().get();
        // quietMusic drops the music stream to 1, so the full-volume check can only pass if Back
        // raises it.
        final AudioManager audio = quietMusic(setup);

        setup.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertMusicAtMaximum(audio);
        assertBackToIntro();
        assertTrue(setup.isFinishing());
    }

    @Test
    public void everyOptionsMenuHoldsSettings() {
        // The static names and round count are set first because the screens below are built with
        // no intent from the setup flow.
        MAIN.setTeam1("Lions");
        MAIN.setTeam2("Tigers");
        MAIN.setRound(3);
        for (final Class<? extends Activity> screen
                : new Class[] {MAIN.class, second_screen.class, third_screen.class, SCORES.class}) {
            final Activity activity = Robolectric.buildActivity(screen).setup().get();
            // A PopupMenu with no anchor only supplies an empty Menu for onCreateOptionsMenu to
            // fill.
            final Menu menu = new PopupMenu(activity, null).getMenu();
            assertTrue(activity.onCreateOptionsMenu(menu));
            final MenuItem settings = menu.findItem(R.id.action_settings);

            assertEquals(screen.getName(), "Settings", settings.getTitle().toString());
            assertTrue(activity.onOptionsItemSelected(settings));
        }
    }
}
