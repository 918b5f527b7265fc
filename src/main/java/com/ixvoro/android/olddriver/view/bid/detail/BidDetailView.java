/*
 * Callbacks through which BidDetailPresenterImpl delivers results to the bid detail screen, each
 * called on the Android main thread. Most actions have their own success method, while failures of
 * nearly every kind share showError.
 */
package com.ixvoro.android.olddriver.view.bid.detail;

import com.ixvoro.android.olddriver.model.request.QuoteReqModel;
import com.ixvoro.android.olddriver.model.response.AssignDriverCheckResModel;
import com.ixvoro.android.olddriver.model.response.AssignVehicleListResModel;
import com.ixvoro.android.olddriver.model.response.BoundDriverManageResModel;
import com.ixvoro.android.olddriver.model.response.MyVehicleResModel;

import java.util.List;

public interface BidDetailView {

    void showAssignDriverCheck(AssignDriverCheckResModel data);

    void showFreightFeeConfirmed(boolean data);

    /**
     * Receives three kinds of text: the fixed no-network message, the fixed network-error message,
     * and the server's rejection message.
     */
    void showError(String message);

    void showMyVehicles(List<MyVehicleResModel> myVehicleResModelArrayList);

    void showBoundDriverManage(BoundDriverManageResModel data);

    void showAssignDriverResult(boolean data);

    /**
     * Called only when the check in checkQuote is rejected; checkAssignDriver rejections go to
     * showError.
     */
    void showAssignDriverCheckError(String message);

    void showEvaluateResult(boolean data);

    /**
     * Receives the QuoteReqModel that the server returns from submitQuote.
     */
    void showQuoteResult(QuoteReqModel quoteReqModel);

    /**
     * Fed by checkQuote, with the same model type as showAssignDriverCheck.
     */
    void showQuoteCheck(AssignDriverCheckResModel checkResModel);

    void showAssignVehicleList(List<AssignVehicleListResModel> data);
}
