/*
 * Drives the servlet through mock requests against a database seeded once for the class, checks
 * its XML output and error statuses, and checks ViewEvaluator paging on the same seeded view.
 */
package com.talrarex.servlet;

import static org.junit.Assert.assertEquals;

import com.valdador.pwfl.util.SpringContext;
import com.valdador.pwfl.workflow.view.ViewEvaluator;
import com.valdador.pwfl.workflow.view.ViewRows;

import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The servlet as the program joins it, on an in-memory database.
 */
public class ActivitiesFromAllPagesActionTest {

	@BeforeClass
	public static void loadView() {
		// Set before the first SpringContext.getBean call, because SpringContext builds its
		// context only once, on that first call.
		System.setProperty("jdbc.url", "jdbc:h2:mem:test;DB_CLOSE_DELAY=-1");
		JdbcTemplate jdbc = new JdbcTemplate(SpringContext.getBean(DataSource.class));
		// The repeated ('p1', 'a1') row lets the first test check that a pair appears only once in
		// the output.
		jdbc.update("INSERT INTO TASK VALUES ('p1', 'a1'), ('p2', 'a2'), ('p1', 'a1')");
		jdbc.update("INSERT INTO VIEW_DEF VALUES (1, 'SELECT * FROM TASK ORDER BY PROCESS_ID')");
	}

	private static MockHttpServletResponse call(String method, String viewId) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest(method, "/ActivitiesFromAllPagesAction");
		request.setParameter("viewId", viewId);
		MockHttpServletResponse response = new MockHttpServletResponse();
		new ActivitiesFromAllPagesAction().service(request, response);
		return response;
	}

	@Test
	public void listsEachDistinctPairOfAllPages() throws Exception {
		// The three seeded rows are expected to collapse to two distinct pairs, joined by a
		// newline.
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><ajax-response><response><item><name>data</name>"
				+ "<value>p1;a1\np2;a2</value></item></response></ajax-response>", call("GET", "1").getContentAsString());
		// Page 1 of size 2 over rows p1, p1, p2: from = min(2, 3) = 2 and end = min(4, 3) = 3,
		// leaving only p2.
		ViewRows page = SpringContext.getBean(ViewEvaluator.class).evaluate(1L, 1, 2, null).getRows();
		assertEquals(1, page.getData().size());
		assertEquals("p2", page.getData().get(0).getProcessId());
	}

	@Test
	public void badOrUnknownViewIdGivesAnErrorStatus() throws Exception {
		// "x" is not a number, and view 2 has no VIEW_DEF row.
		MockHttpServletResponse bad = call("POST", "x"), unknown = call("GET", "2");
		assertEquals(400, bad.getStatus());
		assertEquals(500, unknown.getStatus());
		assertEquals("", bad.getContentAsString() + unknown.getContentAsString());
	}
}
