/*
 * Builds a title-less confirmation dialog from a caption and a message string resource, with
 * cancel and ok buttons. Both buttons start out only dismissing the dialog. Callers keep the
 * dialog and may replace the ok button's listener, which is why okButton is public while
 * cancelButton stays private.
 */
package com.syrotec.timekiller.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.syrotec.timekiller.free.R;

public final class YesNoDialog extends Dialog implements View.OnClickListener
{
  private View cancelButton;
  public View okButton;

  public YesNoDialog(Activity activity, int captionId, int messageId) {
    super(activity);
    // The no-title window feature has to be requested before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_yes_no);
    ((TextView)findViewById(R.id.caption)).setText(captionId);
    ((TextView)findViewById(R.id.message)).setText(messageId);
    this.cancelButton = findViewById(R.id.btn_cancel);
    this.okButton = findViewById(R.id.btn_ok);
    this.cancelButton.setOnClickListener(this);
    this.okButton.setOnClickListener(this);
    setOwnerActivity(activity);
  }

  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Default handler shared by both buttons; a listener that replaces it on okButton has to dismiss
   * the dialog itself.
   */
  public final void onClick(View view) {
    dismiss();
  }
}
