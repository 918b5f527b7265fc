/* Stand-in for Android-PickerView 4.x wheelview (JCenter only, not on Maven Central): a plain wheel of items. */
package com.contrarywind.interfaces;

/** An item that tells the wheel the text to show for it. */
public interface IPickerViewData {
    String getPickerViewText();
}
