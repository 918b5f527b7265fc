/*
 * Lists service locations in a RecyclerView, one view_driver_service row per NetworkListResModel.
 * Each holder wires its clicks once in its constructor and fills its views in bind; since holders
 * are recycled, both click handlers read the item field that the latest bind set. Tapping the row
 * opens the detail screen for that item, and tapping the navigation icon opens a NavigationPopup
 * anchored below the icon with the item's coordinates and address. The business type decides
 * whether a price is shown, and the item's type decides whether the address and navigation icon
 * appear.
 */
package com.ixvoro.android.olddriver.view.driverService;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.carplate.NavigationPopup;
import util.StringUtils;

import com.ixvoro.android.olddriver.model.response.NetworkListResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.olddriver.view.driverService.detail.ServiceDetailActivity;
import com.ixvoro.android.youhuodriver.R;

public class DriverAdapter extends BaseRecyclerAdapter<NetworkListResModel, BaseViewHolder2> {
    /**
     * Per adapter, so every holder uses the context of its own adapter.
     */
    Context context;

    public DriverAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from BaseRecyclerAdapter; attachToRoot is false because the
        // RecyclerView attaches rows itself.
        return new PickUpTaskDetailItemHolder(inflater.inflate(R.layout.view_driver_service, parent, false));
    }

    class PickUpTaskDetailItemHolder extends BaseViewHolder2<NetworkListResModel> {
        @BindView(R.id.tvLocation)
        TextView tvLocation;       //服务网点名称

        @BindView(R.id.addTv)
        TextView addTv;       //详细地址

        @BindView(R.id.distanceTv)
        TextView distanceTv;       //distance

        @BindView(R.id.serviceTypeTv)
        TextView serviceTypeTv;       //商标

        @BindView(R.id.businessTypeTv)
        TextView businessTypeTv;       //业务类型

        @BindView(R.id.favorablePriceTv)
        TextView favorablePriceTv;

        @BindView(R.id.navigationTv)
        ImageView navigationTv;       //导航
        /**
         * Set by bind and read by both click handlers at tap time.
         */
        NetworkListResModel item;

        PickUpTaskDetailItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            navigationTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationPopup navigationPopup = new NavigationPopup(DriverAdapter.this.context);
                    navigationPopup.setLocation(item.getLatitude(), item.getLongitude(), item.getDetailsAddress());
                    navigationPopup.setAnchorView(navigationTv);
                    navigationPopup.setDropDownGravity(Gravity.BOTTOM);
                    navigationPopup.show();
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ServiceDetailActivity.start(item);
                }
            });
        }

        @Override
        public void bind(NetworkListResModel item) {
            this.item = item;
            tvLocation.setText(item.getServiceNetworkName());
            addTv.setText(item.getDetailsAddress());
            businessTypeTv.setText(item.getBusinessType());
            //更改距离样式
            distanceTv.setText(StringUtils.highlight("距您" + item.getDistance() + "km", 2, item.getDistance().length() + 2));
            serviceTypeTv.setText(item.getBrandMark());

            StringUtils.applyCertificationStyle(businessTypeTv, item.getBusinessType(), DriverAdapter.this.context);

            //根据不同业务显示
            if (item.getBusinessType().equals("能源")) {
                favorablePriceTv.setVisibility(View.VISIBLE);
                favorablePriceTv.setText("￥" + item.getShowPrice() + "/L");
            } else if (item.getBusinessType().equals("维修|保养")) {
                favorablePriceTv.setVisibility(View.INVISIBLE);
            } else if (item.getBusinessType().equals("保养")) {
                favorablePriceTv.setVisibility(View.INVISIBLE);
            } else {
                favorablePriceTv.setVisibility(View.INVISIBLE);
            }

            //类型为1时显示导航和地址
            if (item.getType() == 1) {
                navigationTv.setVisibility(View.VISIBLE);
                addTv.setVisibility(View.VISIBLE);
            } else {
                navigationTv.setVisibility(View.GONE);
                addTv.setVisibility(View.GONE);
            }
        }
    }
}
