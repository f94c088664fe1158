/*
 * Tests language and subtype handling. ShadowImeManager sets which subtype locales are enabled and
 * records whether the picker was asked for. ImeHost creates the service and focuses fields, and
 * current() reads the language LanguageSelectManager holds. The cases cover the language key (-2)
 * moving to the next language and that choice surviving a new service, a long press asking for the
 * picker, email fields forcing the "zz" subtype and then giving the language back, no current
 * subtype at all, a system property removing Hebrew, and a locale change with no matching subtype.
 */
package com.ralsadex.inputmethod.international;

import android.content.res.Configuration;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import com.ralsadex.inputmethod.host.ShadowImeManager;
import com.ralsadex.inputmethod.language.LanguageSelectManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Languages and subtypes through LanguageSelectManager.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguagesTest {

    private static String current() {
        return LanguageSelectManager.getInstance().getCurrentLanguage();
    }

    private static List<String> enabledLocales(ImeHost host) {
        InputMethodManager imm = host.app.getSystemService(InputMethodManager.class);
        List<String> locales = new ArrayList<>();
        // Reads the subtypes of the first listed input method, the same list that
        // ImeHost.switchLanguage searches.
        for (InputMethodSubtype subtype : imm.getEnabledInputMethodSubtypeList(imm.getInputMethodList().get(0), true)) {
            locales.add(subtype.getLocale());
        }
        return locales;
    }

    @Test
    public void languageKeySwitchesToTheNextLanguageWhichIsRestoredLater() throws Exception {
        ShadowImeManager.setEnabledLocales("en_US", "fr");
        ImeHost host = new ImeHost().create().focusField(InputType.TYPE_CLASS_TEXT, "");
        ShadowImeManager.setEnabledLocales("en_US", "fr");
        host.tap(-2);
        assertEquals("French", current());
        // After the switch, the French keyboard holds ù. The selection stays on the language key,
        // whose label now shows the new language's own name.
        assertFalse(host.keyboard().getPosByKeyCode('ù').isEmpty());
        assertEquals(-2, host.selectedKey().getKeyCode());
        assertEquals("Français", host.selectedKey().getKeyLabel());

        // A new start of the service goes back to the language the user chose.
        ImeHost again = new ImeHost();
        ShadowImeManager.setEnabledLocales("en_US", "fr");
        again.create().focusField(InputType.TYPE_CLASS_TEXT, "");
        assertEquals("French", current());
    }

    @Test
    public void longPressOnTheLanguageKeyAsksForThePicker() throws Exception {
        ImeHost host = new ImeHost().create().focusField(InputType.TYPE_CLASS_TEXT, "");
        String[] pos = host.keyboard().getPosByKeyCode(-2).split("\\|");
        host.keyboard().setSoftKeySelected(Integer.parseInt(pos[0]), Integer.parseInt(pos[1]));
        // The 600 ms hold sends a first down and repeats about every 55 ms, then an up. The
        // language must stay English.
        host.hold(KeyEvent.KEYCODE_DPAD_CENTER, 600);
        assertTrue(ShadowImeManager.isPickerShown());
        assertEquals("English", current());
    }

    @Test
    @Config(qualifiers = "fr")
    public void emailFieldSwitchesToEnglishAndBack() throws Exception {
        ImeHost host = new ImeHost().create().focusField(InputType.TYPE_CLASS_TEXT, "");
        host.switchLanguage("French");
        host.focusField(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS, "");
        // An email field moves the system's current subtype to the "zz" locale, whose keyboard has
        // q.
        assertEquals("zz", host.app.getSystemService(InputMethodManager.class).getCurrentInputMethodSubtype().getLocale());
        assertFalse(host.keyboard().getPosByKeyCode('q').isEmpty());
        host.focusField(InputType.TYPE_CLASS_TEXT, "");
        assertEquals("French", current());
        // The kana subtype has a locale of its own, so it comes back as itself.
        host.switchLanguage("Japanese2");
        host.focusField(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS, "");
        host.focusField(InputType.TYPE_CLASS_TEXT, "");
        assertEquals("Japanese2", current());
    }

    @Test
    public void emailFieldWithNoCurrentSubtypeStarts() throws Exception {
        ImeHost host = new ImeHost();
        // Nothing enabled: the system reports no current subtype.
        ShadowImeManager.setEnabledLocales();
        host.create().focusField(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS, "");
        host.tap('q');
        assertEquals("q", host.text());
    }

    @Test
    public void hebrewUnlessTheSkuForbidsIt() throws Exception {
        assertTrue(enabledLocales(new ImeHost().create()).contains("iw"));
        // The second service is created after the SKU property is set to "ir", and its enabled
        // subtypes must no longer include iw.
        ShadowSystemProperties.override("persist.tv.client_sku", "ir");
        assertFalse(enabledLocales(new ImeHost().create()).contains("iw"));
    }

    @Test
    @Config(qualifiers = "de")
    public void aLocaleChangeWithoutAMatchingSubtypeGoesToTheFirstEnabled() throws Exception {
        ImeHost host = new ImeHost();
        ShadowImeManager.setEnabledLocales("en_US", "fr");
        host.create().focusField(InputType.TYPE_CLASS_TEXT, "");
        host.switchLanguage("French");
        // With French current, the configuration switches to US English. flushBackground waits for
        // the work the change starts, and the language must then be English, the first enabled
        // locale.
        Configuration english = new Configuration(host.app.getResources().getConfiguration());
        english.setLocale(Locale.US);
        host.ime.onConfigurationChanged(english);
        host.flushBackground();
        assertEquals("English", current());
    }
}
