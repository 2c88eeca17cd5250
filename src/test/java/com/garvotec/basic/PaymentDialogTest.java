/*
 * Drives the Remove ads dialog and the Google Play billing service under Robolectric. Most tests
 * install Google Play first, then open the dialog through showPlans, which polls until the plan
 * list is visible. The tests check the four plan rows, and what clicking a plan leaves behind when
 * nothing is paid. They check that the list still loads after every bound billing connection is
 * told it was dropped. They also check what the service reports through its listener before and
 * after Google Play is present. The helpers installGooglePlay, click, row, idle and waitFor come
 * from RobolectricBase.
 */
package com.garvotec.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvotec.RobolectricBase;
import com.garvotec.basic.main.activity.MainActivity;
import com.garvotec.lib.inapp.GooglePlayServiceImpl;
import com.garvotec.lib.inapp.google.Inventory;
import com.garvotec.lib.inapp.model.PaymentInfo;
import com.garvotec.lib.payment.PaymentServiceListener;
import com.garvotec.lib.utils.AcacheUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class PaymentDialogTest extends RobolectricBase {

    @Test
    public void listsTheFourPlansAndAPurchaseRefusedAsUnpaidShowsThemAgain() throws Exception {
        // Google Play is installed before the activity is built, so the dialog's setup runs with
        // it present.
        installGooglePlay();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PaymentDialog dialog = showPlans(main);
        RecyclerView plans = dialog.findViewById(R.id.rvPayList);

        // Row 0 is the 12-month plan and row 3 the 1-month plan, so the list runs from longest to
        // shortest term. The 1-month row shows its plain price, $4.99, where the 12-month row
        // shows a per-month rate, $3.00/m.
        assertEquals(4, plans.getAdapter().getItemCount());
        View longest = row(plans, 0);
        assertEquals("12 months", text(longest, R.id.tvItemMonth));
        assertEquals("$3.00/m", text(longest, R.id.tvItemPricePurMonth));
        assertEquals("Save 39%", text(longest, R.id.tvSaveRate));
        assertEquals("1 month", text(row(plans, 3), R.id.tvItemMonth));
        assertEquals("$4.99", text(row(plans, 3), R.id.tvItemPricePurMonth));

        // The first child of the dialog's content view is its root layout, whose visibility
        // follows the purchase attempt.
        View options = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        click(longest.findViewById(R.id.flItemPayment));
        // Straight after the click, before the looper runs, the layout is hidden. idle then lets
        // the outcome arrive, which shows it again, keeps the dialog open and grants no premium.
        assertEquals(View.INVISIBLE, options.getVisibility());
        idle();
        assertEquals(View.VISIBLE, options.getVisibility());
        assertTrue(dialog.isShowing());
        assertFalse(AcacheUtil.isPremiumNoAds());
    }

    @Test
    public void afterGooglePlayDropsTheConnectionTheDialogListsThePlansAgain() throws Exception {
        installGooglePlay();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first dialog is shown only so the service binds; it is then dismissed, and every
        // bound connection is told that the Play Store billing service disconnected.
        showPlans(main).dismiss();
        for (ServiceConnection connection : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
            connection.onServiceDisconnected(new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"));
        }

        // A second dialog on the same activity must still list all four plans after the dropped
        // connection.
        RecyclerView plans = showPlans(main).findViewById(R.id.rvPayList);
        assertEquals(4, plans.getAdapter().getItemCount());
    }

    @Test
    public void withoutGooglePlayTheServiceAsksForItAndTheNextSetupFindsIt() throws Exception {
        // The service is taken straight from getInstance, with no dialog. The listener collects
        // each PaymentInfo passed to onObtainInfoFinished, so each setup's report can be counted.
        GooglePlayServiceImpl service = GooglePlayServiceImpl.getInstance(RuntimeEnvironment.getApplication());
        List<PaymentInfo> heard = new ArrayList<>();
        service.setServiceListener(new PaymentServiceListener() {
            @Override
            public void onPlayFinished(Object result) {
            }

            @Override
            public void onObtainInfoFinished(Object result) {
                heard.add((PaymentInfo) result);
            }
        });
        // With no Google Play installed, setup reports once, with status 9995 and the
        // install-or-sign-in string as its message.
        service.startSetup();
        waitFor(() -> heard.size() == 1);
        assertEquals(9995, heard.get(0).resultStatus);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.payment_install_login_google), heard.get(0).msg);

        // The same instance is set up again after installing, and its second report carries status
        // 11005 and an Inventory holding details for premium_1_month.
        installGooglePlay();
        service.startSetup();
        waitFor(() -> heard.size() == 2);
        assertEquals(11005, heard.get(1).resultStatus);
        assertTrue(((Inventory) heard.get(1).obj).hasDetails("premium_1_month"));
    }

    /**
     * Opens Remove ads and waits until its plan list shows.
     */
    private static PaymentDialog showPlans(MainActivity main) throws InterruptedException {
        PaymentDialog dialog = new PaymentDialog(main);
        dialog.show();
        // The dialog is returned only once rvPayList is visible, which the callers take as the
        // sign its plans have loaded.
        waitFor(() -> dialog.findViewById(R.id.rvPayList).getVisibility() == View.VISIBLE);
        return dialog;
    }

    /**
     * Reads the text of the TextView with the given id inside one list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
