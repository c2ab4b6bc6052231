package com.belromex.yutianxia.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.belromex.yutianxia.R;
import com.belromex.yutianxia.view.titlebar.TitleBar;

/**
 * A tab page. Its frame (getFrameLayout) holds a title bar (R.id.common_titlebar, optional) and
 * a FrameLayout (R.id.common_content) that the content layout (getContentView, 0 for none) is
 * inflated into. Views are bound with ButterKnife before onViewCreated runs.
 */
public abstract class NativeFragment extends Fragment {
    protected Activity mContext;
    protected View rootView;
    private TitleBar titleBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getFrameLayout(), container, false);
        FrameLayout contentLayout = (FrameLayout) rootView.findViewById(R.id.common_content);
        if (getContentView() != 0) {
            inflater.inflate(getContentView(), contentLayout, true);
        }
        titleBar = (TitleBar) rootView.findViewById(R.id.common_titlebar);
        if (titleBar != null) {
            // A tab page has nothing to go back to.
            titleBar.setBackDisEnable();
            titleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickListener() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                    NativeFragment.this.onRightClick();
                }

                @Override
                public void onBackClick() {
                }
            });
        }
        ButterKnife.bind(this, rootView);
        onViewCreated();
        return rootView;
    }

    /**
     * The frame: an optional title bar (R.id.common_titlebar) and the content holder
     * (R.id.common_content).
     */
    protected int getFrameLayout() {
        return R.layout.common_fragment_frame;
    }

    /**
     * The page's content layout, or 0 for none.
     */
    public abstract int getContentView();

    /**
     * Runs once the views are made and bound.
     */
    protected void onViewCreated() {
    }

    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    public void setRightTxt(String text) {
        titleBar.setRightTxt(text);
    }

    /**
     * The title bar's right button.
     */
    public void onRightClick() {
    }
}
