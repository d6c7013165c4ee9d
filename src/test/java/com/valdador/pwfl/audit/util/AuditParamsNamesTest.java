/*
 * Pins how AuditParamsNames resolves constants from their names and in what order it declares
 * them.
 */
package com.valdador.pwfl.audit.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The contract of the Javadoc: exact-name valueOf and a fixed declaration order.
 */
public class AuditParamsNamesTest {

	@Test(expected = IllegalArgumentException.class)
	public void valueOfMatchesTheExactNameOnly() {
		assertEquals(AuditParamsNames.VIEW_ID, AuditParamsNames.valueOf("VIEW_ID"));
		// The lowercase name must throw IllegalArgumentException, which is the exception this test
		// expects.
		AuditParamsNames.valueOf("view_id");
	}

	@Test
	public void declarationOrderFixesOrdinals() {
		assertEquals(0, AuditParamsNames.PROCESS_NAME.ordinal());
		assertEquals(1, AuditParamsNames.ACTIVITY_NAME.ordinal());
		// UPDATE_TYPE must stay the last constant declared.
		assertEquals(AuditParamsNames.UPDATE_TYPE, AuditParamsNames.values()[AuditParamsNames.values().length - 1]);
	}
}
