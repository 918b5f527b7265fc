/*
 * Shows a chat's ChatMessage list in a RecyclerView, picking a holder class for each message type
 * and offering a multi-select mode. The screen changes the shared message list and then calls
 * dispatchChange with a scenario code, which sends the matching notify call and, for loads and
 * appends, scrolls after a short delay. Selection lives in selectedIds, keyed by each message's
 * unique id: setSelectionMode turns it on, row clicks toggle it and getSelectedIds reports it.
 * Bound message holders get the ChatActionListener for their own callbacks.
 */
package app.chat;

import android.content.Context;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.chat2.ArticleMessage;
import app.chat2.ChatMessage;
import app.discovery.util.TaskExecutor2;
import chat.view.BaseMessageHolder;
import chat.view.ImageMessageHolder;
import chat.view.LocationMessageHolder;
import chat.view.MixListHolder;
import chat.view.SingleCardHolder;
import chat.view.TextMessageHolder;
import chat.view.TipMessageHolder;

public class MessageAdapter extends RecyclerView.Adapter {
    private RecyclerView recyclerView;
    List<ChatMessage> items = new ArrayList<>();
    private ChatActionListener listener;
    boolean selectionMode = false;
    /**
     * Maps a message's unique id to the adapter position it had when selected. It stays null until
     * selection mode is first turned on.
     */
    private LongSparseArray<Integer> selectedIds;
    private LinearLayoutManager layoutManager;

    /**
     * Keeps the caller's list itself rather than a copy, so the caller changes it in place and
     * then reports the change through dispatchChange.
     */
    public MessageAdapter(Context context, List<ChatMessage> messages, ChatActionListener listener) {
        items = messages;
        this.listener = listener;
    }

    /**
     * Returns 0 when there is no item at the position, so such rows share one key in selectedIds.
     */
    private long getItemIdAt(int adapterPosition) {
        ChatMessage item = getItem(adapterPosition);
        if (item != null) {
            return item.getUniqueId();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage item = items.get(position);
        switch (item.messageType) {
            case "text":
                return 1;
            case "image":
                return 2;
            case "location":
                return 3;
            case "article":
                // The cast needs every "article" message to be an ArticleMessage.
                ArticleMessage card = (ArticleMessage) item;
                if (card.articles != null && card.articles.size() == 1) {
                    return 5;
                }
                return 4;
            case "group_tips":
                return 6;
            default:
                return 0;
        }

    }

    public void clearSelection() {
        if (selectedIds != null) {
            selectedIds.clear();
        }
    }

    public int getSelectedCount() {
        if (selectedIds != null) {
            return selectedIds.size();
        }
        return 0;
    }

    /**
     * Reports no ids while selection mode is off, even if earlier selections are still stored.
     */
    public long[] getSelectedIds() {
        if (!selectionMode || selectedIds == null) {
            return new long[0];
        }

        long[] ids = new long[selectedIds.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = selectedIds.keyAt(i);
        }

        return ids;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public ChatMessage getItem(int position) {
        // Clicks and binds can pass NO_POSITION for a row in the middle of a change, and this
        // turns that into a null item.
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        if (items == null || items.size() == 0) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Scenario codes: 0 reloads everything and scrolls to the last row; 2 means param messages
     * were appended, so with 10 items and param 3 rows 7 to 9 are inserted and the view scrolls to
     * row 9; 3 redraws row param; 1 means param older messages were put at the front, and the view
     * scrolls to row param, the message that was first before the load; 4 removes row param.
     * Unknown codes do nothing.
     */
    public void dispatchChange(int scenario, int param) {
        if (scenario == 0) {
            notifyDataSetChanged();
            scrollToPositionDelayed(getItemCount() - 1);
        } else if (scenario == 2) {
            notifyItemRangeInserted(items.size() - param, param);
            scrollToPositionDelayed(getItemCount() - 1);
        } else if (scenario == 3) {
            notifyItemChanged(param);
        } else if (scenario == 1) {
            notifyItemRangeInserted(0, param);
            scrollToPositionDelayed(param);
        } else if (scenario == 4) {
            //消息被删除
            notifyItemRemoved(param);
            // Rebinds every row after the removed one, because each of them has moved up one
            // position.
            notifyItemRangeChanged(param, items.size() - param);
        }
    }

    /**
     * Posted to the main thread 200 ms later so the list has laid out its new rows first. It uses
     * layoutManager, which is only set once the adapter is attached.
     */
    private void scrollToPositionDelayed(final int position) {
        TaskExecutor2.getInstance().getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        }, 200);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // Tells the RecyclerView that data changes do not alter its own size, so it skips a full
        // relayout of itself on each change.
        this.recyclerView.setHasFixedSize(true);
        // The list must use a LinearLayoutManager, because scrolling relies on
        // scrollToPositionWithOffset.
        layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        ChatMessage item = getItem(position);
        switch (viewType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // Types 1 to 5 all share BaseMessageHolder, and a missing item leaves the recycled
                // holder as it was.
                if (item == null) {
                    break;
                }
                BaseMessageHolder messageHolder = (BaseMessageHolder) holder;
                messageHolder.bind(item, selectionMode, listener);

                // The checkbox follows selectedIds, so a recycled holder shows this row's own
                // state and not the previous row's.
                if (selectionMode && selectedIds != null) {
                    messageHolder.checkBox.setChecked(selectedIds.get(getItemIdAt(position)) != null);
                }
                break;
            case 6:
                TipMessageHolder tipHolder = (TipMessageHolder) holder;
                tipHolder.bindText(item);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder ret = null;
        // Type 6, the group tip, gets its own holder and skips the click handling added below.
        if (viewType >= 6) {
            ret = TipMessageHolder.create(parent, inflater);
            return ret;
        }
        switch (viewType) {
            case 1:
                ret = TextMessageHolder.create(parent, inflater);
                break;
            case 2:
                ret = ImageMessageHolder.create(parent, inflater);
                break;
            case 3:
                ret = LocationMessageHolder.create(parent, inflater);
                break;
            case 4:
                ret = MixListHolder.create(parent, inflater);
                break;
            case 5:
                ret = SingleCardHolder.create(parent, inflater);
                break;
        }

        // Type 0 and any other unmatched type get an empty placeholder view with no click
        // listener.
        if (ret == null) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        final RecyclerView.ViewHolder holder = ret;
        // Clicks only toggle selection while selection mode is on; outside it a click on the row
        // does nothing here.
        ret.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionMode && selectedIds != null) {
                    // The position is read at click time, because the row may have moved since the
                    // holder was created.
                    final int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    boolean checked = selectedIds.get(getItemIdAt(position)) != null;
                    //线性流的checkbox，每次点击的时候，都进行反相。
                    if (checked) {
                        selectedIds.delete(getItemIdAt(position));
                    } else {
                        selectedIds.put(getItemIdAt(position), position);
                    }
                    ((BaseMessageHolder) holder).checkBox.setChecked(!checked);
                }
            }
        });

        return ret;
    }

    /**
     * selectedIds is created only the first time selection is turned on, so defaultItem is
     * preselected only then. Later toggles keep the earlier selection, and turning selection off
     * does not clear it; call clearSelection for that.
     */
    public void setSelectionMode(boolean enabled, ChatMessage defaultItem) {
        selectionMode = enabled;
        if (selectedIds == null) {
            if (selectionMode) {
                selectedIds = new LongSparseArray<>(0);
                if(defaultItem!=null){
                    int position=items.indexOf(defaultItem);
                    //默认选择指定行
                    selectedIds.put(getItemIdAt(position), position);
                }
            }
        }
        // A full refresh makes every visible holder rebind with the new selectionMode, which shows
        // or hides its checkbox.
        notifyDataSetChanged();
    }
}
