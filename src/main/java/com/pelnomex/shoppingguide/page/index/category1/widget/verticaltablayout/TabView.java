/*
 * Draws one tab as a single-line title that fills the tab, coloured by its checked state.
 * setChecked is the only place the colours are applied, and both the constructor and toggle go
 * through it. TabGroup and TabChild only carry titles.
 */
package com.pelnomex.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tab of the VerticalTabLayout: a centred title; the checked tab has a white
 * background and red text, the others grey background and dark text.
 */
public class TabView extends TabItemView {

    private final TextView titleView;
    private boolean checked;

    public TabView(Context context, TabGroup group) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(14);
        titleView.setSingleLine(true);
        // A null group gives an empty title rather than failing.
        titleView.setText(group == null ? "" : group.getTitle());
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Applies the unchecked colours at creation. It must come after titleView is assigned,
        // because setChecked sets its text colour.
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setBackgroundColor(checked ? Color.WHITE : Color.parseColor("#F5F5F5"));
        titleView.setTextColor(checked ? Color.parseColor("#E02E24") : Color.parseColor("#333333"));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /** Title of a tab group (level-1 tab). */
    public static class TabGroup {
        private final String title;

        public TabGroup(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /** Title of a tab child. */
    public static class TabChild {
        private final String title;

        public TabChild(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
