/*
 * An area node with id, name and parentId. Its name serves as its picker label.
 */
package com.ixvoro.android.olddriver.model.response;

import com.contrarywind.interfaces.IPickerViewData;

public class AreaResModel implements IPickerViewData {

    public long id;
    public String name;
    public long parentId;

    @Override
    public String getPickerViewText() {
        return name;
    }
}
