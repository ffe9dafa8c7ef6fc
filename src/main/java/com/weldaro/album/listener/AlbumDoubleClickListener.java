/*
 * Calls onDoubleClick when a click comes less than DOUBLE_TIME after the previous one. The last
 * click time is static, so it is shared by every instance.
 */
package com.weldaro.album.listener;

import android.view.View;

public abstract class AlbumDoubleClickListener implements View.OnClickListener {
  //两次点击间隔小于1000ms视为双击
  private static final long DOUBLE_TIME = 1000;
  private static long lastClickTime = 0;
  @Override
  public void onClick(View v) {
    long currentTime = System.currentTimeMillis();
    if (currentTime - lastClickTime < DOUBLE_TIME) {
      onDoubleClick(v);
    }
    // Updated on every click, so a third quick click counts as a double click too.
    lastClickTime = currentTime;
  }
  public abstract void onDoubleClick(View v);
}
