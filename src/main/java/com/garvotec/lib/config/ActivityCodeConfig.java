/*
 * Request and result codes grouped by feature: payment, lock, music, local files, image editing,
 * picture and video directories, and intruder records. A request and its matching result sit in
 * adjacent numbers, e.g. 5001/5002 and 6001/6002. All thirteen values are distinct, so one handler
 * can tell them apart.
 */
package com.garvotec.lib.config;

public interface ActivityCodeConfig {

    // Google内购请求码
    int REQUEST_GOOGLE_PAY = 101;

    /**
     * 请求锁界面
     */
    int REQUEST_MAIN_TO_LOCK = 10001;

    /**
     * 选择音乐Code
     */
    int REQUEST_SELECT_MUSIC = 5001;
    /**
     * 保险箱音乐的返回参数
     */
    int RESULT_VAULT_MUSIC = 5002;

    /**
     * 请求选择系统文件
     */
    int REQUEST_LOCAL_FILE = 6001;
    /**
     * 保险箱文件的返回参数
     */
    int RESULT_VAULT_FILE = 6002;


    /**
     * 编辑图片
     */
    int REQUEST_EDIT_IMAGE = 3001;

    /**
     * 请求图片目录
     */
    int REQUEST_PICTURE_DIRECTORY = 20001;
    /**
     * 需要刷新图片目录界面
     */
    int NEED_REFRESH_PICTURE_DIRECTORY = 20002;
    /**
     * 请求视频目录
     */
    int REQUEST_VIDEO_DIRECTORY = 20003;
    /**
     * 需要刷新视频目录界面
     */
    int NEED_REFRESH_VIDEO_DIRECTORY = 20004;

    /**
     * 跳转到入侵者记录页面
     */
    int REQUEST_INTRUDER_RECORD = 20005;
    /**
     * 删除了入侵者记录
     */
    int RESULT_INTRUDER_RECORD_DELETED = 60001;

}
