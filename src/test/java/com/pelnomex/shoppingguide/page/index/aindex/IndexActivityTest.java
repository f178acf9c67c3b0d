/*
 * Walks the main screen's five bottom tabs in order and checks that each one shows its own
 * fragment, with a visible root view and the tab marked selected. Back is then pressed twice: from
 * the last tab it returns to home, and from home it finishes the activity.
 */
package com.pelnomex.shoppingguide.page.index.aindex;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.dataoke.shoppingguide.app427852.R;
import com.pelnomex.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.pelnomex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.pelnomex.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.pelnomex.shoppingguide.page.index.home.IndexHomeFragment;
import com.pelnomex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.pelnomex.shoppingguide.stub.ApiStubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Before
    public void startServer() {
        ApiStubServer.start();
    }

    /**
     * Relies on tabs being switched by hiding the others, so the first fragment that is not hidden
     * is the current tab; returns null when all are hidden.
     */
    private static Fragment shownTab(IndexActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment != null && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void eachTabCanBeChosenAndShowsItsRootViewAndBackReturnsHome() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        int[] tabs = {R.id.tab_home, R.id.tab_category, R.id.tab_ddq, R.id.tab_nine, R.id.tab_collect};
        // screens[i] is the fragment class expected for tabs[i].
        Class<?>[] screens = {IndexHomeFragment.class, IndexCategoryPro1Fg.class, IndexDdqNewFragment.class,
                IndexNineNewFragment.class, IndexCollectFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            Fragment shown = shownTab(activity);
            assertEquals(screens[i], shown.getClass());
            assertTrue(shown.getView().isShown());
            assertTrue(activity.findViewById(tabs[i]).isSelected());
        }
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(IndexHomeFragment.class, shownTab(activity).getClass());
        // Home is already showing, so this back press is expected to end the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
