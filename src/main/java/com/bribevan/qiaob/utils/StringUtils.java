/*
 * String helpers: emptiness and truthiness checks, masking of 11-character phone numbers, and
 * conversion of backslash-u escapes and [emoji:...] markers into characters. changeEmoticon turns
 * each marker into escape sequences and then relies on unicodeStringDecode to produce the
 * characters.
 */
package com.bribevan.qiaob.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    /**
     * True only when every argument is non-null and non-empty; with no arguments the loop never
     * runs, so the result is true.
     */
    public static boolean isNotEmpty(CharSequence... cs) {
        for (CharSequence charSequence : cs) {
            if (TextUtils.isEmpty(charSequence))
                return false;
        }
        return true;
    }

    /**
     * Returns the input unchanged when it already holds both * and 1, its trimmed length is not
     * 11, or any character is not a digit or *. Otherwise it masks the middle four, so 13812345678
     * becomes 138****5678.
     */
    public static String getSecretPhoneNumber(String phoneNumber) {
        if (phoneNumber == null) {
            return "";
        }
        if (phoneNumber.contains("*") && phoneNumber.contains("1")) {
            return phoneNumber;
        }
        // Length is checked on the trimmed text but the loop checks the untrimmed one, so
        // surrounding spaces fail the character test and the text is returned as-is.
        if (phoneNumber.trim().length() != 11) {
            return phoneNumber;
        }
        List<Character> faultTolerantslist = new ArrayList<Character>() {
            {
                add('0');
                add('1');
                add('2');
                add('3');
                add('4');
                add('5');
                add('6');
                add('7');
                add('8');
                add('9');
                add('*');
            }
        };
        char[] itemChars = phoneNumber.toCharArray();
        for (char ch : itemChars) {
            if (!faultTolerantslist.contains(ch)) {
                return phoneNumber;
            }

        }
        return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);

    }

    public static String unicodeStringDecode(String unicodeString) {
        if (unicodeString == null) {
            return null;
        }
        StringBuilder outBuffer = new StringBuilder();
        int len = unicodeString.length();
        for (int x = 0; x < len; x++) {
            if (unicodeString.charAt(x) == '\\') {
                if (x < len - 5) {
                    char next = unicodeString.charAt(x + 1);
                    if (next == 'u' || next == 'U') {
                        // Read the xxxx
                        try {
                            outBuffer.append((char) Integer.parseInt(unicodeString.substring(x + 2, x + 6), 16));
                            // Adding 5 plus the loop increment skips all six characters of the
                            // escape.
                            x += 5;
                            continue;
                        } catch (NumberFormatException e) {
                            outBuffer.append(unicodeString.charAt(x));
                            continue;
                        }
                    }
                }
                outBuffer.append(unicodeString.charAt(x));
            } else {
                outBuffer.append(unicodeString.charAt(x));
            }
        }
        return outBuffer.toString();
    }

    public static String changeEmoticon(String content) {
        if (!content.contains("[emoji:")) {
            return content;
        }
        String emojiHead = "[emoji:";
        StringBuilder stringBuilder = new StringBuilder(content);
        int head, tail;
        StringBuilder code;
        while (stringBuilder.toString().contains(emojiHead)) {
            head = stringBuilder.toString().indexOf(emojiHead);
            tail = stringBuilder.toString().indexOf("]", head);
            code = new StringBuilder();
            // head + 7 skips the seven characters of the marker prefix.
            for (int i = head + 7; i < tail; i += 4) {
                code.append("\\u");
                code.append(stringBuilder.substring(i, i + 4));
            }
            stringBuilder.replace(head, tail + 1, code.toString());
        }
        return StringUtils.unicodeStringDecode(stringBuilder.toString());
    }


    /**
     * Case-sensitive: only exactly 1, true or yes count, so TRUE or a null argument gives false.
     */
    public static boolean isTrue(String content) {
        return "1".equals(content) || "true".equals(content) || "yes".equals(content);
    }

    /**
     * Null, empty and the literal four-letter text null all count as null.
     */
    public static boolean isNull(String content) {
        return TextUtils.isEmpty(content) || "null".equals(content);
    }
}
