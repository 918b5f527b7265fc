/*
 * Declares the bid detail actions a screen can start; each method starts one request whose
 * outcome, in BidDetailPresenterImpl, reaches a BidDetailView callback, and onDestroy from
 * Destroyable drops any still pending.
 */
package com.ixvoro.android.olddriver.view.bid.detail;

import app.base.ui.Destroyable;

import com.ixvoro.android.olddriver.model.request.AssignDriverReqModel;
import com.ixvoro.android.olddriver.model.request.AssignVehicleListReqModel;
import com.ixvoro.android.olddriver.model.request.BoundDriverManageReqModel;
import com.ixvoro.android.olddriver.model.request.DriverConfirmFreightFeeReqModel;
import com.ixvoro.android.olddriver.model.request.EvaluateReqModel;
import com.ixvoro.android.olddriver.model.request.QuoteReqModel;

public interface BidDetailPresenter extends Destroyable {

    /**
     * Only checks the quote (showQuoteCheck); submitQuote is the call that submits it.
     */
    void checkQuote(QuoteReqModel reqModel);

    void submitEvaluate(EvaluateReqModel reqModel);

    void loadAssignVehicleList(AssignVehicleListReqModel req);

    /**
     * In BidDetailPresenterImpl the result arrives at showQuoteResult, and a rejection arrives at
     * showError rather than showAssignDriverCheckError.
     */
    void submitQuote(QuoteReqModel req);

    void assignDriver(AssignDriverReqModel assignDriverReqModel);

    void confirmFreightFee(DriverConfirmFreightFeeReqModel confirmFreightFeeReqModel);

    void manageBoundDrivers(BoundDriverManageReqModel boundDriverManageReqModel);

    /**
     * Sends the same request type as assignDriver to a separate check endpoint; the result goes to
     * showAssignDriverCheck, not showAssignDriverResult.
     */
    void checkAssignDriver(AssignDriverReqModel checkReq);

    void loadMyVehicles();
}
