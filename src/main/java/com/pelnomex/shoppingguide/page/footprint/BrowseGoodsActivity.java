package com.pelnomex.shoppingguide.page.footprint;

import android.support.v4.app.FragmentActivity;

/**
 * TODO screen issue
 */
public class BrowseGoodsActivity extends FragmentActivity {
}
