/*
 * Stand-in for the system's part in switching an input method's subtype under Robolectric: the
 * chosen (or next, wrapping) enabled subtype becomes current and the service is told, as the
 * system does.
 */
package com.ralsadex.inputmethod.host;

import android.inputmethodservice.InputMethodService;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@Implements(InputMethodService.class)
public class ShadowImeService {
    @RealObject
    private InputMethodService realService;

    @Implementation
    protected void switchInputMethod(String id, InputMethodSubtype subtype) {
        ShadowImeManager.setCurrent(subtype);
        ReflectionHelpers.callInstanceMethod(realService, "onCurrentInputMethodSubtypeChanged",
                ReflectionHelpers.ClassParameter.from(InputMethodSubtype.class, subtype));
    }

    @Implementation
    protected boolean switchToNextInputMethod(boolean onlyCurrentIme) {
        InputMethodManager imm = realService.getSystemService(InputMethodManager.class);
        List<InputMethodSubtype> enabled = imm.getEnabledInputMethodSubtypeList(imm.getInputMethodList().get(0), true);
        if (enabled.isEmpty()) {
            return false;
        }
        int next = (enabled.indexOf(imm.getCurrentInputMethodSubtype()) + 1) % enabled.size();
        switchInputMethod(null, enabled.get(next));
        return true;
    }
}
