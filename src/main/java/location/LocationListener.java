/*
 * Callback that receives a LocationModel from a location source.
 */
package location;

import com.ixvoro.android.olddriver.model.LocationModel;

public interface LocationListener {

    void onLocation(LocationModel locationModel);
}
