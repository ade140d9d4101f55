package com.bribevan.qiaob.utils;

import java.io.UnsupportedEncodingException;

/**
 * Initials of a name in lower case: each Chinese character of GB2312 level one (ordered by pinyin)
 * gives the first letter of its pinyin, other characters stand as they are ("张三" gives "zs").
 */
public class FirstLetterUtil {
    //GB2312区位码中各声母第一个字的位置
    private static final int[] SEC_POS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";

    public static String getFirstLetter(String name) {
        StringBuilder letters = new StringBuilder();
        for (char c : name.toCharArray()) letters.append(letterOf(c));
        return letters.toString().toLowerCase();
    }

    private static char letterOf(char c) {
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            if (bytes.length == 2) {
                int code = ((bytes[0] & 0xff) - 160) * 100 + (bytes[1] & 0xff) - 160;
                for (int i = 0; i < LETTERS.length(); i++) {
                    if (code >= SEC_POS[i] && code < SEC_POS[i + 1]) return LETTERS.charAt(i);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return c;
    }
}
