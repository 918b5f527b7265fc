/*
 * Shows a bottom popup with an on-screen key layout for entering a vehicle plate, in one of two
 * modes. Short mode has a province field plus one code field of any length; trailer mode has a
 * province field plus five single-character fields. Each show method inflates the same layout,
 * reassigns the shared field references, rebuilds inputViews and resets selectedIndex. The two key
 * listeners read only instance state, so they act on whichever popup was shown last. Key presses
 * write into the field at selectedIndex, text watchers then recompute the confirm button and key
 * layout, and confirm passes the joined text to the registered listener.
 */
package app.carplate;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.base.ui.OnItemClickListener2;
import app.util.KeyboardUtils;
import app.util.PopupDimUtils;

import com.ixvoro.android.youhuodriver.R;

import java.util.ArrayList;
import java.util.List;

public class PlateInputPopup {
    private Activity activity;
    private Keyboard provinceKeyboard;
    private Keyboard numberKeyboard;
    /**
     * Index into inputViews of the field the next key press fills. It runs from 0 up to
     * inputViews.size(), where the size means every field is filled and none is highlighted. The
     * trailer delete loop can leave it at -1, which the next character key resets to 0.
     */
    private int selectedIndex;
    private TextView provinceText;
    private TextView codeText;
    private TextView numberOneText;
    private TextView numberTwoText;
    private TextView numberThreeText;
    private TextView numberFourText;
    private TextView numberFiveText;
    /**
     * Fields in plate order, rebuilt by each show method: two entries in short mode, six in
     * trailer mode. Positions match selectedIndex values.
     */
    private List<TextView> inputViews = new ArrayList<>();
    /**
     * Receives the assembled plate. While it is null, the confirm button does nothing and the
     * popup stays open.
     */
    private OnItemClickListener2 confirmListener;

    /**
     * Returns false at the first field with empty text. An empty list counts as filled.
     */
    private boolean isAllFilled() {
        for (TextView v : inputViews) {
            String s = v.getText().toString();
            if (TextUtils.isEmpty(s)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads only the two short-mode fields, not inputViews.
     */
    private boolean isProvinceAndCodeFilled() {
        String pv = provinceText.getText().toString();
        if (TextUtils.isEmpty(pv)) {
            return false;
        }
        String cd = codeText.getText().toString();
        if (TextUtils.isEmpty(cd)) {
            return false;
        }
        return true;
    }

    // 只选中当前输入位置的输入框
    private void updateSelection() {
        for (TextView v : inputViews) {
            v.setSelected(false);
        }
        if (selectedIndex < inputViews.size()) {
            inputViews.get(selectedIndex).setSelected(true);
        }
    }

    /**
     * Both key layouts are loaded once here and reused by every popup this instance shows.
     */
    public PlateInputPopup(Activity a) {
        activity = a;
        provinceKeyboard = new Keyboard(a, R.xml.provice_abbrevation);
        numberKeyboard = new Keyboard(a, R.xml.number_or_letter);
    }

    public void setConfirmListener(OnItemClickListener2 confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Opens the province-plus-code popup. A non-empty defaultPlate is split into its first
     * character, for the province, and the rest, for the code; "AB123" gives "A" and "B123".
     */
    public void showShortPlateInput(String defaultPlate) {
        final View popupView = LayoutInflater.from(activity).inflate(R.layout.view_car_keyboard, null,
                false);
        final PopupWindow pw = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        final KeyboardView keyboardView = popupView.findViewById(R.id.keyboard_view);
        final LinearLayout csHeader = popupView.findViewById(R.id.province_name_license);
        provinceText = popupView.findViewById(R.id.province_name);
        codeText = popupView.findViewById(R.id.car_code);
        final Button btnConfirm = popupView.findViewById(R.id.pop_window_btn_confirm);
        csHeader.setVisibility(View.VISIBLE);
        // 键盘不初始为选中的情况，默认选中省份简称输入框
        btnConfirm.setEnabled(false);
        provinceText.setSelected(true);
        selectedIndex = 0;
        // Clearing the list keeps fields from an earlier popup out of it. Short mode holds exactly
        // the province and code fields, at indexes 0 and 1.
        inputViews.clear();
        inputViews.add(provinceText);
        inputViews.add(codeText);
        provinceText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                btnConfirm.setEnabled(isProvinceAndCodeFilled());
                if (selectedIndex == 0) {
                    String s = inputViews.get(0).getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        keyboardView.setKeyboard(provinceKeyboard);
                    } else {
                        keyboardView.setKeyboard(numberKeyboard);
                    }
                } else {
                    keyboardView.setKeyboard(numberKeyboard);
                }
                keyboardView.setEnabled(true);
                keyboardView.setPreviewEnabled(false); // 设置不显示点击哪一个键
                // 设置点击键盘后的事件
                keyboardView.setOnKeyboardActionListener(provinceKeyListener);
                KeyboardUtils.disableSoftInput(activity, provinceText);
            }
        });

        codeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                btnConfirm.setEnabled(isProvinceAndCodeFilled());
                if (selectedIndex == 0) {
                    String s = inputViews.get(0).getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        keyboardView.setKeyboard(provinceKeyboard);
                    } else {
                        keyboardView.setKeyboard(numberKeyboard);
                    }
                } else {
                    keyboardView.setKeyboard(numberKeyboard);
                }
                keyboardView.setEnabled(true);
                keyboardView.setPreviewEnabled(false); // 设置不显示点击哪一个键
                // 设置点击键盘后的事件
                keyboardView.setOnKeyboardActionListener(provinceKeyListener);
                KeyboardUtils.disableSoftInput(activity, provinceText);
            }
        });

        codeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardView.setKeyboard(numberKeyboard);
                keyboardView.setEnabled(true);
                keyboardView.setPreviewEnabled(false); // 设置不显示点击哪一个键
                // 设置点击键盘后的事件
                keyboardView.setOnKeyboardActionListener(provinceKeyListener);
                KeyboardUtils.disableSoftInput(activity, codeText);
                selectedIndex = 1;
                provinceText.setSelected(false);
                codeText.setSelected(true);
            }
        });

        provinceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardView.setKeyboard(provinceKeyboard);
                keyboardView.setEnabled(true);
                keyboardView.setPreviewEnabled(false); // 设置不显示点击哪一个键
                // 设置点击键盘后的事件
                keyboardView.setOnKeyboardActionListener(provinceKeyListener);
                KeyboardUtils.disableSoftInput(activity, codeText);
                selectedIndex = 0;
                provinceText.setSelected(true);
                codeText.setSelected(false);
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    // The result is the province text followed by the code text, with no
                    // separator.
                    confirmListener.onItemClick(view, provinceText.getText().toString()
                            + codeText.getText().toString());
                    // The popup closes only after the listener has returned.
                    pw.dismiss();
                }
            }
        });

        // This is the layout before any defaults are applied; the default plate below can switch
        // it.
        keyboardView.setKeyboard(provinceKeyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false); // 设置不显示点击哪一个键
        // 设置点击键盘后的事件
        keyboardView.setOnKeyboardActionListener(provinceKeyListener);
        if (!TextUtils.isEmpty(defaultPlate)) {
            // The watchers are already attached, so these setText calls run them.
            inputViews.get(0).setText("" + defaultPlate.charAt(0));
            // A one-character default fills only the province. Either way input moves on to the
            // code field, as after a province key.
            if (defaultPlate.length() != 1) {
                inputViews.get(1).setText(defaultPlate.substring(1, defaultPlate.length()));
            }
            // Input continues in the code field, which shows the letter-and-number keys.
            selectedIndex = 1;
            provinceText.setSelected(false);
            codeText.setSelected(true);
            keyboardView.setKeyboard(numberKeyboard);
        }
        keyboardView.setVisibility(View.VISIBLE);
        pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setFocusable(true);
        pw.showAtLocation(provinceText, Gravity.BOTTOM, 0, 0);
        PopupDimUtils.dimBackground(pw, 0.6f);
    }

    /**
     * Opens the six-field popup. Each character of defaultPlate goes into the field at the same
     * index, so it may hold at most six characters. selectedIndex ends just past the last filled
     * field: "AB1" fills three fields and selects the fourth.
     */
    public void showTrailerPlateInput(String defaultPlate) {
        final View popupView = LayoutInflater.from(activity).inflate(R.layout.view_car_keyboard, null,
                false);
        final PopupWindow pw = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        final KeyboardView keyboardView = popupView.findViewById(R.id.keyboard_view);
        final LinearLayout registrationLayout = popupView.findViewById(R.id.car_registrationLl);
        final TextView titleText = popupView.findViewById(R.id.view_car_keyboard_title);
        provinceText = popupView.findViewById(R.id.province_name_car);
        numberOneText = popupView.findViewById(R.id.province_name_car_number_one);
        numberTwoText = popupView.findViewById(R.id.province_name_car_number_two);
        numberThreeText = popupView.findViewById(R.id.province_name_car_number_three);
        numberFourText = popupView.findViewById(R.id.province_name_car_number_four);
        numberFiveText = popupView.findViewById(R.id.province_name_car_number_five);
        // Resetting the index and list here lets this popup start fresh after either mode. The
        // list holds six fields, at indexes 0 to 5.
        selectedIndex = 0;
        inputViews.clear();
        inputViews.add(provinceText);
        inputViews.add(numberOneText);
        inputViews.add(numberTwoText);
        inputViews.add(numberThreeText);
        inputViews.add(numberFourText);
        inputViews.add(numberFiveText);
        final Button btnConfirm = popupView.findViewById(R.id.pop_window_btn_confirm);
        registrationLayout.setVisibility(View.VISIBLE);
        titleText.setText("\u8f66\u6302\u53f7");
        btnConfirm.setEnabled(false);
        provinceText.setSelected(true);
        // Defaults are written before the watcher is attached, so these writes do not run it. The
        // button and keyboard are set by the checks below instead.
        if (!TextUtils.isEmpty(defaultPlate)) {
            for (int i = 0; i < defaultPlate.length(); i++) {
                inputViews.get(i).setText("" + defaultPlate.charAt(i));
            }
            selectedIndex = defaultPlate.length();
            updateSelection();
        }
        // Only a six-character default fills every field and enables confirm at once.
        if (selectedIndex == inputViews.size()) {
            btnConfirm.setEnabled(true);
        }
        TextWatcher plateWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                btnConfirm.setEnabled(isAllFilled());
                if (selectedIndex == 0) {
                    String s = inputViews.get(0).getText().toString();
                    if (TextUtils.isEmpty(s)) {
                        keyboardView.setKeyboard(provinceKeyboard);
                    } else {
                        keyboardView.setKeyboard(numberKeyboard);
                    }
                } else {
                    keyboardView.setKeyboard(numberKeyboard);
                }
                keyboardView.setEnabled(true);
                keyboardView.setPreviewEnabled(false); // 设置不显示点击哪一个键
                // 设置点击键盘后的事件
                keyboardView.setOnKeyboardActionListener(numberKeyListener);
                KeyboardUtils.disableSoftInput(activity, provinceText);
            }
        };
        provinceText.addTextChangedListener(plateWatcher);
        numberOneText.addTextChangedListener(plateWatcher);
        numberTwoText.addTextChangedListener(plateWatcher);
        numberThreeText.addTextChangedListener(plateWatcher);
        numberFourText.addTextChangedListener(plateWatcher);
        numberFiveText.addTextChangedListener(plateWatcher);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    confirmListener.onItemClick(view, provinceText.getText().toString()
                            + numberOneText.getText().toString()
                            + numberTwoText.getText().toString()
                            + numberThreeText.getText().toString()
                            + numberFourText.getText().toString()
                            + numberFiveText.getText().toString());
                    pw.dismiss();
                }
            }
        });

        // The province keys appear only when nothing was prefilled; any default starts on the
        // letter-and-number keys.
        if (selectedIndex == 0) {
            keyboardView.setKeyboard(provinceKeyboard);
        } else {
            keyboardView.setKeyboard(numberKeyboard);
        }
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false); // 设置不显示点击哪一个键
        // 设置点击键盘后的事件
        keyboardView.setOnKeyboardActionListener(numberKeyListener);
        keyboardView.setVisibility(View.VISIBLE);
        pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setFocusable(true);
        pw.showAtLocation(provinceText, Gravity.BOTTOM, 0, 0);
        PopupDimUtils.dimBackground(pw, 0.6f);

        // 点击某个输入框时切换输入位置和对应的键盘
        View.OnClickListener fieldClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.province_name_car:
                        selectedIndex = 0;
                        keyboardView.setKeyboard(provinceKeyboard);
                        break;
                    case R.id.province_name_car_number_five:
                        selectedIndex = 5;
                        keyboardView.setKeyboard(numberKeyboard);
                        break;
                    case R.id.province_name_car_number_four:
                        selectedIndex = 4;
                        keyboardView.setKeyboard(numberKeyboard);
                        break;
                    case R.id.province_name_car_number_one:
                        selectedIndex = 1;
                        keyboardView.setKeyboard(numberKeyboard);
                        break;
                    case R.id.province_name_car_number_three:
                        selectedIndex = 3;
                        keyboardView.setKeyboard(numberKeyboard);
                        break;
                    case R.id.province_name_car_number_two:
                        selectedIndex = 2;
                        keyboardView.setKeyboard(numberKeyboard);
                        break;
                    default:
                        break;
                }
                updateSelection();
            }
        };
        for (TextView v : inputViews) {
            v.setOnClickListener(fieldClickListener);
        }
    }

    /**
     * Short-mode key handler. Field initializers run before the constructor body, so this listener
     * exists by the time either show method hands it to a keyboard view. Key code 999 does nothing
     * here, and codes other than -3 are cast to char and written as text.
     */
    private KeyboardView.OnKeyboardActionListener provinceKeyListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int i, int[] ints) {
            if (i == 999) return;
            if (i == -3) { // 删除键
                // On the province, delete clears its single character.
                if (selectedIndex == 0) {
                    if (selectedIndex < inputViews.size()
                            && !TextUtils.isEmpty(inputViews.get(selectedIndex).getText().toString())) {
                        inputViews.get(selectedIndex).setText(null);
                    }
                } else {
                    // In the code field, delete removes the last character. Once the code is
                    // empty, it steps back to the province and clears that too. Trace: with an
                    // empty code at index 1, the index becomes 0 and the province is cleared. The
                    // watcher then sees index 0 with an empty province and shows the province
                    // keys.
                    String preText = inputViews.get(selectedIndex).getText().toString();
                    if (selectedIndex < inputViews.size()
                            && !TextUtils.isEmpty(preText)) {
                        inputViews.get(selectedIndex).setText(preText.substring(0, preText.length() - 1));
                    } else {
                        selectedIndex--;
                        if (selectedIndex < inputViews.size() &&
                                !TextUtils.isEmpty(inputViews.get(selectedIndex).getText().toString())) {
                            inputViews.get(selectedIndex).setText(null);
                        }
                        provinceText.setSelected(true);
                        codeText.setSelected(false);
                    }
                }
            } else {
                if (selectedIndex == 0) {
                    // A province key replaces the province text and advances to the code field.
                    inputViews.get(0).setText(Character.toString((char) i));
                    selectedIndex++;
                    updateSelection();
                } else {
                    // Later keys append to the code field, which has no length cap here: "B1" plus
                    // "2" gives "B12".
                    String originText = inputViews.get(1).getText().toString();
                    String newText = Character.toString((char) i);
                    inputViews.get(1).setText(originText + newText);
                }
            }
        }

        @Override
        public void onPress(int i) {

        }

        @Override
        public void onRelease(int i) {

        }

        @Override
        public void onText(CharSequence charSequence) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }

        @Override
        public void swipeRight() {

        }
    };

    /**
     * Trailer-mode key handler. Each field holds one character, so a key writes and moves on, and
     * delete clears one field at a time. Key code 999 does nothing here.
     */
    private KeyboardView.OnKeyboardActionListener numberKeyListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int i, int[] ints) {
            if (i == 999) return;
            if (i == -3) { // 删除键
                // Delete scans backwards. It clears the selected field if it has text and stays
                // put. Otherwise it clears the field just behind and moves there if that one has
                // text, or else steps back and tries again. Trace with A and B filled at index 2:
                // field 2 is empty and field 1 holds B, so the index becomes 1 and B is cleared.
                // At index 6 the first check is out of range, so field 5 is cleared. If everything
                // down to index 0 is empty, the loop ends at -1.
                while (selectedIndex >= 0) {
                    if (selectedIndex < inputViews.size()
                            && !TextUtils.isEmpty(inputViews.get(selectedIndex).getText().toString())) {
                        inputViews.get(selectedIndex).setText(null);
                        return;
                    }
                    if (selectedIndex > 0 &&
                            !inputViews.get(selectedIndex - 1).getText().toString().isEmpty()) {
                        if (selectedIndex > 0) {
                            selectedIndex--;
                        }
                        inputViews.get(selectedIndex).setText(null);
                        updateSelection();
                        return;
                    }
                    selectedIndex--;
                }
            } else {
                // With all six fields filled, further keys are ignored until a delete.
                if (selectedIndex >= inputViews.size()) return;
                // A value of -1 is left by a delete that found every field empty.
                if (selectedIndex == -1) {
                    selectedIndex = 0;
                }
                if (selectedIndex < inputViews.size()) {
                    // setText runs the watcher while selectedIndex still points at this field. A
                    // province character at index 0 therefore switches to the letter-and-number
                    // keys at once, and the index advances afterwards.
                    inputViews.get(selectedIndex).setText(Character.toString((char) i));
                }
                selectedIndex++;
                updateSelection();
            }
        }

        @Override
        public void onPress(int i) {

        }

        @Override
        public void onRelease(int i) {

        }

        @Override
        public void onText(CharSequence charSequence) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }

        @Override
        public void swipeRight() {

        }
    };
}
