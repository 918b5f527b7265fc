package repair;

import com.ixvoro.android.olddriver.model.response.RepairItemModel;

import java.util.List;

import app.base.ui.FailureCallback;

/**
 * Screen contract for the repair item picker; failures arrive through onFail.
 */
public interface RepairView extends FailureCallback<Object> {
    void showRepairItems(List<RepairItemModel> repairTypeModels);
}
