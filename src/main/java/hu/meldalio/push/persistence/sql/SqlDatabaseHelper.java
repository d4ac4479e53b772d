/*
 * Declares the SQLite schema of the push store, as four tables whose SQL text comes from the login
 * log, setup, payload and event DAOs. On a fresh file onCreate runs each DAO's create statement
 * inside one transaction. When the stored schema version is lower than 2, onUpgrade drops all four
 * tables and then calls onCreate, so upgrading discards every stored row.
 */
package hu.meldalio.push.persistence.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database helper.
 */
class SqlDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * SqlDatabaseHelper ctor.
	 *
	 * @param context Android OS context
	 * @param path Db path
	 */
	public SqlDatabaseHelper( Context context, String path ) {

		// Version 2 is the schema version stored in the file; opening a file that carries a lower
		// version routes through onUpgrade, which rebuilds every table.
		super( context, path, null, 2 );

	}

	@Override
	public void onCreate( SQLiteDatabase sqLiteDatabase ) {

		// All four CREATE statements share one transaction, so a failure in any of them leaves no
		// table committed.
		sqLiteDatabase.beginTransaction();

		try {

			// The DAOs are built here only to read their SQL text.
			LoginLogSqlDao loginLogDao = new LoginLogSqlDao( sqLiteDatabase );
			SetupSqlDao setupDao = new SetupSqlDao( sqLiteDatabase );
			PayloadSqlDao payloadDao = new PayloadSqlDao( sqLiteDatabase );
			EventSqlDao eventDao = new EventSqlDao( sqLiteDatabase );

			sqLiteDatabase.execSQL( loginLogDao.create() );
			sqLiteDatabase.execSQL( setupDao.create() );
			sqLiteDatabase.execSQL( payloadDao.create() );
			sqLiteDatabase.execSQL( eventDao.create() );

			sqLiteDatabase.setTransactionSuccessful();

		} finally {

			// endTransaction commits only when setTransactionSuccessful was reached; after an
			// exception it rolls back and the exception still propagates.
			sqLiteDatabase.endTransaction();

		}

	}

	@Override
	public void onUpgrade( SQLiteDatabase sqLiteDatabase, int oldVersion, int currentVersion ) {

		sqLiteDatabase.beginTransaction();

		try {

			LoginLogSqlDao loginLogDao = new LoginLogSqlDao( sqLiteDatabase );
			SetupSqlDao setupDao = new SetupSqlDao( sqLiteDatabase );
			PayloadSqlDao payloadDao = new PayloadSqlDao( sqLiteDatabase );
			EventSqlDao eventDao = new EventSqlDao( sqLiteDatabase );

			// Every table is dropped whatever oldVersion is, so no data migration takes place.
			sqLiteDatabase.execSQL( loginLogDao.drop() );
			sqLiteDatabase.execSQL( setupDao.drop() );
			sqLiteDatabase.execSQL( payloadDao.drop() );
			sqLiteDatabase.execSQL( eventDao.drop() );

			sqLiteDatabase.setTransactionSuccessful();

		} finally {

			sqLiteDatabase.endTransaction();

		}

		// Recreation starts after the drop transaction has ended, so it runs in its own
		// transaction.
		onCreate( sqLiteDatabase );

	}

}
