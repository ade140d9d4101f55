package com.bribevan.qiaob.utils;

import com.brivoza.abroads.bean.CountryCode;

import java.util.Comparator;

/**
 * Entries starting with "@" sort first and "#" last; the rest compare by first capital. When both
 * have the same marker, they compare as equal.
 */
public class CodePinYinComparator implements Comparator<CountryCode> {
    @Override
    public int compare(CountryCode o1, CountryCode o2) {
        if (("@".equals(o1.getFirst_captical()) && "@".equals(o2.getFirst_captical()))
                || ("#".equals(o1.getFirst_captical()) && "#".equals(o2.getFirst_captical()))) {
            return 0;
        }
        if ("@".equals(o1.getFirst_captical()) || "#".equals(o2.getFirst_captical())) {
            return -1; // 返回负数 当前实例对象小
        } else if ("#".equals(o1.getFirst_captical()) || "@".equals(o2.getFirst_captical())) {
            return 1;  // 返回正数 传递过来的对象小
        } else {
            return o1.getFirst_captical().compareTo(o2.getFirst_captical());
        }
    }
}
