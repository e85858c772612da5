package com.syrotec.timekiller.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class WrapGridView extends GridView {
    public WrapGridView(Context context) {
        super(context);
    }

    public WrapGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec;
        // For WRAP_CONTENT, measuring AT_MOST with the largest size a MeasureSpec can hold lets
        // the grid grow to show every row.
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT)
            heightSpec = View.MeasureSpec.makeMeasureSpec(0x1fffffff, View.MeasureSpec.AT_MOST);
        else
            heightSpec = heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
