/*
 * Exercises the home tab of IndexActivity under Robolectric: the category tab strip, one ViewPager
 * page per category, sorting, paging with a floating position counter, the drop-down category
 * grid, a pushed category extra, error reloads, and being destroyed mid-request. The stub server
 * is started before each test, and tests that stop it start it again. shownList reaches the
 * visible pager page through IndexHomeFragment's child fragment manager. The pager and the
 * floating counter views are read through static members of IndexHomeFragment, so assertions do
 * not need the fragment instance.
 */
package com.pelnomex.shoppingguide.page.index.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.model.NormGoodsBean;
import com.pelnomex.shoppingguide.page.index.aindex.IndexActivity;
import com.pelnomex.shoppingguide.stub.ApiStubServer;
import com.pelnomex.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.pelnomex.shoppingguide.Screens.catchCrashes;
import static com.pelnomex.shoppingguide.Screens.idleFor;
import static com.pelnomex.shoppingguide.Screens.idleUntil;
import static com.pelnomex.shoppingguide.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeTest {

    @Before
    public void startServer() {
        ApiStubServer.start();
    }

    private static IndexActivity home(Intent intent) {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        activity.findViewById(R.id.tab_home).performClick();
        return activity;
    }

    private static IndexHomeFragment homeFragment(IndexActivity activity) {
        // Assumes the home fragment is the first one in the manager; the cast fails if a different
        // fragment comes first.
        return (IndexHomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** The list of the shown pager page. */
    private static RecyclerView shownList(IndexActivity activity) {
        List<Fragment> pages = homeFragment(activity).getChildFragmentManager().getFragments();
        // A null fragment list is treated as empty so that polling can start before the pager has
        // any pages.
        for (Fragment page : pages == null ? new ArrayList<Fragment>() : pages) {
            // The current pager page is the one whose user-visible hint is set and whose view
            // exists; null is returned until such a page is ready.
            if (page != null && page.getUserVisibleHint() && page.getView() != null) {
                return (RecyclerView) page.getView().findViewById(R.id.swipe_target);
            }
        }
        return null;
    }

    /** The ids of the goods a list shows. */
    public static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (NormGoodsBean goods : ((GoodsListAdapter) list.getAdapter()).getData()) {
            ids.add(goods.getId());
        }
        return ids;
    }

    private static List<String> shownIds(IndexActivity activity) {
        RecyclerView list = shownList(activity);
        // Returns an empty list while the list or its adapter is missing, so idleUntil conditions
        // can poll safely before anything has loaded.
        return list == null || list.getAdapter() == null ? new ArrayList<String>() : ids(list);
    }

    @Test
    public void tabsThenCategoryGoodsInServerOrderSortedAndPaged() {
        final IndexActivity activity = home(new Intent());
        idleUntil(() -> texts(activity.findViewById(R.id.linear_tab)).size() == 5);
        assertEquals(Arrays.asList("精选", "女装", "男装", "美食", "数码"), texts(activity.findViewById(R.id.linear_tab)));
        // The first category page holds ten goods.
        idleUntil(() -> shownIds(activity).size() == 10);

        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        // The strip's second child is the second tab, "女装".
        strip.getChildAt(1).performClick();
        idleUntil(() -> shownIds(activity).contains("1010"));
        // The category's first page lists 1001 to 1010 in server order.
        assertEquals(Arrays.asList("1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008", "1009", "1010"),
                shownIds(activity));

        // The sort bar sits two parents above the page's list.
        View orderView = ((View) shownList(activity).getParent().getParent()).findViewById(R.id.order_view_today_category);
        ((ViewGroup) orderView).getChildAt(1).performClick();
        idleUntil(() -> shownIds(activity).get(0).equals("1004"));
        assertEquals(Arrays.asList("1004", "1007", "1002", "1011", "1006", "1001", "1003", "1010", "1005", "1008"),
                shownIds(activity));

        final RecyclerView list = shownList(activity);
        // Scrolling to position 9, the last row of the first page of ten, loads the next page and
        // brings the count to 12.
        list.scrollToPosition(9);
        idleUntil(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        // Once the last row is in view, the current counter reads 12, the same as the total.
        idleUntil(() -> "12".equals(IndexHomeFragment.getTvFloatBtnNumCurrent().getText().toString()));
        // The second page's two goods are appended after the first ten in server order.
        assertEquals(Arrays.asList("1012", "1009"), ids(list).subList(10, 12));
        assertEquals("12", IndexHomeFragment.getTvFloatBtnNumTotal().getText().toString());
        assertTrue(IndexHomeFragment.getRelativeFloatBtn().isShown());
    }

    @Test
    public void dropDownGridSwitchesPageAndBackClosesItFirst() {
        final IndexActivity activity = home(new Intent());
        idleUntil(() -> shownIds(activity).size() == 10);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        View pop = activity.findViewById(R.id.layout_today_pop);
        GridView grid = (GridView) activity.findViewById(R.id.grid_today_deploy_pop);
        assertTrue(pop.isShown());
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("美食", grid.getAdapter().getItem(3));
        // Item 3, "美食", is clicked by position, and the pager must move to index 3.
        grid.performItemClick(null, 3, 3);
        // Idling for one second gives the pop-up time to close before its visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(pop.isShown());
        // The 美食 page has eight goods, and the first one is 3001.
        idleUntil(() -> shownIds(activity).size() == 8);
        assertEquals(3, IndexHomeFragment.viewPager.getCurrentItem());
        assertEquals("3001", shownIds(activity).get(0));

        activity.findViewById(R.id.linear_today_deploy).performClick();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // While the pop-up is open, the first back press only closes it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(pop.isShown());
        assertFalse(activity.isFinishing());
        // With the pop-up closed, back finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushedClassifyOpensItsPage() {
        // The intent_cid extra "4" must open pager page 4, whose six goods all have ids starting
        // with "4".
        final IndexActivity activity = home(new Intent().putExtra("intent_cid", "4"));
        idleUntil(() -> IndexHomeFragment.viewPager.getCurrentItem() == 4 && shownIds(activity).size() == 6);
        assertTrue(shownIds(activity).get(0).startsWith("4"));
        // pushFlag must be false once the pushed category has been handled.
        assertFalse(IndexActivity.pushFlag);
    }

    @Test
    public void errorShowsReloadAndReloadLoadsHomeThenCategoryPageRetries() {
        // With the server down, the home-level load fails before any tabs exist.
        ApiStubServer.stop();
        final IndexActivity activity = home(new Intent());
        final View error = homeFragment(activity).getErrorReloadLayout();
        idleUntil(error::isShown);
        ApiStubServer.start();
        error.findViewById(R.id.btn_error_reload).performClick();
        // Reloading must hide the error and load both the tabs and the first category page.
        idleUntil(() -> !error.isShown() && shownIds(activity).size() == 10);
        assertEquals(5, texts(activity.findViewById(R.id.linear_tab)).size());

        ApiStubServer.stop();
        // Switching pages while the server is down makes only that page's load fail.
        IndexHomeFragment.viewPager.setCurrentItem(2);
        // The page's own error layout sits three parents above its list, separate from the
        // home-level one.
        final View pageError = ((View) shownList(activity).getParent().getParent().getParent()).findViewById(R.id.linear_error_reload);
        idleUntil(pageError::isShown);
        ApiStubServer.start();
        pageError.findViewById(R.id.btn_error_reload).performClick();
        // The retried page 2 shows six goods whose ids start with "2".
        idleUntil(() -> !pageError.isShown() && shownIds(activity).size() == 6);
        assertTrue(shownIds(activity).get(0).startsWith("2"));
    }

    @Test
    public void leavingBeforeTheAnswersArriveDropsThem() {
        // Collects uncaught exceptions so that a late callback reaching a destroyed screen fails
        // the test.
        List<Throwable> crashes = catchCrashes();
        ApiStubServer.stop();
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        View error = homeFragment(controller.get()).getErrorReloadLayout();
        idleUntil(error::isShown);
        ApiStubServer.start();
        error.findViewById(R.id.btn_error_reload).performClick();
        // The activity is destroyed while the reload request is still pending, and the 1500 ms
        // idle lets the answers arrive afterwards.
        controller.pause().stop().destroy();
        idleFor(1500);
        assertEquals(new ArrayList<Throwable>(), crashes);
    }
}
