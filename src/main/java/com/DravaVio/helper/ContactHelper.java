/*
 * Exposes AnalyticsLogger.INSTANCE under the name Companion; the abstract class has no other
 * members.
 */
package com.DravaVio.helper;

public abstract class ContactHelper {
    public static final AnalyticsLogger Companion = AnalyticsLogger.INSTANCE;
}
