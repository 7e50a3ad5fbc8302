/*
 * Adds no behavior of its own; everything comes from BaseQueryActivity.
 */
package com.cyviro.xs.activity;

public class RentHousesDetailActivity extends BaseQueryActivity {

}
