package com.garvotec.lib.event;

/**
 * 保险库图片文件变化
 */

public class VaultPictureChangeEvent implements BaseEvent{
}
