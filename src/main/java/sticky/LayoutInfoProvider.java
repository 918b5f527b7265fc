package sticky;

import androidx.recyclerview.widget.RecyclerView;

public interface LayoutInfoProvider {

    int getOrientation2(RecyclerView recyclerView);

    boolean isReverseLayout(RecyclerView recyclerView);

}
