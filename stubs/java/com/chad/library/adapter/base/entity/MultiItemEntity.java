/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (JitPack only, not on Maven Central): a working RecyclerView adapter. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
