package com.bravirex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import com.bravirex.Activity.MainActivity;

import org.robolectric.Robolectric;

import java.security.Permission;
import java.util.function.BooleanSupplier;

/** Test helper: drives the app the way a user does. */
public class App {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and lets the main looper run (ButterKnife's click debouncing resets there). */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Runs the main looper until the condition holds (work on other threads and the OCR stand-in). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.nanoTime() + 60_000_000_000L; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            idle();
        }
    }

    static MainActivity mainOnTab(int menuId) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(menuId);
        idle();
        return activity;
    }

    /** MyApp.exit() ends the process with System.exit: here that throws instead of ending the test run. */
    static void forbidSystemExit() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
    }
}
