/*
 * Receives the whole withdraw list each time its selection may have changed.
 */
package withdrawcash.before;

import com.ixvoro.android.olddriver.model.response.WithdrawCashResModel;

import java.util.List;

public interface WithdrawListListener {
    void onSelectionChanged(List<WithdrawCashResModel> withdrawList);
}
