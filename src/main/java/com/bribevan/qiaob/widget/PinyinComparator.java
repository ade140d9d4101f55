package com.bribevan.qiaob.widget;

import com.bribevan.qiaob.entity.SpinnerBean;

import java.util.Comparator;

/**
 * Orders options by index letter; "@" sorts first and "#" last, as in utils.CodePinYinComparator.
 */
public class PinyinComparator implements Comparator<SpinnerBean> {
    @Override
    public int compare(SpinnerBean o1, SpinnerBean o2) {
        if (o1.getSortLetters() != null && o1.getSortLetters().equals(o2.getSortLetters())) {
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
