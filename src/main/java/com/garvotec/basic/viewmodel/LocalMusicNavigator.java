/*
 * Callback for a view that shows the local music list.
 */
package com.garvotec.basic.viewmodel;

import com.garvotec.lib.bean.MusicBean;

import java.util.List;

public interface LocalMusicNavigator {
    void showLocalMusicList(List<MusicBean> musicBeans);
}
