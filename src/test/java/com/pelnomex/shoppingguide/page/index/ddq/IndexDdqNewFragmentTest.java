/*
 * Drives the rush-buy tab against ApiStubServer with the server clock fixed. It covers the round
 * indicator and which round opens first, a round's goods list, a round without goods, failed loads
 * with their reload buttons, and leaving before the rounds arrive. The clock is a static field of
 * ApiStubServer, so it is reset after every test to keep later tests on real time.
 */
package com.pelnomex.shoppingguide.page.index.ddq;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.page.index.aindex.IndexActivity;
import com.pelnomex.shoppingguide.stub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.pelnomex.shoppingguide.Screens.catchCrashes;
import static com.pelnomex.shoppingguide.Screens.idleFor;
import static com.pelnomex.shoppingguide.Screens.idleUntil;
import static com.pelnomex.shoppingguide.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rush-buy tab against the stand-in server: rounds, a round's goods, empty round, errors. */
@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {

    @Before
    public void startServer() {
        ApiStubServer.start();
        // 11:00, so the 10:00 round is ongoing
        ApiStubServer.clock = Clock.fixed(Instant.parse("2024-05-01T11:00:00Z"), ZoneOffset.UTC);
    }

    @After
    public void resetClock() {
        ApiStubServer.clock = Clock.systemDefaultZone();
    }

    /**
     * Builds a fresh activity, switches to the rush-buy tab, and waits until either the five
     * rounds or the error layout show.
     */
    private static IndexDdqNewFragment openTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_ddq).performClick();
        // Index 1 assumes the home fragment was added first and this tab's fragment second.
        IndexDdqNewFragment host = (IndexDdqNewFragment) activity.getSupportFragmentManager().getFragments().get(1);
        idleUntil(() -> host.recIndicator.getChildCount() == 5 || host.linearErrorReload.isShown());
        return host;
    }

    /**
     * The round page the pager shows, found among the tab's child fragments by its user visible
     * hint.
     */
    private static IndexDdqNewListFragment shownPage(IndexDdqNewFragment host) {
        for (Fragment page : host.getChildFragmentManager().getFragments()) {
            if (page != null && page.getUserVisibleHint()) {
                return (IndexDdqNewListFragment) page;
            }
        }
        return null;
    }

    /** A pull down from the list's top; true if it started a refresh. */
    private static boolean pullDown(IndexDdqNewListFragment page) {
        // Down at y 100, three moves ending at y 400, then up: a 300 px drag at x 100, with every
        // event time set to zero.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            page.mSwipeToLoadLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
        // Read straight after the up event, before any idling, so a refresh started by the pull is
        // still running.
        return page.mSwipeToLoadLayout.isRefreshing();
    }

    @Test
    public void tabShowsRoundsOpensAtOngoingOneListsItsGoodsAndRefreshesOnlyWithAppBarExpanded() {
        IndexDdqNewFragment host = openTab();
        // Each round shows its time and then its state; with the clock at 11:00 the two earlier
        // rounds have started, 10:00 is running and the later two are still to come.
        assertEquals(Arrays.asList("00:00", "已开抢", "08:00", "已开抢", "10:00", "抢购中", "15:00", "即将开抢",
                "20:00", "即将开抢"), texts(host.recIndicator));
        // The pager opens at the ongoing round, index 2.
        assertEquals(2, host.viewpager.getCurrentItem());
        assertTrue(host.recIndicator.getChildAt(2).isSelected());
        IndexDdqNewListFragment page = shownPage(host);
        idleUntil(() -> page.recyclerGoodsList.getChildCount() > 0);
        assertEquals("10:00", page.getRushBuyRound().getRound());
        assertEquals("法式碎花连衣裙", texts(page.recyclerGoodsList).get(0));
        assertFalse(page.linearLoading.isShown());
        // the app bar collapsed: a pull down expands it instead of refreshing
        IndexDdqNewFragment.appBarLayout.setExpanded(false, false);
        // Waits for the collapse to reach the static offset the fragment keeps.
        idleUntil(() -> IndexDdqNewFragment.appBarOffset < 0);
        assertFalse(pullDown(page));
        // The refused pull is expected to expand the bar, bringing the offset back to 0.
        idleUntil(() -> IndexDdqNewFragment.appBarOffset == 0);
        assertTrue(pullDown(page));
        // Lets the refresh finish so no request is left running during the next steps.
        idleUntil(() -> !page.mSwipeToLoadLayout.isRefreshing());
        // the pager follows the indicator and back
        host.viewpager.setCurrentItem(4);
        idleUntil(() -> host.recIndicator.getChildAt(4).isSelected() && !host.recIndicator.getChildAt(2).isSelected());
    }

    @Test
    public void roundWithoutGoodsShowsEmptyLayout() {
        IndexDdqNewFragment host = openTab();
        // Tapping the 15:00 round is expected to move the pager to it at once.
        host.recIndicator.getChildAt(3).performClick();
        assertEquals(3, host.viewpager.getCurrentItem());
        IndexDdqNewListFragment page = shownPage(host);
        assertEquals("15:00", page.getRushBuyRound().getRound());
        idleUntil(() -> page.relativeEmptyBase.isShown());
        assertFalse(page.linearLoading.isShown());
        // With no goods, the empty layout is shown and the adapter holds nothing.
        assertEquals(0, page.recyclerGoodsList.getAdapter().getItemCount());
    }

    @Test
    public void failedLoadsShowReloadWhichLoadsAgain() {
        // Stopped before opening, so the rounds request fails and openTab returns once the error
        // layout shows.
        ApiStubServer.stop();
        IndexDdqNewFragment host = openTab();
        assertTrue(host.linearErrorReload.isShown());
        assertFalse(host.linearLoading.isShown());
        ApiStubServer.start();
        host.btnErrorReload.performClick();
        idleUntil(() -> host.recIndicator.getChildCount() == 5);
        assertFalse(host.linearErrorReload.isShown());
        // a round page that fails, then reloads
        ApiStubServer.stop();
        // With the server down again, the 08:00 page is expected to show its own reload layout.
        host.recIndicator.getChildAt(1).performClick();
        IndexDdqNewListFragment page = shownPage(host);
        idleUntil(() -> page.linearErrorReload.isShown());
        ApiStubServer.start();
        page.btnErrorReload.performClick();
        // Reload is expected to fetch that round's five goods.
        idleUntil(() -> page.recyclerGoodsList.getAdapter().getItemCount() == 5);
        assertFalse(page.linearErrorReload.isShown());
        assertEquals("手撕面包1kg", texts(page.recyclerGoodsList).get(0));
    }

    @Test
    public void leavingBeforeTheRoundsArriveDropsThemAndReleasesTheSharedViews() {
        // Collecting starts before the tab opens, so errors from answers arriving after destroy
        // are caught.
        List<Throwable> crashes = catchCrashes();
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().findViewById(R.id.tab_ddq).performClick();
        IndexDdqNewFragment host = (IndexDdqNewFragment) controller.get().getSupportFragmentManager().getFragments().get(1);
        // Destroyed right after the click, before the rounds answer has been idled in.
        controller.pause().stop().destroy();
        // Gives the pending request time to answer into the destroyed screen.
        idleFor(1500);
        assertEquals(new ArrayList<Throwable>(), crashes);
        // The static float button layout and the page's host activity are both expected to be
        // released.
        assertNull(IndexDdqNewFragment.getFloatButtonLayout());
        assertNull(host.getPageHostActivity());
    }
}
