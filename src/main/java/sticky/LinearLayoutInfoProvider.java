/*
 * Reads the orientation and reverse-layout flag from a RecyclerView's LinearLayoutManager,
 * checking the manager's type first on every call.
 */
package sticky;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutInfoProvider implements LayoutInfoProvider {

    /**
     * Throws IllegalStateException for any other manager, and also for null when no manager is
     * set, since instanceof is false for null; the casts in both getters depend on this check.
     */
    private void checkLinearLayout(RecyclerView.LayoutManager lm) {
        if (!(lm instanceof LinearLayoutManager)) {
            throw new IllegalStateException(
                    "StickyListHeadersDecoration can only be used with a " +
                            "LinearLayoutManager.");
        }
    }

    @Override
    public int getOrientation(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        checkLinearLayout(layoutManager);
        return ((LinearLayoutManager) layoutManager).getOrientation();
    }

    @Override
    public boolean isReverseLayout(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        checkLinearLayout(layoutManager);
        return ((LinearLayoutManager) layoutManager).getReverseLayout();
    }
}
