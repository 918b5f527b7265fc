/*
 * Receives the list of group details that GroupInfoLoader delivers on success.
 */
package contact;

import com.tencent.TIMGroupDetailInfo;

import java.util.List;

public interface GroupInfoListener {
    void onGroupInfoLoaded(List<TIMGroupDetailInfo> timGroupDetailInfos);
}
