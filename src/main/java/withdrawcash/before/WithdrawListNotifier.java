/*
 * Calls every registered listener in the order added, synchronously on the caller's thread, with
 * the same list.
 */
package withdrawcash.before;

import com.ixvoro.android.olddriver.model.response.WithdrawCashResModel;

import java.util.List;

public class WithdrawListNotifier extends AbstractWithdrawListNotifier {
    @Override
    public void notifyListeners(List<WithdrawCashResModel> withdrawList) {
        for (WithdrawListListener listener : listeners) {
            listener.onSelectionChanged(withdrawList);
        }
    }
}
