package com.ralsadex.inputmethod.international;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws one page of candidates. A page holds as many candidates as fit the view's width; the
 * pages' first and end indexes are recorded in the DecodeInfo.
 */
public class CandidateView extends View {
    /**
     * Whether the candidate bar has focus, and whether focus came up from the keyboard.
     */
    public static boolean candFocused;
    public static boolean focusFromSkb;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor;
    private final int activeColor;
    private final Drawable separator;
    private T_IME.DecodeInfo decodeInfo;
    private InputListener listener;
    private int page;
    private int activeIndex = -1;
    private boolean activeHighlight;
    /**
     * Left edges of the shown page's candidates, and the right edge of its last one.
     */
    private float[] edges = new float[1];

    public CandidateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = context.getResources().getColor(R.color.candidate_color, null);
        activeColor = context.getResources().getColor(R.color.candidate_active_color, null);
        separator = context.getResources().getDrawable(R.drawable.candidates_vertical_line, null);
    }

    void setListener(InputListener listener) {
        this.listener = listener;
    }

    private float textSize() {
        return Environment.getInstance().getCandidateHeight() * 0.5f;
    }

    private float candidateWidth(String candidate) {
        return paint.measureText(candidate) + textSize();
    }

    /**
     * Shows page 0 of the DecodeInfo's candidates.
     */
    void showCandidates(T_IME.DecodeInfo decodeInfo, boolean enableActiveHighlight) {
        this.decodeInfo = decodeInfo;
        decodeInfo.pageStarts.setSize(1);
        decodeInfo.pageEnds.setSize(1);
        decodeInfo.pageStarts.set(0, 0);
        showPage(0, enableActiveHighlight);
    }

    /**
     * Lays out the page from its recorded start, records its end and the next page's start, and
     * makes its first candidate active.
     */
    private void showPage(int newPage, boolean enableActiveHighlight) {
        page = newPage;
        paint.setTextSize(textSize());
        int start = decodeInfo.pageStarts.elementAt(page);
        int size = decodeInfo.candidates.size();
        float width = getWidth() > 0 ? getWidth() : Environment.getInstance().getScreenWidth();
        float x = 0;
        int end = start;
        edges = new float[size - start + 1];
        edges[0] = 0;
        while (end < size && (end == start || x + candidateWidth(decodeInfo.candidates.get(end)) <= width)) {
            x += candidateWidth(decodeInfo.candidates.get(end));
            end++;
            edges[end - start] = x;
        }
        decodeInfo.pageEnds.set(page, end);
        if (!decodeInfo.hasPageAfter(page) && end < size) {
            decodeInfo.pageStarts.add(end);
            decodeInfo.pageEnds.add(0);
        }
        activeIndex = end > start ? start : -1;
        activeHighlight = enableActiveHighlight;
        invalidate();
    }

    boolean hasPageBefore() {
        return decodeInfo != null && decodeInfo.isPositive(page) && decodeInfo.hasCandidate(page - 1);
    }

    boolean hasPageAfter() {
        return decodeInfo != null && decodeInfo.hasPageAfter(page) && decodeInfo.hasMoreAfter(page);
    }

    boolean pageForward(boolean enableActiveHighlight) {
        if (!hasPageAfter()) {
            return false;
        }
        showPage(page + 1, enableActiveHighlight);
        return true;
    }

    boolean pageBackward(boolean enableActiveHighlight) {
        if (!hasPageBefore()) {
            return false;
        }
        showPage(page - 1, enableActiveHighlight);
        return true;
    }

    private int pageStart() {
        return decodeInfo.pageStarts.elementAt(page);
    }

    private int pageEnd() {
        return decodeInfo.pageEnds.elementAt(page);
    }

    /**
     * The candidate under x on the shown page, as an index in the whole list; a point past either
     * end gives the first or last candidate of the page, -1 when the page is empty.
     */
    int getCandidateIndexAt(float x) {
        if (decodeInfo == null || pageEnd() <= pageStart()) {
            return -1;
        }
        int count = pageEnd() - pageStart();
        for (int i = 0; i < count; i++) {
            if (x < edges[i + 1]) {
                return pageStart() + i;
            }
        }
        return pageEnd() - 1;
    }

    void setActiveCandidate(int index) {
        activeIndex = index;
        activeHighlight = true;
        invalidate();
    }

    int getActiveCandidate() {
        return activeIndex;
    }

    /**
     * Moves the active candidate; at the page's edge the page turns.
     */
    void moveActive(boolean right) {
        if (decodeInfo == null || activeIndex < 0) {
            return;
        }
        if (right) {
            if (activeIndex + 1 < pageEnd()) {
                activeIndex++;
            } else {
                pageForward(true);
            }
        } else if (activeIndex > pageStart()) {
            activeIndex--;
        } else if (pageBackward(true)) {
            activeIndex = pageEnd() - 1;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            int index = getCandidateIndexAt(event.getX());
            if (index >= 0) {
                listener.onKey(index);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (decodeInfo == null || pageEnd() <= pageStart()) {
            return;
        }
        paint.setTextSize(textSize());
        float baseline = (getHeight() - paint.ascent() - paint.descent()) / 2;
        for (int i = pageStart(); i < pageEnd(); i++) {
            float left = edges[i - pageStart()];
            boolean active = i == activeIndex && activeHighlight && candFocused;
            paint.setColor(active ? activeColor : textColor);
            canvas.drawText(decodeInfo.candidates.get(i), left + textSize() / 2, baseline, paint);
            int right = (int) edges[i - pageStart() + 1];
            separator.setBounds(right - 1, getHeight() / 4, right + 1, getHeight() * 3 / 4);
            separator.draw(canvas);
        }
    }
}
