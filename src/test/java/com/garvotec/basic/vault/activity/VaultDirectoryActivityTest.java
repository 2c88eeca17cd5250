/*
 * Covers the picture folder screen: moving a checked picture back out of the vault, deleting one
 * after confirming, and select-all sharing that skips a record with no vault file. It also covers
 * editing a picture from the viewer, which rewrites the vault file and rebuilds the folder's list.
 * Each case starts from openCameraFolder, which puts two real pictures in the vault under Camera
 * and opens that folder.
 */
package com.garvotec.basic.vault.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvotec.RobolectricBase;
import com.garvotec.basic.R;
import com.garvotec.basic.adapter.DirectoryPictureAdapter;
import com.garvotec.lib.bean.VaultPictureBean;
import com.garvotec.lib.utils.AcacheUtil;
import com.garvotec.lib.utils.FileUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.yjing.imageeditlibrary.EditImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

public class VaultDirectoryActivityTest extends RobolectricBase {

    /**
     * These are set by openCameraFolder and hold the source paths in DCIM/Camera, which are gone
     * once the pictures have moved into the vault.
     */
    private File a;
    private File b;

    /**
     * Moves both pictures through FileUtil rather than the picker, opens the folder by its
     * directory_name extra, and idles so the adapter holds its rows before a case reads it.
     */
    private VaultDirectoryActivity openCameraFolder() throws IOException {
        a = place("DCIM/Camera/a.jpg");
        b = place("DCIM/Camera/b.jpg");
        FileUtil.movePicturesToVault(Arrays.asList(new LocalMedia(a.getPath(), "image/jpeg", 4, 3, 0),
                new LocalMedia(b.getPath(), "image/jpeg", 4, 3, 0)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VaultDirectoryActivity.class).putExtra("directory_name", "Camera");
        VaultDirectoryActivity activity = Robolectric.buildActivity(VaultDirectoryActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void aPictureMovesBackToItsFolderAndTheOtherIsDeleted() throws IOException {
        VaultDirectoryActivity activity = openCameraFolder();
        DirectoryPictureAdapter adapter = (DirectoryPictureAdapter) ((RecyclerView) activity.findViewById(R.id.rvDirectory)).getAdapter();
        // Two pictures were moved in, so there are two rows; the first record is kept to check
        // where it goes.
        assertEquals(2, adapter.getItemCount());
        VaultPictureBean first = adapter.getData().get(0);

        // Checking the row and then pressing lock returns the first picture to its origin path and
        // drops its row.
        click(row(activity.findViewById(R.id.rvDirectory), 0).findViewById(R.id.llCheck));
        click(activity.findViewById(R.id.imgLockPicture));
        idle();

        assertTrue(new File(first.getOriginPath()).exists());
        assertEquals(1, adapter.getItemCount());
        VaultPictureBean second = adapter.getData().get(0);

        // Delete asks for confirmation through an AlertDialog and goes ahead on the positive
        // button. The second picture must then be gone from both the vault and its origin, the
        // list empty, and the empty view showing the all-deleted text.
        click(row(activity.findViewById(R.id.rvDirectory), 0).findViewById(R.id.llCheck));
        click(activity.findViewById(R.id.imgDeletePicture));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertFalse(new File(second.getVaultPath()).exists());
        assertFalse(new File(second.getOriginPath()).exists());
        assertEquals(0, adapter.getItemCount());
        assertEquals(activity.getString(R.string.all_picture_deleted), ((TextView) activity.findViewById(R.id.tvNoItems)).getText().toString());
    }

    @Test
    public void selectAllLeavesOutARecordWithNoVaultFileAndSharesTheRestAsContent() throws IOException {
        // The record is stored before the folder opens, so the folder lists it alongside the two
        // moved pictures, 3 rows in all, though it has no vault path and no vault file behind it.
        VaultPictureBean unfiled = new VaultPictureBean();
        unfiled.setOriginPath(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/c.jpg").getPath());
        AcacheUtil.addVaultPicture(unfiled);
        VaultDirectoryActivity activity = openCameraFolder();
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rvDirectory)).getAdapter().getItemCount());

        // Select all, then share must give two streams, not three, because the unfiled record is
        // left out; the first is a content URI onto a Camera picture.
        click(activity.findViewById(R.id.imgCheckPicture));
        click(activity.findViewById(R.id.imgSharePictures));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        ArrayList<Uri> shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, shared.size());
        assertEquals("content", shared.get(0).getScheme());
        assertTrue(read(shared.get(0)).startsWith("content of DCIM/Camera/"));
    }

    @Test
    public void anEditedPictureReplacesTheVaultFileAndTheFolderReloads() throws IOException {
        // before keeps the adapter instance, so a reload shows up as a different adapter object.
        VaultDirectoryActivity folder = openCameraFolder();
        RecyclerView list = folder.findViewById(R.id.rvDirectory);
        RecyclerView.Adapter<?> before = list.getAdapter();

        // The viewer's start is read from the application's record of started activities.
        click(row(list, 0));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PictureHandleActivity viewer = Robolectric.buildActivity(PictureHandleActivity.class, open).setup().get();
        String vaultPath = ((DirectoryPictureAdapter) before).getData().get(0).getVaultPath();
        // Keeps the vault file's bytes from before the edit, to compare against afterwards.
        byte[] original = Files.readAllBytes(new File(vaultPath).toPath());

        // The edit button passes the vault path itself to the editor as its source, for a result,
        // so the editor's output lands on the vault file.
        click(viewer.findViewById(R.id.imgEditImage));
        Intent edit = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals(vaultPath, edit.getStringExtra(EditImageActivity.EXTRA_SOURCE_PATH));
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, edit).setup().get();
        // Confirming in the editor sets RESULT_OK. The result is then handed back to the viewer by
        // hand, because activities built separately in Robolectric do not pass results to each
        // other.
        clickText(editor, editor.getString(android.R.string.ok));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadowOf(viewer).receiveResult(edit, Activity.RESULT_OK, null);
        idle();

        // The vault file's bytes must now differ from before, and the list must carry a new
        // adapter, which shows the folder reloaded after the edit.
        assertFalse(Arrays.equals(original, Files.readAllBytes(new File(vaultPath).toPath())));
        assertNotSame(before, list.getAdapter());
    }
}
