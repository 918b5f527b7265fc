/*
 * Base binding for a question detail screen that exposes twenty views, from the toolbar through
 * the reply and commit sections, as public final fields. A subclass maps the layout and passes
 * each view in. The constructor stores each view once, so the references cannot change later. It
 * declares no bound variables or observers of its own; the local field count comes from the
 * subclass.
 */
package app.databinding;

public abstract class QuestionDetailBindingBase extends androidx.databinding.ViewDataBinding {

    public final android.widget.RadioButton alresdyRealRb;

    public final android.widget.LinearLayout commitAllLl;

    public final android.widget.LinearLayout commitLl;

    public final android.widget.Button commitSubmitBtn;

    public final android.widget.EditText contentEt;

    public final android.widget.TextView contentTv;

    public final android.widget.TextView resultTv;

    public final android.view.View lineV;

    public final androidx.recyclerview.widget.RecyclerView myPicRecyclerView;

    public final android.widget.RadioButton notRealRb;

    public final android.widget.TextView outTaskTdTv;

    public final android.widget.TextView phoneTv;

    public final android.widget.TextView questionContentTv;

    public final android.widget.TextView questionTimeTv;

    public final android.widget.LinearLayout replyLl;

    public final androidx.recyclerview.widget.RecyclerView replyPicRecycleView;

    public final android.widget.TextView typeTv;

    public final android.widget.LinearLayout taskLl;

    public final android.widget.TextView timeTv;

    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Parameters are in alphabetical order of the view names, from alresdyRealRb to typeTv.
     * Callers must pass views in exactly this order, because many share a type such as TextView,
     * so a swap would still compile but wire the wrong view.
     */
    protected QuestionDetailBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.RadioButton alresdyRealRb, android.widget.LinearLayout commitAllLl, android.widget.LinearLayout commitLl, android.widget.Button commitSubmitBtn, android.widget.EditText contentEt, android.widget.TextView contentTv, android.view.View lineV, androidx.recyclerview.widget.RecyclerView myPicRecyclerView, android.widget.RadioButton notRealRb, android.widget.TextView outTaskTdTv, android.widget.TextView phoneTv, android.widget.TextView questionContentTv, android.widget.TextView questionTimeTv, android.widget.LinearLayout replyLl, androidx.recyclerview.widget.RecyclerView replyPicRecycleView, android.widget.TextView resultTv, android.widget.LinearLayout taskLl, android.widget.TextView timeTv, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView typeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assignment order differs from parameter order, but each field is final and the compiler
        // ensures it is assigned exactly once here.
        this.alresdyRealRb = alresdyRealRb;
        this.commitAllLl = commitAllLl;
        this.commitLl = commitLl;
        this.commitSubmitBtn = commitSubmitBtn;
        this.contentEt = contentEt;
        this.contentTv = contentTv;
        this.resultTv = resultTv;
        this.lineV = lineV;
        this.myPicRecyclerView = myPicRecyclerView;
        this.notRealRb = notRealRb;
        this.outTaskTdTv = outTaskTdTv;
        this.phoneTv = phoneTv;
        this.questionContentTv = questionContentTv;
        this.questionTimeTv = questionTimeTv;
        this.replyLl = replyLl;
        this.replyPicRecycleView = replyPicRecycleView;
        this.typeTv = typeTv;
        this.taskLl = taskLl;
        this.timeTv = timeTv;
        this.toolbar = toolbar;
    }
}
