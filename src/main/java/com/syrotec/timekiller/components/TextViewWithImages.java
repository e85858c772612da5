/*
 * A TextView that turns each [img src=NAME/] marker in the text it is given into an inline image
 * of the drawable resource NAME from the app's own package. Each setText call rescans the whole
 * text, drops old image spans inside a marker before adding a fresh one, and passes the result on
 * to TextView as spannable text.
 */
package com.syrotec.timekiller.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextViewWithImages extends TextView {

    public TextViewWithImages(Context context) {
        super(context);
    }

    public TextViewWithImages(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithImages(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        Context context = getContext();
        Spannable spannable = FACTORY.newSpannable(text);
        // \Q…\E quotes the brackets literally. Group 1 takes letters, digits and underscores, so
        // "[img src=ic_clock/]" yields "ic_clock".
        Pattern imgPattern = Pattern.compile("\\Q[img src=\\E([a-zA-Z0-9_]+?)\\Q/]\\E");
        Matcher matcher = imgPattern.matcher(spannable);

        while(matcher.find()) {
            // Finds image spans overlapping this marker, left over from an earlier pass or from
            // the text passed in.
            ImageSpan[] imageSpans = spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class);
            boolean createNewSpan = true;
            ImageSpan[] spans = imageSpans;
            int spanCount = spans.length;

            for (int i = 0; i < spanCount; i++) {
                ImageSpan imageSpan = spans[i];

                // Spans inside the marker are removed as they are met; once one reaches beyond the
                // marker, the loop stops and no new span is made for it.
                if (spannable.getSpanStart(imageSpan) < matcher.start() || spannable.getSpanEnd(imageSpan) > matcher.end()) {
                    createNewSpan = false;
                    break;
                }

                spannable.removeSpan(imageSpan);
            }

            String imgName = spannable.subSequence(matcher.start(1), matcher.end(1)).toString().trim();
            // Looks NAME up among this package's drawables; a name with no matching drawable gives
            // 0.
            int imgResId = context.getResources().getIdentifier(imgName, "drawable", context.getPackageName());
            if (createNewSpan) {
                Drawable drawable = context.getResources().getDrawable(imgResId);
                assert drawable != null;
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                // Square drawables are sized to the text line height. Others are scaled to three
                // quarters of their intrinsic size, so 40x20 becomes 30x15.
                if (width == height)
                    drawable.setBounds(0, 0, getLineHeight(), getLineHeight());
                else
                    drawable.setBounds(0, 0, (int) (width * 0.75D), (int) (height * 0.75D));
                // The exclusive flags keep text inserted at either edge of the marker out of the
                // image span.
                spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        super.setText(spannable, TextView.BufferType.SPANNABLE);
    }


    private static final Spannable.Factory FACTORY = Spannable.Factory.getInstance();
}
