/* The native ad view the merge screen names: a MySmallNativeView. */
package com.lanbenix.tormezo;

import android.content.Context;
import android.util.AttributeSet;

public class MyNativeView extends MySmallNativeView {

    public MyNativeView(Context context) {
        super(context);
    }

    public MyNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNativeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
