/*
 * Launches the app once under Robolectric and prints what a user would reach: the stub server
 * root, the launcher activity, the screen it lands on and that screen's visible texts. The driver
 * is stopped in a finally block, so the server is shut down even when launch or navigation throws.
 */
package com.mimedex.hxxt;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): starts the stub server, launches the app from the manifest's launcher
 * under Robolectric, follows it to the screen it lands on and prints that screen.
 * Run with: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        AppDriver app = new AppDriver();
        try {
            System.out.println("stub server: " + app.server.getRoot());
            Activity screen = app.launch();
            System.out.println("launcher: " + screen.getClass().getName());
            // advance(3000) is called on the launcher before any started screen is followed, so a
            // screen the launcher starts only after this step can be followed too.
            app.advance(3000);
            Activity next = app.followStarted();
            // The loop stops when followStarted returns null or after five more screens, so a
            // chain that keeps starting screens cannot loop forever.
            for (int i = 0; next != null && i < 5; i++) {
                screen = next;
                app.settle();
                next = app.followStarted();
            }
            System.out.println("landed on: " + screen.getClass().getName());
            for (String text : AppDriver.visibleTexts(screen)) {
                System.out.println("  | " + text);
            }
        } finally {
            app.stop();
        }
    }
}
