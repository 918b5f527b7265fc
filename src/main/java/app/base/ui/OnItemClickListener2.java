/*
 * Click callback that receives the clicked view and its bound data as an untyped Object.
 */
package app.base.ui;

import android.view.View;

public interface OnItemClickListener2 {
    void onItemClick(View view, Object data);
}
