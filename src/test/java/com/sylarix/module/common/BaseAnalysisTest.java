/*
 * Reads the Code, Message and Result envelope: "000" counts as success, Result values are read by
 * key, and a failing envelope gives a total of 0.
 */
package com.sylarix.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseAnalysisTest {

	@Test
	public void readsEnvelope() throws Exception {
		BaseAnalysis ok = new BaseAnalysis(new JSONObject("{\"Code\":\"000\",\"Message\":\"ok\",\"Result\":{\"total\":25,\"name\":\"a\"}}"));
		assertTrue(ok.success());
		assertEquals("ok", ok.msg());
		assertEquals(25, ok.getTotal());
		assertEquals("a", ok.getStringFromResult("name"));

		// The Result here is an empty string, not an object, and getTotal still returns 0.
		BaseAnalysis fail = new BaseAnalysis(new JSONObject("{\"Code\":\"001\",\"Message\":\"no\",\"Result\":\"\"}"));
		assertFalse(fail.success());
		assertTrue(fail.isErrorCodeOne());
		assertEquals("no", fail.msg());
		assertEquals(0, fail.getTotal());
	}
}
