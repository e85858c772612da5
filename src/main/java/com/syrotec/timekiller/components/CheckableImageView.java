/*
 * An ImageView that keeps a checked flag and exposes it as the platform's state_checked drawable
 * state, so state-list drawables on it can follow the flag. setChecked and toggle change the flag
 * and, only when it really changes, call refreshDrawableState, which comes back through
 * onCreateDrawableState to merge the checked state in.
 */
package com.syrotec.timekiller.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

public class CheckableImageView extends ImageView implements Checkable {
    public CheckableImageView(Context context) {
        super(context);
    }

    public CheckableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested because mergeDrawableStates writes the single checked state
        // into free space after the inherited states.
        int drawableState[] = super.onCreateDrawableState(extraSpace + 1);

        if (isChecked()) {
            assert drawableState != null;
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }

        return drawableState;
    }

    @Override
    public void setChecked(boolean value) {
        // Equal values return early, so the drawable state is rebuilt only on a real change.
        if (value != checked) {
            checked = value;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private static final int CHECKED_STATE_SET[] = { android.R.attr.state_checked };
    private boolean checked = false;
}
