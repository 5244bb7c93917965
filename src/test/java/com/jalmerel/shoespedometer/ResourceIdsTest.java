package com.jalmerel.shoespedometer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.res.Resources;

/** The build pins each resource that res/ defines to the id of the first commit's R table. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

	@Test
	public void pinnedResourcesKeepTheirIdsUnderRobolectric() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		assertEquals(0x7f0700ef, com.jalmerel.shoespedometer_tebuxin.R.string.app_name);
		assertEquals(0x7f0700ef, com.jalmerel.shoespedometer_base.R.string.app_name);
		assertEquals("app_name", res.getResourceEntryName(0x7f0700ef));
		assertEquals(res.getString(com.jalmerel.shoespedometer_base.R.string.app_name), res.getString(0x7f0700ef));
	}
}
