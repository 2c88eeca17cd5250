/*
 * Runs the audio tab end to end. Two placed mp3 files are ticked in LocalMusicActivity and moved
 * into the vault, and the result is handed to the host by hand. The vault list then shows both
 * tracks, and one of them opens in MusicPlayDialog backed by Robolectric's media player shadow.
 * Withdrawing a track puts its file back at its original path.
 */
package com.garvotec.basic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvotec.RobolectricBase;
import com.garvotec.basic.R;
import com.garvotec.basic.adapter.VaultMusicAdapter;
import com.garvotec.basic.vault.activity.LocalMusicActivity;
import com.garvotec.lib.BaseActivity;
import com.garvotec.lib.bean.VaultMusicBean;
import com.garvotec.lib.dialog.MusicPlayDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

public class AudioFragmentTest extends RobolectricBase {

    @Test
    public void tracksTickedMoveIntoTheVaultPlayThereAndOneMovesBack() throws IOException {
        File a = place("Music/a.mp3");
        File b = place("Music/b.mp3");
        BaseActivity activity = host(new AudioFragment());

        click(activity.findViewById(R.id.rlAddMusic));
        // The add button starts LocalMusicActivity for a result, and the picker is built from that
        // same intent so it sees the request's extras.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        LocalMusicActivity local = Robolectric.buildActivity(LocalMusicActivity.class, request.intent).setup().get();
        RecyclerView tracks = local.findViewById(R.id.rvMusicList);
        click(row(tracks, 0));
        click(row(tracks, 1));
        // After both rows are ticked, the lock button moves them. idle runs the move, the progress
        // dialog is closed, and the picker finishes with result 5002.
        click(local.findViewById(R.id.flCircleLock));
        idle();
        closeProgressDialog();
        assertTrue(local.isFinishing());
        assertEquals(5002, shadowOf(local).getResultCode());
        // Robolectric does not pass results between separately built activities, so the picker's
        // code and intent are forwarded to the host.
        shadowOf(activity).receiveResult(request.intent, 5002, shadowOf(local).getResultIntent());
        idle();

        assertFalse(a.exists());
        assertFalse(b.exists());
        RecyclerView vault = activity.findViewById(R.id.rvMusics);
        VaultMusicAdapter adapter = (VaultMusicAdapter) vault.getAdapter();
        assertEquals(2, adapter.getData().size());

        VaultMusicBean first = adapter.getData().get(0);
        // The shadow player gets a 60000 ms duration registered for the first track's vault path,
        // which the dialog later shows as 01:00.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.getVaultPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        click(row(vault, 1));
        MusicPlayDialog player = (MusicPlayDialog) ShadowDialog.getLatestDialog();
        // A seek before the player is set up is let go.
        SeekBar seek = player.findViewById(com.garvotec.lib.R.id.musicSeekBar);
        seek.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // Advancing the main looper by 300 ms runs the player's posted work, including the early
        // seek sent just before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("01:00", ((TextView) player.findViewById(com.garvotec.lib.R.id.tvMusicTotal)).getText().toString());
        player.dismiss();

        // The first track's original path must exist again after withdraw, and the list must
        // shrink from two entries to one.
        click(row(vault, 1).findViewById(R.id.rlWithdraw));
        idle();
        assertTrue(new File(first.getOriginPath()).exists());
        assertEquals(1, ((VaultMusicAdapter) vault.getAdapter()).getData().size());
    }
}
