package com.valdador.pwfl.workflow.view;

/**
 * The result of evaluating a view.
 */
public class ViewResult {

	private final ViewRows rows;

	public ViewResult(ViewRows rows) {
		this.rows = rows;
	}

	public ViewRows getRows() {
		return rows;
	}
}
