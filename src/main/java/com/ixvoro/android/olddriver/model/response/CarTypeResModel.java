/*
 * Forms a tree of car types: each node has a name and a children list of the same type, which
 * stays null unless it is populated.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class CarTypeResModel {
    private List<CarTypeResModel> children;
    private String name;

    public List<CarTypeResModel> getChildren() {
        return children;
    }

    public String getName() {
        return name;
    }
}
