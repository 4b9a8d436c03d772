package com.contrarywind.adapter;

/**
 * Stand-in for the Android-PickerView WheelView adapter (com.contrarywind.adapter.WheelAdapter),
 * which Maven does not serve. It is not that library: only the members the app calls.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
