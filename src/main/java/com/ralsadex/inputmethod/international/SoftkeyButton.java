/*
 * A key view in a FrameLayout that shows either a text label or an icon child, recolouring and
 * scaling it as focus and press change. setLabel and setDrawables choose the active child by
 * filling the label and icon fields. The other methods act on label first and fall back to icon
 * only when label is null. Focus changes swap background resources and colours, and the scale
 * animations hold their end state until cleared. Once a shift colour is set, a circle is drawn on
 * the key.
 */
package com.ralsadex.inputmethod.international;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class SoftkeyButton extends FrameLayout {
    private ScaleAnimation releaseAnimation;
    private ScaleAnimation pressAnimation;
    private ScaleAnimation focusAnimation;
    /**
     * Makes startPressAnimation shrink the child only once per press; startReleaseAnimation clears
     * it.
     */
    private boolean pressed = false;
    private Paint shiftCirclePaint = null;
    private boolean showPressingAnimation = true;
    /**
     * When true, the label's selected state follows focus, which a TextView needs in order to
     * scroll a marquee.
     */
    private boolean needMarquee=false;
    // drawable resource ids of the focused and unfocused backgrounds
    public int focusBg = R.drawable.key_focus_bg;
    public int unfocusBg = R.drawable.key_normal_bg;
    public ImageView icon;
    public TextView label;
    /**
     * normalDrawable receives setDrawables' first argument and focusDrawable its second;
     * setUnfocused and setFocus swap the icon between them.
     */
    private Drawable normalDrawable;
    private Drawable focusDrawable;

    
    public SoftkeyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.key_normal_bg);
    }

    /**
     * Scales about the centre over 30 ms. setFillAfter keeps the final scale until clearAnimation
     * is called, and delay becomes the start offset.
     */
    private static ScaleAnimation createScaleAnimation(float start, float end, long delay){
        ScaleAnimation animation = new ScaleAnimation(start, end, start, end, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(30);
        animation.setFillAfter(true);
        animation.setStartOffset(delay);
        return animation;
    }

    /**
     * Clears only the active child, label when present and otherwise icon.
     */
    private void clearAnimations(){
        if (label != null){
            label.clearAnimation();
        }
        else if (icon != null){
            icon.clearAnimation();
        }
    }

    /**
     * setIndex and setRow accept a value and ignore it.
     */
    public void setIndex(int index) {
    }
    public void setRow(int index) {
    }
    
    public void startPressAnimation(){
        if (!showPressingAnimation){
            return;
        }
    	if (!pressed) {
            pressed = true;
            // Shrinks the child to 60% immediately.
            pressAnimation = createScaleAnimation(1.0f, 0.6f, 0);
            if (label != null){
                label.startAnimation(pressAnimation);
            }
            else if (icon != null) {
                icon.startAnimation(pressAnimation);
            }
        }
    }
    
  
    
    /**
     * Drops any held scale, restores unfocusBg and the normal colour, and stops the marquee or
     * restores the first icon drawable.
     */
    public void setUnfocused(){
        clearAnimations();
        setBackgroundResource(unfocusBg);
        if (label != null){
            label.setTextColor(getResources().getColor(R.color.t9_label_textview_color));
            if(needMarquee) {
        	label.setSelected(false);
            }
        }
        else if (icon != null){
            icon.setImageDrawable(normalDrawable);
        }
    }

    public void startReleaseAnimation(){
        if (!showPressingAnimation){
            return;
        }
        pressed = false;
        // Grows from 60% to 120% and holds there until clearAnimations runs in setUnfocused.
        releaseAnimation = createScaleAnimation(0.6f, 1.2f, 0);
        if (label != null) {
            label.startAnimation(releaseAnimation);
        }
        else if (icon != null) {
            icon.startAnimation(releaseAnimation);
        }
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        // Children are drawn after onDraw, so the circle sits beneath the label and icon. Its
        // centre and radius come from dimension resources.
        if (shiftCirclePaint != null){
            canvas.drawCircle(getResources().getDimension(R.dimen.circle_x),
                    getResources().getDimension(R.dimen.circle_y),
                    getResources().getDimension(R.dimen.circle_radius), shiftCirclePaint);
        }
    }

    public void setFocus(boolean isFuncKey){
        // The background and colour or icon always change. When T_IME.directKeyInput is false the
        // method returns before any animation or marquee.
        setBackgroundResource(focusBg);
        // Grows to 120% after a 100 ms start offset.
        focusAnimation = createScaleAnimation(1.0f, 1.2f, 100);
        if (label != null) {
            label.setTextColor(getResources().getColor(R.color.t9_label_textview_color_selected));
            if(!T_IME.directKeyInput){
                return;
            }
            // Function keys keep their size but still start the marquee.
            if (!isFuncKey) {
                label.startAnimation(focusAnimation);			
            }
            if(needMarquee) {
        	label.setSelected(true);
        	}
        }
        else if (icon != null) {
            icon.setImageDrawable(focusDrawable);
            if(!T_IME.directKeyInput){
                return;
            }
            if (!isFuncKey) {
                icon.startAnimation(focusAnimation);
            }
          
        }
    }

    public void setFocusBg(int bg){
        focusBg = bg;
    }
    public void setIsNeedMarquee(boolean needMarquee){
        this.needMarquee = needMarquee;
    }
    /**
     * Null or empty text hides the label view and clears the field, so the icon branches take
     * over. Non-empty text shows the label view and hides the icon. The layout must contain both
     * R.id.label and R.id.icon.
     */
    public void setLabel(String label){
        if (TextUtils.isEmpty(label)){
            findViewById(R.id.label).setVisibility(View.GONE);
            this.label = null;
        }
        else{
            this.label = (TextView)findViewById(R.id.label);
            this.label.setVisibility(View.VISIBLE);
            // Removes any background on the label child, so only the key's own background shows.
            this.label.setBackground(null);
            this.label.setText(label);
            findViewById(R.id.icon).setVisibility(View.GONE);
        }
    }

    public void setShiftCircleColor(int newColor){
        // newColor is a colour resource id resolved here. Once set, onDraw draws the circle, and
        // nothing in this class clears it.
        shiftCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shiftCirclePaint.setColor(getResources().getColor(newColor));
    }
    public void setShowPressingAnimation(boolean show){
        showPressingAnimation = show;
    }

    
    public void setUnfocusBg(int bg) {
        unfocusBg = bg;
        // Applied at once, whereas setFocusBg takes effect only at the next setFocus.
        setBackgroundResource(bg);
    }
    public void shrinkText(){
        // Scales the current size, so repeated calls compound: 30 px becomes 18 px and then 10.8
        // px.
        float scale = 0.6f;
        scaleText(scale);
    }
    private void scaleText(float scale){
        if (label != null){
            float size = label.getTextSize()*scale;
            // getTextSize returns pixels, so the new size is set in pixels to avoid applying
            // density scaling twice.
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
    public void setDrawables(Drawable drawable, Drawable normal, int w, int h) {
        // A null first drawable leaves the icon field and both stored drawables unchanged.
        if (drawable != null){
            icon = (ImageView)findViewById(R.id.icon);
            normalDrawable = drawable;
            focusDrawable = normal;
            icon.setImageDrawable(drawable);
        }
    }
}
