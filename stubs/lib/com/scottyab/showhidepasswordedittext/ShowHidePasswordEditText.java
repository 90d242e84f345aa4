// Stand-in for the show/hide password field library (com.scottyab:showhidepasswordedittext), not served here.
package com.scottyab.showhidepasswordedittext;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * STAND-IN for the library com.scottyab:showhidepasswordedittext (not served here): a password
 * EditText. The show/hide toggle of the library is left out; the app only types into it.
 */
public class ShowHidePasswordEditText extends EditText {

    public ShowHidePasswordEditText(Context context) {
        this(context, null);
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // a plain text field becomes a password field; an inputType set in the layout stays
        if ((getInputType() & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT
                && (getInputType() & InputType.TYPE_MASK_VARIATION) == 0) {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
