/*
 * Loads and deletes intruder records through an IntruderModel and passes each outcome to an
 * optional IntruderNavigator. Nothing is returned to the caller; results reach the view only
 * through the navigator, so setNavigator must be called before a result arrives, or that result is
 * dropped.
 */
package com.garvotec.basic.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.garvotec.basic.model.IntruderModel;
import com.garvotec.lib.bean.IntruderRecordBean;
import com.garvotec.lib.listener.OnRequestListener;

import java.util.List;

public class IntruderViewModel extends ViewModel {

    private IntruderModel intruderModel = new IntruderModel();
    private IntruderNavigator navigator;

    public void setNavigator(IntruderNavigator navigator) {
        this.navigator = navigator;
    }

    /**
     * On failure the navigator receives null instead of a list, so implementations must treat null
     * as a load error rather than as an empty result.
     */
    public void showIntruderList(){
        intruderModel.getAllIntruderBeans(new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                if (navigator != null) {
                    // The cast is unchecked, so the model must pass a List of IntruderRecordBean
                    // as the success object.
                    List<IntruderRecordBean> intruderBeans = (List<IntruderRecordBean>) object;
                    navigator.showIntruderList(intruderBeans);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if (navigator != null) {
                    navigator.showIntruderList(null);
                }
            }
        });
    }
    public void deleteRecord(IntruderRecordBean recordBean){
        // The record is handed to the model as is; the navigator hears only success or failure,
        // with no payload.
        intruderModel.deleteRecord(recordBean, new OnRequestListener() {
            @Override
            public void onSuccess(Object object) {
                if (navigator != null) {
                    navigator.deleteSuccess();
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if (navigator != null) {
                    navigator.deleteFail();
                }
            }
        });
    }
}
