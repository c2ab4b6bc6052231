// Stand-in for FlowLikeView (com.anenn.flowlikeviewlib.FlowLikeView): each addLikeView() adds a heart
// at the bottom centre that floats up with a sideways drift while fading out, then is removed.
package com.anenn.flowlikeviewlib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Random;

public class FlowLikeView extends RelativeLayout {
    private static final int[] COLORS = {0xFFFF4081, 0xFFFF5252, 0xFFFFAB40, 0xFF7C4DFF, 0xFF40C4FF};
    private final Random random = new Random();
    private int likeCount;

    public FlowLikeView(Context context) {
        this(context, null);
    }

    public FlowLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How many hearts were added so far. */
    public int getLikeCount() {
        return likeCount;
    }

    public void addLikeView() {
        likeCount++;
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        final HeartView heart = new HeartView(getContext(), COLORS[random.nextInt(COLORS.length)]);
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);
        float rise = Math.max(getHeight(), size * 6);
        ObjectAnimator up = ObjectAnimator.ofFloat(heart, "translationY", 0, -rise);
        ObjectAnimator side = ObjectAnimator.ofFloat(heart, "translationX", 0, (random.nextFloat() - 0.5f) * size * 3);
        ObjectAnimator fade = ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(up, side, fade);
        set.setDuration(2500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        set.start();
    }

    private static final class HeartView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        HeartView(Context context, int color) {
            super(context);
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth(), h = getHeight();
            path.reset();
            path.moveTo(w / 2, h * 0.9f);
            path.cubicTo(-w * 0.2f, h * 0.45f, w * 0.2f, -h * 0.15f, w / 2, h * 0.28f);
            path.cubicTo(w * 0.8f, -h * 0.15f, w * 1.2f, h * 0.45f, w / 2, h * 0.9f);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
