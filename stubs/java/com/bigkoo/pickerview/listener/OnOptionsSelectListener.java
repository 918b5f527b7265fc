/* Stand-in for Android-PickerView 4.x (JCenter only, not on Maven Central): an options picker of up to three wheels. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
