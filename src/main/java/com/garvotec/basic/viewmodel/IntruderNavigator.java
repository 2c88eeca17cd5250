/*
 * Callbacks a view implements to receive intruder record lists and deletion outcomes.
 */
package com.garvotec.basic.viewmodel;

import com.garvotec.lib.bean.IntruderRecordBean;

import java.util.List;

public interface IntruderNavigator {

    void showIntruderList(List<IntruderRecordBean> records);
    void deleteSuccess();
    void deleteFail();
}
