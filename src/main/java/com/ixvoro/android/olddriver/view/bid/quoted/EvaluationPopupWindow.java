/*
 * Popup that collects one score per evaluation point plus a free-text remark and hands them on as
 * an event rather than through a callback. The five-argument constructor stores the ids, type and
 * point list, then builds the view. On save, every point must have a non-zero score. The scores
 * are then packed in list order into an EvaluateReqModel and posted on the default EventBus as an
 * EvaluationEven before the popup closes.
 */
package com.ixvoro.android.olddriver.view.bid.quoted;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.event.EvaluationEven;
import com.ixvoro.android.olddriver.model.request.EvaluateReqModel;
import com.ixvoro.android.olddriver.model.response.EvaluatePointResModel;
import com.ixvoro.android.youhuodriver.R;

import app.util.AppUtils;
import app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class EvaluationPopupWindow extends PopupWindow {
    @BindView(R.id.fragment_order_evaluation_recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_order_evaluation_btn_save)
    Button saveBtn;
    @BindView(R.id.fragment_order_evaluation_remarkEt)
    EditText remarkEt;

    EvaluateEditAdapter adapter;
    private String roundsId;
    private String quoteId;
    private int type;

    private List<EvaluatePointResModel> evaluatePoints;

    /**
     * Sets only the popup style; the content is built by initView, which the other constructor
     * calls after storing its fields.
     */
    public EvaluationPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs, androidx.appcompat.R.attr.listPopupWindowStyle);
    }

    /**
     * Needs evaluatePoints set beforehand because it iterates them; a null list throws here.
     */
    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_order_evaluation, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        setWidth(ScreenUtil.getScreenWidth());
        setHeight(ScreenUtil.getScreenHeight() - ScreenUtil.dpToPx(280.0F));
        // These modes let the keyboard open for the remark field and resize the popup instead of
        // covering it.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        adapter = new EvaluateEditAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Scores are reset to 0 on the caller's own model objects, which the adapter then edits in
        // place; 0 means a point is not yet rated.
        for (EvaluatePointResModel evaluatePoint : evaluatePoints) {
            evaluatePoint.setFraction(0);
        }
        adapter.setData(evaluatePoints);
        remarkEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvaluationEven model = new EvaluationEven();
                EvaluateReqModel evaluateReqModel = new EvaluateReqModel();
                List<Integer> integers = new ArrayList<>();
                for (EvaluatePointResModel resModel : adapter.getData()) {
                    // A single unrated point aborts the whole save with a toast, leaving the popup
                    // open and posting nothing.
                    if (resModel.getFraction() == 0) {
                        AppUtils.showToast("请先打分");
                        return;
                    }
                    integers.add(resModel.getFraction());
                }
                evaluateReqModel.setFraction(integers);
                evaluateReqModel.driverComment = remarkEt.getText().toString();
                evaluateReqModel.roundsId = roundsId;
                evaluateReqModel.setQuoteId(quoteId);
                model.type = type;
                model.evaluateReqModel = evaluateReqModel;

                // The receiver decides what to do by the type field; the popup itself makes no
                // network call.
                EventBus.getDefault().post(model);
                EvaluationPopupWindow.this.dismiss();
            }
        });
    }

    public EvaluationPopupWindow(Context context, String roundsId,
                                 String quoteId, int type,
                                 List<EvaluatePointResModel> evaluatePoints) {
        this(context, null);
        this.roundsId = roundsId;
        this.quoteId = quoteId;
        this.type = type;
        this.evaluatePoints = evaluatePoints;
        initView(context);
    }

}
