/*
 * An edit field that adds nothing to TextInputEditText; its only constructor is the two-argument
 * one used when inflating layouts.
 */
package com.lanbevik.Utils;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

public class CustomeTextInputEditText extends TextInputEditText {

    public CustomeTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
