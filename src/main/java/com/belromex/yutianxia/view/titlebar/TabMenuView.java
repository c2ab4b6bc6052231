package com.belromex.yutianxia.view.titlebar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belromex.yutianxia.R;

/**
 * One tab of the main screen's tab bar: icon, text and the red dot of news.
 */
public class TabMenuView {
    ImageView image;
    TextView text;
    ImageView tips;
    private View view;
    private Context context;

    public TabMenuView(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.common_tab_menu_item, null);
        ButterKnife.bind(this, view);
    }

    /**
     * Shows the tab's text and icon; the selected tab's text takes the main colour.
     */
    public void render(String title, int drawableRes) {
        text.setText(title);
        image.setImageResource(drawableRes);
        int selected = context.getResources().getColor(R.color.main_color);
        text.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{selected, 0xff666666}));
        tips.setVisibility(View.GONE);
    }

    public View getView() {
        return view;
    }

    /**
     * Shows or hides the red dot.
     */
    public void setNewTips(boolean show) {
        tips.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
