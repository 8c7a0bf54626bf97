/*
 * Plain data holder for one task row, written and read through public fields.
 */
package com.ixverix.read.welfare;

public class TaskItem {
	public String taskId;
	public String name;
	public String reward;
	public String rewardUnit;
	public String status;
	public String code;
}
