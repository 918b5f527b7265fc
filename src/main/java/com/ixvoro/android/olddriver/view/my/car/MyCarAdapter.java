/*
 * Shows a list of cars in a RecyclerView with one row per CarInfoResModel, and sends row clicks to
 * a single replaceable listener. Taps on the photo or the delete icon go straight to the listener.
 * A tap on the row body works only for cars whose type is 2: it makes that car the only selected
 * item, redraws the list and opens a confirmation dialog. Only the confirm button passes the car
 * on, while the other button clears every selection. Selection is stored in each item's select
 * flag, and bind copies it onto the row's selected state.
 */
package com.ixvoro.android.olddriver.view.my.car;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.CarInfoResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.youhuodriver.R;

import app.base.ui.OnItemClickListener2;

import com.squareup.picasso.Picasso;

public class MyCarAdapter extends BaseRecyclerAdapter<CarInfoResModel, BaseViewHolder2> {

    /**
     * Belongs to this adapter instance. A setListener call replaces it for this adapter only.
     */
    public OnItemClickListener2 listener;
    /**
     * Used to build dialogs and to give Picasso a context when loading photos.
     */
    private Context context;

    public MyCarAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for layout params but not attached, because
        // RecyclerView attaches it itself.
        return new PickUpTaskDetailItemHolder(inflater.inflate(R.layout.item_my_car_list, parent, false));
    }

    public void setListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    /**
     * The view passed in is the tapped row body, so on confirm the listener sees that view's id
     * and can tell this action from photo and delete taps.
     */
    private void showConfirmDialog(CarInfoResModel car, View view) {
        new SystemDialog(context)
                .setTitleText(car.getLicense())
                .setContentText("是否确认选择该车？确认后直接提交，无法修改了哦")
                .setLeftButton("重新选择", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog mDialog) {
                        mDialog.close();

                        // This clears the flag on every item, including the one just selected, so
                        // the list goes back to having no selection.
                        for (CarInfoResModel car : getData()) {
                            car.setSelect(false);
                        }

                        notifyDataSetChanged();
                    }
                })
                .setRightButton("确认", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog mDialog) {
                        mDialog.close();

                        // Read at click time, since the listener may have been replaced or
                        // be null.
                        OnItemClickListener2 listener = MyCarAdapter.this.listener;
                        if (listener != null) {
                            listener.onItemClick(view, car);
                        }
                    }
                })
                .show();
    }

    /**
     * Holds one row's views. Its click handlers read the adapter's listener and the holder's
     * current car at click time, so a recycled holder always reports the item it shows now.
     */
    class PickUpTaskDetailItemHolder extends BaseViewHolder2<CarInfoResModel> {

        /**
         * The item last given to bind. It is null until the first bind, and again if bind receives
         * null.
         */
        CarInfoResModel car;

        @BindView(R.id.item_my_car_list_Ll)
        LinearLayout myCarLl;
        @BindView(R.id.item_my_car_pic)
        ImageView ivGroupPhoto;
        @BindView(R.id.item_my_car_license)
        TextView tvDriverLicense;
        @BindView(R.id.item_my_car_status)
        TextView tvDriverState;
        @BindView(R.id.item_my_car_type)
        TextView tvCarType;
        @BindView(R.id.item_my_car_length)
        TextView tvLength;
        @BindView(R.id.item_my_car_weight)
        TextView tvWeight;
        @BindView(R.id.item_my_car_delete)
        ImageView deleteBtn;

        public PickUpTaskDetailItemHolder(View itemView) {
            super(itemView);
            // Binding has to run before the listeners below are attached, because the view fields
            // are null until then.
            ButterKnife.bind(this, itemView);

            ivGroupPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemClickListener2 listener = MyCarAdapter.this.listener;
                    if (listener != null) {
                        listener.onItemClick(v, car);
                    }
                }
            });

            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnItemClickListener2 listener = MyCarAdapter.this.listener;
                    if (listener != null) {
                        listener.onItemClick(v, car);
                    }
                }
            });

            myCarLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only type-2 cars can be selected. The list activity sets type 2 on every car
                    // when it runs in pick mode.
                    if (car != null && car.getType() == 2) {

                        // The loop variable shadows the field. After the loop, car refers to the
                        // holder's item again, and the next line selects it.
                        for (CarInfoResModel car : getData()) {
                            car.setSelect(false);
                        }

                        car.setSelect(true);

                        notifyDataSetChanged();

                        showConfirmDialog(car, v);
                    }
                }
            });
        }

        @Override
        public void bind(CarInfoResModel item) {
            car = item;

            // A null item returns early and leaves the row showing whatever it displayed before.
            if (item == null) {
                return;
            }

            // An empty URL falls back to the hint drawable, so a recycled row never keeps another
            // car's photo. The same goes for the license text, which is set to an empty string.
            if (!TextUtils.isEmpty(car.getGroupPhotoUrl())) {
                Picasso.with(context)
                        .load(car.getGroupPhotoUrl())
                        .fit()
                        .centerCrop()
                        .into(ivGroupPhoto);
            } else {
                ivGroupPhoto.setImageResource(R.drawable.ic_group_photo_hint);
            }

            if (!TextUtils.isEmpty(car.getLicense())) {
                tvDriverLicense.setText(car.getLicense());
            } else {
                tvDriverLicense.setText("");
            }

            // Type-2 rows hide the delete icon, so cars cannot be deleted in pick mode.
            if (car.getType() == 2) {
                deleteBtn.setVisibility(View.GONE);
            } else {
                deleteBtn.setVisibility(View.VISIBLE);
            }

            tvDriverState.setText(item.getCertifyDesc());
            tvCarType.setText(item.getVehicleType());
            tvLength.setText(item.getCarLength());
            tvWeight.setText(item.getTotalVehicleMass());
            myCarLl.setSelected(item.isSelect());
        }
    }
}
