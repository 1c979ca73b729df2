/*
 * A text view that adds nothing to AppCompatTextView; its only constructor is the two-argument one
 * used when inflating layouts.
 */
package com.lanbevik.Utils;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CustomTextviewRegular extends AppCompatTextView {

    public CustomTextviewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
