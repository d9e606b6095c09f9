package com.valtaren.tmpissue11;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.SchoolDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class SchemaDumpIssue11Test {
    @Test
    public void dump() throws Exception {
        SQLiteDatabase db = SchoolDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getDatabase();
        Cursor c = db.rawQuery("select sql from sqlite_master where sql is not null", null);
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) sb.append(c.getString(0)).append(";\n");
        java.nio.file.Files.write(java.nio.file.Paths.get("/tmp/issue11-schema.sql"), sb.toString().getBytes());
    }
}
