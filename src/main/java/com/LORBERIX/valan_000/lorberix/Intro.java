package com.LORBERIX.valan_000.lorberix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class Intro extends Activity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
    }

    /**
     * Click handler taking the pressed view; opens the setup screen on top of this one.
     */
    public void next(final View view) {
        // Intro is not finished, so the resets' CLEAR_TOP brings it back.
        startActivity(new Intent(this, MAIN.class));
    }
}
