/*
 * Limits an EditText's decimal input as the user types. Digits after the first "." beyond the set
 * count are cut off, and a lone "." becomes "0.". Each correction calls setText on the same field,
 * which runs this watcher again on the corrected text.
 */
package app.carplate;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DecimalLimitWatcher implements TextWatcher {

    private EditText editText;

    // 小数点以后的位数
    private int decimalDigits = 2;

    public DecimalLimitWatcher(EditText editText, int decimalDigits) {
        super();
        this.editText = editText;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 截掉小数点后超出位数的部分
        if (s.toString().contains(".")) {
            // Counts the characters after the first dot. With two digits allowed, "3.145" gives 5
            // - 1 - 1 = 3 > 2, so it is cut to length 1 + 2 + 1 = 4, leaving "3.14". The nested
            // call then finds exactly two digits and stops.
            if (s.length() - 1 - s.toString().indexOf(".") > decimalDigits) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + decimalDigits + 1);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
        // 如果首位输入"."，在首位添加"0"
        if (s.toString().trim().substring(0).equals(".")) {
            // The cursor goes to 2, just after "0.", so typing continues after the dot.
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }
    }
}
