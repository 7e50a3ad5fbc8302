// Stands in for Baidu Map SDK's com.baidu.mapapi.CoordType (not served): the coordinate system the SDK works in.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
