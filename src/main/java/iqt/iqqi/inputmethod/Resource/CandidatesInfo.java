/*
 * Mutable holder the native side fills with one candidate string and a user-data flag.
 */
package iqt.iqqi.inputmethod.Resource;

class CandidatesInfo {
	public String mCandidate = "";
	public boolean misUserData = false;

	public CandidatesInfo() {
	}
}
