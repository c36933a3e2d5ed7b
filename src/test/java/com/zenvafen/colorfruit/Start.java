/*
 * Drives the app as on a first launch, one screen at a time, so the printed output shows what each
 * screen displays.
 */
package com.zenvafen.colorfruit;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

/**
 * The start: `mvn -B test -Dtest=Start` (add -Dtoken=... to start logged in). It starts the backend
 * stand-in, launches the manifest's launcher activity, follows the activities it starts and prints
 * each screen's class and the texts of its visible views.
 */
public class Start extends AppTest {
    @Test
    public void start() {
        // An empty or missing token property saves nothing.
        String token = System.getProperty("token", "");
        if (!token.isEmpty()) {
            saveToken(token);
        }
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity screen;
        try {
            // The launcher class is loaded by name from the launch intent, so the walk starts at
            // whatever activity the manifest marks as launcher.
            screen = start((Class<Activity>) Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // At most five screens; the walk stops early when a screen starts no other.
        for (int i = 0; i < 5 && screen != null; i++) {
            // Each screen gets 40 rounds of 100 ms looper time plus a 25 ms sleep: 4 s for delayed
            // tasks and about 1 s of real time for backend answers.
            for (int t = 0; t < 40; t++) {
                pass(100);
                sleep(25);
            }
            System.out.println("== " + screen.getClass().getName());
            for (String text : texts(screen.getWindow().getDecorView())) {
                System.out.println("   " + text);
            }
            // follow consumes the started intent, so each step moves on to a new screen.
            screen = follow(screen);
        }
    }
}
