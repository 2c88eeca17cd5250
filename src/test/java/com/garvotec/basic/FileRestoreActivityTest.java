/*
 * Tests the restore screen on files that FileUtil has moved into the vault. A test ticks rows,
 * presses the restore or delete button and confirms the dialog. It then checks the original paths,
 * the list, an open picture tab and the AcacheUtil records. Each helper goes one step in that
 * order: open fills the list, tick lays it out and taps a row's check box, and confirm answers the
 * dialog.
 */
package com.garvotec.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvotec.RobolectricBase;
import com.garvotec.basic.fragment.PictureFragment;
import com.garvotec.lib.BaseActivity;
import com.garvotec.lib.bean.FileBean;
import com.garvotec.lib.bean.MusicBean;
import com.garvotec.lib.utils.AcacheUtil;
import com.garvotec.lib.utils.FileUtil;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

public class FileRestoreActivityTest extends RobolectricBase {

    private static FileRestoreActivity open() {
        // Idling after setup delivers whatever the screen posted while loading, so the list
        // already holds the vault's files when a test reads it.
        FileRestoreActivity activity = Robolectric.buildActivity(FileRestoreActivity.class).setup().get();
        idle();
        return activity;
    }

    private static RecyclerView list(FileRestoreActivity activity) {
        return activity.findViewById(R.id.rvLockedFile);
    }

    private static void tick(FileRestoreActivity activity, int position) {
        // row lays the list out at 1080 by 1920 first, because a RecyclerView that has not been
        // laid out has no row views to search.
        click(find(row(list(activity), position), CheckBox.class));
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void twoTickedFilesAreRestoredAndTheTickedRestIsDeleted() throws IOException {
        File picture = place("DCIM/Camera/a.jpg");
        File video = place("Movies/b.mp4");
        FileUtil.movePicturesToVault(Collections.singletonList(new LocalMedia(picture.getPath(), "image/jpeg", 4, 3, 0)));
        FileUtil.moveVideosToVault(Collections.singletonList(new LocalMedia(video.getPath(), "video/mp4", 4, 3, 1000)));
        MusicBean track = new MusicBean(1, "c.mp3");
        track.setUrl(place("Music/c.mp3").getPath());
        FileUtil.moveMusicsToVault(Collections.singletonList(track));
        FileUtil.moveFilesToVault(Collections.singletonList(new FileBean(place("Documents/d.pdf").getPath(), 20, 0, 1992)));
        BaseActivity pictureTab = host(new PictureFragment());
        // The tab shows its grid while the vault holds a picture.
        assertEquals(View.VISIBLE, pictureTab.findViewById(R.id.nsvPicture).getVisibility());

        FileRestoreActivity activity = open();
        // One row for each vault file, whatever its kind.
        assertEquals(4, list(activity).getAdapter().getItemCount());
        tick(activity, 0);
        tick(activity, 1);
        click(activity.findViewById(R.id.flCircleUnLock));
        confirm();

        // Rows 0 and 1 were the picture and the video: both are back at their old paths, and two
        // rows are left.
        assertTrue(picture.exists());
        assertTrue(video.exists());
        assertEquals(2, list(activity).getAdapter().getItemCount());
        // The open picture tab switches to its empty view without being reopened.
        assertEquals(View.VISIBLE, pictureTab.findViewById(R.id.rnNoPicture).getVisibility());

        // The two remaining rows are now 0 and 1: the music track and the document.
        tick(activity, 0);
        tick(activity, 1);
        click(activity.findViewById(R.id.flCircleDelete));
        confirm();

        // Deleting leaves the screen empty and clears both records, and the track is not put back
        // under Music.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_files).getVisibility());
        assertTrue(AcacheUtil.getVaultMusicBeans().isEmpty());
        assertTrue(AcacheUtil.getVaultFileBeans().isEmpty());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Music/c.mp3").exists());
    }

    @Test
    public void aFileWhoseFolderIsGoneStaysInTheVault() throws IOException {
        File picture = place("DCIM/Camera/a.jpg");
        FileUtil.movePicturesToVault(Collections.singletonList(new LocalMedia(picture.getPath(), "image/jpeg", 4, 3, 0)));
        // The picture's original folder is removed after the move, so the restore has no folder to
        // write into.
        assertTrue(picture.getParentFile().delete());
        FileRestoreActivity activity = open();

        tick(activity, 0);
        click(activity.findViewById(R.id.flCircleUnLock));
        confirm();

        // The folder is not recreated, so the file stays in the vault and keeps its row.
        assertFalse(picture.exists());
        assertEquals(1, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void restoringWithNothingTickedSaysSoAndChangesNothing() throws IOException {
        File picture = place("DCIM/Camera/a.jpg");
        FileUtil.movePicturesToVault(Collections.singletonList(new LocalMedia(picture.getPath(), "image/jpeg", 4, 3, 0)));
        FileRestoreActivity activity = open();

        // With no row ticked, the button only shows a toast; no dialog opens, so there is nothing
        // to confirm.
        click(activity.findViewById(R.id.flCircleUnLock));

        assertEquals(activity.getString(R.string.please_select_at_restore_file), ShadowToast.getTextOfLatestToast());
        assertFalse(picture.exists());
        assertEquals(1, AcacheUtil.getVaultPictureBeans().size());
    }

    @Test
    public void aVaultFileWithoutARecordIsRestoredUnderRestoreAfterSayingItsTypeIsUnknown() throws IOException {
        place("BluePrints/GalleryVault/Pictures/20240101_120000.lockpicture");
        FileRestoreActivity activity = open();

        tick(activity, 0);
        click(activity.findViewById(R.id.flCircleUnLock));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.restore_have_unknown_confirm),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        confirm();

        assertTrue(new File(Environment.getExternalStorageDirectory(), "BluePrints/Restore/20240101_120000.unknown").exists());
    }
}
