/*
 * Declares the login screen's views that a concrete binding hands over. The constructor forwards
 * the binding component, root view and observable-field count to ViewDataBinding and keeps each
 * view in a public final field, so callers reach widgets as binding.nextBtn instead of
 * findViewById.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LoginBaseBinding extends ViewDataBinding {
    public final android.widget.TextView activityLoginMessageBtn;
    public final android.widget.TextView activityTest;
    /**
     * Holds the view registered under changeTv in LoginBinding2, which is an ImageView.
     */
    public final android.widget.ImageView changeImage;
    public final android.widget.TextView codeLoginBtn;
    public final android.widget.TextView groupNameTv;
    public final android.widget.ImageView guideImage;
    public final android.widget.RelativeLayout nextBtn;
    public final android.widget.TextView numberProtocolTv;
    public final android.widget.TextView passwordLoginTv;
    public final android.widget.TextView privacyProtocolTv;
    public final android.widget.CheckBox protocolCheckBox;
    public final android.widget.TextView protocolTv;
    /**
     * The twelve view arguments come in alphabetical field order, not layout order. A subclass
     * must pass them in exactly this order, because two TextViews in swapped positions still
     * compile but bind the wrong widget.
     */
    protected LoginBaseBinding(Object android, View root, int localFieldCount
        , android.widget.TextView activityLoginMessageBtn
        , android.widget.TextView activityTest
        , android.widget.ImageView changeImage
        , android.widget.TextView codeLoginBtn
        , android.widget.TextView groupNameTv
        , android.widget.ImageView guideImage
        , android.widget.RelativeLayout nextBtn
        , android.widget.TextView numberProtocolTv
        , android.widget.TextView passwordLoginTv
        , android.widget.TextView privacyProtocolTv
        , android.widget.CheckBox protocolCheckBox
        , android.widget.TextView protocolTv) {
        super(android, root, localFieldCount);
        this.activityLoginMessageBtn = activityLoginMessageBtn;
        this.activityTest = activityTest;
        this.changeImage = changeImage;
        this.codeLoginBtn = codeLoginBtn;
        this.groupNameTv = groupNameTv;
        this.guideImage = guideImage;
        this.nextBtn = nextBtn;
        this.numberProtocolTv = numberProtocolTv;
        this.passwordLoginTv = passwordLoginTv;
        this.privacyProtocolTv = privacyProtocolTv;
        this.protocolCheckBox = protocolCheckBox;
        this.protocolTv = protocolTv;
    }
}
