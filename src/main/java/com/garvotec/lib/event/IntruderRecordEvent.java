package com.garvotec.lib.event;

/**
 * 拍攝入侵者開關
 */

public class IntruderRecordEvent implements BaseEvent{
}
