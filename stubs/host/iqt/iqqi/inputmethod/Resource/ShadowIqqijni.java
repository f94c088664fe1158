/*
 * Stand-in for the prediction engine, the natives of iqqijni in libIQQI-jni-Resource.so, which
 * cannot be had: a Robolectric shadow that answers from a word list.
 *
 * The word list is the file words.tsv in the folder handed to IQ_Initial_SC, UTF-8 lines
 * "engine code<TAB>input code<TAB>word"; learned words are kept in userPath/UserDB/learned.tsv,
 * lines "engine code<TAB>input code<TAB>word<TAB>times used", and offered like the list's words.
 */
package iqt.iqqi.inputmethod.Resource;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Implements(value = iqqijni.class, isInAndroidSdk = false)
public class ShadowIqqijni {
    /**
     * One line of the word list.
     */
    private static class Entry {
        final int code;
        final String input;
        final String word;

        Entry(int code, String input, String word) {
            this.code = code;
            this.input = input;
            this.word = word;
        }
    }

    private static final List<Entry> words = new ArrayList<>();
    /**
     * The engine codes whose leftover input T_IME decodes again: only they offer the words whose
     * input code is a shorter prefix of the input.
     */
    private static final List<Integer> REMAINDER_CODES = List.of(2, 3, 7, 21);
    /**
     * Times used, by "engine code TAB input code TAB word".
     */
    private static final Map<String, Integer> learned = new LinkedHashMap<>();
    private static File learnedFile;
    private static String lastInput = "";
    private static List<Entry> lastCandidates = new ArrayList<>();

    @Resetter
    public static synchronized void reset() {
        words.clear();
        learned.clear();
        learnedFile = null;
        lastInput = "";
        lastCandidates = new ArrayList<>();
    }

    @Implementation
    protected static synchronized int IQ_Initial_SC(String iqqiDatPath, String userDatPath, StringBuffer version) {
        File datDir = new File(iqqiDatPath);
        if (!datDir.isDirectory()) {
            return -1;
        }
        reset();
        try {
            for (String line : Files.readAllLines(new File(datDir, "words.tsv").toPath(), StandardCharsets.UTF_8)) {
                String[] fields = line.split("\t");
                if (fields.length == 3) {
                    words.add(new Entry(Integer.parseInt(fields[0].trim()), fields[1], fields[2]));
                }
            }
            File userDb = new File(userDatPath, "UserDB");
            userDb.mkdirs();
            learnedFile = new File(userDb, "learned.tsv");
            if (learnedFile.exists()) {
                for (String line : Files.readAllLines(learnedFile.toPath(), StandardCharsets.UTF_8)) {
                    String[] fields = line.split("\t");
                    learn(Integer.parseInt(fields[0]), fields[1], fields[2], Integer.parseInt(fields[3]));
                }
            }
        } catch (IOException | RuntimeException e) {
            return -2;
        }
        version.append("word-list engine stand-in 1.0");
        return 0;
    }

    private static int used(Entry entry) {
        return learned.getOrDefault(entry.code + "\t" + entry.input + "\t" + entry.word, 0);
    }

    /**
     * Counts the word as used that many times more; a word that is not in the list joins it.
     */
    private static void learn(int code, String input, String word, int times) {
        learned.merge(code + "\t" + input + "\t" + word, times, Integer::sum);
        if (words.stream().noneMatch(known -> known.code == code && known.input.equals(input) && known.word.equals(word))) {
            words.add(new Entry(code, input, word));
        }
    }

    /**
     * The code's words whose input code starts with the input (case ignored), learned words first,
     * most used first; then, for the codes of REMAINDER_CODES, the code's words whose input code is
     * a shorter prefix of the input, longest first.
     */
    private static List<Entry> candidates(int code, String input) {
        String key = input.toLowerCase(Locale.ROOT);
        List<Entry> full = new ArrayList<>();
        List<Entry> partial = new ArrayList<>();
        for (Entry entry : words) {
            String entryInput = entry.input.toLowerCase(Locale.ROOT);
            if (entry.code != code) {
                continue;
            }
            if (entryInput.startsWith(key)) {
                full.add(entry);
            } else if (REMAINDER_CODES.contains(code) && key.startsWith(entryInput)) {
                partial.add(entry);
            }
        }
        full.sort((a, b) -> used(b) - used(a));
        partial.sort((a, b) -> b.input.length() - a.input.length());
        full.addAll(partial);
        return full;
    }

    /**
     * The input's candidates, kept as the engine's last query, which IQ_GetRemainsCode_SC reads.
     */
    private static List<Entry> query(int code, String input) {
        lastInput = input;
        lastCandidates = candidates(code, input);
        return lastCandidates;
    }

    @Implementation
    protected static synchronized int IQ_GetCandidateCount_SC(int hIQResource, String inpCode, boolean isContainsSymbol,
                                                            int serialNumber) {
        return query(hIQResource, inpCode).size();
    }

    @Implementation
    protected static synchronized int IQ_GetCandidatesInfo_SC(int hIQResource, String inpCode, boolean isContainsSymbol,
                                                            int serialNumber, int notReturnCount, int maxCount,
                                                            CandidatesInfo[] candsInfo) {
        query(hIQResource, inpCode);
        int count = Math.min(Math.min(maxCount, candsInfo.length), lastCandidates.size());
        for (int i = 0; i < count; i++) {
            candsInfo[i].mCandidate = lastCandidates.get(i).word;
            candsInfo[i].misUserData = used(lastCandidates.get(i)) > 0;
        }
        return count;
    }

    /**
     * The part of the last query's input beyond the candidate's input code.
     */
    @Implementation
    protected static synchronized String IQ_GetRemainsCode_SC(int hIQResource) {
        if (hIQResource < 0 || hIQResource >= lastCandidates.size()) {
            return "";
        }
        int covered = lastCandidates.get(hIQResource).input.length();
        return covered >= lastInput.length() ? "" : lastInput.substring(covered);
    }

    @Implementation
    protected static synchronized int IQ_LearnWord_SC(int hIQResource, String word, String inputCode) {
        learn(hIQResource, inputCode, word, 1);
        if (learnedFile == null) {
            return -1;
        }
        StringBuilder out = new StringBuilder();
        learned.forEach((key, times) -> out.append(key).append('\t').append(times).append('\n'));
        try {
            Files.write(learnedFile.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return -1;
        }
        return 0;
    }

    /**
     * The known words that start with the text, less the text.
     */
    @Implementation
    protected static synchronized int IQ_GetNextWordCandidatesInfo_SC(int hIQResource, String inpCode, int keyViewIndex,
                                                                    int maxCount, CandidatesInfo[] candsInfo) {
        List<String> next = new ArrayList<>();
        for (Entry entry : words) {
            String rest = entry.word.startsWith(inpCode) ? entry.word.substring(inpCode.length()) : "";
            if (!rest.isEmpty() && !next.contains(rest)) {
                next.add(rest);
            }
        }
        int count = Math.min(Math.min(maxCount, candsInfo.length), next.size());
        for (int i = 0; i < count; i++) {
            candsInfo[i].mCandidate = next.get(i);
        }
        return count;
    }

    /**
     * The composing text, extended to its first candidate's word when that word starts with it.
     */
    @Implementation
    protected static synchronized String IQ_ComposingTextExtend_SC(int hIQResource, String delimitter, int composingPos) {
        List<Entry> found = candidates(hIQResource, delimitter);
        if (!found.isEmpty() && found.get(0).word.startsWith(delimitter)) {
            return found.get(0).word;
        }
        return delimitter;
    }
}
