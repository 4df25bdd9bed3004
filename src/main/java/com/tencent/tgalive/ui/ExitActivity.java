/*
 * Generic two-button dialog screen whose title and button labels come from the launching Intent
 * extras "title", "left" and "right".
 */
package com.tencent.tgalive.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.tgalive.tgalive.R;

public class ExitActivity extends BaseActivity {
  public static final int EXIT_REQUEST_CODE = 100;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_exit);
    String title = getIntent().getStringExtra("title");
    String left = getIntent().getStringExtra("left");
    String right = getIntent().getStringExtra("right");

    TextView tv = findViewById(R.id.mTvTitle);
    tv.setText(title);

    Button btnLeft = findViewById(R.id.mBtnLeft);
    btnLeft.setText(left);
    // Left button confirms through ExitConfirmClickListener; the right button cancels through
    // ExitCancelClickListener.
    btnLeft.setOnClickListener(new ExitConfirmClickListener(this));

    Button btnRight = findViewById(R.id.mBtnRight);
    btnRight.setText(right);
    btnRight.setOnClickListener(new ExitCancelClickListener(this));
  }
}
