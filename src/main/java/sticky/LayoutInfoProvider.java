/*
 * Reports a RecyclerView's layout direction: its orientation and whether layout runs reversed.
 */
package sticky;

import androidx.recyclerview.widget.RecyclerView;

public interface LayoutInfoProvider {

    int getOrientation(RecyclerView recyclerView);

    boolean isReverseLayout(RecyclerView recyclerView);

}
