/*
 * Evaluates the workflow view named by the viewId request parameter and answers with an XML
 * document holding one item, "data", built from the view's rows. GET and POST share one handler.
 * The view evaluator is fetched from the Spring context on every request.
 */
package com.talrarex.servlet;

import com.valdador.pwfl.util.SpringContext;
import com.valdador.pwfl.workflow.view.ViewEvaluator;
import com.valdador.pwfl.workflow.view.ViewResult;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.stream.Collectors;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.ajaxtags.xml.AjaxXmlBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@WebServlet("/ActivitiesFromAllPagesAction")
public class ActivitiesFromAllPagesAction extends HttpServlet {

	private static final long serialVersionUID = 1L;
	private static final Logger log = LoggerFactory.getLogger(ActivitiesFromAllPagesAction.class);

	public void destroy() {
		super.destroy();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		AjaxXmlBuilder ajaxXmlBuilder = new AjaxXmlBuilder();
		// The writer is taken before the try so the same writer is closed after both success and
		// failure.
		PrintWriter printWriter = response.getWriter();

		try {

			String viewId = request.getParameter("viewId");

			// Looked up per request rather than cached in a field.
			ViewEvaluator viewEvaluator = SpringContext.getBean(ViewEvaluator.class);
			// A missing or non-numeric viewId makes Long.valueOf throw NumberFormatException; the
			// catch logs it and answers 400 with an empty body.
			ViewResult viewResult = viewEvaluator.evaluate(Long.valueOf(viewId), 0, 0, null);

			// distinct "processId;activityId" pairs, one per line
			String data = viewResult.getRows().getData().stream()
					.map(row -> row.getProcessId() + ";" + row.getActivityId()).distinct()
					.collect(Collectors.joining("\n"));

			// Headers are set before anything is printed, since they can't change once the
			// response is committed.
			response.setContentType("text/xml");
			response.setHeader("Cache-Control", "no-cache");
			ajaxXmlBuilder.addItem("data", data);
			printWriter.print(ajaxXmlBuilder.toString());

		} catch (Exception e) {
			// Errors are logged and nothing is written; the status tells a failure from an empty result.
			log.error(e.getMessage(), e);
			response.setStatus(e instanceof NumberFormatException ? HttpServletResponse.SC_BAD_REQUEST
					: HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
		// Closing flushes the XML, or on failure commits the error status with an empty body.
		if (printWriter != null) {
			printWriter.close();
		}
	}
}
