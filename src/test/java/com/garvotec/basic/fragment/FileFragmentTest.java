/*
 * Runs the File tab's categories end to end. Files placed under Documents or Download are counted
 * per category on the tab. moveAll opens a category's LocalFileListActivity, ticks every row,
 * moves the files and forwards the result to the host. The tests then check that the originals are
 * gone, the counts drop and the vault list fills, and that one file is restored to its first path.
 * A separate test checks that moving with nothing ticked only shows a toast.
 */
package com.garvotec.basic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garvotec.RobolectricBase;
import com.garvotec.basic.LocalFileListActivity;
import com.garvotec.basic.R;
import com.garvotec.basic.adapter.VaultFileAdapter;
import com.garvotec.lib.BaseActivity;
import com.garvotec.lib.bean.VaultFileBean;
import com.garvotec.lib.utils.AcacheUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

public class FileFragmentTest extends RobolectricBase {

    /**
     * Reads the text of the TextView with the given id on an activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Opens a category's list from the File tab, ticks its files and moves them into the vault.
     */
    private static LocalFileListActivity moveAll(BaseActivity activity, int category) {
        click(activity.findViewById(category));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        LocalFileListActivity local = Robolectric.buildActivity(LocalFileListActivity.class, request.intent).setup().get();
        RecyclerView files = local.findViewById(R.id.rvFileList);
        // Every row's checkbox is ticked, so the whole category moves in one go.
        for (int i = 0; i < files.getAdapter().getItemCount(); i++) {
            click(row(files, i).findViewById(R.id.checkboxItemApp));
        }
        click(local.findViewById(R.id.flCircleLock));
        // idle runs the move, the progress dialog is closed, and the picker's result code and
        // intent are handed to the host, since Robolectric does not deliver them between built
        // activities.
        idle();
        closeProgressDialog();
        shadowOf(activity).receiveResult(request.intent, shadowOf(local).getResultCode(), shadowOf(local).getResultIntent());
        idle();
        // The picker is returned so callers can read its title.
        return local;
    }

    @Test
    public void documentsMoveIntoTheVaultAndOneMovesBack() throws IOException {
        File pdf = place("Documents/a.pdf");
        File doc = place("Documents/b.doc");
        BaseActivity activity = host(new FileFragment());
        // Two placed documents show as "2 items", while the empty archive category shows "0
        // items".
        assertEquals("2 items", text(activity, R.id.tvCountDocument));
        assertEquals("0 items", text(activity, R.id.tvCountZip));

        moveAll(activity, R.id.llDocument);

        assertFalse(pdf.exists());
        assertFalse(doc.exists());
        // After the move, the document count falls back to 0 because the originals are gone.
        assertEquals("0 items", text(activity, R.id.tvCountDocument));
        RecyclerView vault = activity.findViewById(R.id.rvVaultFile);
        assertEquals(2, vault.getAdapter().getItemCount());
        // The first vault entry is taken before restoring, since its url is where the restored
        // file must reappear.
        VaultFileBean first = ((VaultFileAdapter) vault.getAdapter()).getData().get(0);

        click(row(vault, 0).findViewById(R.id.rlRestoreVaultFile));
        idle();
        assertTrue(new File(first.getUrl()).exists());
        assertEquals(1, activity.<RecyclerView>findViewById(R.id.rvVaultFile).getAdapter().getItemCount());
    }

    @Test
    public void archivesAndEbooksOpenTheirOwnListsAndMoveTheSameWay() throws IOException {
        File zip = place("Download/a.zip");
        File txt = place("Download/b.txt");
        BaseActivity activity = host(new FileFragment());
        // a.zip in Download counts as one archive and b.txt as one ebook, each shown as "1 items".
        assertEquals("1 items", text(activity, R.id.tvCountZip));
        assertEquals("1 items", text(activity, R.id.tvCountTxt));

        // Each category's list carries its own title string. Moving archives leaves the txt file
        // in place, and after both moves the vault holds two file entries.
        assertEquals(activity.getString(R.string.Archive), text(moveAll(activity, R.id.lZip), com.garvotec.lib.R.id.tvCenterTitle));
        assertFalse(zip.exists());
        assertTrue(txt.exists());
        assertEquals(activity.getString(R.string.Ebook), text(moveAll(activity, R.id.llText), com.garvotec.lib.R.id.tvCenterTitle));
        assertFalse(txt.exists());
        assertEquals(2, AcacheUtil.getVaultFileBeans().size());
    }

    @Test
    public void movingWithNothingTickedSaysSoAndMovesNothing() throws IOException {
        // A list built with no intent shows please_select_file when lock is pressed with nothing
        // ticked.
        LocalFileListActivity untyped = Robolectric.buildActivity(LocalFileListActivity.class).setup().get();
        click(untyped.findViewById(R.id.flCircleLock));
        assertEquals(untyped.getString(R.string.please_select_file), ShadowToast.getTextOfLatestToast());

        File pdf = place("Documents/a.pdf");
        BaseActivity activity = host(new FileFragment());
        click(activity.findViewById(R.id.llDocument));
        LocalFileListActivity local = Robolectric.buildActivity(LocalFileListActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();

        // The same refusal on a real document list: the pdf stays put and the list does not
        // finish.
        click(local.findViewById(R.id.flCircleLock));

        assertEquals(local.getString(R.string.please_select_file), ShadowToast.getTextOfLatestToast());
        assertTrue(pdf.exists());
        assertFalse(local.isFinishing());
    }
}
