/*
 * Shows one organization driver per row with name and phone, and routes both row buttons to a
 * single OnItemClickListener2. The signed-in user is read from AppPreferences once, in the
 * constructor, and decides in bind whether the first button appears. The listener receives the
 * clicked view and the row's model, so callers tell the two buttons apart by the view.
 */
package com.ixvoro.android.olddriver.view.my.organization.driver;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.UserModel;
import com.ixvoro.android.olddriver.model.response.OrgDriverListResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.OnItemClickListener2;
import app.config.AppPreferences;

public class OrgDriverManageAdapter extends BaseRecyclerAdapter<OrgDriverListResModel, BaseViewHolder2> {

    public OnItemClickListener2 itemClickListener;
    /**
     * Taken at construction, so a later change of user or admin role is not seen until a new
     * adapter is made.
     */
    private UserModel currentUser;

    public OrgDriverManageAdapter(Context context) {
        super(context);
        currentUser = AppPreferences.getInstance().getUserInfo();
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new PickUpTaskDetailItemHolder(inflater.inflate(R.layout.item_boss_driver_list, parent, false));
    }

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class PickUpTaskDetailItemHolder extends BaseViewHolder2<OrgDriverListResModel> {
        @BindView(R.id.item_boss_car_list_status)
        TextView stausTv;
        @BindView(R.id.item_boss_car_list_license)
        TextView licenseTv;
        @BindView(R.id.item_boss_car_list_content)
        TextView contentTv;
        @BindView(R.id.item_boss_car_list_oneBtn)
        TextView oneBtn;
        @BindView(R.id.item_boss_car_list_twoBtn)
        TextView twoBtn;
        OrgDriverListResModel item;

        public PickUpTaskDetailItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listeners are set once per holder and read item only at click time, so after
            // recycling they report the model that bind stored last.
            oneBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, item);
                    }
                }
            });
            twoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, item);
                    }
                }
            });
        }


        @Override
        public void bind(OrgDriverListResModel resModel) {
            // A null model is stored as well, and it leaves the row's texts and buttons as they
            // were.
            item = resModel;
            if (item == null)
                return;
            licenseTv.setText(item.getName());
            contentTv.setText(item.getPhone());
            // Hidden first because holders are recycled, and only tab types 2 and 3 show it again.
            twoBtn.setVisibility(View.GONE);

            // Type 1 rows offer a single remove button, while types 2 and 3 offer reject plus
            // agree. Any other type keeps the button text from the row this holder showed before.
            if (item.getTabType() == 1) {
                //移除
                oneBtn.setText("移除");
            } else if (item.getTabType() == 2 || item.getTabType()==3) {
                // 拒绝
                oneBtn.setText("拒绝");
                twoBtn.setText("同意");
                twoBtn.setVisibility(View.VISIBLE);
            }

            // The first button is shown only to an admin of the current organization. Without user
            // or organization info it stays hidden whatever the tab type, and this check does not
            // affect the agree button.
            if (currentUser!=null&&currentUser.getCurrentOrgInfo()!=null&&currentUser.getCurrentOrgInfo().isAdminFlag()){
                oneBtn.setVisibility(View.VISIBLE);
            }else {
                oneBtn.setVisibility(View.GONE);
            }

            // The status text is hidden for every row.
            stausTv.setVisibility(View.GONE);
        }

    }

}
