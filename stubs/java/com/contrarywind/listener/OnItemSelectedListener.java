/* Stand-in for Android-PickerView 4.x wheelview (JCenter only, not on Maven Central): a plain wheel of items. */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
