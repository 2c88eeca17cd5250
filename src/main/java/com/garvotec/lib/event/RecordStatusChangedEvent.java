/*
 * Event carrying one open flag, set in the constructor, changeable through setOpen and read
 * through isOpen.
 */
package com.garvotec.lib.event;

/**
 * 录音状态变化事件
 */

public class RecordStatusChangedEvent implements BaseEvent{
    private boolean isOpen;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public RecordStatusChangedEvent(boolean open) {
        isOpen = open;
    }
}
