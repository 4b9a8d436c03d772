package com.contrarywind.listener;

/**
 * Stand-in for the Android-PickerView WheelView listener
 * (com.contrarywind.listener.OnItemSelectedListener), which Maven does not serve. It is not that
 * library: only the member the app calls.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
