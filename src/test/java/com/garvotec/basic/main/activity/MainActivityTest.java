/*
 * Exercises the main screen: the lock page after a return from the background, the navigation
 * drawer's rows, the premium header and its live updates, and the two pages with the vault's four
 * tabs. Activities are built and driven through Robolectric controllers. Cases that check started
 * activities first drain the lock page the main screen starts at launch, so later checks see only
 * what the action started.
 */
package com.garvotec.basic.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garvotec.RobolectricBase;
import com.garvotec.basic.AboutActivity;
import com.garvotec.basic.FileRestoreActivity;
import com.garvotec.basic.LockPatternActivity;
import com.garvotec.basic.PaymentDialog;
import com.garvotec.basic.R;
import com.garvotec.basic.SettingsActivity;
import com.garvotec.lib.LifeCycleHandler;
import com.garvotec.lib.event.PremiumChangeEvent;
import com.garvotec.lib.utils.AcacheUtil;
import com.garvotec.lib.utils.EventUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

public class MainActivityTest extends RobolectricBase {

    @Test
    public void comingBackFromTheBackgroundWithALockOpensTheUnlockPage() throws Exception {
        // The activity counters are the process's; a fresh process starts them at zero.
        for (String counter : new String[]{"resumed", "paused", "started", "stopped"}) {
            // Calling set(null, 0) works only because these counters are static fields.
            Field field = LifeCycleHandler.class.getDeclaredField(counter);
            field.setAccessible(true);
            field.set(null, 0);
        }
        // With a PIN stored, the main screen asks for it both at launch and on the return checked
        // below.
        AcacheUtil.setLockPin("2580");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Drains the request made at launch so that the later check sees only the one caused by
        // the return.
        shadowOf(main).getNextStartedActivity();

        // Stopping alone starts nothing. Only the full restart, start and resume path brings the
        // unlock page, reordered to the front rather than stacked anew.
        controller.pause().stop();
        assertNull(shadowOf(main).getNextStartedActivity());
        controller.restart().start().resume();
        Intent unlock = shadowOf(main).getNextStartedActivity();
        assertEquals(LockPatternActivity.class.getName(), unlock.getComponent().getClassName());
        assertTrue((unlock.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
    }

    @Test
    public void drawerRowsOpenTheirScreensOnceTheDrawerHasClosed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity();
        // screens[i] pairs with rows[i]: Settings, About, and the restore screen under the unlock
        // row.
        Class<?>[] screens = {SettingsActivity.class, AboutActivity.class, FileRestoreActivity.class};
        int[] rows = {R.id.llNavSettings, R.id.llNavAbout, R.id.llNavUnlock};
        for (int i = 0; i < rows.length; i++) {
            openDrawer(main);
            // Nothing starts while the drawer is still closing; the screen starts only once settle
            // lets the slide finish. The loop reopens the drawer each time because the row click
            // leaves it closed.
            click(main.findViewById(rows[i]));
            assertNull(shadowOf(main).getNextStartedActivity());
            settle(main);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // The pay row opens a PaymentDialog instead of a screen, again only after the drawer
        // settles.
        openDrawer(main);
        click(main.findViewById(R.id.llNavPay));
        settle(main);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PaymentDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The share and contact rows are clicked without reopening the drawer or settling, and
        // each starts a chooser at once: share with the app's share text, contact with a mailto
        // SENDTO intent.
        click(main.findViewById(R.id.llNavShare));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.share_content), shared.getStringExtra(Intent.EXTRA_TEXT));

        click(main.findViewById(R.id.llNavContactUs));
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void thePremiumStateShowsInTheHeaderAndFollowsItsChanges() {
        // Premium is bought now for 1 month, so it is active when the activity is built and the
        // header starts in the premium state.
        AcacheUtil.setPremiumNoAds(System.currentTimeMillis(), 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView account = main.findViewById(R.id.tvAccountType);
        assertEquals(main.getString(R.string.premium), account.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivPremium).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.llNavPay).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ivTopGold).getVisibility());

        // Posting a PremiumChangeEvent with isPremiumNoAds false turns the header back to the
        // upgrade state while the same activity stays up.
        PremiumChangeEvent ended = new PremiumChangeEvent();
        ended.isPremiumNoAds = false;
        EventUtils.post(ended);
        assertEquals(main.getString(R.string.upgrade), account.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.ivPremium).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llNavPay).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivTopGold).getVisibility());
    }

    @Test
    public void thePagesSwitchByTitleIconAndSwipeAndTheVaultHasFourTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pages = main.findViewById(R.id.vpContent);
        View fileIcon = main.findViewById(R.id.ivTitleFile);
        View breakInIcon = main.findViewById(R.id.ivTitleBreakin);
        // The vault page is the pager's first child and holds the TabLayout; its tabs are picture,
        // video, audio and file, in that order.
        TabLayout tabs = find(pages.getChildAt(0), TabLayout.class);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {main.getString(R.string.picture), main.getString(R.string.video),
                main.getString(R.string.audio), main.getString(R.string.file)};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }

        // The vault page's view made again on the same page keeps its four tabs.
        Fragment vault = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpContent + ":0");
        // The vault fragment is found by the "android:switcher:<pager id>:<position>" tag the
        // pager's adapter gives it. Detaching and attaching it recreates its view, and the tab
        // count must stay at four rather than grow.
        main.getSupportFragmentManager().beginTransaction().detach(vault).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(vault).commitNow();
        assertEquals(4, find(vault.getView(), TabLayout.class).getTabCount());

        // The break-in icon moves the pager to page 1 and marks itself selected. Selection follows
        // the page, so a programmatic move back to 0 switches the icons too.
        click(breakInIcon);
        assertEquals(1, pages.getCurrentItem());
        assertTrue(breakInIcon.isSelected());
        assertFalse(fileIcon.isSelected());
        // A swipe back to the vault.
        pages.setCurrentItem(0);
        assertTrue(fileIcon.isSelected());
        assertFalse(breakInIcon.isSelected());
    }

    /**
     * Opens the drawer with the title menu button, then settles so the drawer is fully open before
     * any of its rows is clicked.
     */
    private static void openDrawer(MainActivity main) {
        click(main.findViewById(R.id.ll_title_menu));
        settle(main);
    }

    /**
     * Lets the drawer's slide run to its end: the screen is drawn frame by frame, as a device
     * draws it, and each frame moves the drawer on.
     */
    private static void settle(MainActivity main) {
        // Draws into an off-screen bitmap the size of the decor view; 30 frames of 50 ms give 1.5
        // s of looper time for the slide to finish in.
        View screen = main.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.draw(canvas);
        }
    }
}
