/*
 * Builds soft keyboards on demand and caches them. getSoftKeyboard returns a cached keyboard
 * unless it was laid out for another screen width; otherwise loadKeyboard parses the keyboard XML.
 * The parser first reads the keyboard tag's template through getTemplate, which is cached
 * separately by template id, and then collects each row's keys with their width units. layoutKeys
 * then turns the units into pixel bounds. Both caches live in the single shared instance until
 * release clears them.
 */
package com.ralsadex.inputmethod.international;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.ralsadex.inputmethod.util.Logger;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads soft keyboards from their XML resources, sizes their keys from Environment's sizes and
 * caches them by resource id.
 * <p>
 * A keyboard names its template (KeyIconSet and KeyboardSlot records) and lists its rows; in a
 * row's keys attribute each token is a character key (its chars are the key's code and extra
 * codes) or "%n", the template's predefined key n.
 */
public class ResourceManager {
    private static final String TAG = "ResourceManager";
    private static ResourceManager instance;

    /**
     * Keyed by keyboard XML resource id; each keyboard records the screen width it was laid out
     * for.
     */
    private final Map<Integer, SoftKeyboard> keyboards = new HashMap<>();
    /**
     * Keyed by template XML resource id; templates hold no pixel sizes, so a change of screen
     * width leaves them cached.
     */
    private final Map<Integer, Template> templates = new HashMap<>();

    /**
     * A keyboard template: the icons of function key codes and the predefined keys with their
     * widths in key units.
     */
    private static class Template {
        /**
         * Icons by key code; a slot looks its code up here while it is parsed, so a key_icon tag
         * must come before the slot that uses it in the XML.
         */
        final Map<Integer, KeyIconSet> icons = new HashMap<>();
        final Map<Integer, KeyboardSlot> slots = new HashMap<>();
        /**
         * Width of each slot in key units; a character key always counts as 1.
         */
        final Map<Integer, Float> slotWidths = new HashMap<>();
        /**
         * Read from the skb_template tag; popupBackground goes on every key, and
         * subPopupBackground goes to the keyboard.
         */
        Drawable popupBackground;
        Drawable subPopupBackground;
    }

    public static ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    /**
     * The keyboard of a keyboard XML resource id, loaded again when the screen width changed.
     */
    public SoftKeyboard getSoftKeyboard(Context context, int resId) {
        Environment env = Environment.getInstance();
        SoftKeyboard keyboard = keyboards.get(resId);
        // Keys carry pixel bounds from layoutKeys, so a keyboard cached at another width is
        // rebuilt. For example, a keyboard cached at 720 px wide is replaced when the screen
        // becomes 1280 px wide.
        if (keyboard == null || keyboard.screenWidth != env.getScreenWidth()) {
            try {
                keyboard = loadKeyboard(context.getResources(), resId, env);
            } catch (Exception e) {
                // Any parse or resource failure becomes an unchecked exception that names the id
                // in hex.
                throw new IllegalStateException("cannot load keyboard " + Integer.toHexString(resId), e);
            }
            keyboards.put(resId, keyboard);
        }
        return keyboard;
    }

    /**
     * Drops the cached keyboards and templates, and the Enter icons of the last editor action.
     */
    public void release() {
        keyboards.clear();
        templates.clear();
        SoftKey.unfocusedIcon = SoftKey.pressedIcon = SoftKey.repeatIcon = null;
    }

    private Template getTemplate(Resources res, int resId) throws Exception {
        Template template = templates.get(resId);
        if (template != null) {
            return template;
        }
        template = new Template();
        XmlResourceParser parser = res.getXml(resId);
        // Visits every start tag and skips end tags and text, so tag nesting makes no difference
        // and unknown tags are ignored.
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String tag = parser.getName();
            if ("skb_template".equals(tag)) {
                template.popupBackground = drawable(res, parser, "popup_bg");
                template.subPopupBackground = drawable(res, parser, "sub_popup_bg");
            } else if ("key_icon".equals(tag)) {
                KeyIconSet iconSet = new KeyIconSet();
                // A missing code attribute gives 0.
                iconSet.index = parser.getAttributeIntValue(null, "code", 0);
                iconSet.normalIcon = drawable(res, parser, "icon");
                iconSet.pressedIcon = drawable(res, parser, "icon_focus");
                template.icons.put(iconSet.index, iconSet);
            } else if ("slot".equals(tag)) {
                KeyboardSlot slot = new KeyboardSlot();
                slot.index = parser.getAttributeIntValue(null, "index", 0);
                SoftKey key = new SoftKey();
                key.keyCode = parser.getAttributeIntValue(null, "code", 0);
                key.label = parser.getAttributeValue(null, "label");
                key.attrs.type = SoftKey.TYPE_FUNCTION;
                key.repeatable = parser.getAttributeBooleanValue(null, "repeat", false);
                // Repeating slot keys get interval 120; other slot keys get 0.
                key.repeatInterval = key.repeatable ? 120 : 0;
                key.longPressKey = parser.getAttributeBooleanValue(null, "long_press", false);
                key.unfocusBgRes = parser.getAttributeResourceValue(null, "normal_bg", 0);
                key.focusBgRes = parser.getAttributeResourceValue(null, "focus_bg", 0);
                KeyIconSet iconSet = template.icons.get(key.keyCode);
                if (iconSet != null) {
                    key.icon = iconSet.normalIcon;
                    key.iconFocused = iconSet.pressedIcon;
                }
                // A slot's own icons replace those of its code (Changjie's two Shift keys).
                Drawable ownIcon = drawable(res, parser, "icon");
                // When a slot has its own icon, iconFocused is replaced as well, and it becomes
                // null if the slot has no icon_focus.
                if (ownIcon != null) {
                    key.icon = ownIcon;
                    key.iconFocused = drawable(res, parser, "icon_focus");
                }
                slot.key = key;
                // A later slot with the same index replaces the earlier one.
                template.slots.put(slot.index, slot);
                String width = parser.getAttributeValue(null, "width");
                // A missing width counts as one unit; a width that does not parse as a float makes
                // the load fail.
                template.slotWidths.put(slot.index, width == null ? 1f : Float.parseFloat(width));
            }
        }
        parser.close();
        // Cached by template id, so keyboards that share a template parse it only once.
        templates.put(resId, template);
        return template;
    }

    private static Drawable drawable(Resources res, XmlResourceParser parser, String name) {
        int id = parser.getAttributeResourceValue(null, name, 0);
        return id == 0 ? null : res.getDrawable(id, null);
    }

    private SoftKeyboard loadKeyboard(Resources res, int resId, Environment env) throws Exception {
        XmlResourceParser parser = res.getXml(resId);
        // Both stay null until the keyboard tag, so that tag must come before any row. Rows
        // resolve %n tokens through the template, and layoutKeys adds the rows to the keyboard.
        Template template = null;
        SoftKeyboard keyboard = null;
        List<List<SoftKey>> rows = new ArrayList<>();
        List<List<Float>> widths = new ArrayList<>();
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if ("keyboard".equals(parser.getName())) {
                template = getTemplate(res, parser.getAttributeResourceValue(null, "template", 0));
                // A twentieth of the row height, at least 1 px, is used for both gaps: row height
                // 90 gives 4, and 15 gives 1.
                int gap = Math.max(1, env.getRowHeight() / 20);
                keyboard = new SoftKeyboard(gap, gap, parser.getAttributeBooleanValue(null, "shifted", false),
                        parser.getAttributeBooleanValue(null, "sticky", true), template.subPopupBackground);
            } else if ("row".equals(parser.getName())) {
                List<SoftKey> keys = new ArrayList<>();
                List<Float> keyWidths = new ArrayList<>();
                // Splits on runs of spaces after trimming, so extra spaces make no empty keys: " a
                // %3 " gives "a" and "%3".
                for (String token : parser.getAttributeValue(null, "keys").trim().split(" +")) {
                    // Only % followed by a digit names a slot. A lone "%" or "%x" becomes a
                    // character key with code '%', while "%12" names slot 12.
                    if (token.length() > 1 && token.charAt(0) == '%' && Character.isDigit(token.charAt(1))) {
                        int index = Integer.parseInt(token.substring(1));
                        // The slot index must exist in the template; the key's width comes from
                        // the same slot.
                        keys.add(template.slots.get(index).key.copy());
                        keyWidths.add(template.slotWidths.get(index));
                    } else {
                        keys.add(characterKey(token));
                        keyWidths.add(1f);
                    }
                }
                rows.add(keys);
                widths.add(keyWidths);
            }
        }
        parser.close();
        layoutKeys(keyboard, template, rows, widths, env);
        Logger.logDebug(TAG, "loaded keyboard " + Integer.toHexString(resId) + " rows " + rows.size());
        return keyboard;
    }

    /**
     * A character key: its first char is its code, a second and a third char are its extra codes.
     */
    private static SoftKey characterKey(String token) {
        SoftKey key = new SoftKey();
        key.attrs.type = SoftKey.TYPE_CHAR;
        // Token "eé" gives code 'e', primaryCode 'é' and secondaryCode 0; chars past the third
        // appear only in the label.
        key.keyCode = token.charAt(0);
        key.primaryCode = token.length() > 1 ? token.charAt(1) : 0;
        key.secondaryCode = token.length() > 2 ? token.charAt(2) : 0;
        key.label = token;
        return key;
    }

    /**
     * Each row fills the keyboard's width (the screen less the view's side paddings), its keys
     * sharing it by their width units; each row is one row height tall, and gaps are kept on each
     * side of a key.
     */
    private static void layoutKeys(SoftKeyboard keyboard, Template template, List<List<SoftKey>> rows,
                                   List<List<Float>> widths, Environment env) {
        // Each side padding is the screen width times the key ratio, truncated: 1080 and 0.02 give
        // 21 per side, leaving 1038.
        int width = env.getScreenWidth() - 2 * (int) (env.getScreenWidth() * env.getKeyRatio());
        int pitch = env.getRowHeight();
        int hGap = keyboard.getKeyHorizontalGap();
        int vGap = keyboard.getKeyRowGap();
        for (int r = 0; r < rows.size(); r++) {
            SoftKeyboard.KeyRow keyRow = new SoftKeyboard.KeyRow();
            // A row's units are the sum of its key widths, so each row spans the full width
            // whatever its key count.
            float units = 0f;
            for (float w : widths.get(r)) {
                units += w;
            }
            float x = 0f;
            for (int i = 0; i < rows.get(r).size(); i++) {
                SoftKey key = rows.get(r).get(i);
                // x accumulates as a float and is rounded only for the bounds, so rounding never
                // adds up along a row. For example, 1000 px over 3 units gives lefts 0, 333 and
                // 667 and a last edge of 1000.
                key.left = Math.round(x);
                x += widths.get(r).get(i) * width / units;
                // The key gives up 2 × hGap on its right side only: a share from 0 to 333 with
                // hGap 4 gives right 325.
                key.right = Math.round(x) - 2 * hGap;
                // Rows stack from 0 at multiples of the row height: with pitch 90 and vGap 4, row
                // 2 spans 180 to 262.
                key.top = r * pitch;
                key.bottom = key.top + pitch - 2 * vGap;
                key.popupBackground = template.popupBackground;
                key.popupTextColor = Color.BLACK;
                key.subPopupTextColor = Color.BLACK;
                keyRow.keys.add(key);
            }
            keyboard.addRow(keyRow);
        }
        // Stamps the width so that getSoftKeyboard can tell when this cached keyboard is stale.
        keyboard.screenWidth = env.getScreenWidth();
    }
}
