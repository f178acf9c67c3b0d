package com.pelnomex.shoppingguide.page.search;

import android.support.v4.app.FragmentActivity;

/**
 * TODO screen issue
 */
public class GoodsSearchProActivity extends FragmentActivity {
}
