/*
 * Tracks and switches the active keyboard subtype of this input method by querying the system
 * InputMethodManager and calling switchInputMethod on a given InputMethodService. A lazily created
 * singleton holds the manager and a cached InputMethodInfo found by package name. Lookups by
 * locale string over the enabled subtypes go through getTargetSubtype, which every switching
 * method relies on. The user's last chosen locale is kept in memory and mirrored to a shared
 * preference that loadLastUserIntentLocale reads and switchToNextLanguage and
 * saveLastUserIntentLocale write. addAdditionalSubtypes registers the "zz" subtype, which
 * switchSubtypeForInput later selects for email fields.
 */
package com.ralsadex.inputmethod.language;

import android.annotation.SuppressLint;
import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import androidx.annotation.RequiresApi;

import com.ralsadex.ff.component.utils.common.CollectionUtils;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.ff.component.utils.common.ThreadUtils;
import com.ralsadex.inputmethod.R;
import com.ralsadex.inputmethod.RootApp;
import com.ralsadex.inputmethod.util.Logger;
import com.ralsadex.inputmethod.util.PreferenceUtils;
import com.ralsadex.inputmethod.util.SkuUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Callers must run on API level 24 or higher; the annotation only lets lint enforce this at call
 * sites.
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class LanguageSelectManager {
    private static final String TAG = "a";
    @SuppressLint("StaticFieldLeak")
    private static volatile LanguageSelectManager instance = null;
    /**
     * Static but assigned in the instance constructor, so getInstance must have run before any
     * method touches it; every method here is an instance method, which guarantees that.
     */
    private static InputMethodManager inputMethodManager = null;
    /**
     * Filled on the first successful lookup in getInputMethodInfo and reused afterwards; while no
     * match exists it stays null and each call repeats the scan.
     */
    private static InputMethodInfo inputMethodInfo = null;
    /**
     * An empty string means no remembered user choice; switchSubtypeForInput and
     * switchSubtypeForLocale both test for emptiness before looking it up.
     */
    private String lastUserIntentLocale = "";
    /**
     * Set only while an email field is shown, and kept in memory only, so it is lost when the
     * process restarts, unlike lastUserIntentLocale.
     */
    private InputMethodSubtype lastDefaultSubtype;


    private LanguageSelectManager() {
        Logger.logDebug(TAG, "LanguageSelectManager construction!");
        inputMethodManager = (InputMethodManager) RootApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Double-checked locking on a volatile field, so concurrent first calls still create exactly
     * one instance.
     */
    public static LanguageSelectManager getInstance() {
        if (instance == null) {
            synchronized (LanguageSelectManager.class) {
                if (instance == null) {
                    instance = new LanguageSelectManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the "language" extra value of the resolved subtype; with no subtype or an empty extra
     * it returns "English". The "zz" subtype built in addAdditionalSubtypes yields "en".
     */
    public String getCurrentLanguage() {
        InputMethodSubtype inputMethodSubtype = getCurrentSubtype();
        if (inputMethodSubtype == null) {
            Logger.logError(TAG, "inputMethodSubtype is null.Please check the method!");
            return "English";
        } else {
            String language = inputMethodSubtype.getExtraValueOf("language");
            Logger.logDebug(TAG, "language name:" + language);
            if (TextUtils.isEmpty(language)) {
                Logger.logError(TAG, "language is empty.Please check the method!");
                return "English";
            }
            return language;
        }
    }

    /**
     * 获取当前输入法子类型
     */
    public InputMethodSubtype getCurrentSubtype() {
        // 获取当前语言
        InputMethodSubtype currentLanguageSubType = inputMethodManager.getCurrentInputMethodSubtype();
        String language = null;
        // A subtype lacking the "language" extra is handled like a missing one, so the fallback
        // below also replaces it.
        if (currentLanguageSubType != null) {
            language = currentLanguageSubType.getExtraValueOf("language");
            Logger.logDebug(TAG, "getCurrentLanguageSubType language:" + language);
        }

        // 如果为空,取第一个选中的语言
        if (currentLanguageSubType == null || TextUtils.isEmpty(language)) {
            // The true flag includes implicitly enabled subtypes; the first one in the returned
            // order is used as the current subtype.
            List<InputMethodSubtype> inputMethodSubtypeList = inputMethodManager.getEnabledInputMethodSubtypeList(getInputMethodInfo(), true);
            if (inputMethodSubtypeList.isEmpty()) {
                Logger.logError(TAG, "getCurrentLanguageSubType inputMethodSubtypeList is Empty!");
                // With no enabled subtypes the original value is returned, which may be null or a
                // subtype without the extra, so callers must accept both.
                return currentLanguageSubType;
            }
            currentLanguageSubType = inputMethodSubtypeList.get(0);
            Logger.logDebug(TAG, "getCurrentLanguageSubType language:" + currentLanguageSubType.getExtraValueOf("language") + "---" + currentLanguageSubType.toString());
        }
        return currentLanguageSubType;
    }

    /**
     * Joins the display names of all enabled subtypes with commas, skipping empty names; names
     * "English (US)" and "Français" give "English (US),Français".
     */
    public String getSelectedLanguages() {
        List<InputMethodSubtype> inputMethodSubtypeList = inputMethodManager.getEnabledInputMethodSubtypeList(getInputMethodInfo(), true);
        if (inputMethodSubtypeList.isEmpty()) {
            Logger.logError(TAG, "getSelectedLanguage inputMethodSubtypeList is Empty!");
            return "";
        }
        StringBuilder languages = new StringBuilder();
        for (InputMethodSubtype inputMethodSubtype : inputMethodSubtypeList) {
            CharSequence lanName = inputMethodSubtype.getDisplayName(RootApp.getContext(), RootApp.getContext().getPackageName(),
                    RootApp.getContext().getApplicationInfo());
            Logger.logDebug(TAG, "getSelectedLanguage languageName:" + lanName);
            if (!TextUtils.isEmpty(lanName)) {
                languages.append(lanName);
                languages.append(",");
            }
        }
        // Drops the trailing comma left by the loop above.
        languages.deleteCharAt(languages.lastIndexOf(","));
        return languages.toString();
    }

    /**
     * Falls back to a fixed component id when this input method is not found in the system list.
     */
    public String getInputMethodId() {
        InputMethodInfo info = getInputMethodInfo();
        return info == null ? "com.ralsadex.inputmethod.international/.T_IME" : info.getId();
    }

    /**
     * Scans installed input methods for a case-insensitive package-name match and caches the first
     * hit in the static field; returns null when none matches.
     */
    public InputMethodInfo getInputMethodInfo() {
        if (inputMethodInfo != null) {
            return inputMethodInfo;
        }
        List<InputMethodInfo> inputMethodInfoList = inputMethodManager.getInputMethodList();
        for (InputMethodInfo inputMethodInfo : inputMethodInfoList) {
            if ("com.ralsadex.inputmethod.international".equalsIgnoreCase(inputMethodInfo.getPackageName())) {
                LanguageSelectManager.inputMethodInfo = inputMethodInfo;
                return inputMethodInfo;
            }
        }
        return null;
    }

    /**
     * Loads the persisted locale into memory; without this call the field stays empty after a
     * restart and switchSubtypeForInput skips the user-choice step.
     */
    public void loadLastUserIntentLocale() {
        InputMethodInfo info = getInputMethodInfo();
        lastUserIntentLocale = PreferenceUtils.getString(RootApp.getContext(), "T_IME_Preferences", "pref_user_intent_subtype_local");
        Logger.logDebug(TAG, "init mLastUserIntentSubtypeLocale : " + lastUserIntentLocale);
    }

    /**
     * Writes the in-memory value under the same file and key that loadLastUserIntentLocale reads.
     */
    public void saveLastUserIntentLocale() {
        PreferenceUtils.putString(RootApp.getContext(), "T_IME_Preferences", "pref_user_intent_subtype_local", lastUserIntentLocale);
    }

    public void showInputMethodPicker() {
        Logger.logDebug(TAG, "showInputMethodPicker start!");
        inputMethodManager.showInputMethodPicker();
    }

    /**
     * Passing true limits the switch to subtypes of this input method. Only a successful switch
     * records the new current locale as the user's choice, and it is persisted at once rather than
     * waiting for saveLastUserIntentLocale.
     */
    public void switchToNextLanguage(InputMethodService inputMethodService) {
        boolean switchResult = inputMethodService.switchToNextInputMethod(true);
        Logger.logDebug(TAG, "getNextLanguageAndSwitch, switch result: " + switchResult);
        if (!switchResult) {
            return;
        }
        InputMethodSubtype currentSubtype = getCurrentSubtype();
        lastUserIntentLocale = currentSubtype.getLocale();
        Logger.logDebug(TAG, "getNextLanguageAndSwitch, switch mLastUserIntentSubtypeLocale: " + lastUserIntentLocale);
        PreferenceUtils.putString(
                RootApp.getContext(),
                "T_IME_Preferences", "pref_user_intent_subtype_local", lastUserIntentLocale);
    }

    /**
     * Linear search over the enabled subtypes for an exact locale string match; returns the first
     * match, or null when the list is empty or nothing matches, so "en_US" never matches a subtype
     * whose locale is "en".
     */
    private InputMethodSubtype getTargetSubtype(String subtypeLocaleLanguage) {
        Logger.logDebug(TAG, "getTargetInputMethodSubtype subtypeLocaleLanguage : " + subtypeLocaleLanguage);
        List<InputMethodSubtype> inputMethodSubtypeList = inputMethodManager.getEnabledInputMethodSubtypeList(getInputMethodInfo(), true);
        if (CollectionUtils.isEmpty(inputMethodSubtypeList)) {
            return null;
        }
        for (int i = 0; i < inputMethodSubtypeList.size(); i++) {
            Logger.logDebug(TAG, "getTargetInputMethodSubtype inputMethodSubtypeList getLocale : " + i + " " + inputMethodSubtypeList.get(i).getLocale());
            InputMethodSubtype subtype = inputMethodSubtypeList.get(i);
            if (subtypeLocaleLanguage.equals(inputMethodSubtypeList.get(i).getLocale())) {
                return subtype;
            }
        }
        return null;
    }

    /**
     * 为输入法添加附加子类型
     */
    public void addAdditionalSubtypes(final String userSelectLocal) {
        // Runs on a single background executor; onSuccess does nothing, so callers get no signal
        // when registration finishes.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                List<InputMethodSubtype> arrays = new ArrayList<>();
                InputMethodSubtype[] inputMethodSubtypes = new InputMethodSubtype[0];
                // Registering an empty array first drops any previously added subtypes before the
                // new set is built and registered below.
                inputMethodManager.setAdditionalInputMethodSubtypes(getInputMethodId(), inputMethodSubtypes);
                Logger.logDebug(TAG, "addInputMethodAdditionalSubtypes locale \uff1a " + userSelectLocal);
                //如果当前选择的语言不是英文,则添加一个英文的zz子类型
                if (!userSelectLocal.contains("en")) {
                    // Its "zz" locale is exactly what switchSubtypeForInput passes to
                    // getTargetSubtype when an email field appears.
                    InputMethodSubtype enIMSubtype = new InputMethodSubtype.InputMethodSubtypeBuilder()
                            .setSubtypeNameResId(R.string.subtype_auto_for_switch)
                            .setSubtypeExtraValue("clear=Clear,label=Letter,language=en,EnabledWhenDefaultIsNotAsciiCapable")
                            .setSubtypeLocale("zz")
                            .setSubtypeMode("keyboard")
                            .build();
                    arrays.add(enIMSubtype);
                }
                // Added unless SkuUtils reports the "ir" device SKU.
                if (!SkuUtils.isHebrewForbidden()) {
                    //未禁止希伯来语,添加希伯来语
                    Logger.logDebug(TAG, "addInputMethodAdditionalSubtypes have not enable iw,now add it!");
                    InputMethodSubtype layoutSubtype = new InputMethodSubtype.InputMethodSubtypeBuilder()
                            .setSubtypeNameResId(R.string.subtype_iw_IL)
                            .setSubtypeExtraValue("clear=\u05e0\u05d9\u05e7\u05d5\u05d9,label=\u05e2\u05d1\u05e8\u05d9\u05ea,language=Hebrew")
                            .setSubtypeLocale("iw")
                            .setSubtypeMode("keyboard")
                            .build();
                    arrays.add(layoutSubtype);
                }
                // Both additions may be skipped, in which case an empty array is registered and no
                // additional subtypes remain.
                inputMethodSubtypes = arrays.toArray(new InputMethodSubtype[arrays.size()]);
                Logger.logDebug(TAG, "addInputMethodAdditionalSubtypes inputMethodSubtypes length:" + inputMethodSubtypes.length);
                // Uses getInputMethodId, which falls back to the fixed component id when the input
                // method is not found.
                inputMethodManager.setAdditionalInputMethodSubtypes(getInputMethodId(), inputMethodSubtypes);
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }
        });
    }

    /**
     * Chooses a subtype for the field being edited and switches only when the choice differs from
     * the current one. Email fields move to the "zz" subtype; other fields restore the user's
     * remembered locale or, failing that, the subtype in use before the last email field.
     */
    public void switchSubtypeForInput(InputMethodService inputMethodService, EditorInfo editorInfo) {
        boolean needSwitchToLetter;
        final int inputType = editorInfo.inputType;
        // Masks out the class and flag bits; for TYPE_CLASS_TEXT |
        // TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS (0x01 | 0xD0) the variation is 0xD0 and letter
        // mode is chosen.
        final int variation = inputType & InputType.TYPE_MASK_VARIATION;
        needSwitchToLetter =
                variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS;
        Logger.logDebug(TAG, "switchSubtype needSwitchToLetter : " + needSwitchToLetter + ", mLastUserIntentSubtypeLocale : " + lastUserIntentLocale);
        //获取当前的切换的子类型
        InputMethodSubtype curMethodSubtype = inputMethodManager.getCurrentInputMethodSubtype();
        /**
         * 切换逻辑 1.切换到字母网址页面,若不为英文,需要设置获取英文子类型 2.切换其他类型 2.1 存在用户选中的类型,获取目标子类型 2.2 若不存在用户选中类型 2.2.1 将用户记录的标志清空,提供下一次切换命令判断依据 2.2.2 若存在首次默认的输入类型,获取该类型 2.2.3 以上 2.2.1,2.2.2 的条件下,若未查询到子类型,删除首次默认的输入类型数据
         */
        InputMethodSubtype targetInputMethodSubtype = null;
        if (needSwitchToLetter) { //1.切换到字母网址页面,若不为英文,需要设置获取英文子类型
            Logger.logDebug(TAG, "switchSubtype curMethodSubtype :" + curMethodSubtype);
            // Only this line sets lastDefaultSubtype, and it skips "zz", so the stored value is
            // never the "zz" subtype itself. Without a current subtype, English is asked for.
            if (curMethodSubtype != null && !"zz".equals(curMethodSubtype.getLocale())) {
                lastDefaultSubtype = curMethodSubtype;
            }
            // A current locale containing "en" keeps the target null, so English layouts stay as
            // they are.
            if (curMethodSubtype == null || !curMethodSubtype.getLocale().contains("en")) {
                // Returns null unless the "zz" subtype was registered by addAdditionalSubtypes and
                // is enabled; in that case no switch happens.
                targetInputMethodSubtype = getTargetSubtype("zz");
            }
        } else { // 2.切换其他类型
            if (!StringUtils.isEmpty(lastUserIntentLocale)) { //2.1 存在用户选中的类型,获取目标子类型
                Logger.logDebug(TAG, "switchSubtype mLastUserIntentSubtypeLanguage :" + lastUserIntentLocale);
                // An exact locale match is required, so a remembered locale whose subtype was
                // disabled yields null and falls through to the next step.
                targetInputMethodSubtype = getTargetSubtype(lastUserIntentLocale);
            }
            if (targetInputMethodSubtype == null) { // 2.2 若不存在用户选中类型
                if (!StringUtils.isEmpty(lastUserIntentLocale)) {
                    // 2.2.1 将用户记录的标志清空,提供下一次切换命令判断依据
                    lastUserIntentLocale = "";
                }
                if (lastDefaultSubtype != null) {
                    // 2.2.2 若存在首次默认的输入类型,获取该类型
                    Logger.logDebug(TAG, "switchSubtype targetInputMethodSubtype mLastDefaultSubtype:" + lastDefaultSubtype.getLocale());
                    targetInputMethodSubtype = getTargetSubtype(lastDefaultSubtype.getLocale());
                    // 2.2.3 以上 2.2.1,2.2.2 的条件下,若未查询到子类型,删除首次默认的输入类型数据
                    if (targetInputMethodSubtype == null) {
                        lastDefaultSubtype = null;
                    }
                }
            }
        }
        Logger.logDebug(TAG, "switchSubtype targetInputMethodSubtype : " + targetInputMethodSubtype);
        // A null current subtype always allows the switch; otherwise equal locale strings suppress
        // a redundant switchInputMethod call.
        if (targetInputMethodSubtype != null && (curMethodSubtype == null || !targetInputMethodSubtype.getLocale().equals(curMethodSubtype.getLocale()))) {
            Logger.logDebug(TAG, "switchSubtype targetInputMethodSubtype getLocale: " + targetInputMethodSubtype.getLocale());
            inputMethodService.switchInputMethod(getInputMethodId(), targetInputMethodSubtype);
        }
    }

    /**
     * Picks a subtype for a new system locale, but switches only when no enabled subtype matches
     * that locale. It then falls back to the remembered user locale, then to the first enabled
     * subtype.
     */
    public void switchSubtypeForLocale(InputMethodService inputMethodService, Locale newLocale) {
        //1.先获取当前最新的LocaleLanguage
        InputMethodSubtype curMethodSubtype = inputMethodManager.getCurrentInputMethodSubtype();
        // Without a current subtype nothing is compared or switched.
        if (curMethodSubtype != null) {
            // Holds the new locale's language code; Chinese and English use the full form instead,
            // so Locale("en", "US") gives "en_US" while a French locale gives "fr".
            String oldLocaleLanguage = newLocale.getLanguage();
            //检查如果是中文或者英文
            if (oldLocaleLanguage.contains("zh") || oldLocaleLanguage.contains("en")) {
                oldLocaleLanguage = newLocale.toString();
                Logger.logDebug(TAG, "setLocaleLanguage oldLocaleLanguage:" + oldLocaleLanguage);
            }
            //2.从InputMethod子类型中找到那个子类型
            InputMethodSubtype oldSubtype = getTargetSubtype(oldLocaleLanguage);
            // When a subtype matches the locale, the method ends here without switching; all
            // switching below happens only on a miss.
            Logger.logDebug(TAG, "setLocaleLanguage oldSubtype:" + oldSubtype);
            //(如果找不到就从最后一次用户选择的InputMethod子类型中选择一个)
            if (oldSubtype == null) {
                Logger.logDebug(TAG, "setLocaleLanguage mLastUserIntentSubtypeLanguage:" + lastUserIntentLocale);
                if (!StringUtils.isEmpty(lastUserIntentLocale)) {
                    oldSubtype = getTargetSubtype(lastUserIntentLocale);
                }
                // Fetched even when the remembered locale already matched, and an empty list
                // returns before any switch.
                List<InputMethodSubtype> inputMethodSubtypeList = inputMethodManager.getEnabledInputMethodSubtypeList(getInputMethodInfo(), true);
                if (CollectionUtils.isEmpty(inputMethodSubtypeList)) {
                    return;
                }
                // 选择第一个输入法对应的语言
                InputMethodSubtype firstInputMethodSubtype = inputMethodSubtypeList.get(0);
                //3.如果不在当前inputMethod对应的type中则进行跳转
                String curSubtypeLocale = curMethodSubtype.getLocale();
                Logger.logDebug(TAG, "setLocaleLanguage curSubtypelocale:" + curSubtypeLocale);
                // The first enabled subtype is used only when the remembered-locale lookup also
                // failed and the current subtype is not already that first one.
                if (oldSubtype == null && firstInputMethodSubtype != null && !curSubtypeLocale.equals(firstInputMethodSubtype.getLocale())) {
                    Logger.logDebug(TAG, "setLocaleLanguage firstInputMethodSubtype : " + firstInputMethodSubtype.getLocale());
                    oldSubtype = firstInputMethodSubtype;
                }
                // Switches only when the chosen locale differs from the current subtype's locale.
                if (oldSubtype != null && !oldSubtype.getLocale().equals(curSubtypeLocale)) {
                    Logger.logDebug(TAG, "setLocaleLanguage switchInputMethod : " + oldSubtype.getLocale());
                    inputMethodService.switchInputMethod(getInputMethodId(), oldSubtype);
                }
            }
        }
    }

}
