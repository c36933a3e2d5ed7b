/*
 * Opens the SQLite database "cgdb" at schema version 12 through ORMLite and keeps one table of
 * RecentGameBean rows. A version bump makes onUpgrade drop and recreate that table, so stored rows
 * are discarded rather than migrated. SQL errors in both callbacks are swallowed.
 */
package com.zenvafen.colorfruit.databases;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenvafen.colorfruit.bean.RecentGameBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	// 数据库名
	private static final String DATABASE_NAME = "cgdb";

	public DatabaseHelper(Context cxt) {
		super(cxt, DATABASE_NAME, null, 12);
	}

	// 创建数据表
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, RecentGameBean.class);
		} catch (SQLException e) {
		}
	}

	// 更新数据表
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			// The true flag ignores drop errors, so a missing table does not stop the create
			// below.
			TableUtils.dropTable(connectionSource, RecentGameBean.class, true);
			TableUtils.createTable(connectionSource, RecentGameBean.class);
		} catch (SQLException e) {
		}
	}

}
