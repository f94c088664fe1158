/*
 * Keeps screen-derived keyboard dimensions in a lazily created singleton that the input method's
 * views read. onConfigChanged recomputes the sizes only when the orientation differs from the
 * stored configuration. It then copies the new configuration in, and the orientation and
 * hard-keyboard queries read that copy. A fresh Configuration has an undefined orientation, so the
 * first call with a real orientation always computes. Before that call every size is zero.
 */
package com.ralsadex.inputmethod.international;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.WindowManager;

import com.ralsadex.inputmethod.util.Logger;

public class Environment {
    private static Environment instance;

    private int screenWidth;
    private int candidateHeight;
    private int screenHeight;
    private int spaceHeight;
    private int rowHeight;
    private int gapSmall;
    private int gapLarge;
    private int keyWidthLarge;
    private int keyWidth;

    private Configuration configuration = new Configuration();
    private boolean debugLogging = true;
    private boolean releaseInsteadOfExit = true;


    private Environment(){
    }

    /**
     * Created on the first call, without any locking.
     */
    public static Environment getInstance(){
        if (null == instance){
            instance = new Environment();
        }
        return instance;
    }

    public void onConfigChanged(Configuration newConfig, Context context) {
        // 窗口的方向改变了，需要重新计算尺寸
        if (configuration.orientation != newConfig.orientation) {
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // The keyboard parts are fractions of the screen height.
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
            float scale=context.getResources().getDisplayMetrics().density;
            Logger.logDebug("Environment", "onConfigurationChanged mScreenWidth:"+screenWidth+"/mSkbCoreHeight:"+screenHeight+"testscale"+scale);
            // size is the shorter screen side, and every gap, key and row value is a fraction of
            // it. For 1080x1920 portrait: candidate 192, gaps 32 and 43, keys 151 and 91, space
            // 86, row 75. For 1920x1080 landscape: candidate (int)(1080*0.0768)=82.
            int size;
            if (screenHeight > screenWidth) {
                candidateHeight = (int)(screenHeight * 2 * 0.05f);
                size = screenWidth;
            } else {
                candidateHeight = (int)(screenHeight * 0.0768f);
                size = screenHeight;
            }
            gapSmall = (int)(0.03f * size);
            gapLarge = (int)(0.04f * size);
            keyWidthLarge = (int)(0.14f * size);
            keyWidth = (int)(0.085f * size);
            spaceHeight = (int)(0.08f * size);
            rowHeight = (int)(0.07f * size);
        }
        // Updated after the comparison so the next call compares against this configuration.
        // hasHardKeyboard and getTopRatio read the copied fields.
        configuration.updateFrom(newConfig);
    }


    public int getCandidateHeight(){
        return candidateHeight;
    }

    public int getRowHeight() {
        return rowHeight;
    }

    public int getSpaceHeight() {
        return spaceHeight;
    }

    public float getGapRatio(){
        return 0.1f;
    }

    /**
     * Reads the stored copy of the configuration, so the result follows the last onConfigChanged
     * call.
     */
    public float getTopRatio() {
        if (Configuration.ORIENTATION_LANDSCAPE == configuration.orientation){
            return 0.1f;
        }
        return 0.7f;
    }

    public int getScreenHeight(){
        return screenHeight;
    }

    public int getScreenWidth(){
        return screenWidth ;
    }

    /**
     * Recomputed on every call as 35.37% of the cached screen height, truncated.
     */
    public int getBodyHeight(){
        return (int)(0.3537f * screenHeight);
    }

    public float getKeyRatio(){
        return 0.1395f;
    }

    /**
     * True when the stored configuration reports a keyboard type other than none and does not mark
     * it hidden.
     */
    public boolean hasHardKeyboard(){
        if (configuration.keyboard != Configuration.KEYBOARD_NOKEYS &&
            configuration.hardKeyboardHidden != Configuration.HARDKEYBOARDHIDDEN_YES){
            return true;
        }
        else{
            return false;
        }
    }

    public boolean isReleaseInsteadOfExit(){
        return releaseInsteadOfExit;
    }

    public boolean isDebugLogging(){
        return debugLogging;
    }

    public int getGapHeight(boolean isLarge) {
        return isLarge ? gapLarge : gapSmall;
    }
    
    public Configuration getConfiguration(){
        return configuration;
    }

    /**
     * Returns the width values computed in onConfigChanged: true gives the 8.5% value and false
     * the 14% value.
     */
    public int getKeyHeight(boolean small){
        return small?keyWidth:keyWidthLarge;
    }
}
