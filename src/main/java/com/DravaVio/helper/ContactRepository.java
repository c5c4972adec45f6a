/*
 * Interface with no methods.
 */
package com.DravaVio.helper;

public interface ContactRepository {
}
