/*
 * Serializable holder for one wall post with public fields, including an exam result and lists of
 * exam info and skill grades. Java serialization of a WallPost fails unless every non-null nested
 * object is itself serializable.
 */
package com.valtaren.model.wall;

import com.valtaren.model.sync.ExamSubjectResult;

import java.io.Serializable;
import java.util.ArrayList;

public class WallPost implements Serializable {
	
	public String MessageCreatedOn,PostedBy,MessageUniqueId,MessageColor;

	/**
	 * isDeletedEvent is a String, not a boolean, so it is tested by its text.
	 */
	public String UpdatedDateTime,Message_Body,Message_Category,Message_Title,E_EmpName
			,CreateDate,CreateTime,Message_Type,SchoolName,SchoolLogo,SchoolOldlogo,CardType,isDeletedEvent;

	public int MessageServerID,ParentMessageID,viewCount,messageCount,Server_StudentID,clickCount ;

	public boolean IsAdmin,Message_IsRead;
	public int galleryImageCount;

	public ExamSubjectResult examSubjectResult;
	public ArrayList<ExamInfo> examInfoArrayList;
	public ArrayList<OtherSkillGrade> otherSkillGrades;
}
