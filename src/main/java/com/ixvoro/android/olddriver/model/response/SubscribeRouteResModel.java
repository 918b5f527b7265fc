/*
 * A page of subscribed routes with a count; equals treats two pages as equal when the counts match
 * and the route ids match position by position, ignoring the city text.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class SubscribeRouteResModel {
    private int count;
    private List<SubscribeRouteListResModel> pageData;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<SubscribeRouteListResModel> getPageData() {
        return pageData;
    }

    public void setPageData(List<SubscribeRouteListResModel> pageData) {
        this.pageData = pageData;
    }

    /**
     * 比较两个订阅路线
     *
     * @param second 路线
     * @return true代表相同，false代表不同
     */
    public boolean pageDataEquals(SubscribeRouteResModel second) {
        // The same list, or two nulls, counts as equal.
        if (second.pageData == pageData) {
            return true;
        }
        if (second.pageData == null || pageData == null) {
            return false;
        }
        if (second.pageData.size() != pageData.size()) {
            return false;
        }

        for (int index = 0; index < second.pageData.size(); index++) {
            // Order matters: [A, B] and [B, A] differ. equals is called on second's id, so each id
            // in second's list must be non-null.
            if (!second.pageData.get(index).getRouteId().equals(pageData.get(index).getRouteId())) {
                return false;
            }
        }
        return true;

    }

    /**
     * 比较两个订阅路线
     *
     * @param o 另一个对象
     * @return true代表相同，false代表不同
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass() rather than instanceof, so a subclass instance is never equal to this.
        if (o == null || getClass() != o.getClass()) return false;

        SubscribeRouteResModel that = (SubscribeRouteResModel) o;

        if (count != that.count) return false;
        if (!pageDataEquals(that)) return false;
        return true;
    }
}
