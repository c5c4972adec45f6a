package com.DravaVio.activity;

/**
 * Has no state or behaviour; its only member is the no-argument constructor.
 */
public final class EmptyHolder {
    public EmptyHolder() {
    }
}
