package com.ralsadex.inputmethod.international;

import java.util.Map;

/**
 * Composes a typed letter with a dead mark at the end of the composing text. Like
 * AccentCombiner.applyAccent, each method edits and returns the builder it is given.
 */
public class KeyCharMapHelper {
    private static final String MARKS = "\u00a8^~`\u00b4";

    /**
     * French: ¨ ^ ~ ` and ´ compose with the letter that follows.
     */
    public static StringBuilder applyFrenchAccent(StringBuilder sb, int code) {
        return compose(sb, code, MARKS);
    }

    /**
     * Svenska: as French, plus the ring ° (°a gives å).
     */
    public static StringBuilder applySvenskaAccent(StringBuilder sb, int code) {
        return compose(sb, code, MARKS + "\u00b0");
    }

    /**
     * Portuguese and the dead-key languages: ¨ ^ ~ ` and ´.
     */
    public static StringBuilder applyMark(StringBuilder sb, int code) {
        return compose(sb, code, MARKS);
    }

    /**
     * A letter right after one of the marks at the end replaces the mark with the precomposed
     * letter from AccentMapper's table of that mark; any other char is appended.
     */
    private static StringBuilder compose(StringBuilder sb, int code, String marks) {
        char c = (char) code;
        if (Character.isLetter(c) && sb.length() > 0 && marks.indexOf(sb.charAt(sb.length() - 1)) >= 0) {
            Character composed = tableOf(sb.charAt(sb.length() - 1)).get(c);
            if (composed != null) {
                sb.setCharAt(sb.length() - 1, composed);
                return sb;
            }
        }
        return sb.append(c);
    }

    private static Map<Character, Character> tableOf(char mark) {
        switch (mark) {
            case '\u00a8':
                return AccentMapper.umlautsWithY;
            case '^':
                return AccentMapper.circumflexes;
            case '~':
                return AccentMapper.tildes;
            case '`':
                return AccentMapper.graves;
            case '\u00b0':
                return AccentMapper.ringsAbove;
            default:
                return AccentMapper.acutes;
        }
    }
}
