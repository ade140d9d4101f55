/*
 * Static string helpers that check several texts for emptiness, mask the middle of an 11-character
 * phone number, decode backslash-u escapes into characters, and turn [emoji:...] markers into
 * characters. changeEmoticon rewrites each marker as backslash-u escapes and then passes the whole
 * text through unicodeStringDecode, so both rely on the same four-hex-digit escape form.
 */
package com.bribevan.qiaob.utils;

import java.util.ArrayList;

/**
 * 文本相关工具类
 */
public class TextUtils {

    /**
     * 判断所有文本是否都不为空
     */
    public static boolean isNotEmpty(CharSequence... source) {
        // Returns false at the first null or empty entry; with no arguments the loop is skipped
        // and true is returned.
        for (CharSequence cs : source) {
            if(android.text.TextUtils.isEmpty(cs)){
                return  false;
            }
        }
        return true;
    }

    /**
     * 脱敏手机号
     *
     * @param oldNumber 旧手机号
     * @return 脱敏后的手机号
     */
    public static String getSecretPhoneNumber(String oldNumber) {
        if (oldNumber == null) {
            oldNumber = "";
        } else if(oldNumber.contains("*") && oldNumber.contains("1")){ //已脱敏则原样返回
            return  oldNumber;
        } else if (oldNumber.trim().length() == 11) {
            ArrayList<Character> numbers = new ArrayList<Character>() {{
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
            }};

            char[] chars =  oldNumber.toCharArray();
            for(char temp : chars){
                // Any character other than a digit or '*', a space included, leaves the number
                // unmasked.
                if(!numbers.contains(temp )){
                    return oldNumber;
                }
            }
            // Characters 3 to 6 become stars, e.g. "13812345678" gives "138****5678".
            oldNumber = oldNumber.substring(0, 3) + "****" + oldNumber.substring(7);
        }
        return oldNumber;
    }


    /**
     * unicode 转 中文
     * unicodeStr==null return null
     */
    public static String unicodeStringDecode(String unicodeStr) {
        if (unicodeStr == null) {
            return null;
        }
        StringBuilder retBuf = new StringBuilder();
        int maxLoop = unicodeStr.length();
        for (int i = 0; i < maxLoop; i++) {
            if (unicodeStr.charAt(i) == '\\') {
                // The escape is used only if five more characters follow the backslash ('u' plus
                // four hex digits); otherwise the backslash is copied literally.
                if ((i < maxLoop - 5)
                        && ((unicodeStr.charAt(i + 1) == 'u') || (unicodeStr.charAt(i + 1) == 'U'))) {
                    try {
                        retBuf.append((char) Integer.parseInt(unicodeStr.substring(i + 2, i + 6), 16));
                        i += 5;
                    } catch (NumberFormatException localNumberFormatException) {
                        // On bad hex only the backslash is kept; the characters after it are
                        // copied on later iterations.
                        retBuf.append(unicodeStr.charAt(i));
                    }
                } else {
                    retBuf.append(unicodeStr.charAt(i));
                }
            } else {
                retBuf.append(unicodeStr.charAt(i));
            }
        }
        return retBuf.toString();
    }


    /**
     * 将 [emoji:xxxx] 表情标示转换为对应字符
     */
    public static String changeEmoticon(String old){
        if(old.contains("[emoji:")) {
            StringBuilder buffer = new StringBuilder(old);
            int startPosition;
            int endPosition;
            StringBuilder replaceString;
            // Each pass replaces the first remaining marker, so the loop ends once none is left.
            while(buffer.toString().contains("[emoji:")) {
                startPosition = buffer.toString().indexOf("[emoji:");
                endPosition = buffer.toString().indexOf("]", startPosition);
                replaceString = new StringBuilder("");
                for (int i = startPosition + 7; i < endPosition; i+=4) {
                    replaceString.append("\\u").append(buffer.substring(i,i+4));
                }
                buffer = buffer.replace(startPosition,endPosition+1,replaceString.toString());
            }
            // Decoding runs on the whole buffer, so escapes already present in the original text
            // are decoded as well.
            old = unicodeStringDecode(buffer.toString());
        }

        return old;
    }
}
