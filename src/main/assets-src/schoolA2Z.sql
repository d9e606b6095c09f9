-- Schema of assets/schoolA2Z.db, the database SchoolDatabaseHelper copies on first use.
-- It holds only the base tables that no code in the app creates, with the columns they had before
-- the ALTER TABLE steps of SchoolDatabaseHelper.onUpgrade. user_version is 1, so the first open
-- runs onUpgrade(1 -> 35), which adds every other table, view and column.
-- Build the asset with: python3 tools/make_db.py

PRAGMA user_version = 1;

CREATE TABLE [tbl_Parent] (
    [Parent_ID] INTEGER PRIMARY KEY AUTOINCREMENT,
    [Pareent_LoginID] TEXT,
    [Pareent_Password] TEXT,
    [Pareent_ErrMsg] TEXT
);

CREATE TABLE [tbl_Contactus] (
    [ID] INTEGER PRIMARY KEY AUTOINCREMENT,
    [Branch_Name] TEXT,
    [Branch_LandlineNo] TEXT,
    [Branch_ContactPersonNo] TEXT,
    [Branch_EmailID] TEXT,
    [Emp_FirstName] TEXT,
    [PrincipalContact] TEXT,
    [PrincipalEmail] TEXT,
    [SupportMail] TEXT,
    [Server_StudentID] INTEGER,
    [Student_PrimaryMobileNo] TEXT,
    [SchoolCompleteAddress] TEXT,
    [schoolEmailID] TEXT,
    [schoollandlineno] TEXT,
    [BranchHeadName] TEXT,
    [Vision_Details] TEXT,
    [Vision_Url] TEXT,
    [Vision_AboutInstitution] TEXT
);

CREATE TABLE [tbl_Event] (
    [ID] INTEGER PRIMARY KEY AUTOINCREMENT,
    [Event_ServerID] INTEGER,
    [Event_Title] TEXT,
    [Event_Description] TEXT,
    [FromDate] TEXT,
    [FromTime] TEXT,
    [ToDate] TEXT,
    [ToTime] TEXT,
    [Event_Attachment] TEXT,
    [EventTo] TEXT,
    [StudentID] INTEGER,
    [SystemDate] TEXT,
    [SystemTime] TEXT,
    [FromDateDDMMYYYY] TEXT,
    [ToDateDDMMYYYY] TEXT,
    [SchoolName] TEXT,
    [SchoolID] INTEGER,
    [PostedBy] INTEGER,
    [SchoolLogo] TEXT,
    [CreatedDate] TEXT,
    [CreatedTime] TEXT,
    [isDeleted] BOOL,
    [UpdatedDateTime] INTEGER,
    [Event_AllDay] BOOL,
    [Branch_Id] INTEGER,
    [isRead] BOOL
);

CREATE TABLE [tbl_Messages] (
    [ID] INTEGER PRIMARY KEY AUTOINCREMENT,
    [MessageServerID] INTEGER,
    [ParentMessageID] INTEGER,
    [CreateTime] TEXT,
    [CreateDate] TEXT,
    [Message_Title] TEXT,
    [Message_Type] TEXT,
    [Message_Category] TEXT,
    [Message_Body] TEXT,
    [Message_Attachment] TEXT,
    [Message_IsCritical] BOOL,
    [MessageColor] TEXT,
    [Message_For] TEXT,
    [MessageCreatedBy] TEXT,
    [MessageCreatedOn] TEXT,
    [SystemDate] TEXT,
    [SystemTime] TEXT,
    [Server_StudentID] INTEGER,
    [MessageUpdateID] INTEGER,
    [PostedBy] INTEGER,
    [SchoolName] TEXT,
    [SchoolID] INTEGER,
    [SchoolLogo] TEXT,
    [UpdatedDateTime] INTEGER,
    [IsAdmin] BOOL,
    [Branch_Id] INTEGER,
    [Message_IsRead] BOOL
);

CREATE TABLE [tbl_ParentReply] (
    [ID] INTEGER PRIMARY KEY AUTOINCREMENT,
    [ParentMessageID] INTEGER,
    [CreateTime] TEXT,
    [CreateDate] TEXT,
    [ParentMessage_Title] TEXT,
    [ParentMessage_Body] TEXT,
    [ParentMessageCreateOn] TEXT,
    [SystemDate] TEXT,
    [SystemTime] TEXT,
    [Server_StudentID] INTEGER,
    [ParentMessage_MessageID] INTEGER,
    [ParentMessage_MessageType] TEXT,
    [ParentMessageUpdatedOn] TEXT
);

CREATE TABLE [tbl_Attendance] (
    [AttendancePercent] TEXT,
    [AbsentPercent] TEXT,
    [SelectedMonth] TEXT,
    [Server_StudentID] INTEGER
);

CREATE TABLE [tbl_StudentSettings] (
    [FatherName] TEXT,
    [Student_FatherMobileNo] TEXT,
    [Student_FatherEmailID] TEXT,
    [MotherName] TEXT,
    [Student_MotherMobileNo] TEXT,
    [Student_MotherEmailID] TEXT,
    [StudentName] TEXT,
    [Class_Name] TEXT,
    [StudentDOB] TEXT,
    [StudentUID] TEXT,
    [SchoolName] TEXT,
    [SchoolAddress] TEXT,
    [Server_StudentID] INTEGER,
    [Student_PrimaryEmailID] TEXT,
    [Student_PrimaryMobileNo] TEXT
);

CREATE TABLE [tbl_StudyPlanner] (
    [StudentId] INTEGER,
    [AssignmentServerId] INTEGER,
    [CreateOn] TEXT,
    [CreateOnShort] TEXT,
    [Assignment_Title] TEXT,
    [Assignment_Description] TEXT,
    [Assignment_IsTemplate] BOOL,
    [Assignment_TemplateName] TEXT,
    [Assignment_Attachment] TEXT,
    [AssignmentCreatedBy] TEXT,
    [DueDate] TEXT,
    [DueDateShort] TEXT,
    [Assignment_DueDate] TEXT,
    [SystemDate] TEXT,
    [SystemTime] TEXT
);

CREATE TABLE [tbl_UpcomingTest] (
    [SubjectName] TEXT,
    [TestDate] TEXT,
    [ScheduleTestDate] TEXT,
    [SystemDate] TEXT,
    [SystemTime] TEXT,
    [Server_StudentID] INTEGER
);

CREATE TABLE [tbl_ResultsAndGrades] (
    [Subject_ID] INTEGER,
    [SubjectName] TEXT,
    [TestDate] TEXT,
    [Score] TEXT,
    [OutOf] TEXT,
    [TestDateForSend] TEXT,
    [ScheduleTestDate] TEXT,
    [AverageMarks] TEXT,
    [MarksType] TEXT,
    [SystemDate] TEXT,
    [SystemTime] TEXT,
    [Server_StudentID] INTEGER
);

CREATE TABLE [tbl_GradeTestGridData] (
    [StudentCount] INTEGER,
    [StudentGrade] TEXT,
    [TestDateForSend] TEXT,
    [SubjectId] INTEGER,
    [Server_StudentID] INTEGER
);

CREATE TABLE [tbl_Gallary] (
    [ID] INTEGER PRIMARY KEY AUTOINCREMENT,
    [GallaryID] INTEGER,
    [GallaryName] TEXT,
    [GallaryImage] TEXT,
    [GallaryImageLocal] TEXT,
    [GallaryCreatedOn] TEXT,
    [Server_StudentID] INTEGER,
    [SchoolName] TEXT,
    [PostedBy] INTEGER,
    [SchoolID] INTEGER,
    [SchoolLogo] TEXT,
    [GalleryDescription] TEXT,
    [CreatedDate] TEXT,
    [CreatedTime] TEXT,
    [UpdatedDateTime] INTEGER,
    [Branch_Id] INTEGER
);

CREATE TABLE [tbl_GallaryImages] (
    [ID] INTEGER PRIMARY KEY AUTOINCREMENT,
    [GallaryID] INTEGER,
    [GallaryDetailID] INTEGER,
    [GallaryImageThumb] TEXT,
    [GallaryImageThumbLocal] TEXT,
    [GallaryImageOrig] TEXT,
    [GallaryImageCompress] TEXT,
    [GallaryImageCompressLocal] TEXT,
    [Server_StudentID] INTEGER,
    [GallaryBranchID] INTEGER,
    [isRead] BOOL
);

CREATE TABLE [tbl_Attachment] (
    [AttachmentName] TEXT,
    [AttachmentType] TEXT,
    [MessageServerID] INTEGER
);

CREATE TABLE [tbl_MessageQueue] (
    [ID] INTEGER PRIMARY KEY AUTOINCREMENT,
    [MessageQueue_Title] TEXT,
    [MessageQueue_Description] TEXT,
    [MessageQueue_ServerID] INTEGER,
    [MessageQueue_StudentID] INTEGER,
    [MessageQueue_Color] TEXT,
    [MessageQueue_DateCreatedOn] TEXT,
    [MessageQueue_Type] TEXT,
    [MessageQueue_IsRead] BOOL,
    [CreateTime] TEXT,
    [CreateDate] TEXT,
    [PostedBy] INTEGER,
    [SchoolName] TEXT,
    [SchoolID] INTEGER,
    [SchoolLogo] TEXT,
    [UpdatedDateTime] INTEGER,
    [Branch_Id] INTEGER
);

CREATE TABLE [tbl_EmployeeInfo] (
    [E_EmpID] INTEGER,
    [E_EmpName] TEXT,
    [E_StudentID] INTEGER
);

CREATE TABLE [tbl_FeeManagement] (
    [ID] INTEGER PRIMARY KEY AUTOINCREMENT,
    [Fee_Title] TEXT,
    [Fee_Description] TEXT,
    [Fee_ServerID] INTEGER,
    [Fee_StudentID] INTEGER,
    [Fee_DateCreatedOn] TEXT,
    [Fee_PostedById] INTEGER,
    [Fee_SchoolName] TEXT,
    [Fee_SchoolLogo] TEXT,
    [Fee_UpdatedDateTime] INTEGER,
    [Fee_DueDate] TEXT,
    [Fee_CreatedOn] TEXT,
    [Fee_Amount] TEXT,
    [Fee_Status] TEXT,
    [Fee_SchoolId] INTEGER,
    [Fee_Type] TEXT,
    [Fee_IsRead] BOOL
);

CREATE TABLE [tbl_MenuCount] (
    [CountValue] INTEGER,
    [StudentId] INTEGER,
    [CountFor] TEXT
);
