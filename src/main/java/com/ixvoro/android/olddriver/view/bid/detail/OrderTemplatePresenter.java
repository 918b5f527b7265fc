/*
 * Declares the actions of the order template screen, each taking its input directly or as a
 * request model. Extending Destroyable gives it an onDestroy, which the presenters shown here use
 * to release pending requests.
 */
package com.ixvoro.android.olddriver.view.bid.detail;

import app.base.ui.Destroyable;

import com.ixvoro.android.olddriver.model.request.OrderTempleteCreateDtoReqModel;
import com.ixvoro.android.olddriver.model.request.OrderTempleteInfoReqModel;
import com.ixvoro.android.olddriver.model.request.QuoteDetailReqModel;
import com.ixvoro.android.olddriver.model.request.QuoteReqModel;

/**
 * Each method sends one request; the outcome comes back through OrderTemplateView.
 */
public interface OrderTemplatePresenter extends Destroyable {
    void loadQuoteDetail(QuoteDetailReqModel quoteDetailReqModel);

    void checkAssignDriver(QuoteReqModel reqModel);

    void fetchTemplateInfo(OrderTempleteInfoReqModel orderTempleteInfoReqModel);

    void createTemplate(OrderTempleteCreateDtoReqModel orderTempleteCreateDtoReqModel);

    void loadVehicles(boolean needAssign);

    /**
     * Identifies the quote by a bare id string rather than a request model.
     */
    void cancelQuote(String quoteId);
}
