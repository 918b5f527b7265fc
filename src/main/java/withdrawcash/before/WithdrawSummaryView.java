/*
 * Receives the selection summary to show after each recompute.
 */
package withdrawcash.before;

public interface WithdrawSummaryView {
    void showSummary(boolean isSelectedAll, int checkedCount, double receiveFeeSum, double totalFeeSum, double serviceFeeSum);
}
