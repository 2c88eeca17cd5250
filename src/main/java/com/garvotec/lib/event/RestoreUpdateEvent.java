/*
 * Event without data, marking a restore update through BaseEvent.
 */
package com.garvotec.lib.event;

public class RestoreUpdateEvent implements BaseEvent{
}
