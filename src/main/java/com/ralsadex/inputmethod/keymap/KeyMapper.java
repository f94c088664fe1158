/*
 * Contract for per-layout key maps: each getter turns a key event into a code point for one layer;
 * shown implementations return 0 when none.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

public interface KeyMapper {
	  int getBaseChar(KeyEvent event);
	  int getAltChar(KeyEvent event);
	  int getSecondaryChar(KeyEvent event);
	  int getAltGrChar(KeyEvent event);
	  int getAltBaseChar(KeyEvent event);
	  int getShiftedChar(KeyEvent event);
	  int getLongPressChar(KeyEvent event);
}
