/*
 * Composes Vietnamese toned vowels inside a caller-owned StringBuilder, one input value per call.
 * A tone mark is never stored as its own char. When the builder's final char is one of 24 plain or
 * breve, circumflex or horn vowels, that char is swapped for the single precomposed character that
 * carries the tone. Any other value is appended directly. The builder is changed in place and the
 * same instance is returned, so a caller can feed keystrokes in order and chain calls; the effect
 * of a mark depends only on the last char present when it arrives.
 */
package com.ralsadex.inputmethod.international;

/**
 * Holds no state and its one method is static, so callers never need an instance.
 */
public class VietnameseDiacriticComposer
{
  /**
   * Empty constructor; creating an instance has no effect, since all work happens in the static
   * method.
   */
  public VietnameseDiacriticComposer()
  {
  }
  
  /**
   * Applies a combining tone mark (grave, acute, tilde, hook above, dot below) to the
   * last vowel in the builder, replacing it with the precomposed character. Any other
   * code point is appended as a char.
   */
  public static StringBuilder applyCombiningMark(StringBuilder sb, int data)
  {
    // The switch works on the raw int, treating five values as combining marks and everything else
    // as plain input. The five are U+0300 grave (768), U+0301 acute (769), U+0303 tilde (771),
    // U+0309 hook above (777) and U+0323 dot below (803).
    switch (data)
    {
    // Non-mark input, letters included, takes this path and returns at once without reaching the
    // shared return at the end.
    default: 
      // The cast keeps the low 16 bits, so data is appended as exactly one UTF-16 unit. For
      // example, 97 appends 'a' and 259 appends 'ă', which a later mark can then combine with.
      sb.append((char)data);
      return sb;
    // Grave mark. Each of the five mark cases follows the same pattern over the same 24 vowels and
    // differs only in the tone of the replacement characters.
    case 768: 
      // An empty builder has nothing to combine with, so the mark is discarded and the builder is
      // returned unchanged, with nothing appended for it.
      if (sb.length() >= 1)
      {
        // Only the final char is examined. A vowel earlier in the builder is not reached, so a
        // grave after "an" leaves the builder as "an".
        String ts = sb.substring(sb.length() - 1, sb.length());
        // Matching compares one-char strings. A final char that already carries a tone, such as
        // 'à', or a consonant matches no branch and is left as it was.
        if ("A".equals(ts))
        {
          // Deleting the last char and then appending the replacement keeps the length the same.
          // The delete must come first, because appending first would leave the plain vowel in
          // front of the toned one. Example: "ca" becomes "c", then "cà".
          sb.delete(sb.length() - 1, sb.length());
          sb.append('À');
        }
        else if ("a".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('à');
        }
        else if ("Ă".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          // The modified bases Ă, Â, Ê, Ô, Ơ and Ư must already be present as single chars; the
          // tone is merged into one precomposed char such as Ằ rather than stacked as a second
          // mark.
          sb.append('Ằ');
        }
        else if ("ă".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ằ');
        }
        else if ("Â".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ầ');
        }
        else if ("â".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ầ');
        }
        else if ("E".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('È');
        }
        else if ("e".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('è');
        }
        else if ("Ê".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ề');
        }
        else if ("ê".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ề');
        }
        else if ("I".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ì');
        }
        else if ("i".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ì');
        }
        else if ("O".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ò');
        }
        else if ("o".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ò');
        }
        else if ("Ô".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ồ');
        }
        else if ("ô".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ồ');
        }
        else if ("Ơ".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ờ');
        }
        else if ("ơ".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ờ');
        }
        else if ("U".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ù');
        }
        else if ("u".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ù');
        }
        else if ("Ư".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ừ');
        }
        else if ("ư".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ừ');
        }
        else if ("Y".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          // Y and y are part of the vowel set here, so a grave after "ky" gives "kỳ".
          sb.append('Ỳ');
        }
        else if ("y".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ỳ');
        }
      }
      // Reached whether or not a branch matched. The mark itself is never appended, so an
      // unmatched mark leaves no trace in the builder.
      break;
    
    // Acute mark, traced: for builder "ta" with 769, ts is "a"; that char is deleted to leave "t",
    // then 'á' is appended to give "tá".
    case 769: 
      if (sb.length() >= 1)
      {
        String ts = sb.substring(sb.length() - 1, sb.length());
        if ("A".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Á');
        }
        else if ("a".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('á');
        }
        else if ("Ă".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ắ');
        }
        else if ("ă".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ắ');
        }
        else if ("Â".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ấ');
        }
        else if ("â".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ấ');
        }
        else if ("E".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('É');
        }
        else if ("e".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('é');
        }
        else if ("Ê".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ế');
        }
        else if ("ê".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ế');
        }
        else if ("I".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Í');
        }
        else if ("i".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('í');
        }
        else if ("O".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ó');
        }
        else if ("o".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ó');
        }
        else if ("Ô".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ố');
        }
        else if ("ô".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ố');
        }
        else if ("Ơ".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ớ');
        }
        else if ("ơ".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ớ');
        }
        else if ("U".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ú');
        }
        else if ("u".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ú');
        }
        else if ("Ư".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ứ');
        }
        else if ("ư".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ứ');
        }
        else if ("Y".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ý');
        }
        else if ("y".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ý');
        }
      }
      // A second mark on the same vowel does nothing. After "tá", another 769 finds 'á', which is
      // not in the list, so the tone is neither replaced nor toggled.
      break;
    
    // Tilde mark; for example, "nga" becomes "ngã".
    case 771: 
      if (sb.length() >= 1)
      {
        String ts = sb.substring(sb.length() - 1, sb.length());
        if ("A".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ã');
        }
        else if ("a".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ã');
        }
        else if ("Ă".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ẵ');
        }
        else if ("ă".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ẵ');
        }
        else if ("Â".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ẫ');
        }
        else if ("â".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ẫ');
        }
        else if ("E".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ẽ');
        }
        else if ("e".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ẽ');
        }
        else if ("Ê".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ễ');
        }
        else if ("ê".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ễ');
        }
        else if ("I".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          // The replacements come from several Unicode blocks, such as Latin-1 for Õ and Latin
          // Extended-A for Ĩ. Each is one UTF-16 unit, so the one-char delete and the one-char
          // append stay balanced.
          sb.append('Ĩ');
        }
        else if ("i".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ĩ');
        }
        else if ("O".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Õ');
        }
        else if ("o".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('õ');
        }
        else if ("Ô".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ỗ');
        }
        else if ("ô".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ỗ');
        }
        else if ("Ơ".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ỡ');
        }
        else if ("ơ".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ỡ');
        }
        else if ("U".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ũ');
        }
        else if ("u".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ũ');
        }
        else if ("Ư".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ữ');
        }
        else if ("ư".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ữ');
        }
        else if ("Y".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ỹ');
        }
        else if ("y".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ỹ');
        }
      }
      // If the final char is the low half of a surrogate pair, its one-char substring matches
      // nothing and the pair is left intact.
      break;
    
    // Hook above; for example, "ca" becomes "cả".
    case 777: 
      if (sb.length() >= 1)
      {
        String ts = sb.substring(sb.length() - 1, sb.length());
        if ("A".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ả');
        }
        else if ("a".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ả');
        }
        else if ("Ă".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ẳ');
        }
        else if ("ă".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ẳ');
        }
        else if ("Â".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ẩ');
        }
        else if ("â".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ẩ');
        }
        else if ("E".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ẻ');
        }
        else if ("e".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ẻ');
        }
        else if ("Ê".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ể');
        }
        else if ("ê".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ể');
        }
        else if ("I".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ỉ');
        }
        else if ("i".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ỉ');
        }
        else if ("O".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ỏ');
        }
        else if ("o".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ỏ');
        }
        else if ("Ô".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ổ');
        }
        else if ("ô".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ổ');
        }
        else if ("Ơ".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ở');
        }
        else if ("ơ".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ở');
        }
        else if ("U".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ủ');
        }
        else if ("u".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ủ');
        }
        else if ("Ư".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ử');
        }
        else if ("ư".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ử');
        }
        else if ("Y".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ỷ');
        }
        else if ("y".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ỷ');
        }
      }
      break;
    
    // Dot below, traced: "Viê" with 803 finds 'ê' and becomes "Việ". "Viêt" ends in 't', matches
    // nothing and stays "Viêt", so the mark must arrive straight after the vowel.
    case 803: 
      if (sb.length() >= 1)
      {
        String ts = sb.substring(sb.length() - 1, sb.length());
        if ("A".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ạ');
        }
        else if ("a".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ạ');
        }
        else if ("Ă".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ặ');
        }
        else if ("ă".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ặ');
        }
        else if ("Â".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ậ');
        }
        else if ("â".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ậ');
        }
        else if ("E".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ẹ');
        }
        else if ("e".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ẹ');
        }
        else if ("Ê".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ệ');
        }
        else if ("ê".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ệ');
        }
        else if ("I".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ị');
        }
        else if ("i".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ị');
        }
        else if ("O".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ọ');
        }
        else if ("o".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ọ');
        }
        else if ("Ô".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ộ');
        }
        else if ("ô".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ộ');
        }
        else if ("Ơ".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ợ');
        }
        else if ("ơ".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ợ');
        }
        else if ("U".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ụ');
        }
        else if ("u".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ụ');
        }
        else if ("Ư".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('Ự');
        }
        else if ("ư".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ự');
        }
        else if ("Y".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          // Upper and lower case are checked in separate branches, so a dot below keeps the case
          // as typed: Y gives Ỵ and y gives ỵ.
          sb.append('Ỵ');
        }
        else if ("y".equals(ts))
        {
          sb.delete(sb.length() - 1, sb.length());
          sb.append('ỵ');
        }
      }
      // Same exit as the other mark cases: control falls to the return below, with the builder
      // changed by at most one char.
      break;
    }
    
    // Returns the same builder that was passed in, so the caller's reference and the result show
    // identical content. A null builder fails at the first length or append call with a
    // NullPointerException.
    return sb;
  }
}
