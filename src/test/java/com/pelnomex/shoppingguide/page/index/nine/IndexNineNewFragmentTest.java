/*
 * Drives the 9.9 tab (IndexNineNewFragment) of IndexActivity against the stub server. Expected
 * navigation titles, grid span, classify tabs and goods are built from stubs/server/api-data.json
 * instead of being hard-coded. The tests cover the per-classify goods filtering, a navigation
 * click, pull-to-refresh replacing the pager adapter, the error layout and reload, and destroying
 * the activity while requests are still pending. shownGoodsIds checks that every goods item it
 * reads costs at most 9.9.
 */
package com.pelnomex.shoppingguide.page.index.nine;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app427852.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnomex.shoppingguide.Screens;
import com.pelnomex.shoppingguide.model.NormGoodsBean;
import com.pelnomex.shoppingguide.page.index.aindex.IndexActivity;
import com.pelnomex.shoppingguide.page.mrbj.HalfFareNewActivity;
import com.pelnomex.shoppingguide.stub.ApiStubServer;
import com.pelnomex.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {

    @Before
    public void startServer() {
        ApiStubServer.start();
    }

    private static IndexNineNewFragment openNineTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_nine).performClick();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexNineNewFragment) {
                return (IndexNineNewFragment) fragment;
            }
        }
        // Fails the test outright if clicking the tab attached no IndexNineNewFragment.
        throw new AssertionError("no 9.9 tab");
    }

    private static List<String> values(JsonElement array, String key) {
        List<String> values = new ArrayList<>();
        for (JsonElement e : array.getAsJsonArray()) {
            // Every array element must be an object that has the key; otherwise Gson throws.
            values.add(e.getAsJsonObject().get(key).getAsString());
        }
        return values;
    }

    private static List<String> shownGoodsIds(ViewPager pager) {
        // instantiateItem returns the fragment the adapter holds for the current position.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        List<String> ids = new ArrayList<>();
        // A page without a view yet yields an empty list, so the wait keeps polling.
        if (page.getView() != null) {
            // The page's root view is itself the RecyclerView.
            for (NormGoodsBean goods : ((GoodsListAdapter) ((RecyclerView) page.getView()).getAdapter()).getData()) {
                // This assertion runs on every poll, so a single shown item priced above 9.9 fails
                // the test at once.
                assertTrue(goods.getFinal_price() <= 9.9);
                ids.add(goods.getId());
            }
        }
        return ids;
    }

    @Test
    public void showsNavigationAndATabPerClassifyWithItsNineGoodsAndRefreshes() throws Exception {
        // The path is relative and is resolved against the test run's working directory.
        JsonObject data = JsonParser.parseReader(new InputStreamReader(new FileInputStream("stubs/server/api-data.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        final IndexNineNewFragment fragment = openNineTab();
        final ViewPager pager = fragment.getViewPager();
        final RecyclerView nav = fragment.getNavigationRecycler();
        JsonObject navData = data.getAsJsonObject("nine_nav");
        final List<String> titles = values(navData.get("module_data"), "title");
        // Waits until the pager has an adapter and the navigation grid shows one text per
        // configured title.
        Screens.idleUntil(() -> pager.getAdapter() != null && Screens.texts(nav).size() == titles.size());
        assertEquals(titles, Screens.texts(nav));
        assertEquals(navData.getAsJsonObject("module_info").get("row_quantity").getAsInt(),
                ((GridLayoutManager) nav.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, fragment.getLoadingLayout().getVisibility());
        List<String> classify = values(data.get("nine_classify"), "cid");
        // There must be one tab per nine_classify entry, labelled with its name, in file order.
        assertEquals(values(data.get("nine_classify"), "name"), Screens.texts(fragment.getTabLayout()));

        for (int i = 0; i < classify.size(); i++) {
            ((ViewGroup) fragment.getTabLayout().getChildAt(0)).getChildAt(i).performClick();
            final List<String> expected = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                // An item is expected when its cid matches, it has no "net" key, and price minus
                // coupon is at most 9.9; the 1e-9 margin keeps an item whose double difference
                // lands a hair above 9.9.
                if (g.get("cid").getAsString().equals(classify.get(i)) && !g.has("net")
                        && g.get("price").getAsDouble() - g.get("coupon").getAsDouble() <= 9.9 + 1e-9) {
                    expected.add(g.get("id").getAsString());
                }
            }
            // The comparison uses list equality, so the shown goods must also follow the file's
            // order.
            Screens.idleUntil(() -> shownGoodsIds(pager).equals(expected));
        }

        // 导航项按 jump_type 打开目标 (第三项: 每日半价)
        nav.getChildAt(2).performClick();
        assertEquals(HalfFareNewActivity.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // 下拉刷新: 重新加载并结束刷新状态
        Object oldAdapter = pager.getAdapter();
        fragment.getSwipeLayout().setRefreshing(true);
        // onRefresh is called directly, as the swipe gesture would call it.
        fragment.onRefresh();
        Screens.idleUntil(() -> !fragment.getSwipeLayout().isRefreshing());
        assertNotSame(oldAdapter, pager.getAdapter());
        // The new adapter again has one page per classify.
        assertEquals(classify.size(), pager.getAdapter().getCount());
    }

    @Test
    public void failedLoadShowsErrorLayoutAndReloadButtonLoadsAgain() {
        ApiStubServer.stop();
        final IndexNineNewFragment fragment = openNineTab();
        Screens.idleUntil(() -> fragment.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.getLoadingLayout().getVisibility());
        // A failed load never sets a pager adapter.
        assertNull(fragment.getViewPager().getAdapter());

        ApiStubServer.start();
        fragment.getErrorReloadButton().performClick();
        Screens.idleUntil(() -> fragment.getViewPager().getAdapter() != null);
        assertEquals(View.GONE, fragment.getErrorReloadLayout().getVisibility());
        assertEquals(View.GONE, fragment.getLoadingLayout().getVisibility());
        // After the reload, the pager holds four classify pages.
        assertEquals(4, fragment.getViewPager().getAdapter().getCount());
    }

    @Test
    public void leavingBeforeTheAnswersArriveDropsThemAndReleasesTheSharedViews() {
        List<Throwable> crashes = Screens.catchCrashes();
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().findViewById(R.id.tab_nine).performClick();
        // The activity is destroyed before any answer arrives.
        controller.pause().stop().destroy();
        Screens.idleFor(1500);
        assertEquals(new ArrayList<Throwable>(), crashes);
        // The static float-button layout and app bar must be cleared when the screen is destroyed.
        assertNull(IndexNineNewFragment.getFloatBtnLayout());
        assertNull(IndexNineNewFragment.appBarLayout);
    }
}
