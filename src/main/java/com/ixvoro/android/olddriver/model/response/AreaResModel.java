package com.ixvoro.android.olddriver.model.response;

import v8.UserDetailsContract;

public class AreaResModel implements UserDetailsContract {

    public long id;
    public String name;
    public long parentId;

    /**
     * The picker text is name, which is null if name was never set.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
