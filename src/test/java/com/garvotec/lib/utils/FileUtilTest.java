/*
 * Covers FileUtil's picture moves against real files in Robolectric's external storage. A move
 * into the vault folder renames each picture to its base name with .lockpicture and records it,
 * and a move back restores the originals and clears the records. A source that does not exist is
 * skipped, and a vault file with no record is still listed.
 */
package com.garvotec.lib.utils;

import static com.garvotec.RobolectricBase.place;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.garvotec.lib.bean.LockedFileBean;
import com.garvotec.lib.bean.VaultPictureBean;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.media.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    /**
     * vault is the folder under external storage where moved pictures land.
     */
    private final File storage = Environment.getExternalStorageDirectory();
    private final File vault = new File(storage, "BluePrints/GalleryVault/Pictures");

    @Before
    public void registerMediaStore() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    private static LocalMedia picked(File file) {
        return new LocalMedia(file.getPath(), "image/jpeg", 4, 3, 0);
    }

    @Test
    public void picturesMoveIntoTheVaultAndBackToTheirFolder() throws IOException {
        File a = place("DCIM/Camera/a.jpg");
        File b = place("DCIM/Camera/b.png");

        // b.png also becomes b.lockpicture, because the extension is dropped. The records keep
        // pick order, so the first holds a's path.
        FileUtil.movePicturesToVault(Arrays.asList(picked(a), picked(b)));

        assertFalse(a.exists());
        assertFalse(b.exists());
        assertTrue(new File(vault, "a.lockpicture").exists());
        assertTrue(new File(vault, "b.lockpicture").exists());
        List<VaultPictureBean> recorded = AcacheUtil.getVaultPictureBeans();
        assertEquals(2, recorded.size());
        assertEquals(a.getPath(), recorded.get(0).getOriginPath());

        // Moving the recorded list back restores both files, removes the vault copies and empties
        // the records.
        FileUtil.movePicturesToOriginDirectory(recorded);

        assertTrue(a.exists());
        assertTrue(b.exists());
        assertFalse(new File(vault, "a.lockpicture").exists());
        assertTrue(AcacheUtil.getVaultPictureBeans().isEmpty());
    }

    @Test
    public void aPictureThatIsGoneIsNotRecorded() {
        // The path has no file behind it, so there is no record, no vault file and no exception.
        FileUtil.movePicturesToVault(Collections.singletonList(picked(new File(storage, "DCIM/gone.jpg"))));

        assertTrue(AcacheUtil.getVaultPictureBeans().isEmpty());
        assertFalse(new File(vault, "gone.lockpicture").exists());
    }

    @Test
    public void aVaultFileWithoutARecordIsNamedUnknown() throws IOException {
        // A vault file placed directly, with no record, is listed under its base name with
        // .unknown and file type 1.
        place("BluePrints/GalleryVault/Pictures/20240101_120000.lockpicture");

        List<LockedFileBean> locked = FileUtil.getLockedFileBeans();

        assertEquals(1, locked.size());
        assertEquals("20240101_120000.unknown", locked.get(0).getName());
        assertEquals(1, locked.get(0).getFileType());
    }
}
