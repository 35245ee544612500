// Stand-in for rollviewpager's RollPagerView (not served): a ViewPager in a FrameLayout that, while
// playing, moves to the next page (wrapping to the first) every play delay, and reports a click on
// a page by its position.
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class RollPagerView extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int playDelay;
    private boolean playing;
    private OnItemClickListener itemClickListener;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            handler.postDelayed(this, playDelay);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        resume();
    }

    /** Milliseconds between pages; playing (re)starts with this delay. */
    public void setPlayDelay(int delay) {
        playDelay = delay;
        pause();
        resume();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Pauses playing. */
    public void pause() {
        handler.removeCallbacks(nextPage);
        playing = false;
    }

    /** Resumes playing (needs an adapter and a play delay). */
    public void resume() {
        if (playing || playDelay <= 0 || viewPager.getAdapter() == null) return;
        playing = true;
        handler.postDelayed(nextPage, playDelay);
    }

    /** Whether it is playing. */
    public boolean isPlaying() {
        return playing;
    }

    /** Called by the adapter when the page at position is clicked. */
    public void performItemClick(int position) {
        if (itemClickListener != null) itemClickListener.onItemClick(position);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(nextPage);
        if (playing) handler.postDelayed(nextPage, playDelay);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stays "playing" while detached, without posting pages.
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
