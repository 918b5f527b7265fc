/*
 * Lists the question types of the current channel with single choice. Each row shows a name, a
 * description when one exists, and a checkbox. Tapping a row clears isSelect on every item, marks
 * the tapped one, records it in selectedType and redraws the list. The activity reads getSelected
 * but also checks isSelect, because it clears the flags when the channel changes while
 * selectedType stays set.
 */
package com.ixvoro.android.olddriver.view.my.feed.commit;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.FeedBackTypesResModel;
import com.ixvoro.android.olddriver.view.base.adapter.BaseRecyclerAdapter;
import com.ixvoro.android.olddriver.view.base.adapter.BaseViewHolder2;
import com.ixvoro.android.youhuodriver.R;

public class FeedBackCommitQuestionAdapter extends BaseRecyclerAdapter<FeedBackTypesResModel, BaseViewHolder2> {


    public FeedBackCommitQuestionAdapter(Context context) {
        super(context);

    }

    @Override
    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        return new PickUpTaskDetailItemHolder(inflater.inflate(R.layout.view_feed_back_commit_question_type, parent, false));
    }

    /**
     * Returns null until the first tap. The result may hold a type whose flag was cleared later.
     */
    public FeedBackTypesResModel getSelected() {
        return selectedType;
    }

    class PickUpTaskDetailItemHolder extends BaseViewHolder2<FeedBackTypesResModel> {

        @BindView(R.id.view_feed_back_type_name)
        TextView nameTv;
        @BindView(R.id.view_feed_back_type_detail)
        TextView describeTv;

        @BindView(R.id.view_feed_back_check)
        CheckBox checkBox;

        FeedBackTypesResModel item;

        PickUpTaskDetailItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The checkbox is not clickable, so only a row tap changes the choice and at most one
            // box stays checked.
            checkBox.setClickable(false);

            // single choice: clear all, then mark the clicked item
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every item is cleared first, so after the tapped item is marked exactly one
                    // is selected.
                    for (int i = 0; i < items.size(); i++) {
                        getData().get(i).isSelect = false;
                    }
                    item.isSelect = true;
                    selectedType = item;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void bind(FeedBackTypesResModel data) {
            // The item is stored because the click listener is built once in the constructor and
            // must act on whatever item the recycled row shows now.
            this.item = data;
            nameTv.setText(data.feedBackTypeName);
            // Hiding an empty description lets the row collapse to just the name.
            if (TextUtils.isEmpty(data.typeDescription)) {
                describeTv.setVisibility(View.GONE);
            } else {
                describeTv.setVisibility(View.VISIBLE);
            }
            describeTv.setText(data.typeDescription);
            checkBox.setChecked(data.isSelect);
        }
    }


    private FeedBackTypesResModel selectedType;
}
