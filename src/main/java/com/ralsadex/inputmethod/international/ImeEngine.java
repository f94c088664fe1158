/*
 * Thin wrapper that forwards IME requests to the native iqqijni calls and keeps an IME code that
 * several of them pass along. The code starts at 0 and changes only through setImeCode;
 * initialize, getRemainsCode, getNextWordCandidates and composingTextExtend do not pass it.
 */
package com.ralsadex.inputmethod.international;

import com.ralsadex.inputmethod.util.Logger;

import iqt.iqqi.inputmethod.Resource.iqqijni;

/**
 * Wrapper around the native IME engine calls.
 */
public class ImeEngine {
    private int imeCode = 0;
    private PlaceholderHolder placeholder = new PlaceholderHolder();
    /**
     * Handed to the native initialize call; nothing else here reads or writes it.
     */
    StringBuffer inputBuffer = new StringBuffer();

    public int getCandidateCount(String pinyinkey) {
        Logger.logDebug("TCL_IME", "IMECODE=" + imeCode);
        return iqqijni.IQ_GetCandidateCount_SC(imeCode, pinyinkey, false, 0);
    }

    public int initialize(String userHome, String sysHome) {
        return iqqijni.IQ_Initial_SC(userHome, sysHome, inputBuffer);
    }

    public int getImeCode() {
        return imeCode;
    }

    public String getRemainsCode(int selection) {
        return iqqijni.IQ_GetRemainsCode_SC(selection);
    }

    ImeEngine() {

    }

    public void setImeCode(int imeCode) {
        this.imeCode = imeCode;
    }

    public int getCandidates(String inputCode, int maxCount, String[] verbatim) {
        // The two calls differ only in the boolean argument, which is true only for IME code 20.
        if (imeCode == 20) {
            return iqqijni.IQ_GetCandidates_SC(imeCode, inputCode, true, 0, 0, maxCount, verbatim);
        }
        return iqqijni.IQ_GetCandidates_SC(imeCode, inputCode, false, 0, 0, maxCount, verbatim);
    }

    public int getNextWordCandidates(String ws, int selectIndex, String[] candidates) {
        // Passes the fixed value 2 where the other calls pass imeCode, so this result does not
        // follow setImeCode.
        return iqqijni.IQ_GetNextWordCandidates_SC(2, ws, 0, selectIndex, candidates);
    }

    public int learnWord(String prvWs, String newWs) {
        return iqqijni.IQ_LearnWord_SC(imeCode, prvWs, newWs);
    }

    public boolean isSupported() {
        return SupportedImeCodes.isSupported(imeCode);
    }

    public String composingTextExtend(int pos, String composingText, int keyCode) {
        return iqqijni.IQ_ComposingTextExtend_SC(pos, composingText, keyCode);
    }

}
