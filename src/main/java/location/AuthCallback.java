/*
 * Receives the shipping note list once location authentication succeeds.
 */
package location;

import com.hdgq.locationlib.entity.ShippingNoteInfo;

import java.util.List;

public interface AuthCallback {

    void onSuccess(List<ShippingNoteInfo> data);
}
