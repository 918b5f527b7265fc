/*
 * Fetches information for a fixed list of group ids and hands the result to a GroupInfoListener.
 * The constructor sets the ids, the listener and the mode. loadGroupInfo uses the mode flag to
 * choose between the detail request and the public-info request, and passes this object as the
 * callback; onSuccess then forwards the list unchanged.
 */
package contact;

import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;

import java.util.List;

public class GroupInfoLoader implements TIMValueCallBack<List<TIMGroupDetailInfo>> {
    private boolean detailed = false;
    private GroupInfoListener listener;
    private List<String> groupIds;

    public GroupInfoLoader(GroupInfoListener listener, List<String> groupIds, boolean detailed) {
        this.listener = listener;
        this.detailed = detailed;
        this.groupIds = groupIds;
    }

    public void loadGroupInfo() {
        if (detailed) {
            TIMGroupManager.getInstance().getGroupDetailInfo(groupIds, this);
        } else {
            TIMGroupManager.getInstance().getGroupPublicInfo(groupIds, this);
        }
    }

    @Override
    public void onError(int code, String desc) {
    }

    @Override
    public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
        listener.onGroupInfoLoaded(timGroupDetailInfos);
    }
}
