package com.garvotec.lib.event;

/**
 * 基础事件
 */

public interface BaseEvent {

}
