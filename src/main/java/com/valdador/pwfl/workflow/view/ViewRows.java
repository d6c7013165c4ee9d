package com.valdador.pwfl.workflow.view;

import java.util.List;

/**
 * The rows of a view's result.
 */
public class ViewRows {

	private final List<ViewRow> data;

	public ViewRows(List<ViewRow> data) {
		this.data = List.copyOf(data);
	}

	public List<ViewRow> getData() {
		return data;
	}
}
