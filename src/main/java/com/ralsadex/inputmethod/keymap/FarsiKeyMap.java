/*
 * Translates Android hardware key events into Unicode code points by looking up the event's key
 * code in one of three static tables, which static initializers fill once when the class loads.
 * getBaseChar reads baseMap, getAltBaseChar reads shiftMap and getShiftedChar reads symbolMap.
 * Each returns the stored code point, or 0 when the key code has no entry. The scan code is never
 * consulted, and getSecondaryChar, getAltChar, getAltGrChar and getLongPressChar return 0 for
 * every event. There is no per-instance state, so all instances share the same tables.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class FarsiKeyMap implements KeyMapper{
	
	/**
	 * Unmodified-layer table keyed by the value of KeyEvent.getKeyCode(), with the code point to
	 * emit as the value. The LinkedHashMap insertion order has no effect on lookups, which go by
	 * key only.
	 */
	private static final Map<Integer, Integer> baseMap = new LinkedHashMap<Integer, Integer>();
	static {
        
        // Mapping key code 0 to 0 gives the same result as having no entry, because every getter
        // here also returns 0 on a miss.
        baseMap.put(0, 0);  
        baseMap.put(68, 0x00F7);   
        baseMap.put(8, 0x0031);    
        baseMap.put(9, 0x0032);    
        baseMap.put(10, 0x0033);     
        baseMap.put(11, 0x0034);     
        baseMap.put(12, 0x0035);        
        baseMap.put(13, 0x0036);  
        baseMap.put(14, 0x0037);   
        baseMap.put(15, 0x0038);  
        baseMap.put(16, 0x0039);     
        baseMap.put(7, 0x0030);     
        baseMap.put(69, 0x002D);  
        baseMap.put(70, 0x003D);
        baseMap.put(45, 0x0636);   
        baseMap.put(51, 0x0635);         
        baseMap.put(33, 0x062B);  
        baseMap.put(46, 0x0642);  
        baseMap.put(48, 0x0641);  
        baseMap.put(53, 0x063A); 
        baseMap.put(49, 0x0639); 
        baseMap.put(37, 0x0647);  
        baseMap.put(43, 0x062E);  
        baseMap.put(44, 0x062D); 
        baseMap.put(71, 0x062C);  
        baseMap.put(72, 0x0686);  
        baseMap.put(73, 0x067E); 
        baseMap.put(29, 0x0634); 
        baseMap.put(47, 0x0633);  
        baseMap.put(32, 0x06CC);  
        baseMap.put(34, 0x0628); 
        baseMap.put(35, 0x0644);
        baseMap.put(36, 0x0627);
        baseMap.put(38, 0x062A);
        baseMap.put(39, 0x0646); 
        baseMap.put(40, 0x0645); 
        baseMap.put(74, 0x06A9);
        baseMap.put(75, 0x06AF);      
        baseMap.put(52, 0x0637); 
        baseMap.put(50, 0x0631);  
        baseMap.put(31, 0x0632); 
        baseMap.put(54, 0x0638); 
        baseMap.put(30, 0x0630);  
        baseMap.put(42, 0x062F);  
        baseMap.put(41, 0x0626); 
        baseMap.put(55, 0x0648); 
        baseMap.put(56, 0x002E);  
        baseMap.put(76, 0x002F);  
        baseMap.put(62, 0x0020);  
    }
	
	/**
	 * Holds exactly the same key code to code point pairs as baseMap, entry for entry. So
	 * getAltBaseChar and getBaseChar return equal values for every event, and changing one table
	 * alone makes them differ.
	 */
	private static final Map<Integer, Integer> shiftMap = new LinkedHashMap<Integer, Integer>();
	static {
        
		shiftMap.put(0, 0);   
        shiftMap.put(68, 0x00F7);   
        shiftMap.put(8, 0x0031);   
        shiftMap.put(9, 0x0032);    
        shiftMap.put(10, 0x0033);     
        shiftMap.put(11, 0x0034);     
        shiftMap.put(12, 0x0035);        
        shiftMap.put(13, 0x0036);  
        shiftMap.put(14, 0x0037);   
        shiftMap.put(15, 0x0038);  
        shiftMap.put(16, 0x0039);     
        shiftMap.put(7, 0x0030);     
        shiftMap.put(69, 0x002D);  
        shiftMap.put(70, 0x003D);
        shiftMap.put(45, 0x0636);   
        shiftMap.put(51, 0x0635);         
        shiftMap.put(33, 0x062B);  
        shiftMap.put(46, 0x0642);  
        shiftMap.put(48, 0x0641);  
        shiftMap.put(53, 0x063A); 
        shiftMap.put(49, 0x0639); 
        shiftMap.put(37, 0x0647);  
        shiftMap.put(43, 0x062E);  
        shiftMap.put(44, 0x062D); 
        shiftMap.put(71, 0x062C);  
        shiftMap.put(72, 0x0686);  
        shiftMap.put(73, 0x067E); 
        shiftMap.put(29, 0x0634); 
        shiftMap.put(47, 0x0633);  
        shiftMap.put(32, 0x06CC);  
        shiftMap.put(34, 0x0628); 
        shiftMap.put(35, 0x0644);
        shiftMap.put(36, 0x0627);
        shiftMap.put(38, 0x062A);
        shiftMap.put(39, 0x0646); 
        shiftMap.put(40, 0x0645); 
        shiftMap.put(74, 0x06A9);
        shiftMap.put(75, 0x06AF);      
        shiftMap.put(52, 0x0637); 
        shiftMap.put(50, 0x0631);  
        shiftMap.put(31, 0x0632); 
        shiftMap.put(54, 0x0638); 
        shiftMap.put(30, 0x0630);  
        shiftMap.put(42, 0x062F);  
        shiftMap.put(41, 0x0626); 
        shiftMap.put(55, 0x0648); 
        shiftMap.put(56, 0x002E);  
        shiftMap.put(76, 0x002F);  
        shiftMap.put(62, 0x0020);  
    }
	
	/**
	 * Read by getShiftedChar. Unlike the other two tables it has no key code 0 entry, which
	 * changes nothing since a miss also returns 0. Key code 62 maps to 0x0020 here, as it does in
	 * baseMap.
	 */
	private static final Map<Integer, Integer> symbolMap = new LinkedHashMap<Integer, Integer>();
	static {
        
		symbolMap.put(68, 0x00D7);  
        symbolMap.put(8, 0x0021);  
        symbolMap.put(9, 0x0040);    
        symbolMap.put(10, 0x0023);     
        symbolMap.put(11, 0x0024);     
        symbolMap.put(12, 0x0025);        
        symbolMap.put(13, 0x005E);  
        symbolMap.put(14, 0x0026);   
        symbolMap.put(15, 0x002A);  
        symbolMap.put(16, 0x0028);     
        symbolMap.put(7, 0x0029);     
        symbolMap.put(69, 0x005F);  
        symbolMap.put(70, 0x002B); 
        symbolMap.put(45, 0x064B);   
        symbolMap.put(51, 0x064C);         
        symbolMap.put(33, 0x064D);  
        symbolMap.put(46, 0x0644);  
        symbolMap.put(48, 0x060C);  
        symbolMap.put(53, 0x061B); 
        symbolMap.put(49, 0x002C); 
        symbolMap.put(37, 0x005D);  
        symbolMap.put(43, 0x005B);  
        symbolMap.put(44, 0x005C); 
        symbolMap.put(71, 0x007D);  
        symbolMap.put(72, 0x007B);  
        symbolMap.put(73, 0x007C); 
        symbolMap.put(29, 0x064E); 
        symbolMap.put(47, 0x064F);  
        symbolMap.put(32, 0x0650);  
        symbolMap.put(34, 0x0651); 
        symbolMap.put(35, 0x06C0); 
        symbolMap.put(36, 0x0622); 
        symbolMap.put(38, 0x0640);
        symbolMap.put(39, 0x00AB);
        symbolMap.put(40, 0x00BB);
        symbolMap.put(74, 0x003A);
        symbolMap.put(75, 0x0022);      
        symbolMap.put(52, 0x064A); 
        symbolMap.put(50, 0x0624);  
        symbolMap.put(31, 0x0698); 
        symbolMap.put(54, 0x0629); 
        symbolMap.put(30, 0x0625);  
        symbolMap.put(42, 0x0623);  
        symbolMap.put(41, 0x0621); 
        symbolMap.put(55, 0x003C); 
        symbolMap.put(56, 0x003E);  
        symbolMap.put(76, 0x061F);
        symbolMap.put(62, 0x0020); 
    }
	
	/**
	 * Looks the key code up in symbolMap, calling get twice and auto-unboxing the second result.
	 * For example, key code 8 gives 0x0021 and key code 7 gives 0x0029, while a key code absent
	 * from the table gives 0.
	 */
	@Override
	public int getShiftedChar(KeyEvent evt) {
        if (symbolMap.get(evt.getKeyCode()) != null) {
            return symbolMap.get(evt.getKeyCode());
        }
        return 0;
    }

    /**
     * Same two-step lookup against baseMap: key code 45 gives 0x0636, key code 8 gives 0x0031, and
     * an unlisted key code gives 0.
     */
    @Override
    public int getBaseChar(KeyEvent evt) {
        if (baseMap.get(evt.getKeyCode()) != null) {
            return baseMap.get(evt.getKeyCode());
        }
        return 0;
    }
    
    /**
     * Returns 0 for every event without reading any table.
     */
    @Override
    public int getSecondaryChar(KeyEvent evt) {
        return 0;
    }
    
    /**
     * Looks the key code up in shiftMap. Because that table mirrors baseMap, key code 45 again
     * gives 0x0636.
     */
    @Override
    public int getAltBaseChar(KeyEvent evt) {
        if (shiftMap.get(evt.getKeyCode()) != null) {
            return shiftMap.get(evt.getKeyCode());
        }
        return 0;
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
