/*
 * Posts numbered events on EventBus's default instance, wrapping each in a new EventMessage. The
 * constants name the codes from 1 to 7.
 */
package com.DravaVio.helper;

public abstract class EventPoster {
    public static final int EVENT_CALL_LOG_REFRESH = 4;
    public static final int EVENT_CONTACT_DETAILS_BLOCK = 3;
    public static final int EVENT_CONTACT_DETAILS_FINISH = 2;
    public static final int EVENT_CONTACT_DETAILS_REFRESH = 1;
    public static final int EVENT_CONTACT_OBSERVER = 7;
    public static final int EVENT_CONTACT_SELECT_UPDATE = 6;
    public static final int EVENT_CONTACT_UPDATE = 5;

    /**
     * Any int is accepted, including one with no constant, and subscribers receive whatever code
     * was passed.
     */
    public static final void postEvent(int i) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(i));
    }
}
