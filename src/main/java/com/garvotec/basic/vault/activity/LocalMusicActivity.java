/*
 * Asks LocalMusicViewModel for the device's tracks and shows them in a list whose rows toggle a
 * selected flag. The view model answers through the LocalMusicNavigator callback
 * showLocalMusicList, which refills the adapter. Tapping the lock button gathers the ticked beans,
 * opens an AdProgressDialog and passes the beans to the view model's move. Success and failure
 * both complete the dialog, and failure also shows an error toast. The dialog's listener then sets
 * the screen's result and closes it shortly after.
 */
package com.garvotec.basic.vault.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;

import com.garvotec.basic.R;
import com.garvotec.basic.adapter.LocalMusicAdapter;
import com.garvotec.basic.databinding.ActivityLocalMusicBinding;
import com.garvotec.basic.viewmodel.LocalMusicNavigator;
import com.garvotec.basic.viewmodel.LocalMusicViewModel;
import com.garvotec.lib.ToolbarActivity;
import com.garvotec.lib.bean.MusicBean;
import com.garvotec.lib.config.ActivityCodeConfig;
import com.garvotec.lib.config.IntentExtraDataKeyConfig;
import com.garvotec.lib.dialog.AdProgressDialog;
import com.garvotec.lib.listener.OnRequestListener;
import com.garvotec.lib.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import es.dmoral.toasty.Toasty;

/**
 * Lists the device's music; the ticked tracks move into the vault behind a progress dialog, and the
 * screen returns RESULT_VAULT_MUSIC with "showed_ad", as LocalFileListActivity does for documents.
 */
public class LocalMusicActivity extends ToolbarActivity<ActivityLocalMusicBinding>
        implements LocalMusicNavigator, IntentExtraDataKeyConfig, ActivityCodeConfig {

    /**
     * A tap only flips the bean's flag. MusicBean notifies BR.selected, so the bound row updates
     * without any adapter refresh.
     */
    private final LocalMusicAdapter localMusicAdapter = new LocalMusicAdapter(music -> music.setSelected(!music.isSelected()));
    private LocalMusicViewModel localMusicViewModel;
    /**
     * The handler is created with the activity on the main thread, so the delayed finish below
     * runs there.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_music);
        setCenterTitleBar(ViewUtils.getString(R.string.audio));
        bindingView.rvMusicList.setLayoutManager(new LinearLayoutManager(mActivity));
        bindingView.rvMusicList.setAdapter(localMusicAdapter);
        bindingView.flCircleLock.setOnClickListener(v -> moveSelectedMusics());

        // ViewModelProviders scopes the view model to this activity, so after a configuration
        // change the same instance is returned and is pointed at the new activity again.
        localMusicViewModel = ViewModelProviders.of(this).get(LocalMusicViewModel.class);
        // The navigator is set before showMusicList because that call's result comes back through
        // showLocalMusicList.
        localMusicViewModel.setLocalMusicNavigator(this);
        localMusicViewModel.showMusicList(getContentResolver());
    }

    /**
     * A failed load shows an empty list.
     */
    @Override
    public void showLocalMusicList(List<MusicBean> musicBeans) {
        // The list is cleared before adding so that a second delivery replaces the rows instead of
        // appending to them. clear and addAll do not notify, which is why notifyDataSetChanged
        // follows.
        localMusicAdapter.clear();
        if (musicBeans != null) {
            localMusicAdapter.addAll(musicBeans);
        }
        localMusicAdapter.notifyDataSetChanged();
    }

    private void moveSelectedMusics() {
        // The adapter's data is scanned in list order. For example, with five rows and rows 1 and
        // 4 ticked, the move receives those two beans in that order.
        List<MusicBean> selects = new ArrayList<>();
        for (MusicBean musicBean : localMusicAdapter.getData()) {
            if (musicBean.isSelected()) {
                selects.add(musicBean);
            }
        }
        // When nothing is ticked, no dialog opens and nothing is moved.
        if (selects.isEmpty()) {
            Toasty.normal(mContext, ViewUtils.getString(R.string.please_select_file)).show();
            return;
        }
        AdProgressDialog.Builder builder = new AdProgressDialog.Builder()
                .setContext(mContext)
                .setOnDialogListener(showedAd -> {
                    // The launching intent is reused as the result, so its own extras go back
                    // along with EXTRA_SHOWED_AD.
                    Intent intent = getIntent();
                    intent.putExtra(EXTRA_SHOWED_AD, showedAd);
                    setResult(RESULT_VAULT_MUSIC, intent);
                    handler.postDelayed(this::finish, 200);
                });
        AdProgressDialog progressDialog = new AdProgressDialog(builder);
        progressDialog.show();
        // The view model hands a failure to onSuccess too, as a Throwable.
        localMusicViewModel.moveMusicsToVault(selects, new OnRequestListener() {
            @Override
            public void onSuccess(Object result) {
                // Routing a Throwable result to onFail gives both failure paths the same handling:
                // the dialog completes and one toast shows.
                if (result instanceof Throwable) {
                    onFail((Throwable) result);
                    return;
                }
                progressDialog.setComplete();
            }

            @Override
            public void onFail(Throwable e) {
                // The dialog is completed on failure just as on success, so the screen still
                // reaches its result path.
                progressDialog.setComplete();
                Toasty.error(mContext, ViewUtils.getString(R.string.move_file_fail)).show();
            }
        });
    }
}
