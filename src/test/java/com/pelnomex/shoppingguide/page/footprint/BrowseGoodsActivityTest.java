/*
 * Checks the browsing history screen in two states. With no goods opened it shows the empty
 * layout, and after goods are opened from the home tab it lists them. ApiStubServer is started
 * before each test so the home list has data to show.
 */
package com.pelnomex.shoppingguide.page.footprint;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.page.index.aindex.IndexActivity;
import com.pelnomex.shoppingguide.stub.ApiStubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.pelnomex.shoppingguide.Screens.idleUntil;
import static com.pelnomex.shoppingguide.page.index.home.IndexHomeTest.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseGoodsActivityTest {

    @Before
    public void startServer() {
        ApiStubServer.start();
    }

    @Test
    public void goodsOpenedFromHomeShowNewestFirstAndNoneShowsEmpty() {
        BrowseGoodsActivity empty = Robolectric.buildActivity(BrowseGoodsActivity.class).setup().get();
        // Checked before this test opens any goods, so the history starts empty.
        assertTrue(empty.findViewById(R.id.relative_empty_base).isShown());

        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_home).performClick();
        final RecyclerView pick = (RecyclerView) activity.findViewById(R.id.swipe_target);
        // Waits for an adapter and a bound second row, because the clicks below need both rows.
        idleUntil(() -> pick.getAdapter() != null && pick.findViewHolderForAdapterPosition(1) != null);
        // Opens item 0, then item 1, then item 0 again, so both the newest-first order and the
        // handling of a repeat can be checked.
        pick.findViewHolderForAdapterPosition(0).itemView.performClick();
        pick.findViewHolderForAdapterPosition(1).itemView.performClick();
        pick.findViewHolderForAdapterPosition(0).itemView.performClick();
        // This title view is expected to open the history screen; getNextStartedActivity returns
        // the intent it started instead of running it.
        activity.findViewById(R.id.linear_title_foot).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();  //最近打开的
        assertEquals(BrowseGoodsActivity.class.getName(), opened.getComponent().getClassName());

        // The history screen is built by hand from that intent, since Robolectric only records the
        // start.
        BrowseGoodsActivity footprint = Robolectric.buildActivity(BrowseGoodsActivity.class, opened).setup().get();
        // Expects item 0 before item 1, with no second entry for the repeated click.
        assertEquals(Arrays.asList(ids(pick).get(0), ids(pick).get(1)),
                ids((RecyclerView) footprint.findViewById(R.id.recycler_browse_goods)));
        assertFalse(footprint.findViewById(R.id.relative_empty_base).isShown());
    }
}
