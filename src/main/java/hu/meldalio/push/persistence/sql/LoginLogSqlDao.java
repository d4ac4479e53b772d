/*
 * Writes login history rows (external id, login start, login end) to the "login_log" table, where
 * a login end of 0 marks a login that is still open. The caller either inserts a new row when an
 * external id is known, or closes every open row when it is not. Errors are logged and swallowed,
 * so callers get no result.
 */
package hu.meldalio.push.persistence.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import hu.meldalio.push.common.Tools;
import hu.meldalio.push.persistence.LoginLogDao;
import hu.meldalio.push.setup.Setup;

public class LoginLogSqlDao extends BaseSqlHelper implements LoginLogDao {

	private static final Property externalIdProperty = new Property("externalId", "text", 0, 1);
	private static final Property loginStartProperty = new Property("loginStart", "long", 1, 1);
	private static final Property loginEndProperty = new Property("loginEnd", "long", 2);

	private static final Property[] properties = {
		externalIdProperty,
		loginStartProperty,
		loginEndProperty
	};

	public LoginLogSqlDao(SQLiteDatabase database) {
		super(database, "login_log", properties);
	}

	@Override
	public <T> T createItem(Cursor cursor) {
		// Always returns null, so rows of this table cannot be turned into objects through the
		// helper's readers.
		return null;
	}

	@Override
	public void save(Setup record) {
		save(
			record.getExternalId(),
			record.getLoginStart(),
			record.getLoginEnd()
		);
	}

	/**
	 * Used directly by SetupSqlDao, which needs the two-way split between opening and closing a
	 * login.
	 */
	public void save(String externalId, Long loginStart, Long loginEnd) {
		try {
			SQLiteStatement statement;
			if (externalId == null) {
				// without an external id, close the currently open login (loginEnd = 0)
				statement = updateStatement(new Property[]{loginEndProperty}, new Property[]{loginEndProperty});
				statement.clearBindings();
				bindPairs(statement, loginEndProperty, loginEnd, loginEndProperty, 0L);
			} else {
				statement = insertStatement();
				statement.clearBindings();
				// Values are bound as property/value pairs, so each argument follows the property
				// it fills.
				bindPairs(statement, externalIdProperty, externalId, loginStartProperty, loginStart, loginEndProperty, loginEnd);
			}
			statement.execute();
		} catch (Exception e) {
			Tools.logError(e);
		}
	}

}
