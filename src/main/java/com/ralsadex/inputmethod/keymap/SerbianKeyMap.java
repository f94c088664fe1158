/*
 * Maps key events to code points through four static tables, like the other key maps, but also
 * reads the scan code. getBaseChar, getAltBaseChar and getShiftedChar first check for scan code 86
 * and, if so, return the table's entry under key -1 before trying the event's key code.
 * getSecondaryChar returns 0 for that scan code and otherwise reads altMap. Missing keys give 0,
 * and getAltChar, getAltGrChar and getLongPressChar return 0 for every event.
 */
package com.ralsadex.inputmethod.keymap;

import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public class SerbianKeyMap implements KeyMapper {
    /**
     * Has no key-0 entry, unlike the other layouts here; a key code of 0 misses and yields 0 just
     * the same.
     */
    private static final Map<Integer, Integer> lowerMap = new LinkedHashMap<Integer, Integer>();

    // Key -1 holds the character for the key with scan code 86.
    static {
        // Keys 68, 8 to 16, 7, 69, 70, 55, 56, 76, 62 and -1 hold the same values in upperMap;
        // only the letter keys differ between the two tables.
        lowerMap.put(68, 0x60);
        lowerMap.put(8, 0x31);
        lowerMap.put(9, 0x32);
        lowerMap.put(10, 0x33);
        lowerMap.put(11, 0x34);
        lowerMap.put(12, 0x35);
        lowerMap.put(13, 0x36);
        lowerMap.put(14, 0x37);
        lowerMap.put(15, 0x38);
        lowerMap.put(16, 0x39);
        lowerMap.put(7, 0x30);
        lowerMap.put(69, 0x27);
        lowerMap.put(70, 0x2b);
        lowerMap.put(45, 0x459);
        lowerMap.put(51, 0x45a);
        lowerMap.put(33, 0x435);
        lowerMap.put(46, 0x440);
        lowerMap.put(48, 0x442);
        lowerMap.put(53, 0x437);
        lowerMap.put(49, 0x443);
        lowerMap.put(37, 0x438);
        lowerMap.put(43, 0x43e);
        lowerMap.put(44, 0x43f);
        lowerMap.put(71, 0x448);
        lowerMap.put(72, 0x452);
        lowerMap.put(73, 0x436);
        lowerMap.put(29, 0x430);
        lowerMap.put(47, 0x441);
        lowerMap.put(32, 0x434);
        lowerMap.put(34, 0x444);
        lowerMap.put(35, 0x433);
        lowerMap.put(36, 0x445);
        lowerMap.put(38, 0x458);
        lowerMap.put(39, 0x43a);
        lowerMap.put(40, 0x43b);
        lowerMap.put(74, 0x447);
        lowerMap.put(75, 0x45b);
        lowerMap.put(-1, 0x3c);
        lowerMap.put(54, 0x455);
        lowerMap.put(52, 0x45f);
        lowerMap.put(31, 0x446);
        lowerMap.put(50, 0x432);
        lowerMap.put(30, 0x431);
        lowerMap.put(42, 0x43d);
        lowerMap.put(41, 0x43c);
        lowerMap.put(55, 0x2c);
        lowerMap.put(56, 0x2e);
        lowerMap.put(76, 0x2d);
        lowerMap.put(62, 0x20);
    }

    private static final Map<Integer, Integer> upperMap = new LinkedHashMap<Integer, Integer>();

    static {
        upperMap.put(68, 0x60);
        upperMap.put(8, 0x31);
        upperMap.put(9, 0x32);
        upperMap.put(10, 0x33);
        upperMap.put(11, 0x34);
        upperMap.put(12, 0x35);
        upperMap.put(13, 0x36);
        upperMap.put(14, 0x37);
        upperMap.put(15, 0x38);
        upperMap.put(16, 0x39);
        upperMap.put(7, 0x30);
        upperMap.put(69, 0x27);
        upperMap.put(70, 0x2b);
        // Letter values here lie below their lowerMap pairs by 0x20 or 0x50, e.g. key 33 gives
        // 0x435 in lowerMap and 0x415 here, while key 45 gives 0x459 and 0x409.
        upperMap.put(45, 0x409);
        upperMap.put(51, 0x40a);
        upperMap.put(33, 0x415);
        upperMap.put(46, 0x420);
        upperMap.put(48, 0x422);
        upperMap.put(53, 0x417);
        upperMap.put(49, 0x423);
        upperMap.put(37, 0x418);
        upperMap.put(43, 0x41e);
        upperMap.put(44, 0x41f);
        upperMap.put(71, 0x428);
        upperMap.put(72, 0x402);
        upperMap.put(73, 0x416);
        upperMap.put(29, 0x410);
        upperMap.put(47, 0x421);
        upperMap.put(32, 0x414);
        upperMap.put(34, 0x424);
        upperMap.put(35, 0x413);
        upperMap.put(36, 0x425);
        upperMap.put(38, 0x408);
        upperMap.put(39, 0x41a);
        upperMap.put(40, 0x41b);
        upperMap.put(74, 0x427);
        upperMap.put(75, 0x40b);
        upperMap.put(-1, 0x3c);
        upperMap.put(54, 0x405);
        upperMap.put(52, 0x40f);
        upperMap.put(31, 0x426);
        upperMap.put(50, 0x412);
        upperMap.put(30, 0x411);
        upperMap.put(42, 0x41d);
        upperMap.put(41, 0x41c);
        upperMap.put(55, 0x2c);
        upperMap.put(56, 0x2e);
        upperMap.put(76, 0x2d);
        upperMap.put(62, 0x20);
    }

    /**
     * Has no letter keys and no space, so getShiftedChar returns 0 for them rather than falling
     * back to upperMap; its -1 entry is the shifted value of the scan-code-86 key.
     */
    private static final Map<Integer, Integer> symbolMap = new LinkedHashMap<Integer, Integer>();

    static {
        symbolMap.put(68, 0x7e);
        symbolMap.put(8, 0x21);
        symbolMap.put(9, 0x22);
        symbolMap.put(10, 0x23);
        symbolMap.put(11, 0x24);
        symbolMap.put(12, 0x25);
        symbolMap.put(13, 0x26);
        symbolMap.put(14, 0x2f);
        symbolMap.put(15, 0x28);
        symbolMap.put(16, 0x29);
        symbolMap.put(7, 0x3d);
        symbolMap.put(69, 0x3f);
        symbolMap.put(70, 0x2a);
        symbolMap.put(-1, 0x3e);
        symbolMap.put(55, 0x3b);
        symbolMap.put(56, 0x3a);
        symbolMap.put(76, 0x5f);
    }

    /**
     * Only keys 33, 55 and 56 have entries; the values for 55 and 56, 0x3c and 0x3e, equal the -1
     * entries of lowerMap and symbolMap.
     */
    private static final Map<Integer, Integer> altMap = new LinkedHashMap<Integer, Integer>();

    static {
        altMap.put(33, 0x20ac);
        altMap.put(55, 0x3c);
        altMap.put(56, 0x3e);
    }

    @Override
    public int getAltBaseChar(KeyEvent event) {
        // The scan-code test comes first so the -1 entry overrides whatever key code the event
        // carries, e.g. scan code 86 returns 0x3c here; the null check lets the lookup fall
        // through to the key code if that entry is absent.
        if (event.getScanCode() == 86 && upperMap.get(-1) != null) return upperMap.get(-1);
        if (upperMap.get(event.getKeyCode()) != null) return upperMap.get(event.getKeyCode());
        return 0;
    }

    @Override
    public int getAltChar(KeyEvent event) {
        // Returns 0 for every event, as do getAltGrChar and getLongPressChar.
        return 0;
    }

    @Override
    public int getAltGrChar(KeyEvent event) {
        return 0;
    }

    @Override
    public int getBaseChar(KeyEvent event) {
        // Same order as getAltBaseChar, returning lowerMap's -1 entry, 0x3c, for scan code 86.
        if (event.getScanCode() == 86 && lowerMap.get(-1) != null) return lowerMap.get(-1);
        if (lowerMap.get(event.getKeyCode()) != null) return lowerMap.get(event.getKeyCode());
        return 0;
    }

    @Override
    public int getLongPressChar(KeyEvent event) {
        return 0;
    }

    @Override
    public int getSecondaryChar(KeyEvent event) {
        // Scan code 86 returns 0 before altMap is read, so that key gets no secondary character
        // even if its key code is 55 or 56.
        if (event.getScanCode() == 86) return 0;
        if (altMap.get(event.getKeyCode()) != null) return altMap.get(event.getKeyCode());
        return 0;
    }

    @Override
    public int getShiftedChar(KeyEvent event) {
        // Scan code 86 yields symbolMap's -1 entry, 0x3e; other events use their key code, and
        // letter keys miss and yield 0.
        if (event.getScanCode() == 86 && symbolMap.get(-1) != null) return symbolMap.get(-1);
        if (symbolMap.get(event.getKeyCode()) != null) return symbolMap.get(event.getKeyCode());

        return 0;
    }
}
