/*
 * Turns a dead-key sequence into one accented letter: when the character just before the cursor is
 * a mark and the typed letter is in a method's accepted set, the mark is deleted and the letter
 * that AccentMapper returns for that mark is committed in its place. Each dispatcher reads one
 * preceding character through readPrecedingText, checks the typed letter, switches on the mark and
 * calls commitCharacter, which calls replaceSurroundingChar. The dispatchers differ only in their
 * letter sets and in which AccentMapper method each mark selects. All of them use the single
 * InputConnection field, and a true result means text was replaced.
 */
package com.ralsadex.inputmethod.international;

import android.text.TextUtils;
import android.view.inputmethod.InputConnection;

import com.ralsadex.inputmethod.util.Logger;

public class DiacriticComposer {

    /**
     * The editor connection every method reads from and writes to; it stays null after the
     * no-argument constructor until setInputConnection is called, and while it is null every
     * dispatcher finds no preceding text and returns false.
     */
    private InputConnection inputConnection;

    public DiacriticComposer() {
    }

    /**
     * May be called again to move the composer to another editor; later calls use the new
     * connection.
     */
    public void setInputConnection(InputConnection inputConnection) {
        this.inputConnection = inputConnection;
    }

    public DiacriticComposer(InputConnection inputConnection) {
        this.inputConnection = inputConnection;
    }

    /**
     * Asks for at most one character before the cursor with flags 0, so no styling is requested
     * and the builder holds either that character or nothing. It stays empty when there is no
     * connection or the editor gives null or empty text, and each dispatcher treats an empty
     * builder as no mark and returns false. Example: with "a^" before the cursor the builder holds
     * "^".
     */
    private StringBuilder readPrecedingText() {
        StringBuilder previousStringBuilder = new StringBuilder();
        if (inputConnection == null) {
            return previousStringBuilder;
        }
        String surroundingText = (String) inputConnection.getTextBeforeCursor(1, 0);
        if (!TextUtils.isEmpty(surroundingText)) {
            previousStringBuilder.append(surroundingText);
        }

        return previousStringBuilder;
    }

    public boolean commitCharacter(Character characterToCommit) {
        // A mapped value of 0 means AccentMapper gave no accented form for this letter and mark,
        // so the text is left as it is and false is returned.
        if (characterToCommit == 0) {
            return false;
        }
        this.replaceSurroundingChar(characterToCommit);
        return true;
    }

    /**
     * Deletes exactly one character before the cursor, the mark a dispatcher has just read, and
     * then commits the new letter; done in the other order, the delete would remove the new letter
     * and leave the mark. Cursor position 1 puts the cursor right after the committed character.
     * It does not check what it deletes, so a mark must already be known to sit before the cursor.
     */
    public void replaceSurroundingChar(char characterToCommit) {
        StringBuilder stringBuilder = new StringBuilder().append(characterToCommit);
        inputConnection.deleteSurroundingText(1, 0);
        inputConnection.commitText(stringBuilder, 1);
    }


    /**
     * The key is checked against the letter set before the mark is looked at, so any other key
     * returns false even right after a mark. Example: with text "a^" and key 'e', '^' is read and
     * the call goes to composeCircumflex('e').
     */
    public boolean composeFromKeyCode(int keyCode) {
        StringBuilder previousStringCode = readPrecedingText();
        // The cast keeps only the low 16 bits of the key code, so it matches the letter set only
        // when the code is the character value itself, e.g. 101 becomes 'e'.
        Character inputChar = (char) keyCode;
        if (!"ertzuioasdgklycnERTZUIOASDGKLYCN".contains(String.valueOf(inputChar)) || previousStringCode.length() <= 0) {
            return false;
        }
        // Index 0 is the only character, since readPrecedingText reads at most one.
        Character precedingChar = previousStringCode.charAt(0);
        switch (precedingChar) {
            case '^':
                return composeCircumflex(inputChar);
            // The grave accent shares mapGrave with the vowel dispatchers.
            case '\u0060':
                return composeGrave(inputChar);
            case '\u00a8':
                return composeDiaeresis(inputChar);
            case '\u00b0':
                return composeRingAbove(inputChar);
            case '\u00b4':
                return composeAcute(inputChar);
            case '\u00b8':
                return composeCedilla(inputChar);
            case '\u02c7':
                return composeCaron(inputChar);
            case '\u02d8':
                return composeBreve(inputChar);
            case '\u02d9':
                return composeDotAbove(inputChar);
            case '\u02db':
                return composeOgonek(inputChar);
            case '\u02dd':
                return composeDoubleAcute(inputChar);
            default:
                return false;
        }
    }

    /**
     * Like the other single-mark helpers it reads no text and replaces whatever one character
     * precedes the cursor, so it replaces a mark only when a caller has already seen one there, as
     * composeFromKeyCode does.
     */
    public boolean composeGrave(char inputChar) {
        return this.commitCharacter(new AccentMapper().mapGrave(inputChar));
    }

    /**
     * Takes a vowel-centred letter set, smaller than composeFromKeyCode's, and handles the ASCII
     * grave, caret and tilde along with the marks routed to mapUmlaut, mapRingAbove and mapAcute.
     * Example: 'o' typed after "~" calls mapTilde('o') and the tilde is replaced with its result.
     */
    public boolean composeVowelWithMark(int keyCode) {
        AccentMapper mapper = new AccentMapper();
        StringBuilder previousStringBuilder = readPrecedingText();
        char param = (char) keyCode;
        if (!"aeiouynwAEIOUYN".contains(String.valueOf(param)) || previousStringBuilder.length() <= 0) {
            return false;
        }
        char at = previousStringBuilder.charAt(0);
        switch (at) {
            case '`':
                return commitCharacter(mapper.mapGrave(param));
            case '^':
                return commitCharacter(mapper.mapCircumflex(param));
            case '~':
                return commitCharacter(mapper.mapTilde(param));
            case '\u00a8':
                return commitCharacter(mapper.mapUmlaut(param));
            case '\u00b0':
                return commitCharacter(mapper.mapRingAbove(param));
            case '\u00b4':
                return commitCharacter(mapper.mapAcute(param));
            default:
                return false;
        }
    }

    /**
     * Same letters and marks as composeVowelWithMark except that there is no mapRingAbove case and
     * the mark that reaches mapUmlaut there calls mapUmlautWithY here.
     */
    public boolean composeVowelWithDiaeresis(int keyCode) {
        AccentMapper mapper = new AccentMapper();
        StringBuilder previousStringBuilder = readPrecedingText();
        char param = (char) keyCode;
        if (!"aeiouynwAEIOUYN".contains(String.valueOf(param)) || previousStringBuilder.length() <= 0) {
            return false;
        }
        char at = previousStringBuilder.charAt(0);
        switch (at) {
            case '`':
                return commitCharacter(mapper.mapGrave(param));
            case '^':
                return commitCharacter(mapper.mapCircumflex(param));
            case '~':
                return commitCharacter(mapper.mapTilde(param));
            case '\u00a8':
                return commitCharacter(mapper.mapUmlautWithY(param));
            case '\u00b4':
                return commitCharacter(mapper.mapAcute(param));
            default:
                return false;
        }
    }

    /**
     * Uses mapAcuteExtended, while applyToneToVowel and the vowel dispatchers call mapAcute for
     * the same mark.
     */
    public boolean composeAcute(char inputChar) {
        return this.commitCharacter(new AccentMapper().mapAcuteExtended(inputChar));
    }

    public boolean composeDiaeresis(char inputChar) {
        return this.commitCharacter(new AccentMapper().mapUmlautWithY(inputChar));
    }

    public boolean composeCaron(char inputChar) {
        return this.commitCharacter(new AccentMapper().mapCaron(inputChar));
    }

    public boolean composeOgonek(char inputChar) {
        return this.commitCharacter(new AccentMapper().mapOgonek(inputChar));
    }

    /**
     * Uses mapCedillaAll; applyToneToVowel calls mapCedilla and the two consonant dispatchers call
     * mapCedillaExtended for the same mark.
     */
    public boolean composeCedilla(char inputChar) {
        return this.commitCharacter(new AccentMapper().mapCedillaAll(inputChar));
    }

    public boolean composeCircumflex(char inputChar) {
        return this.commitCharacter(new AccentMapper().mapCircumflex(inputChar));
    }

    /**
     * Uses mapRingAU, whereas the two consonant dispatchers call mapRingU for the same mark.
     */
    public boolean composeRingAbove(char inputChar) {
        return this.commitCharacter(new AccentMapper().mapRingAU(inputChar));
    }

    public boolean composeBreve(char inputChar) {
        return this.commitCharacter(new AccentMapper().mapBreve(inputChar));
    }

    /**
     * composeFromKeyCode routes its dot mark here, while the two consonant dispatchers call
     * mapDotAboveZ for the same mark.
     */
    public boolean composeDotAbove(char inputChar) {
        return this.commitCharacter(new AccentMapper().mapDotAbove(inputChar));
    }


    public boolean composeDoubleAcute(char inputChar) {
        return this.commitCharacter(new AccentMapper().mapDoubleAcute(inputChar));
    }

    /**
     * The diaeresis case delegates to composeDiaeresis, so it shares the y-aware mapping.
     */
    public boolean applyToneToVowel(char inputChar) {
        AccentMapper mapper = new AccentMapper();
        StringBuilder previousStringBuilder = readPrecedingText();
        // The set also holds c and C, which produce a result only through the mark case that calls
        // mapCedilla.
        if (!"aeiouyncAEIOUYNC".contains(String.valueOf(inputChar)) || previousStringBuilder.length() <= 0) {
            return false;
        }
        char at = previousStringBuilder.charAt(0);
        switch (at) {
            case '\u0060':
                return commitCharacter(mapper.mapGrave(inputChar));
            case '\u00a8':
                return composeDiaeresis(inputChar);
            case '\u00b4':
                return commitCharacter(mapper.mapAcute(inputChar));
            case '\u00b8':
                return commitCharacter(mapper.mapCedilla(inputChar));
            case '^':
                return commitCharacter(mapper.mapCircumflex(inputChar));
            case '~':
                return commitCharacter(mapper.mapTilde(inputChar));
            default:
                return false;
        }
    }

    /**
     * Accepts the same letters and marks as applyMarkAfterPrecedingChar, and the two differ only
     * for '^' (mapCircumflexNoU here, mapCircumflexSubset there) and for the mark sent to
     * composeDiaeresis here but to mapUmlautPartial there. Unlike composeFromKeyCode, its letter
     * set has no g or k.
     */
    public boolean applyToneToConsonant(char inputChar) {
        StringBuilder previousStringBuilder = readPrecedingText();
        AccentMapper mapper = new AccentMapper();
        // The letter is checked before the text length, but either failure returns false and
        // leaves the text unchanged.
        if (!"ertzuioasdlycnERTZUIOASDLYCN".contains(String.valueOf(inputChar))) {
            return false;
        }
        if (previousStringBuilder.length() <= 0) {
            return false;
        }
        char at = previousStringBuilder.charAt(0);
        switch (at) {
            case '\u00b0':
                return commitCharacter(mapper.mapRingU(inputChar));
            case '\u00b4':
                return composeAcute(inputChar);
            case '\u00b8':
                return commitCharacter(mapper.mapCedillaExtended(inputChar));
            case '\u02c7':
                return composeCaron(inputChar);
            case '\u02d9':
                return commitCharacter(mapper.mapDotAboveZ(inputChar));
            case '\u02db':
                return commitCharacter(mapper.mapOgonekVowels(inputChar));
            case '\u02dd':
                return composeDoubleAcute(inputChar);
            case '^':
                return commitCharacter(mapper.mapCircumflexNoU(inputChar));
            case '\u00a8':
                return composeDiaeresis(inputChar);
            case '\u02d8':
                return commitCharacter(mapper.mapBreveA(inputChar));
            default:
                return false;
        }
    }

    /**
     * The key code must be the Greek character value itself after the cast. Each of the three
     * marks selects one Greek mapper: tonos, dialytika, or both together, e.g. 'α' after the first
     * mark calls mapGreekTonos('α').
     */
    public boolean composeGreekVowel(int keyCode) {
        AccentMapper mapper = new AccentMapper();
        StringBuilder previousStringBuilder = readPrecedingText();
        char code = (char) keyCode;
        if (!"αεηιουωΑΕΗΙΟΥΩ".contains(String.valueOf(code)) || previousStringBuilder.length() <= 0) {
            return false;
        }
        char preceding = previousStringBuilder.charAt(0);
        switch (preceding) {
            case '\u0384':
                return commitCharacter(mapper.mapGreekTonos(code));
            case '\u00a8':
                return commitCharacter(mapper.mapGreekDialytika(code));
            case '\u0385':
                return commitCharacter(mapper.mapGreekDialytikaTonos(code));
            default:
                return false;
        }
    }

    /**
     * Only г, к, Г and К after an ASCII apostrophe are handled, e.g. "'" followed by 'к' replaces
     * the apostrophe with mapCyrillicAccent('к'). Any other letter or preceding character returns
     * false and the text stays as it is.
     */
    public boolean applyCyrillicMark(char inputChar) {
        StringBuilder previousStringBuilder = readPrecedingText();
        boolean mappingApplied = false;
        AccentMapper mapper = new AccentMapper();
        if (!"гкГК".contains(String.valueOf(inputChar))) {
            return mappingApplied;
        }
        if (previousStringBuilder.length() <= 0) {
            return mappingApplied;
        }
        if (previousStringBuilder.charAt(0) == '\'') {
            return commitCharacter(mapper.mapCyrillicAccent(inputChar));
        }
        return mappingApplied;
    }

    public boolean applyMarkAfterPrecedingChar(char inputChar) {
        AccentMapper mapper = new AccentMapper();
        // Records whether a connection exists; without one readPrecedingText is empty and the
        // method returns false with nothing else logged.
        Logger.logDebug("TCL_IME", "CurInputConnection==null is " + (inputConnection == null));
        StringBuilder precedingStringBuilder = readPrecedingText();
        if (!"ertzuioasdlycnERTZUIOASDLYCN".contains(String.valueOf(inputChar))
                || precedingStringBuilder.length() <= 0) {
            return false;
        }
        char at = precedingStringBuilder.charAt(0);
        switch (at) {
            case '\u00b0':
                return commitCharacter(mapper.mapRingU(inputChar));
            case '\u00b4':
                return composeAcute(inputChar);
            case '\u00b8':
                return commitCharacter(mapper.mapCedillaExtended(inputChar));
            case '\u02c7':
                return composeCaron(inputChar);
            case '\u02db':
                return commitCharacter(mapper.mapOgonekVowels(inputChar));
            case '\u02dd':
                return composeDoubleAcute(inputChar);
            case '^':
                return commitCharacter(mapper.mapCircumflexSubset(inputChar));
            case '\u00a8':
                return commitCharacter(mapper.mapUmlautPartial(inputChar));
            case '\u02d8':
                return commitCharacter(mapper.mapBreveA(inputChar));
            case '\u02d9':
                return commitCharacter(mapper.mapDotAboveZ(inputChar));
            default:
                return false;
        }
    }

}
