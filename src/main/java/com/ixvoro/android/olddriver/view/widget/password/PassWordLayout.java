/*
 * A LinearLayout holding a single EditText restricted to numeric password input and, through a
 * length filter, to eight characters. After every text change the listener hears onPasswordChanged
 * first, then onPasswordCleared for empty text or onPasswordComplete when the length reaches
 * eight. clearPassword empties the field through the same watcher, so it fires the cleared
 * callback too.
 */
package com.ixvoro.android.olddriver.view.widget.password;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Entry of a fixed-length numeric PIN (8 digits) that reports each change, the completed PIN
 * and a cleared entry.
 */
public class PassWordLayout extends LinearLayout {
    private static final int PASSWORD_LENGTH = 8;
    private final EditText editText;
    private PassWordChangeListener pwdChangeListener;

    public interface PassWordChangeListener {
        void onPasswordComplete(String password);

        void onPasswordCleared();

        void onPasswordChanged(String password);
    }

    public PassWordLayout(Context context) {
        this(context, null);
    }

    public PassWordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        // Number class with password variation: a digit keyboard with masked characters.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter caps input at PASSWORD_LENGTH, so longer pastes are cut and the complete
        // branch is hit at exactly eight, never beyond.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without a listener, changes are dropped; nothing is replayed to a listener set
                // later.
                if (pwdChangeListener == null) {
                    return;
                }
                String password = s.toString();
                // Fires for every change, including the one that empties or completes the field,
                // before the specific callback.
                pwdChangeListener.onPasswordChanged(password);
                if (password.isEmpty()) {
                    pwdChangeListener.onPasswordCleared();
                } else if (password.length() == PASSWORD_LENGTH) {
                    pwdChangeListener.onPasswordComplete(password);
                }
            }
        });
    }

    public void setPwdChangeListener(PassWordChangeListener listener) {
        this.pwdChangeListener = listener;
    }

    public String getPassString() {
        return editText.getText().toString();
    }

    public void clearPassword() {
        // Goes through the TextWatcher, so a registered listener receives onPasswordChanged with
        // an empty string, then onPasswordCleared.
        editText.setText("");
    }
}
