/*
 * Robolectric tests of the app's start-up: the first checks that the application object, its
 * context and an empty history store are in place, then launches MainActivity and expects the
 * offline screen and four-item bottom navigation with offline selected. The second switches to
 * each tab in turn and recreates the activity, expecting the offline screen to come back every
 * time.
 */
package com.bravirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;

import com.bravirex.APP.MyApp;
import com.bravirex.Activity.MainActivity;
import com.bravirex.Bean.HistoryBeanSqlUtil;
import com.bravirex.Fragment.OfflineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsAsMainProcessAndShowsTheOfflineTab() {
        // The application Robolectric built must be the very object MyApp.getInstance returns.
        assertSame(RuntimeEnvironment.getApplication(), MyApp.getInstance());
        assertNotNull(MyApp.getContext());
        assertTrue(HistoryBeanSqlUtil.getInstance().searchAll().isEmpty());

        // setup() takes the activity through create, start and resume and makes it visible before
        // anything is checked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout) instanceof OfflineFragment);
        BottomNavigationView navigation = (BottomNavigationView) activity.findViewById(R.id.navigation);
        // The four items are the offline, online, history and setting tabs listed in the second
        // test.
        assertEquals(4, navigation.getMenu().size());
        assertEquals(R.id.id_menu_offline, navigation.getSelectedItemId());
    }

    @Test
    public void everyTabIsRebuiltWhenTheSystemRecreatesTheActivity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // controller.get() is read again on each pass because recreate swaps in a new MainActivity
        // instance, and the tab must be selected on that new one.
        for (int tab : new int[]{R.id.id_menu_offline, R.id.id_menu_online, R.id.id_menu_history, R.id.id_menu_setting}) {
            ((BottomNavigationView) controller.get().findViewById(R.id.navigation)).setSelectedItemId(tab);
            App.idle();
            controller.recreate();
            App.idle();
            // Whatever tab was selected before recreation, the rebuilt activity shows
            // OfflineFragment.
            assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout) instanceof OfflineFragment);
        }
    }
}
