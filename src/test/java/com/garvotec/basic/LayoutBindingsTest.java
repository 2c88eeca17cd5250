/*
 * Inflates every layout listed in MAPPED through DataBindingUtil and checks that each gives the
 * binding class generated for it. The expected class name is built from the layout's resource
 * name. Names ending in _base are looked up in the lib package and all others in the basic
 * package, so a mismatch fails here rather than on the screen that uses the layout.
 */
package com.garvotec.basic;

import static org.junit.Assert.assertEquals;

import android.databinding.DataBindingUtil;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;

import com.garvotec.galleryvault.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingsTest {

    /**
     * The layouts under test. A layout missing from this list is not checked.
     */
    private static final int[] MAPPED = {
            R.layout.activity_about, R.layout.activity_base, R.layout.activity_directory, R.layout.activity_file_restore,
            R.layout.activity_intrude_record, R.layout.activity_local_file, R.layout.activity_local_music,
            R.layout.activity_lock_pattern, R.layout.activity_main, R.layout.activity_picture_handle, R.layout.activity_rate_us,
            R.layout.activity_settings, R.layout.activity_take_photo, R.layout.activity_video_handle, R.layout.ad_app_install,
            R.layout.ad_content, R.layout.app_bar_main, R.layout.dialog_payment, R.layout.fragment_applist,
            R.layout.fragment_audio, R.layout.fragment_base, R.layout.fragment_breakin, R.layout.fragment_file,
            R.layout.fragment_filelist, R.layout.fragment_picture, R.layout.fragment_video, R.layout.item_directory_picture,
            R.layout.item_directory_video, R.layout.item_handle_picture, R.layout.item_head_margin, R.layout.item_intruder,
            R.layout.item_local_file, R.layout.item_local_music, R.layout.item_locked_file, R.layout.item_picture_directory,
            R.layout.item_vault_file, R.layout.item_vault_music, R.layout.item_video_directory, R.layout.nav_header_main};

    /**
     * A wrong root tag, id, type or index shows here, when the layout is bound, and not later in a
     * screen.
     */
    @Test
    public void everyMappedLayoutInflatesIntoItsOwnBinding() {
        // A set-up AppCompatActivity supplies the inflater, so layouts that rely on AppCompat
        // widgets or theme attributes inflate as they do in the app.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int layout : MAPPED) {
            String name = activity.getResources().getResourceEntryName(layout);
            // For example, activity_base gives com.garvotec.lib.databinding.ActivityBaseBinding,
            // and item_local_file gives com.garvotec.basic.databinding.ItemLocalFileBinding.
            StringBuilder binding = new StringBuilder(name.endsWith("_base") ? "com.garvotec.lib.databinding." : "com.garvotec.basic.databinding.");
            for (String word : name.split("_")) {
                // Each underscore-separated word gets its first letter upper-cased, and the words
                // are joined with nothing between them.
                binding.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            // Inflating with no parent and without attaching still yields the generated class. The
            // assert compares full class names, so a binding of the right name in the wrong
            // package also fails.
            assertEquals(binding + "Binding", DataBindingUtil.inflate(inflater, layout, null, false).getClass().getName());
        }
    }
}
