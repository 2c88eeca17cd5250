/*
 * Checks the picture tab's vault folders. Pictures picked in the picker, or moved directly through
 * FileUtil.movePicturesToVault, leave their original paths. They are stored under
 * BluePrints/GalleryVault/Pictures with a .lockpicture extension, and the tab groups them into
 * folder entries by parent directory name, each with a count. A cancelled picker and an empty
 * vault both leave the empty state showing.
 */
package com.garvotec.basic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvotec.RobolectricBase;
import com.garvotec.basic.R;
import com.garvotec.basic.adapter.PictureDirectoryAdapter;
import com.garvotec.lib.BaseActivity;
import com.garvotec.lib.bean.PictureDirectoryBean;
import com.garvotec.lib.utils.AcacheUtil;
import com.garvotec.lib.utils.FileUtil;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class PictureFragmentTest extends RobolectricBase {

    /**
     * Reads the folder entries from the adapter on rvPictures.
     */
    private static List<PictureDirectoryBean> folders(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rvPictures);
        return ((PictureDirectoryAdapter) list.getAdapter()).getData();
    }

    @Test
    public void twoPicturesPickedMoveIntoTheVaultAsOneFolder() throws IOException {
        File a = place("DCIM/Camera/a.jpg");
        File b = place("DCIM/Camera/b.jpg");
        BaseActivity activity = host(new PictureFragment());

        click(activity.findViewById(R.id.rlAddPicture));
        // pick with item indexes 0 and 1 returns RESULT_OK; the later call with no indexes returns
        // RESULT_CANCELED.
        assertEquals(Activity.RESULT_OK, pick(activity, 0, 1));

        assertFalse(a.exists());
        assertFalse(b.exists());
        // Three parent steps go from a.jpg past Camera and DCIM to the storage root, and the vault
        // folder lies under that root.
        File vault = new File(a.getParentFile().getParentFile().getParentFile(), "BluePrints/GalleryVault/Pictures");
        assertTrue(new File(vault, "a.lockpicture").exists());
        assertTrue(new File(vault, "b.lockpicture").exists());
        // Both pictures share the Camera parent folder, so they form one entry with count 2.
        assertEquals(1, folders(activity).size());
        assertEquals("Camera", folders(activity).get(0).getDirectoryName());
        assertEquals(2, folders(activity).get(0).getCount());
    }

    @Test
    public void aCancelledPickerMovesNothing() throws IOException {
        File a = place("DCIM/Camera/a.jpg");
        BaseActivity activity = host(new PictureFragment());

        click(activity.findViewById(R.id.rlAddPicture));
        assertEquals(Activity.RESULT_CANCELED, pick(activity));

        // A cancelled pick leaves the original file, no stored picture beans, and the empty state
        // visible.
        assertTrue(a.exists());
        assertTrue(AcacheUtil.getVaultPictureBeans().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rnNoPicture).getVisibility());
    }

    @Test
    public void picturesOfTwoFoldersShowAsTwoEntriesWithTheirCounts() throws IOException {
        // The move runs straight through FileUtil with no picker. Two Camera files and one
        // Screenshots file give two entries, Camera first with 2 and Screenshots with 1.
        FileUtil.movePicturesToVault(Arrays.asList(picked("DCIM/Camera/a.jpg"), picked("DCIM/Camera/b.jpg"), picked("Pictures/Screenshots/c.png")));
        BaseActivity activity = host(new PictureFragment());

        List<PictureDirectoryBean> folders = folders(activity);
        assertEquals(2, folders.size());
        assertEquals("Camera", folders.get(0).getDirectoryName());
        assertEquals(2, folders.get(0).getCount());
        assertEquals("Screenshots", folders.get(1).getDirectoryName());
        assertEquals(1, folders.get(1).getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nsvPicture).getVisibility());
    }

    @Test
    public void anEmptyVaultShowsTheEmptyStateAndTheAddButton() {
        BaseActivity activity = host(new PictureFragment());

        // With nothing stored, the empty state shows, the scroll view is gone, and the add button
        // stays visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rnNoPicture).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.nsvPicture).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlAddPicture).getVisibility());
    }

    private static LocalMedia picked(String path) throws IOException {
        // Every path is wrapped with the same image/jpeg type, including the .png in the
        // two-folder test.
        return new LocalMedia(place(path).getPath(), "image/jpeg", 4, 3, 0);
    }
}
