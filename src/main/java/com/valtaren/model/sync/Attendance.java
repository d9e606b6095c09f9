/*
 * Holds one attendance summary for a month. The present figure and attendance percentage are
 * floats, but the absent percentage and month are strings, so the two percentages can't be
 * compared without parsing AbsentPercent first.
 */
package com.valtaren.model.sync;

public class Attendance {
    private float Present;
    private float AttendancePercent;
    private String AbsentPercent;
    private String SelectedMonth;

    public float getPresent() {
        return Present;
    }

    public void setPresent(float present) {
        Present = present;
    }

    public float getAttendancePercent() {
        return AttendancePercent;
    }

    public void setAttendancePercent(float attendancePercent) {
        AttendancePercent = attendancePercent;
    }

    public String getAbsentPercent() {
        return AbsentPercent;
    }

    public void setAbsentPercent(String absentPercent) {
        AbsentPercent = absentPercent;
    }

    public String getSelectedMonth() {
        return SelectedMonth;
    }

    public void setSelectedMonth(String selectedMonth) {
        SelectedMonth = selectedMonth;
    }
}
