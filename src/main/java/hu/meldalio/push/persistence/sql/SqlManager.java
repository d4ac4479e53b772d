/*
 * Provides the persistence layer as a process-wide singleton that must be created with
 * initializeInstance before getInstance is used. Access is reference counted: open obtains the
 * writable database on the first call, and close releases it on the matching last call. DAOs are
 * created lazily against the database held at that moment and are cleared when the last close
 * happens. Transactions are flagged so that nested begin and end calls collapse into a single
 * outer transaction.
 */
package hu.meldalio.push.persistence.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import hu.meldalio.push.common.PushResources;
import hu.meldalio.push.persistence.EventDao;
import hu.meldalio.push.persistence.LoginLogDao;
import hu.meldalio.push.persistence.PayloadDao;
import hu.meldalio.push.persistence.PersistenceManager;
import hu.meldalio.push.persistence.SetupDao;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * DB access of the PushSdk as a PersistenceManager.
 */
public class SqlManager implements PersistenceManager {

	/**
	 * Set once by initializeInstance; getInstance throws until then.
	 */
	private static SqlManager		instance;

	/**
	 * Assigned only in the constructor, which runs at most once because of the singleton check.
	 */
	private static SQLiteOpenHelper	helper;

	private final String			dbPath;

	/**
	 * Null until the first open; it then holds the connection from getWritableDatabase.
	 */
	private SQLiteDatabase 			database;
	/**
	 * Counts open calls not yet closed; for example open, open, close keeps the database open, and
	 * the second close releases it.
	 */
	private final AtomicInteger 	openCount = new AtomicInteger();

	/**
	 * True while an outer transaction is active, so a repeated beginTransaction or endTransaction
	 * is ignored.
	 */
	private boolean inTransaction;

	/**
	 * DAO caches bound to the current connection; cleared on the final close so the next use after
	 * reopening builds fresh ones.
	 */
	private LoginLogSqlDao	loginLogDao;
	private SetupSqlDao		setupDao;
	private PayloadSqlDao payloadDao;
	private EventSqlDao		eventDao;

	private SqlManager( Context context ) {

		// On API 21 and later the path is absolute under noBackupFilesDir; on older levels the
		// bare name is resolved by the framework in the app's default database directory.
		String dbName = PushResources.getDbName( context );

		/*
		 * From API level 21 the database is placed in the noBackupFilesDir
		 */
		dbPath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? context.getNoBackupFilesDir() + "/" + dbName : dbName;
		helper = new SqlDatabaseHelper( context, dbPath );

	}

	/**
	 * Get instance of the DB access facade.
	 *
	 * @throws IllegalStateException when the instance is not initialized
	 * @return DB access as a PersistenceManager
	 */
	public synchronized static SqlManager getInstance() {

		if ( instance == null ) {
			throw new IllegalStateException( SqlManager.class.getSimpleName() + " is not initialized, call initializeInstance(..) method first." );
		}

		return instance;

	}

	/**
	 * Create instance of the DB access facade.
	 *
	 * @param context SqlManagers's context
	 */
	public synchronized static void initializeInstance( Context context ) {

		// Later calls are ignored, even when they pass a different context.
		if ( instance == null ) {
			instance = new SqlManager( context );
		}

	}

	@Override
	public void beginTransaction() {

		if ( !inTransaction ) {

			inTransaction = true;
			database.beginTransaction();

		}

	}

	@Override
	public synchronized void close() {

		// Only the close that brings the count back to zero releases the DAOs and the connection.
		if ( openCount.decrementAndGet() == 0 ) {

			loginLogDao = null;
			setupDao = null;
			eventDao = null;
			payloadDao = null;

			// database can still be null here when getWritableDatabase threw during the first
			// open.
			if ( database != null ) database.close();

		}

	}

	@Override
	public void endTransaction() {

		// Ending without a prior setTransactionSuccessful rolls the transaction back.
		if ( inTransaction ) {

			inTransaction = false;
			database.endTransaction();

		}

	}

	@Override
	public EventDao getEventDao() {

		// Call this only while open, because the DAO keeps whatever database holds at its first
		// call.
		if ( eventDao == null ) eventDao = new EventSqlDao( database );

		return eventDao;

	}

	@Override
	public LoginLogDao getLoginLogDao() {

		if ( loginLogDao == null ) loginLogDao = new LoginLogSqlDao( database );

		return loginLogDao;

	}

	@Override
	public PayloadDao getPayloadDao() {

		if ( payloadDao == null ) payloadDao = new PayloadSqlDao( database );

		return payloadDao;

	}

	@Override
	public SetupDao getSetupDao() {

		// The setup DAO receives the cached login log DAO, so both share one instance.
		if ( setupDao == null ) setupDao = new SetupSqlDao( database, getLoginLogDao() );

		return setupDao;

	}

	@Override
	public synchronized void open() {

		if ( openCount.incrementAndGet() == 1 ) database = helper.getWritableDatabase();

	}

	@Override
	public void purge( Context context ) {

		// Empties the store by dropping and recreating each table in one transaction; open must
		// have been called first.
		database.beginTransaction();

		try {

			// The casts hold because each getter returns the SQL implementation created in this
			// class.
			database.execSQL( ( (LoginLogSqlDao)getLoginLogDao() ).drop() );
			database.execSQL( ( (LoginLogSqlDao)getLoginLogDao() ).create() );

			database.execSQL( ( (SetupSqlDao)getSetupDao() ).drop() );
			database.execSQL( ( (SetupSqlDao)getSetupDao() ).create() );

			database.execSQL( ( (PayloadSqlDao)getPayloadDao() ).drop() );
			database.execSQL( ( (PayloadSqlDao)getPayloadDao() ).create() );

			database.execSQL( ( (EventSqlDao)getEventDao() ).drop() );
			database.execSQL( ( (EventSqlDao)getEventDao() ).create() );

			database.setTransactionSuccessful();

		} finally {

			database.endTransaction();

		}

	}

	@Override
	public void setTransactionSuccessful() {

		// Marks success only when a transaction was started through beginTransaction.
		if ( inTransaction ) database.setTransactionSuccessful();

	}

}
