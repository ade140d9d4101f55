package com.bribevan.qiaob.adapter;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音：汉字变为不带声调的小写拼音，音节间不留空格，其他字符原样保留，如“张三a”得“zhangsana”。
 */
public class CharacterParser {
    private static CharacterParser characterParser;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized CharacterParser getInstance() {
        if (characterParser == null) {
            characterParser = new CharacterParser();
        }
        return characterParser;
    }

    public String getSelling(String chs) {
        return chs == null ? "" : transliterator.transliterate(chs).replace(" ", "");
    }
}
