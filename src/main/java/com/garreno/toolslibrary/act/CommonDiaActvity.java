/*
 * Shows a confirm dialog as an activity. newInstanceShow packs a message and a type into the
 * intent, and processLogic reads them back to fill the message, the two buttons and an optional
 * title row. Each button calls its handler and then finishes the activity. Button labels and the
 * title come from fields that processLogic reads when it runs.
 */
package com.garreno.toolslibrary.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreno.toolslibrary.R;
import com.garreno.toolslibrary.base.BaseActivity;

public
class CommonDiaActvity extends BaseActivity implements View.OnClickListener {
  private int type;
  private String text;

  private LayoutInflater factory;
  private TextView sure;
  private TextView cancel;
  private TextView title;
  private TextView tv_title;
  private Context context;
  private LinearLayout lt_title;
  private LinearLayout lt_root;
  private String leftString;
  private String rigthString;
  private String titletext;

  @Override
  protected int getLayoutId() {
    return R.layout.my_dialog;
  }

  /**
   * The extra keys "text" and "type" must match the ones processLogic reads. A missing type there
   * defaults to 0, which makes the right button dial.
   */
  public static void newInstanceShow(Context context, int type, String text) {
    Intent intent = new Intent(context, CommonDiaActvity.class);
    intent.putExtra("text", text);
    intent.putExtra("type", type);
    context.startActivity(intent);
  }

  @Override
  protected void processLogic() {

    setSwipeBackEnable(false);
    type = getIntent().getIntExtra("type", 0);
    text = getIntent().getStringExtra("text");
    title = (TextView) findViewById(R.id.dialog_message);
    sure = (TextView) findViewById(R.id.yes);
    tv_title = (TextView) findViewById(R.id.tv_title);
    lt_title = ((LinearLayout) findViewById(R.id.lt_title));
    lt_root = ((LinearLayout) findViewById(R.id.lt_root));
    cancel = (TextView) findViewById(R.id.no);
    // Null or empty labels keep the layout's own text. leftString labels the "no" button and
    // rigthString labels the "yes" button.
    if (!TextUtils.isEmpty(leftString)) {
      cancel.setText(leftString);
    }
    if (!TextUtils.isEmpty(rigthString)) {
      sure.setText(rigthString);
    }

    // The title row is shown only if titletext was set before processLogic ran. Otherwise it is
    // removed from the layout.
    if (!TextUtils.isEmpty(titletext)) {
      tv_title.setText(titletext);
      lt_title.setVisibility(View.VISIBLE);
    } else {
      lt_title.setVisibility(View.GONE);
    }
    title.setText(text);
    sure.setOnClickListener(this);
    cancel.setOnClickListener(this);
    // In "#66000000" the alpha is 0x66, about 40 percent black, so whatever is behind the dialog
    // shows through dimmed.
    lt_root.setBackgroundColor(Color.parseColor("#66000000"));
  }

  public void onClick(View v) {
    if (v.getId() == R.id.yes) {
      onRight();
      // The activity finishes right after the handler, so a dialer started by onRight opens as the
      // dialog closes.
      this.dismiss();
    } else if (v.getId() == R.id.no) {
      onLeft();
      this.dismiss();
    }
  }

  public void onRight() {
    // type 0 opens the dialer with the support number
    if (type == 0) {
      Intent intent = new Intent(Intent.ACTION_DIAL);
      Uri data = Uri.parse("tel:" + "05550100000");
      intent.setData(data);
      startActivity(intent);
    }
  }

  /**
   * Empty, so the left button only closes the dialog.
   */
  public void onLeft() {
  }

  public void setLeftText(String leftString) {
    this.leftString = leftString;
  }

  public void setRightText(String rigthString) {
    this.rigthString = rigthString;
  }

  public void dismiss() {
    this.finish();
  }

  public String getTitletext() {
    return titletext;
  }

  public void setTitletext(String titletext) {
    this.titletext = titletext;
  }
}
