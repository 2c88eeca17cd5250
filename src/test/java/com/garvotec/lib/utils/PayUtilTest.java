/*
 * Checks PayUtil's mapping from plan to months, and that premium bought for those months lasts
 * months × 30 days. One day short of that it is active; one day past it, premium ends and the
 * status reads empty. Unknown plans map to 0.
 */
package com.garvotec.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PayUtilTest {

    @Test
    public void eachPlanBuysItsMonthsOfPremiumWhichThenClearsItself() {
        String[] plans = {"premium_1_month", "premium_3_months", "premium_6_months", "premium_12_months"};
        int[] months = {1, 3, 6, 12};
        long day = TimeUnit.DAYS.toMillis(1);
        for (int i = 0; i < plans.length; i++) {
            assertEquals(months[i], PayUtil.getMonthBySku(plans[i]));
            // For example, premium_3_months gives 90 days: bought 89 days ago it is active, and
            // bought 91 days ago it has lapsed.
            long paidDays = months[i] * 30L;
            AcacheUtil.setPremiumNoAds(System.currentTimeMillis() - (paidDays - 1) * day, PayUtil.getMonthBySku(plans[i]));
            assertTrue(AcacheUtil.isPremiumNoAds());
            AcacheUtil.setPremiumNoAds(System.currentTimeMillis() - (paidDays + 1) * day, PayUtil.getMonthBySku(plans[i]));
            assertFalse(AcacheUtil.isPremiumNoAds());
            assertEquals("", AcacheUtil.getPremiumStatus());
        }
        assertEquals(0, PayUtil.getMonthBySku("premium_2_years"));
    }
}
