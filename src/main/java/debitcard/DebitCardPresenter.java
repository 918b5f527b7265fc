/*
 * Declares the operations the debit card fragments call on the manager activity's presenter. These
 * cover saving the card number, loading and saving the binding, choosing a bank, city and
 * sub-branch and reading back those selections, submitting an uploaded file, and verification
 * codes. The selection getters may return null, and the fragments check for that.
 */
package debitcard;

import app.base.ui.Destroyable;

import com.ixvoro.android.olddriver.model.request.AppVerifyReqModel;
import com.ixvoro.android.olddriver.model.request.BindBankCardReqModel;
import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;
import com.ixvoro.android.olddriver.model.response.BankCityResModel;
import com.ixvoro.android.olddriver.model.response.BankResModel;
import com.ixvoro.android.olddriver.model.response.FinanceInfoResModel;
import com.ixvoro.android.olddriver.model.response.SubBankResModel;

public interface DebitCardPresenter extends Destroyable {

    void saveCardNumber(String cardNumber);

    FinanceInfoResModel getFinanceInfo();

    void loadCardList();

    void fetchBindInfo();

    void saveBindCard(BindBankCardReqModel bindInfo);

    BankResModel getSelectedBank();

    BankCityResModel getSelectedCity();

    SubBankResModel getSelectedSubBank();

    void chooseBank();

    void chooseCity();

    void chooseSubBank();

    void submitUploadResult(UploadFileResultReqModel fileResult);

    void requestVerifyCode();

    void submitVerify(AppVerifyReqModel verifyReqModel);
}
