package tracking;

import com.ixvoro.android.olddriver.model.LocationModel;

/**
 * Receives one location result; failures arrive as LocationModel.FAILED and the like.
 */
public interface LocationCallback {
    void onLocation(LocationModel location);
}
