/*
 * A borderless, non-touchable popup that floats a text or icon preview relative to an anchor view.
 * Callers set content with setText or setDrawable, which measure the inner BalloonView and resize
 * the window. They place it with showAt or updateAt and remove it with dismissDelayed. Each of
 * these takes a delay: a positive delay hands the action to the single DelayedPopupTask, and the
 * public methods cancel any pending action first. The padding read from the background drawable is
 * added around the measured content.
 */
package com.ralsadex.inputmethod.international;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class KeyBalloon extends PopupWindow {
    /**
     * These static insets position text inside BalloonView. They are separate from the padding
     * rect, which comes from the background drawable.
     */
    private static int paddingLeft = 5;
    /**
     * Static and shared by every instance and BalloonView, so changing one affects all popups.
     */
    public static int paddingRight = 5, paddingTop = 5, paddingBottom = 5;
    /**
     * Filled from the background drawable in setBackground and added to the content size in
     * measureAndResize, so set the background before the content.
     */
    private Rect padding = new Rect();
    /**
     * Set by measureAndResize. It is true only when the popup is showing and the width moved by
     * more than one pixel.
     */
    private boolean sizeChanged;
    private int measureMode;
    private View anchor;
    /**
     * Scratch array that receives the anchor's position in its window before each placement.
     */
    private int[] location = new int[2];
    private DelayedPopupTask timer;
    BalloonView contentView;

    public KeyBalloon(Context context, View anchor, int measureMode){
        super(context);
        this.anchor = anchor;
        this.measureMode = measureMode;
        // The popup needs no input method interaction and ignores touches. The background is a
        // fully transparent ColorDrawable.
        setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
        setTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0));

        contentView = new BalloonView(context);
        contentView.setClickable(false);
        setContentView(contentView);
        timer = new DelayedPopupTask();
    }

    public int getPaddingRight() {
        return padding.right;
    }
    public int getPaddingLeft() {
        return padding.left;
    }
    public int getPaddingTop() {
        return padding.top;
    }
    public int getPaddingBottom() {
        return padding.bottom;
    }
    public boolean isSizeChanged(){
        return sizeChanged;
    }

    /**
     * Whether a delayed dismissal is waiting.
     */
    public boolean isDismissPending(){
        // A pending show or update gives false here; only a scheduled dismissal counts.
        return timer.isPending() && DelayedPopupTask.DISMISS == timer.getAction();
    }

    public void cancelDelayed(){
        if (timer.isPending()){
            timer.cancel();
        }
    }


    /**
     * Draws either an icon or a line of text. The icon wins when both are set, and setContent
     * clears the icon.
     */
    private static class BalloonView extends View {
        private Paint paint = new Paint();
        private int textColor = Color.BLACK;
        private String text;
        private Drawable icon;
        private float ellipsisWidth;
        private Paint.FontMetricsInt fontMetrics;

        public BalloonView(Context context){
            super(context);
            paint.setColor(textColor);
            paint.setAntiAlias(true);
            paint.setFakeBoldText(true);
            fontMetrics = paint.getFontMetricsInt();
        }

        public void setContent(String text, float size, boolean bold, int color){
            icon = null;
            this.text = text;
            paint.setTextSize(size);
            paint.setFakeBoldText(bold);
            paint.setColor(color);
            // Font metrics and the width of "..." are cached for the new size, so onDraw and
            // ellipsize do not recompute them.
            fontMetrics = paint.getFontMetricsInt();
            ellipsisWidth = paint.measureText("...");
        }

        public void setIcon(Drawable drawable){
            icon = drawable;
        }

        @Override
        protected void onDraw(Canvas canvas){
            int width = getWidth();
            int height = getHeight();

            // Centres the icon at its intrinsic size. Width 100 with a 40 px icon gives left 30,
            // right 30 and bounds 30..70. Width 101 gives left 30 and right 31, so the odd pixel
            // goes right.
            if (icon != null){
                int leftPadding = (width - icon.getIntrinsicWidth())/2;
                int rightPadding = width - icon.getIntrinsicWidth() - leftPadding;
                int topPadding = (height - icon.getIntrinsicHeight())/2;
                int bottomPadding = height - icon.getIntrinsicHeight() - topPadding;
                icon.setBounds(leftPadding, topPadding, width-rightPadding, height-bottomPadding);
                icon.draw(canvas);
            }
            else if (text != null){
                float actualWidth = paint.measureText(text);
                // Centres the text between the static insets. Width 100, insets 5 and text 60 give
                // x=5+(100-60-10)/2=20. Text wider than the space gives x below the left inset, so
                // x is pinned there and the text is ellipsized.
                float x = paddingLeft + (width - actualWidth - paddingLeft - paddingRight) / 2;
                String drawText = text;
                if (x < paddingLeft){
                    x = paddingLeft;
                    drawText = ellipsize(text, width - paddingLeft - paddingRight);
                }
                int actualHeight = fontMetrics.bottom - fontMetrics.top;
                // fontMetrics.top is negative, so subtracting it moves the baseline down. Height
                // 50, top -30 and bottom 8 give a line height of 38 and a baseline at 6+30=36.
                float y = (height - actualHeight) / 2.0f - fontMetrics.top;
               	canvas.drawText(drawText, x, y, paint);
            }

        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int wMode = MeasureSpec.getMode(widthMeasureSpec);
            int hMode = MeasureSpec.getMode(heightMeasureSpec);
            int wSize = MeasureSpec.getSize(widthMeasureSpec);
            int hSize = MeasureSpec.getSize(heightMeasureSpec);
            // An EXACTLY width spec takes both spec sizes as they are and ignores the height mode.
            if (wMode == MeasureSpec.EXACTLY){
                setMeasuredDimension(wSize, hSize);
                return;
            }
            int width = paddingLeft + paddingRight;
            int height = paddingTop + paddingBottom;
            if (icon != null) {
                width += icon.getIntrinsicWidth();
                height += icon.getIntrinsicHeight();
            }
            else if (text != null) {
                width += (int)paint.measureText(text);
                height += fontMetrics.bottom - fontMetrics.top;
            }
            // Otherwise the content size plus insets is used, unless the spec size is larger or
            // the mode is AT_MOST, in which case the spec size wins.
            if ((wSize > width) || (wMode == MeasureSpec.AT_MOST))
                width = wSize;
            if ((hSize > height) || (hMode == MeasureSpec.AT_MOST))
                height = hSize;
            // Caps the width at the Environment screen width less the two horizontal insets.
            int screenWidth = Environment.getInstance().getScreenWidth() - paddingLeft - paddingRight;
            if (width > screenWidth){
                width = screenWidth;
            }
            setMeasuredDimension(width, height);
        }

        /**
         * Drops one trailing character at a time until the prefix plus "..." fits the width,
         * keeping at least one character. Strings of length 0 or 1 are returned unchanged.
         */
        private String ellipsize(String text, float width){
            int length = text.length();
            if (length <= 1){
                return text;
            }
            int end = length;
            do {
                --end;
            } while (paint.measureText(text, 0, end) + ellipsisWidth > width && 1 < end);
            return text.substring(0, end) + "...";
        }
    }

    public void setBackground(Drawable drawable){
        // The identity check skips the background and padding work when the same drawable is set
        // again.
        if (contentView.getBackground() == drawable){
            return;
        }

        contentView.setBackgroundDrawable(drawable);

        if (drawable != null) {
            drawable.getPadding(padding);
        }
        else {
            padding.set(0, 0, 0, 0);
        }
    }

    public void setText(String text, float fontSize, boolean bold, int fontColor, int width, int height){
        contentView.setContent(text, fontSize, bold, fontColor);
        measureAndResize(width, height);
    }

    public void setDrawable(Drawable drawable, int width, int height){
        contentView.setIcon(drawable);
        measureAndResize(width, height);
    }

    public void showAt(long delay, int[] pos){
        if (timer.isPending()){
            timer.cancel();
        }

        // Without a window token the anchor is not attached and a popup cannot be placed. Any
        // pending action has already been cancelled at this point.
        if (anchor.getWindowToken() == null){
            return;
        }

        if (0 >= delay){
            anchor.getLocationInWindow(location);
            // x is used as given, while y is offset by the anchor's vertical position in its
            // window.
            showAtLocation(anchor, Gravity.TOP | Gravity.LEFT,
                    pos[0], pos[1] + location[1]);
        }
        else{
            timer.schedule(delay, DelayedPopupTask.SHOW_AT, pos, -1, -1);
        }
    }

    public void updateAt(long delay, int[] pos, int width, int height){
       
        // Invalidated first, so new content is redrawn even when the position and size do not
        // change.
        contentView.invalidate();
        
        if (timer.isPending()){
            timer.cancel();
        }

        if (anchor.getWindowToken() == null){
            return;
        }

        if (0 >= delay){
            anchor.getLocationInWindow(location);
            update(pos[0], pos[1] + location[1], width, height);
        }
        else{
            timer.schedule(delay, DelayedPopupTask.UPDATE_AT, pos, width, height);
        }
    }

    public void dismissDelayed(long delay){
        if (timer.isPending()){
            timer.cancel();
            int action = timer.getAction();
            // A pending show or update is run at once before a non-zero-delay dismissal, so the
            // balloon still appears. With delay 0, or when a dismissal was already pending, the
            // old action is simply dropped.
            if (0 != delay && DelayedPopupTask.DISMISS != action){
                timer.run();
            }
        }

        if (0 >= delay){
            dismiss();
        }
        else {
            timer.schedule(delay, DelayedPopupTask.DISMISS, null, -1, -1);
        }
    }

    private void measureAndResize(int width, int height){
        // Both dimensions use the mode given to the constructor. In EXACTLY mode the content takes
        // exactly the requested width and height.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, measureMode);
        int heightMeasureSpec= View.MeasureSpec.makeMeasureSpec(height, measureMode);

        contentView.measure(widthMeasureSpec, heightMeasureSpec);

        // Read before setWidth, so the comparison below sees the previous window width.
        int oldWidth = getWidth();
        int newWidth = contentView.getMeasuredWidth() + getPaddingLeft()
        + getPaddingRight();
        int newHeight = contentView.getMeasuredHeight() + getPaddingTop()
        + getPaddingBottom();
        setWidth(newWidth);
        setHeight(newHeight);

        sizeChanged = false;
        if (isShowing()){
            // Changes of one pixel are ignored: 120 to 121 gives false, 120 to 123 gives true.
            sizeChanged = oldWidth - newWidth > 1 || newWidth - oldWidth > 1;
        }
    }

    /**
     * One Handler-backed task that holds a single action with its arguments. schedule overwrites
     * them and does not remove an earlier posting itself, so the public methods cancel first.
     */
    private class DelayedPopupTask extends Handler implements Runnable{
        public static final int SHOW_AT = 1;
        public static final int DISMISS = 2;
        public static final int UPDATE_AT = 3;

        private int[] position = new int[2];
        private int width;
        private int height;
        private boolean pending = false;
        private int action;

        public void schedule(long delay, int action, int[] pos, int w, int h){
            this.action = action;
            // A dismissal passes a null position, so copying is skipped. Other actions copy the
            // values, so the caller's array may be reused.
            if (DISMISS != action){
                position[0] = pos[0];
                position[1] = pos[1];
            }
            width = w;
            height = h;
            postDelayed(this, delay);
            pending = true;
        }

        public boolean isPending(){
            return pending;
        }

        public boolean cancel(){
            if (pending){
                pending = false;
                // Removes the posted runnable, so a cancelled action never runs later.
                removeCallbacks(this);
                return true;
            }
            return false;
        }

        @Override
        public void run(){
            switch (action){
            case SHOW_AT:
                // The token is checked again at run time because the anchor may have detached
                // during the delay.
                if (anchor.getWindowToken() == null){
                    return;
                }
                anchor.getLocationInWindow(location);
                showAtLocation(anchor, Gravity.TOP | Gravity.LEFT,
                        position[0], position[1] + location[1]);
                break;
            case DISMISS:
                dismiss();
                break;
            case UPDATE_AT:
                if (anchor.getWindowToken() == null){
                    return;
                }
                anchor.getLocationInWindow(location);
                update(position[0], position[1] + location[1], width, height);
                break;
            default:
            }
            // Cleared after the action runs, which also covers the direct call from
            // dismissDelayed.
            pending = false;
        }

        public int getAction() {
            return action;
        }
    }
}
