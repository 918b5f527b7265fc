/*
 * Keeps selection listeners in the order they were added; subclasses decide how notifyListeners
 * delivers a list. A listener added twice is kept twice.
 */
package withdrawcash.before;

import com.ixvoro.android.olddriver.model.response.WithdrawCashResModel;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWithdrawListNotifier {
    protected List<WithdrawListListener> listeners = new ArrayList<>();

    public void addListener(WithdrawListListener listener) {
        listeners.add(listener);
    }

    public abstract void notifyListeners(List<WithdrawCashResModel> withdrawList);

}
