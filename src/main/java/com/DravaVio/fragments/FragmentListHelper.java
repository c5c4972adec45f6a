/*
 * Empty final class that declares no fields or methods.
 */
package com.DravaVio.fragments;

public final class FragmentListHelper {
}
