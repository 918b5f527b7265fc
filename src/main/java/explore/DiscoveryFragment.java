/*
 * Wraps the conversation-list component in a BaseFragment so it can sit in the main screen's tabs.
 * Lifecycle calls and data refreshes are forwarded to that single component, which is created with
 * the first view.
 */
package explore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvoro.android.discovery.R;

import app.base.ui.BaseFragment;

/**
 * The discovery tab of the main screen: shows the conversation list of
 * app.discovery.conversation.DiscoveryFragment, which does the work, and its entry to the contacts.
 */
public class DiscoveryFragment extends BaseFragment {

    private app.discovery.conversation.DiscoveryFragment conversations;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // It is created once and reused when the view is rebuilt, so its state survives view
        // recreation.
        if (conversations == null) {
            conversations = new app.discovery.conversation.DiscoveryFragment(getActivity());
        }
        View view = conversations.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.view_discovery_contacts).setOnClickListener(v -> conversations.openContacts());
        return view;
    }

    @Override
    public void fetchData() {
        // This assumes onCreateView has already run, since conversations is still null before
        // that.
        conversations.refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        conversations.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        conversations.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before its view was ever created.
        if (conversations != null) {
            conversations.onDestroy();
        }
    }
}
