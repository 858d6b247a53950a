/*
 * Shows the final result: team 1's name and score come from second_screen getters and team 2's
 * from third_screen getters, read in onCreate and written into two TextViews. Back, Home and the
 * exit button end the whole process. The reset button restores starting values on both turn
 * screens and returns to Intro.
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
import android.widget.TextView;

public class SCORES extends Activity {
    static int teams1score;
    static int teams2score;
    static String team1name;
    static String team2name;
    second_screen teamfromsecond = new second_screen();
    third_screen teamfromthird = new third_screen();
    Intent intentfromsecond = getIntent();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scores);
        // getTeam1 and getTeam1Score return second_screen's static fields, so this instance made
        // with new still reads what the last turn left; for example, TEAM 1 with 3 points is shown
        // as "TEAM 1  POINTS: 3".
        team1name = teamfromsecond.getTeam1();
        teams1score = teamfromsecond.getTeam1Score();
        team2name = teamfromthird.getTeam2();
        teams2score = teamfromthird.getTeam2Score();
        final TextView team1 = findViewById(R.id.team11);
        team1.setTextSize(20);
        team1.setText(team1name + "  POINTS: " + teams1score);
        final TextView team2 = findViewById(R.id.team22);
        team2.setTextSize(20);
        team2.setText(team2name + "  POINTS: " + teams2score);

    }
    
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            finish();
            // System.exit(0) then ends the whole process, not only this screen.
            System.exit(0);
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit(final View view) {
        finish();
        System.exit(0);
    }

    /**
     * Volume is set to maximum without showing UI. resetvalues runs before Intro starts, so
     * second_screen's shared round counter is back at 1 and team 1's score at 0 when a new game
     * begins.
     */
    public void reset(final View view) {
        //set sound to full volume again

        AudioManager amanager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = amanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        amanager.setStreamVolume(AudioManager.STREAM_MUSIC,
                maxVolume,
                0);
        //declare objects
        final second_screen secondScreen = new second_screen();
        final third_screen thirdScreen = new third_screen();
        //go back to the start
        final Intent resetin = new Intent(getApplicationContext(),Intro.class);
        resetin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        resetin.putExtra("EXIT", true);
      //reset values
        secondScreen.resetvalues();
        thirdScreen.resetvalues();
        startActivity(resetin);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.score, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle action bar item clicks here.
        final int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
