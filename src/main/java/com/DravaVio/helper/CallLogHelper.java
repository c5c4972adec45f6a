/*
 * Empty final class that declares no fields or methods.
 */
package com.DravaVio.helper;

public final class CallLogHelper {
}
