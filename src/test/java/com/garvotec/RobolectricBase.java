package com.garvotec;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.garvotec.lib.BaseActivity;
import com.garvotec.lib.inapp.GooglePlayServiceImpl;
import com.luck.picture.lib.PickerActivity;

import com.garvotec.lib.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.billing.GooglePlayBillingService;
import stubs.media.MediaStoreProvider;

/**
 * The app as a device runs it, for the job tests: the media store registered, the storage and
 * camera permissions granted, a fresh event bus, and background work run in place so that
 * idling the main looper delivers every answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RobolectricBase {

    @Before
    public void startDevice() throws Exception {
        // EventBus keeps its default instance in a static field. Clearing it gives each test a bus
        // with no subscribers left over from the last test.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Trampoline runs io and computation work at once on the calling thread, so results are
        // already posted when the test idles the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Registered under "media", the MediaStore authority, so the app's media queries reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // FileProvider keeps its roots from the first test, whose external storage folder was another.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The billing singletons outlive a test, and with them the Application they were made for.
        for (String singleton : new String[]{"mHelper", "mAllSkuHelper"}) {
            Field helper = GooglePlayServiceImpl.class.getDeclaredField(singleton);
            helper.setAccessible(true);
            helper.set(null, null);
        }
        // Runtime permission checks in the screens then pass without a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void resetSchedulers() {
        // Drops the trampoline handlers so the next test starts with the real schedulers.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        // Glide decodes on its own threads; waiting for them here keeps a late thumbnail from
        // laying out an old screen while the next test sets up.
        Glide.tearDown();
    }

    /**
     * Google Play on the device, as the billing stand-in: its service resolves and binds.
     */
    public static void installGooglePlay() {
        // The action and package of the Play billing bind intent.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = "com.android.vending";
        service.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        Application app = RuntimeEnvironment.getApplication();
        // Lets the service lookup find the billing service.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, service);
        // Makes bindService connect to GooglePlayBillingService.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(service.serviceInfo.packageName, service.serviceInfo.name), new GooglePlayBillingService());
    }

    /**
     * Lets the billing worker thread answer and delivers what it posts, until the condition holds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 10 ms each, about two seconds, before it fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // The sleep gives the worker thread time to answer; idle then runs what it posted to
            // the main looper.
            Thread.sleep(10);
            idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /**
     * A user's tap. Taps are more than 400 ms apart, so ViewUtils.isFastClick lets each through.
     */
    public static void click(View view) {
        try {
            // Resetting the static last click time makes every tap look far apart, whatever the
            // real clock says.
            Field lastClick = ViewUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // performClick runs only the click listener. Views that act on touch events need tap
        // instead.
        view.performClick();
    }

    /**
     * A finger's tap on a view that reads touches, such as a switch; its animation runs to the end.
     */
    public static void tap(View view) {
        // Down and up happen at the same moment, at point (1, 1), which lies inside any view
        // larger than one pixel.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // One second of looper time lets animations and delayed posts finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * A page inside a screen of the app, as the vault tabs are.
     */
    public static BaseActivity host(Fragment page) {
        // commitNow attaches the page before idling, so its views exist by the time this returns.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle();
        return activity;
    }

    /**
     * The first view of a type under a root, depth first.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no view under the root is of the type.
        return null;
    }

    public static void clickText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches text that contains the string, ignoring case. The first match is tapped, and no
        // match throws IndexOutOfBoundsException.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    /**
     * Answers the picker the activity started: ticks the given rows and confirms, or goes back
     * when none are given. Returns the picker's result code.
     */
    public static int pick(Activity activity, int... rows) {
        // The picker is built from the next intent the activity started for a result, so that
        // start must already have happened.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, request.intent).setup().get();
        ListView list = find(picker.getWindow().getDecorView(), ListView.class);
        for (int row : rows) {
            // A fresh row view is passed in, with the row index given as both position and id.
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        }
        if (rows.length == 0) {
            picker.onBackPressed();
        } else {
            // Confirms through the button whose text is the platform's OK string.
            clickText(picker, picker.getString(android.R.string.ok));
        }
        // The request is matched by its intent, so the activity's onActivityResult gets the
        // request code it used.
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        return shadowOf(picker).getResultCode();
    }

    /**
     * Lays a list out so that its rows exist, and returns the row at a position.
     */
    public static View row(RecyclerView list, int position) {
        // Rows exist only after measure and layout. A row outside the 1080 by 1920 px area gives
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Closes the progress dialog once its work is done, as the user does, and lets the screen
     * that waits for it go on.
     */
    public static void closeProgressDialog() {
        // btn_close comes from the lib module's R, not from the app's.
        click(ShadowDialog.getLatestDialog().findViewById(com.garvotec.lib.R.id.btn_close));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What another app reads from a URI it was handed: the one line that place writes.
     */
    public static String read(Uri uri) throws IOException {
        // The stream is closed together with the reader.
        InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            return reader.readLine();
        }
    }

    /**
     * Writes a small file under external storage and returns it.
     */
    public static File place(String path) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Missing parent folders are created.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The content names the path, so read gives, for example, "content of
            // Documents/d.pdf".
            out.write(("content of " + path).getBytes());
        }
        return file;
    }
}
