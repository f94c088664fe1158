/*
 * Exposes a native candidate engine, loaded from the IQQI-jni-Resource library, as static methods
 * that all take an int hIQResource handle except IQ_Initial_SC and unimplementedStringFromJNI. The
 * two public candidate wrappers hide the private native calls, which fill CandidatesInfo objects,
 * and turn the results into plain strings in the caller's array.
 */
package iqt.iqqi.inputmethod.Resource;

import com.ralsadex.inputmethod.util.Logger;

public class iqqijni {   
	private static final String TAG = "TCL_IME";
	
	static {
	   // A load failure is only logged, so the class still loads, but each native method then
	   // throws UnsatisfiedLinkError when it is called.
	   try {
		   System.loadLibrary("IQQI-jni-Resource");
  	   } catch (UnsatisfiedLinkError e) {
  		   Logger.logError(TAG, "Could not load native library: IQQI-jni-Resource");
  	   }	   
   }
	   
   public static native int IQ_Initial_SC(String iqqiDatPath, String userDatPath, StringBuffer version);
   
   public static native String unimplementedStringFromJNI();   
   private static native int IQ_GetCandidatesInfo_SC(int hIQResource,
			String inpCode, boolean isContainsSymbol, int serialNumber,
			int notReturnCount, int maxCount, CandidatesInfo[] candsInfo);
   
   public static int IQ_GetCandidates_SC(int hIQResource,
			String inpCode, boolean isContainsSymbol, int serialNumber,
			int notReturnCount, int maxCount, String[] candsBuffer) {
		int ret = 0;
		// Every slot gets an object before the native call so it can write into existing fields; a
		// negative maxCount throws NegativeArraySizeException here.
		CandidatesInfo[] cInfo = new CandidatesInfo[maxCount];
		int i;
		for (i = 0; i < maxCount; i++) {
			cInfo[i] = new CandidatesInfo();
		}
		
		// the native side fills cInfo and returns the number of candidates
		ret = IQ_GetCandidatesInfo_SC(hIQResource, inpCode,
				isContainsSymbol, serialNumber, notReturnCount, maxCount, cInfo);
		
		// copy only non-empty candidates into the caller's buffer
		for (i = 0; i < ret; i++) {
			// Empty candidates leave their buffer slot as the caller had it. For example, if
			// native returns 3 with entry 1 empty, only candsBuffer[0] and [2] are written.
			// candsBuffer must hold at least ret entries.
			if (cInfo[i].mCandidate.length() > 0)
				candsBuffer[i] = cInfo[i].mCandidate;
		}
		// The native count is returned unchanged and still includes empty entries; a negative
		// count writes nothing.
		return ret;
	}

	public static native int IQ_GetCandidateCount_SC(int hIQResource,
			String inpCode, boolean isContainsSymbol, int serialNumber);
	
	public static native String IQ_GetSelectedCandidateCode_SC(int hIQResource);
	
	public static native String IQ_GetRemainsCode_SC(int hIQResource);
	
	public static native String IQ_GetComposingText_SC(int hIQResource, String delimitter, int composingPos);	
	
	public static native String IQ_ComposingTextExtend_SC(int hIQResource, String delimitter, int composingPos);
	
	public static native int IQ_LearnWord_SC(int hIQResource, String word, String inputCode);
	
	public static native int IQ_DeleLearnedWord_SC(int hIQResource, String word, String inputCode);
	
	private static native int IQ_GetNextWordCandidatesInfo_SC(int hIQResource,
			String inpCode, int keyViewIndex, int maxCount,
			CandidatesInfo[] candsInfo);
	
	public static int IQ_GetNextWordCandidates_SC(int hIQResource,
			String inpCode, int keyViewIndex, int maxCount, String[] candsBuffer) {
		int ret = 0;
		// Same preallocation as the candidate wrapper above, sized by maxCount.
		CandidatesInfo[] cInfo = new CandidatesInfo[maxCount];
		int i;
		for (i = 0; i < maxCount; i++) {
			cInfo[i] = new CandidatesInfo();
		}
		
		// the native side fills cInfo and returns the number of candidates
		ret = IQ_GetNextWordCandidatesInfo_SC(hIQResource, inpCode,
				keyViewIndex, maxCount, cInfo);
		
		// copy only non-empty candidates into the caller's buffer
		for (i = 0; i < ret; i++) {
			// Same rule: empty strings skip their slot, so the caller sees gaps.
			if (cInfo[i].mCandidate.length() > 0)
				candsBuffer[i] = cInfo[i].mCandidate;
		}
		return ret;
	}


}
