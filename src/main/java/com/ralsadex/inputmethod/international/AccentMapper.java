/*
 * Turns a plain letter into one accented form of it, using fixed lookup tables built once when the
 * class loads. Each table maps a base char to its accented char. Upper and lower case are stored
 * as separate keys. Several tables are narrower or wider versions of the same diacritic, differing
 * only in which letters they accept. Each map method reads exactly one table and returns the
 * accented char, or '\0' when that table has no entry, so a caller picks the allowed letters by
 * picking the method. Nothing writes to the tables after the static initializer, and the methods
 * only read them.
 */
package com.ralsadex.inputmethod.international;

import java.util.LinkedHashMap;
import java.util.Map;

public class AccentMapper
{

	/**
	 * Each table below is assigned only in the static block. Lookups are case-sensitive, so a
	 * letter is accepted in a given case only if that case has its own entry.
	 */
	public static final Map<Character, Character> umlauts;
	public static final Map<Character, Character> umlautsWithY;
	/**
	 * Same as umlauts but without i and I.
	 */
	public static final Map<Character, Character> umlautsPartial;
	
	public static final Map<Character, Character> circumflexes;
	/**
	 * Same as circumflexes but without u and U.
	 */
	public static final Map<Character, Character> circumflexesNoU;
	/**
	 * Holds only a, i and o and their capitals.
	 */
	public static final Map<Character, Character> circumflexesSubset;
	
	/**
	 * Holds the five vowels plus n and N, in both cases.
	 */
	public static final Map<Character, Character> tildes;
	public static final Map<Character, Character> graves;
	public static final Map<Character, Character> acutes;
	/**
	 * Holds every acutes entry plus the consonants s, r, z, l, c and n, in both cases.
	 */
	public static final Map<Character, Character> acutesExtended;
	/**
	 * Lowercase w has an entry but uppercase W does not, so this table has five keys rather than
	 * six.
	 */
	public static final Map<Character, Character> ringsAbove;
	
	/**
	 * Holds only the u pair; ringsAU adds the a pair, and ringsAbove holds both plus w.
	 */
	public static final Map<Character, Character> ringU;
	public static final Map<Character, Character> ringsAU;
	public static final Map<Character, Character> cedillas;
	/**
	 * Holds the c pair from cedillas plus the t and s pairs.
	 */
	public static final Map<Character, Character> cedillasExtended;
	public static final Map<Character, Character> carons;
	public static final Map<Character, Character> breves;
	/**
	 * Holds only the a pair of breves.
	 */
	public static final Map<Character, Character> brevesA;
	public static final Map<Character, Character> ogoneks;
	/**
	 * Holds the c, r, t, s, g, k and l pairs. For c, t and s it gives the same values as
	 * cedillasExtended.
	 */
	public static final Map<Character, Character> cedillasAll;
	
	public static final Map<Character, Character> dotsAbove;
	/**
	 * Holds only the z pair of dotsAbove.
	 */
	public static final Map<Character, Character> dotsAboveZ;
	public static final Map<Character, Character> doubleAcutes;
	/**
	 * Holds only the e and a pairs of ogoneks.
	 */
	public static final Map<Character, Character> ogoneksVowels;
	/**
	 * Keys are Cyrillic letters, not Latin ones. There are four entries: two lowercase letters and
	 * their two capitals.
	 */
	public static final Map<Character, Character> cyrillicAccents;
	
	/**
	 * Keys are Greek letters: seven lowercase vowels and their seven capitals.
	 */
	public static final Map<Character, Character> greekTonos;
	public static final Map<Character, Character> greekDialytikas;
	/**
	 * Has only two lowercase keys and no capitals, so mapGreekDialytikaTonos returns '\0' for any
	 * capital.
	 */
	public static final Map<Character, Character> greekDialytikaTonos;
	
	static{
		// This runs once, at class initialization, before any map method can read a table. Each
		// final field must be assigned exactly once in this block or the class will not compile.
		umlauts = new LinkedHashMap<Character, Character>();
		// LinkedHashMap keeps insertion order, so iteration yields lowercase entries before
		// capitals as written here; lookups do not depend on that order.
		umlauts.put('a','\u00E4');
		umlauts.put('e','\u00EB');
		umlauts.put('i','\u00EF');
		umlauts.put('o','\u00F6');
		umlauts.put('u','\u00FC');
		
		
		umlauts.put('A','\u00C4');
		umlauts.put('E','\u00CB');
		umlauts.put('I','\u00CF');
		umlauts.put('O','\u00D6');
		umlauts.put('U','\u00DC');
		
		
		
		umlautsWithY = new LinkedHashMap<Character, Character>();
		umlautsWithY.put('a','\u00E4');
		umlautsWithY.put('e','\u00EB');
		umlautsWithY.put('i','\u00EF');
		umlautsWithY.put('o','\u00F6');
		umlautsWithY.put('u','\u00FC');
		umlautsWithY.put('y','\u00FF');
		
		umlautsWithY.put('A','\u00C4');
		umlautsWithY.put('E','\u00CB');
		umlautsWithY.put('I','\u00CF');
		umlautsWithY.put('O','\u00D6');
		umlautsWithY.put('U','\u00DC');
		umlautsWithY.put('Y','\u0178');
		
		
		umlautsPartial = new LinkedHashMap<Character, Character>();
		umlautsPartial.put('a','\u00E4');
		umlautsPartial.put('e','\u00EB');
		umlautsPartial.put('o','\u00F6');
		umlautsPartial.put('u','\u00FC');
		
		umlautsPartial.put('A','\u00C4');
		umlautsPartial.put('E','\u00CB');
		umlautsPartial.put('O','\u00D6');
		umlautsPartial.put('U','\u00DC');
		
	circumflexes = new LinkedHashMap<Character, Character>();
		circumflexes.put('a', '\u00E2');
		circumflexes.put('e', '\u00EA');
		circumflexes.put('i', '\u00EE');
		circumflexes.put('o', '\u00F4');
		circumflexes.put('u', '\u00FB');

		circumflexes.put('A', '\u00C2');
		circumflexes.put('E', '\u00CA');
		circumflexes.put('I', '\u00CE');
		circumflexes.put('O', '\u00D4');
		circumflexes.put('U', '\u00DB');
		
		
		circumflexesNoU = new LinkedHashMap<Character, Character>();
		circumflexesNoU.put('a', '\u00E2');
		circumflexesNoU.put('e', '\u00EA');
		circumflexesNoU.put('i', '\u00EE');
		circumflexesNoU.put('o', '\u00F4');
		
		circumflexesNoU.put('A', '\u00C2');
		circumflexesNoU.put('E', '\u00CA');
		circumflexesNoU.put('I', '\u00CE');
		circumflexesNoU.put('O', '\u00D4');
		
		
		circumflexesSubset = new LinkedHashMap<Character, Character>();
		circumflexesSubset.put('a', '\u00E2');
		circumflexesSubset.put('i', '\u00EE');
		circumflexesSubset.put('o', '\u00F4');
		
		circumflexesSubset.put('A', '\u00C2');	
		circumflexesSubset.put('I', '\u00CE');
		circumflexesSubset.put('O', '\u00D4');
		
		tildes = new LinkedHashMap<Character, Character>();
		
		tildes.put('a','\u00E3');
		tildes.put('e', '\u1EBD'); 
		tildes.put('i', '\u0129');
		tildes.put('o', '\u00F5');
		tildes.put('u', '\u0169');
		
		tildes.put('n', '\u00F1');
		
		tildes.put('A', '\u00C3');
		tildes.put('E', '\u1EBC');
		tildes.put('I', '\u0128');
		tildes.put('O', '\u00D5');
		tildes.put('U', '\u0168');
	
		tildes.put('N', '\u00D1');
		
		
		graves = new LinkedHashMap<Character, Character>();
		graves.put('a', '\u00E0');
		graves.put('e', '\u00E8');
		graves.put('i', '\u00EC');
		graves.put('o', '\u00F2');
		graves.put('u', '\u00F9');
		
		graves.put('A', '\u00C0');
		graves.put('E', '\u00C8');
		graves.put('I', '\u00CC');
		graves.put('O', '\u00D2');
		graves.put('U', '\u00D9');
		

		acutes = new LinkedHashMap<Character, Character>();
		acutes.put('a', '\u00E1');
		acutes.put('e', '\u00E9');
		acutes.put('i', '\u00ED');
		acutes.put('o', '\u00F3');
		acutes.put('u', '\u00FA');
		acutes.put('y', '\u00FD');

		acutes.put('A', '\u00C1');
		acutes.put('E', '\u00C9');
		acutes.put('I', '\u00CD');
		acutes.put('O', '\u00D3');
		acutes.put('U', '\u00DA');	
		acutes.put('Y', '\u00DD');
		
		
		acutesExtended = new LinkedHashMap<Character, Character>();
		acutesExtended.put('a', '\u00E1');
		acutesExtended.put('e', '\u00E9');
		acutesExtended.put('i', '\u00ED');
		acutesExtended.put('o', '\u00F3');
		acutesExtended.put('u', '\u00FA');
		acutesExtended.put('s', '\u015B');
		acutesExtended.put('r', '\u0155');
		acutesExtended.put('z', '\u017A');
		acutesExtended.put('y', '\u00FD');
		acutesExtended.put('l', '\u013A');
		acutesExtended.put('c', '\u0107');
		acutesExtended.put('n', '\u0144');

		
		acutesExtended.put('A', '\u00C1');
		acutesExtended.put('E', '\u00C9');
		acutesExtended.put('I', '\u00CD');
		acutesExtended.put('O', '\u00D3');
		acutesExtended.put('U', '\u00DA');	
		acutesExtended.put('Y', '\u00DD');
		acutesExtended.put('S', '\u015A');
		acutesExtended.put('R', '\u0154'); 
		acutesExtended.put('Z', '\u0179');
		acutesExtended.put('L', '\u0139');
		acutesExtended.put('C', '\u0106');
		acutesExtended.put('N', '\u0143');
		
	
		ringsAbove = new LinkedHashMap<Character, Character>();
		ringsAbove.put('a', '\u00E5');
		ringsAbove.put('w', '\u1E98');
		ringsAbove.put('u', '\u016F');
		
		ringsAbove.put('A', '\u00C5');
		ringsAbove.put('U', '\u016E');

		
		ringU = new LinkedHashMap<Character, Character>();
		ringU.put('u', '\u016F');
		ringU.put('U', '\u016E');
		
		
		ringsAU = new LinkedHashMap<Character, Character>();
		ringsAU.put('a', '\u00E5');
		ringsAU.put('u', '\u016F');
		
		ringsAU.put('A', '\u00C5');
		ringsAU.put('U', '\u016E');

		cedillas = new LinkedHashMap<Character, Character>();
		cedillas.put('c', '\u00E7');
		
		cedillas.put('C', '\u00C7');
		
		
		cedillasExtended = new LinkedHashMap<Character, Character>();
		cedillasExtended.put('c', '\u00E7');
		
		cedillasExtended.put('C', '\u00C7');
		
		cedillasExtended.put('t', '\u0163');
		cedillasExtended.put('T', '\u0162');
		cedillasExtended.put('S', '\u015E');
		cedillasExtended.put('s', '\u015F');

		
		
		carons = new LinkedHashMap<Character, Character>();
		carons.put('e', '\u011B');
		carons.put('r', '\u0159');
		carons.put('t', '\u0165');
		carons.put('z', '\u017E');
		carons.put('s', '\u0161');
		carons.put('d', '\u010F');
		carons.put('l', '\u013E');
		carons.put('c', '\u010D');
		carons.put('n', '\u0148');
		
		carons.put('E', '\u011A');
		carons.put('R', '\u0158');
		carons.put('T', '\u0164');
		carons.put('Z', '\u017D');
		carons.put('S', '\u0160');
		carons.put('D', '\u010E');
		carons.put('L', '\u013D');
		carons.put('C', '\u010C');
		carons.put('N', '\u0147');

		
		
	
		
		
		breves = new LinkedHashMap<Character,Character>();
		breves.put('a', '\u0103');
		breves.put('g', '\u011F');
		
		breves.put('A', '\u0102');
		breves.put('G', '\u011E');


		brevesA = new LinkedHashMap<Character,Character>();
		brevesA.put('a', '\u0103');

		brevesA.put('A', '\u0102');

		
		
		
				ogoneks = new LinkedHashMap<Character, Character>();
				ogoneks.put('e', '\u0119');
				ogoneks.put('u','\u0173');
				ogoneks.put('i','\u012F');
				ogoneks.put('a','\u0105');

				ogoneks.put('E', '\u0118');
				ogoneks.put('U','\u0172');
				ogoneks.put('I','\u012E');
				ogoneks.put('A','\u0104');

				
				
				
				
				cedillasAll = new LinkedHashMap<Character, Character>();
				cedillasAll.put('r', '\u0157');
				cedillasAll.put('t', '\u0163');
				cedillasAll.put('s', '\u015F');
				cedillasAll.put('g', '\u0123');
				cedillasAll.put('k', '\u0137');
				cedillasAll.put('l', '\u013C');	
				cedillasAll.put('c', '\u00E7');
				
				cedillasAll.put('R', '\u0156');
				cedillasAll.put('T', '\u0162');
				cedillasAll.put('S', '\u015E');
				cedillasAll.put('G', '\u0122');
				cedillasAll.put('K', '\u0136');
				cedillasAll.put('L', '\u013B');
				cedillasAll.put('C', '\u00C7');
				

				
				// dot diacritics
				
				dotsAbove = new LinkedHashMap<Character, Character>();
				dotsAbove.put('e', '\u0117');
				dotsAbove.put('z','\u017C');

				dotsAbove.put('E', '\u0116');
				dotsAbove.put('Z','\u017B');
				
				
				dotsAboveZ = new LinkedHashMap<Character, Character>();
				dotsAboveZ.put('z','\u017C');
				dotsAboveZ.put('Z','\u017B');

				
				
				
				
				doubleAcutes = new LinkedHashMap<Character, Character>();
				doubleAcutes.put('u', '\u0171');
				doubleAcutes.put('o', '\u0151');


				doubleAcutes.put('U', '\u0170');
				doubleAcutes.put('O', '\u0150');

				
				
				ogoneksVowels = new LinkedHashMap<Character, Character>();
				ogoneksVowels.put('e','\u0119');
				ogoneksVowels.put('a','\u0105');

				ogoneksVowels.put('E','\u0118');
				ogoneksVowels.put('A','\u0104');

				
				
				cyrillicAccents = new LinkedHashMap<Character,Character>();
				cyrillicAccents.put('\u0433','\u0453');
				cyrillicAccents.put('\u043A','\u045C');
				cyrillicAccents.put('\u0413','\u0403');
				cyrillicAccents.put('\u041A','\u040C');
				
				
				
				greekTonos = new LinkedHashMap<Character,Character>();
				
				greekTonos.put('\u03B1','\u03AC');
				greekTonos.put('\u03B5','\u03AD');
				greekTonos.put('\u03B7','\u03AE');
				greekTonos.put('\u03B9','\u03AF');
				greekTonos.put('\u03BF','\u03CC');
				greekTonos.put('\u03C5','\u03CD');
				greekTonos.put('\u03C9','\u03CE');
				
				greekTonos.put('\u0391','\u0386');
				greekTonos.put('\u0395','\u0388');
				greekTonos.put('\u0397','\u0389');
				greekTonos.put('\u0399','\u038A');
				greekTonos.put('\u039F','\u038C');
				greekTonos.put('\u03A5','\u038E');
				greekTonos.put('\u03A9','\u038F');

				
				greekDialytikas = new LinkedHashMap<Character,Character>();
				
				greekDialytikas.put('\u03B9','\u03CA');
				greekDialytikas.put('\u03C5','\u03CB');
				
				greekDialytikas.put('\u0399','\u03AA');
				greekDialytikas.put('\u03A5','\u03AB');
				
				greekDialytikaTonos = new LinkedHashMap<Character,Character>();
				
				greekDialytikaTonos.put('\u03B9', '\u0390');
				greekDialytikaTonos.put('\u03C5', '\u03B0');
				
				
				
	}
	
	
	public char mapCedillaAll(char baseChar){
		
		// '\0' means no mapping. No table stores '\0' as a value, so callers can test for it
		// reliably.
		char mappedChar = '\0';
		
		// The null check must come before the assignment, because unboxing a null Character into a
		// char would throw a NullPointerException. The table is looked up twice.
		if(cedillasAll.get(baseChar)!=null){
			mappedChar = cedillasAll.get(baseChar);
		} 
		
		return mappedChar;
		
	}
	
	public char mapDoubleAcute(char baseChar){
		
		char mappedChar = '\0';
		
		if(doubleAcutes.get(baseChar)!=null){
			mappedChar = doubleAcutes.get(baseChar);
		} 
		
		return mappedChar;
		
	}

	
	public char mapAcute(char baseChar){
		
		char mappedChar = '\0';
		
		if(acutes.get(baseChar)!=null){
			mappedChar = acutes.get(baseChar);
		} 
		
		return mappedChar;
		
	}
	

	
/**
 * Gives the same results as mapAcute for every letter that mapAcute accepts, and also handles six
 * consonants.
 */
public char mapAcuteExtended(char baseChar){
		
		char mappedChar = '\0';
		
		if(acutesExtended.get(baseChar)!=null){
			mappedChar = acutesExtended.get(baseChar);
		} 
		
		return mappedChar;
	}


/**
 * Any Latin letter returns '\0', because this table's keys are all Cyrillic.
 */
public char mapCyrillicAccent(char baseChar){

	char mappedChar = '\0';

	if(cyrillicAccents.get(baseChar)!=null){
		mappedChar = cyrillicAccents.get(baseChar);
	} 

	return mappedChar;
}

/**
 * 'y' returns '\0' here; mapUmlautWithY is the variant that also accepts y and Y.
 */
public char mapUmlaut(char baseChar){
	char mappedChar = '\0';

	if(umlauts.get(baseChar)!=null){
		mappedChar = umlauts.get(baseChar);
	} 

	return mappedChar;
}

public char mapUmlautWithY(char baseChar){
	char mappedChar = '\0';

	if(umlautsWithY.get(baseChar)!=null){
		mappedChar = umlautsWithY.get(baseChar);
	} 

	return mappedChar;
}

public char mapUmlautPartial(char baseChar){
	char mappedChar = '\0';

	if(umlautsPartial.get(baseChar)!=null){
		mappedChar = umlautsPartial.get(baseChar);
	}	

	return mappedChar;
}

public char mapCaron(char baseChar){

	char mappedChar = '\0';

	if(carons.get(baseChar)!=null){
		mappedChar = carons.get(baseChar);
	}	

	return mappedChar;
}

/**
 * Accepts e, u, i and a in each case; mapOgonekVowels accepts only e and a.
 */
public char mapOgonek(char baseChar){

	char mappedChar = '\0';

	if(ogoneks.get(baseChar)!=null){
		mappedChar = ogoneks.get(baseChar);
	}	

	return mappedChar;
}

public char mapCedillaExtended(char baseChar){

	char mappedChar = '\0';

	if(cedillasExtended.get(baseChar)!=null){
		mappedChar = cedillasExtended.get(baseChar);
	}	
	return mappedChar;
}


public char mapOgonekVowels(char baseChar){

	char mappedChar = '\0';

	if(ogoneksVowels.get(baseChar)!=null){
		mappedChar = ogoneksVowels.get(baseChar);
	}	

	return mappedChar;
	
}


/**
 * The input must be a Greek letter. A Latin 'a' returns '\0' even though the Greek alpha key maps.
 */
public char mapGreekTonos(char baseChar){

	char mappedChar = '\0';

	if(greekTonos.get(baseChar)!=null){
		mappedChar = greekTonos.get(baseChar);
	}	

	return mappedChar;
}


/**
 * Only two lowercase letters produce a result; everything else, capitals included, gives '\0'.
 */
public char mapGreekDialytikaTonos(char baseChar){

	char mappedChar = '\0';

	if(greekDialytikaTonos.get(baseChar)!=null){
		mappedChar = greekDialytikaTonos.get(baseChar);
	}	

	return mappedChar;
}


/**
 * Accepts iota and upsilon in each case, and no other letters.
 */
public char mapGreekDialytika(char baseChar){

	char mappedChar = '\0';

	if(greekDialytikas.get(baseChar)!=null){
		mappedChar = greekDialytikas.get(baseChar);
	}	

	return mappedChar;
}

public char mapCircumflex(char baseChar){

	char mappedChar = '\0';

	if(circumflexes.get(baseChar)!=null){
		mappedChar = circumflexes.get(baseChar);
	}	

	return mappedChar;
}

public char mapCircumflexNoU(char baseChar){

	char mappedChar = '\0';

	if(circumflexesNoU.get(baseChar)!=null){
		mappedChar = circumflexesNoU.get(baseChar);
	}	

	return mappedChar;
	}

/**
 * Accepts only a, i and o, so 'e' returns '\0' here.
 */
public char mapCircumflexSubset(char baseChar){

	char mappedChar = '\0';

	if(circumflexesSubset.get(baseChar)!=null){
		mappedChar = circumflexesSubset.get(baseChar);
	}	

	return mappedChar;
}


public char mapGrave(char baseChar){

	char mappedChar = '\0';

	if(graves.get(baseChar)!=null){
		mappedChar = graves.get(baseChar);
	}	

	return mappedChar;
}


public char mapCedilla(char baseChar){

	char mappedChar = '\0';

	if(cedillas.get(baseChar)!=null){
		mappedChar = cedillas.get(baseChar);
	}	

	return mappedChar;
}



public char mapTilde(char baseChar){

	char mappedChar = '\0';

	if(tildes.get(baseChar)!=null){
		mappedChar = tildes.get(baseChar);
	}	

	return mappedChar;
}

public char mapRingAbove(char baseChar){

	char mappedChar = '\0';

	if(ringsAbove.get(baseChar)!=null){
		mappedChar = ringsAbove.get(baseChar);
	}	

	return mappedChar;
}

public char mapRingAU(char baseChar){

	char mappedChar = '\0';

	if(ringsAU.get(baseChar)!=null){
		mappedChar = ringsAU.get(baseChar);
	}	

	return mappedChar;
}




/**
 * Narrowest ring variant: only 'u' and 'U' produce a result.
 */
public char mapRingU(char baseChar){

	char mappedChar = '\0';

	if(ringU.get(baseChar)!=null){
		mappedChar = ringU.get(baseChar);
	}	

	return mappedChar;
}

/**
 * Accepts a and g in each case; mapBreveA drops the g pair.
 */
public char mapBreve(char baseChar){

	char mappedChar = '\0';

	if(breves.get(baseChar)!=null){
		mappedChar = breves.get(baseChar);
	}	

	return mappedChar;
}


public char mapBreveA(char baseChar){

	char mappedChar = '\0';

	if(brevesA.get(baseChar)!=null){
		mappedChar = brevesA.get(baseChar);
	}	

	return mappedChar;
}

/**
 * Accepts e and z in each case; mapDotAboveZ keeps only z.
 */
public char mapDotAbove(char baseChar){

	char mappedChar = '\0';

	if(dotsAbove.get(baseChar)!=null){
		mappedChar = dotsAbove.get(baseChar);
	}	

	return mappedChar;
}

public char mapDotAboveZ(char baseChar){

	char mappedChar = '\0';

	if(dotsAboveZ.get(baseChar)!=null){
		mappedChar = dotsAboveZ.get(baseChar);
	}	

	return mappedChar;
}






}
