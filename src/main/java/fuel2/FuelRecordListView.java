package fuel2;

import com.ixvoro.android.olddriver.model.response.FuelListAndDetailResModel;

import java.util.List;

import app.base.ui.FailureCallback;

/**
 * Screen contract for the paged fuel and repair record list; failures arrive through onFail.
 */
public interface FuelRecordListView extends FailureCallback<Object> {
    void onListLoaded(List<FuelListAndDetailResModel> data, boolean isLastPage, int page);
}
