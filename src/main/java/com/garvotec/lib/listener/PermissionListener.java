/*
 * Receives the outcome of a permission request: granted with or without a list, denied with a
 * list, or onLessTarget.
 */
package com.garvotec.lib.listener;

import java.util.List;

public interface PermissionListener {

    /**
     * 是否已授权
     */
    void onGranted();

    /**
     * 是否已授权
     */
    void onGranted(List<String> grantedPermission);

    /**
     * 被拒绝
     * @param deniedPermission
     */
    void onDenied(List<String> deniedPermission);


    void onLessTarget();

}
