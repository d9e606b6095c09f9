/*
 * Holds one sync record that Gson fills from JSON, keeping the three timestamps as raw strings and
 * a numeric database id; nothing here parses or checks the dates, so callers compare or parse them
 * themselves.
 */
package com.valtaren.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SyncDate {
	@SerializedName("LastSyncdate")
	@Expose
	private String lastSyncdate;
	@SerializedName("LogoutDateTime")
	@Expose
	private String logoutDateTime;
	@SerializedName("ResetDateTime")
	@Expose
	private String resetDateTime;
	/**
	 * When the DatabaseID key is missing from the JSON, this stays 0, so 0 cannot be told apart
	 * from an absent value.
	 */
	@SerializedName("DatabaseID")
	@Expose
	private int databaseID;

	public String getLastSyncdate() {
		return lastSyncdate;
	}

	public void setLastSyncdate(String lastSyncdate) {
		this.lastSyncdate = lastSyncdate;
	}

	public String getLogoutDateTime() {
		return logoutDateTime;
	}

	public void setLogoutDateTime(String logoutDateTime) {
		this.logoutDateTime = logoutDateTime;
	}

	public String getResetDateTime() {
		return resetDateTime;
	}

	public void setResetDateTime(String resetDateTime) {
		this.resetDateTime = resetDateTime;
	}

	public int getDatabaseID() {
		return databaseID;
	}

	public void setDatabaseID(int databaseID) {
		this.databaseID = databaseID;
	}
}
