/*
 * Reads the device's music through DirectoryModel with a ContentResolver and hands the list to an
 * optional LocalMusicNavigator. It also moves chosen tracks into the vault, reporting to a
 * listener passed with that call. List results are dropped unless setLocalMusicNavigator was
 * called before they arrive.
 */
package com.garvotec.basic.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.content.ContentResolver;

import com.garvotec.basic.model.DirectoryModel;
import com.garvotec.lib.bean.MusicBean;
import com.garvotec.lib.listener.OnRequestListener;

import java.util.List;

public class LocalMusicViewModel extends ViewModel {

    private DirectoryModel directoryModel = new DirectoryModel();
    private LocalMusicNavigator localMusicNavigator;

    public void setLocalMusicNavigator(LocalMusicNavigator localMusicNavigator) {
        this.localMusicNavigator = localMusicNavigator;
    }

    /**
     * The resolver goes straight to the model; a failed query reaches the navigator as a null
     * list, not an empty one.
     */
    public void showMusicList(ContentResolver contentResolver){
        directoryModel.getMusicList(contentResolver, new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                if (localMusicNavigator != null) {
                    // The cast is unchecked, so the model must supply a List of MusicBean.
                    List<MusicBean> musicBeans = (List<MusicBean>) object;
                    localMusicNavigator.showLocalMusicList(musicBeans);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if (localMusicNavigator != null) {
                    localMusicNavigator.showLocalMusicList(null);
                }
            }
        });
    }
    public void moveMusicsToVault(List<MusicBean> musicBeans,OnRequestListener listener){
        directoryModel.moveMusicsToVault(musicBeans, new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                if (listener != null) {
                    listener.onSuccess(object);
                }
            }

            // As in LocalFileViewModel, the throwable is handed to listener.onSuccess, so callers
            // see a Throwable argument there when the move fails.
            @Override
            public void onFail(Throwable throwable) {
                if (listener != null) {
                    listener.onSuccess(throwable);
                }
            }
        });
    }
}
