// Plain stand-in for the Baidu search SDK: the outcome of a search.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR, NETWORK_TIME_OUT }
}
