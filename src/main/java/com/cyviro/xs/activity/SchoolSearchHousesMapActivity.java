package com.cyviro.xs.activity;

/**
 * 以地图展示所搜索的房源
 */

public class SchoolSearchHousesMapActivity extends BaseQueryActivity {

}
