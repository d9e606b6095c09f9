/*
 * Public-field holder for one event post that callers read and write directly; messageCount and
 * messagecount are two distinct ints.
 */
package com.valtaren.model.wall;

import com.valtaren.model.sync.Attachment;

import java.util.ArrayList;

public class EventDetail {
	public String messageColor, branchId, branchLogo, createDate,
			createTime, schoolName, messageTitle, message_Body, postedBy;

	public ArrayList<Attachment> attachmentArrayList;

	public int schoolId, messageCount, messageServerID;
	public boolean isAdmin, isFirstRow;

	public int  messagecount;
}
