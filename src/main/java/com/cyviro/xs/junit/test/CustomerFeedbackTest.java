/*
 * Test whose one case only constructs the feedback activity and passes unless that constructor
 * throws.
 */
package com.cyviro.xs.junit.test;

import android.test.AndroidTestCase;

import com.cyviro.xs.activity.CustomerFeedbackActivity;

public class CustomerFeedbackTest extends AndroidTestCase{
	public void testSubmit(){
		new CustomerFeedbackActivity();
	}

}
