package com.ralsadex.inputmethod.international;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The candidate bar above the keyboard: the page of candidates between a back and a forward
 * arrow, and an optional prompt. It keeps its height while the candidates are hidden.
 */
public class CandidatesContainer extends LinearLayout {
    private InputListener listener;
    private GestureDetector gestureDetector;
    private CandidateView candidateView;
    private ImageView arrowLeft;
    private ImageView arrowRight;
    private View prompt;
    private boolean shouldShowPrompt;
    private boolean candidatesShown;
    private boolean gestureFired;

    public CandidatesContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(InputListener listener, GestureDetector gestureDetector) {
        this.listener = listener;
        this.gestureDetector = gestureDetector;
        candidateView = findViewById(R.id.candidate_view);
        candidateView.setListener(listener);
        arrowLeft = findViewById(R.id.arrow_left);
        arrowRight = findViewById(R.id.arrow_right);
        prompt = findViewById(R.id.prompt);
        // The back arrow pages back (onRepeat), the forward arrow pages forward (onClose).
        arrowLeft.setOnClickListener(v -> this.listener.onRepeat());
        arrowRight.setOnClickListener(v -> this.listener.onClose());
        updateConfig();
        setCandidatesShow(false);
    }

    /**
     * Touches go first through the gesture detector, so a swipe pages; the rest of a gesture that
     * paged reaches no candidate, as SkbLinearLayout does with mGestureFired.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            gestureFired = false;
        }
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
            gestureFired = true;
            return true;
        }
        return gestureFired || super.dispatchTouchEvent(event);
    }

    public void setShouldShowPrompt(boolean show) {
        shouldShowPrompt = show;
        setCandidatesShow(candidatesShown);
    }

    /**
     * Shows or hides the candidates, the arrows and the prompt; the bar keeps its height.
     */
    public void setCandidatesShow(boolean show) {
        candidatesShown = show;
        int visibility = show ? VISIBLE : INVISIBLE;
        candidateView.setVisibility(visibility);
        prompt.setVisibility(show && shouldShowPrompt ? VISIBLE : GONE);
        updateArrows();
    }

    public void showCandidates(T_IME.DecodeInfo decodeInfo, boolean enableActiveHighlight) {
        candidateView.showCandidates(decodeInfo, enableActiveHighlight);
        updateArrows();
    }

    /**
     * The arrows show whether there are pages before and after.
     */
    private void updateArrows() {
        arrowLeft.setImageResource(candidatesShown && candidateView.hasPageBefore()
                ? R.drawable.arrow_left_focus : R.drawable.arrow_left_unfocus);
        arrowRight.setImageResource(candidatesShown && candidateView.hasPageAfter()
                ? R.drawable.arrow_right_focus : R.drawable.arrow_right_unfocus);
        arrowLeft.setVisibility(candidatesShown ? VISIBLE : INVISIBLE);
        arrowRight.setVisibility(candidatesShown ? VISIBLE : INVISIBLE);
    }

    /**
     * Reads the bar's height again, after a configuration change.
     */
    public void updateConfig() {
        int height = Environment.getInstance().getCandidateHeight();
        setMinimumHeight(height);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public void release() {
        listener = null;
        gestureDetector = null;
        candidateView.setListener(null);
    }

    /**
     * The candidate under x on the shown page, as an index in the whole list.
     */
    public int getCandidateIndexAt(int x) {
        return candidateView.getCandidateIndexAt(x - candidateView.getLeft());
    }

    public void setActiveCand(int index) {
        candidateView.setActiveCandidate(index);
    }

    public void setCandFocus(boolean focus) {
        CandidateView.candFocused = focus;
        candidateView.invalidate();
    }

    public void clearCandFocus() {
        CandidateView.candFocused = false;
        CandidateView.focusFromSkb = false;
        candidateView.invalidate();
    }

    /**
     * On key up the active candidate goes to the listener, which commits it.
     */
    public void chooseActiveCandidate(boolean keyUp) {
        if (keyUp && listener != null && candidateView.getActiveCandidate() >= 0) {
            listener.onKey(candidateView.getActiveCandidate());
        }
    }

    public void moveActiveLeft() {
        candidateView.moveActive(false);
        updateArrows();
    }

    public void moveActiveRight() {
        candidateView.moveActive(true);
        updateArrows();
    }

    public boolean pageForward(boolean animate, boolean enableActiveHighlight) {
        boolean moved = candidateView.pageForward(enableActiveHighlight);
        updateArrows();
        return moved;
    }

    public boolean pageBackward(boolean animate, boolean enableActiveHighlight) {
        boolean moved = candidateView.pageBackward(enableActiveHighlight);
        updateArrows();
        return moved;
    }

    /**
     * The active candidate's index in the whole list, -1 when none.
     */
    public int getActiveCandidatePos() {
        return candidateView.getActiveCandidate();
    }
}
