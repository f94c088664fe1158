/*
 * Stand-in for the system's input-method manager under Robolectric, which lists no input methods,
 * gives no enabled subtypes and never switches them. This shadow lists this app's input method
 * (built from the manifest and method.xml), keeps the enabled and the additional subtypes and the
 * current subtype, and records that the picker was asked for.
 */
package com.ralsadex.inputmethod.host;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Implements(InputMethodManager.class)
public class ShadowImeManager extends ShadowInputMethodManager {
    private static final List<InputMethodSubtype> additional = new ArrayList<>();
    /**
     * The locales the user enabled in the system settings; null enables every subtype.
     */
    private static List<String> enabledLocales;
    private static InputMethodSubtype current;
    private static boolean pickerShown;

    @Resetter
    public static synchronized void reset() {
        ShadowInputMethodManager.reset();
        additional.clear();
        enabledLocales = null;
        current = null;
        pickerShown = false;
    }

    /**
     * As a user does in the system settings: only subtypes of these locales are enabled.
     */
    public static synchronized void setEnabledLocales(String... locales) {
        enabledLocales = Arrays.asList(locales);
    }

    public static synchronized boolean isPickerShown() {
        return pickerShown;
    }

    @Implementation
    protected List<InputMethodInfo> getInputMethodList() {
        Context context = RuntimeEnvironment.getApplication();
        List<InputMethodInfo> list = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(
                new Intent("android.view.InputMethod"), PackageManager.GET_META_DATA)) {
            try {
                list.add(new InputMethodInfo(context, info));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return list;
    }

    @Implementation
    protected synchronized List<InputMethodSubtype> getEnabledInputMethodSubtypeList(InputMethodInfo imi,
                                                                                  boolean allowsImplicitlyEnabledSubtypes) {
        List<InputMethodSubtype> all = new ArrayList<>();
        for (int i = 0; imi != null && i < imi.getSubtypeCount(); i++) {
            all.add(imi.getSubtypeAt(i));
        }
        all.addAll(additional);
        List<InputMethodSubtype> enabled = new ArrayList<>();
        for (InputMethodSubtype subtype : all) {
            if (enabledLocales == null || enabledLocales.contains(subtype.getLocale())) {
                enabled.add(subtype);
            }
        }
        return enabled;
    }

    @Implementation
    protected synchronized void setAdditionalInputMethodSubtypes(String imiId, InputMethodSubtype[] subtypes) {
        additional.clear();
        additional.addAll(Arrays.asList(subtypes));
    }

    /**
     * The first enabled subtype until a switch.
     */
    @Implementation
    protected synchronized InputMethodSubtype getCurrentInputMethodSubtype() {
        if (current != null) {
            return current;
        }
        List<InputMethodSubtype> enabled = getEnabledInputMethodSubtypeList(getInputMethodList().get(0), true);
        return enabled.isEmpty() ? null : enabled.get(0);
    }

    static synchronized void setCurrent(InputMethodSubtype subtype) {
        current = subtype;
    }

    @Implementation
    protected synchronized void showInputMethodPicker() {
        pickerShown = true;
    }
}
