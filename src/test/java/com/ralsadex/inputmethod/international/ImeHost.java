package com.ralsadex.inputmethod.international;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.EditText;

import com.ralsadex.ff.component.utils.common.ThreadUtils;
import com.ralsadex.inputmethod.host.ShadowImeManager;
import com.ralsadex.inputmethod.language.LanguageSelectManager;

import iqt.iqqi.inputmethod.Resource.ShadowIqqijni;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part for T_IME as Android does: installs the engine's library, creates the
 * service, gives it a text field, shows its input view and sends it keys.
 */
public class ImeHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public ServiceController<T_IME> controller;
    public T_IME ime;
    public EditText field;
    /**
     * The key events the input method sent to the field.
     */
    public final List<Integer> sentKeys = new ArrayList<>();
    private InputMethod inputMethod;

    public ImeHost() {
        // Robolectric keeps a class's static state from test to test; the app's own is reset here.
        ReflectionHelpers.setStaticField(LanguageSelectManager.class, "instance", null);
        ReflectionHelpers.setStaticField(LanguageSelectManager.class, "inputMethodInfo", null);
        ReflectionHelpers.setStaticField(Environment.class, "instance", null);
        ResourceManager.getInstance().release();
        ReflectionHelpers.setStaticField(ResourceManager.class, "instance", null);
        ReflectionHelpers.setStaticField(InputModeSwitcher.class, "currentLanguage", null);
        ReflectionHelpers.setStaticField(T_IME.class, "lastKeyTime", 0L);
        ReflectionHelpers.setStaticField(T_IME.class, "lastKeyCode", -100);
        ReflectionHelpers.setStaticField(T_IME.class, "repeatCount", 0);
        ReflectionHelpers.setStaticField(T_IME.class, "skbFocusEnable", true);
        ReflectionHelpers.setStaticField(T_IME.class, "keyUpReceived", false);
        ReflectionHelpers.setStaticField(SkbLinearLayout.class, "candViewOnShow", false);
        ReflectionHelpers.setStaticField(SkbLinearLayout.class, "skbViewFocusable", true);
        CandidateView.candFocused = false;
        T_IME.directKeyInput = true;
        ShadowImeManager.reset();
        ShadowIqqijni.reset();
        // A remote's keys, not touches, drive a TV: views are not in touch mode.
        try {
            Instrumentation instrumentation = ReflectionHelpers.callStaticMethod(
                    Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
            instrumentation.setInTouchMode(false);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Places the engine's library file and the word list of stubs/ in the app's data lib folder,
     * as the system installs a package's native libraries.
     */
    public ImeHost installEngine() throws Exception {
        File lib = new File(app.getFilesDir().getParent(), "lib");
        lib.mkdirs();
        new File(lib, "libIQQI-jni-Resource.so").createNewFile();
        Files.copy(Paths.get("stubs/words.tsv"), new File(lib, "words.tsv").toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return this;
    }

    /**
     * Creates the service and waits for its engine thread and the subtypes it adds.
     */
    public ImeHost create() throws Exception {
        controller = Robolectric.buildService(T_IME.class).create();
        ime = controller.get();
        File userDb = new File(app.getFilesDir().getParent(), "UserDB");
        for (int i = 0; i < 100 && new File(app.getFilesDir().getParent(), "lib/words.tsv").exists()
                && !userDb.isDirectory(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(50);
        flushBackground();
        inputMethod = (InputMethod) ime.onCreateInputMethodInterface();
        IBinder token = new Binder();
        ReflectionHelpers.setField(ime, "mToken", token);
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(ime, "mWindow"), "setToken",
                ClassParameter.from(IBinder.class, token));
        return this;
    }

    /**
     * Waits until the tasks handed to ThreadUtils so far have run, then runs the main looper.
     */
    public void flushBackground() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                done.countDown();
                return null;
            }

            @Override
            public void onSuccess(Object result) {
            }
        });
        done.await(5, TimeUnit.SECONDS);
        idle();
    }

    /**
     * Runs the main looper, a frame's time included, so that views are laid out.
     */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * A field of that input type takes focus: input starts and the input view shows.
     */
    public ImeHost focusField(int inputType, String text) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        field = new EditText(activity);
        activity.setContentView(field);
        field.requestFocus();
        field.setText(text);
        EditorInfo info = new EditorInfo();
        info.inputType = inputType;
        field.setInputType(inputType);
        // Key events that the input method sends reach the focused field, as the system delivers
        // them.
        InputConnection connection = new InputConnectionWrapper(field.onCreateInputConnection(info), true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    sentKeys.add(event.getKeyCode());
                }
                return field.dispatchKeyEvent(event);
            }
        };
        inputMethod.startInput(connection, info);
        inputMethod.showSoftInput(InputMethod.SHOW_EXPLICIT, null);
        idle();
        return this;
    }

    /**
     * The field loses focus: the input view closes.
     */
    public void hide() {
        inputMethod.hideSoftInput(0, null);
        idle();
    }

    public String text() {
        return field.getText().toString();
    }

    /**
     * A remote or keyboard key pressed and released; keys come at least 60 ms apart, as a person
     * presses them.
     */
    public void press(int keyCode) {
        press(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0));
    }

    public void press(KeyEvent down) {
        sleep(60);
        ime.onKeyDown(down.getKeyCode(), down);
        ime.onKeyUp(down.getKeyCode(), KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
        idle();
    }

    /**
     * T_IME times keys by the wall clock, which Robolectric's SystemClock.sleep does not move.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Center held for that long: the first down, repeats every 50 ms, then the up.
     */
    public void hold(int keyCode, long millis) {
        sleep(60);
        long start = System.currentTimeMillis();
        for (int repeat = 0; repeat == 0 || System.currentTimeMillis() - start < millis; repeat++) {
            KeyEvent down = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, repeat);
            ime.onKeyDown(keyCode, down);
            idle();
            sleep(55);
        }
        ime.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle();
    }

    public SkbContainer keyboard() {
        return (SkbContainer) ReflectionHelpers.getField(ime, "skbContainer");
    }

    public CandidatesContainer candidateBar() {
        return (CandidatesContainer) ReflectionHelpers.getField(ime, "candidatesContainer");
    }

    public List<String> candidates() {
        T_IME.DecodeInfo info = ReflectionHelpers.getField(ime, "decodeInfo");
        return info.candidates;
    }

    public SoftKey selectedKey() {
        return keyboard().getCurrentSelectedKey();
    }

    /**
     * Selects the key with that code, then presses Center.
     */
    public void tap(int code) {
        String[] pos = keyboard().getPosByKeyCode(code).split("\\|");
        keyboard().setSoftKeySelected(Integer.parseInt(pos[0]), Integer.parseInt(pos[1]));
        press(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    public void tap(String chars) {
        for (char c : chars.toCharArray()) {
            tap(c);
        }
    }

    /**
     * The user picks the enabled subtype of that language, as in the system's picker.
     */
    public void switchLanguage(String language) {
        InputMethodManager imm = app.getSystemService(InputMethodManager.class);
        for (InputMethodSubtype subtype : imm.getEnabledInputMethodSubtypeList(imm.getInputMethodList().get(0), true)) {
            if (language.equals(subtype.getExtraValueOf("language"))) {
                ime.switchInputMethod(LanguageSelectManager.getInstance().getInputMethodId(), subtype);
                idle();
                return;
            }
        }
        throw new IllegalArgumentException(language);
    }

    /**
     * A touch on the candidate bar's candidate of that index.
     */
    public void touchCandidate(int index) {
        CandidateView view = candidateBar().findViewById(R.id.candidate_view);
        int x = 0;
        while (view.getCandidateIndexAt(x) != index) {
            x++;
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));
        idle();
    }

    /**
     * Moves the D-pad selection to the key with that code, then presses Center.
     */
    public void typeKey(int code) {
        String[] pos = keyboard().getPosByKeyCode(code).split("\\|");
        int row = Integer.parseInt(pos[0]);
        int index = Integer.parseInt(pos[1]);
        for (int i = 0; i < 40 && keyboard().getRowCurrentSelectedKey() != row; i++) {
            press(keyboard().getRowCurrentSelectedKey() < row ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP);
        }
        for (int i = 0; i < 40 && keyboard().getIndexCurrentSelectedKey() != index; i++) {
            press(keyboard().getIndexCurrentSelectedKey() < index ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT);
        }
        press(KeyEvent.KEYCODE_DPAD_CENTER);
    }
}
