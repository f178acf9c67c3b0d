/*
 * Tests GoodsSearchProActivity, whose two tab fragments are tagged "0" for in-app search (dtk) and
 * "1" for whole-network search (all). Each search starts SearchResultActivity; result() checks
 * that the started intent carries the keyword and scope, builds that screen, and returns the
 * titles it lists. The tests cover history order, hot and category tags, typed suggestions,
 * clearing history, the network tab, the clipboard dialog, an empty keyword and a keyword with no
 * match. open() must run first because it sets the controller and activity fields.
 */
package com.pelnomex.shoppingguide.page.search;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.data.local.SearchHistoryStore;
import com.pelnomex.shoppingguide.model.NormGoodsBean;
import com.pelnomex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pelnomex.shoppingguide.stub.ApiStubServer;
import com.pelnomex.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.pelnomex.shoppingguide.Screens.idleFor;
import static com.pelnomex.shoppingguide.Screens.idleUntil;
import static com.pelnomex.shoppingguide.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsSearchProActivityTest {

    /**
     * The controller is kept so that tests can pause and resume the screen, which makes it show
     * the stored history again.
     */
    private ActivityController<GoodsSearchProActivity> controller;
    private GoodsSearchProActivity activity;

    @Before
    public void startServer() {
        ApiStubServer.start();
    }

    /** Opens the search page as the search bars do; the in-app tab loads its tags. */
    private void open() {
        // The name of the item the screen is opened from becomes the search box's starting text.
        Goods_Search_Hot_New from = new Goods_Search_Hot_New();
        from.setName("搜索");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchProActivity.class)
                .putExtra("intent_search_data_from", from);
        controller = Robolectric.buildActivity(GoodsSearchProActivity.class, intent).setup();
        activity = controller.get();
        // Waits for the category tags, which the in-app tab loads from the server.
        idleUntil(() -> ((View) activity.findViewById(R.id.flowlayout_search_category)).isShown());
    }

    private View dtk(int id) {
        return activity.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(id);
    }

    private View all(int id) {
        return activity.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(id);
    }

    /** Checks the started result screen's keyword and scope, builds it and returns the titles it lists. */
    private List<String> result(String keyword, int scope) {
        // Each call consumes one started intent, so every search in a test must be read in order.
        Intent next = shadowOf(activity).getNextStartedActivity();
        Goods_Search_Hot_New item = (Goods_Search_Hot_New) next.getSerializableExtra("intent_search_data_from");
        // Comparing the concatenation checks both fields at once; for example, "连衣裙" with scope 0
        // must give "连衣裙0".
        assertEquals(keyword + scope, item.getName() + item.getType());
        final SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
        final RecyclerView recycler = result.findViewById(R.id.recycler_search_result);
        final View empty = result.findViewById(R.id.relative_empty_base);
        // Waits for either some goods or the empty layout, so a keyword with no match returns an
        // empty list.
        idleUntil(() -> recycler.getAdapter().getItemCount() > 0 || empty.isShown());
        assertEquals(keyword, ((TextView) result.findViewById(R.id.tv_search_result_title)).getText().toString());
        List<String> titles = new ArrayList<>();
        for (NormGoodsBean goods : ((GoodsListAdapter) recycler.getAdapter()).getData()) {
            titles.add(goods.getTitle());
        }
        return titles;
    }

    @Test
    public void searchedKeywordsShowTheirGoodsAndJoinTheHistoryNewestFirst() {
        open();
        EditText box = (EditText) dtk(R.id.edt_search_keyword);
        assertEquals("搜索", box.getText().toString());
        assertEquals("搜索", ((TextView) dtk(R.id.tv_search_keyword)).getText().toString());
        // Seven hot words come from the server.
        idleUntil(() -> texts(dtk(R.id.linear_hot_list)).size() == 7);
        assertEquals(Arrays.asList("女装", "男装", "美食", "数码"), texts(dtk(R.id.flowlayout_search_category)));
        // With no stored history, the history section is hidden.
        assertFalse(dtk(R.id.linear_history_list).isShown());

        box.setText("连衣裙");
        dtk(R.id.linear_right_icon_search).performClick();
        assertEquals(Arrays.asList("法式碎花连衣裙", "真丝连衣裙"), result("连衣裙", 0));
        ((ViewGroup) dtk(R.id.flowlayout_search_hot)).getChildAt(1).performClick();
        assertEquals(Arrays.asList("辣条零食大礼包", "牛肉干零食"), result("零食", 0));
        box.setText("连衣裙");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The result is read only to consume the intent; searching "连衣裙" again moves it to the
        // front of the history.
        result("连衣裙", 0);

        controller.pause().resume();
        // The newest search comes first and a repeated keyword appears only once.
        assertEquals(Arrays.asList("连衣裙", "零食"), texts(dtk(R.id.flowlayout_search_history)));
    }

    @Test
    public void aCategoryTagListsThatCategorysInAppGoods() {
        open();
        ((ViewGroup) dtk(R.id.flowlayout_search_category)).getChildAt(2).performClick();
        assertEquals(Arrays.asList("手撕面包1kg", "坚果礼盒", "辣条零食大礼包", "麻辣小龙虾", "柠檬茶24瓶",
                "牛肉干零食", "海苔脆片", "螺蛳粉3袋"), result("美食", 0));
    }

    @Test
    public void typingShowsSuggestionsAndATappedOneIsSearched() {
        open();
        ((EditText) dtk(R.id.edt_search_keyword)).setText("连衣");
        idleUntil(() -> dtk(R.id.layout_search_word_relative).isShown());
        ListView list = (ListView) dtk(R.id.list_relative_search_word);
        List<Object> words = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            words.add(list.getAdapter().getItem(i));
        }
        assertEquals(Arrays.asList("连衣裙", "法式碎花连衣裙", "真丝连衣裙", "连衣裙夏季新款"), words);

        // Position 2 is "真丝连衣裙", which is searched with in-app scope.
        list.performItemClick(null, 2, 2);
        assertEquals(Arrays.asList("真丝连衣裙"), result("真丝连衣裙", 0));
        idleFor(500);
        // After a suggestion has been picked, the list is hidden again.
        assertFalse(dtk(R.id.layout_search_word_relative).isShown());
    }

    @Test
    public void clearHistoryEmptiesIt() {
        // The history is seeded before the screen opens so that it is shown right away.
        SearchHistoryStore.add(RuntimeEnvironment.getApplication(), "T恤");
        open();
        assertEquals(Arrays.asList("T恤"), texts(dtk(R.id.flowlayout_search_history)));
        dtk(R.id.linear_clear_history).performClick();
        // Pausing and resuming makes the screen reread the now-empty history.
        controller.pause().resume();
        assertFalse(dtk(R.id.linear_history_list).isShown());
        assertEquals(0, SearchHistoryStore.getList(activity).size());
    }

    @Test
    public void allNetworkTabSearchesWithItsScope() {
        open();
        activity.findViewById(R.id.tv_search_tab_all).performClick();
        idleUntil(() -> all(R.id.edt_search_keyword).isShown());
        assertFalse(dtk(R.id.edt_search_keyword).isShown());
        assertTrue(activity.findViewById(R.id.tv_search_tab_all).isSelected());
        // No dialog appears because the clipboard is empty in this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ((EditText) all(R.id.edt_search_keyword)).setText("连衣裙");
        ((EditText) all(R.id.edt_search_keyword)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Network scope also finds "连衣裙夏季新款", which the in-app search does not return.
        assertEquals(Arrays.asList("法式碎花连衣裙", "真丝连衣裙", "连衣裙夏季新款"), result("连衣裙", 1));
    }

    @Test
    public void aClipboardWordBringsTheDialogAndItsPositiveButtonSearchesIt() {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "口红"));
        open();
        activity.findViewById(R.id.tv_search_tab_all).performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("口红", shadowOf(dialog).getMessage().toString());
        // The positive button searches the clipboard word with network scope and adds it to the
        // history.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Arrays.asList("口红礼盒套装"), result("口红", 1));
        assertEquals(Arrays.asList("口红"), SearchHistoryStore.getList(activity));
    }

    @Test
    public void anEmptyKeywordSearchesNothingAndANoMatchShowsTheEmptyLayout() {
        open();
        ((EditText) dtk(R.id.edt_search_keyword)).setText("  ");
        dtk(R.id.linear_right_icon_search).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) dtk(R.id.edt_search_keyword)).setText("火星车");
        dtk(R.id.linear_right_icon_search).performClick();
        // A keyword that matches nothing still opens the result screen, which lists no goods.
        assertEquals(0, result("火星车", 0).size());
    }
}
