package com.garvotec.lib;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;

import com.garvotec.lib.listener.PermissionListener;
import com.garvotec.lib.utils.EventUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: keeps itself on App's activity stack while it lives and asks for runtime
 * permissions, giving each request exactly one outcome on its listener.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Both fields hold this activity from onCreate on.
     */
    protected Context mContext;
    protected Activity mActivity;

    /**
     * One listener per request code, so requests that overlap each get their own answer.
     */
    private final SparseArray<PermissionListener> permissionListeners = new SparseArray<>();
    /**
     * Request codes start at 1.
     */
    private int nextPermissionRequestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        // Paired with removeActivity in onDestroy.
        App.getInstance().addActivity(this);
    }

    /**
     * A screen that registered for events stops receiving them here.
     */
    @Override
    protected void onDestroy() {
        EventUtils.unregisterEventBus(this);
        App.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * No key receiver is registered by the screens, so there is nothing to release; locking on a
     * return from the background is LifeCycleHandler's job.
     */
    public void unregisterKeyReceiver() {
    }

    /**
     * Below API 23 the listener hears onLessTarget; when everything is granted already,
     * onGranted(); otherwise the missing permissions are requested and the answer arrives in
     * onRequestPermissionsResult.
     */
    public void requestRunTimePermission(String[] permissions, PermissionListener listener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            listener.onLessTarget();
            return;
        }
        List<String> missing = new ArrayList<>();
        // Only missing permissions are requested, so the answer lists only those.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        // Request codes stay within the lower 16 bits, as FragmentActivity requires.
        int requestCode = nextPermissionRequestCode;
        // Codes run 1 to 4095 and then wrap: 4095 % 4095 + 1 = 1. A reused code replaces any
        // listener still waiting under it.
        nextPermissionRequestCode = nextPermissionRequestCode % 0xfff + 1;
        permissionListeners.put(requestCode, listener);
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
    }

    /**
     * An empty answer (the request was interrupted) counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A code this class never issued, or one already answered, finds no listener and is
        // ignored.
        PermissionListener listener = permissionListeners.get(requestCode);
        if (listener == null) {
            return;
        }
        // Removed before the outcome is delivered, so each request is answered at most once.
        permissionListeners.remove(requestCode);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant result counts as denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // An answer with neither grants nor denials goes to onDenied with an empty list.
        if (denied.isEmpty() && !granted.isEmpty()) {
            listener.onGranted(granted);
        } else {
            listener.onDenied(denied);
        }
    }
}
