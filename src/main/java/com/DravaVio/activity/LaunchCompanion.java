/*
 * An empty final class with no fields or methods.
 */
package com.DravaVio.activity;

public final class LaunchCompanion {}
