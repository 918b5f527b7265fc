package com.ixvoro.android.olddriver.view.bid.detail;

import app.base.ui.Destroyable;

import com.ixvoro.android.olddriver.model.request.OrderTempleteCreateDtoReqModel;
import com.ixvoro.android.olddriver.model.request.OrderTempleteInfoReqModel;
import com.ixvoro.android.olddriver.model.request.QuoteDetailReqModel;
import com.ixvoro.android.olddriver.model.request.QuoteReqModel;

/**
 * Besides the four requests, this declares two result methods, showQuoteSaveResult and
 * showTemplateError.
 */
public interface OrderTemplatePresenter extends Destroyable {
    void loadQuoteDetail(QuoteDetailReqModel quoteDetailReqModel);

    void saveQuote(QuoteReqModel reqModel);

    void fetchTemplateInfo(OrderTempleteInfoReqModel orderTempleteInfoReqModel);

    void createTemplate(OrderTempleteCreateDtoReqModel orderTempleteCreateDtoReqModel);

    /**
     * Takes a primitive boolean, so a caller must unbox any Boolean before passing it.
     */
    void showQuoteSaveResult(boolean res);

    void showTemplateError(String msg);
}
