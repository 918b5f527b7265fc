/*
 * Presenter contract for loading one payment bill's details, released through Destroyable.
 */
package payment.bill;

import app.base.ui.Destroyable;

public interface PaymentBillPresenter extends Destroyable {
    void loadBillDetail(String billNo);
}
