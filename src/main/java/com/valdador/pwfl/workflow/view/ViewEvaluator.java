package com.valdador.pwfl.workflow.view;

import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Evaluates a view: runs its stored query and keeps the rows of one page.
 */
public class ViewEvaluator {

	private final JdbcTemplate jdbcTemplate;

	public ViewEvaluator(DataSource dataSource) {
		this.jdbcTemplate = new JdbcTemplate(dataSource);
	}

	/**
	 * Runs the query of view viewId with params bound to its placeholders (null: none) and keeps the
	 * 0-based page of pageSize rows, or every row when pageSize is 0.
	 */
	public ViewResult evaluate(Long viewId, int page, int pageSize, Object[] params) {
		String query = jdbcTemplate.queryForObject("SELECT QUERY FROM VIEW_DEF WHERE ID = ?", String.class, viewId);
		List<ViewRow> rows = jdbcTemplate.query(query,
				(rs, i) -> new ViewRow(rs.getString("PROCESS_ID"), rs.getString("ACTIVITY_ID")), params);
		if (pageSize > 0) {
			int from = Math.min(page * pageSize, rows.size());
			rows = rows.subList(from, Math.min(from + pageSize, rows.size()));
		}
		return new ViewResult(new ViewRows(rows));
	}
}
