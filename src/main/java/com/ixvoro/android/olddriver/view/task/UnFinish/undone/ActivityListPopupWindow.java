/*
 * Shows the user's activities as a small drop-down list of names and broadcasts the chosen one.
 * Construction copies each activity name into an array adapter, sets a 100 dp width and sizes the
 * height from the item count. A tap posts an UnDoneMessageEvent carrying the matching activity on
 * the default EventBus and then closes the popup, so subscribers to that event react to the
 * choice.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.undone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import app.util.ScreenUtil;

import com.ixvoro.android.olddriver.model.event.UnDoneMessageEvent;
import com.ixvoro.android.olddriver.model.response.ActivitySummeryResModel;
import androidx.appcompat.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的活动列表弹窗
 */
public final class ActivityListPopupWindow extends ListPopupWindow implements AdapterView.OnItemClickListener {

    /**
     * Kept for tap handling; a list position is used directly as an index here because the adapter
     * array is built in the same order.
     */
    List<ActivitySummeryResModel> activities;

    public ActivityListPopupWindow(Context context, List<ActivitySummeryResModel> activities) {
        this(context, null, activities);
    }

    public ActivityListPopupWindow(Context context, AttributeSet attrs, List<ActivitySummeryResModel> activities) {
        this(context, attrs, R.attr.listPopupWindowStyle, activities);
    }

    public ActivityListPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, List<ActivitySummeryResModel> activities) {
        super(context, attrs, defStyleAttr);//Popwindow初始化
        this.activities = activities;
        initPopup(context);
    }

    private void initPopup(Context ctx) {

        //初始化listView
        String[] showItems = new String[activities.size()];
        for (int i = 0; i < activities.size(); i++) {
            //设置item中显示的名称
            showItems[i] = activities.get(i).activityName;
        }

        //初始化适配器
        ArrayAdapter<String> adapter = new ArrayAdapter<>(ctx, com.ixvoro.android.youhuodriver.R.layout.view_new_first_task_popwindow_item, showItems);
        setAdapter(adapter);
        setOnItemClickListener(this);//设置点击事件监听器
        //设置listPopUpWindow弹出后的背景
        setBackgroundDrawable(ctx.getResources().getDrawable(com.ixvoro.android.youhuodriver.R.drawable.iv_pop_window_btn));
        //设置listPopUpWindow距离屏幕的大小
        setWidth(ScreenUtil.dpToPx(100f));
        if (activities != null && activities.size() > 1) {
            // About 29 dp per row plus padding: three activities give 3 × 29 + 15 = 102 dp, while
            // one activity gives 29 + 10 = 39 dp.
            setHeight(ScreenUtil.dpToPx(activities.size() * 29 + 15f));
        } else {
            setHeight(ScreenUtil.dpToPx(activities.size() * 29 + 10f));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UnDoneMessageEvent unDoneMessageEvent = new UnDoneMessageEvent();
        // Guards the index so a position past the list posts nothing; the popup is dismissed
        // either way.
        if (position < activities.size()) {
            unDoneMessageEvent.activitySummeryResModel = activities.get(position);
            EventBus.getDefault().post(unDoneMessageEvent);
        }
        dismiss();
    }

}
