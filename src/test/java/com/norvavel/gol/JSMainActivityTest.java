/*
 * Robolectric tests of the main screen's drawer navigation and back handling. Each test builds the
 * activity through setup and then drains the main looper, so posted work such as page changes and
 * dialogs has run before the assertions. One test walks every drawer item and a swipe, checking
 * the page index and the title. The others cover the back-press sequence of drawer, quit dialog
 * and finish; the drawer state after returning to the app; and back pressed while the exit ad is
 * loading.
 */
package com.norvavel.gol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import com.galnelor.keepfit.girl.R;
import com.norvavel.gol.support.QuitDialog;
import com.norvavel.gol.support.Tab;
import com.norvavel.gol.wu9.services.RemindFemService_91p;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class JSMainActivityTest {

    /**
     * setup runs create, start and resume; the idle afterwards runs anything they posted.
     */
    private JSMainActivity start() {
        ActivityController<JSMainActivity> controller = Robolectric.buildActivity(JSMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private String title(JSMainActivity activity) {
        return ((TextView) activity.findViewById(R.id.menuTitle)).getText().toString();
    }

    @Test
    public void drawerAndSwipeShowEachPageWithItsTitle() {
        JSMainActivity activity = start();
        assertEquals(activity.getString(R.string.menu_female_fitness), title(activity));
        // Starting the screen also starts the reminder service, read here from the next started
        // service intent.
        assertEquals(RemindFemService_91p.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());

        int[] items = {R.id.nav_report, R.id.nav_achievement, R.id.nav_reminder, R.id.nav_settings, R.id.nav_training};
        int[] titles = {R.string.menu_report, R.string.menu_achievement, R.string.menu_reminder, R.string.menu_settings, R.string.menu_female_fitness};
        // Expected pager index for each menu item above, in the same order: report is page 1, and
        // training is page 0, visited last to bring the pager back to the start.
        int[] pages = {1, 2, 3, 4, 0};
        for (int i = 0; i < items.length; i++) {
            activity.onNavigationItemSelected(activity.navView.getMenu().findItem(items[i]));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], activity.viewPager.getCurrentItem());
            assertEquals(activity.getString(titles[i]), title(activity));
        }
        assertTrue(activity.reportPage instanceof Tab);

        // An animated swipe rather than a menu pick; the title and the checked menu item must
        // follow the pager here too.
        activity.viewPager.setCurrentItem(2, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.menu_achievement), title(activity));
        assertTrue(activity.navView.getMenu().findItem(R.id.nav_achievement).isChecked());
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExiting() {
        JSMainActivity activity = start();
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // The drawer slides shut: let its animation time pass and settle it, as drawing would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        // The first back only closes the drawer and leaves the activity running.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The exit ad shows first; the dialog opens once it is closed.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QuitDialog && dialog.isShowing());
        // Cancel dismisses the dialog without finishing, so the next back must open the dialog
        // again.
        dialog.findViewById(R.id.bt_cancel).performClick();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The yes button finishes the activity.
        dialog.findViewById(R.id.bt_yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theReturnAdLeavesTheDrawerUsable() {
        ActivityController<JSMainActivity> controller = Robolectric.buildActivity(JSMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // With the app flagged ready, the pause and resume below stand for leaving and coming
        // back, which is when the return ad is handled; afterwards the drawer must not be left
        // locked.
        JSApp.setReady(true);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, controller.get().drawerLayout.getDrawerLockMode(GravityCompat.START));
    }

    @Test
    public void backAsksAtOnceWhileTheExitAdIsStillLoading() {
        JSMainActivity activity = start();
        // Starts an ad load and presses back before idling, so the load has not finished; the
        // dialog must still appear without waiting for the ad.
        activity.adManager.loadAd();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QuitDialog && dialog.isShowing());
    }
}
