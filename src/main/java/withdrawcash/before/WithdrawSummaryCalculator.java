/*
 * Recomputes the selection summary of a withdraw list from scratch on each notification. It then
 * pushes the ticked count, three fee sums and whether everything is ticked to a
 * WithdrawSummaryView.
 */
package withdrawcash.before;

import app.util.NumberUtils;

import com.ixvoro.android.olddriver.model.response.WithdrawCashResModel;

import java.util.List;

/**
 * 汇总计算者
 */
public class WithdrawSummaryCalculator implements WithdrawListListener {

    private WithdrawSummaryView summaryView;
    /**
     * These are fields but are reset at the start of each call, so nothing carries over from an
     * earlier list.
     */
    private int count = 0;
    private int checkedCount = 0;
    private double receiveFeeSum = 0;
    private double totalFeeSum = 0;
    private double serviceFeeSum = 0;

    public WithdrawSummaryCalculator(WithdrawSummaryView summaryView) {
        this.summaryView = summaryView;
    }

    @Override
    public void onSelectionChanged(List<WithdrawCashResModel> withdrawList) {
        //初始化数据
        count = 0;
        checkedCount = 0;
        receiveFeeSum = 0;
        totalFeeSum = 0;
        serviceFeeSum = 0;

        //数据为空返回
        if (withdrawList == null || withdrawList.size() == 0) {
            // An empty or null list reports not-all-selected with zero totals, so the select-all
            // box is cleared rather than ticked for nothing.
            summaryView.showSummary(false, checkedCount, receiveFeeSum, totalFeeSum, serviceFeeSum);
            return;
        }

        //计算数据
        count = withdrawList.size();
        for (WithdrawCashResModel model : withdrawList) {
            if (model.isCheck) {
                checkedCount++;
                // Only ticked models add to the sums, each fee accumulated through
                // NumberUtils.add.
                receiveFeeSum = NumberUtils.add(receiveFeeSum, model.actualReceiveFee);
                totalFeeSum = NumberUtils.add(totalFeeSum, model.totalFee);
                serviceFeeSum = NumberUtils.add(serviceFeeSum, model.serviceFee);

            }
        }
        // All-selected means every item is ticked: with three items, three ticked gives true and
        // two ticked gives false.
        summaryView.showSummary(count == checkedCount, checkedCount, receiveFeeSum, totalFeeSum, serviceFeeSum);
    }

}
