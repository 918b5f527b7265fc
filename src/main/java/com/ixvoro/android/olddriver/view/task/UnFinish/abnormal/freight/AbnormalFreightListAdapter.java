/*
 * Renders each freight row of the list, styled by whether its previous activity has finished.
 * Finished rows show black text, a highlighted box count, a working detail tap and, unless the
 * item turns pictures off, a four-column picture grid with a counter out of 50. Unfinished rows
 * are grey, hide the picture area and drop the detail tap. Detail taps, picture delete taps and
 * add taps are all passed to one ActionListener together with the row's item.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.abnormal.freight;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.FreightBaseInfoResModel;
import com.ixvoro.android.olddriver.view.image.ImageGridAdapter;
import com.ixvoro.android.youhuodriver.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import util.StringUtils;

import java.util.List;

public class AbnormalFreightListAdapter extends BaseQuickAdapter<FreightBaseInfoResModel, BaseViewHolder> {

  /**
   * Called from row click handlers with no null check, so setActionListener must run before a
   * finished row can be tapped.
   */
  private ActionListener listener;

  public AbnormalFreightListAdapter() {
    super(R.layout.view_abnormal_freight_list_item);
  }

  @Override
  protected void convert(BaseViewHolder helper, final FreightBaseInfoResModel item) {
    // setGone takes a visible flag: false hides the view, so an empty description removes the
    // address line.
    if (TextUtils.isEmpty(item.shortDescription)) {
      helper.setGone(R.id.abnormal_freight_list_item_address_tv, false);
    } else {
      helper.setGone(R.id.abnormal_freight_list_item_address_tv, true);
      helper.setText(R.id.abnormal_freight_list_item_address_tv, item.shortDescription);
    }
    if (!StringUtils.isNullOrEmpty(item.businessCodeDescription)) {
      // Turns a literal backslash-n in the text into a real line break, so "A\nB" shows on two
      // lines.
      helper.setText(R.id.abnormal_freight_list_item_code_tv, item.businessCodeDescription.replace("\\n", "\n"));
    } else {
      helper.setText(R.id.abnormal_freight_list_item_code_tv, "");
    }

    // Rows are recycled, so each branch sets every color, visibility and listener it uses instead
    // of relying on defaults.
    if (item.isPreActivityFinished) {
      int color = mContext.getResources().getColor(R.color.colorBlack);
      helper.setTextColor(R.id.abnormal_freight_list_item_address_tv, color);
      helper.setTextColor(R.id.abnormal_freight_list_item_code_tv, color);
      // Only the digits are highlighted: freightCount 12 gives "12 箱" with characters 0 to 2
      // marked.
      helper.setText(R.id.abnormal_freight_list_item_num_tv,
          StringUtils.highlight(item.freightCount + " 箱", 0, ("" + item.freightCount).length()));

      helper.getView(R.id.abnormal_freight_list_item_check_detail_ll).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          listener.onCheckDetailClick(v, item);
        }
      });

      if (!item.isNotShowPicSelect()) {//图片开关标识字段
        helper.setGone(R.id.abnormal_freight_list_item_pic_ll, true);

        // A value of 2 hides the star label; 1 and any other value show it.
        if (item.getIsShowStar() == 1) {
          helper.setGone(R.id.abnormal_freight_list_item_pic_Tv, true);
        } else if (item.getIsShowStar() == 2) {
          helper.setGone(R.id.abnormal_freight_list_item_pic_Tv, false);
        } else {
          helper.setGone(R.id.abnormal_freight_list_item_pic_Tv, true);
        }
        List<UploadFileResultReqModel> picList = item.picList;
        // The counter reads pictures over the 50 limit, so 3 pictures show "（3/50）" and a null or
        // empty list shows "（0/50）".
        if (picList != null && picList.size() > 0) {
          helper.setText(R.id.abnormal_freight_list_item_pic_title_tv, "（" + item.picList.size() + "/50）");
        } else {
          helper.setText(R.id.abnormal_freight_list_item_pic_title_tv, "（0/50）");
        }


        // A fresh layout manager and image adapter are set on each bind, so a recycled grid never
        // shows the previous item's pictures.
        RecyclerView mRecyclerView = helper.getView(R.id.abnormal_freight_list_item_recycleView);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        PictureWindowAnimationStyle mWindowAnimationStyle = new PictureWindowAnimationStyle();
        mWindowAnimationStyle.activityEnterAnimation = R.anim.right_enter;
        mWindowAnimationStyle.activityExitAnimation = R.anim.left_exit;
        final ImageGridAdapter mImageGridAdapter = new ImageGridAdapter(mContext, new ImageGridAdapter.OnImageActionListener() {
          /**
           *  图片 Click
           * @param position
           */
          @Override
          public void onDelete(int position) {
            // Delete taps are forwarded with the row's item so the listener knows which freight the
            // picture belongs to.
            listener.onPicClick(position, item);
          }

          /**
           *  添加图片Click
           */
          @Override
          public void onAdd() {

            listener.onPicAddClick(item);

          }
        });
        // Matches the 50 in the counter above.
        mImageGridAdapter.setMaxCount(50);
        mRecyclerView.setAdapter(mImageGridAdapter);
        mImageGridAdapter.setData(item.picList);

        mImageGridAdapter.notifyDataSetChanged();
      } else {

        helper.setGone(R.id.abnormal_freight_list_item_pic_ll, false);
      }
    } else {
      int color = mContext.getResources().getColor(R.color.colorGray3);
      helper.setTextColor(R.id.abnormal_freight_list_item_address_tv, color);
      helper.setTextColor(R.id.abnormal_freight_list_item_code_tv, color);
      helper.setTextColor(R.id.abnormal_freight_list_item_num_tv, color);
      helper.setText(R.id.abnormal_freight_list_item_num_tv, item.freightCount + " 箱");
      helper.setGone(R.id.abnormal_freight_list_item_pic_ll, false);
      // Clears a detail listener that a recycled holder may still carry from a finished row.
      helper.getView(R.id.abnormal_freight_list_item_check_detail_ll).setOnClickListener(null);
    }

  }

  public void setActionListener(ActionListener v) {
    listener = v;
  }

  public interface ActionListener {
    void onCheckDetailClick(View v, FreightBaseInfoResModel model);

    void onPicClick(int pos, FreightBaseInfoResModel model);

    void onPicAddClick(FreightBaseInfoResModel model);
  }
}
