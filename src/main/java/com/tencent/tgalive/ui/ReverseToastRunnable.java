/*
 * Runnable that shows a short toast on ActivityLiving, reaching the activity through the
 * ReverseClickListener that posted it a second after a flip.
 */
package com.tencent.tgalive.ui;

import android.widget.Toast;

class ReverseToastRunnable implements Runnable {
  final ReverseClickListener clickListener;

  ReverseToastRunnable(ReverseClickListener clickListener) {this.clickListener = clickListener;}

  @Override
  public void run() {
    Toast.makeText(clickListener.activity, "\u4e0a\u4e0b\u7ffb\u8f6c\u6210\u529f", Toast.LENGTH_SHORT).show();
  }
}
