// Stands in for Baidu Map SDK's com.baidu.mapapi.search.core.SearchResult (not served): what every search
// answers, with its error: RESULT_NOT_FOUND until a search of the stand-ins finds something.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_ROURE_ADDR
    }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
