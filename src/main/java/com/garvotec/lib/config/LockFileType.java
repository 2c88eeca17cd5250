/*
 * Media kind codes 1 to 4, plus an empty, source-retained FileType marker annotation.
 */
package com.garvotec.lib.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LockFileType {

    @Retention(RetentionPolicy.SOURCE)
    @interface FileType {
    }

    int TYPE_PICTURE = 0x01;
    int TYPE_VIDEO = 0x02;
    int TYPE_AUDIO = 0x03;
    int TYPE_FILE = 0x04;
}
