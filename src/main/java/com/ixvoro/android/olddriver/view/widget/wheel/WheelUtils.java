/*
 * Helpers for the wheel: layout params sized along the scroll axis, and the cylinder radius for
 * the 3D effect.
 */
package com.ixvoro.android.olddriver.view.widget.wheel;

import android.view.ViewGroup;
import android.widget.LinearLayout;

final class WheelUtils {

    static ViewGroup.LayoutParams createLayoutParams(int orientation, int itemSize) {
        return orientation == LinearLayout.VERTICAL ?
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemSize) : new ViewGroup.LayoutParams(itemSize, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 根据条目尺寸和每个条目对应的角度计算3D效果的半径
     */
    static double computeRadius(int itemSize, float itemAngle) {
        // Item size divided by the item angle in radians, so one item's arc on the cylinder equals
        // its size; size 100 at 36 degrees gives about 159.2.
        return itemSize * 180.0 / (itemAngle * Math.PI);
    }
}
