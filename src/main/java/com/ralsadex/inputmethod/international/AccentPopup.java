/*
 * Shows a grid of accent strings in an overlay window that spans the keyboard area, and reports
 * the chosen string and its index to a listener. The constructor builds the window parameters and
 * the grid once. setAccents fills the grid, show adds the view to the window manager, and dismiss
 * removes it and notifies the listener. Key events are fed in through dispatchKey, which lets the
 * grid move its selection and turns a released back key into a dismissal. The showing flag records
 * whether the view is currently added.
 */
package com.ralsadex.inputmethod.international;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ralsadex.inputmethod.adapter.ArrayAdapterBase;
import com.ralsadex.inputmethod.adapter.ViewHolder;

import java.util.Arrays;

public class AccentPopup {
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams = null;
    private GridView gridView;
    private View contentView;
    private boolean showing = false;
    private TextView selectedView = null;
    private AccentAdapter adapter;
    private String[] accents;
    private OnAccentSelectListener listener;

    public AccentPopup(final Context context){
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Environment env = Environment.getInstance();
        layoutParams = new WindowManager.LayoutParams();
        // API 26 and later must use the application overlay type; older releases use the system
        // error window type instead.
        if(Build.VERSION.SDK_INT >= 26) {
        	layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
        	layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        // Not focusable, so the popup never takes input focus from the app; keys reach the grid
        // only through dispatchKey.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // The size comes from the Environment singleton, so it stays zero until onConfigChanged
        // has run. For a 1080x1920 portrait screen the height is (int)(0.3537*1920)=679 body plus
        // (int)(1920*0.1)=192 candidate, giving 871.
        layoutParams.width = env.getScreenWidth();
        layoutParams.height = env.getBodyHeight() + env.getCandidateHeight();

        contentView = LayoutInflater.from(context)
 		       .inflate(R.layout.keyboard_accent_popup, null);
        gridView = (GridView)contentView.findViewById(R.id.accent_grid);

        adapter = new AccentAdapter(context, R.layout.keyboard_accent_popup_item);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null){
                    // position indexes the same array that setAccents handed to the adapter, so
                    // the string matches the tapped cell.
                    listener.onAccentSelected(accents[position], position);
                }
            }
        });
        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // highlight the text of the selected item and restore the previous one
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                    long id) {
                // Resets the previously highlighted label to the normal colour before colouring
                // the new one, so only one item is highlighted at a time.
                if (selectedView != null){
                    selectedView.setTextColor(context.getResources().getColor(R.color.t9_label_textview_color));
                }

                selectedView = (TextView)view.findViewById(R.id.accent_popup_text);
                selectedView.setTextColor(context.getResources().getColor(R.color.t9_label_textview_color_selected));
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void setOnAccentSelectListener(OnAccentSelectListener l){
        listener = l;
    }

    public boolean isShowing(){
        return showing;
    }

    public void show(){
        windowManager.addView(contentView, layoutParams);
        showing = true;
    }

    public void setAccents(String[] options){
        accents = options;
        // The adapter receives a list view over the same array, keeping grid positions aligned
        // with accents[position].
        this.adapter.setData(Arrays.asList(accents));
        // Resets the selection to the first item, so key navigation always starts at index 0 for a
        // new set.
        gridView.setSelection(0);
        adapter.notifyDataSetChanged();
    }

    public void dismiss(){
        windowManager.removeView(contentView);
        showing = false;
        if (listener != null){
            listener.onDismiss();
        }
    }

    /**
     * Down events go straight to the grid for navigation and clicks. On up, back is consumed and
     * dismisses the popup, and other keys go to the grid. Any other action returns false.
     */
    public boolean dispatchKey(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN){
            return gridView.onKeyDown(keyCode, event);
        }
        else if (event.getAction() == KeyEvent.ACTION_UP){
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            }
            return gridView.onKeyUp(keyCode, event);
        }
        return false;
    }

    public interface OnAccentSelectListener{
        void onAccentSelected(String accent, int position);
        void onDismiss();
    }

    /**
     * Binds each accent string into the accent_popup_text view of one grid item.
     */
    private class AccentAdapter extends ArrayAdapterBase<String>{

        private AccentAdapter(Context context, int layout) {
            super(context, layout);
        }

        @Override
        public void convert(ViewHolder viewHolder, String text) {
            viewHolder.setText(R.id.accent_popup_text, text);
        }
    }

}
