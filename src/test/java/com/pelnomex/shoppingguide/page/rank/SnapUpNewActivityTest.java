/*
 * Opens SnapUpNewActivity with a title extra and checks the title, the four classify tabs, and the
 * first classify's goods ranked by highest sales across two loaded pages.
 */
package com.pelnomex.shoppingguide.page.rank;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.page.mrbj.HalfFareNewActivityTest;
import com.pelnomex.shoppingguide.stub.ApiStubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static com.pelnomex.shoppingguide.Screens.idleUntil;
import static com.pelnomex.shoppingguide.Screens.texts;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SnapUpNewActivityTest {

    @Before
    public void startServer() {
        ApiStubServer.start();
    }

    @Test
    public void showsTitleClassifyTabsAndFirstClassifyByHighestSalesOverBothPages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnapUpNewActivity.class)
                .putExtra("intent_title", "榜单");
        SnapUpNewActivity activity = Robolectric.buildActivity(SnapUpNewActivity.class, intent).setup().get();
        assertEquals("榜单", ((TextView) activity.findViewById(R.id.tv_snap_up_new_title)).getText().toString());
        idleUntil(() -> activity.getViewPager().getAdapter() != null);
        assertEquals(Arrays.asList("女装", "男装", "美食", "数码"), texts(activity.getTabLayout()));
        // Finds the first classify page by FragmentPagerAdapter's tag and takes its list.
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView().findViewById(R.id.swipe_target);
        // Waits for at least the ten goods of the first page.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 10);
        // Scrolling to position 9 loads the next page, so the expected list holds 10 + 2 = 12
        // titles in sales order.
        list.scrollToPosition(9);
        List<String> expected = Arrays.asList("冰丝防晒衣女", "蕾丝打底衫", "纯棉短袖T恤女", "棉麻阔腿裤", "雪纺衬衫女",
                "法式碎花连衣裙", "高腰阔腿牛仔裤", "运动套装女", "针织开衫外套", "夏季半身裙", "小香风外套", "真丝连衣裙");
        // The RecyclerView itself is passed to titles, which works because findViewById on a view
        // returns that view when its id matches.
        idleUntil(() -> HalfFareNewActivityTest.titles(list).equals(expected));
    }
}
