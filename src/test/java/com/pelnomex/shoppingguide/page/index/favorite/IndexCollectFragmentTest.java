/*
 * Drives the favourites tab of IndexActivity under Robolectric, with the stub API server started
 * before each test and stopped after it. openCollectTab builds the activity, clicks the collect
 * tab and stores the fragment's root view and its RecyclerView in fields. shownIds, text, itemBox
 * and click all read those fields, so every test must call openCollectTab before using them. The
 * tests cover a signed-in user's list and batch deletion, the login path for a signed-out user,
 * and recovery from a failed first load.
 */
package com.pelnomex.shoppingguide.page.index.favorite;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.Screens;
import com.pelnomex.shoppingguide.model.NormGoodsBean;
import com.pelnomex.shoppingguide.page.index.aindex.IndexActivity;
import com.pelnomex.shoppingguide.page.personal.login.UserLoginActivity;
import com.pelnomex.shoppingguide.stub.ApiStubServer;
import com.pelnomex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.pelnomex.shoppingguide.util.log.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets all five favourites be laid out at once, because
 * findViewHolderForAdapterPosition in itemBox returns null for a row that has not been laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class IndexCollectFragmentTest {

    private IndexActivity activity;
    private View root;
    private RecyclerView list;

    @Before
    public void startServer() {
        ApiStubServer.start();
    }

    @After
    public void stopServer() {
        // 删除只在本次运行内保留: 重启后其他测试见到原始数据
        ApiStubServer.stop();
    }

    private void openCollectTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tab_collect).performClick();
        // Every fragment is checked and the last IndexCollectFragment wins; if none is attached,
        // root stays null and the lookup below throws a NullPointerException.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexCollectFragment) {
                root = fragment.getView();
            }
        }
        list = (RecyclerView) root.findViewById(R.id.swipe_target);
    }

    private List<String> shownIds() {
        List<String> ids = new ArrayList<>();
        // Reads the adapter's data rather than the visible rows, so the ids follow the adapter's
        // order even for rows that are off screen.
        for (NormGoodsBean goods : ((GoodsListAdapter) list.getAdapter()).getData()) {
            ids.add(goods.getId());
        }
        return ids;
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 第 position 条的勾选框 */
    private CheckBox itemBox(int position) {
        // Throws a NullPointerException if that row has no bound view holder, which is why the
        // first test also waits for five child views.
        return (CheckBox) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.checkbox_collect_item);
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        // The 50 ms pause gives the click's effects time to settle before the next assertion reads
        // check states or counters.
        Screens.idleFor(50);
    }

    @Test
    public void signedInUserSeesFavouritesAndDeletesTheInvalidOnes() {
        // The token is stored before the activity is built, so the fragment's first load runs as a
        // signed-in user.
        UserUtil.setToken(RuntimeEnvironment.getApplication(), "token-13800000001");
        openCollectTab();
        // Waits on both the item count and the child count, so that itemBox can later find a view
        // holder for every position.
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() == 5);
        // The expected ids are not sorted, so the list must keep the order in which the server
        // returns it.
        assertEquals(Arrays.asList("1001", "3003", "4001", "2004", "1006"), shownIds());
        // Two of the five items are invalid; the selection check further down places them at
        // positions 2 and 3.
        assertEquals("2", text(R.id.tv_collect_invalid_num));
        assertEquals("5", text(R.id.tv_collect_all_num));
        assertTrue(Screens.texts(list.findViewHolderForAdapterPosition(2).itemView).contains("已失效"));
        assertFalse(Screens.texts(list.findViewHolderForAdapterPosition(0).itemView).contains("已失效"));
        // The delete bar stays hidden until manage mode is turned on.
        assertFalse(root.findViewById(R.id.linear_collect_delete).isShown());

        click(R.id.linear_collect_manage);
        assertTrue(root.findViewById(R.id.linear_collect_delete).isShown());
        assertTrue(itemBox(0).isShown());
        // Select-all must check every one of the five rows.
        click(R.id.checkbox_collect_all);
        for (int i = 0; i < 5; i++) {
            assertTrue(itemBox(i).isChecked());
        }
        // Unchecking a single row must also clear the select-all box.
        itemBox(0).performClick();
        Screens.idleFor(50);
        assertFalse(itemBox(0).isChecked());
        assertFalse(((CheckBox) root.findViewById(R.id.checkbox_collect_all)).isChecked());
        // The first click re-checks all five rows and the second unchecks them all, so the
        // invalid-only selection starts from an empty selection.
        click(R.id.checkbox_collect_all);
        click(R.id.checkbox_collect_all);
        click(R.id.checkbox_collect_invalid);
        // Only positions 2 and 3, the two invalid items 4001 and 2004, may end up checked.
        boolean[] invalid = {false, false, true, true, false};
        for (int i = 0; i < 5; i++) {
            assertEquals(invalid[i], itemBox(i).isChecked());
        }

        // Deleting the two invalid items leaves 5 − 2 = 3 rows, which keep their original order,
        // and the invalid counter drops to 0.
        click(R.id.linear_collect_delete);
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("1001", "3003", "1006"), shownIds());
        assertEquals("0", text(R.id.tv_collect_invalid_num));
        assertEquals("3", text(R.id.tv_collect_all_num));
    }

    @Test
    public void notSignedInOpensLoginWhichNeedsAccountAndCode() {
        // No token is stored here, so the tab shows its not-logged-in layout and starts the login
        // screen.
        openCollectTab();
        assertTrue(root.findViewById(R.id.linear_not_login).isShown());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), started.getComponent().getClassName());

        // The login screen is built from the exact intent the tab started.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, started).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        TextView message = (TextView) login.findViewById(R.id.tv_login_message);
        // With both fields empty, the login screen must show this prompt and stay open.
        Screens.idleUntil(() -> message.getText().toString().equals("请输入账号和验证码"));
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.edit_login_account)).setText("13800000002");
        ((EditText) login.findViewById(R.id.edit_login_code)).setText("1234");
        login.findViewById(R.id.btn_login).performClick();
        // A valid account and code close the login screen.
        Screens.idleUntil(login::isFinishing);
        assertEquals("token-13800000002", UserUtil.getToken(login));

        // 登录后再次显示收藏页即加载该用户的收藏
        activity.findViewById(R.id.tab_home).performClick();
        activity.findViewById(R.id.tab_collect).performClick();
        // Showing the collect tab again reloads it for the newly signed-in user, who has two
        // favourites.
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertFalse(root.findViewById(R.id.linear_not_login).isShown());
        assertEquals(Arrays.asList("3001", "4002"), shownIds());
    }

    @Test
    public void failedLoadShowsErrorAndReloadShowsTheList() {
        UserUtil.setToken(RuntimeEnvironment.getApplication(), "token-13800000001");
        // Stopping the server before the tab opens makes its first load fail.
        ApiStubServer.stop();
        openCollectTab();
        Screens.idleUntil(() -> root.findViewById(R.id.linear_error_reload).isShown());
        // While the error layout is shown, the loading layout must be hidden.
        assertFalse(root.findViewById(R.id.linear_loading).isShown());

        ApiStubServer.start();
        // The retry runs against the restarted server and must replace the error with the full
        // five-item list.
        click(R.id.btn_error_reload);
        Screens.idleUntil(() -> list.getAdapter().getItemCount() == 5);
        assertFalse(root.findViewById(R.id.linear_error_reload).isShown());
        assertEquals("5", text(R.id.tv_collect_all_num));
    }
}
