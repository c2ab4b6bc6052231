package com.belromex.yutianxia.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.view.titlebar.TitleBar;

/**
 * Screen with a title bar over its content. The frame (getFrameLayout) holds the TitleBar
 * (R.id.common_titlebar) and a FrameLayout (R.id.common_content) that the content layout
 * (getContentView, 0 for none) is inflated into. Views are bound with ButterKnife before
 * onViewCreated runs.
 */
public abstract class CommonActivity extends AbstractActivity {
    public TitleBar titleBar;
    private FrameLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getFrameLayout());
        titleBar = (TitleBar) findViewById(R.id.common_titlebar);
        contentLayout = (FrameLayout) findViewById(R.id.common_content);
        titleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                CommonActivity.this.onRightClick();
            }

            @Override
            public void onBackClick() {
                CommonActivity.this.onBackClick();
            }
        });
        if (getContentView() != 0) {
            LayoutInflater.from(this).inflate(getContentView(), contentLayout, true);
        }
        ButterKnife.bind(this);
        onViewCreated();
    }

    /**
     * The frame: a title bar (R.id.common_titlebar) and the content holder (R.id.common_content).
     */
    protected int getFrameLayout() {
        return R.layout.common_activity_frame;
    }

    /**
     * The screen's content layout, or 0 when the content is given with setView.
     */
    protected abstract int getContentView();

    /**
     * Runs once the views are made and bound.
     */
    protected void onViewCreated() {
    }

    /**
     * Puts the view in place of the content.
     */
    public void setView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    public void setRightTxt(String text) {
        titleBar.setRightTxt(text);
    }

    public void setRightIcon(int resId) {
        titleBar.setRightIcon(resId);
    }

    public void setRightIcon(String url) {
        titleBar.setRightIcon(url);
    }

    public void setTitleBarDisable() {
        titleBar.setVisibility(View.GONE);
    }

    public void setBackDisEnable() {
        titleBar.setBackDisEnable();
    }

    /**
     * The title bar's right button.
     */
    public void onRightClick() {
    }

    /**
     * The title bar's back button: closes the screen.
     */
    public void onBackClick() {
        finish();
    }
}
