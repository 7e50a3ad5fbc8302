/*
 * Declares a detail screen that adds nothing to BaseQueryActivity.
 */
package com.cyviro.xs.activity;

public class SecondHandHousingDetailActivity extends BaseQueryActivity {
}
