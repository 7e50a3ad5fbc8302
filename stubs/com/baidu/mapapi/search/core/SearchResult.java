// Stands in for Baidu Map SDK's com.baidu.mapapi.search.core.SearchResult (not served): what every search
// answers, with its error. The searches of this stand-in reach no server and answer RESULT_NOT_FOUND.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_ROURE_ADDR
    }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
