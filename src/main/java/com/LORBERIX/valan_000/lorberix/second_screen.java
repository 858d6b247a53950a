/*
 * Runs team 1's turn: onCreate loads the name, turn length and round count from MAIN's static
 * fields, shows the current round, and moves on to SCORES once every round has been played. Start
 * shows a random word and starts a one-second countdown. Green or Red plays a sound and hands the
 * turn to third_screen, and Green also adds a point. Scores, time, round counters and the team
 * name are static, so they carry over from one instance of this screen to the next and are read by
 * SCORES; resetvalues puts them back to their starting values.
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

public class second_screen extends Activity {

    /**
     * Static, so the total persists across turns; green increments it and SCORES reads it.
     */
    static int team1Score=0;
    static String TEAM1 = "TEAM 1";
    /**
     * Seconds left in the current countdown; each tick decrements it until it reaches 0.
     */
    static int TIME = 0;          
    /**
     * Per-instance copy of TIME, taken at the moment the turn is handed over.
     */
    int TOTALTIME=0;
    /**
     * ROUND is the number of rounds chosen; normalROUND is the round now being played, starting at
     * 1.
     */
    static int ROUND = 0;
    static int normalROUND =1;
    boolean startclicked = true;		// true until Start is pressed
    boolean redpresed = false;			// indicate (if red was presed)
    /**
     * Lets the time's-up sound play only once; timesup clears it and resetvalues sets it again.
     */
    boolean timeup=true;
    public final Handler handler = new Handler();
    public final Timer ourtimer = new Timer();
    /**
     * Used only for its getters, which return MAIN's static values.
     */
    MAIN team1obj = new MAIN();


    TimerTask timerTask;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_screen);



        // These read what MAIN.readTeamNames stored; TEAM1 must be non-null here, since matches is
        // called on it next.
        TEAM1 	= team1obj.getTeam1();
        TIME 	= team1obj.getTime();
        ROUND 	= team1obj.getRound();

        final TextView txt1 = findViewById(R.id.teamView1);
        txt1.setTextSize(20);

        // matches("") is true only for an empty name, which is then replaced by the default.
        if (TEAM1.matches("")) {
            TEAM1 = "TEAM 1";			//Default value
        }

        txt1.setText(TEAM1);					// show team 1	
        final TextView txt2 = findViewById(R.id.roundView);
        txt2.setTextSize(20);
        txt2.setText("ROUND  " +normalROUND);

        final Intent intent2scores = new Intent(this,SCORES.class);
        // normalROUND goes up by one in each team2_turn. With ROUND 3, this fires when normalROUND
        // reaches 4, after three turns. The round label is still set just before the screen
        // leaves.
        if (normalROUND == ROUND + 1) {
            startActivity(intent2scores);
            finish();
        }							//all rounds played: go to scores

    }

    /**
     * Leaves the game: maximises music volume, clears the shared values on third_screen and on
     * this screen, and stops the timer. It then opens Intro with FLAG_ACTIVITY_CLEAR_TOP and EXIT
     * set to true.
     */
    public void reset(){
        //sound - setsound to full again
        final AudioManager amanager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        final int maxVolume = amanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        amanager.setStreamVolume(AudioManager.STREAM_MUSIC,
                maxVolume,
                0);
        //go to start
        final Intent resetin=new Intent(getApplicationContext(),Intro.class);
        resetin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resetin.putExtra("EXIT", true);
        //reset data!
        final third_screen thirdScreen = new third_screen();
        thirdScreen.resetvalues();
        resetvalues();
        // A cancelled Timer cannot schedule again, so this happens only when leaving this screen.
        ourtimer.cancel();	//stop timer on exit

        startActivity(resetin);
        finish();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        
        // Returning true consumes the key, so the default back action does not close the screen
        // before the dialog is answered.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {  // if back or home was pressed
            BackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * setCancelable(false) keeps the back key from dismissing the dialog. Yes runs reset; No only
     * closes the dialog, and the turn goes on.
     */
    public void BackPressed(){
        //ask before starting again
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to start again?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {
                        reset();
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Instance getters that read static fields, so SCORES can call them on any instance.
     */
    public String getTeam1(){
        return TEAM1;
    }
    public int getTeam1Score(){
        return team1Score;
    }
    public static void setTEAM1(final String tEAM1) {		
        TEAM1 = tEAM1;
    }

    public static void setTeam1Score(final int team1Score) {
        second_screen.team1Score = team1Score;
    }

    public void setTimeup(final boolean timeup) {
        this.timeup = timeup;
    }

    public void setTOTALTIME(final int tOTALTIME) {
        TOTALTIME = tOTALTIME;
    }

    public void setTimerTask(final TimerTask timerTask) {
        this.timerTask = timerTask;
    }

    public static void setNormalROUND(final int normalROUND) {
        second_screen.normalROUND = normalROUND;
    }

    public void setRedpresed(final boolean redpresed) {
        this.redpresed = redpresed;
    }

    public static void setROUND(final int rOUND) {
        ROUND = rOUND;
    }

    public void setStartclicked(final boolean startclicked) {
        this.startclicked = startclicked;
    }

    public void setTeam1obj(final MAIN team1obj) {
        this.team1obj = team1obj;
    }

    public static void setTIME(final int tIME) {
        TIME = tIME;
    }


    //correct
    public void playcorrect() {  
        //anounce correct answer 
        final MediaPlayer mpc=MediaPlayer.create(this,R.raw.correct1);
        // Each clip releases its MediaPlayer when playback completes, so repeated presses do not
        // leave players open.
        mpc.setOnCompletionListener(MediaPlayer::release);
        mpc.start();
    }

    //wrong
    public void playwrong() {
        final MediaPlayer mpw = MediaPlayer.create(this, R.raw.wrong);
        mpw.setOnCompletionListener(MediaPlayer::release);
        mpw.start();
    }

    //times up
    public void timesup() {
        // Clearing timeup stops the sound from playing again until resetvalues sets the flag back.
        timeup =false;
        final MediaPlayer mpt = MediaPlayer.create(this, R.raw.timeup);
        mpt.setOnCompletionListener(MediaPlayer::release);
        mpt.start();
    }



    //reset "shortcut";    
    public void resetvalues(){
        //All to initial value
        TOTALTIME = 0;
        TIME = 0;
        normalROUND = 1;
        ROUND = 1;
        team1Score = 0;
        timeup=true;
    }

    //----------------------
    //Action for Start Button
    //----------------------

    public void Start_Game1(final View view) {
        // Only the first press in a turn does anything. startclicked turns false, so a second
        // press cannot schedule another task on the same timer.
        if (startclicked) {
            final TextView txt2 = findViewById(R.id.roundView);
            txt2.setTextSize(20);
            txt2.setText("ROUND  " + normalROUND);

            dispwords();	// words        
            startclicked = false;
            // count down once per second on the UI thread
            timerTask = new TimerTask() {

                @Override
                public void run() {
                    // The tick itself runs on the Timer's background thread and only posts the
                    // view update to handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            final TextView timer = findViewById(R.id.androidtimer);
                            timer.setText(TIME + " SECONDS LEFT");
                            // With TIME 3, the ticks at 0, 1 and 2 seconds show 3, 2 and 1. The
                            // tick at 3 seconds finds 0, replaces the label with TIME'S UP, plays
                            // the sound if timeup allows it and cancels the task.
                            if (TIME == 0) {
                                timer.setText("TIME'S UP");

                                if (timeup) {

                                    timesup();
                                }
                                try {
                                    // Cancelling the task stops later ticks but leaves ourtimer
                                    // itself running; any exception here is ignored.
                                    timerTask.cancel();
                                } catch (final Exception e) {

                                }
                            } else {
                                TIME--;
                            }
                        }
                    });
                }
            };

            // With zero delay, the first tick shows the full time at once; after that, one tick
            // runs every 1000 ms.
            ourtimer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * Shows one entry, picked at random, in the word view. No record of earlier picks is kept, so
     * a word can come up again.
     */
    public void dispwords() {
        //Display Words ...

        final Random getRandomWord = new Random();
        // nextInt(61) returns 0 to 60, so the words array must hold at least 61 entries.
        final int wordnumber = getRandomWord.nextInt(61);
        //use this number to get what's index is need to be kown


        final String[] words={ //declare words
                "Series: Beyblade", "Series: Game of Thrones", "Series: Doctor Who", "Series: The Walking Dead",
                "Series: Arrow", "Series: The Big Bang Theory", "Series: Teen Wolf", "Series: House of Cards ",
                "Series: The Vampire Diaries", "Series: Masters of Sex ", "Series: Sherlock",
                "Series: The Simpsons", "Series: House M.D.", "Series: The Tick", "Series: Spongebob Squarepants",
                "Series: Batman The Animated Series",

                "Movies: Monsters University", "Movies: Delivery Man", "Movies: The Art of the Steal", "Movies: The Hangover",
                "Movies: The Call", "Movies: Turbo", "Movies: Romeo & Juliet", "Movies: Texas Chainsaw",
                "Movies: A Haunted House", "Movies: The Starving Games", "Movies: The Smurfs 2",
                "Movies: The Invisible Woman", "Movies: Breathe In", "Movies: I Spit on Your Grave",
                "Movies: Grand Piano",

                "Book: Harry Potter", "Book: Twilight", "Book: The Chronicles of Narnia",
                "Book: The Da Vinci Code", "Book: The Picture of Dorian Gray", "Book: Water for Elephants",
                "Book: Angels & Demons", "Book: Matilda", "Book: The Golden Compass", "Book: Winnie-the-Pooh",

                "Song: Happy", "Song: Dark Horse", "Song: Waves", "Song: Deamons", "Song: Paparazzi",
                "Song: Stupid Girls", "Song: White Horse", "Song: Goodbye", "Song: Tattoo", "Song: Shake It",
                "Song: Touch My Body", "Song: 4 Minutes", "Song: Hypnotized", "Song: Umbrella",
                "Song: Bartender", "Song: Ice Box", "Song: 2 Step", "Song: Paralyzer", "Song: Buttons",
                "Song: Gold Digger" };


        final TextView txtword = findViewById(R.id.word);
        txtword.setTextSize(20);
        txtword.setText(words[wordnumber]);
    }


    /**
     * Must run only after Start, because it cancels timerTask, which is null until then; green and
     * red enforce this by checking startclicked.
     */
    public void team2_turn() {

        final Intent intent2third = new Intent(this,third_screen.class);
        startActivity(intent2third); //go to next screen
        // Records the seconds still left at hand-over, before the timer stops.
        TOTALTIME = TIME;
        startclicked = true;
        // This screen finishes, and the next turn's screen has its own timer, so this one is stopped.
        timerTask.cancel();			//stop the timer
        ourtimer.cancel();
        timerTask =null;
        //increse no of round
        normalROUND++;  
        finish();
    }


    //----------------------
    //Action for Green Button
    //----------------------

    public void green(final View view) {
        // The sound plays on every press, even before Start.
        playcorrect();	//sound!
        if (startclicked) {
            final TextView timer = findViewById(R.id.androidtimer);
            timer.setText("PRESS START FIRST");	// if player didn't clicked start
        } else {

            // team2_turn calls finish, but this method keeps running, so the point is still added
            // before the handler returns.
            team2_turn();	//turn passes to team 2
            team1Score++;	// increase team points by 1 

        }


    }

    //----------------------
    //Action for Red Button
    //----------------------

    public void red(final View view) {
        playwrong(); 	//sound! 

        if (startclicked) {
            final TextView timer = findViewById(R.id.androidtimer);
            timer.setText("PRESS START FIRST");	// if player didn't clicked start
        } else {

            // Red passes the turn without adding a point.
            team2_turn();	//turn passes to team 2
        }
    }









    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.second_screen, menu);


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle action bar item clicks here.
        final int id = item.getItemId();
        // The settings item is consumed with no action; any other item goes to the superclass.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
