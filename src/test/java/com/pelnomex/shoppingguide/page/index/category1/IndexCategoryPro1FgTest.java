/*
 * Drives the category tab against ApiStubServer. It covers the first-level tabs, the second-level
 * page shown for each, what tapping an entry opens, the reload layout when the server is down, and
 * leaving before an answer arrives. Each test starts the server and builds a fresh IndexActivity,
 * keeping the controller so a test can destroy the activity.
 */
package com.pelnomex.shoppingguide.page.index.category1;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.page.index.aindex.IndexActivity;
import com.pelnomex.shoppingguide.page.search.SearchResultActivity;
import com.pelnomex.shoppingguide.stub.ApiStubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * 分类Tab: 一级分类Tab与二级分类页随数据和选择变化, 条目打开目标; 无服务时显示重新加载。
 */
@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro1FgTest {

    /**
     * Kept so a test can drive the lifecycle down to destroy.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void startServer() {
        ApiStubServer.start();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Switches to the category tab and returns its fragment's root view, failing if no such
     * fragment was added.
     */
    private View categoryView() {
        activity.findViewById(R.id.tab_category).performClick();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexCategoryPro1Fg) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no category tab");
    }

    /** The root view of the page the pager shows. */
    private ViewGroup shownPageView() {
        // The page in view is the CategoryLevel2Fg whose user visible hint is true.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CategoryLevel2Fg && fragment.getUserVisibleHint()) {
                return (ViewGroup) fragment.getView();
            }
        }
        return null;
    }

    /**
     * Null until a page is shown, which is why the idleUntil conditions check for null before
     * size.
     */
    private List<String> shownPage() {
        return shownPageView() == null ? null : texts(shownPageView());
    }

    @Test
    public void tabsFollowTheCategoriesAndPagesAndItemsOpenTheirTarget() {
        View root = categoryView();
        // The tab row is taken to be the first child of the tab layout view.
        final ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.tab_layout_category_level1)).getChildAt(0);
        ViewPager pager = (ViewPager) root.findViewById(R.id.vertical_viewpager_category_level1);
        idleUntil(() -> tabs.getChildCount() > 0);
        // Expects one tab per category the server sends, in the same order.
        assertEquals(Arrays.asList("女装", "男装", "美食", "数码"), texts(tabs));

        tabs.getChildAt(1).performClick();
        // A size above 1 waits until entries have arrived after the page's first text, which is
        // the category name.
        idleUntil(() -> shownPage() != null && shownPage().size() > 1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Arrays.asList("男装", "T恤", "休闲裤", "polo衫", "棉袜"), shownPage());

        // Moving the pager directly must move the checked tab as well.
        pager.setCurrentItem(2);
        idleUntil(() -> shownPage() != null && shownPage().size() > 1);
        assertTrue(((Checkable) tabs.getChildAt(2)).isChecked());
        assertFalse(((Checkable) tabs.getChildAt(1)).isChecked());
        assertEquals(Arrays.asList("美食", "零食", "坚果", "小龙虾", "螺蛳粉", "面包", "柠檬茶"), shownPage());

        // The page's child 2 is expected to open a search titled with the first subcategory, 零食.
        shownPageView().getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("零食", started.getStringExtra("intent_title"));
    }

    @Test
    public void withoutServerTheReloadLayoutShowsAndItsButtonFillsTheTabs() {
        // Stopped before the tab opens, so its first request fails.
        ApiStubServer.stop();
        View root = categoryView();
        final View reload = root.findViewById(R.id.linear_error_reload);
        idleUntil(() -> reload.isShown());
        // The loading layout must be gone once the error shows.
        assertFalse(root.findViewById(R.id.linear_loading).isShown());

        ApiStubServer.start();
        // With the server back up, the reload button is expected to fetch the tabs again and
        // replace the error with the category content.
        root.findViewById(R.id.btn_error_reload).performClick();
        final ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.tab_layout_category_level1)).getChildAt(0);
        idleUntil(() -> tabs.getChildCount() > 0);
        assertEquals(Arrays.asList("女装", "男装", "美食", "数码"), texts(tabs));
        assertFalse(reload.isShown());
        assertTrue(root.findViewById(R.id.linear_category_base).isShown());
    }

    @Test
    public void leavingBeforeTheAnswerArrivesReleasesTheSharedViewsAndActivity() {
        // Collecting starts before the tab opens, so a crash caused by a late answer is caught.
        List<Throwable> crashes = catchCrashes();
        categoryView();
        // The activity is destroyed while the category request is still pending.
        controller.pause().stop().destroy();
        idleFor(1500);
        assertEquals(new ArrayList<Throwable>(), crashes);
        // The fragment's static fields are expected to be cleared, so they no longer hold the
        // destroyed activity and pager.
        assertNull(IndexCategoryPro1Fg.activity);
        assertNull(IndexCategoryPro1Fg.viewPager);
    }
}
