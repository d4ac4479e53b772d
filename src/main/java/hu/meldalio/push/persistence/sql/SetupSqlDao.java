/*
 * Manages the "setup" table, keyed by external id, which holds push registration, device, login
 * and status data for each user. Reads go through readSetup, which returns only the first row of a
 * query as a Setup, or null when there is none. Status, login and token changes build UPDATE
 * statements from property/value pairs in updateSetup or through updateStatement. Login changes
 * also write to the login log, whose table is joined in fetchForPayload and fetchLoggedIn to find
 * who was logged in at a given time. Those three paths need the login log DAO from the second
 * constructor.
 */
package hu.meldalio.push.persistence.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import hu.meldalio.push.common.Tools;
import hu.meldalio.push.persistence.LoginLogDao;
import hu.meldalio.push.persistence.SetupDao;
import hu.meldalio.push.setup.Setup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetupSqlDao extends BaseSqlHelper implements SetupDao {

	private static final Property externalIdProperty = new Property("externalId", "text", 0, 1);
	private static final Property pushVersionProperty = new Property("pushVersion", "text", 1);
	private static final Property pushIdentifierProperty = new Property("pushIdentifier", "text", 2);
	private static final Property channelsProperty = new Property("channels", "json", 3);
	private static final Property deviceProperty = new Property("device", "json", 4);
	private static final Property roleProperty = new Property("role", "text", 5);
	private static final Property loginStartProperty = new Property("loginStart", "long", 6);
	private static final Property loginEndProperty = new Property("loginEnd", "long", 7);
	private static final Property tokenProperty = new Property("token", "text", 8);
	private static final Property statusProperty = new Property("status", "text", 9);
	private static final Property createdProperty = new Property("created", "long", 10);
	private static final Property updatedProperty = new Property("updated", "long", 11);

	private static final Property[] properties = {
		externalIdProperty,
		pushVersionProperty,
		pushIdentifierProperty,
		channelsProperty,
		deviceProperty,
		roleProperty,
		loginStartProperty,
		loginEndProperty,
		tokenProperty,
		statusProperty,
		createdProperty,
		updatedProperty
	};

	/**
	 * Stays null when the one-argument constructor is used, and then login updates and the
	 * time-based lookups throw a NullPointerException.
	 */
	private LoginLogSqlDao loginLogDao;

	public SetupSqlDao(SQLiteDatabase database) {
		super(database, "setup", properties);
	}

	public SetupSqlDao(SQLiteDatabase database, LoginLogDao loginLogDao) {
		super(database, "setup", properties);
		// The cast needs the concrete LoginLogSqlDao, because its three-argument save and its
		// tableName are used here.
		this.loginLogDao = (LoginLogSqlDao) loginLogDao;
	}

	/**
	 * The log row is written even if the setup update failed, but only the setup result is
	 * returned.
	 */
	private boolean saveLoginState(String externalId, String status, Long loginStart, Long loginEnd) {
		boolean result = updateSetup(externalId, null, status, loginStart, loginEnd);
		loginLogDao.save(externalId, loginStart, loginEnd);
		return result;
	}

	/**
	 * Always stamps "updated"; status, loginStart and loginEnd are set only when non-null. A null
	 * linkedExternalId targets rows with an open login (loginEnd = 0) instead of one external id.
	 * For ("u1", "login", "progress", null, null) the result is "SET updated = ?, status = ? WHERE
	 * externalId = ? AND status = ?".
	 */
	private boolean updateSetup(String linkedExternalId, String previousStatus, String status, Long loginStart, Long loginEnd) {
		try {
			ArrayList<Property> updateProperties = new ArrayList<Property>();
			ArrayList<Property> whereProperties = new ArrayList<Property>();
			// bound as property/value pairs: SET values first, then WHERE values
			ArrayList<Object> args = new ArrayList<Object>();

			updateProperties.add(updatedProperty);
			args.add(updatedProperty);
			args.add(Tools.timestamp());
			if (status != null) {
				updateProperties.add(statusProperty);
				args.add(statusProperty);
				args.add(status);
			}

			if (loginStart != null) {
				updateProperties.add(loginStartProperty);
				args.add(loginStartProperty);
				args.add(loginStart);
			}
			if (loginEnd != null) {
				updateProperties.add(loginEndProperty);
				args.add(loginEndProperty);
				args.add(loginEnd);
			}

			if (linkedExternalId == null) {
				whereProperties.add(loginEndProperty);
				args.add(loginEndProperty);
				args.add(0L);
			} else {
				whereProperties.add(externalIdProperty);
				args.add(externalIdProperty);
				args.add(linkedExternalId);
			}

			if (previousStatus != null) {
				whereProperties.add(statusProperty);
				args.add(statusProperty);
				args.add(previousStatus);
			}

			SQLiteStatement statement = updateStatement(
				updateProperties.toArray(new Property[updateProperties.size()]),
				whereProperties.toArray(new Property[whereProperties.size()])
			);
			// Clearing first keeps values bound by an earlier use of the statement from leaking
			// into this one.
			statement.clearBindings();
			bindPairs(statement, args.toArray()).execute();
			return true;
		} catch (Exception e) {
			Tools.logError(e);
			return false;
		}
	}

	/**
	 * Reads at most one row, even when the query matches several, and closes the cursor on every
	 * path.
	 */
	private Setup readSetup(Cursor cursor) {
		try {
			if (!cursor.moveToNext()) {
				return null;
			}
			return createItem(cursor);
		} finally {
			cursor.close();
		}
	}

	@Override
	<T> T createItem(Cursor cursor) {
		// The map keys match the keys that save reads from getPersistenceFields, so a Setup can be
		// saved and read back with the same names.
		Map<String, Object> arguments = new HashMap<String, Object>();
		arguments.put("externalId", readValue(cursor, externalIdProperty));
		arguments.put("pushVersion", readValue(cursor, pushVersionProperty));
		arguments.put("pushIdentifier", readValue(cursor, pushIdentifierProperty));
		arguments.put("channels", readValue(cursor, channelsProperty));
		arguments.put("device", readValue(cursor, deviceProperty));
		arguments.put("role", readValue(cursor, roleProperty));
		arguments.put("loginStart", readValue(cursor, loginStartProperty));
		arguments.put("loginEnd", readValue(cursor, loginEndProperty));
		arguments.put("token", readValue(cursor, tokenProperty));
		arguments.put("status", readValue(cursor, statusProperty));
		arguments.put("created", readValue(cursor, createdProperty));
		arguments.put("updated", readValue(cursor, updatedProperty));
		return (T) new Setup(arguments);
	}

	@Override
	public List<Setup> fetchAll() {
		return readAll(query(new Property[]{}));
	}

	@Override
	public Setup fetchByExternalId(String externalId) {
		return readSetup(queryByPrimaryKey(externalId));
	}

	@Override
	public Setup fetchByRole(String role) {
		return readSetup(query(new Property[]{roleProperty}, role));
	}

	/**
	 * Finds a setup whose status is "channel"; if several match, only the first returned is used.
	 */
	@Override
	public Setup fetchChannelJob() {
		return readSetup(query(new Property[]{statusProperty}, "channel"));
	}

	@Override
	public Setup fetchConfirmationJob() {
		// Matches a token that is neither NULL nor the empty string.
		return readSetup(database.rawQuery("SELECT * FROM " + tableName + " WHERE " + tokenProperty.columnName + " IS NOT NULL AND " + tokenProperty.columnName + " <> ?", new String[]{""}));
	}

	@Override
	public Setup fetchDeleteJob() {
		return readSetup(query(new Property[]{statusProperty}, "delete"));
	}

	@Override
	public String fetchDeviceId() {
		// Looks only at the first row of the table and returns null when there is no row, no
		// device, or an empty device id.
		Setup setup = readSetup(database.rawQuery(selectSql(new Property[]{}) + " LIMIT 1", new String[0]));
		if (setup == null || setup.getDevice() == null || TextUtils.isEmpty(setup.getDevice().getDeviceId())) {
			return null;
		}
		return setup.getDevice().getDeviceId();
	}

	@Override
	public Setup fetchForPayload(Long timestamp, String externalId) {
		String sql;
		String[] args;
		if (TextUtils.isEmpty(externalId)) {
			sql = String.format(
				"SELECT ls.* FROM "
					+ "(SELECT * FROM %s ORDER BY %s DESC LIMIT 1) ls "
					+ "LEFT JOIN %s ll ON (ll.%s <=%d AND (ll.%s > %d OR ll.%s=0)) "
					+ "WHERE ll.%s = ls.%s OR ll.%s IS NULL "
					+ "ORDER BY ll.%s DESC;",
				tableName,
				loginStartProperty.columnName,
				loginLogDao.tableName,
				loginStartProperty.columnName,
				timestamp,
				loginEndProperty.columnName,
				timestamp,
				loginEndProperty.columnName,
				externalIdProperty.columnName,
				externalIdProperty.columnName,
				externalIdProperty.columnName,
				loginStartProperty.columnName
			);
			args = new String[0];
		} else {
			// With an external id, the latest-login setup is returned only if it belongs to that
			// id; otherwise the result is null.
			sql = String.format(
				"SELECT ls.* FROM "
					+ "(SELECT * FROM %s ORDER BY %s DESC LIMIT 1) ls "
					+ "WHERE ls.%s = ? ",
				tableName,
				loginStartProperty.columnName,
				externalIdProperty.columnName
			);
			args = new String[]{externalId};
		}
		return readSetup(database.rawQuery(sql, args));
	}

	@Override
	public Setup fetchGcmRegistrationJob() {
		// Selects a setup that has no push identifier yet, meaning null or empty.
		String sql = "SELECT * FROM " + tableName + " WHERE " + pushIdentifierProperty.columnName + " IS NULL OR " + pushIdentifierProperty.columnName + " = ?";
		return readSetup(database.rawQuery(sql, new String[]{""}));
	}

	@Override
	public Setup fetchLoggedIn(Long timestamp) {
		// Inner join, so only setups with a log entry covering the timestamp qualify; the most
		// recent login start comes first and is the one returned.
		return readSetup(
			database.rawQuery(
				String.format(
					"SELECT ls.* FROM %s ls JOIN %s ll "
						+ "ON (ls.%s = ll.%s) "
						+ "WHERE ll.%s <=%d AND (ll.%s > %d OR ll.%s=0)"
						+ "ORDER BY ll.%s DESC;",
					tableName,
					loginLogDao.tableName,
					externalIdProperty.columnName,
					externalIdProperty.columnName,
					loginStartProperty.columnName,
					timestamp,
					loginEndProperty.columnName,
					timestamp,
					loginEndProperty.columnName,
					loginStartProperty.columnName
				),
				new String[]{}
			)
		);
	}

	@Override
	public Setup fetchLoginJob(Long cleanThreshold) {
		long now = Tools.timestamp();
		String sql =
			"SELECT * FROM " + tableName + " WHERE "
				+ statusProperty.columnName + "= ? OR ("
				+ statusProperty.columnName + " = ? AND " + loginEndProperty.columnName + " = 0"
				+ " AND " + updatedProperty.columnName + " <= ?) "
		;

		List<String> args = new ArrayList<String>();
		args.add("login");
		args.add("progress");
		// logins stuck in progress for more than 30 minutes
		args.add(String.valueOf(now - 1800000L));
		if (cleanThreshold > 0) {
			// cleanThreshold is in seconds; from 60 seconds upward it is shortened by 30 seconds.
			// For example, 300 gives 270000 ms and 30 gives 30000 ms. A null cleanThreshold fails
			// on unboxing.
			long timeout = (cleanThreshold * 1000) - (cleanThreshold < 60 ? 0 : 30000);
			sql = sql
				+ " OR ("
				+ statusProperty.columnName + " = ? AND " + loginEndProperty.columnName + " = 0 AND "
				+ updatedProperty.columnName + " <= ?"
				+ ")"
			;
			args.add("clean");
			args.add(String.valueOf(now - timeout));
		}

		return readSetup(database.rawQuery(sql, args.toArray(new String[args.size()])));
	}

	@Override
	public String fetchPushIdentifier() {
		// Reads the single column from the first row without building a Setup.
		Cursor cursor = database.rawQuery(selectSql(new Property[]{}) + " LIMIT 1", new String[0]);
		try {
			if (!cursor.moveToNext()) {
				return null;
			}
			return (String) readValue(cursor, pushIdentifierProperty);
		} finally {
			cursor.close();
		}
	}

	@Override
	public boolean remove(Setup record) {
		try {
			delete(record.getExternalId());
			return true;
		} catch (Exception e) {
			Tools.logError(e);
			return false;
		}
	}

	@Override
	public boolean save(Setup record) {
		Map<String, Object> fields = record.getPersistenceFields();
		// Succeeds when insert returns a value greater than zero.
		return insert(
			fields.get("externalId"),
			fields.get("pushVersion"),
			fields.get("pushIdentifier"),
			fields.get("channels"),
			fields.get("device"),
			fields.get("role"),
			fields.get("loginStart"),
			fields.get("loginEnd"),
			fields.get("token"),
			fields.get("status"),
			fields.get("created"),
			fields.get("updated")
		) > 0;
	}

	@Override
	public boolean setDelete() {
		boolean result;
		try {
			// No WHERE properties are passed, so no row filter is bound for this update.
			SQLiteStatement statement = updateStatement(new Property[]{statusProperty}, new Property[]{});
			statement.clearBindings();
			bindPairs(statement, statusProperty, "delete");
			statement.execute();
			result = true;
		} catch (Exception e) {
			Tools.logError(e);
			result = false;
		}
		return result;
	}

	@Override
	public boolean updateLogin(Setup setup, String status, Long loginStart, Long loginEnd) {
		// A null setup makes the update target rows with an open login, and the log then closes
		// open entries instead of inserting one.
		boolean result = saveLoginState(setup == null ? null : setup.getExternalId(), status, loginStart, loginEnd);

		// The in-memory object is changed only after a successful write, and only for the values
		// that were given.
		if (result && setup != null) {
			if (loginStart != null) {
				setup.setLoginStart(loginStart);
			}
			if (loginEnd != null) {
				setup.setLoginEnd(loginEnd);
			}
		}
		return result;
	}

	@Override
	public boolean updateStatus(Setup setup, String newStatus) {
		// The setup's current in-memory status is the expected previous status, so the row changes
		// only if the database still agrees with the object.
		boolean result = updateStatus(setup.getExternalId(), setup.getStatus(), newStatus);
		if (result) {
			setup.setStatus(newStatus);
		}
		return result;
	}

	@Override
	public boolean updateStatus(String linkedExternalId, String previousStatus, String newStatus) {
		return updateSetup(linkedExternalId, previousStatus, newStatus, null, null);
	}

	/**
	 * Like setDelete, it passes no WHERE properties, so no row filter is bound.
	 */
	@Override
	public boolean updateToken(String token) {
		boolean result;
		try {
			SQLiteStatement statement = updateStatement(new Property[]{tokenProperty}, new Property[]{});
			statement.clearBindings();
			bindPairs(statement, tokenProperty, token);
			statement.execute();
			result = true;
		} catch (Exception e) {
			Tools.logError(e);
			result = false;
		}
		return result;
	}

}
