/*
 * Collects the two team names, the turn length in seconds and the round count from the start
 * screen and stores them in static fields, then opens second_screen. The getters are instance
 * methods that read those static fields, so any MAIN object, including one made with new in
 * another screen, sees what readTeamNames last wrote. The reset path raises music volume to
 * maximum and returns to Intro.
 */
package com.LORBERIX.valan_000.lorberix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Timer;

public class MAIN extends Activity {
    Timer timer;
    /**
     * Raw spinner text for rounds and times; the parsed numbers go to round and time.
     */
    static String rounds;
    static String times;
    static String team1,team2;
    static int time=0;
    static int round;
   
    /**
     * Copied from the static time when this object is built, so later changes to time do not reach
     * it.
     */
    long time_counter = time;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

    }
    /**
     * Flag 0 sets the volume without showing any volume UI; FLAG_ACTIVITY_CLEAR_TOP lets an Intro
     * already in the task be reused, with the screens above it finished.
     */
    public void reset(){
        //sound

        AudioManager amanager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = amanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        amanager.setStreamVolume(AudioManager.STREAM_MUSIC,
                maxVolume,
                0);
        final Intent resetin=new Intent(getApplicationContext(),Intro.class);
        resetin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resetin.putExtra("EXIT", true);
        startActivity(resetin);
        finish();
    }
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // After reset the key event still goes on to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            reset();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Button handler. Integer.parseInt throws NumberFormatException if a spinner item is not plain
     * integer text; a time item of "60" gives times "60" and time 60. Empty names are stored as
     * empty strings, and second_screen replaces an empty team 1 name with its default.
     */
    public void readTeamNames(View view) {
        final Intent intent2snd = new Intent(this, second_screen.class);


        // Do something in response to button

        final EditText tm1txt = findViewById(R.id.team1_text);
        team1 = tm1txt.getText().toString();
        final EditText tm2txt = findViewById(R.id.team2_Text);
        team2 = tm2txt.getText().toString();
        final Spinner timespin = findViewById(R.id.time_spinner);
        times = timespin.getSelectedItem().toString();
        time = Integer.parseInt(times);
        final Spinner roundspin = findViewById(R.id.round_spinner);
        rounds = roundspin.getSelectedItem().toString();
        round = Integer.parseInt(rounds);

        startActivity(intent2snd);
        finish();
    }

    public static void setRound(final int round) {
        MAIN.round = round;
    }

    public static void setTime(final int time) {
        MAIN.time = time;
    }

    public static void setTeam1(final String team1) {
        MAIN.team1 = team1;
    }

    public static void setTeam2(final String team2) {
        MAIN.team2 = team2;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public int getRound() {
        return round;
    }

    public int getTime() {
        return time;
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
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
