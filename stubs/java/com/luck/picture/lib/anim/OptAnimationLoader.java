/*
 * Stand-in for the PictureSelector library: loads an animation resource, null when it cannot.
 */
package com.luck.picture.lib.anim;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class OptAnimationLoader {

    public static Animation loadAnimation(Context context, int id) {
        try {
            return AnimationUtils.loadAnimation(context, id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
