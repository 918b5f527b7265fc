/* Stand-in for Android-PickerView 4.x wheelview (JCenter only, not on Maven Central): a plain wheel of items. */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
