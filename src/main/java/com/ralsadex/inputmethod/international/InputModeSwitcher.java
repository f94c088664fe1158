/*
 * Tracks which soft-keyboard mode is showing and which language is active, and maps both to a
 * layout resource and a keyboard type. A fixed table built by initLanguages gives each language a
 * primary and a secondary mode, a keyboard type and a toggle pair. onInputStart picks the starting
 * mode from the editor's input type, and handleUserKey turns special negative key codes into mode
 * changes or language switches. Both paths go through setMode, which keeps the previous mode for
 * restorePreviousMode. The language name sits in a static field shared by all instances and read
 * by the is* checks, while getNameResId and getModeType read currentMode.
 */
package com.ralsadex.inputmethod.international;

import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.RequiresApi;

import com.ralsadex.inputmethod.language.LanguageSelectManager;
import com.ralsadex.inputmethod.util.Logger;

import java.util.Vector;

/***
 * Switches the keyboard mode and language of the input method.
 * 
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class InputModeSwitcher {

    /**
     * -1 until the first setMode. -1 matches no table row or layout case, so getModeType returns 0
     * and getNameResId returns the default layout.
     */
    private int currentMode = -1;
    /**
     * Set only by setMode, to the mode in force just before each switch.
     */
    private int previousMode = -1;
    /**
     * Returned by every mode-changing method. setMode sets it to 0 when no hardware keyboard
     * is reported, and nothing here sets it back.
     */
    int modeIcon = R.drawable.ime_pinyin;
    private Vector<LanguageAttr> languages;
    private int languageIndex;
    /**
     * Static, so every instance sees the same value. It is null until onInputStart or the -101 key
     * sets it. The is* checks call equals on it and throw NullPointerException while it is null,
     * whereas the table lookups fall back to the first row.
     */
    public volatile static  String currentLanguage;
    /**
     * Reset on each onInputStart and set true only for the password text variations.
     */
    public boolean passwordMode = false;

    public InputModeSwitcher() {
        initLanguages();
    }

    /**
     * One row of the language table. Key -1 swaps primaryMode and secondaryMode. Keys -3 and -6
     * step through toggleMode and toggleTarget, which isSpecialLayout also checks. keyboardType is
     * the value getModeType returns.
     */
    public class LanguageAttr {
        private String languageName;
        private int primaryMode;
        private int secondaryMode;
        private int keyboardType;
        private int toggleMode;
        private int toggleTarget;

        /**
         * Rows built with this constructor get the toggle pair 0 and 1, which getNameResId maps to
         * the skb_sym1 and skb_sym2 layouts.
         */
        private LanguageAttr(String name, int primaryMode, int secondaryMode, int type) {
            this(name, primaryMode, secondaryMode, type, 0, 1);
        }

        private LanguageAttr(String name, int primaryMode, int secondaryMode, int type, int toggleMode,
                int toggleTarget) {
            languageName = name;
            this.primaryMode = primaryMode;
            this.secondaryMode = secondaryMode;
            keyboardType = type;
            this.toggleMode = toggleMode;
            this.toggleTarget = toggleTarget;
        }

    }

    class ModeInfo {
        public int[] values;
        public int count;
        public int defaultValue;
        boolean flagOne;
        boolean flagTwo;
    }

    public boolean isRomanian() {
        return currentLanguage.equals("Romanian");
    }

    public boolean isSerbian() {
        return currentLanguage.equals("Serbian");
    }

    public boolean isSlovak() {
        return currentLanguage.equals("Slovak");
    }

    public boolean isSlovenian() {
        return currentLanguage.equals("Slovenian");
    }

    public boolean isSpanish() {
        return currentLanguage.equals("Spanish");
    }

    /**
     * Languages whose keyboards type the dead marks as plain chars and that have no composing
     * handler of their own compose them in T_IME.handleCompositionKey: Spanish and Norwegian.
     */
    public boolean usesDeadKeyComposing() {
        return isSpanish() || isNorwegian();
    }

    public boolean isSvenska() {
        return currentLanguage.equals("Svenska");
    }

    public boolean isThai() {
        return currentLanguage.equals("Thai");
    }

    public boolean isTurkish() {
        return currentLanguage.equals("Turkish");
    }

    public boolean isUrdu() {
        return currentLanguage.equals("Urdu");
    }

    public boolean isUzbek() {
        return currentLanguage.equals("Uzbek");
    }

    public boolean isVietnamese() {
        return currentLanguage.equals("Vietnamese");
    }

    public boolean isZhuyin() {
        return currentLanguage.equals("Zhuyin");
    }

    /**
     * Works only when neither mode is 0. currentMode takes the old previous value first, and
     * setMode then copies it into previousMode, so both end up equal. For example, current 6 and
     * previous 5 becomes current 5 and previous 5, and a second call does not switch back. Returns
     * 0 without any change when either mode is 0.
     */
    public int restorePreviousMode() {
        if (currentMode != 0 && previousMode != 0) {
            currentMode = previousMode;
            setMode(previousMode);
            return modeIcon;
        }
        return 0;
    }

    /**
     * Linear search on the static name. With no match, including a null name, it returns the first
     * row, English.
     */
    public LanguageAttr getCurrentLanguage() {
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).languageName.equals(currentLanguage)) {
                return languages.get(i);
            }
        }
        return languages.get(0);
    }

    public int getModeType() {
        // Changjie's two modes are special-cased before the table lookup, which would give
        // keyboard type 3 for both: mode 153 gives 3 and mode 154 gives 7.
        if (currentMode == 153) {
            return 3;
        }
        if (currentMode == 154) {
            return 7;
        }
        
        // The first row whose primary or secondary mode matches wins; for example, mode 46 hits
        // the Spanish row and returns 15. Modes in no row, such as the toggle modes 0, 1 and 31 or
        // the number mode 3, return 0.
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).primaryMode == currentMode
                    || languages.get(i).secondaryMode == currentMode) {
                return languages.get(i).keyboardType;
            }
        }

        return 0;

    }

    /**
     * Maps currentMode to a keyboard layout XML. Some pairs share one layout (29/30, 33/34,
     * 149/150). Every mode without a case, including -1 and English's primary mode 5, falls to the
     * default layout.
     */
    public int getNameResId() {
        switch (currentMode) {
        case 0:
            return R.xml.skb_sym1;
        case 1:
            return R.xml.skb_sym2;
        case 2:
            return R.xml.skb_phone_sym;
        case 3:
            return R.xml.skb_phone_num;
        case 6:
            return R.xml.skb_qwerty_en_upper;
        case 9:
            return R.xml.skb_qwerty_th_lower;
        case 10:
            return R.xml.skb_qwerty_th_upper;
        case 13:
            return R.xml.skb_qwerty_fr_lower;
        case 14:
            return R.xml.skb_qwerty_fr_upper;
        case 17:
            return R.xml.skb_qwerty_ar_lower;
        case 18:
            return R.xml.skb_qwerty_ar_upper;
        case 21:
            return R.xml.skb_qwerty_hindi_lower;
        case 22:
            return R.xml.skb_qwerty_hindi_upper;
        case 25:
            return R.xml.skb_qwerty_vi_lower;
        case 26:
            return R.xml.skb_qwerty_vi_upper;
        case 29:
        case 30:
            return R.xml.skb_qwerty_fa_lower;
        case 31:
            return R.xml.skb_sym_fa_1;
        case 33:
        case 34:
            return R.xml.skb_qwerty_iw_lower;
        case 37:
            return R.xml.skb_qwerty_ru_lower;
        case 38:
            return R.xml.skb_qwerty_ru_upper;
        case 41:
            return R.xml.skb_qwerty_pt_lower;
        case 42:
            return R.xml.skb_qwerty_pt_upper;
        case 45:
            return R.xml.skb_qwerty_es_lower;
        case 46:
            return R.xml.skb_qwerty_es_upper;
        case 49:
            return R.xml.skb_qwerty_uz_lower;
        case 50:
            return R.xml.skb_qwerty_uz_upper;
        case 53:
            return R.xml.skb_qwerty_et_lower;
        case 54:
            return R.xml.skb_qwerty_et_upper;
        case 57:
            return R.xml.skb_qwerty_bg_lower;
        case 58:
            return R.xml.skb_qwerty_bg_upper;
        case 61:
            return R.xml.skb_qwerty_pl_lower;
        case 62:
            return R.xml.skb_qwerty_pl_upper;
        case 65:
            return R.xml.skb_qwerty_da_lower;
        case 66:
            return R.xml.skb_qwerty_da_upper;
        case 69:
            return R.xml.skb_qwerty_de_lower;
        case 70:
            return R.xml.skb_qwerty_de_upper;
        case 73:
            return R.xml.skb_qwerty_fi_lower;
        case 74:
            return R.xml.skb_qwerty_fi_upper;
        case 77:
            return R.xml.skb_qwerty_nl_lower;
        case 78:
            return R.xml.skb_qwerty_nl_upper;
        case 81:
            return R.xml.skb_qwerty_cs_lower;
        case 82:
            return R.xml.skb_qwerty_cs_upper;
        case 85:
            return R.xml.skb_qwerty_hr_lower;
        case 86:
            return R.xml.skb_qwerty_hr_upper;
        case 89:
            return R.xml.skb_qwerty_lv_lower;
        case 90:
            return R.xml.skb_qwerty_lv_upper;
        case 93:
            return R.xml.skb_qwerty_lt_lower;
        case 94:
            return R.xml.skb_qwerty_lt_upper;
        case 97:
            return R.xml.skb_qwerty_ro_lower;
        case 98:
            return R.xml.skb_qwerty_ro_upper;
        case 101:
            return R.xml.skb_qwerty_no_lower;
        case 102:
            return R.xml.skb_qwerty_no_upper;
        case 105:
            return R.xml.skb_qwerty_sv_lower;
        case 106:
            return R.xml.skb_qwerty_sv_upper;
        case 109:
            return R.xml.skb_qwerty_sr_lower;
        case 110:
            return R.xml.skb_qwerty_sr_upper;
        case 113:
            return R.xml.skb_qwerty_sk_lower;
        case 114:
            return R.xml.skb_qwerty_sk_upper;
        case 117:
            return R.xml.skb_qwerty_tr_lower;
        case 118:
            return R.xml.skb_qwerty_tr_upper;
        case 121:
            return R.xml.skb_qwerty_uk_lower;
        case 122:
            return R.xml.skb_qwerty_uk_upper;
        case 125:
            return R.xml.skb_qwerty_el_lower;
        case 126:
            return R.xml.skb_qwerty_el_upper;
        case 129:
            return R.xml.skb_qwerty_hu_lower;
        case 130:
            return R.xml.skb_qwerty_hu_upper;
        case 133:
            return R.xml.skb_qwerty_it_lower;
        case 134:
            return R.xml.skb_qwerty_it_upper;
        case 137:
            return R.xml.skb_qwerty_sl_lower;
        case 138:
            return R.xml.skb_qwerty_sl_upper;
        case 141:
            return R.xml.skb_qwerty_urdu_lower;
        case 142:
            return R.xml.skb_qwerty_urdu_upper;
        case 145:
            return R.xml.skb_qwerty_ph_lower;
        case 146:
            return R.xml.skb_qwerty_ph_upper;
        case 149:
        case 150:
            return R.xml.skb_qwerty_zhuyin;
        case 153:
            return R.xml.skb_qwerty_changjie_cang;
        case 154:
            return R.xml.skb_qwerty_changjie_su;
        case 157:
            return R.xml.skb_qwerty_ko_lower;
        case 158:
            return R.xml.skb_qwerty_ko_upper;
        case 161:
            return R.xml.skb_qwerty_md_lower;
        case 162:
            return R.xml.skb_qwerty_md_upper;
        case 165:
            return R.xml.skb_qwerty_jp_lower;
        case 166:
            return R.xml.skb_qwerty_jp_upper;
        case 167:
            return R.xml.skb_qwerty_jp_hiragana;
        case 168:
            return R.xml.skb_qwerty_jp_katakana;
        default:
            return R.xml.skb_qwerty_en_lower;
        }
    }

    public int getLanguageIndex() {
        return languageIndex;
    }

    /**
     * Rebuilds the table from scratch on each call. Row order matters: row 0 is the fallback for
     * findLanguage and getCurrentLanguage, and getModeType returns the first match. Names must
     * equal, exactly as spelled here, the strings the is* checks compare and those
     * LanguageSelectManager.getCurrentLanguage returns; otherwise lookups fall back to row 0.
     */
    public void initLanguages() {
        languages = new Vector<LanguageAttr>();
        languages.add(new LanguageAttr("English", 5, 6, 0));
        languages.add(new LanguageAttr("Thai", 9, 10, 16));
        languages.add(new LanguageAttr("French", 13, 14, 12));
        languages.add(new LanguageAttr("Arabic", 17, 18, 22));
        languages.add(new LanguageAttr("Hindi", 21, 22, 23));
        languages.add(new LanguageAttr("Vietnamese", 25, 26, 24));
        // The only row with its own toggle pair: mode 31, the skb_sym_fa_1 layout, and mode 1.
        languages.add(new LanguageAttr("Farsi", 29, 30, 25, 31, 1));
                languages.add(new LanguageAttr("Hebrew", 33, 34, 26));
        languages.add(new LanguageAttr("Russian", 37, 38, 14));
        languages.add(new LanguageAttr("Portuguese", 41, 42, 19));
                languages.add(new LanguageAttr("Spanish", 45, 46, 15));
        languages.add(new LanguageAttr("Uzbek", 49, 50, 61));
        languages.add(new LanguageAttr("Estonian", 53, 54, 53));
        languages.add(new LanguageAttr("Bulgarian", 57, 58, 45));
        languages.add(new LanguageAttr("Polish", 61, 62, 34));
                languages.add(new LanguageAttr("Danish", 65, 66, 30));
        languages.add(new LanguageAttr("Deutsh", 69, 70, 11));
        languages.add(new LanguageAttr("Finnish", 73, 74, 37));
        languages.add(new LanguageAttr("Dutch", 77, 78, 33));
        languages.add(new LanguageAttr("Czech", 81, 82, 55));
                languages.add(new LanguageAttr("Croatian", 85, 86, 40));
        languages.add(new LanguageAttr("Latvian", 89, 90, 58));
        languages.add(new LanguageAttr("Lithuanian", 93, 94, 54));
        languages.add(new LanguageAttr("Romanian", 97, 98, 51));
        languages.add(new LanguageAttr("Norwegian", 101, 102, 29));
        languages.add(new LanguageAttr("Svenska", 105, 106, 31));
        languages.add(new LanguageAttr("Serbian", 109, 110, 38));
                languages.add(new LanguageAttr("Slovak", 113, 114, 41));
        languages.add(new LanguageAttr("Turkish", 117, 118, 27));
        languages.add(new LanguageAttr("Ukrainain", 121, 122, 46));
        languages.add(new LanguageAttr("Greek", 125, 126, 36));
        languages.add(new LanguageAttr("Hungarian", 129, 130, 35));
                languages.add(new LanguageAttr("Italian", 133, 134, 13));
        languages.add(new LanguageAttr("Slovenian", 137, 138, 42));
        languages.add(new LanguageAttr("Urdu", 141, 142, 28));
        languages.add(new LanguageAttr("Tagalog", 145, 146, 60));

        languages.add(new LanguageAttr("Zhuyin", 149, 150, 2));
        languages.add(new LanguageAttr("Changjie", 153, 154, 3));
                languages.add(new LanguageAttr("Korean", 157, 158, 20));
        languages.add(new LanguageAttr("Macedonian", 161, 162, 52));
        // Japanese1 and Japanese2 share keyboard type 21 but have separate mode pairs and layouts.
        languages.add(new LanguageAttr("Japanese1", 165, 166, 21));
        languages.add(new LanguageAttr("Japanese2", 167, 168, 21));

    }

    public boolean isArabic() {
        return currentLanguage.equals("Arabic");
    }

    public boolean isChangjieLanguage() {
        return currentLanguage.equals("Changjie");
    }

    public boolean isCroatian() {
        return currentLanguage.equals("Croatian");
    }

    public boolean isCzech() {
        return currentLanguage.equals("Czech");
    }

    public boolean isDanish() {
        return currentLanguage.equals("Danish");
    }

    /**
     * True when the current mode is the current language's toggleMode or toggleTarget. For most
     * languages that means mode 0 or 1, and for Farsi 31 or 1. Unlike the is* checks, an unknown
     * or null name falls back to row 0 rather than throwing.
     */
    public boolean isSpecialLayout() {
        return currentMode == findLanguage(currentLanguage).toggleMode
                || currentMode == findLanguage(currentLanguage).toggleTarget;
    }

    public boolean isDutch() {
        return currentLanguage.equals("Dutch");
    }

    public boolean isFarsi() {
        return currentLanguage.equals("Farsi");
    }

    public boolean isFinnish() {
        return currentLanguage.equals("Finnish");
    }

    public boolean isFrench() {
        return currentLanguage.equals("French");
    }

    public boolean isGerman() {
        return currentLanguage.equals("Deutsh");
    }

    public boolean isGreek() {
        return currentLanguage.equals("Greek");
    }

    public boolean isHindi() {
        return currentLanguage.endsWith("Hindi");
    }

    public boolean isHungarian() {
        return currentLanguage.equals("Hungarian");
    }

    public boolean isJapanese1() {
        return currentLanguage.equals("Japanese1");
    }

    public boolean isJapanese2() {
        return currentLanguage.equals("Japanese2");
    }

    public boolean isNorwegian() {
        return currentLanguage.equals("Norwegian");
    }

    public boolean isCangjieMode() {
        return currentMode == 3;
    }

    public boolean isPortuguese() {
        return currentLanguage.equals("Portuguese");
    }

    /**
     * Same search as getCurrentLanguage but for any given name; unknown names get row 0.
     */
    public LanguageAttr findLanguage(String langKey) {
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).languageName.equals(langKey)) {
                return languages.get(i);
            }
        }
        return languages.get(0);
    }

    public boolean isCustomKeyboard() {
        return false;
    }

    /**
     * Returns modeIcon on every path, whether or not the mode changed. Key -2 switches language
     * through LanguageSelectManager, or opens the picker on a long press, and returns at once
     * without touching currentMode. The other keys set modeTo, and unknown keys leave it at -1.
     */
    public int handleUserKey(int userKey, InputMethodService ims, boolean isLongPress) {
        
        Logger.logDebug("InputModeSwitcher", "userKey=" + userKey);
        int modeTo = -1;
        if (-2 == userKey) {
            if (isLongPress) {
                Logger.logDebug("InputModeSwitcher", "isLongPress,show picker!");
                LanguageSelectManager.getInstance().showInputMethodPicker();
            } else {
                Logger.logDebug("InputModeSwitcher", "isLongPress not,switch language!");
                LanguageSelectManager.getInstance().switchToNextLanguage(ims);
            }
            
            return modeIcon;

        } else if (-3 == userKey) {
            Logger.logDebug("InputModeSwitcher", "getCurrIMEAttr.LangIMEName=" + getCurrentLanguage().languageName);
            // Key -3 jumps to the language's toggleMode, e.g. 0 for English or 31 for Farsi.
            modeTo = getCurrentLanguage().toggleMode;

        } else if (-1 == userKey) {
            LanguageAttr mAttr = getCurrentLanguage();
            Logger.logDebug("InputModeSwitcher", "getCurrIMEAttr.LangIMEName=" + mAttr.languageName);
            // Key -1 swaps the primary and secondary modes, e.g. English goes from 5 to 6 and
            // back. From any other mode modeTo stays -1 and nothing changes.
            if (currentMode == mAttr.primaryMode) {
                modeTo = mAttr.secondaryMode;
            } else if (currentMode == mAttr.secondaryMode) {
                modeTo = mAttr.primaryMode;
            }

        } else if (-5 == userKey) {

            // Key -5 returns to the primary mode from any mode.
            modeTo = getCurrentLanguage().primaryMode;

        } else if (-6 == userKey) {

            LanguageAttr mAttr = getCurrentLanguage();
            // Key -6 steps from toggleMode to toggleTarget, then from toggleTarget to mode 3. For
            // English, 0 goes to 1 and 1 goes to 3. From any other mode nothing changes.
            if (currentMode == mAttr.toggleMode) {
                modeTo = mAttr.toggleTarget;
            } else if (currentMode == mAttr.toggleTarget) {
                modeTo = 3;
            }
        } else if (-101 == userKey) {//redraw
            Logger.logDebug("InputModeSwitcher", "redraw keyboard!");
            // Key -101 reloads the language from LanguageSelectManager and shows its primary mode.
            // The static name is updated here, so the is* checks see the new language.
            String langauge = LanguageSelectManager.getInstance().getCurrentLanguage();
            modeTo = findLanguage(langauge).primaryMode;
            currentLanguage = langauge;
        }


        // setMode runs only for a real change, so previousMode is not overwritten by a no-op such
        // as pressing -5 while already in the primary mode.
        if (modeTo != currentMode && -1 != modeTo) {
            setMode(modeTo);
            return modeIcon;
        }
        return modeIcon;

    }

    /**
     * Called when an editor starts input. It always ends with setMode, so previousMode takes the
     * mode shown before this call.
     */
    public int onInputStart(EditorInfo attribute) {
        Logger.logDebug("InputModeSwitcher","requestInputWithSkb start!");
        // Cleared first so a password field's flag does not carry over to the next editor.
        passwordMode = false;
        // Refreshes the shared language name; the English override below may replace it.
        currentLanguage = LanguageSelectManager.getInstance().getCurrentLanguage();
        // Mode 3 is kept for number and phone fields and maps to the skb_phone_num layout.
        int modeTo = 3;
        switch (attribute.inputType & InputType.TYPE_MASK_CLASS) {

        case EditorInfo.TYPE_CLASS_NUMBER:
        case EditorInfo.TYPE_CLASS_PHONE:
            // Numbers and phones keep mode 3.
            break;

        case EditorInfo.TYPE_CLASS_DATETIME:
            // Date and time fields open the language's toggleMode: mode 0 (skb_sym1) for every row
            // except Farsi, which gets 31.
            modeTo = findLanguage(currentLanguage).toggleMode;
            break;

        case EditorInfo.TYPE_NULL:
        case EditorInfo.TYPE_CLASS_TEXT:
            switch (attribute.inputType & InputType.TYPE_MASK_VARIATION) {
            case EditorInfo.TYPE_TEXT_VARIATION_PASSWORD:
            case EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD:
            case EditorInfo.TYPE_TEXT_VARIATION_WEB_PASSWORD:
                // The password cases set the flag and then fall through to the e-mail and URI
                // case.
                passwordMode = true;
                // fall through
            case EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS:
            case EditorInfo.TYPE_TEXT_VARIATION_URI:
                // Passwords, e-mail addresses and URIs are typed in English.
                Logger.logDebug("InputModeSwitcher","EditorInfo.TYPE_CLASS_TEXT,set English!");
                // Overwrites the static name, so every is* check reports English until the next
                // onInputStart or -101 key. Mode 5 has no case in getNameResId and shows the
                // default layout.
                currentLanguage = "English";
                modeTo = 5;
                break;

            default:
                modeTo = findLanguage(currentLanguage).primaryMode;
            }
            break;

        default:
            // Any other input class starts on the language's primary mode, as plain text does.
            modeTo = findLanguage(currentLanguage).primaryMode;
        }
        setMode(modeTo);
        return modeIcon;
    }

    private void setMode(int modeTo) {
        // previousMode takes the outgoing mode even when it equals the new one, which can happen
        // through onInputStart.
        previousMode = currentMode;
        currentMode = modeTo;
        
        if (!Environment.getInstance().hasHardKeyboard()) {
            modeIcon = 0;
        }
         
    }

    public ModeInfo getModeInfo() {
        return null;
    }
}
