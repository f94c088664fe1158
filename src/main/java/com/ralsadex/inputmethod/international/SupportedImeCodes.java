/*
 * Answers true or false for an integer code by looking it up in a private table built in the
 * static initializer. A code listed with false and a code not listed at all get the same answer:
 * false.
 */
package com.ralsadex.inputmethod.international;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tells for each engine (IME) code whether the engine supports it, from a fixed table filled once
 * at class load.
 */
public class SupportedImeCodes {
	
	/**
	 * The table is private and only the static block writes to it, so after class loading
	 * isSupported is its sole reader.
	 */
	private static final Map<Integer, Boolean> flags;
	
	static{
		flags = new LinkedHashMap<Integer, Boolean>();
		flags.put(0, true);
		flags.put(22, true);
		flags.put(53, false);
		flags.put(25, true);
		flags.put(12, true);
		flags.put(26, true);
		flags.put(23, true);
		flags.put(19, true);
		flags.put(14, true);
		flags.put(15, true);
		flags.put(16, true);
		flags.put(61, false);
		flags.put(24, true);
		flags.put(45, false);
		flags.put(34, true);
		flags.put(30, false);
		flags.put(11, true);
		flags.put(37, false);
		flags.put(33, false);
		flags.put(55, false);
		flags.put(40, false);
		flags.put(58, true);
		flags.put(54, false);
		flags.put(51, false);
		flags.put(29, true);
		flags.put(31, true);
		flags.put(38, false);
		flags.put(41, false);
		flags.put(27, false);
		flags.put(46, false);
		flags.put(36, false);
		flags.put(35, false);
		flags.put(13, true);
		flags.put(40, false);
		flags.put(28, true);
		flags.put(60, true);
		flags.put(2, true);
		flags.put(3, true);
		flags.put(7, true);
		flags.put(20, true);
		flags.put(32, true);
		flags.put(49, true);
		flags.put(52, true);
		flags.put(21, true);
	}
	
	
	public static boolean isSupported(int imeCode){
		
		// The int is autoboxed to an Integer key. The null check runs first because unboxing a
		// missing entry would throw. Example: 22 returns true, 53 returns false from its entry,
		// and 1 returns false because it has no entry.
		if(flags.get(imeCode) != null)
			return flags.get(imeCode);
		 else 
			 return false;
	
	}
}
