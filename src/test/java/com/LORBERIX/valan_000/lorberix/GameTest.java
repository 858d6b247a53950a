package com.LORBERIX.valan_000.lorberix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Runs the screens as the app joins them: each one is built from the intent the one before started. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /** The sounds the game asked to play, in order. */
    final List<DataSource> played = new ArrayList<>();

    @Before
    public void newProcess() {
        // The host's fake media player knows every sound; a new process starts with no game played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Record every source before answering so tests can compare the exact order of sounds.
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo();
        });
        // Rounds and scores are static on the turn screens, so they outlive a test in the same
        // JVM; each test restarts at round 1 with zero points.
        second_screen.setNormalROUND(1);
        second_screen.setTeam1Score(0);
        third_screen.setNormalROUND(1);
        third_screen.setTeam2Score(0);
    }

    /** The screen that the last started intent opens, built from that intent. */
    static <T extends Activity> T next(final Class<T> screen) {
        return nextController(screen).get();
    }

    /** The same, with its controller, for a test that rebuilds the screen. */
    static <T extends Activity> ActivityController<T> nextController(final Class<T> screen) {
        // Each call consumes one started intent, so it pairs with exactly one start; with none
        // started, the next line throws.
        final Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() drives the screen through create, start and resume, so its views accept clicks.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Fills in the setup screen, picking 60 seconds and 3 rounds, and presses Next. */
    static void setUpGame(final String team1, final String team2) {
        final MAIN setup = Robolectric.buildActivity(MAIN.class).setup().get();
        ((EditText) setup.findViewById(R.id.team1_text)).setText(team1);
        ((EditText) setup.findViewById(R.id.team2_Text)).setText(team2);
        ((Spinner) setup.findViewById(R.id.time_spinner)).setSelection(1);
        ((Spinner) setup.findViewById(R.id.round_spinner)).setSelection(2);
        setup.findViewById(R.id.imageButton_Next).performClick();
        // Setup finishes itself on Next, leaving only the turn screen it started.
        assertTrue(setup.isFinishing());
    }

    /** Team 1's first turn, with the given seconds and rounds. */
    static second_screen team1Turn(final String team1, final String team2, final int seconds, final int rounds) {
        setUpGame(team1, team2);
        // These overwrite the spinner picks and must be set before the turn screen is built below.
        MAIN.setTime(seconds);
        MAIN.setRound(rounds);
        return next(second_screen.class);
    }

    static String text(final Activity screen, final int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void click(final Activity screen, final int id) {
        screen.findViewById(id).performClick();
    }

    /** Lets the countdown's real timer tick until the text shows, for five seconds at most. */
    static void awaitText(final Activity screen, final int id, final String expected) throws InterruptedException {
        // 250 tries of 20 ms make the five-second limit; the sleep lets the real timer run and
        // idle() applies its posted text updates.
        for (int i = 0; i < 250 && !expected.equals(text(screen, id)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, text(screen, id));
    }

    static DataSource sound(final int raw) {
        // Recorded sounds only match if the game builds its URIs in this same package-and-id form.
        return DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + raw);
    }

    static AudioManager quietMusic(final Activity screen) {
        final AudioManager audio = screen.getSystemService(AudioManager.class);
        // Volume 1 with no flags, so a later raise to maximum is visible.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        return audio;
    }

    static void assertMusicAtMaximum(final AudioManager audio) {
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /** The reset went back to Intro, clearing the screens above it. */
    static void assertBackToIntro() {
        final Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intro.class.getName(), intent.getComponent().getClassName());
        // Without CLEAR_TOP a new Intro would be stacked on top of the game screens.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
