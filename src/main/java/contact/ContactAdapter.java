/*
 * Binds a list of GroupMember entries into RecyclerView rows that show an avatar, a name and a
 * description, and groups the rows under sticky letter headers. The header library calls
 * getHeaderId for each position, and positions that return the same id share one header, so
 * members with the same initial need to sit next to each other in the list. It then creates and
 * binds that header's view through onCreateHeaderViewHolder and onBindHeaderViewHolder.
 */
package contact;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvoro.android.discovery.R;

import app.chat2.GroupMember;
import app.discovery.util.AppHelper;
import app.discovery.util.ImageUtils;

import java.util.List;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, so the adapter always reads the owner's current list; the
     * owner must notify the adapter after changing it.
     */
    private List<GroupMember> contacts;

    public ContactAdapter(List<GroupMember> contacts) {
        this.contacts = contacts;
        // With stable ids turned on, RecyclerView matches rows across data changes by getItemId,
        // so that value must not change for a member while it stays in the list.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        // onBindHeaderViewHolder casts its itemView to TextView, so this layout's root must be a TextView.
        View headerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.contact_itemview_header, viewGroup, false);
        // RecyclerView.ViewHolder is abstract, which is why an empty anonymous subclass is used;
        // the header holder needs no fields of its own.
        return new RecyclerView.ViewHolder(headerView) {

        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TextView itemView = (TextView) viewHolder.itemView;
        // The header label comes from getInitials(), not from the name. getHeaderId keys on the same
        // value, so the two methods must change together.
        String initials = contacts.get(position).getInitials();
        if (AppHelper.startsWithLetter(initials)) {
            // Only the first character is shown, e.g. initials "BW" give the label "B".
            itemView.setText(initials.charAt(0) + "");
        } else {
            itemView.setText("#");
        }
        // The gray background is applied on every bind, so a header view the library reuses always
        // carries it.
        viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Returns the char code of the header label, e.g. 'B' gives 66 and '#' gives 35. An empty
     * value gives 0, a key separate from '#' even though onBindHeaderViewHolder labels it "#".
     */
    @Override
    public long getHeaderId(int position) {
        String initials = contacts.get(position).getInitials();
        if (!TextUtils.isEmpty(initials)) {
            if (AppHelper.startsWithLetter(initials)) {
                return initials.charAt(0);
            } else {
                return "#".charAt(0);
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        final GroupMember member = contacts.get(position);
        if (!TextUtils.isEmpty(member.getAvatarUrl())) {
            ImageUtils.loadImage(context, member.getAvatarUrl(), ImageUtils.defaultRequestOptions().placeholder(R.drawable.chat_default_user_portrait_corner), holder.avatarView);
        } else {
            // Clearing the Glide request first stops an earlier load, started for this recycled
            // holder, from finishing later and covering the default portrait.
            Glide.with(context).clear(holder.avatarView);
            holder.avatarView.setImageResource(R.drawable.chat_default_user_portrait_corner);
        }
        holder.nameView.setText(member.getName());
        holder.descriptionView.setText(member.getDescription());
        // A new listener is set on every bind, so a click opens the member now bound to this row,
        // not the one the recycled view showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                member.open(v.getContext());
            }
        });
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_summary, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the member's hash code as the stable id that the constructor switched on.
        return contacts.get(position).hashCode();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;
        TextView descriptionView;

        /**
         * The views are looked up once here and reused on every bind; item_profile_summary must
         * contain the avatar, name and description ids.
         */
        public ContactViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.avatar);
            nameView = view.findViewById(R.id.name);
            descriptionView = view.findViewById(R.id.description);
        }
    }
}
