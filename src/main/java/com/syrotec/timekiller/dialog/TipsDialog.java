package com.syrotec.timekiller.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syrotec.timekiller.components.TextViewWithImages;
import com.syrotec.timekiller.free.R;

/**
 * Shows either a single tip with an OK button or a pageable help text, built entirely in the
 * constructor. In header mode the tip text comes from tipTitles[tip], and OK goes to
 * TipsOkListener. In help mode tip is used as the category, and the help pages are shown through
 * previous and next listeners that share the static category and pageIndex.
 */
public final class TipsDialog extends Dialog {
    /**
     * Five tip texts, so tip must be between 0 and 4 in header mode.
     */
    private static final int[] tipTitles = { R.string.tips_timekiller,
            R.string.tips_countdown, R.string.tips_reminder,
            R.string.tips_statistic, R.string.tips_help };
    /**
     * Four help categories with 4, 3, 4 and 2 pages, so tip must be between 0 and 3 in help mode.
     */
    static final int[][] helpPages = {

    {
            R.string.help11, R.string.help12, R.string.help13, R.string.help14 },
            { R.string.help21, R.string.help22, R.string.help23 },
            { R.string.help31, R.string.help32, R.string.help33,
                    R.string.help34 }, { R.string.help42, R.string.help44 } };
    /**
     * These are static, so every TipsDialog shares one help position, and opening a help dialog
     * resets it for all of them.
     */
    static int pageIndex;
    static int category;

    public TipsDialog(Context context, int tip, boolean isHeader) {
        super(context);
        // Window features must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_tips);

        TextViewWithImages contentView = (TextViewWithImages) findViewById(R.id.tips_content);

        // Header mode shows the info image and the tip buttons and hides the help buttons.
        if (isHeader) {
            findViewById(R.id.img_info).setVisibility(View.VISIBLE);
            findViewById(R.id.btns_tip).setVisibility(View.VISIBLE);
            findViewById(R.id.btns_hlp).setVisibility(View.GONE);
            contentView.setText(context.getResources().getString(
                    tipTitles[tip]), TextView.BufferType.SPANNABLE);
            findViewById(R.id.btn_ok).setOnClickListener(
                            new TipsOkListener(this, context, tip));            
        } else {
            category = tip;
            // Each help dialog starts at the first page of its category.
            pageIndex = 0;
            contentView.setText(context.getResources().getString(
                    helpPages[category][pageIndex]), TextView.BufferType.SPANNABLE);
            findViewById(R.id.btn_prev).setOnClickListener(
                    new PreviousTextListener(this, contentView, context));
            findViewById(R.id.btn_next).setOnClickListener(
                    new NextTextListener(this, contentView, context));
        }
    }
}
