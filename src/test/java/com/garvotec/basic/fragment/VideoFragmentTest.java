/*
 * Drives the video vault end to end through the UI. Videos picked from the add button leave their
 * folder for the vault, and the main list shows them as a folder row that opens the folder screen.
 * A row there starts playback from the vault path, and a checked row plus the lock button moves a
 * video back to where it came from. The second case builds the vault state directly and checks
 * that select-all then share skips a record with no vault file and hands out content URIs.
 */
package com.garvotec.basic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.garvotec.RobolectricBase;
import com.garvotec.basic.R;
import com.garvotec.basic.adapter.DirectoryVideoAdapter;
import com.garvotec.basic.vault.activity.VaultVideoDirectoryActivity;
import com.garvotec.lib.BaseActivity;
import com.garvotec.lib.bean.VaultVideoBean;
import com.garvotec.lib.utils.AcacheUtil;
import com.garvotec.lib.utils.FileUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class VideoFragmentTest extends RobolectricBase {

    @Test
    public void videosPickedMoveIntoTheVaultPlayFromTheirFolderAndMoveBack() throws IOException {
        File a = place("Movies/Trips/a.mp4");
        File b = place("Movies/Trips/b.mp4");
        BaseActivity activity = host(new VideoFragment());

        click(activity.findViewById(R.id.rlAddVideo));
        // The pick must end with RESULT_OK, and both originals must then be gone from
        // Movies/Trips, so they were moved rather than copied.
        assertEquals(Activity.RESULT_OK, pick(activity, 0, 1));
        assertFalse(a.exists());
        assertFalse(b.exists());

        // The folder row is started for a result, and its directory_name extra carries the parent
        // folder's name, Trips; the same intent then builds the folder screen.
        click(row(activity.findViewById(R.id.rvVideos), 0));
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("Trips", open.getStringExtra("directory_name"));
        VaultVideoDirectoryActivity folder = Robolectric.buildActivity(VaultVideoDirectoryActivity.class, open).setup().get();
        // Runs pending work so that the adapter's data is in place before it is read.
        idle();
        RecyclerView list = folder.findViewById(R.id.rvDirectory);
        VaultVideoBean first = ((DirectoryVideoAdapter) list.getAdapter()).getData().get(0);

        // A plain click on the row plays it, and the player is given the vault path, not the
        // origin path, since the origin file no longer exists.
        click(row(list, 0));
        Intent play = shadowOf(folder).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(first.getVaultPath(), play.getStringExtra("video_path"));

        // The row has to be checked first because the lock button acts on the checked row: the
        // first video returns to its origin path, leaves the vault, and the list drops to one row.
        click(row(list, 0).findViewById(R.id.llCheck));
        click(folder.findViewById(R.id.imgLockPicture));
        idle();
        assertTrue(new File(first.getOriginPath()).exists());
        assertFalse(new File(first.getVaultPath()).exists());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void selectAllLeavesOutARecordWithNoVaultFileAndSharesTheRestAsContent() throws IOException {
        File a = place("Movies/Trips/a.mp4");
        // Moves a.mp4 in through FileUtil directly, without the picker.
        FileUtil.moveVideosToVault(Collections.singletonList(new LocalMedia(a.getPath(), "video/mp4", 4, 3, 1000)));
        // This record is in the same folder, with only an origin path set, so no vault file backs
        // it.
        VaultVideoBean unfiled = new VaultVideoBean();
        unfiled.setOriginPath(new File(a.getParentFile(), "c.mp4").getPath());
        AcacheUtil.addVaultVideos(Collections.singletonList(unfiled));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VaultVideoDirectoryActivity.class).putExtra("directory_name", "Trips");
        VaultVideoDirectoryActivity folder = Robolectric.buildActivity(VaultVideoDirectoryActivity.class, open).setup().get();
        idle();

        // Select all, then share: the chooser's wrapped intent must carry one stream, a.mp4's, as
        // a content URI rather than a file URI.
        click(folder.findViewById(R.id.imgCheckPicture));
        click(folder.findViewById(R.id.imgSharePictures));
        idle();

        Intent chooser = shadowOf(folder).getNextStartedActivity();
        ArrayList<Uri> shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, shared.size());
        assertEquals("content", shared.get(0).getScheme());
        // The expected text is what the test expects the file placed at Movies/Trips/a.mp4 to
        // hold, so the URI must resolve to the moved file's bytes.
        assertEquals("content of Movies/Trips/a.mp4", read(shared.get(0)));
    }
}
