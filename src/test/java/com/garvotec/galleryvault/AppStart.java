package com.garvotec.galleryvault;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.garvotec.RobolectricBase;

import stubs.media.MediaStoreProvider;

/**
 * Starts the app inside Robolectric, its host here, the way Android does: the Application the
 * manifest names, the device's media store and Google Play's billing, the launcher activity from a MAIN/LAUNCHER intent, then each activity started
 * in turn. Prints the activity in front and the texts it shows. Not a test: run it with
 * mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Registered before launch so media store queries reach the stub.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        RobolectricBase.installGooglePlay();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // At most 10 hops, so activities that keep starting each other still end the run.
        for (int step = 0; intent != null && step < 10; step++) {
            // An intent with no component goes to another app, which is not installed here.
            if (intent.getComponent() == null) {
                System.out.println("Asks another app: " + intent);
                return;
            }
            System.out.println("Starts: " + intent.getComponent().getClassName());
            Class<? extends Activity> type;
            try {
                type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("  (not in the build yet)");
                return;
            }
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // A finishing activity has handed off at once; the next one comes from the queue.
            System.out.println("In front: " + type.getName() + (activity.isFinishing() ? " (finishing)" : ""));
            printTexts(activity.getWindow().getDecorView());
            // An empty queue gives null and ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    private static void printTexts(View view) {
        // Hidden views and all their children are skipped, so only what is on screen is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  shows: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
