/*
 * Base for tab item views: a FrameLayout that subclasses must make Checkable by supplying the
 * checked-state methods.
 */
package com.pelnomex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class TabItemView extends FrameLayout implements Checkable {

  public TabItemView(Context context) {
    super(context);
  }
}
