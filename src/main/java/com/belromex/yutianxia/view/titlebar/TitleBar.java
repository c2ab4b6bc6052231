/*
 * A title bar built from common_titlebar. The constructor inflates it into itself, colours it, and
 * wires the back view and both right views to the OnTitleBarClickListener, which can be set or
 * replaced at any time. The right button is shown either as text or as an icon, and each setter
 * shows one and hides the other. setRightIcon(String) loads a remote icon with Picasso and shows a
 * text placeholder until it arrives.
 */
package com.belromex.yutianxia.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belromex.yutianxia.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * The screens' title bar: back button, title, and a right button shown as text or as an icon.
 * Clicks go to the OnTitleBarClickListener.
 */
public class TitleBar extends RelativeLayout {
    private ImageView back;
    private TextView title;
    private TextView rightTxt;
    private ImageView rightIcon;
    private OnTitleBarClickListener listener;

    public TitleBar(Context context) {
        // Chains to the two-argument constructor, so inflation and wiring happen in one place.
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_titlebar, this, true);
        setBackgroundResource(R.color.main_color);
        back = (ImageView) findViewById(R.id.titlebar_back);
        back.setImageResource(R.drawable.ic_back);
        title = (TextView) findViewById(R.id.titlebar_title);
        rightTxt = (TextView) findViewById(R.id.titlebar_right_txt);
        rightIcon = (ImageView) findViewById(R.id.titlebar_right_icon);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a click before setOnTitleBarClickListener
                // is ignored rather than failing.
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });
        OnClickListener right = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        };
        // Text and icon share one listener, so whichever form is visible reports onRightClick.
        rightTxt.setOnClickListener(right);
        rightIcon.setOnClickListener(right);
    }

    /**
     * Passing null turns the clicks off again, because each handler checks for null.
     */
    public void setOnTitleBarClickListener(OnTitleBarClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setRightTxt(String text) {
        rightIcon.setVisibility(GONE);
        rightTxt.setVisibility(VISIBLE);
        rightTxt.setText(text);
    }

    public void setRightIcon(int resId) {
        rightTxt.setVisibility(GONE);
        rightIcon.setVisibility(VISIBLE);
        rightIcon.setImageResource(resId);
    }

    /**
     * Loads the right icon from url. Until it has loaded, and when it can't be, the button shows
     * the word 分享 on a plain placeholder instead.
     */
    public void setRightIcon(String url) {
        setRightTxt("分享");
        rightTxt.setBackgroundResource(R.drawable.titlebar_right_placeholder);
        // The load runs asynchronously, and onSuccess swaps the placeholder text for the icon.
        Picasso.with(getContext()).load(url).into(rightIcon, new Callback() {
            @Override
            public void onSuccess() {
                rightTxt.setVisibility(GONE);
                rightIcon.setVisibility(VISIBLE);
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Hides the back button (a screen that must not be left this way).
     */
    public void setBackDisEnable() {
        back.setVisibility(GONE);
    }

    public interface OnTitleBarClickListener {
        void onLeftClick();

        void onRightClick();

        void onBackClick();
    }
}
