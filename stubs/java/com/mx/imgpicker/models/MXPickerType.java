/*
 * Stands in for mx-imgpicker's MXPickerType (com.mx.imgpicker, not served by Maven); it is not that
 * library. Only the member the app calls.
 */
package com.mx.imgpicker.models;

public enum MXPickerType {
    Image
}
