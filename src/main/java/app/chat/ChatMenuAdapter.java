/*
 * Adapter for the chat screen's dropdown menu that shows each MenuModel2 as one text row. It
 * reuses row views through a holder stored in the view tag.
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvoro.android.discovery.R;

import java.util.ArrayList;
import java.util.List;

import menu.MenuModel2;

public class ChatMenuAdapter extends BaseAdapter {
    Context context;
    List<MenuModel2> items = new ArrayList<>();
    private static final int MENU_ID = R.layout.chat_menu_dropdown_item;

    /**
     * Copies the given entries into its own list, so later changes to the caller's list are not
     * seen; a null or empty list leaves the menu with no rows.
     */
    public ChatMenuAdapter(Context context, List<MenuModel2> items) {
        this.context = context;
        this.items.clear();
        if (items == null || items.size() == 0) {
            return;
        }
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ret = convertView;
        ItemHolder holder;
        if (ret == null) {
            // The inflated layout's root must itself be a TextView, because the holder casts the
            // root directly.
            ret = LayoutInflater.from(context).inflate(MENU_ID, parent, false);
            holder = new ItemHolder();
            holder.label = (TextView) ret;
            ret.setTag(holder);
        }
        // Read back from the tag on both paths, so recycled and fresh rows are handled the same
        // way.
        holder = (ItemHolder) ret.getTag();

        MenuModel2 item = items.get(position);
        holder.label.setText(item.name);
        return ret;
    }


    private class ItemHolder {
        TextView label;
    }
}
