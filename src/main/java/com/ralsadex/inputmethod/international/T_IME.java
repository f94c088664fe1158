/*
 * Runs an on-screen keyboard service with a candidate bar above the soft keyboard, and D-pad keys
 * move focus between the two. Soft key presses arrive in handleVirtualKey. Hardware keys are
 * turned into characters by a per-language KeyMapper, or by a fresh Devanagari mapper for Hindi,
 * and reach handleHardKeyDown; both paths end in handleCharacter, which grows the composing text
 * held in decodeInfo. commitCandidate asks the native engine inside DecodeInfo for candidates and
 * shows them, and picking one commits it and may continue with leftover code or next-word
 * suggestions. Static flags set in onKeyDown and onKeyUp tell processFunctionKeys which phase and
 * which focus each key belongs to.
 */
package com.ralsadex.inputmethod.international;

import android.content.Intent;
import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.inputmethod.RootApp;
import com.ralsadex.inputmethod.keymap.ArabicKeyMap;
import com.ralsadex.inputmethod.keymap.BopomofoKeyMap;
import com.ralsadex.inputmethod.keymap.BrazilianKeyMap;
import com.ralsadex.inputmethod.keymap.CjkKeyMap;
import com.ralsadex.inputmethod.keymap.CroatianKeyMap;
import com.ralsadex.inputmethod.keymap.CyrillicKeyMap;
import com.ralsadex.inputmethod.keymap.CzechKeyMap;
import com.ralsadex.inputmethod.keymap.DanishKeyMap;
import com.ralsadex.inputmethod.keymap.DevanagariKeyMapper;
import com.ralsadex.inputmethod.keymap.DutchKeyMap;
import com.ralsadex.inputmethod.keymap.EnglishKeyMap;
import com.ralsadex.inputmethod.keymap.EstonianKeyMap;
import com.ralsadex.inputmethod.keymap.EuroKeyMap;
import com.ralsadex.inputmethod.keymap.ExtendedLatinKeyMap;
import com.ralsadex.inputmethod.keymap.FarsiKeyMap;
import com.ralsadex.inputmethod.keymap.GermanKeyMap;
import com.ralsadex.inputmethod.keymap.GreekKeyMap;
import com.ralsadex.inputmethod.keymap.HangulKeyMap;
import com.ralsadex.inputmethod.keymap.HebrewKeyMapper;
import com.ralsadex.inputmethod.keymap.HungarianKeyMap;
import com.ralsadex.inputmethod.keymap.ItalianKeyMap;
import com.ralsadex.inputmethod.keymap.KeyMapper;
import com.ralsadex.inputmethod.keymap.LatinKeyMap;
import com.ralsadex.inputmethod.keymap.LithuanianKeyMap;
import com.ralsadex.inputmethod.keymap.MacedonianKeyMap;
import com.ralsadex.inputmethod.keymap.NordicKeyMap;
import com.ralsadex.inputmethod.keymap.PolishKeyMap;
import com.ralsadex.inputmethod.keymap.PortugueseKeyMap;
import com.ralsadex.inputmethod.keymap.RomanianKeyMap;
import com.ralsadex.inputmethod.keymap.RussianKeyMap;
import com.ralsadex.inputmethod.keymap.SerbianKeyMap;
import com.ralsadex.inputmethod.keymap.SlovakKeyMap;
import com.ralsadex.inputmethod.keymap.SlovenianKeyMap;
import com.ralsadex.inputmethod.keymap.SpanishKeyMap;
import com.ralsadex.inputmethod.keymap.SwedishKeyMap;
import com.ralsadex.inputmethod.keymap.ThaiKeyMap;
import com.ralsadex.inputmethod.keymap.TurkishKeyMap;
import com.ralsadex.inputmethod.keymap.TypographicKeyMap;
import com.ralsadex.inputmethod.keymap.UkrainianKeyMap;
import com.ralsadex.inputmethod.keymap.UrduKeyMap;
import com.ralsadex.inputmethod.keymap.VietnameseKeyMap;
import com.ralsadex.inputmethod.language.LanguageSelectManager;
import com.ralsadex.inputmethod.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Needs API level 24 because Configuration.getLocales, used in onCreate and
 * onConfigurationChanged, exists only from that level. One DecodeInfo lives as long as the
 * service; the views, keyMapper and inputComposer can be dropped by the release message and are
 * rebuilt in onStartInputView.
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class T_IME extends InputMethodService {
    private static final String TAG = "TCL_IME";
    /**
     * Set by mapKeyEvent on each hardware key with no Alt, Shift or Caps Lock: false when the key
     * is a digit key 0 to 9, whose character then comes from KeyEvent.getUnicodeChar, and true for
     * every other such key. Being public and static, it is one value shared by any reader.
     */
    public static boolean directKeyInput = true;
    /**
     * Input mode switcher.
     */
    private InputModeSwitcher inputModeSwitcher;
    /**
     * Environment instance
     */
    private Environment environment;
    /**
     * Instance of skbContainer
     */
    private SkbContainer skbContainer;
    /**
     * Instance of candidatesContainer
     */
    private CandidatesContainer candidatesContainer;
    /**
     * Instance of inputViewLayout
     */
    private LinearLayout inputViewLayout;
    /**
     * Receives candidate taps and page requests from candidatesContainer; initView hands it over
     * through candidatesContainer.initialize.
     */
    private CandidateCallback candidateCallback;
    /**
     * The key-area listener is built with dispatching off, so swipes over the keyboard are only
     * recognised, while the candidate-area listener pages the candidate bar; onCreate wraps each
     * in its own GestureDetector.
     */
    private SwipeListener keyGestureListener;
    private SwipeListener candGestureListener;
    private GestureDetector keyGestureDetector;
    private GestureDetector candGestureDetector;
    /**
     * Separator characters read from a string resource in onCreate; isWordSeparator looks up each
     * key's character in this string, and a match ends the current word. It is null until onCreate
     * runs.
     */
    private String wordSeparators;
    /**
     * Carries the delayed release-or-exit message posted by onFinishInputView; onStartInputView
     * removes it, so reopening the keyboard within the delay keeps the process and its views.
     */
    private Handler exitHandler;
    /**
     * Runs initEngine; onCreate starts it on a new thread and does not wait for it, so key
     * handling can begin before the engine has loaded.
     */
    private final Runnable initRunnable;
    /**
     * Used by handleCharacter when the engine path is skipped, in password mode or when the engine
     * reports no support. onCreate makes it without a connection, and onStartInputView attaches
     * the current connection or builds a new composer after a release.
     */
    public DiacriticComposer inputComposer;
    /**
     * Chosen by updateKeyMapper from the current language and read by mapKeyEvent for non-Hindi
     * hardware keys; after a release it stays null until the next onStartInputView.
     */
    public KeyMapper keyMapper;
    /**
     * Holds the composing text, the collected Zhuyin text, the candidate list and the native
     * engine. It is created once in the constructor and survives releases, where only its contents
     * are cleared.
     */
    private DecodeInfo decodeInfo;
    /**
     * Set when onKeyDown swallows a key pressed within 50 ms of the previous one, and cleared
     * again on the next key up that gets past the early return in onKeyUp.
     */
    private boolean keyHandled;
    /**
     * Set by handleVirtualKey for character soft keys. The next onKeyDown sees it, skips both 50
     * ms duplicate filters once and does not record its key code as lastKeyCode, then clears it.
     */
    private boolean enterPending;
    /**
     * True after a hardware character key. While it is set, processFunctionKeys sends Enter
     * straight to the editor as a newline instead of to the soft keyboard. D-pad navigation, Back
     * and the candidate moves clear it.
     */
    public boolean hardKeyInput;
    /**
     * When true at the next onUpdateSelection, the editor's composing region is finished and all
     * decoding state is cleared; onUpdateSelection then sets it false in every case.
     */
    public boolean selectionPending;

    /**
     * True when the installed input method list contains one particular package name; initView
     * passes it to candidatesContainer.setShouldShowPrompt.
     */
    private boolean showPrompt;

    /**
     * Set in onKeyUp when Enter or Center was held more than 500 ms. handleVirtualKey passes it to
     * inputModeSwitcher.handleUserKey for a function key and then resets it.
     */
    private boolean longPress;
    /**
     * Time of the first down event (repeat count 0) of Enter or Center, compared with the release
     * time in onKeyUp.
     */
    private long downTime;
    /**
     * Reused buffer for the chmod command line; setFileMode empties it before each use.
     */
    private StringBuilder commandBuilder;
    /**
     * Set when the soft key with code -2 is pressed. onCurrentInputMethodSubtypeChanged then puts
     * the selection back on that key once the new layout is built; onFinishInputView resets it.
     */
    private boolean clickedChangeLanguageKey;

    /**
     * Fields get their start values here; the views, the switcher and the gesture detectors wait
     * for onCreate and onCreateInputView.
     */
    public T_IME() {
        super();
        decodeInfo = new DecodeInfo();
        keyHandled = false;
        enterPending = false;
        hardKeyInput = false;
        selectionPending = false;
        showPrompt = false;
        longPress = false;
        downTime = 0L;
        commandBuilder = new StringBuilder();
        clickedChangeLanguageKey = false;
        // The no-argument Handler constructor binds to the Looper of the thread that constructs
        // the service, so the exit message is handled on that thread.
        exitHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == SYSTEM_EXIT_MSG) {
                    // Removes any further queued copies, so one release or exit runs for each
                    // delay.
                    exitHandler.removeMessages(SYSTEM_EXIT_MSG);
                    // With isReleaseInsteadOfExit set, views, engines and resources are released
                    // and the process keeps running. Otherwise the whole process ends with
                    // System.exit(0).
                    if (environment.isReleaseInsteadOfExit()){
                        inputViewLayout.removeAllViews();
                        if (null != skbContainer) {
                            skbContainer.setService(null);
                            skbContainer.release();
                            skbContainer = null;
                        }
                        if (null != candidatesContainer) {
                            candidatesContainer.release();
                            candidatesContainer = null;
                        }
                        // onStartInputView rebuilds what is dropped here: it calls initView when
                        // skbContainer is null, creates a DiacriticComposer when inputComposer is
                        // null, and calls updateKeyMapper.
                        keyMapper = null;
                        inputComposer = null;
                        // Empties the composing text, the collected text and the candidates;
                        // decodeInfo itself and its engine object are kept.
                        decodeInfo.clearAll();
                        ResourceManager.getInstance().release();
                        // lastKeyTime is static. Setting it to 0 keeps the first key after a
                        // release from being taken as a duplicate: currentKeyTime minus 0 is the
                        // whole clock value, far above 50 ms.
                        lastKeyTime = 0L;
                        System.gc();
                        Logger.logDebug(TAG, "finish release resource");
                    } else {
                        Logger.logDebug(TAG, "handleMessage System.exit...");
                        System.exit(0);
                    }
                }
            }
        };
        initRunnable = () -> {
            initEngine();
        };
        // Starts false. setCandidateCount sets it whenever the engine reports a count of 0 or
        // more, and commitCandidate reads it to decide whether to ask for leftover code.
        zhRemainsCodeLeft = false;
    }

    /**
     * Called from onStartInputView, onCurrentInputMethodSubtypeChanged and handleVirtualKey after
     * each function key, in each case after the keyboard layout is updated. Several labels share a
     * mapper; Tagalog, English and the fallback all use EnglishKeyMap.
     */
    private void updateKeyMapper() {
        keyMapper = null;
        // currentLanguage must not be null, because a switch on a null String throws
        // NullPointerException. Labels must match exactly as written, and any unlisted name falls
        // back to EnglishKeyMap.
        String s = InputModeSwitcher.currentLanguage;
        switch (s) {
            case "Farsi":
                keyMapper = new FarsiKeyMap();
                break;
            case "Arabic":
                keyMapper = new ArabicKeyMap();
                break;
            case "Latvian":
                keyMapper = new ExtendedLatinKeyMap();
                break;
            case "Macedonian":
                keyMapper = new MacedonianKeyMap();
                break;
            case "French":
                keyMapper = new EuroKeyMap();
                break;
            case "Portuguese":
                // Locale.toString joins language and country with an underscore, so a default
                // locale of Brazilian Portuguese gives "pt_BR" and picks BrazilianKeyMap, while
                // "pt_PT" or plain "pt" picks PortugueseKeyMap.
                if (Locale.getDefault().toString().contains("pt_BR")) {
                    keyMapper = new BrazilianKeyMap();
                } else {
                    keyMapper = new PortugueseKeyMap();
                }
                break;
            case "Spanish":
                keyMapper = new SpanishKeyMap();
                break;
            case "Deutsh":
                keyMapper = new GermanKeyMap();
                break;
            case "Korean":
                keyMapper = new HangulKeyMap();
                break;
            case "Danish":
                keyMapper = new DanishKeyMap();
                break;
            case "Italian":
                keyMapper = new ItalianKeyMap();
                break;
            case "Norwegian":
                keyMapper = new NordicKeyMap();
                break;
            case "Turkish":
                keyMapper = new TurkishKeyMap();
                break;
            case "Urdu":
                keyMapper = new UrduKeyMap();
                break;
            case "Greek":
                keyMapper = new GreekKeyMap();
                break;
            case "Romanian":
                keyMapper = new RomanianKeyMap();
                break;
            case "Russian":
                keyMapper = new RussianKeyMap();
                break;
            case "Serbian":
                keyMapper = new SerbianKeyMap();
                break;
            case "Slovenian":
                keyMapper = new SlovenianKeyMap();
                break;
            case "Hungarian":
                keyMapper = new HungarianKeyMap();
                break;
            case "Tagalog":
                keyMapper = new EnglishKeyMap();
                break;
            case "Finnish":
                keyMapper = new LatinKeyMap();
                break;
            case "Slovak":
                keyMapper = new SlovakKeyMap();
                break;
            case "Zhuyin":
                keyMapper = new BopomofoKeyMap();
                break;
            case "Hebrew":
                keyMapper = new HebrewKeyMapper();
                break;
            case "Croatian":
                keyMapper = new CroatianKeyMap();
                break;
            case "Lithuanian":
                keyMapper = new LithuanianKeyMap();
                break;
            case "Estonian":
                keyMapper = new EstonianKeyMap();
                break;
            case "Polish":
                keyMapper = new PolishKeyMap();
                break;
            case "Ukrainain":
                keyMapper = new UkrainianKeyMap();
                break;
            case "Thai":
                keyMapper = new ThaiKeyMap();
                break;
            case "Dutch":
                keyMapper = new DutchKeyMap();
                break;
            case "English":
                keyMapper = new EnglishKeyMap();
                break;
            case "Vietnamese":
                keyMapper = new VietnameseKeyMap();
                break;
            case "Czech":
                keyMapper = new CzechKeyMap();
                break;
            case "Bulgarian":
                keyMapper = new CyrillicKeyMap();
                break;
            case "Uzbek":
                keyMapper = new TypographicKeyMap();
                break;
            case "Svenska":
                keyMapper = new SwedishKeyMap();
                break;
            case "Changjie":
                keyMapper = new CjkKeyMap();
                break;
            default:
                keyMapper = new EnglishKeyMap();
                break;
        }
        // Special layouts and Cangjie mode always use EnglishKeyMap, whatever the language.
        if (inputModeSwitcher.isSpecialLayout() || inputModeSwitcher.isCangjieMode()) {
            keyMapper = new EnglishKeyMap();
        }
    }

    /**
     * Svenska only. A mark from the list or any letter is folded into composing by
     * KeyCharMapHelper.applySvenskaAccent and shown as composing text. A letter also refreshes
     * candidates and a mark does not, and both consume the key. Any other character returns false
     * and goes on to the next handler in handleCharacter.
     */
    private boolean handleAccentKey(final int unicodeChar) {
        if (!inputModeSwitcher.isSvenska()) {
            return false;
        }
        final char accent = (char) unicodeChar;
        if ("\u00a8^~`\u00b4\u00b0".contains(String.valueOf(accent)) || this.isAlphabet(unicodeChar)) {
            KeyCharMapHelper.applySvenskaAccent(this.decodeInfo.composing, unicodeChar);
            this.getCurrentInputConnection().setComposingText(this.decodeInfo.composing.toString(), 1);
            if (!"\u00a8^~`\u00b4\u00b0".contains(String.valueOf(accent))) {
                this.commitCandidate(-1);
            }
            return true;
        }
        return false;
    }

    /**
     * Thai only. The single character tested first ends the word: composing text is committed,
     * that character follows, and all state is cleared. A mark from the list joins non-empty
     * composing text and refreshes candidates. With nothing composed, and for every other
     * character, it returns false so the later handlers decide.
     */
    private boolean handleThaiKey(final int unicodeChar) {
        if (!inputModeSwitcher.isThai()) {
            return false;
        }
        final char ch = (char) unicodeChar;
        if (ch == '\u0e05') {
            this.commitTyped(this.getCurrentInputConnection());
            this.getCurrentInputConnection().commitText(String.valueOf(ch), 1);
            this.commitResultText(false);
            return true;
        }
        if ("\u0e38\u0e36\u0e31\u0e35\u0e49\u0e48\u0e34\u0e37\u0e39\u0e4d\u0e4a\u0e47\u0e4b\u0e3a\u0e4c".contains(String.valueOf(ch))) {
            if (this.decodeInfo.composing.length() > 0) {
                this.decodeInfo.composing.append(ch);
                this.getCurrentInputConnection().setComposingText(this.decodeInfo.composing.toString(), 1);
                this.commitCandidate(-1);
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Urdu only, with two mark groups. Both groups join non-empty composing text and refresh
     * candidates. With nothing composed, the first group is committed only when the editor returns
     * a character before the cursor and is dropped otherwise, while the second group is committed
     * directly; in both cases the key is consumed. Other characters return false.
     */
    private boolean handleArabicDiacritic(final int unicodeChar) {
        if (!inputModeSwitcher.isUrdu()) {
            return false;
        }
        final char diacritic = (char) unicodeChar;
        if ("\u0651\u06d6".contains(String.valueOf(diacritic))) {
            if (this.decodeInfo.composing.length() > 0) {
                this.decodeInfo.composing.append(diacritic);
                this.getCurrentInputConnection().setComposingText(this.decodeInfo.composing.toString(), 1);
                this.commitCandidate(-1);
                return true;
            }
            final StringBuilder textBuilder = new StringBuilder(this.getCurrentInputConnection().getTextBeforeCursor(1, 0));
            if (textBuilder.length() > 0) {
                this.commitText(String.valueOf(diacritic));
            }
            return true;
        } else {
            if ("\u0670\u064f\u064d\u064e\u0650\u064b".contains(String.valueOf(diacritic))) {
                if (this.decodeInfo.composing.length() > 0) {
                    this.decodeInfo.composing.append(diacritic);
                    this.getCurrentInputConnection().setComposingText(this.decodeInfo.composing.toString(), 1);
                    this.commitCandidate(-1);
                    return true;
                }
                this.commitText(String.valueOf(diacritic));
                return true;
            }
            return false;
        }
    }

    /**
     * Uzbek only, and only for code 39. With composing text the character is appended to the word
     * and candidates refresh, so the word and this character stay one composing unit. With nothing
     * composed it returns false, and the later handlers or the final non-letter step of
     * handleCharacter decide what happens.
     */
    private boolean handleApostropheKey(final int unicodeChar) {
        if (!inputModeSwitcher.isUzbek()) {
            return false;
        }
        if (unicodeChar == 39 && this.decodeInfo.composing.length() == 0) {
            return false;
        }
        if (unicodeChar == 39) {
            this.decodeInfo.composing.append((char) unicodeChar);
            this.getCurrentInputConnection().setComposingText(this.decodeInfo.composing.toString(), 1);
            this.commitCandidate(-1);
            return true;
        }
        return false;
    }

    /**
     * Vietnamese only, and it consumes every key once past that check. With nothing composed and a
     * non-letter key, the character before the cursor decides: if it is in the vowel list, the key
     * is committed and state reset; if it is one of the listed marks, a DEL goes first so the key
     * replaces that mark; otherwise nothing is typed. Letters, or any key while composing, go
     * through VietnameseDiacriticComposer.applyCombiningMark and refresh candidates.
     */
    private boolean handleVietnameseKey(final int unicodeChar) {
        if (!inputModeSwitcher.isVietnamese()) {
            return false;
        }
        Logger.logDebug(TAG, "handleViChar");
        if (this.decodeInfo.composing.length() == 0 && !this.isAlphabet(unicodeChar)) {
            Logger.logDebug(TAG, "mDecInfo.mComposingStr.length()==0&&isAlphabet(primaryCode)==false");
            this.commitTyped(this.getCurrentInputConnection());
            final String str = (String) this.getCurrentInputConnection().getTextBeforeCursor(1, 0);
            final String vifrlist = "Aa\u0102\u0103\u00c2\u00e2Ee\u00ca\u00eaIiOo\u00d4\u00f4\u01a0\u01a1Uu\u01af\u01b0Yy";
            if (vifrlist.contains(str)) {
                this.getCurrentInputConnection().commitText(String.valueOf((char) unicodeChar), 1);
                this.decodeInfo.clearAll();
                this.resetCandidates();
            } else {
                Logger.logDebug(TAG, "else ");
                final char end = str.charAt(str.length() - 1);
                Logger.logDebug(TAG, "end = " + Integer.valueOf(end));
                if (end == '\u0300' || end == '\u0309' || end == '\u0303' || end == '\u0301' || end == '\u0323') {
                    this.simulateKeyPress(KeyEvent.KEYCODE_DEL);
                    this.getCurrentInputConnection().commitText(String.valueOf((char) unicodeChar), 1);
                }
            }
            return true;
        }
        VietnameseDiacriticComposer.applyCombiningMark(this.decodeInfo.composing, unicodeChar);
        Logger.logDebug(TAG, "mDecInfo.mComposingStr = " + this.decodeInfo.composing.toString());
        this.getCurrentInputConnection().setComposingText(this.decodeInfo.composing.toString(), 1);
        this.commitCandidate(-1);
        return true;
    }

    /**
     * Zhuyin only. Space commits a plain space when nothing is pending and commits the collected
     * text when there is some. A mark with neither composing nor collected text is committed as
     * itself; otherwise it is kept only if the engine has candidates for the longer code. Other
     * characters return false.
     */
    private boolean handlePinyinTone(int unicodeChar) {
        if (!inputModeSwitcher.isZhuyin()) {
            return false;
        }
        if (unicodeChar == spaceKeyCode) {
            if (this.decodeInfo.composing.length() == 0 && this.decodeInfo.committedText.length() == 0) {
                this.commitText(" ");
                return true;
            }
            if (this.decodeInfo.committedText.length() > 0) {
                this.commitText(this.decodeInfo.committedText.toString());
                this.decodeInfo.committedText.setLength(0);
                return true;
            }
            // With composing text but no collected text, space becomes 95, the underscore that
            // ends the mark list, and is then treated as a mark.
            unicodeChar = 95;
        }
        final char ch = (char) unicodeChar;
        if ("\u02c7\u02cb\u02ca\u02d9_".contains(String.valueOf(ch))) {
            if (this.decodeInfo.composing.length() == 0 && this.decodeInfo.committedText.length() == 0) {
                this.commitText(String.valueOf(ch));
                return true;
            }
            // A mark is appended only when the engine has candidates for the result; otherwise the
            // key is consumed with no change. The refresh fills candidateArray; its first entry
            // covers the whole composing text, so it becomes the collected text and is shown as
            // the composing text.
            if (this.decodeInfo.engine.getCandidateCount(this.decodeInfo.composing.toString() + String.valueOf(ch)) > 0) {
                this.decodeInfo.composing.append(String.valueOf(ch));
                this.commitCandidate(-1);
                this.decodeInfo.committedText.setLength(0);
                this.decodeInfo.committedText.append(this.decodeInfo.candidateArray[0]);
                this.getCurrentInputConnection().setComposingText(this.decodeInfo.committedText.toString(), 1);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Character.isLetter on the code point, so letters of any script count while digits,
     * punctuation and spaces do not. Several handlers use it to choose between growing the
     * composing text and committing directly.
     */
    private boolean isAlphabet(final int unicodeChar) {
        return Character.isLetter(unicodeChar);
    }

    /**
     * Used for DEL when there is no composing text to trim, and for the cursor keys -9 and -10; it
     * sends a down and an up event with the same key code.
     */
    private void sendKeyDownUp(final int keyEventCode) {
        this.getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
        this.getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
    }

    /**
     * Called when the user touches a candidate.
     *
     * @param activeCandNo index of the touched candidate
     */
    private void onChoiceTouched(int activeCandNo) {
        // Reached from CandidateCallback.onKey for touches with a non-negative index;
        // chooseCandidate commits that candidate.
        Logger.logDebug(TAG, "onChoiceTouched activeCandNo" + activeCandNo);
        chooseCandidate(activeCandNo);
    }

    /**
     * Get string of IME name.
     * @return IME name string.
     */
    private String getWordSeparators() {
        // Returns the separator string loaded from resources in onCreate; it is null before
        // onCreate runs.
        return wordSeparators;
    }

    /**
     * Code 32, the space character; isWordSeparator and handlePinyinTone compare key characters
     * with it.
     */
    private static int spaceKeyCode = 32;

    /**
     * Static phase flag. onKeyDown clears it and onKeyUp sets it before processKey, so
     * processFunctionKeys and the helpers it calls can tell a down event from an up event.
     */
    private static boolean keyUpReceived;

    /**
     * Process direction keys for skb navigation
     *
     * @param keyEventCode Event key code
     */
    private boolean processDirectionKeys(int keyEventCode) {

        // Handles the four D-pad keys on key down and returns false for any other key, while a
        // key-up event of any kind is consumed here without action. Up also decides whether focus
        // enters the candidate bar: when the selected key is on row 0 and candidates exist, the
        // candidate under the middle of the newly selected key becomes active. Example: a key with
        // left 120 and width 80 gives x 160, and getCandidateIndexAt(160) picks the candidate
        // there.
        if (keyUpReceived) {
            return true;
        }
        // Each D-pad key is forwarded to the keyboard as its own action code.
        if (keyEventCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            this.skbContainer.actionForKeyEvent(291);
            this.hardKeyInput = false;
            return true;
        }
        if (keyEventCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            this.skbContainer.actionForKeyEvent(292);
            this.hardKeyInput = false;
            return true;
        }
        if (keyEventCode == KeyEvent.KEYCODE_DPAD_UP) {
            Logger.logDebug(TAG, "processDirectionKeys KEYCODE_DPAD_UP");
            // setCandViewOnShow receives whether the candidate bar is visible right now; a missing
            // container counts as not visible.
            if (this.candidatesContainer == null) {
                this.skbContainer.setCandViewOnShow(false);
            } else if (!this.candidatesContainer.isShown()) {
                this.skbContainer.setCandViewOnShow(false);
            } else {
                Logger.logDebug(TAG, "mSkbContainer.setCandViewOnShow(true);");
                this.skbContainer.setCandViewOnShow(true);
            }
            Logger.logDebug(TAG, "processDirectionKeys KEYCODE_DPAD_UP  222");
            if (this.skbContainer.getRowCurrentSelectedKey() == 0) {
                if (!this.decodeInfo.hasNoCandidates()) {
                    this.skbContainer.actionForKeyEvent(289);
                    final SoftKey sKey = this.skbContainer.getCurrentSelectedKey();
                    if (this.candidatesContainer != null) {
                        final int index = this.candidatesContainer.getCandidateIndexAt(sKey.left + sKey.getWidth() / 2);
                        Logger.logDebug(TAG, "mCandidatesContainer.setActiveCand(index);");
                        this.candidatesContainer.setActiveCand(index);
                        this.candidatesContainer.setCandFocus(true);
                    }
                }
            } else {
                this.skbContainer.actionForKeyEvent(289);
            }
            this.hardKeyInput = false;
            return true;
        }
        if (keyEventCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            this.skbContainer.actionForKeyEvent(290);
            this.hardKeyInput = false;
            Logger.logDebug(TAG, "processDirectionKeys KEYCODE_DPAD_down  ");
            return true;
        }
        return false;

    }

    /**
     * Static focus and timing state shared by onKeyDown, onKeyUp and processFunctionKeys.
     * skbFocusEnable is true while keys go to the keyboard, and candFocusEnable is true while
     * candidates exist that could take focus. Being static, these values outlive a service
     * instance.
     */
    private static boolean skbFocusEnable = true;
    private static boolean candFocusEnable;
    private static long lastKeyTime;
    private static long currentKeyTime;
    /**
     * Starts at -100, which matches no key code, so the first key never counts as a repeat or a
     * double press.
     */
    private static int lastKeyCode = -100;
    /**
     * Counts consecutive downs of the same key code whatever their timing; onKeyDown swallows a
     * key that arrives within 50 ms while this is 1 or more, then sets it back to 0.
     */
    private static int repeatCount;
    /**
     * False for the key down that follows a soft character key (enterPending), so that key's code
     * is not stored in lastKeyCode.
     */
    private static boolean keyPressCounted;

    /**
     * Used by handleVietnameseKey to remove a trailing mark before retyping; it does nothing when
     * no connection is bound.
     */
    private void simulateKeyPress(final int keyEventCode) {
        final InputConnection ic = this.getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        Logger.logDebug(TAG, "simulateKeyEventDownUp");
        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
    }

    /**
     * handleUserKey and restorePreviousMode return an icon id. A positive id is shown as the
     * status icon, and 0 or a negative value hides it.
     */
    private void updateStatusIcon(final int iconId) {
        if (iconId > 0) {
            this.showStatusIcon(iconId);
        } else {
            this.hideStatusIcon();
        }
    }

    /**
     * Subtypes are added for the new language when the primary language moves into or out of
     * English, because exactly one of the old and new languages must contain "en". Example: old
     * "fr" and new "en" adds subtypes for "en"; old "en_US" and new "en_GB" adds none, but because
     * the locales differ it still calls switchSubtypeForLocale.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        final Environment env = Environment.getInstance();
        if (this.environment.isDebugLogging()) {
            Logger.logDebug(TAG, "onConfigurationChanged --last config: "
                    + env.getConfiguration().toString() + "---new config: " + newConfig.toString());
        }
        final Locale locale = newConfig.getLocales().get(0);
        // The previous locale comes from env's stored configuration, read before
        // env.onConfigChanged receives newConfig.
        final Locale curConfigLocale = env.getConfiguration().getLocales().get(0);
        if ((locale.getLanguage().contains("en") && !curConfigLocale.getLanguage().contains("en"))
                || (!locale.getLanguage().contains("en") && curConfigLocale.getLanguage().contains("en"))) {
            LanguageSelectManager.getInstance().addAdditionalSubtypes(locale.getLanguage());
        }
        if (!locale.equals(curConfigLocale)) {
            Logger.logDebug(TAG, "setLocaleLanguage newLocale :" + locale.toString()
                    + ",newLocale getLanguage  = " + locale.getLanguage() + ",oldLocale :" + curConfigLocale.toString() + ",oldLocale getLanguage = " + curConfigLocale.getLanguage());
            // It is given the previous locale, not the new one.
            LanguageSelectManager.getInstance().switchSubtypeForLocale(this, curConfigLocale);
        }
        env.onConfigChanged(newConfig, this);
        if (null != candidatesContainer) {
            candidatesContainer.updateConfig();
        }
        super.onConfigurationChanged(newConfig);
        // Drops the decoding state after the change without committing the composing text.
        commitResultText(false);
    }

    /**
     * Main initialization of the input method component.  Be sure to call
     * to super class.
     */
    @Override
    public void onCreate() {
        // environment is read for logging before super.onCreate, so it is assigned first.
        this.environment = Environment.getInstance();
        if (this.environment.isDebugLogging()) {
            Logger.logDebug(TAG, "onCreate.");
        }
        super.onCreate();
        // These objects are made before any view exists, because initView later reads
        // inputModeSwitcher and both gesture detectors.
        this.inputModeSwitcher = new InputModeSwitcher();
        this.candidateCallback = new CandidateCallback(this);
        this.keyGestureListener = new SwipeListener(false);
        this.candGestureListener = new SwipeListener(true);
        this.keyGestureDetector = new GestureDetector(this, this.keyGestureListener);
        this.candGestureDetector = new GestureDetector(this, this.candGestureListener);
        // The environment receives the current configuration once here; later changes arrive
        // through onConfigurationChanged.
        this.environment.onConfigChanged(this.getResources().getConfiguration(), this);
        // Subtypes are added for the current system language at start, the same call
        // onConfigurationChanged makes when the language moves into or out of English.
        LanguageSelectManager.getInstance().addAdditionalSubtypes(this.getResources().getConfiguration().getLocales().get(0).getLanguage());
        this.wordSeparators = this.getResources().getString(R.string.symbol_1);
        final InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        final List<InputMethodInfo> list = imm.getInputMethodList();
        // Checks every installed input method; showPrompt becomes true when any of them has the
        // one package name tested, and otherwise stays false.
        if (list != null && list.size() > 0) {
            for (int i = 0, count = list.size(); i < count; ++i) {
                if ("com.iflytek.xiri.ime".equals(list.get(i).getPackageName())) {
                    Logger.logDebug(TAG, "show prompt");
                    this.showPrompt = true;
                }
            }
        }
        // Engine loading runs on its own thread; onCreate goes on to make the composer and load
        // the saved locale without waiting.
        new Thread(this.initRunnable).start();

        // Made without a connection; onStartInputView attaches the current one.
        this.inputComposer = new DiacriticComposer();
        Logger.logInfo(TAG, "finish onCreate ");
        LanguageSelectManager.getInstance().loadLastUserIntentLocale();
    }

    /**
     * Creates the layout holding the candidates container and the soft keyboard.
     */
    @Override
    public View onCreateInputView() {
        if (this.environment.isDebugLogging()) {
            Logger.logDebug(TAG, "onCreateInputView.");
        }
        this.inputViewLayout = new LinearLayout(this);
        this.inputViewLayout.setBackground(this.getResources().getDrawable(R.drawable.round_corner));
        this.inputViewLayout.setOrientation(LinearLayout.VERTICAL);
        Logger.logInfo(TAG, "finish onCreateInputView ");
        // initView adds candidatesContainer first and skbContainer second, so the candidate bar
        // sits above the keys in this vertical layout. Each call inflates new containers and
        // replaces any made by an earlier initView.
        this.initView();
        this.inputModeSwitcher.onInputStart(this.getCurrentInputEditorInfo());
        this.skbContainer.updateSkbLayout();
        return this.inputViewLayout;
    }

    @Override
    public void onDestroy() {
        if (this.environment.isDebugLogging()) {
            Logger.logDebug(TAG, "onDestroy.");
        }
        super.onDestroy();
    }

    /**
     * Completions from the editor are never displayed. Outside fullscreen mode the method returns
     * at once, onEvaluateFullscreenMode returns false, and the remaining branch also only returns.
     */
    @Override
    public void onDisplayCompletions(CompletionInfo[] completions) {
        if (this.environment.isDebugLogging()) {
            Logger.logDebug(TAG, "onDisplayCompletions.");
        }
        if (!this.isFullscreenMode()) {
            return;
        }
        if (completions != null && completions.length > 0) {
            if (this.skbContainer != null && !this.skbContainer.isShown()) {
                return;
            }
        }
    }

    /**
     * Returns true in every case, so the framework shows the keyboard view even where the base
     * class would keep it hidden, such as with a hardware keyboard attached.
     */
    @Override
    public boolean onEvaluateInputViewShown() {
        super.onEvaluateInputViewShown();
        return true;
    }

    /**
     * Never runs in fullscreen mode.
     */
    @Override
    public boolean onEvaluateFullscreenMode() {
        return false;
    }

    /**
     * When the candidates view is going to close, reset the decoding state.
     */
    @Override
    public void onFinishCandidatesView(boolean finishingInput) {
        // Clears composing text and candidates before the base class closes the view; composing
        // text already shown in the editor is not committed here.
        if (this.environment.isDebugLogging()) {
            Logger.logDebug(TAG, "onFinishCandidateView.");
        }
        this.commitResultText(false);
        super.onFinishCandidatesView(finishingInput);
    }

    @Override
    public void onFinishInput() {
        if (this.environment.isDebugLogging()) {
            Logger.logDebug(TAG, "onFinishInput.");
        }
        super.onFinishInput();
    }

    /**
     * When the InputView of InputMethodService is going to close, this callback
     * will be called. In this callback, do some resetting work.
     */
    @Override
    public void onFinishInputView(boolean finishingInput) {
        // Resets the keyboard and returns focus to it, saves the locale the user picked, drops the
        // composing text without committing it, and schedules SYSTEM_EXIT_MSG after 3000 ms.
        // Example: reopening the keyboard two seconds later removes the message in
        // onStartInputView, so nothing is released; after four seconds the views and decoding
        // state are released, or the process has exited.
        if (this.environment.isDebugLogging()) {
            Logger.logDebug(TAG, "onFinishInputView.");
        }
        if (skbContainer != null) {
            skbContainer.reset();
            skbContainer.setInputViewFocusable(true);
        }
        LanguageSelectManager.getInstance().saveLastUserIntentLocale();

        clickedChangeLanguageKey = false;
        showInputViewPending = false;
        this.commitResultText(false);
        this.decodeInfo.composing.setLength(0);
        showInputViewPending = false;
        this.commitResultText(false);

        Message msg = exitHandler.obtainMessage(SYSTEM_EXIT_MSG);
        exitHandler.sendMessageDelayed(msg, 3000L);
        super.onFinishInputView(finishingInput);
    }

    private static final int SYSTEM_EXIT_MSG = 1;

    /**
     * Main entry for hardware and remote keys. Modifier keys, Escape, and any key while the
     * keyboard is missing or hidden go straight to the base class. Otherwise two 50 ms filters may
     * swallow the key, the focus flags are computed, and the key goes to the accent window if it
     * is open, then to processKey for navigation and function keys, then to dispatchKey for
     * characters, and finally to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.environment.isDebugLogging()) {
            Logger.logDebug(TAG, "onKeyDown.eventgetKeyCode =" + event.getKeyCode());
        }
        Logger.logDebug(TAG, "onKeyDown.mSkbContainer =" + this.skbContainer + ",isInputViewShown = " + this.isInputViewShown());
        if (keyCode == KeyEvent.KEYCODE_ALT_LEFT || keyCode == KeyEvent.KEYCODE_ALT_RIGHT || keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT || keyCode == KeyEvent.KEYCODE_ESCAPE
                || this.skbContainer == null || !this.isInputViewShown()) {
            return super.onKeyDown(keyCode, event);
        }
        // One clock reading serves both filters and later becomes lastKeyTime.
        currentKeyTime = System.currentTimeMillis();

        // Only the first down of Enter or Center (repeat count 0) starts the long-press timer and
        // clears longPress; onKeyUp compares the release time with it.
        if (event.getRepeatCount() == 0 &&
                (keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                        keyCode == KeyEvent.KEYCODE_ENTER)) {
            downTime = currentKeyTime;
            longPress = false;
        }
        if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                keyCode == KeyEvent.KEYCODE_ENTER) && !this.enterPending) {
            // Enter or Center pressed again within 50 ms of the same key is swallowed. Example:
            // Enter at 1000 ms and again at 1030 ms with no soft character key in between makes
            // the second press return true here, and lastKeyTime stays 1000.
            if (currentKeyTime - lastKeyTime < 50L &&
                    lastKeyCode == keyCode) {
                this.keyHandled = true;
                return true;
            }
            this.keyHandled = false;
        }

        if (this.enterPending) {
            keyPressCounted = false;
        } else {
            keyPressCounted = true;
        }
        // Trace: A at 0 ms leaves repeatCount 0; A at 30 ms passes because repeatCount is still 0
        // and raises it to 1; A at 60 ms is swallowed and repeatCount returns to 0. Because
        // repeatCount ignores timing, A at 0, A at 1000 and then B at 1020 also swallows B.
        if (currentKeyTime - lastKeyTime < 50L && !this.enterPending &&
                repeatCount >= 1) {
            this.keyHandled = true;
            this.enterPending = false;
            repeatCount = 0;
            return true;
        }

        this.enterPending = false;
        this.keyHandled = false;
        if (lastKeyCode == keyCode) {
            ++repeatCount;
        } else {
            repeatCount = 0;
        }

        keyUpReceived = false;
        // The keyboard keeps focus unless it gave it up. When there are no candidates to focus,
        // focus is forced back onto the keyboard.
        skbFocusEnable = this.skbContainer.getInputViewFocusable();
        Logger.logDebug(TAG, "on key down skbFocusEnable = " + skbFocusEnable);
        candFocusEnable = this.candidatesContainer != null && !this.decodeInfo.hasNoCandidates();
        Logger.logDebug(TAG, "on key down candFocusEnable = " + candFocusEnable);
        if (!candFocusEnable) {
            Logger.logDebug(TAG, "on key down skbFocusEnable = true ");
            skbFocusEnable = true;
            this.skbContainer.setInputViewFocusable(true);
        }
        lastKeyTime = currentKeyTime;
        if (keyPressCounted) {
            lastKeyCode = keyCode;
        }
        // While the accent selection window is open it gets the key first; a key it refuses goes
        // to the base class, skipping processKey and dispatchKey.
        if (this.skbContainer.isAccentSelectWindowShown()) {
            if (this.skbContainer.transferKeyForAccentSelectWindow(keyCode, event)) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

        // The flag is true for auto-repeated downs and false for a first down, and
        // processFunctionKeys treats it as its repeat argument. A single DEL press therefore edits
        // only on key up, where onKeyUp passes true, while a held DEL also edits on each repeat.
        if (this.processKey(event, event.getRepeatCount() != 0)) {
            Logger.logDebug(TAG, "have processKey = " + event.getKeyCode() + "realAction =" + (event.getRepeatCount() != 0));
            return true;
        }
        // Characters are mapped only on key down; onKeyUp never calls dispatchKey.
        if (this.dispatchKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set in onStartInputView and cleared by processKey for every key it sees. If it is still set
     * at a key up, onKeyUp consumes that up event and clears it, so an up event whose down was not
     * processed since the view started does nothing.
     */
    private static boolean showInputViewPending;

    private boolean dispatchKey(int keyCode, KeyEvent event) {
        // Hindi maps hardware keys through a fresh DevanagariKeyMapper on every event. Every other
        // language uses keyMapper, which updateKeyMapper must already have set.
        if (inputModeSwitcher.isHindi()) {
            return processKeyEvent(keyCode, event);
        } else {
            return mapKeyEvent(event, keyMapper);
        }
    }

    /**
     * Handles key up events from the hardware keyboard or remote control.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (this.environment.isDebugLogging()) {
            Logger.logDebug(TAG, "onKeyUp.eventgetKeyCode =" + event.getKeyCode());
        }
        // Marks a long press when Enter or Center is released more than 500 ms after its first
        // down. Example: down at 2000 ms and up at 2600 ms sets longPress. This runs before the
        // early return below, so it is recorded even when the view is hidden.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                keyCode == KeyEvent.KEYCODE_ENTER) {
            long upTime = System.currentTimeMillis();
            Logger.logDebug(TAG, "upTime:" + upTime + "----downTime:" + downTime);
            if (upTime - downTime > 500) {
                Logger.logDebug(TAG, "long press true!");
                longPress = true;
            }
        }

        if (keyCode == KeyEvent.KEYCODE_ALT_RIGHT || keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT || keyCode == KeyEvent.KEYCODE_ESCAPE
                || this.skbContainer == null || !this.isInputViewShown()) {
            return super.onKeyUp(keyCode, event);
        }
        if (this.keyHandled) {
            this.keyHandled = false;
        }
        // Set before processKey so that processFunctionKeys treats this as an up event.
        keyUpReceived = true;

        if (showInputViewPending) {
            Logger.logDebug(TAG, "onKeyUp---------- isShowInputView true ");
            showInputViewPending = false;
            return true;
        }
        if (this.skbContainer.isAccentSelectWindowShown()) {
            if (this.skbContainer.transferKeyForAccentSelectWindow(keyCode, event)) {
                Logger.logDebug(TAG, "onKeyUp---------- transferKeyForAccentSelectWindow true ");
                return true;
            }
            return super.onKeyUp(keyCode, event);
        }

        // Up events go only through processKey, with its repeat argument true; character mapping
        // already happened on the down.
        if (this.processKey(event, true)) {
            Logger.logDebug(TAG, "onKeyUp---------- processKey true ");
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Returns the base class result unchanged; the extra work is only logging.
     */
    @Override
    public boolean onShowInputRequested(int flags, boolean configs) {
        boolean viewShown = super.onShowInputRequested(flags, configs);
        Logger.logDebug(TAG, "onShowInputRequested = " + viewShown);
        return viewShown;
    }

    /**
     * Called for every new editor binding, even without the keyboard view; it only drops decoding
     * state.
     */
    @Override
    public void onStartInput(final EditorInfo editorInfo, final boolean restarting) {
        if (this.environment.isDebugLogging()) {
            Logger.logDebug(TAG, "onStartInput " + " ccontentType: " +
                    String.valueOf(editorInfo.inputType) + " Restarting:" + String.valueOf(restarting));
        }
        this.commitResultText(false);
    }

    /**
     * Prepares the keyboard, the language engine and the decoding state
     * for a new input field.
     *
     * @param info Information about the target of the editing.
     */
    @Override
    public void onStartInputView(final EditorInfo info, final boolean restarting) {

        InputConnection ic;
        ic = this.getCurrentInputConnection();
        // Without a connection nothing is set up, and any pending exit message stays queued.
        if (ic == null) {
            Logger.logError(TAG, "(getCurrentInputConnection() == null):" + (this.getCurrentInputConnection() == null));
            return;
        }
        Logger.logDebug(TAG, "removeMessages(SYSTEM_EXIT_MSG)");
        // Cancelling the pending release or exit first means a quick reopen keeps the existing
        // views and state.
        exitHandler.removeMessages(SYSTEM_EXIT_MSG);
        if (this.environment.isDebugLogging()) {
            Logger.logDebug(TAG, "onStartInputView " + " contentType: " +
                    info.inputType + " Restarting:" + restarting);
        }
        Logger.logDebug(TAG, "onStartInputView: mSkbContainer =" + this.skbContainer);
        // initView rebuilds both containers here, but adds them to inputViewLayout only when that
        // layout exists.
        if (null == this.skbContainer) {
            this.initView();
        }
        // The subtype is chosen for the field first, then inputModeSwitcher reads the field, and
        // only then is the keyboard laid out.
        LanguageSelectManager.getInstance().switchSubtypeForInput(this, info);
        this.inputModeSwitcher.onInputStart(info);
        this.skbContainer.updateSkbLayout();
        // Moves the cursor to the end of any existing text. Example: a field holding "hello" has
        // length 5, so the selection becomes 5 to 5; an empty field or a null result leaves the
        // cursor where it was.
        final ExtractedText extractedText = this.getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0);
        if (null != extractedText) {
            final CharSequence contentSeq = extractedText.text;
            if (!TextUtils.isEmpty(contentSeq)) {
                final int len = contentSeq.length();
                Logger.logDebug(TAG, "onStartInputView  length : " + len);
                this.getCurrentInputConnection().setSelection(len, len);
            }
        }
        // updateKeyMapper reads inputModeSwitcher's layout and mode flags, so it must come after
        // inputModeSwitcher.onInputStart.
        this.updateKeyMapper();
        this.hardKeyInput = false;
        this.commitResultText(false);
        // The next key up that processKey has not seen will be swallowed by onKeyUp.
        showInputViewPending = true;
        // The candidate bar starts hidden for each new field.
        this.showCandidates(false);
        this.selectionPending = false;
        // After a release inputComposer is null, and a new one is built around this connection;
        // otherwise the existing composer is pointed at it.
        if (this.inputComposer == null) {
            this.inputComposer = new DiacriticComposer(this.getCurrentInputConnection());
        } else {
            this.inputComposer.setInputConnection(this.getCurrentInputConnection());
        }
        if (Environment.getInstance().isDebugLogging()) {
            Logger.logDebug(TAG, "action = " + (info.imeOptions & 0x400000ff));
            Logger.logDebug(TAG, "startInput(" +
                    ", editorInfo.imeOptions=" + info.imeOptions +
                    ", info.actionId=" + info.actionId +
                    ", editorInfo.actionLabel=" + info.actionLabel +
                    ", info.packageName=" + info.packageName +
                    ", info.fieldId=" + info.fieldId +
                    ", editorInfo.fieldName=" + info.fieldName +
                    ", editorInfo.inputType=" + info.inputType +
                    ", editorInfo.hintText=" + info.hintText +
                    ", editorInfo.label=" + info.label + ")");
        }
        // notify keyboard start to input
        Intent keyboardIntent = new Intent("com.ralsadex.inputmethod.international.onstartinputview");
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast also reach receivers in applications
        // that are in the stopped state.
        keyboardIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        keyboardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendBroadcast(keyboardIntent);
        Logger.logDebug(TAG, "start input view broadcast sent");
    }

    /**
     * Runs whenever the input method subtype changes. handleUserKey receives -101 with the current
     * longPress value, the switcher re-reads the editor, composing text is committed rather than
     * dropped, and then the keyboard layout and the key mapper are rebuilt in that order.
     */
    @Override
    protected void onCurrentInputMethodSubtypeChanged(InputMethodSubtype newSubtype) {
        Logger.logDebug(TAG, "onCurrentInputMethodSubtypeChanged mClickedChangeLanguageKey :" + clickedChangeLanguageKey);
        if (null != inputModeSwitcher) {
            final int id = inputModeSwitcher.handleUserKey(-101, this, longPress);
            this.updateStatusIcon(id);
            this.inputModeSwitcher.onInputStart(this.getCurrentInputEditorInfo());
        }
        if (this.decodeInfo.composing.length() > 0) {
            this.commitTyped(this.getCurrentInputConnection());
        }
        this.commitResultText(false);
        if (null == this.skbContainer) {
            this.initView();
        }
        this.skbContainer.updateSkbLayout();
        this.updateKeyMapper();
        if (this.clickedChangeLanguageKey) {
            // getPosByKeyCode returns "row|index", so "2|5" selects row 2, index 5; an empty
            // string or one without "|" leaves the selection as it is.
            final String posByKeyCode = this.skbContainer.getPosByKeyCode(-2);
            Logger.logDebug(TAG, "onCurrentInputMethodSubtypeChanged posByKeyCode= " + posByKeyCode);
            if (!StringUtils.isEmpty(posByKeyCode) && posByKeyCode.contains("|")) {
                final String[] rowAndIndex = posByKeyCode.split("\\|");
                Logger.logDebug(TAG, "RetPos[0] =" + rowAndIndex[0] + "RetPos[1]" + rowAndIndex[1]);
                final int x = Integer.valueOf(rowAndIndex[0]);
                final int y = Integer.valueOf(rowAndIndex[1]);
                Logger.logDebug(TAG, "x=" + x + ",y=" + y);
                this.skbContainer.setSoftKeySelected(x, y);
            }
        }
        // The candidate bar is hidden when the switch left no candidates.
        if (this.decodeInfo.hasNoCandidates()) {
            this.dismissCandidates();
        }
        super.onCurrentInputMethodSubtypeChanged(newSubtype);
        Logger.logDebug(TAG, "onCurrentInputMethodSubtypeChanged finish!");
    }

    @Override
    public void onUpdateSelection(int lastSelectionStart, int lastSelectionEnd, int newSelectionStart, int newSelectionEnd, int candidatesStart, int candidatesEnd) {
        Logger.logDebug(TAG, "onUpdateSelection");
        // When a selection move was expected, the editor's composing region is finished, which
        // keeps its text, and the decoding state is cleared to match.
        if (this.selectionPending) {
            Logger.logDebug(TAG, " getCurrentInputConnection().finishComposingText();");
            this.getCurrentInputConnection().finishComposingText();
            this.commitResultText(false);
        }
        super.onUpdateSelection(lastSelectionStart, lastSelectionEnd, newSelectionStart, newSelectionEnd, candidatesStart, candidatesEnd);
        this.selectionPending = false;
    }

    /**
     * Candidates are hidden before the base class hides the window.
     */
    @Override
    public void requestHideSelf(int light) {
        if (this.environment.isDebugLogging()) {
            Logger.logDebug(TAG, "DimissSoftInput.");
        }
        this.dismissCandidates();
        super.requestHideSelf(light);
    }

    /**
     * Commits the raw composing text as typed, ignoring candidates, then empties it and the
     * candidate list; the collected Zhuyin text is left as it is. With no composing text it does
     * nothing.
     */
    private void commitTyped(InputConnection inputConnection) {
        Logger.logDebug(TAG, "commitTyped");
        if (this.decodeInfo.composing.length() > 0) {
            inputConnection.commitText(this.decodeInfo.composing, 1);
            this.decodeInfo.composing.setLength(0);
            this.decodeInfo.clearCandidates();
        }
    }

    /**
     * Any exception from the check, such as a SecurityException, is reported as false.
     */
    public boolean fileExists(final String filePath) {
        try {
            return new File(filePath).exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Only forwards to candidatesContainer, so that container must exist when this is called.
     */
    public void showCandidates(final boolean show) {
        this.candidatesContainer.setCandidatesShow(show);
    }

    /**
     * Sets owner-only permissions on the UserDB tree when the path is an existing directory; a
     * missing path or a plain file is left alone.
     */
    private void prepareUserDb(final String userDbPath) {
        final File userDir = new File(userDbPath);
        if (userDir.exists() && userDir.isDirectory()) {
            this.setPermissionsRecursive(userDir);
        }
    }

    /**
     * Directories get mode 700 and files 600, starting with the given directory itself. Example:
     * UserDB holding one sub-directory with two files starts four chmod processes, for UserDB, the
     * sub-directory and the two files. listFiles returns null for a directory it cannot read,
     * which ends the walk at that point.
     */
    private void setPermissionsRecursive(final File file) {
        this.setFileMode(file.getAbsolutePath(), "700");
        final File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        for (final File subFile : files) {
            if (subFile.isDirectory()) {
                this.setPermissionsRecursive(subFile.getAbsoluteFile());
            } else {
                this.setFileMode(subFile.getAbsolutePath(), "600");
            }
        }
    }

    /**
     * Runs one chmod process per path and waits for it. Example: mode "600" and path
     * /data/x/UserDB/a build "chmod 600 /data/x/UserDB/a". The exit code is only logged, and a
     * failure to start or an interrupt while waiting is printed and ignored.
     */
    private void setFileMode(final String filePath, final String mode) {
        try {
            this.commandBuilder.delete(0, this.commandBuilder.length());
            this.commandBuilder.append("chmod ").append(mode).append(" ").append(filePath);
            final Runtime runtime = Runtime.getRuntime();
            final Process process = runtime.exec(this.commandBuilder.toString());
            final int result = process.waitFor();
            process.destroy();
            Logger.logDebug(TAG, "setFileMode path " + filePath + " is success 0 = " + result);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs on the thread started in onCreate. The library directories are tried in list order; the
     * first that holds the engine's resource library and whose initializeEngine returns 0 wins,
     * then the user database is prepared and the search stops. A directory where the file exists
     * but initialization fails is skipped, and if none works only a log line records it.
     */
    private void initEngine() {
        final String appDataPath = this.getApplicationContext().getFilesDir().getParent();
        final String pkgPath = this.getApplicationContext().getPackageCodePath();
        // Strips the file name from the package code path. Example: "/data/app/p/base.apk" becomes
        // "/data/app/p", which gives "/data/app/p/lib/arm64/".
        final int id = pkgPath.lastIndexOf('/');
        final String packageCodePath = pkgPath.substring(0, id);
        Logger.logDebug(TAG, "PackageCodePath =" + packageCodePath);
        List<String> path = new ArrayList<>();
        path.add("/product/lib/");
        path.add(packageCodePath + "/lib/arm64/");
        path.add(appDataPath + "/lib/");
        path.add("/vendor/lib/");
        path.add("/system/lib/");
        path.add("/system/lib64/");

        for (int i = 0; i < path.size(); i++) {
            final String file = path.get(i) + "libIQQI-jni-Resource.so";
            if (this.fileExists(file)) {
                // initializeEngine hands the directory to engine.initialize; a result of 0 means
                // success.
                final int result = this.decodeInfo.initializeEngine(path.get(i), appDataPath);

                if (0 == result) {
                    Logger.logDebug(TAG, "initIMEEngine in " + path.get(i) + "success");
                    // prepare userdb
                    final String userDbPath = appDataPath + "/UserDB";
                    // The user database sits under the app data directory, whichever library
                    // directory succeeded.
                    prepareUserDb(userDbPath);
                    return;
                }
            }
        }
        Logger.logDebug(TAG, "init input method engine failed");
    }

    /**
     * Decoding state for the whole service: the composing text shown in the editor, the collected
     * Zhuyin text, the candidate list with page boundaries, and the native engine. As an inner
     * class it also writes the outer zhRemainsCodeLeft and reads the engine through the outer
     * decodeInfo field.
     */
    public class DecodeInfo {
        /**
         * Candidates shown in the bar. loadCandidates refills it from candidateArray,
         * showNextWordCandidates refills it from next-word results, and clearCandidates empties
         * it.
         */
        public List<String> candidates;
        /**
         * Page boundary lists. clearCandidates leaves each holding a single 0, and hasCandidate
         * takes more than one entry to mean that pages are already laid out.
         */
        public Vector<Integer> pageStarts;
        public Vector<Integer> pageEnds;
        /**
         * Count reported by the engine, kept non-negative by setCandidateCount and lowered to 50
         * by loadCandidates.
         */
        public int candidateCount;
        private ImeEngine engine;
        /**
         * Buffer the engine fills in loadCandidates, sized to the count or to 50; handlePinyinTone
         * reads its first entry. clearCandidates does not reset it.
         */
        public String[] candidateArray;

        /**
         * Returns true if there are no candidates currently.
         *
         * @return
         */
        public boolean hasNoCandidates() {
            // True when the list is empty, whatever candidateCount holds.
            return this.candidates.size() == 0;
        }

        /**
         * Composing string of user input.
         */
        public StringBuilder composing = new StringBuilder();
        /**
         * Text collected for committing in Zhuyin mode.
         */
        public StringBuilder committedText;

        public DecodeInfo() {
            candidates = new Vector<String>();
            pageStarts = new Vector<Integer>();
            pageEnds = new Vector<Integer>();
            candidateCount = 0;
            engine = new ImeEngine();
            composing = new StringBuilder();
            committedText = new StringBuilder();
        }

        /**
         * Refreshes candidates for the current composing text. Only a negative argument with
         * composing text of 1 to 49 characters queries the engine; otherwise the count is 0.
         * Example: a 50-character composing text gives count 0, and loadCandidates then lists the
         * composing text itself as the only candidate.
         */
        private void updateCandidates(final int x) {
            this.clearCandidates();
            int candCount = 0;
            if (x < 0 && this.composingLength() != 0 &&
                    this.getComposing().toString().length() < 50) {
                candCount = this.engine.getCandidateCount(this.getComposing().toString());
            }
            this.setCandidateCount(candCount);
        }

        /**
         * Set the number of candidates words.
         *
         * @param count
         */
        private void setCandidateCount(int count) {
            // A negative engine count becomes 0 and returns before loading, so the list stays
            // empty; for composing "ab", -1 gives no candidates while 0 gives the single candidate
            // "ab". A count of 0 or more loads the first page through hasCandidate(0), which loads
            // because clearCandidates has just left pageStarts holding only 0.
            this.candidateCount = count;
            if (this.candidateCount < 0) {
                this.candidateCount = 0;
                return;
            }
            zhRemainsCodeLeft = true;
            hasCandidate(0);
        }

        /**
         * The length of user's composing
         *
         * @return
         */
        public int composingLength() {
            return this.composing.length();
        }

        /**
         * Get the composing string.
         */
        public StringBuilder getComposing() {
            return this.composing;
        }

        /**
         * Clears the composing and collected text and the candidates.
         */
        public void clearAll() {
            // Used whenever a word ends, so the next key starts with nothing composed or
            // collected.
            this.composing.setLength(0);
            this.committedText.setLength(0);
            this.clearCandidates();
        }

        /**
         * Resets the list, the count and both page lists to their start state; composing text is
         * left alone.
         */
        public void clearCandidates() {
            this.candidates.clear();
            this.candidateCount = 0;
            this.pageStarts.clear();
            this.pageStarts.add(0);
            this.pageEnds.clear();
            this.pageEnds.add(0);
        }

        public int learnWord(String previousWord, String newWord) {
            return this.engine.learnWord(previousWord, newWord);
        }

        /**
         * True when a page after pagePos has been laid out and starts before candidateCount.
         * Example: pageStarts [0, 10] with candidateCount 25 gives true for page 0, and pageStarts
         * [0] gives false.
         */
        public boolean hasMoreAfter(final int pagePos) {
            if (this.pageStarts.size() <= pagePos + 1) {
                return false;
            }
            return this.pageStarts.elementAt(pagePos + 1) < this.candidateCount;
        }

        public int initializeEngine(final String dataPath, final String appDataPath) {
            return this.engine.initialize(dataPath, appDataPath);
        }

        /**
         * True when a page after a non-negative pagePos has a recorded start.
         */
        public boolean hasPageAfter(final int pagePos) {
            if (pagePos < 0) {
                return false;
            }
            return this.pageStarts.size() > pagePos + 1;
        }

        public boolean isPositive(final int at) {
            boolean ret = false;
            if (at > 0) {
                ret = true;
            }
            return ret;
        }

        /**
         * A page already laid out answers true without loading. Page 0 with no layout loads
         * candidates first, and the result says whether its start lies inside the list. Example:
         * after clearCandidates with three engine candidates, start 0 is below size 3, so true;
         * with an empty list it is false.
         */
        public boolean hasCandidate(final int pagePos) {
            if (pagePos < 0) {
                return false;
            }
            if (pagePos >= this.pageStarts.size()) {
                return false;
            }
            if (this.pageStarts.size() > pagePos + 1) {
                return true;
            }
            if (pagePos == 0) {
                this.loadCandidates();
            }
            return this.pageStarts.elementAt(pagePos) < this.candidates.size();
        }

        /**
         * Returns null for an empty list or an index outside 0 to size minus 1.
         */
        public String getCandidate(final int pos) {
            if (this.candidates.size() == 0 || pos < 0 || pos > this.candidates.size() - 1) {
                return null;
            }
            return this.candidates.get(pos);
        }

        /**
         * Fills candidates for the current composing text. A count of 50 or more asks the engine
         * for 50 and lowers the count to 50; a count of 0 lists the composing text itself, or
         * nothing when it is empty; any other count asks for exactly that many. Capitalization
         * runs before the engine result is checked, and a negative result leaves the list empty.
         */
        private void loadCandidates() {
            final List<String> newCandidates = new Vector<String>();
            if (this.candidateCount >= 50) {
                this.candidateArray = new String[50];
                final int totalRows = this.engine.getCandidates(this.getComposing().toString(), 50, this.candidateArray);
                this.capitalizeCandidates(this.candidateArray, this.getComposing().toString());
                if (totalRows >= 0) {
                    for (int i = 0; i < this.candidateArray.length; i++) {
                        newCandidates.add(this.candidateArray[i]);
                    }
                }
                this.candidates.clear();
                this.candidates.addAll(newCandidates);
                this.candidateCount = 50;
            } else if (this.candidateCount == 0) {
                this.candidates.clear();
                if (this.composingLength() > 0) {
                    this.candidates.add(this.getComposing().toString());
                }

            } else {
                this.candidateArray = new String[this.candidateCount];
                final int totalRows = this.engine.getCandidates(this.getComposing().toString(), this.candidateCount, this.candidateArray);
                this.capitalizeCandidates(this.candidateArray, this.getComposing().toString());
                if (totalRows >= 0) {
                    for (int i = 0; i < this.candidateArray.length; i++) {
                        newCandidates.add(this.candidateArray[i]);
                    }
                }
                this.candidates.clear();
                this.candidates.addAll(newCandidates);
            }
        }

        /**
         * Keeps the user's letter case in the typed prefix of each candidate,
         * except for engines whose scripts have no case handling here.
         */
        public void capitalizeCandidates(final String[] candidates, final String matchedStr) {
            // Reads the engine code set through setImeCode; the listed codes skip the case change.
            final int code = decodeInfo.engine.getImeCode();
            switch (code) {
                case 2:
                case 3:
                case 7:
                case 16:
                case 20:
                case 21:
                case 22:
                case 23:
                case 25:
                case 26:
                case 28:
                case 48:
                case 59:
                    break;
                default:
                    // For each candidate at least as long as the typed text, the prefix is
                    // rebuilt: an uppercase letter in the candidate stays, and any other position
                    // takes the typed character. Example: typed "HEl" with candidate "hello" gives
                    // prefix "HEl" and so "HEllo"; typed "pa" with "Paris" keeps "Paris". Shorter
                    // candidates are left alone.
                    final StringBuilder aBuilder = new StringBuilder();
                    for (int i = 0; i < candidates.length; i++) {
                        if (matchedStr.length() > candidates[i].length()) {
                            continue;
                        }
                        final String aCandidate = candidates[i].substring(0, matchedStr.length());
                        aBuilder.setLength(0);
                        for (int j = 0; j < matchedStr.length(); j++) {
                            if (Character.isUpperCase(aCandidate.charAt(j))) {
                                aBuilder.append(aCandidate.charAt(j));
                            } else {
                                aBuilder.append(matchedStr.charAt(j));
                            }
                        }
                        candidates[i] = candidates[i].replaceFirst(aCandidate, aBuilder.toString());
                    }
                    break;
            }
        }
    }

    /**
     * Returns true when the key's char occurs in the wordSeparators string. In Zhuyin mode, space
     * is never one, so it reaches handlePinyinTone. The cast keeps only the low 16 bits of keyCode.
     */
    public boolean isWordSeparator(int keyCode) {
        if (this.inputModeSwitcher != null && this.inputModeSwitcher.isZhuyin()) {
            if (keyCode == spaceKeyCode) {
                return false;
            }
        }
        return this.getWordSeparators().contains(String.valueOf((char) keyCode));
    }

    /**
     * Up events of the four D-pad keys are consumed here without action. Enter, Center and gamepad
     * button A go to the keyboard: on down to onEnterKeyDown with processKey's flag, which is true
     * only for a held Center from its third down event on, and on up to onEnterKeyUp.
     */
    private boolean processEnterKeys(int keyEventCode, boolean repeat) {
        Logger.logDebug(TAG, "processEnterKeys isAfter = " + keyUpReceived);
        if (keyUpReceived) {
            if (keyEventCode == KeyEvent.KEYCODE_DPAD_UP ||
                    keyEventCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                    keyEventCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                    keyEventCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return true;
            }
        }
        if (!this.isInputViewShown()) {
            return false;
        }
        if ((keyEventCode == KeyEvent.KEYCODE_ENTER || keyEventCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyEventCode == KeyEvent.KEYCODE_BUTTON_A)) {
            if (keyUpReceived) {
                Logger.logDebug(TAG, "processenterkeys——————onkeyup");
                this.skbContainer.onEnterKeyUp();

            } else {
                this.skbContainer.onEnterKeyDown(repeat);
            }
            return true;
        }
        return false;
    }

    /**
     * Lays the keyboard out again and shows the bar only when candidates exist; without a
     * candidate container the decoding state is cleared instead.
     */
    private void refreshCandidates() {
        if (this.environment.isDebugLogging()) {
            Logger.logDebug(TAG, "Candidates window is shown. Parent = " + candidatesContainer);
        }
        if (this.skbContainer != null) {
            this.skbContainer.requestLayout();
        }
        if (this.candidatesContainer == null) {
            this.commitResultText(false);
        } else {
            this.showCandidates(this.decodeInfo != null && !this.decodeInfo.hasNoCandidates());
            this.candidatesContainer.showCandidates(this.decodeInfo, false);
        }
    }

    /**
     * Handles a soft key chosen on the on-screen keyboard. Enter and DEL get special handling
     * first, function keys change modes or run actions and return, character keys go through
     * isWordSeparator and handleCharacter, and label keys commit their label. On a keyboard that
     * is not sticky, keys that reach the end restore the previous mode.
     */
    public void handleVirtualKey(final SoftKey sKey) {
        if (null == sKey) {
            return;
        }
        InputConnection ic;
        ic = this.getCurrentInputConnection();
        if (null == ic) {
            return;
        }
        final int keyCode = sKey.getKeyCode();
        final int primaryCode = sKey.getPrimaryCode();
        final int secondaryCode = sKey.getSecondaryCode();
        final String label = sKey.getKeyLabel();
        if (sKey.isKeyCodeKey()) {
            // Enter and Center send a newline unless their label ends with "B"; in that case they
            // fall through to the normal handling below.
            if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
                // A DEL key with no label, or with a label not ending in C, trims composing text
                // here; other DEL keys fall through. Example: composing "abc" becomes "ab" and
                // candidates refresh; composing "a" is cleared and an empty commit replaces it in
                // the editor; with nothing composed, a real DEL goes to the editor.
                if (keyCode == KeyEvent.KEYCODE_DEL && (label == null || !label.endsWith("C"))) {
                    final int cSize = this.decodeInfo.composingLength();
                    if (cSize > 1) {
                        this.decodeInfo.composing.delete(cSize - 1, cSize);
                        Logger.logDebug(TAG, "getCurrentInputConnection().setComposingText(mDecInfo.mComposingStr, 1);");
                        this.getCurrentInputConnection().setComposingText(this.decodeInfo.composing, 1);
                        this.decodeInfo.committedText.setLength(0);
                        // French and Portuguese stop before the refresh when the new last
                        // character is one of their pending marks. Example in French: "a^e"
                        // trimmed to "a^" ends with "^", so candidates are not refreshed.
                        if (inputModeSwitcher.isFrench()) {
                            final String pre = this.decodeInfo.composing.substring(this.decodeInfo.composing.length() - 1, this.decodeInfo.composing.length());
                            if (pre.equals("^") || pre.equals("\u00a8")) {
                                return;
                            }
                        }
                        if (inputModeSwitcher.isPortuguese()) {
                            final String pre = this.decodeInfo.composing.substring(this.decodeInfo.composing.length() - 1, this.decodeInfo.composing.length());
                            if (pre.equals("\u00b4") || pre.equals("^") || pre.equals("~")|| pre.equals("`")) {
                                return;
                            }
                        }
                        this.commitCandidate(-1);
                    } else if (cSize > 0) {
                        this.decodeInfo.composing.setLength(0);
                        Logger.logDebug(TAG, "getCurrentInputConnection().commitText(\"\", 0);");
                        this.getCurrentInputConnection().commitText("", 0);
                        this.commitCandidate(-1);
                    } else {
                        this.sendKeyDownUp(KeyEvent.KEYCODE_DEL);
                    }
                    return;
                }
            } else if (label == null || !label.endsWith("B")) {
                this.sendKeyChar('\n');
                return;
            }
        }
        if (sKey.isFunctionKey()) {
            // -8 commits an empty string, deletes all text on both sides of the cursor, and
            // refreshes candidates from the now empty composing text.
            if (keyCode == -8) {
                Logger.logDebug(TAG, "delete all!");
                this.commitText("");
                getCurrentInputConnection().deleteSurroundingText(Integer.MAX_VALUE, Integer.MAX_VALUE);
                this.commitCandidate(-1);
                return;
            } else if (keyCode == -9 || keyCode == -10) {
                // -9 and -10 commit the composing text, move the cursor one step left or right
                // with a D-pad key event, and hide the candidate bar.
                if (this.decodeInfo.composing.length() > 0) {
                    this.commitText(this.decodeInfo.getComposing().toString());
                }
                int keyEventCode = KeyEvent.KEYCODE_DPAD_LEFT;
                if (keyCode == -10) {
                    keyEventCode = KeyEvent.KEYCODE_DPAD_RIGHT;
                }
                Logger.logDebug(TAG, "move cursor keyEventCode:" + keyEventCode);
                this.sendKeyDownUp(keyEventCode);
                this.dismissCandidates();
                return;
            } else if (-7 == keyCode) {
                // -7 opens SettingActivity as a new task from the application context and ends the
                // handling; no mode change follows.
                Intent settingIntent = new Intent(RootApp.getContext(), SettingActivity.class);
                settingIntent.setAction(Intent.ACTION_MAIN);
                settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                RootApp.getContext().startActivity(settingIntent);

                return;
            } else if (-11 == keyCode) {
                // -11 asks the engine to extend the composing text and replaces it with the
                // result. Unlike -7 to -10 this key does not return, so handleUserKey and the
                // layout refresh still run.
                if (decodeInfo.composing.toString().length() > 0) {
                    Logger.logDebug(TAG, "check composedStr:" + decodeInfo.getComposing() + " " + getCurrentInputConnection().getTextBeforeCursor(1, 1));
                    String composedStr = this.decodeInfo.engine.composingTextExtend(KeyEvent.KEYCODE_DPAD_LEFT, this.decodeInfo.getComposing().toString(), 0);
                    this.decodeInfo.composing = new StringBuilder(composedStr);
                    this.getCurrentInputConnection().setComposingText(this.decodeInfo.composing.toString(), 1);
                    this.commitCandidate(-1);
                    Logger.logDebug(TAG, "check composedStr: 1" + composedStr + " " + decodeInfo.composing);
                }
            }
            if (this.inputModeSwitcher != null) {
                // Mode keys go to the switcher with the long-press flag, which is then reset so
                // that it applies to this key only.
                final int id = this.inputModeSwitcher.handleUserKey(keyCode, this, longPress);
                this.updateStatusIcon(id);
                longPress = false;
                Logger.logDebug(TAG, "mSkbContainer.getPosByKeyCode(" + keyCode + ")" + this.skbContainer.getPosByKeyCode(keyCode));
                // -1 in a Changjie language clears the decoding state.
                if (keyCode == -1 && this.inputModeSwitcher.isChangjieLanguage()) {
                    this.commitResultText(false);
                }
            }
            // -2 commits any composing text before the language changes and flags that
            // onCurrentInputMethodSubtypeChanged should reselect this key.
            if (keyCode == -2) {
                this.clickedChangeLanguageKey = true;
                if (this.decodeInfo.composing.length() > 0) {
                    this.commitTyped(this.getCurrentInputConnection());
                }
                this.commitResultText(false);
            }
            // The keyboard layout is rebuilt before the key mapper, then the selection returns to
            // the pressed key by position. A non-empty position must have the form row|index, for
            // example "1|3".
            this.skbContainer.updateSkbLayout();
            this.updateKeyMapper();
            final String posByKeyCode = this.skbContainer.getPosByKeyCode(keyCode);
            if (posByKeyCode.length() > 0) {
                final String[] rowAndIndex = posByKeyCode.split("\\|");
                Logger.logDebug(TAG, "RetPos[0] =" + rowAndIndex[0] + "RetPos[1]" + rowAndIndex[1]);
                final int x = Integer.valueOf(rowAndIndex[0]);
                final int y = Integer.valueOf(rowAndIndex[1]);
                Logger.logDebug(TAG, "x=" + x + ",y=" + y);
                this.skbContainer.setSoftKeySelected(x, y);
            }
            if (this.decodeInfo.hasNoCandidates()) {
                this.dismissCandidates();
            }
            return;
        } else if (sKey.isKeyCodeKey()) {
            Logger.logDebug(TAG, "sKey.isKeyCodeKey() keyCode" + keyCode);
            // Tells the next onKeyDown that a soft character key was just handled.
            this.enterPending = true;
            // A char found in wordSeparators ends the word: the composing text and the char are
            // committed and all state is reset. An Uzbek apostrophe is the exception and goes to
            // handleCharacter.
            final boolean bWordSeparator = this.isWordSeparator(keyCode);
            Logger.logDebug(TAG, "isWordSeparator(keyCode)=" + bWordSeparator);
            if (bWordSeparator) {
                // Any separator except Uzbek code 39 commits the composing text and then the
                // separator, and clears all state. Uzbek 39 goes to handleCharacter and returns
                // early, which also skips the mode restore at the end. The soft key's keyCode is
                // passed as the character and its primaryCode as handleCharacter's second code.
                if (null == this.inputModeSwitcher || (!this.inputModeSwitcher.isUzbek() || keyCode != 39)) {
                    if (this.decodeInfo.composing.length() > 0) {
                        this.commitText(this.decodeInfo.getComposing().toString());
                    }
                    this.commitText(String.valueOf((char) keyCode));
                    this.decodeInfo.clearAll();
                    this.commitResultText(false);
                } else {
                    this.handleCharacter(keyCode, primaryCode, secondaryCode, label);
                    return;
                }
            } else {
                this.handleCharacter(keyCode, primaryCode, secondaryCode, label);
            }
        } else if (sKey.isLabelKey()) {
            Logger.logDebug(TAG, "sKey.isKeyCodeKey()");
            // A label key commits any composing text and then its whole label as one string.
            if (this.decodeInfo.getComposing().length() > 0) {
                this.commitText(this.decodeInfo.getComposing().toString());
            }
            this.commitText(label);
            this.commitResultText(false);
        }
        // On a keyboard that is not sticky, each character or label key is followed by a return to
        // the previous mode and a new layout.
        if (!this.skbContainer.isKeyboardSticky()) {
            this.updateStatusIcon(this.inputModeSwitcher.restorePreviousMode());
            this.commitResultText(false);
            this.skbContainer.updateSkbLayout();
        }
    }

    /**
     * Turns one character code into text. With the engine usable and not in password mode, the
     * language handlers are tried in a fixed order; each returns false at once outside its own
     * mode, and the first true ends the call. Unclaimed letters join the composing text, and
     * unclaimed other characters commit pending text and then themselves. On the other path, a
     * language composer may merge the character, and failing that it is committed with its extra
     * codes.
     */
    private void handleCharacter(final int primaryCode, int primaryKeyCode, final int secondaryCode, final String label) {
        Logger.logDebug(TAG, "handleCharacter primaryCode = " + primaryCode);
        if (this.inputModeSwitcher == null) {
            return;
        }
        if (!this.inputModeSwitcher.passwordMode && this.decodeInfo.engine.isSupported()) {
            if (handleToneMark(primaryCode)) {
                return;
            }
            if (handleAccentKey(primaryCode)) {
                return;
            }
            if (handleApostropheKey(primaryCode)) {
                return;
            }
            if (this.handleComposingKey(primaryCode, primaryKeyCode)) {
                return;
            }
            if (this.commitMultiChar(primaryCode, primaryKeyCode, secondaryCode)) {
                return;
            }
            if (this.handleVietnameseKey(primaryCode)) {
                return;
            }
            if (this.handleThaiKey(primaryCode)) {
                return;
            }
            if (this.handleCompositionKey(primaryCode)) {
                return;
            }
            if (this.handleSymbolKey(primaryCode)) {
                return;
            }
            if (this.handleArabicDiacritic(primaryCode)) {
                return;
            }
            if (this.handlePinyinTone(primaryCode)) {
                return;
            }
            Logger.logDebug(TAG, "isAlphabet(primaryCode) = " + isAlphabet(primaryCode));
            if (!this.isAlphabet(primaryCode)) {
                this.commitTyped(this.getCurrentInputConnection());
                this.getCurrentInputConnection().commitText(String.valueOf((char) primaryCode), 1);
                this.commitResultText(false);
                return;
            }
            // Letters grow the composing text, which is shown in the editor and used for a fresh
            // candidate query.
            this.decodeInfo.composing.append((char) primaryCode);
            this.getCurrentInputConnection().setComposingText(this.decodeInfo.composing.toString(), 1);
            this.commitCandidate(-1);
            return;
        } else {
            // Without the engine, or in password mode, the per-language composers in inputComposer
            // get the first chance; each is tried only for its languages, and a true result ends
            // the call.
            if ((this.inputModeSwitcher.isDanish() || this.inputModeSwitcher.isFinnish() || this.inputModeSwitcher.isNorwegian() || this.inputModeSwitcher.isSvenska())
                    && this.inputComposer.composeVowelWithMark(primaryCode)) {
                return;
            }
            if (this.inputModeSwitcher.isRomanian() && this.inputComposer.applyToneToConsonant((char) primaryCode)) {
                return;
            }
            if (this.inputModeSwitcher.isDutch() && this.inputComposer.applyToneToVowel((char) primaryCode)) {
                return;
            }
            if (this.inputModeSwitcher.isCzech() && this.inputComposer.composeFromKeyCode(primaryCode)) {
                return;
            }
            if ((this.inputModeSwitcher.isHungarian() || this.inputModeSwitcher.isSlovenian() || this.inputModeSwitcher.isCroatian() || this.inputModeSwitcher.isSlovak()) && this.inputComposer.applyMarkAfterPrecedingChar((char) primaryCode)) {
                return;
            }
            if (this.inputModeSwitcher.isSerbian() && this.inputComposer.applyCyrillicMark((char) primaryCode)) {
                return;
            }
            if (this.inputModeSwitcher.isTurkish() && this.inputComposer.composeVowelWithDiaeresis((char) primaryCode)) {
                return;
            }
            if (this.inputModeSwitcher.isGreek() && this.inputComposer.composeGreekVowel((char) primaryCode)) {
                return;
            }
            // The main character is committed first, then primaryKeyCode and secondaryCode when
            // they are not 0. Example: a key mapped to 'a' with both extra codes 0 commits only
            // "a".
            this.commitText(String.valueOf((char) primaryCode));
            if (0 != primaryKeyCode) {
                this.commitText(String.valueOf((char) primaryKeyCode));
            }
            if (secondaryCode != 0) {
                this.commitText(String.valueOf((char) secondaryCode));
            }
            return;
        }
    }

    /**
     * Arabic only. Letters join the composing text together with primaryKeyCode when it is not 0,
     * and any other character also joins when composing text exists. A non-letter with nothing
     * composed returns false to the later handlers.
     */
    private boolean handleComposingKey(final int primaryCode, final int primaryKeyCode) {
        if (!this.inputModeSwitcher.isArabic()) {
            return false;
        }
        if (this.isAlphabet(primaryCode)) {
            this.decodeInfo.composing.append((char) primaryCode);
            if (0 != primaryKeyCode) {
                this.decodeInfo.composing.append((char) primaryKeyCode);
            }
            this.getCurrentInputConnection().setComposingText(this.decodeInfo.composing.toString(), 1);
            this.commitCandidate(-1);
            return true;
        } else if (this.decodeInfo.composing.length() > 0) {
            this.decodeInfo.composing.append((char) primaryCode);
            this.getCurrentInputConnection().setComposingText(this.decodeInfo.composing.toString(), 1);
            this.commitCandidate(-1);
            return true;
        } else {
            return false;
        }
    }

    /**
     * French only, with the same marks as handleAccentKey minus its last one.
     * KeyCharMapHelper.applyFrenchAccent folds a mark or a letter into composing; a letter also
     * refreshes candidates and a mark does not. As the first handler in handleCharacter, it claims
     * French marks and letters before any other handler sees them.
     */
    private boolean handleToneMark(final int primaryCode) {
        if (!this.inputModeSwitcher.isFrench()) {
            return false;
        }
        final char ch = (char) primaryCode;
        if ("\u00a8^~`\u00b4".contains(String.valueOf(ch)) || this.isAlphabet(primaryCode)) {
            KeyCharMapHelper.applyFrenchAccent(this.decodeInfo.composing, primaryCode);
            this.getCurrentInputConnection().setComposingText(this.decodeInfo.composing.toString(), 1);
            if (!"\u00a8^~`\u00b4".contains(String.valueOf(ch))) {
                this.commitCandidate(-1);
            }
            return true;
        }
        return false;
    }

    /**
     * Hindi only, and it consumes every key once past that check. A non-letter with nothing
     * composed is committed with its non-zero extra codes, and state is cleared. Otherwise the
     * character is appended: with a non-zero secondaryCode both primaryKeyCode and secondaryCode
     * follow, with only a non-zero primaryKeyCode that one follows, and candidates refresh in each
     * case.
     */
    private boolean commitMultiChar(final int primaryCode, final int primaryKeyCode, final int secondaryCode) {
        if (!this.inputModeSwitcher.isHindi()) {
            return false;
        }
        if (this.decodeInfo.composing.length() == 0 && !this.isAlphabet(primaryCode)) {
            this.commitTyped(this.getCurrentInputConnection());
            this.getCurrentInputConnection().commitText(String.valueOf((char) primaryCode), 1);
            if (0 != primaryKeyCode) {
                this.getCurrentInputConnection().commitText(String.valueOf((char) primaryKeyCode), 1);
            }
            if (0 != secondaryCode) {
                this.getCurrentInputConnection().commitText(String.valueOf((char) secondaryCode), 1);
            }
            this.decodeInfo.clearAll();
            this.commitResultText(false);
            return true;
        }
        this.decodeInfo.composing.append((char) primaryCode);
        if (0 != secondaryCode) {
            this.decodeInfo.composing.append((char) primaryKeyCode);
            this.decodeInfo.composing.append((char) secondaryCode);
            this.getCurrentInputConnection().setComposingText(this.decodeInfo.composing.toString(), 1);
            this.commitCandidate(-1);
            return true;
        }
        if (0 != primaryKeyCode) {
            this.decodeInfo.composing.append((char) primaryKeyCode);
            this.getCurrentInputConnection().setComposingText(this.decodeInfo.composing.toString(), 1);
            this.commitCandidate(-1);
            return true;
        }
        this.getCurrentInputConnection().setComposingText(this.decodeInfo.composing.toString(), 1);
        this.commitCandidate(-1);
        return true;
    }

    /**
     * Portuguese or dead-key modes, and it consumes every key once past that check. applyMark runs
     * first for any key. Letters and the listed marks are shown as composing text, and letters
     * also refresh candidates. Any other key commits the composing text, clears state and empties
     * the editor's composing region; apart from what applyMark put into composing, the key's own
     * character is not committed here.
     */
    private boolean handleCompositionKey(final int primaryCode) {
        if (!this.inputModeSwitcher.isPortuguese() && !this.inputModeSwitcher.usesDeadKeyComposing()) {
            return false;
        }
        KeyCharMapHelper.applyMark(this.decodeInfo.composing, primaryCode);
        if (this.isAlphabet(primaryCode) || "\u00a8^~`\u00b4".contains(String.valueOf((char) primaryCode))) {
            this.getCurrentInputConnection().setComposingText(this.decodeInfo.composing.toString(), 1);
            if (!"\u00a8^~`\u00b4".contains(String.valueOf((char) primaryCode))) {
                this.commitCandidate(-1);
            }
            return true;
        }
        this.commitTyped(this.getCurrentInputConnection());
        this.decodeInfo.clearAll();
        this.commitResultText(false);
        this.getCurrentInputConnection().setComposingText(this.decodeInfo.composing.toString(), 1);
        if (!"\u00a8^~`\u00b4".contains(String.valueOf((char) primaryCode))) {
            this.commitCandidate(-1);
        }
        return true;
    }

    /**
     * German only, and it consumes every key once past that check. AccentCombiner.applyAccent
     * updates composing, which is shown. Codes 94, 126, 96, 180 and 168 are the decimal forms of
     * handleToneMark's mark list, and only those skip the candidate refresh.
     */
    private boolean handleSymbolKey(final int primaryCode) {
        if (!this.inputModeSwitcher.isGerman()) {
            return false;
        }
        AccentCombiner.applyAccent(this.decodeInfo.composing, primaryCode);
        this.getCurrentInputConnection().setComposingText(this.decodeInfo.composing.toString(), 1);
        if (primaryCode != 94 && primaryCode != 126 && primaryCode != 96 && primaryCode != 180 && primaryCode != 168) {
            this.commitCandidate(-1);
            return true;
        }
        return true;
    }

    /**
     * Commits with the cursor after the text, then empties composing even when no connection is
     * bound.
     */
    private void commitText(String result) {
        InputConnection ic = this.getCurrentInputConnection();
        if (ic != null) {
            ic.commitText(result, 1);
        }
        this.decodeInfo.composing.setLength(0);
    }

    /**
     * The code set here is what capitalizeCandidates reads to decide whether to change case.
     */
    public void setImeCode(final int imeCode) {
        this.decodeInfo.engine.setImeCode(imeCode);
    }

    /**
     * Ends the current word without committing composing text: clears composing, collected text
     * and candidates, then returns focus to the keyboard through resetCandidates. With showSpl set
     * it also commits an empty string, which empties the editor's composing region.
     */
    private void commitResultText(final boolean showSpl) {
        this.decodeInfo.clearAll();
        Logger.logDebug(TAG, " commitResultText(\"\") = ");
        if (showSpl) {
            this.commitText("");
        }
        this.resetCandidates();
    }

    /**
     * Entry for mapped hardware characters. A code of 0 returns false, so onKeyDown passes the key
     * to the base class. Separators commit pending text and then themselves, and other codes go to
     * handleCharacter. Unlike handleVirtualKey, this path has no Uzbek exception for code 39.
     */
    public boolean handleHardKeyDown(final int primaryCode, final int primaryKeyCode, final int secondaryCode) {
        if (primaryCode != 0) {
            Logger.logDebug(TAG, "handleHardKeyDownCharacter");
            this.hardKeyInput = true;

            boolean isSeparator = this.isWordSeparator(primaryCode);
            if (isSeparator) {
                if (this.decodeInfo.composing.length() > 0) {
                    this.commitText(this.decodeInfo.getComposing().toString());
                }

                this.commitText(String.valueOf((char) primaryCode));
                this.decodeInfo.clearAll();
                this.commitResultText(false);
            } else {
                this.handleCharacter(primaryCode, primaryKeyCode, secondaryCode, null);
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Hindi hardware mapping with a new DevanagariKeyMapper for each event. The modifier state
     * picks the table: Alt with or without Shift, Caps Lock with or without Shift, Shift alone, or
     * none. An Alt mapping of 0 is consumed with nothing typed, while the other branches hand 0 to
     * handleHardKeyDown, which declines it.
     */
    public boolean processKeyEvent(int keyCode, KeyEvent keyEvent) {
        DevanagariKeyMapper hindKeymap = new DevanagariKeyMapper();
        if (keyEvent.isAltPressed()) {
            if (keyEvent.isShiftPressed()) {
                int primaryCode = hindKeymap.getAltGrShiftCode(keyEvent);
                if (0 == primaryCode) {
                    return true;
                } else {
                    return handleHardKeyDown(primaryCode, 0, 0);
                }
            } else {
                int primaryCode = hindKeymap.getAltGrCode(keyEvent);
                if (0 == primaryCode) {
                    return true;
                } else {
                    return handleHardKeyDown(primaryCode, 0, 0);
                }
            }
        } else {
            if (keyEvent.isCapsLockOn()) {
                if (keyEvent.isShiftPressed()) {
                    int primaryCode = hindKeymap.getShiftCode(keyEvent);
                    return this.handleHardKeyDown(primaryCode, hindKeymap.getDeadKeyCode(keyEvent), hindKeymap.getDeadShiftCode(keyEvent));
                } else {
                    return this.handleHardKeyDown(hindKeymap.getSecondaryCode(keyEvent), 0, 0);
                }
            } else if (keyEvent.isShiftPressed()) {
                return this.handleHardKeyDown(hindKeymap.getShiftCode(keyEvent), hindKeymap.getDeadKeyCode(keyEvent), hindKeymap.getDeadShiftCode(keyEvent));
            } else {
                return this.handleHardKeyDown(hindKeymap.getBaseCode(keyEvent), 0, 0);
            }
        }
    }

    /**
     * Maps a hardware key through the current language's KeyMapper, which must already be set. Alt
     * held with any key other than Alt itself uses the AltGr table and consumes keys that map to
     * 0. With Shift, a zero shifted character falls back to other tables, except in Urdu, where
     * the key is consumed.
     */
    public boolean mapKeyEvent(final KeyEvent keyEvent, final KeyMapper keyMapper) {
        if (keyEvent.isAltPressed() && keyEvent.getKeyCode() != KeyEvent.KEYCODE_ALT_LEFT && keyEvent.getKeyCode() != KeyEvent.KEYCODE_ALT_RIGHT) {
            final int primaryCode = keyMapper.getAltGrChar(keyEvent);
            if (primaryCode == 0) {
                return true;
            }
            return this.handleHardKeyDown(primaryCode, 0, 0);
        } else {
            if (keyEvent.isCapsLockOn()) {
                if (keyEvent.isShiftPressed()) {
                    // In Farsi, Shift with L commits one fixed string instead of a mapped
                    // character; the same check runs with and without Caps Lock.
                    if (this.inputModeSwitcher.isFarsi() && keyEvent.getKeyCode() == KeyEvent.KEYCODE_L) {
                        this.commitText("\u0631\u064a\u0627\u0644");
                        return true;
                    }
                    final int primaryCode = keyMapper.getShiftedChar(keyEvent);
                    final int secondaryKeyCode = keyMapper.getSecondaryChar(keyEvent);
                    if (primaryCode != 0) {
                        return this.handleHardKeyDown(primaryCode, secondaryKeyCode, 0);
                    }
                    if (this.inputModeSwitcher.isUrdu() && primaryCode == 0) {
                        return true;
                    }
                    return this.handleHardKeyDown(keyMapper.getBaseChar(keyEvent), keyMapper.getAltChar(keyEvent), 0);
                } else {
                    // Caps Lock without Shift uses the alternate base table, with the long-press
                    // character as the extra code.
                    return this.handleHardKeyDown(keyMapper.getAltBaseChar(keyEvent), keyMapper.getLongPressChar(keyEvent), 0);
                }
            } else {
                if (keyEvent.isShiftPressed()) {
                    if (this.inputModeSwitcher.isFarsi() && keyEvent.getKeyCode() == KeyEvent.KEYCODE_L) {
                        this.commitText("\u0631\u064a\u0627\u0644");
                        return true;
                    }
                    final int primaryCode = keyMapper.getShiftedChar(keyEvent);
                    final int secondaryKeyCode = keyMapper.getSecondaryChar(keyEvent);
                    if (primaryCode != 0) {
                        return this.handleHardKeyDown(primaryCode, secondaryKeyCode, 0);
                    }
                    if (this.inputModeSwitcher.isUrdu() && primaryCode == 0) {
                        return true;
                    }
                    return this.handleHardKeyDown(keyMapper.getAltBaseChar(keyEvent), 0, 0);
                } else {
                    int keycode = keyMapper.getBaseChar(keyEvent);
                    final int altChar = keyMapper.getAltChar(keyEvent);
                    int keyCode = keyEvent.getKeyCode();
                    // Digit keys 0 to 9 take their character from the event itself rather than
                    // from the mapper.
                    if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                        keycode = keyEvent.getUnicodeChar();
                        directKeyInput = false;
                    } else {
                        directKeyInput = true;
                    }
                    // Each plain character key also moves the soft keyboard's selection to the
                    // last row, keeping the index already selected there. Example: getRowNum of 5
                    // selects row 4.
                    final int indexNum = this.skbContainer.getRowNum() - 1;
                    final int index = this.skbContainer.getSelectedIndexInRow(indexNum);
                    this.skbContainer.setSoftKeySelected(indexNum, index);
                    Logger.logDebug(TAG, "matchKeyMap: keycode: " + keycode + ", eventKeyCode:" + keyCode);
                    return this.handleHardKeyDown(keycode, altChar, 0);
                }
            }

        }
    }

    /**
     * Handles navigation and function keys in both phases; bKeyUp carries onKeyDown's auto-repeat
     * flag or onKeyUp's true. A key that processFunctionKeys declines is consumed only if it is
     * TV_INPUT or code 4077 while the view is shown, and then the keyboard hides.
     */
    private boolean processKey(KeyEvent event, boolean bKeyUp) {
        // Every key seen here clears the swallow flag set by onStartInputView.
        showInputViewPending = false;
        boolean processed = false;
        int keyEventCode = event.getKeyCode();
        if (keyEventCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getRepeatCount() >= 2) {
            processed = true;
        }
        if (processFunctionKeys(keyEventCode, bKeyUp, processed)) {
            Logger.logDebug(TAG, "processKey----------processFunctionKeys  true");
            return true;
        }
        // 4077 is a vendor-specific key code
        if ((keyEventCode != KeyEvent.KEYCODE_TV_INPUT && keyEventCode != 4077) || !this.isInputViewShown()) {
            return false;
        }
        Logger.logDebug(TAG, "requestHideSelf----------");
        this.requestHideSelf(0);
        return true;
    }

    /**
     * Chooses the active candidate for Enter, Center or button A. It is called with the negation
     * of keyUpReceived, so chooseActiveCandidate receives true on key up and false on key down.
     */
    private boolean processCandidateEnterKey(int keyEventCode, final boolean bActionUp) {
        Logger.logDebug(TAG, "processCandidateEnterkey");
        if (keyEventCode == KeyEvent.KEYCODE_ENTER || keyEventCode == KeyEvent.KEYCODE_DPAD_CENTER || keyEventCode == KeyEvent.KEYCODE_BUTTON_A) {
            if (this.candidatesContainer != null) {
                this.candidatesContainer.chooseActiveCandidate(!bActionUp);
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a key in this order: hardware Enter, Back, Down out of the candidate bar, keyboard
     * navigation on key down, candidate keys while candidates have focus, Enter-like keys, and
     * DEL. The repeat argument is processKey's flag, true on key up and during auto-repeat.
     */
    private boolean processFunctionKeys(int keyEventCode, boolean repeat, boolean processed) {
        Logger.logDebug(TAG, "processFunctionKeys keyCode = " + keyEventCode);
        // After hardware typing, Enter is consumed on every event but types a newline only when
        // repeat is true, that is on key up or during auto-repeat.
        if (hardKeyInput && keyEventCode == KeyEvent.KEYCODE_ENTER) {
            if (repeat) {
                Logger.logDebug(TAG, "isProcessingHardKeyBoardKeys processFunctionKeys KEYCODE_ENTER");
                this.sendKeyChar('\n');
            }
            return true;
        }

        // Back only clears the flag here and goes on to the later checks.
        if (keyEventCode == KeyEvent.KEYCODE_BACK) {
            hardKeyInput = false;
        }
        // Down from the candidate bar moves focus to the top keyboard row at getLineOneKeyIndex
        // and clears candidate focus; this runs on down and up alike while skbFocusEnable is
        // false.
        if (this.isInputViewShown() && !skbFocusEnable && keyEventCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            this.hardKeyInput = false;
            CandidateView.candFocused = false;
            skbFocusEnable = true;
            this.skbContainer.setInputViewFocusable(true);
            int index = skbContainer.getLineOneKeyIndex();
            this.skbContainer.moveFocusTo(0, index);
            if (candidatesContainer != null) {
                this.candidatesContainer.clearCandFocus();
            }
            return true;
        }
        if (keyUpReceived == false && skbFocusEnable) {
            if (!this.isInputViewShown()) {
                return false;
            }
            final boolean result = processDirectionKeys(keyEventCode);
            if (result) {
                return true;
            }

        }
        if (!this.isInputViewShown()) {
            return false;
        }
        Logger.logDebug(TAG, "isAfter = " + keyUpReceived);
        Logger.logDebug(TAG, "skbFocusEnable = " + skbFocusEnable);
        /* When the focus is on the candidates, keys select or move between candidates. */
        if (!skbFocusEnable && candFocusEnable && !this.decodeInfo.hasNoCandidates()) {
            final boolean result = this.processCandidateEnterKey(keyEventCode, !keyUpReceived);

            if (result) {
                Logger.logDebug(TAG, "11mSkbContainer.toggleCandidateMode(false);");
                // Checked after the choice, so it sees the candidates the choice left behind: in
                // Zhuyin or Changjie the bar keeps focus while leftover code or next-word
                // suggestions remain. Otherwise, on key up, focus returns to the keyboard's
                // selected key.
                if ((this.inputModeSwitcher.isZhuyin() || this.inputModeSwitcher.isChangjieLanguage()) && this.decodeInfo.candidates.size() > 0) {
                    return true;
                } else {
                    if (keyUpReceived) {
                        this.skbContainer.toggleCandidateMode(false);
                        int col = skbContainer.getIndexCurrentSelectedKey();
                        int row = skbContainer.getRowCurrentSelectedKey();
                        this.skbContainer.setInputViewFocusable(true);
                        Logger.logDebug(TAG, "matchKeyMap setSoftKeySelected : " + row + "  " + col);
                        this.skbContainer.setSoftKeySelected(row, col);
                    }
                    return true;
                }

            } else if (keyEventCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (keyUpReceived) {
                    return true;
                }
                this.candidatesContainer.moveActiveLeft();
                this.hardKeyInput = false;
                return true;
            } else if (keyEventCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (keyUpReceived) {
                    return true;
                }
                this.candidatesContainer.moveActiveRight();
                this.hardKeyInput = false;
                return true;
            } else if (keyEventCode == KeyEvent.KEYCODE_DPAD_UP) {
                return true;
            }

        }
        if (this.processEnterKeys(keyEventCode, processed)) {
            Logger.logDebug(TAG, "processFunctionKeys processEnterKeys  true");
            return true;
        }
        // DEL edits only when repeat is true: a first down is consumed, and the edit happens on
        // its key up. The trimming matches handleVirtualKey's DEL, but without the mark checks and
        // without clearing the collected text.
        if (keyEventCode == KeyEvent.KEYCODE_DEL) {
            if (!repeat) {
                return true;
            }
            int cSize = this.decodeInfo.composingLength();
            if (cSize > 1) {
                this.decodeInfo.composing.delete(cSize - 1, cSize);
                Logger.logDebug(TAG, "11getCurrentInputConnection().setComposingText(mDecInfo.mComposingStr, 1);");
                this.getCurrentInputConnection().setComposingText(this.decodeInfo.composing, 1);
                this.commitCandidate(-1);
            } else if (cSize > 0) {
                this.decodeInfo.composing.setLength(0);
                Logger.logDebug(TAG, "22getCurrentInputConnection().commitText(\"\", 0);");
                this.getCurrentInputConnection().commitText("", 0);
                this.commitCandidate(-1);
            } else {
                this.sendKeyDownUp(KeyEvent.KEYCODE_DEL);

            }
            return true;
        }
        return false;
    }

    /**
     * Commits the candidate chosen by the user; a negative index means
     * the currently active candidate.
     *
     * @param activeCandNo
     */
    private void chooseCandidate(final int activeCandNo) {
        Logger.logDebug(TAG, "chooseCandidate activeCandNo= " + activeCandNo);
        int candId = activeCandNo;
        if (candId < 0) {
            candId = this.candidatesContainer.getActiveCandidatePos();
        }
        // If the container has no active candidate either, nothing happens.
        if (candId >= 0) {
            this.commitCandidate(candId);
            this.inputModeSwitcher.isZhuyin();
        }
    }

    /**
     * A negative id refreshes candidates from the composing text and shows them. An index commits
     * that candidate, learns it when it is shorter than 50 characters, and clears the list.
     * Zhuyin, Changjie and Japanese modes may then continue, and the call ends by refreshing the
     * bar if candidates remain, or by clearing all state if none do. An index with no candidate
     * does nothing.
     */
    private void commitCandidate(int candId) {
        if (candId < 0) {
            this.decodeInfo.updateCandidates(candId);
        }
        if (candId >= 0) {
            final String aCandidate = this.decodeInfo.getCandidate(candId);
            Logger.logDebug(TAG, "candId = " + candId);
            if (aCandidate != null) {
                this.commitText(aCandidate);
                if (aCandidate.length() < 50) {
                    // The committed word is passed to learnWord as both arguments.
                    this.decodeInfo.learnWord(aCandidate, aCandidate);
                }
                this.decodeInfo.clearCandidates();
                if (this.inputModeSwitcher.isZhuyin() || this.inputModeSwitcher.isChangjieLanguage() || this.inputModeSwitcher.isJapanese1() || this.inputModeSwitcher.isJapanese2()) {
                    Logger.logDebug(TAG, "isZhRemainsCodeLeft =" + zhRemainsCodeLeft);
                    if (zhRemainsCodeLeft) {
                        // After a Zhuyin, Changjie or Japanese pick, the engine may report code
                        // that the candidate did not consume. commitText has already emptied
                        // composing, so this leftover becomes the whole new composing text and the
                        // recursive refresh decodes it again. An empty leftover ends the chain and
                        // switches to next-word prediction.
                        final String remainsStr = this.decodeInfo.engine.getRemainsCode(candId);
                        Logger.logDebug(TAG, "ZhRemainsCode  = " + remainsStr + ",ZhRemainsCode.length = " + remainsStr.length());
                        if (remainsStr.length() > 0) {
                            this.decodeInfo.composing.append(remainsStr);
                            Logger.logDebug(TAG, " ZhRemainsCode getCurrentInputConnection().setComposingText(mDecInfo.mComposingStr.toString(), 1);");
                            this.getCurrentInputConnection().setComposingText(this.decodeInfo.composing.toString(), 1);
                            this.commitCandidate(-1);
                        } else {
                            this.showNextWordCandidates(aCandidate);
                            zhRemainsCodeLeft = false;
                        }
                    } else {
                        this.showNextWordCandidates(aCandidate);

                    }

                }
                // Example: committing "hello" in a Latin mode leaves the list empty, so
                // commitResultText runs; in Zhuyin with next-word suggestions the bar stays and
                // its first candidate takes focus.
                if (this.decodeInfo.candidates.size() > 0) {
                    Logger.logDebug(TAG, "mSkbContainer.actionForKeyEvent(KEY_UP);\t");
                    this.refreshCandidates();
                    boolean isChineseInput = this.inputModeSwitcher.isZhuyin() || this.inputModeSwitcher.isChangjieLanguage();
                    if (this.candidatesContainer != null && isChineseInput) {
                        Logger.logDebug(TAG, "mSkbContainer.getRowCurrentSelectedKey()=" + this.skbContainer.getRowCurrentSelectedKey());
                        this.candidatesContainer.setActiveCand(0);
                        this.candidatesContainer.setCandFocus(true);
                    }
                } else {
                    this.commitResultText(false);
                }
            }
        } else {
            this.refreshCandidates();
        }
    }

    /**
     * True once the engine has reported a count since the last switch to next-word suggestions;
     * commitCandidate checks it before asking the engine for leftover code.
     */
    private boolean zhRemainsCodeLeft;

    /**
     * Returns focus from the candidate bar to the keyboard, keeping the selected key, and empties
     * the candidate list. A visible bar is then refreshed, which hides it because no candidates
     * remain. Without a candidate container it does nothing.
     */
    private void resetCandidates() {
        Logger.logDebug(TAG, "null == mCandidatesContainer is " + (this.candidatesContainer == null));
        if (this.candidatesContainer == null) {
            return;
        }
        if (this.skbContainer != null && this.skbContainer.isShown()) {
            Logger.logDebug(TAG, "33mSkbContainer.toggleCandidateMode(false);");
            this.skbContainer.toggleCandidateMode(false);
            int col = this.skbContainer.getIndexCurrentSelectedKey();
            int row = this.skbContainer.getRowCurrentSelectedKey();
            this.skbContainer.setInputViewFocusable(true);
            this.skbContainer.setSoftKeySelected(row, col);
        }
        CandidateView.candFocused = false;
        skbFocusEnable = true;
        this.decodeInfo.clearCandidates();
        if (null != this.candidatesContainer && this.candidatesContainer.isShown()) {
            this.refreshCandidates();
        }
    }

    /**
     * Replaces all decoding state with suggestions for the word just committed, keyed on its last
     * character only; for example "hello" asks the engine with "o". The engine fills a 50-slot
     * array, and a count of 0 or less leaves the list empty.
     */
    private void showNextWordCandidates(String commitStr) {
        this.decodeInfo.clearAll();
        final String[] nextWordCandidates = new String[50];
        final int nextWordCount = this.decodeInfo.engine.getNextWordCandidates(commitStr.substring(commitStr.length() - 1, commitStr.length()), 50, nextWordCandidates);
        Logger.logDebug(TAG, "nextWordCount = " + nextWordCount);
        if (nextWordCount > 0) {
            final List<String> newCandidates = new Vector<String>();
            for (int i = 0; i < nextWordCount; i++) {
                newCandidates.add(nextWordCandidates[i]);
                Logger.logDebug(TAG, "NextWordCandidates[" + i + "]" + nextWordCandidates[i].toString());
            }
            this.decodeInfo.candidates.clear();
            this.decodeInfo.candidates.addAll(newCandidates);
            this.decodeInfo.candidateCount = nextWordCount;
        }
    }

    /**
     * Inflates a fresh keyboard and candidate container and connects them to the service, the
     * switcher and the gesture detectors. When inputViewLayout does not exist yet, the containers
     * are made but not added; onCreateInputView calls initView again once it has created the
     * layout.
     */
    private void initView() {
        final LayoutInflater inflater = getLayoutInflater();
        this.skbContainer = (SkbContainer) inflater.inflate(R.layout.skbcontainer, null);
        this.skbContainer.setService(this);
        this.skbContainer.setInputModeSwitcher(this.inputModeSwitcher);
        this.skbContainer.setGestureDetector(this.keyGestureDetector);

        this.candidatesContainer = (CandidatesContainer)inflater.inflate(R.layout.candidates_container,null);
        this.candidatesContainer.initialize(this.candidateCallback, this.candGestureDetector);
        this.candidatesContainer.setShouldShowPrompt(this.showPrompt);
        if (this.inputViewLayout == null ) {
            return;
        }
        (this.inputViewLayout).addView(this.candidatesContainer);

        (this.inputViewLayout).addView(this.skbContainer);
        Logger.logDebug(TAG, "=====initView=========");
    }

    /**
     * Hides the bar and leaves candidate mode on a visible keyboard; the candidate list itself is
     * kept.
     */
    private void dismissCandidates() {
        if (this.environment.isDebugLogging()) {
            Logger.logDebug(TAG, "Candidates window is to be dismissed");
        }
        if (this.candidatesContainer == null) {
            return;
        }
        this.showCandidates(false);
        if ((null != this.skbContainer && this.skbContainer.isShown())) {
            Logger.logDebug(TAG, "22mSkbContainer.toggleCandidateMode(false);");
            this.skbContainer.toggleCandidateMode(false);
        }
    }

    /**
     * Recognises swipes in a scroll gesture and, when dispatchEnabled is set, turns horizontal
     * ones into candidate page turns. Speeds are in pixels per millisecond measured from the down
     * event, and a gesture is judged only once it has moved 60 px across or 40 px vertically.
     */
    public class SwipeListener extends GestureDetector.SimpleOnGestureListener {
        private boolean dispatchEnabled;
        private long downTime;
        private long lastEventTime;
        private float minDx;
        private float minDy;
        private boolean swiped;
        private boolean abandoned;

        public SwipeListener(boolean dispatchEnabled) {
            minDx = Float.MAX_VALUE;
            minDy = Float.MAX_VALUE;
            this.dispatchEnabled = dispatchEnabled;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // A large start value, so the first measured speeds replace the minima; the
            // constructor uses Float.MAX_VALUE in the same role.
            minDx = minDy = 2.14748365E9f;
            lastEventTime = e.getEventTime();
            downTime = lastEventTime;
            abandoned = false;
            swiped = false;
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            // A fling is consumed only when the scroll has already become a swipe.
            return swiped;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            if (abandoned) {
                return false;
            } else if (swiped) {
                return true;
            } else if (Math.abs(e1.getX() - e2.getX()) < 60.0f
                    && Math.abs(e1.getY() - e2.getY()) < 40.0f) {
                return false;
            }

            // Zero intervals become 1 ms, so the divisions below never divide by zero.
            final long time = e2.getEventTime();
            long timeSinceDown = time - downTime;
            long timeSinceLast = time - lastEventTime;
            if (0 == timeSinceDown) {
                timeSinceDown = 1;
            }
            if (0 == timeSinceLast) {
                timeSinceLast = 1;
            }

            // Gesture scroll speed.
            float vx = (e2.getX() - e1.getX()) / timeSinceDown;
            float vy = (e2.getY() - e1.getY()) / timeSinceDown;
            // tx and ty multiply the last step's speed by the overall speed on each axis, so they
            // are positive while the step keeps the overall direction. Example: overall vx 1.0 and
            // a last step of 10 px right in 10 ms give tx 1.0, and with ty 0 the ratio is 1 and
            // the gesture goes on; a step back to the left gives -1 and abandons it.
            float tx = -distanceX / timeSinceLast * vx;
            float ty = -distanceY / timeSinceLast * vy;
            // If the two speeds are contradictory, abandon this gesture action.
            if ((tx + ty) / (Math.abs(tx) + Math.abs(ty)) < 0.8f) {
                abandoned = true;
                return false;
            }

            // Absolute values.
            float dx = Math.abs(vx);
            float dy = Math.abs(vy);
            // Update the unswiped gesture pace.
            if (dx < minDx) {
                minDx = dx;
            }
            if (dy < minDy) {
                minDy = dy;
            }
            // If the current gesture is too lazy, abandon it.
            if (minDx < 0.3f && minDy < 0.2f) {
                // minDx and minDy keep the lowest speeds seen in this gesture, and once both are
                // below their limits it is abandoned. Example: 60 px across and 10 px down in 400
                // ms give 0.15 and 0.025.
                abandoned = true;
                return false;
            }

            // If not swiped yet and the speed is suitable for page turning,
            // then respond to it.
            if (vx > 0.7f && dy < 0.45f) {
                if (dispatchEnabled) {
                    performScroll(5);
                }
                swiped = true;
            } else if (vx < -0.7f && dy < 0.45f) {
                if (dispatchEnabled) {
                    performScroll(3);
                }
                swiped = true;
            } else if (vy > 0.45f && dx < 0.7f) {
                if (dispatchEnabled) {
                    performScroll(80);
                }
                swiped = true;
            } else if (vy < -0.45f && dx < 0.7f) {
                if (dispatchEnabled) {
                    performScroll(48);
                }
                swiped = true;
            }
            // Only the first qualifying step pages; later calls return true early because swiped
            // is already set.
            lastEventTime = time;
            return swiped;
        }

        /**
         * Acts only on 3 and 5 while the bar is shown: 3, sent for a left swipe, pages forward,
         * and 5, sent for a right swipe, pages backward.
         */
        public void performScroll(int scrollEvent) {
            if (scrollEvent == 0) {
                return;
            }
            if (3 != scrollEvent && 5 != scrollEvent) {
                return;
            }
            if (!candidatesContainer.isShown()) {
                return;
            }
            if (3 == scrollEvent) {
                candidatesContainer.pageForward(true, true);
            } else {
                candidatesContainer.pageBackward(true, true);
            }
        }
    }

    /**
     * Bridge from the candidate container to the service: a touch with a non-negative index
     * commits that candidate, onRepeat pages backward and onClose pages forward. It extends
     * Handler but overrides no message handling.
     */
    public class CandidateCallback extends Handler implements InputListener {
        T_IME ime;

        CandidateCallback(T_IME ime) {
            this.ime = ime;
        }

        @Override
        public void onKey(int key) {
            if (key >= 0) {
                this.ime.onChoiceTouched(key);
            }

        }

        @Override
        public void onRepeat() {
            candidatesContainer.pageBackward(true, false);
        }

        @Override
        public void onClose() {
            candidatesContainer.pageForward(true, false);
        }
    }
}
