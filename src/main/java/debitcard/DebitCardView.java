/*
 * Declares the callbacks a debit card presenter uses to drive its screen. They show card info,
 * finance info, tips, toasts and waiting states, switch pages, refresh selections, open a generic
 * select dialog and deliver verification results. Through FailureCallback it is typed to
 * DebitCardPresenter.
 */
package debitcard;

import app.base.ui.FailureCallback;

import com.ixvoro.android.olddriver.model.request.BindBankCardReqModel;
import com.ixvoro.android.olddriver.model.response.AppVerifyResultResModel;
import com.ixvoro.android.olddriver.model.response.BankCardInfoResModel;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.CurrentUserInfoResModel;
import com.ixvoro.android.olddriver.model.response.FinanceInfoResModel;
import com.ixvoro.android.olddriver.view.common.SelectListener;

import java.util.List;

public interface DebitCardView extends FailureCallback<DebitCardPresenter> {

    void showTip(String tip, int blackList);

    void showCardInfo(BankCardInfoResModel cardInfoResModel);

    void showFinanceInfo(FinanceInfoResModel financeInfo);

    void showLoadingMessage(String message);

    void showWaiting();

    /**
     * The fragments call this with indices 1, 2 and 5, each with its own title.
     */
    void switchPage(int pageIndex, String title);

    void showBindCardInfo(BindBankCardReqModel bindInfo);

    void onResultError(BaseResModel resModel, String method);

    void refreshView();

    <T> void showSelectDialog(String name, List<T> items, SelectListener<T> listener);

    void onVerifyResponse(BaseResModel<AppVerifyResultResModel> response);

    void onVerifyResult(AppVerifyResultResModel verifyResult);

    void showToast(String message);

    void showUserInfo(CurrentUserInfoResModel userInfo);
}
