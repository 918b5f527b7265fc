/*
 * Input filter that refuses any edit leaving the field outside a decimal number with at most
 * decimalNums fraction digits.
 */
package app.carplate;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
    private Pattern pattern;
    public DecimalInputFilter(int decimalNums) {
        pattern = Pattern.compile("(0|[1-9]+[0-9]*)?(\\.[0-9]{0,"+decimalNums+"})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (TextUtils.isEmpty(source)) {
            return null; //允许删除操作
        }

        // The edit is checked on the text as it would be afterwards: with decimalNums 1, typing 5
        // after "1.2" gives "1.25", which fails and is refused.
        String newStr = dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend, dest.length());
        Matcher matcher = pattern.matcher(newStr);
        if (!matcher.matches()) {
            return dest.subSequence(dstart, dend);//不符合条件，取原来数据
        }

        return null;
    }
}
