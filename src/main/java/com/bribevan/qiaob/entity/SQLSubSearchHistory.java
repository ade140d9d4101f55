package com.bribevan.qiaob.entity;

import org.litepal.crud.DataSupport;

/**
 * LitePal-persisted search term; the no-arg constructor is needed for the library to rebuild rows.
 */
public class SQLSubSearchHistory extends DataSupport {

    public SQLSubSearchHistory() {
    }

    public String key="";

    public SQLSubSearchHistory(String key) {
        this.key = key;
    }
}
