/*
 * Immutable event that carries one int code, read back through getEventType().
 */
package com.DravaVio.helper;

public final class EventMessage {
    private final int eventType;

    public EventMessage(int i) {
        this.eventType = i;
    }

    public final int getEventType() {
        return this.eventType;
    }
}
