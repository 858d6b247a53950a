/*
 * Runs one team's turn of a timed guessing game: it shows the team name and round number, and on
 * Start it displays a random title and counts seconds down on a background Timer whose ticks are
 * posted to the main thread. The green and red buttons play a sound and, once Start has been
 * pressed, stop the countdown and hand the turn to second_screen, with green also adding a point.
 * Static fields carry the round counter and score from one instance of this screen to the next,
 * while startclicked keeps the buttons inert until Start_Game2 runs. Confirming Back goes through
 * reset, which clears the state and returns to Intro.
 */
package com.LORBERIX.valan_000.lorberix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class third_screen extends Activity {
    /**
     * These fields are static, so they outlive each instance of this screen. TEAM2, ROUND and TIME
     * are reloaded from MAIN in onCreate, while normalROUND and team2Score carry over between
     * turns.
     */
    static String TEAM2 ;
    static int TIME;
    /**
     * True means the screen is waiting for Start. Start_Game2 sets it false, and green2 and red2
     * only hand the turn over while it is false.
     */
    boolean startclicked = true;
    /**
     * timesup clears it, and only resetvalues or setTimeup set it back, so the time-up sound plays
     * only while it is true.
     */
    boolean timeup = true;
    int TOTALTIME = 0;
    static int team2Score=0;
    static int ROUND = 0;
    static int normalROUND = 1;
    TimerTask timerTask;
    /**
     * The Handler is created when the activity is constructed, so it is bound to that thread's
     * looper. The Timer runs its tasks on its own thread, and each tick is posted here so views
     * are touched on the main thread.
     */
    public final Handler handler = new Handler();
    public final Timer ourtimer = new Timer();
    MAIN team2obj = new MAIN();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_screen);

        //retrieve the data from MAIN class
        TEAM2 = team2obj.getTeam2();
        // ROUND is the number of rounds to play; Start_Game2 compares it with normalROUND.
        ROUND = team2obj.getRound();
        TIME = team2obj.getTime();


        TextView txt2 = findViewById( R.id.teamView2);
        txt2.setTextSize(20);
        // matches("") is true only for an empty name, which is replaced by the default label.
        if(TEAM2.matches("")){
            TEAM2 = "TEAM 2";
        }
        txt2.setText(TEAM2);

        TextView txt3 = findViewById( R.id.roundView2);
        txt3.setTextSize(20);
        // normalROUND is static, so this shows the round carried over from the previous visit, not
        // always 1.
        txt3.setText("ROUND  " + normalROUND);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home ask for confirmation first. The key event is not passed on to the
        // superclass, which would finish the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK||keyCode == KeyEvent.KEYCODE_HOME) {
            BackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * setCancelable(false) means only Yes or No can close the dialog; No leaves the screen and any
     * countdown running.
     */
    public void BackPressed(){
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        reset();
                        third_screen.this.finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    public void reset(){
        //Force Media Volume to Maximum
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Passing 0 as flags sets the volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);

        Intent resetin = new Intent(getApplicationContext(), Intro.class);
        // With CLEAR_TOP, if Intro is already in the task, the activities above it are closed and
        // Intro is brought forward.
        resetin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resetin.putExtra("EXIT", true);
        // second_screen's resetvalues is called on a fresh instance made with new, not on one the
        // system started.
        second_screen secondScreen = new second_screen();
        secondScreen.resetvalues();
        resetvalues();
        // Cancelling the Timer discards its scheduled tasks, so a running countdown stops, and
        // this Timer cannot be scheduled again.
        ourtimer.cancel();
        startActivity(resetin);
        finish();
    }

    public void playcorrect(){
        MediaPlayer mpc = MediaPlayer.create(this,R.raw.correct1);
        // Each sound gets its own MediaPlayer, which is released when playback completes, so quick
        // repeated taps can overlap.
        mpc.setOnCompletionListener(MediaPlayer::release);
        mpc.start();

    }
    public void playwrong(){
        MediaPlayer mpw = MediaPlayer.create(this,R.raw.wrong);
        mpw.setOnCompletionListener(MediaPlayer::release);
        mpw.start();
    }
    public void timesup(){
        timeup = false;
        MediaPlayer mpt = MediaPlayer.create(this, R.raw.timeup);
        mpt.setOnCompletionListener(MediaPlayer::release);
        mpt.start();
    }

    /**
     * This restores the values used at the start of a game. ROUND becomes 1 until MAIN supplies a
     * new value in onCreate.
     */
    public void resetvalues(){
        TOTALTIME = 0;
        TIME = 0;
        normalROUND = 1;
        ROUND = 1;
        team2Score = 0;
        timeup = true;
    }

    public String getTeam2() {
        return TEAM2;
    }

    public int getTeam2Score() {
        return team2Score;
    }

    public static void setTeam2Score(int team2Score) {
        third_screen.team2Score = team2Score;
    }

    public static void setTEAM2(String TEAM2) {
        third_screen.TEAM2 = TEAM2;
    }

    public static void setNormalROUND(int normalROUND) {
        third_screen.normalROUND = normalROUND;
    }

    public static void setROUND(int ROUND) {
        third_screen.ROUND = ROUND;
    }

    public void setStartclicked(boolean startclicked) {
        this.startclicked = startclicked;
    }
    public void setTeam2obj(MAIN team2obj) {
        this.team2obj = team2obj;
    }
    public static void setTIME(int TIME) {
        third_screen.TIME = TIME;
    }
    public void setTimerTask(TimerTask timerTask) {
        this.timerTask = timerTask;
    }
    public void setTimeup(boolean timeup) {
        this.timeup = timeup;
    }
    public void setTOTALTIME(int TOTALTIME) {
        this.TOTALTIME = TOTALTIME;
    }

    public void Start_Game2(View view){
        if (startclicked) {
            // TOTALTIME keeps the starting TIME before the countdown lowers it.
            TOTALTIME = TIME;
            TextView txt3 = findViewById(R.id.roundView2);
            txt3.setTextSize(20);


            // normalROUND is the round about to be played. With ROUND = 3, rounds 1 to 3 are
            // shown, and a fourth start shows FINISH and closes the screen.
            if (normalROUND <= ROUND){
                    txt3.setText("ROUND  " + normalROUND);
            }
            else {
                txt3.setText("FINISH");
                // It is set back to 1 for a new game, and no word or countdown starts.
                normalROUND = 1;
                finish();
                return;
            }

            // The counter is raised before the countdown starts, so the next visit's onCreate and
            // Start see the following round number.
            normalROUND++;
            dispwords();

            // This is cleared before scheduling, so a second tap on Start cannot schedule another
            // task on the same Timer.
            startclicked = false;
            // Counts TIME down once per second on the UI thread
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            TextView timer = findViewById(R.id.androidtimer);

                            timer.setText(TIME + " SECONDS LEFT");
                            // At 0 the task is cancelled, so no more ticks run and TIME stays 0
                            // until onCreate reloads it.
                            if (TIME == 0) {
                                if (timeup)
                                    timesup();
                                timer.setText("TIME'S UP");

                                // The call reads the field, which team1_turn sets to null. Any
                                // exception here is caught and ignored so the tick still
                                // completes.
                                try {
                                    timerTask.cancel();
                                } catch (Exception e) {

                                }
                            } else {
                                // TIME is static and decremented in place, so the remaining
                                // seconds are shared state rather than local to the task.
                                TIME--;
                            }
                        }
                    });
                }
            };
            // The first tick has no delay, so the full time shows at once. With TIME = 30 the
            // display runs 30, 29, …, 0 and then shows TIME'S UP.
            ourtimer.schedule(timerTask, 0, 1000);
        }
    }

    public void dispwords(){
        Random getRandomWord = new Random();
        // This gives an index from 0 to 60, drawn again on every start.
        int wordnumber = getRandomWord.nextInt(61);

        // The array has 61 entries, matching the bound passed to nextInt. Each entry is a category
        // prefix and a title, shown as written, so adding an entry also needs the bound raised.
        String[] words = {"Series: Yu-Gi-Oh", "Series: Dragon Ball", "Series: South Park", "Series: Six Feet Under",
                "Series: The X Files", "Series: Black Mirror", "Series: The Flush", "Series: Hannibal", "Series: Top Gear", "Series: Prison Break",
                "Series: Lost", "Series: Mr. Bean", "Series: How I Met Your Mother ", "Series: X-Men", "Series: Agents of S.H.I.E.L.D",
                "Series: Da Vinci's Demons", "Movies: Teenage Mutant Ninja Turtles ", "Movies: Frozen", "Movies: The Hunger Games",
                "Movies: The Hobbit", "Movies: Kick-Ass", "Movies: Now You See Me", "Movies: 2 Guns",
                "Movies: Iron Man", "Movies: Fast & Furious ", "Movies: The Book Thief ", "Movies: The Wolverine ",
                "Movies: Despicable Me", "Movies: Mama", "Movies: Warm Bodies", "Movies: Love Punch",
                "Book: The Cat in the Hat", "Book:The Godfather", "Book: Peter Pan", "Book: The Three Musketeers",
                "Book: Alice in Wonderland", "Book: The Sea of Monsters (Percy Jackson and the Olympians)",
                "Book: Girl With a Pearl Earring", "Book: The Phantom of the Opera", "Book: V for Vendetta", "Book: The Exorcist",
                "Songs: Fear of the dark", "Songs: Crazy Train", "Songs: You give Love a bad name", "Songs: Question of Heaven",
                "Songs: Run to the Hills", "Songs: Number of the beast", "Songs: Rich Girl", "Songs: Crazy",
                "Songs: Telephone", "Songs: Airplanes", "Songs: Firework", "Songs: Break Your Heart",
                "Songs: What's My Name?", "Songs: Little Lion Man", "Songs: Billionaire", "Songs: Shots",
                "Songs: Water", "Songs: Poker Face", "Songs: Hot N Cold", "Songs: Mad"};

        TextView txtword = findViewById(R.id.word);
        txtword.setTextSize(20);
        txtword.setText(words[wordnumber]);
    }

    public void team1_turn(){
        // This screen finishes, and the next turn's screen has its own Timer, so this one is
        // stopped. startclicked is set back to true so the next visit to this screen starts in
        // the waiting state.
        timerTask.cancel();
        ourtimer.cancel();
        timerTask = null;
        startclicked = true;
        Intent intent2snd = new Intent(this, second_screen.class);
        startActivity(intent2snd);
        finish();
    }

    public void green2(View view){
        // The sound plays before the check, so a tap before Start still plays it.
        playcorrect();
        if(startclicked == true){
            TextView timer = findViewById(R.id.androidtimer);
            timer.setText("PRESS START FIRST");
        }
        else {
            team1_turn();
            // The point is added after team1_turn has started second_screen and finished this
            // screen; because team2Score is static, the increment still counts.
            team2Score += 1;
        }
    }

    public void red2(View view){
        playwrong();
        if(startclicked){
            TextView timer = findViewById(R.id.androidtimer);
            timer.setText("PRESS START FIRST");
        }
        else
            team1_turn();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.third_screen, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed here and triggers no action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
