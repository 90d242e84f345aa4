/*
 * Shows a row of unchecked boxes, one per code digit, and collects typed digits into a string,
 * checking one box per digit. Once the string reaches codeLength it is handed to the listener.
 * clearCode empties the string and unchecks the boxes, and setCodeLength rebuilds the row for a
 * new length.
 */
package com.e.AkMatka.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.e.AkMatka.R;
import com.e.AkMatka.SecurityPin.PinListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PFCodeView extends LinearLayout {

    /**
     * boxes keeps the row's check boxes in display order, so index n is the box for digit n plus
     * one.
     */
    public List<CheckBox> boxes = new ArrayList<>();
    public PFCodeListener listener;
    public String code = "";

    public int codeLength = 4;

    public PFCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_code_pf_lockscreen, this);

        rebuildBoxes();
    }

    public void setListener(PFCodeListener listener) {
        this.listener = listener;
    }

    public void clearCode() {
        // the listener is expected to be the security pin screen's one
        if (listener != null) Objects.requireNonNull((PinListener) listener);
        code = "";
        for (CheckBox box : boxes) {
            box.setChecked(false);
        }
    }

    public final void rebuildBoxes() {
        // Removing all views also drops what the constructor inflated from
        // view_code_pf_lockscreen, and the code is reset because the old boxes are gone.
        removeAllViews();
        boxes.clear();
        code = "";

        for (int i = 0; i < codeLength; i++) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            CheckBox box = (CheckBox) inflater.inflate(R.layout.view_pf_code_checkbox, null);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = getResources().getDimensionPixelSize(R.dimen.code_fp_margin);
            params.setMargins(margin, margin, margin, margin);
            box.setLayoutParams(params);
            box.setChecked(false);
            addView(box);
            boxes.add(box);
        }
        if (listener != null) Objects.requireNonNull((PinListener) listener);
    }

    public String getCode() {
        return code;
    }

    public int getInputCodeLength() {
        return code.length();
    }

    public void setCodeLength(int length) {
        this.codeLength = length;
        rebuildBoxes();
    }

    /**
     * Adds one typed digit and checks its box; the listener gets the code once it is complete.
     */
    public int input(String digit) {
        // Digits typed after the code is full are ignored: with codeLength 4 and code 1234, input
        // 5 returns 4 and changes nothing.
        if (code.length() >= codeLength) {
            return code.length();
        }
        code = code + digit;
        // The box for the newest digit sits at index length minus one; with code 12 after this
        // digit, box 1 is checked.
        boxes.get(code.length() - 1).setChecked(true);
        if (code.length() == codeLength && listener != null) {
            listener.onCodeCompleted(code);
        }
        return code.length();
    }

    public interface PFCodeListener {

        void onCodeCompleted(String code);
    }
}
