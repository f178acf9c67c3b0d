/*
 * Gives the collection presenter direct access to the page's widgets. The presenter shows, hides,
 * fills and wires them itself, and this interface holds no logic.
 */
package com.pelnomex.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 收藏页交给 Presenter 的控件
 */
public interface CollectView {
    RecyclerView getRecyclerGoodsList();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getCollectManageLayout();

    TextView getCollectManageView();

    LinearLayout getInvalidBaseLayout();

    LinearLayout getInvalidCbxLayout();

    CheckBox getInvalidCheckBox();

    TextView getInvalidRemindView();

    TextView getInvalidBracket1View();

    /**
     * The presenter sets only this view of the bracket group, to the number of invalid items.
     */
    TextView getInvalidNumView();

    TextView getInvalidBracket2View();

    LinearLayout getAllBaseLayout();

    LinearLayout getAllCbxLayout();

    CheckBox getCollectAllCheckBox();

    TextView getCollectAllRemindView();

    TextView getAllBracket1View();

    /**
     * Set to the number of all loaded items.
     */
    TextView getAllNumView();

    TextView getAllBracket2View();

    LinearLayout getCollectDeleteLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageView();

    LinearLayout getNotLoginLayout();

    /**
     * Also serves as the Context for the login check, the token lookup and the list's layout
     * manager.
     */
    Activity getCurrentActivity();
}
