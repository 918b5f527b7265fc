/*
 * Holo-light date picker dialog that, on API 19 and below, restyles its parts with app colors and
 * drawables. The constructor reaches the inner LinearLayout of spinners by walking two child
 * levels down from the DatePicker, then applyStyle registers a show listener that recolors the
 * title divider, title text and positive button, and uses reflection to swap each NumberPicker's
 * mSelectionDivider drawable. onStop has an empty body, so DatePickerDialog's own onStop never
 * runs.
 */
package app.carplate;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.analytics.Logger;

import com.ixvoro.android.youhuodriver.R;

import java.lang.reflect.Field;

public class NumberPickerDatePickerDialog extends DatePickerDialog {

    private LinearLayout pickerContainer;

    public NumberPickerDatePickerDialog(Context context, OnDateSetListener callBack, int year,
                                        int monthOfYear, int dayOfMonth) {
        super(context,AlertDialog.THEME_HOLO_LIGHT, callBack, year, monthOfYear, dayOfMonth);

        //API 19 及以下设置日期选择器的样式
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            initPickerContainer(context);
        }

    }

    //一次性完成所有样式
    private void applyStyle(final Context context) {
        // The listener defers these lookups to show time, when the title, divider and button views
        // exist.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            setOnShowListener(new OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Platform ids are resolved by name at run time; getIdentifier gives 0 for an
                    // unknown name, and the null checks cover a view that cannot be found.
                    int divierId = context.getResources().getIdentifier("android:id/titleDivider", null, null);
                    View divider = findViewById(divierId);
                    if (divider != null) {
                        divider.setBackgroundResource(R.drawable.background_gradient);
                    }

                    int textViewId = context.getResources().getIdentifier("android:id/alertTitle", null, null);
                    TextView tv = findViewById(textViewId);
                    if (tv != null) {
                        tv.setTextColor(context.getResources().getColor(R.color.style_color_accent));
                    }

                    Button positiveButton = getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setTextColor(context.getResources().getColor(R.color.style_color_accent));

                }
            });
        }
        // Unlike the show listener, this loop runs at construction, on the pickerContainer that
        // initPickerContainer assigns just before calling applyStyle.
        for (int pickerIndex = 0; pickerIndex < pickerContainer.getChildCount(); pickerIndex++) {
            if (pickerContainer.getChildAt(pickerIndex) instanceof NumberPicker) {
                NumberPicker mNumberPicker = (NumberPicker) pickerContainer.getChildAt(pickerIndex);
                // The private field is found by name on NumberPicker's declared fields and the
                // search stops at the first match.
                Field[] pickerFields = NumberPicker.class.getDeclaredFields();
                for (Field field : pickerFields) {
                    if ("mSelectionDivider".equals(field.getName())) {
                        field.setAccessible(true);
                        // Failures are only logged, leaving that picker's default divider.
                        try {
                            field.set(mNumberPicker, context.getResources().getDrawable(R.drawable.background_gradient));
                        } catch (IllegalArgumentException e) {
                            Logger.logDebug("DatePickerDialog19", e.getMessage());
                        } catch (Resources.NotFoundException e) {
                            Logger.logDebug("DatePickerDialog19", e.getMessage());
                        } catch (IllegalAccessException e) {
                            Logger.logDebug("DatePickerDialog19", e.getMessage());
                        }
                        break;
                    }
                }
            }
        }
    }


    private void initPickerContainer(Context context) {
        // Relies on the DatePicker's first child having, as its own first child, the LinearLayout
        // that holds the spinners.
        pickerContainer = (LinearLayout) ((LinearLayout) getDatePicker().getChildAt(0)).getChildAt(0);
        applyStyle(context);
    }

    @Override
    protected void onStop() {
        // 不调用父类的 onStop
    }
}
