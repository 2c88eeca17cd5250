/*
 * String keys for Intent and Bundle extras, plus three int values carried under the
 * request_file_type key.
 */
package com.garvotec.lib.config;

/**
 * @Description Extra data Key
 */
public interface IntentExtraDataKeyConfig {

    /**
     * 获取Extra Data参数Key
     */

    String EXTRA_IS_SET_LOCK = "is_set_lock";
    String EXTRA_SHOWED_AD = "showed_ad";
    String EXTRA_RESTRICT_LOCK_TYPE = "restrict_lock_type";

    String EXTRA_APP_ICON = "lock_app_icon";
    String EXTRA_INTRUDE_RECORD = "intruder_record";

    String EXTRA_DIRECTORY_NAME = "directory_name";
    String EXTRA_DIRECTORY_PICTURES = "directory_pictures";
    String EXTRA_CURRENT_POSITION = "current_position";

    String EXTRA_REQUEST_FILE_TYPE = "request_file_type";

    /**
     * These reuse 1991–1993, which FileType gives to DOC, PDF and PPT, so a value must be read
     * against the key it came with.
     */
    int EXTRA_REQUEST_FILE_DOCUMENT = 1991;
    int EXTRA_REQUEST_FILE_ARCHIVE = 1992;
    int EXTRA_REQUEST_FILE_EBOOK = 1993;
}
