package com.valsadex.talnevia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.valsadex.locationsaverfinal.R;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {
	@Test
	public void smoke() {
		assertEquals("Location Saver", RuntimeEnvironment.getApplication().getString(R.string.app_name));
	}
}
