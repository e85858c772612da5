/*
 * On each click, moves TipsDialog's shared static page index one step back within the current
 * category's page table. It then shows that page's string resource in the text view as spannable
 * text.
 */
package com.syrotec.timekiller.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syrotec.timekiller.components.TextViewWithImages;

final class PreviousTextListener implements View.OnClickListener {
	private TextViewWithImages textView = null;
	private Context context = null;

	PreviousTextListener(TipsDialog tipsDialog, final TextViewWithImages textView, final Context context) {
		super();
		this.textView = textView;
		this.context = context;
	}

	
	@Override
	public final void onClick(View v) {
		// wraps around to the last page of the current category
		if((TipsDialog.pageIndex - 1) < 0){
			// With three pages in the category, index 0 minus one falls below 0, so the index
			// becomes 2, the last page.
			TipsDialog.pageIndex = TipsDialog.helpPages[TipsDialog.category].length - 1 ;
		}else{
			TipsDialog.pageIndex -= 1;
		}
		textView.setText(context.getResources().getString(TipsDialog.helpPages[TipsDialog.category][TipsDialog.pageIndex]), TextView.BufferType.SPANNABLE);
	}

}
