/*
 * Types a chosen text with the D-pad in one language, prints the field and the candidates after
 * each character, and commits the first candidate if any remain. It then draws the input view into
 * a PNG under target. type reaches each character from the base keyboard, or through -1, -3, or -3
 * then -6, and returns to the base keyboard afterwards.
 */
package com.ralsadex.inputmethod.international;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the input method in its host and types a text on the soft keyboard with the D-pad:
 * {@code mvn -q test -Dtest=ImeDemo -Dime.language=French -Dime.text=bonjour}. Not run by the test
 * command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class ImeDemo {
    private ImeHost host;

    private boolean has(int code) {
        return !host.keyboard().getPosByKeyCode(code).isEmpty();
    }

    /**
     * Types the char with the D-pad, through Shift or the symbols keyboards where it needs them.
     */
    private void type(char c) {
        if (has(c)) {
            host.typeKey(c);
            return;
        }
        // The layouts are tried in order: -1 alone, then -3, then -3 followed by -6. For example,
        // € is missing from the first two, so it is typed after -3 and -6, followed by -5.
        for (int[] keys : new int[][]{{-1}, {-3}, {-3, -6}}) {
            for (int key : keys) {
                host.typeKey(key);
            }
            if (has(c)) {
                host.typeKey(c);
                // -1 toggles back to the base keyboard. After a symbols keyboard, -5 returns to
                // letters.
                host.typeKey(keys[0] == -1 ? -1 : -5);
                return;
            }
            host.typeKey(keys[0] == -1 ? -1 : -5);
        }
        // If no layout has the character, nothing is typed for it and the loop moves on.
        System.out.println("no key for " + c);
    }

    @Test
    public void typeOnTheSoftKeyboard() throws Exception {
        String language = System.getProperty("ime.language", "English");
        String text = System.getProperty("ime.text", "hello");
        host = new ImeHost().installEngine().create().focusField(InputType.TYPE_CLASS_TEXT, "");
        if (!"English".equals(language)) {
            host.switchLanguage(language);
        }
        System.out.println("language " + language + ", typing \"" + text + "\"");
        for (char c : text.toCharArray()) {
            type(c);
            System.out.println("key " + c + " -> field \"" + host.text() + "\", candidates " + host.candidates());
        }
        if (!host.candidates().isEmpty()) {
            // Up presses climb to row 0. The next Up enters the candidate bar, and Left presses
            // move back to candidate 0 before Center commits it.
            while (host.keyboard().getRowCurrentSelectedKey() > 0) {
                host.press(KeyEvent.KEYCODE_DPAD_UP);
            }
            host.press(KeyEvent.KEYCODE_DPAD_UP);
            while (host.candidateBar().getActiveCandidatePos() > 0) {
                host.press(KeyEvent.KEYCODE_DPAD_LEFT);
            }
            System.out.println("choosing the first candidate \"" + host.candidates().get(0) + "\"");
            host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        }
        System.out.println("field \"" + host.text() + "\"");

        View inputView = ReflectionHelpers.getField(host.ime, "inputViewLayout");
        // The bitmap takes the input view's laid-out size. The view draws into it, and the image
        // is written as a PNG at full quality.
        Bitmap bitmap = Bitmap.createBitmap(inputView.getWidth(), inputView.getHeight(), Bitmap.Config.ARGB_8888);
        inputView.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/ime-demo.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("input view saved to target/ime-demo.png");
    }
}
