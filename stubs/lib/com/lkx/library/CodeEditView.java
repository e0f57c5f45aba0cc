package com.lkx.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for CodeEditView (com.lkx.library, not served here): a row of boxes for a six-digit code.
 * Digits typed (soft or hard keyboard) fill the boxes in turn and Del clears the last one; every
 * change goes to afterTextChanged, and input() is called once all boxes are filled.
 */
public class CodeEditView extends LinearLayout {

    private static final int CODE_LENGTH = 6;

    private final StringBuilder mCode = new StringBuilder();
    private inputEndListener mListener;

    public CodeEditView(Context context) {
        this(context, null);
    }

    public CodeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setFocusable(true);
        setFocusableInTouchMode(true);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(0xFF333333);
            GradientDrawable border = new GradientDrawable();
            border.setStroke((int) density, 0xFF999999);
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            LayoutParams params = new LayoutParams((int) (40 * density), (int) (40 * density));
            params.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            addView(box, params);
        }
        setOnClickListener(v -> {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public void setOnInputEndCallBack(inputEndListener listener) {
        mListener = listener;
    }

    public String getText() {
        return mCode.toString();
    }

    private void append(char digit) {
        if (mCode.length() >= CODE_LENGTH) {
            return;
        }
        mCode.append(digit);
        onCodeChanged();
        if (mCode.length() == CODE_LENGTH && mListener != null) {
            mListener.input(mCode.toString());
        }
    }

    private void deleteLast() {
        if (mCode.length() > 0) {
            mCode.deleteCharAt(mCode.length() - 1);
            onCodeChanged();
        }
    }

    private void onCodeChanged() {
        for (int i = 0; i < CODE_LENGTH; i++) {
            ((TextView) getChildAt(i)).setText(i < mCode.length() ? String.valueOf(mCode.charAt(i)) : "");
        }
        if (mListener != null) {
            mListener.afterTextChanged(mCode.toString());
        }
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                for (int i = 0; i < text.length(); i++) {
                    if (Character.isDigit(text.charAt(i))) {
                        append(text.charAt(i));
                    }
                }
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                for (int i = 0; i < beforeLength; i++) {
                    deleteLast();
                }
                return true;
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            deleteLast();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface inputEndListener {
        void input(String content);

        void afterTextChanged(String content);
    }
}
