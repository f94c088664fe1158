/*
 * Translates Android hardware key events into Unicode code points through four static tables built
 * once by static initializers: baseMap backs getBaseChar, shiftMap backs getAltBaseChar, symbolMap
 * backs getShiftedChar and altMap backs getSecondaryChar. The first three getters return the entry
 * stored under key -1 when the event's scan code is 86, and fall back to a key code lookup
 * otherwise. getSecondaryChar instead returns 0 outright for scan code 86. Any lookup miss yields
 * 0, and getAltChar, getAltGrChar and getLongPressChar return 0 for every event.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class UkrainianKeyMap implements KeyMapper{
	
	/**
	 * Unmodified layer keyed by KeyEvent.getKeyCode(). It has no key code 0 entry, which makes no
	 * difference to results because a miss already yields 0.
	 */
	private static final Map<Integer, Integer> baseMap = new LinkedHashMap<Integer, Integer>();
	static {
        
		baseMap.put(68, 0x0027);  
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
        
        baseMap.put(45, 0x0439);   //й
        
        baseMap.put(51, 0x0446);         //ц
        
        baseMap.put(33, 0x0443); //у 
         
        baseMap.put(46, 0x043A); //к 
        
        baseMap.put(48, 0x0435); //е
        
        baseMap.put(53, 0x043D); //н 
        
        baseMap.put(49, 0x0433); //г 
        
        baseMap.put(37, 0x0448); //ш  
        
        baseMap.put(43, 0x0449); //щ    
        
        baseMap.put(44, 0x0437); //з
        
        baseMap.put(71, 0x0445); //х  
        
        baseMap.put(72, 0x0457); //ї 
        
        baseMap.put(73, 0x005C); //\backslash
        
        baseMap.put(29, 0x0444); //ф
        
        baseMap.put(47, 0x0456); //і
        
        baseMap.put(32, 0x0432); //в
        
        baseMap.put(34, 0x0430); //а 
        
        baseMap.put(35, 0x043F);// п//
        
        baseMap.put(36, 0x0440);// р//
        
        baseMap.put(38, 0x043E);// о//
        
        baseMap.put(39, 0x043B);// л 
        
        baseMap.put(40, 0x0434); //д
        
        baseMap.put(74, 0x0436);// ж//
        
        baseMap.put(75, 0x0454);//є//
        
        // Stored under -1 so that getBaseChar returns it for scan code 86. The same code point is
        // also reachable through altMap on key code 49.
        baseMap.put(-1, 0x0491);//ґ//
        
        baseMap.put(52, 0x0447); //ч
        
        baseMap.put(50, 0x043C); //м
        
        baseMap.put(31, 0x0441);// с//
        
        baseMap.put(54, 0x044F);// я//
        
        baseMap.put(30, 0x0438);// и//
        
        baseMap.put(42, 0x0442);// т//
        
        baseMap.put(41, 0x044C);// ь 
        
        baseMap.put(55, 0x0431);// б 
        
        baseMap.put(56, 0x044E);// ю//
        
        baseMap.put(76, 0x002E);// .//
        
        baseMap.put(62, 0x0020); //space
      
    }
	
	/**
	 * Read by getAltBaseChar. Letter keys give the upper-case forms of the baseMap letters: for
	 * example, key code 45 gives 0x0419 against 0x0439 in baseMap. The number-row, 73, 76 and
	 * space entries repeat baseMap.
	 */
	private static final Map<Integer, Integer> shiftMap = new LinkedHashMap<Integer, Integer>();
	static {
        
        shiftMap.put(68, 0x0027);  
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
        
        shiftMap.put(45, 0x0419);   //Й
        
        shiftMap.put(51, 0x0426);         //Ц
        
        shiftMap.put(33, 0x0423); //У
         
        shiftMap.put(46, 0x041A); //К
        
        shiftMap.put(48, 0x0415); //Е
        
        shiftMap.put(53, 0x041D); //Н
        
        shiftMap.put(49, 0x0413); //Г
        
        shiftMap.put(37, 0x0428); //Ш
        
        shiftMap.put(43, 0x0429); //Щ
        
        shiftMap.put(44, 0x0417); //З
        
        shiftMap.put(71, 0x0425); //Х
        
        shiftMap.put(72, 0x0407); //Ї
        
        shiftMap.put(73, 0x005C); //\
        
        shiftMap.put(29, 0x0424); //Ф
        
        shiftMap.put(47, 0x0406); //І
        
        shiftMap.put(32, 0x0412); //В
        
        shiftMap.put(34, 0x0410); //А
        
        shiftMap.put(35, 0x041F);// П
        
        shiftMap.put(36, 0x0420);// Р
        
        shiftMap.put(38, 0x041E);// О
        
        shiftMap.put(39, 0x041B);// Л
        
        shiftMap.put(40, 0x0414); //Д
        
        shiftMap.put(74, 0x0416);// Ж
        
        shiftMap.put(75, 0x0404);//Є
        
        shiftMap.put(-1, 0x0490);// Ґ
        
        shiftMap.put(52, 0x0427); //Ч
        
        shiftMap.put(50, 0x041C); //М
        
        shiftMap.put(31, 0x0421);//С
        
        shiftMap.put(54, 0x042F);//Я
        
        shiftMap.put(30, 0x0418);// И
        
        shiftMap.put(42, 0x0422);//Т
        
        shiftMap.put(41, 0x042C);//Ь
        
        shiftMap.put(55, 0x0411);//Б
        
        shiftMap.put(56, 0x042E);//Ю
        
        shiftMap.put(76, 0x002E);//.
        
        shiftMap.put(62, 0x0020); //space
      
    }
	
	/**
	 * Read by getShiftedChar. Only the number row, keys 69, 70, 73 and 76, and the -1 slot are
	 * listed, so letter keys get 0. Its -1 entry 0x0490 equals shiftMap's -1 entry.
	 */
	private static final Map<Integer, Integer> symbolMap = new LinkedHashMap<Integer, Integer>();
	static {
    
        symbolMap.put(68, 0x20B4); //₴
        symbolMap.put(8, 0x0021);  
        symbolMap.put(9, 0x0022);   
        symbolMap.put(10, 0x2116);           
        symbolMap.put(11, 0x003B);     
        symbolMap.put(12, 0x0025);        
        symbolMap.put(13, 0x003A);  
        symbolMap.put(14, 0x003F);   
        symbolMap.put(15, 0x002A);  
        symbolMap.put(16, 0x0028);     
        symbolMap.put(7, 0x0029);     
        symbolMap.put(69, 0x005F);  
        symbolMap.put(70, 0x002B); 
        
        symbolMap.put(73, 0x002F);  // /
        
        symbolMap.put(-1, 0x0490);//Ґ
        
        symbolMap.put(76, 0x002C);// ,
      
    }
	
	/**
	 * Holds a single entry, so getSecondaryChar returns non-zero only for key code 49 on events
	 * whose scan code is not 86. There it gives 0x0491, the same value baseMap stores under -1.
	 */
	private static final Map<Integer, Integer> altMap = new LinkedHashMap<Integer, Integer>();
	static {
        
        altMap.put(49, 0x0491); //ґ
      
    }

    // Scan code 86 is looked up under the pseudo key code -1
    @Override
    public int getShiftedChar(KeyEvent evt) {
        
        // Worked case: scan code 86 gives 0x0490 regardless of key code. Otherwise key code 8
        // gives 0x0021, and a letter key such as 45 gives 0.
        if ((evt.getScanCode() == 86) && (symbolMap.get(-1) != null)) {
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
        // Scan code 86 returns 0x0491 before the key code is read. Otherwise key code 45 gives
        // 0x0439, and key code 0, having no entry, gives 0.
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
        // Scan code 86 short-circuits to 0 without consulting altMap, which has no -1 entry in any
        // case. Other events fall through to the key code lookup, where only 49 finds an entry.
        if (evt.getScanCode() == 86) {
        	return 0;
        }
        else if (altMap.get(evt.getKeyCode()) != null) {
            return altMap.get(evt.getKeyCode());
        } else {
            return 0;
        }
    }
    
    @Override
    public int getAltBaseChar(KeyEvent evt) {
        
    	// Same precedence against shiftMap: scan code 86 gives 0x0490 and key code 34 gives
    	// 0x0410.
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
