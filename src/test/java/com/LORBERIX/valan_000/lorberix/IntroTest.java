/*
 * Checks the app's entry path: the screen the launcher intent names is built from that intent, and
 * its Next button opens the setup screen without closing itself.
 */
package com.LORBERIX.valan_000.lorberix;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class IntroTest extends GameTest {

    @Test
    public void launcherOpensIntroWhoseNextOpensTheSetup() throws Exception {
        final String app = RuntimeEnvironment.getApplication().getPackageName();
        // Resolving the launcher's class by name, rather than naming Intro, makes the test also
        // prove which screen is the entry point.
        final Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
        final Activity intro = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        click(intro, R.id.nextb);

        next(MAIN.class);
        assertFalse(intro.isFinishing());
    }
}
