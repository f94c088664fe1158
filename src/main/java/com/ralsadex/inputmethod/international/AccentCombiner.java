/*
 * Composes an accented vowel from a dead-mark character already typed and the letter typed after
 * it, working directly on the caller's StringBuilder. The single static method applyAccent looks
 * at the last char in the buffer. When that char is ^, ` or ´ and the new letter has an accented
 * form for that mark, the mark is replaced by the composed letter; in every other case the new
 * letter is simply appended. The buffer is changed in place and the same object is returned, so
 * callers may use either.
 */
package com.ralsadex.inputmethod.international;

/**
 * Combine accent
 */

public class AccentCombiner {
    /**
     * Precondition: sb must not be null, since every path calls a method on it. The code is cast
     * to char, so only its low 16 bits count; for example code 97 becomes 'a'. Example: sb "caf´"
     * with code 'e' becomes "café", while sb "caf" with 'e' becomes "cafe".
     */
    public static StringBuilder applyAccent(StringBuilder sb, int code) {
        char c = (char) code;
        // Only these fourteen letters can combine; any other char skips all mark checks and is
        // appended at the end.
        if ("aeiouynAEIOUYN".contains(String.valueOf(c))) {
            // An empty buffer has no preceding mark, so the letter is appended as typed.
            if (sb.length() > 0) {
                // Takes just the final UTF-16 char, so a mark combines only when it is the very
                // last thing in the buffer: "^x" followed by 'a' gives "^xa".
                String precedingString = sb.substring(sb.length() - 1, sb.length());
                // Circumflex branch: each of a, e, i, o and u, in either case, drops the mark by
                // shortening the buffer one char and then appends the composed letter, e.g. "^" +
                // 'o' gives "ô".
                if ("^".equals(precedingString)) {
                    switch (c) {
                        case 'a':
                            sb.setLength(sb.length() - 1);
                            sb.append('â');
                            return sb;
                        case 'A':
                            sb.setLength(sb.length() - 1);
                            sb.append('Â');
                            return sb;
                        case 'o':
                            sb.setLength(sb.length() - 1);
                            sb.append('ô');
                            return sb;
                        case 'O':
                            sb.setLength(sb.length() - 1);
                            sb.append('Ô');
                            return sb;
                        case 'e':
                            sb.setLength(sb.length() - 1);
                            sb.append('ê');
                            return sb;
                        case 'E':
                            sb.setLength(sb.length() - 1);
                            sb.append('Ê');
                            return sb;
                        case 'i':
                            sb.setLength(sb.length() - 1);
                            sb.append('î');
                            return sb;
                        case 'I':
                            sb.setLength(sb.length() - 1);
                            sb.append('Î');
                            return sb;
                        case 'u':
                            sb.setLength(sb.length() - 1);
                            sb.append('û');
                            return sb;
                        case 'U':
                            sb.setLength(sb.length() - 1);
                            sb.append('Û');
                            return sb;
                        // y, Y, n and N have no circumflex form here, so the mark is kept and the
                        // letter is added after it: "^" + 'y' gives "^y".
                        case 'y':
                            sb.append('y');
                            return sb;
                        case 'Y':
                            sb.append('Y');
                            return sb;
                        case 'n':
                            sb.append('n');
                            return sb;
                        case 'N':
                            sb.append('N');
                            return sb;
                        default:
                            return sb;
                    }
                } else if ("`".equals(precedingString)) {
                    // Grave branch works like the circumflex one: vowels replace the mark, e.g.
                    // "`" + 'E' gives "È", while y, Y, n and N are appended after the kept mark.
                    switch (c) {
                        case 'a':
                            sb.setLength(sb.length() - 1);
                            sb.append('à');
                            return sb;
                        case 'A':
                            sb.setLength(sb.length() - 1);
                            sb.append('À');
                            return sb;
                        case 'o':
                            sb.setLength(sb.length() - 1);
                            sb.append('ò');
                            return sb;
                        case 'O':
                            sb.setLength(sb.length() - 1);
                            sb.append('Ò');
                            return sb;
                        case 'e':
                            sb.setLength(sb.length() - 1);
                            sb.append('è');
                            return sb;
                        case 'E':
                            sb.setLength(sb.length() - 1);
                            sb.append('È');
                            return sb;
                        case 'i':
                            sb.setLength(sb.length() - 1);
                            sb.append('ì');
                            return sb;
                        case 'I':
                            sb.setLength(sb.length() - 1);
                            sb.append('Ì');
                            return sb;
                        case 'u':
                            sb.setLength(sb.length() - 1);
                            sb.append('ù');
                            return sb;
                        case 'U':
                            sb.setLength(sb.length() - 1);
                            sb.append('Ù');
                            return sb;
                        case 'y':
                            sb.append('y');
                            return sb;
                        case 'Y':
                            sb.append('Y');
                            return sb;
                        case 'n':
                            sb.append('n');
                            return sb;
                        case 'N':
                            sb.append('N');
                            return sb;
                        default:
                            return sb;
                    }
                } else if ("´".equals(precedingString)) {
                    // Acute branch also composes y and Y, e.g. "´" + 'y' gives "ý"; only n and N
                    // leave the mark in place.
                    switch (c) {
                        case 'a':
                            sb.setLength(sb.length() - 1);
                            sb.append('á');
                            return sb;
                        case 'A':
                            sb.setLength(sb.length() - 1);
                            sb.append('Á');
                            return sb;
                        case 'o':
                            sb.setLength(sb.length() - 1);
                            sb.append('ó');
                            return sb;
                        case 'O':
                            sb.setLength(sb.length() - 1);
                            sb.append('Ó');
                            return sb;
                        case 'e':
                            sb.setLength(sb.length() - 1);
                            sb.append('é');
                            return sb;
                        case 'E':
                            sb.setLength(sb.length() - 1);
                            sb.append('É');
                            return sb;
                        case 'i':
                            sb.setLength(sb.length() - 1);
                            sb.append('í');
                            return sb;
                        case 'I':
                            sb.setLength(sb.length() - 1);
                            sb.append('Í');
                            return sb;
                        case 'u':
                            sb.setLength(sb.length() - 1);
                            sb.append('ú');
                            return sb;
                        case 'U':
                            sb.setLength(sb.length() - 1);
                            sb.append('Ú');
                            return sb;
                        case 'y':
                            sb.setLength(sb.length() - 1);
                            sb.append('ý');
                            return sb;
                        case 'Y':
                            sb.setLength(sb.length() - 1);
                            sb.append('Ý');
                            return sb;
                        case 'n':
                            sb.append('n');
                            return sb;
                        case 'N':
                            sb.append('N');
                            return sb;
                        default:
                            return sb;
                    }
                }
            }
        }
        // Reached when the letter is not in the set, the buffer is empty, or the last char is none
        // of the three marks; e.g. "a~" + 'n' gives "a~n".
        sb.append(c);
        return sb;
    }
}
