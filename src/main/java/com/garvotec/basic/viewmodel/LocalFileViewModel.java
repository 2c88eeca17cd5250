/*
 * Passes a batch of files to DirectoryModel to be moved into the vault, and relays the model's
 * callback to a caller-supplied listener, which may be null.
 */
package com.garvotec.basic.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.garvotec.basic.model.DirectoryModel;
import com.garvotec.lib.bean.FileBean;
import com.garvotec.lib.listener.OnRequestListener;

import java.util.List;

public class LocalFileViewModel extends ViewModel {

    private DirectoryModel directoryModel = new DirectoryModel();

    public void moveFilesToVault(List<FileBean> fileBeans,OnRequestListener listener){
        directoryModel.moveFilesToVault(fileBeans, new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                if (listener != null) {
                    listener.onSuccess(object);
                }
            }

            // The throwable is delivered through listener.onSuccess, so callers can tell the
            // outcomes apart only by checking whether the argument is a Throwable.
            @Override
            public void onFail(Throwable throwable) {
                if (listener != null) {
                    listener.onSuccess(throwable);
                }
            }
        });
    }
}
