package com.bribevan.qiaob.utils;

import com.brivoza.abroads.bean.ContactBean;

import java.util.Comparator;

/**
 * Orders contacts by index letter; "@" sorts first and "#" last, as in CodePinYinComparator.
 */
public class PinyinComparator implements Comparator<ContactBean> {
    @Override
    public int compare(ContactBean o1, ContactBean o2) {
        if (("@".equals(o1.getSortLetters()) && "@".equals(o2.getSortLetters()))
                || ("#".equals(o1.getSortLetters()) && "#".equals(o2.getSortLetters()))) {
            return 0;
        } else if ("@".equals(o1.getSortLetters()) || "#".equals(o2.getSortLetters())) {
            return -1;
        } else if ("#".equals(o1.getSortLetters()) || "@".equals(o2.getSortLetters())) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
