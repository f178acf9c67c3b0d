/*
 * Tests HalfFareNewActivity, which shows one ViewPager page per round time. start() opens it with
 * a title extra and waits for the pager adapter. page() finds a round's fragment by the tag
 * FragmentPagerAdapter gives it. titles is public so that SnapUpNewActivityTest can reuse it on
 * any view that contains, or is, swipe_target.
 */
package com.pelnomex.shoppingguide.page.mrbj;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.model.NormGoodsBean;
import com.pelnomex.shoppingguide.stub.ApiStubServer;
import com.pelnomex.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.pelnomex.shoppingguide.Screens.idleUntil;
import static com.pelnomex.shoppingguide.Screens.texts;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HalfFareNewActivityTest {

    @Before
    public void startServer() {
        ApiStubServer.start();
    }

    private static HalfFareNewActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HalfFareNewActivity.class)
                .putExtra("intent_title", "每日半价");
        HalfFareNewActivity activity = Robolectric.buildActivity(HalfFareNewActivity.class, intent).setup().get();
        // Returning only after the adapter is set lets callers read the tabs and pages right away.
        idleUntil(() -> activity.getViewPager().getAdapter() != null);
        return activity;
    }

    public static List<String> titles(View page) {
        List<String> titles = new ArrayList<>();
        GoodsListAdapter adapter = (GoodsListAdapter) ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter();
        // A missing adapter counts as an empty list, so polls wait instead of throwing.
        for (NormGoodsBean goods : adapter == null ? new ArrayList<NormGoodsBean>() : adapter.getData()) {
            titles.add(goods.getTitle());
        }
        return titles;
    }

    private static View page(HalfFareNewActivity activity, int position) {
        // Builds FragmentPagerAdapter's tag from the pager id and the position; if that page has
        // not been created, the lookup returns null and getView throws.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    @Test
    public void showsTitleRoundTabsAndFirstRoundGoodsInServerOrder() {
        HalfFareNewActivity activity = start();
        assertEquals("每日半价", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // There is one tab per round, labelled with its start time.
        assertEquals(Arrays.asList("09:00", "13:00", "20:00"), texts(activity.getTabLayout()));
        assertEquals(View.GONE, activity.getLoadingLayout().getVisibility());
        List<String> expected = Arrays.asList("纯棉短袖T恤女", "柠檬茶24瓶", "手机壳", "男士polo衫");
        // The first round's goods must appear in server order.
        idleUntil(() -> titles(page(activity, 0)).equals(expected));
    }

    @Test
    public void failedPageShowsErrorLayoutAndReloadFillsIt() {
        HalfFareNewActivity activity = start();
        // Stopping the server after the first page has loaded makes only the second round's load
        // fail.
        ApiStubServer.stop();
        ArrayList<View> tab = new ArrayList<>();
        // The 13:00 tab is found by its text rather than by its index.
        activity.getTabLayout().findViewsWithText(tab, "13:00", View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        View page = page(activity, 1);
        idleUntil(() -> page.findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE);
        // While the error layout is shown, the page's loading layout stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.linear_loading).getVisibility());
        ApiStubServer.start();
        page.findViewById(R.id.btn_error_reload).performClick();
        // The reload must fill the same page view with the second round's three goods.
        idleUntil(() -> titles(page).equals(Arrays.asList("夏季半身裙", "牛肉干零食", "无线鼠标")));
        assertEquals(View.GONE, page.findViewById(R.id.linear_error_reload).getVisibility());
    }
}
