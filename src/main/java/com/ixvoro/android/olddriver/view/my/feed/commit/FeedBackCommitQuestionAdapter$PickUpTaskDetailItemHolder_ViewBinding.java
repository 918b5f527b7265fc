/*
 * Connects the three views of a question-type row to its holder's fields, and clears those fields
 * again in unbind.
 */
package com.ixvoro.android.olddriver.view.my.feed.commit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.youhuodriver.R;

public class FeedBackCommitQuestionAdapter$PickUpTaskDetailItemHolder_ViewBinding implements Unbinder {
	private FeedBackCommitQuestionAdapter.PickUpTaskDetailItemHolder target;

	public FeedBackCommitQuestionAdapter$PickUpTaskDetailItemHolder_ViewBinding(FeedBackCommitQuestionAdapter.PickUpTaskDetailItemHolder target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is absent or has the wrong type, naming the
		// field in the message.
		target.nameTv = Utils.findRequiredViewAsType(source, R.id.view_feed_back_type_name, "field 'nameTv'", TextView.class);
		target.describeTv = Utils.findRequiredViewAsType(source, R.id.view_feed_back_type_detail, "field 'describeTv'", TextView.class);
		target.checkBox = Utils.findRequiredViewAsType(source, R.id.view_feed_back_check, "field 'checkBox'", CheckBox.class);
	}

	@Override
	public void unbind() {
		FeedBackCommitQuestionAdapter.PickUpTaskDetailItemHolder target = this.target;
		// A second unbind throws, because the first one already nulled the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.nameTv = null;
		target.describeTv = null;
		target.checkBox = null;
	}
}
