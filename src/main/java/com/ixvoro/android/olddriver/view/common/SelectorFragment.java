/*
 * A searchable pick list: the caller supplies items with setItems, places the fragment with show,
 * and receives the tapped item through its SelectListener. Items pass through applyFilter, which
 * keeps those whose toString() contains the typed keyword and hands them to a SelectorAdapter;
 * every text change reruns it. A tap reaches onSelect, which forwards the item and calls dismiss,
 * which notifies the DismissListener and pops the fragment's own back-stack entry. The shown and
 * dismissed flags, set in show and dismiss and adjusted on attach and detach, guard dismiss
 * against running twice.
 */
package com.ixvoro.android.olddriver.view.common;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.youhuodriver.R;

import java.util.ArrayList;
import java.util.List;

public final class SelectorFragment<T> extends BaseFragment implements SelectListener<T> {
    private static final String TAG = SelectorFragment.class.getName();
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.et_search_key)
    EditText etSearchKey;
    @BindView(R.id.ib_clear)
    ImageButton ivClear;
    private final SelectorAdapter<T> adapter = new SelectorAdapter<>();
    private List<T> items;
    private DismissListener dismissListener;
    private String searchKeyword;
    private T selectedItem;
    boolean dismissed = false;
    boolean shown = false;
    /**
     * Back-stack entry id returned by commit() in show; -1 means the fragment was not added
     * through show.
     */
    private int requestCode = -1;

    private SelectListener<T> selectListener;

    private void applyFilter() {
        List<T> items = this.items;
        String keyword = searchKeyword;
        if (items == null || TextUtils.isEmpty(keyword)) {
            adapter.setData(items);
        } else {
            final List<T> results = new ArrayList<>();
            for (T item : items) {
                // Case-sensitive substring match on toString(): keyword "ab" keeps "cab" but not
                // "AB".
                if (item.toString().contains(keyword)) {
                    results.add(item);
                }
            }
            adapter.setData(results);
        }
    }

    public void show(FragmentManager fm, int containerId) {
        shown = true;
        dismissed = false;
        // With addToBackStack, commit() returns the new entry's non-negative id, which dismiss
        // uses to pop exactly this entry.
        requestCode = fm.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(containerId, this, TAG)
                .addToBackStack(TAG)
                .commit();
    }

    public void dismiss() {
        // A second call returns here without notifying the listener or touching the fragment
        // manager again.
        if (dismissed) {
            return;
        }
        dismissed = true;
        shown = false;

        // The listener hears of the dismissal before removal, even when the fragment has no
        // fragment manager.
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }

        if (getFragmentManager() == null) {
            return;
        }
        if (requestCode >= 0) {
            // The inclusive pop removes this fragment's entry and any entries added on top of it.
            getFragmentManager().popBackStack(requestCode, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    @Override
    public void fetchData() {
    }

    public void setItems(List<T> items) {
        this.items = items;
        applyFilter();
    }

    @Override
    public void onSelect(T item) {
        // The caller's listener gets the item before dismiss notifies the DismissListener.
        selectedItem = item;
        if (selectListener != null) {
            selectListener.onSelect(item);
        }
        dismiss();
    }

    /**
     * The fragment stays the adapter's listener, so taps pass through onSelect, which forwards
     * the item to the caller and dismisses.
     */
    public void setSelectListener(SelectListener<T> selectListener) {
        this.selectListener = selectListener;
        adapter.setSelectListener(this);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A fragment attached without show() starts undismissed, so dismiss() can still run for
        // it.
        if (!shown) {
            dismissed = false;
        }
    }

    @OnClick(R.id.ib_clear)
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.ib_clear) {
            // Clearing the text fires afterTextChanged, which refilters with an empty keyword and
            // restores the full list.
            etSearchKey.setText("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Covers removal that bypassed dismiss(), such as a back press popping the entry; after
        // dismiss() the flag is already set and the listener is not called again.
        if (!dismissed && dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (!shown && !dismissed) {
            dismissed = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Registers the fragment itself even when setSelectListener was never called, so a tap
        // always ends in dismiss.
        adapter.setSelectListener(this);
        rvData.setAdapter(adapter);
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        applyFilter();

        etSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchKeyword = s.toString();
                applyFilter();
            }
        });
        etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the editor action; the list is refiltered with the
                // current keyword.
                applyFilter();
                return true;
            }
        });
    }

    /**
     * Told when the selector goes away, through dismiss() or through destruction of its view.
     */
    public interface DismissListener {
        void onDismiss(SelectorFragment fragment);
    }
}
