/*
 * Declares the contract a vertical tab list reads: item counts, per-position groups or children,
 * and view types.
 */
package com.pelnomex.shoppingguide.page.index.category1.widget.verticaltablayout;

public interface TabDataSource {

  int getCount();

  int getChildCount(int position);

  TabView.TabGroup getTabGroup(int position);

  TabView.TabChild getTabChild(int position);

  int getItemViewType(int position);
}
