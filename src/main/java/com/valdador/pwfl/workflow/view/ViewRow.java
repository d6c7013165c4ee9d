package com.valdador.pwfl.workflow.view;

/**
 * One row of a view: a task's process and activity.
 */
public class ViewRow {

	private final String processId;
	private final String activityId;

	public ViewRow(String processId, String activityId) {
		this.processId = processId;
		this.activityId = activityId;
	}

	public String getProcessId() {
		return processId;
	}

	public String getActivityId() {
		return activityId;
	}
}
