/*
 * Translates Android hardware key events into Unicode code points through four static tables
 * filled once by static initializers: baseMap for getBaseChar, shiftMap for getAltBaseChar,
 * symbolMap for getShiftedChar and altMap for getSecondaryChar. Each of these getters first checks
 * whether the event's scan code is 86 and the table holds key -1, and if so returns that entry.
 * Otherwise it looks up the event's key code, and a miss ends in 0. getAltChar, getAltGrChar and
 * getLongPressChar return 0 for every event, and the class keeps no per-instance state.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class LatinKeyMap implements KeyMapper{
	
	/**
	 * Unmodified layer keyed by KeyEvent.getKeyCode(). Its code points are the lower-case letters
	 * and unshifted punctuation named in the trailing comments.
	 */
	private static final Map<Integer, Integer> baseMap = new LinkedHashMap<Integer, Integer>();
	static {
        
        // Key code 0 mapped to 0 cannot be told apart from a miss, since the getters also return 0
        // when no entry exists.
        baseMap.put(0, 0);  
        baseMap.put(68, 0x00A7);   //§
        baseMap.put(8, 0x0031);    //1
        baseMap.put(9, 0x0032);    //2
        baseMap.put(10, 0x0033);   //3
        baseMap.put(11, 0x0034);   //4
        baseMap.put(12, 0x0035);   //5
        baseMap.put(13, 0x0036);   //6
        baseMap.put(14, 0x0037);   //7
        baseMap.put(15, 0x0038);   //8
        baseMap.put(16, 0x0039);   //9
        baseMap.put(7, 0x0030);    //0
        baseMap.put(69, 0x002B);   //+
        baseMap.put(70, 0x00B4);   //´
        baseMap.put(45, 0x0071);   //q
        baseMap.put(51, 0x0077);   //w
        baseMap.put(33, 0x0065);   //e 
        baseMap.put(46, 0x0072);   //r
        baseMap.put(48, 0x0074);   //t
        baseMap.put(53, 0x0079);   //y
        baseMap.put(49, 0x0075);   //u
        baseMap.put(37, 0x0069);   //i
        baseMap.put(43, 0x006F);   //o
        baseMap.put(44, 0x0070);   //p
        baseMap.put(71, 0x00E5);   //å
        baseMap.put(72, 0x00A8);   //¨
        baseMap.put(73, 0x0027);   //'
        baseMap.put(29, 0x0061);   //a
        baseMap.put(47, 0x0073);   //s
        baseMap.put(32, 0x0064);   //d
        baseMap.put(34, 0x0066);   //f
        baseMap.put(35, 0x0067);   //g
        baseMap.put(36, 0x0068);   //h
        baseMap.put(38, 0x006A);   //j
        baseMap.put(39, 0x006B);   //k
        baseMap.put(40, 0x006C);   //l
        baseMap.put(74, 0x00F6);   //ö
        baseMap.put(75, 0x00E4);   //ä
        baseMap.put(52, 0x0078);   //x
        // Key -1 is what getBaseChar returns for scan code 86, so this '<' entry is reached
        // through the scan code rather than through a key code.
        baseMap.put(-1, 0x003C);   //<
        baseMap.put(50, 0x0076);   //v
        baseMap.put(31, 0x0063);   //c
        baseMap.put(54, 0x007A);   //z
        baseMap.put(30, 0x0062);   //b
        baseMap.put(42, 0x006E);   //n
        baseMap.put(41, 0x006D);   //m
        baseMap.put(55, 0x002C);   //,
        baseMap.put(56, 0x002E);   //.
        baseMap.put(76, 0x002D);   //-
        baseMap.put(62, 0x0020);   //space
    }
	
	/**
	 * Read by getAltBaseChar. Letter keys map to the upper-case form of the baseMap letter: for
	 * example, key code 45 gives 0x0051 here against 0x0071 in baseMap. The digit, punctuation, -1
	 * and space entries repeat baseMap unchanged.
	 */
	private static final Map<Integer, Integer> shiftMap = new LinkedHashMap<Integer, Integer>();
	static {
        
		shiftMap.put(0, 0);  
		shiftMap.put(68, 0x00A7);   //§
        shiftMap.put(8, 0x0031);    //1
        shiftMap.put(9, 0x0032);    //2
        shiftMap.put(10, 0x0033);   //3
        shiftMap.put(11, 0x0034);   //4
        shiftMap.put(12, 0x0035);   //5
        shiftMap.put(13, 0x0036);   //6
        shiftMap.put(14, 0x0037);   //7
        shiftMap.put(15, 0x0038);   //8
        shiftMap.put(16, 0x0039);   //9
        shiftMap.put(7,  0x0030);   //0
        shiftMap.put(69, 0x002B);   //+
        shiftMap.put(70, 0x00B4);   //´
        shiftMap.put(45, 0x0051);   //Q
        shiftMap.put(51, 0x0057);   //W
        shiftMap.put(33, 0x0045);   //E 
        shiftMap.put(46, 0x0052);   //R
        shiftMap.put(48, 0x0054);   //T
        shiftMap.put(53, 0x0059);   //Y
        shiftMap.put(49, 0x0055);   //U
        shiftMap.put(37, 0x0049);   //I
        shiftMap.put(43, 0x004F);   //O
        shiftMap.put(44, 0x0050);   //P
        shiftMap.put(71, 0x00C5);   //Å
        shiftMap.put(72, 0x00A8);   //¨
        shiftMap.put(73, 0x0027);   //'
        shiftMap.put(29, 0x0041);   //A
        shiftMap.put(47, 0x0053);   //S
        shiftMap.put(32, 0x0044);   //D
        shiftMap.put(34, 0x0046);   //F
        shiftMap.put(35, 0x0047);   //G
        shiftMap.put(36, 0x0048);   //H
        shiftMap.put(38, 0x004A);   //J
        shiftMap.put(39, 0x004B);   //K
        shiftMap.put(40, 0x004C);   //L
        shiftMap.put(74, 0x00D6);   //Ö
        shiftMap.put(75, 0x00C4);   //Ä
        shiftMap.put(52, 0x0058);   //X
        shiftMap.put(-1, 0x003C);   //<
        shiftMap.put(50, 0x0056);   //V
        shiftMap.put(31, 0x0043);   //C
        shiftMap.put(54, 0x005A);   //Z
        shiftMap.put(30, 0x0042);   //B
        shiftMap.put(42, 0x004E);   //N
        shiftMap.put(41, 0x004D);   //M
        shiftMap.put(55, 0x002C);   //,
        shiftMap.put(56, 0x002E);   //.
        shiftMap.put(76, 0x002D);   //-
        shiftMap.put(62, 0x0020);   //space
    }
	
	/**
	 * Read by getShiftedChar. Only the number row, a few punctuation keys and the -1 slot are
	 * listed, so a letter key such as 45 gets 0 from getShiftedChar. Key codes 74 and 56 both
	 * yield ':'.
	 */
	private static final Map<Integer, Integer> symbolMap = new LinkedHashMap<Integer, Integer>();
	static {
        
		symbolMap.put(0, 0);  
		symbolMap.put(68, 0x00BD);   //½
        symbolMap.put(8, 0x0021);    //!
        symbolMap.put(9, 0x0022);    //"
        symbolMap.put(10, 0x0023);   //#
        symbolMap.put(11, 0x00A4);   //¤
        symbolMap.put(12, 0x0025);   //%
        symbolMap.put(13, 0x0026);   //&
        symbolMap.put(14, 0x002F);   ///
        symbolMap.put(15, 0x0028);   //(
        symbolMap.put(16, 0x0029);   //)
        symbolMap.put(7,  0x003D);   //=
        symbolMap.put(69, 0x003F);   //?
        symbolMap.put(70, 0x0060);   //`
        symbolMap.put(72, 0x005E);   //^
        symbolMap.put(73, 0x002A);   //*
        symbolMap.put(74, 0x003A);   //:
        symbolMap.put(75, 0x201C);   //“
        symbolMap.put(-1, 0x003E);   //>
        symbolMap.put(55, 0x003B);   //;
        symbolMap.put(56, 0x003A);   //:
        symbolMap.put(76, 0x005F);   //_
    }
	
    /**
     * Read by getSecondaryChar. Key codes 12 and 33 both give 0x20AC, and the -1 entry '|' is
     * returned for scan code 86.
     */
    private static final Map<Integer, Integer> altMap = new LinkedHashMap<Integer, Integer>();
    static {
    	
    	altMap.put(0, 0);  
    	altMap.put(9, 0x0040);   //@
        altMap.put(10, 0x00A3);   //£
        altMap.put(11, 0x0024);   //$
        altMap.put(12, 0x20AC);   //€
        altMap.put(14, 0x007B);   //{
        altMap.put(15, 0x005B);   //[
        altMap.put(16, 0x005D);   //]
        altMap.put(7, 0x007D);   //}
        altMap.put(69, 0x005C);   //\ 
        altMap.put(45, 0x00E2);   //â
        altMap.put(33, 0x20AC);   //€
        altMap.put(48, 0x0167);   //ŧ
        altMap.put(37, 0x00EF);   //ï
        altMap.put(43, 0x00F5);   //õ
        altMap.put(72, 0x007E);   //~
        altMap.put(29, 0x00E1);   //á 
        altMap.put(47, 0x0161);   //š
        altMap.put(32, 0x0111);   //đ
        altMap.put(34, 0x01E5);   //ǥ
        altMap.put(35, 0x01E7);   //ǧ
        altMap.put(36, 0x021F);   //ȟ
        altMap.put(39, 0x01E9);   //ǩ
        altMap.put(74, 0x00F8);   //ø
        altMap.put(75, 0x00E6);   //æ
        altMap.put(-1, 0x007C);   //|
        altMap.put(50, 0x01EF);   //ǯ
        altMap.put(31, 0x010D);   //č  
        altMap.put(54, 0x017E);   //ž
        altMap.put(30, 0x0292);   //ʒ
        altMap.put(42, 0x014B);   //ŋ
        altMap.put(41, 0x00B5);   //µ
    }
	
	// Scan code 86 is looked up under the pseudo key code -1
	@Override
    public int getShiftedChar(KeyEvent evt) {
        
        // Scan code 86 takes precedence over the key code: while symbolMap holds -1 the key code
        // is not consulted for that scan code. The key code lookup runs only for other scan codes
        // or when the table lacks -1.
        if ( (evt.getScanCode() == 86) && (symbolMap.get(-1) != null) ) {
            return symbolMap.get(-1);
        }
        else if (symbolMap.get(evt.getKeyCode()) != null) {
            return symbolMap.get(evt.getKeyCode());
        } else {
            return 0;
        }
    }

    @Override
    public int getBaseChar(KeyEvent evt) {
        // Worked case: scan code 86 returns baseMap's -1 entry 0x003C whatever the key code.
        // Otherwise key code 29 returns 0x0061, and an unlisted key code returns 0.
        if ((evt.getScanCode() == 86) && (baseMap.get(-1) != null)) {
            return baseMap.get(-1);
        }
        else if (baseMap.get(evt.getKeyCode()) != null) {
            return baseMap.get(evt.getKeyCode());
        } else {
            return 0;
        }
    }
    
    @Override
    public int getSecondaryChar(KeyEvent evt) {
        // Same precedence against altMap, so scan code 86 gives 0x007C. Key code 36 gives 0x021F,
        // and key code 49, absent from altMap, gives 0.
        if ((evt.getScanCode() == 86) && (altMap.get(-1) != null)) {
            return altMap.get(-1);
        }
        else if (altMap.get(evt.getKeyCode()) != null) {
            return altMap.get(evt.getKeyCode());
        } else {
            return 0;
        }      
    }
    
    @Override
    public int getAltBaseChar(KeyEvent evt) {
        
    	// Same precedence against shiftMap: scan code 86 gives 0x003C, the same as getBaseChar,
    	// while key code 29 gives 0x0041.
    	if ((evt.getScanCode() == 86) && (shiftMap.get(-1) != null)) {
        	return shiftMap.get(-1);
    	}
        else if (shiftMap.get(evt.getKeyCode()) != null) {
            return shiftMap.get(evt.getKeyCode());
        } else {
            return 0;
        }
    }
    
    /**
     * This getter and the two below it return 0 for every event without reading any table.
     */
    @Override
    public int getAltChar(KeyEvent evt) {
        return 0;
    }

    @Override
    public int getAltGrChar(KeyEvent evt) {
        return 0;
    }
    
    @Override
    public int getLongPressChar(KeyEvent evt) {
        return 0;
    }
}
