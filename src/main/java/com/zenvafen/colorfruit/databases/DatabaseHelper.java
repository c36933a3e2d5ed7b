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
	public void onCreate(SQLiteDatabase db, ConnectionSource cxt) {
		try {
			TableUtils.createTable(cxt, RecentGameBean.class);
		} catch (SQLException e) {
		}
	}

	// 更新数据表
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource cxt, int ver1, int ver2) {
		try {
			TableUtils.dropTable(cxt, RecentGameBean.class, true);
			TableUtils.createTable(cxt, RecentGameBean.class);
		} catch (SQLException e) {
		}
	}

}
