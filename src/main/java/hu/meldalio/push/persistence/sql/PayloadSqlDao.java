/*
 * Persists received push payloads in the "payload" table, keyed by message id, and moves them
 * between statuses in batches. Single-row inserts, reads and deletes use the inherited helper;
 * batch delete and status update compile one statement with one "?" per message id and close it in
 * an inner finally. The outer catch logs errors and turns them into a false result. Column order
 * in the properties array is also the argument order in save and the read order in createItem.
 */
package hu.meldalio.push.persistence.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import hu.meldalio.push.common.Tools;
import hu.meldalio.push.notification.Payload;
import hu.meldalio.push.persistence.PayloadDao;

import java.util.List;

public class PayloadSqlDao extends BaseSqlHelper implements PayloadDao {

	/**
	 * The message id is the key used by remove, removeAll and updateStatus.
	 */
	private static final Property messageIdProperty = new Property("messageId", "text", 0, 1);
	private static final Property collapseKeyProperty = new Property("collapse_key", "text", 1);
	private static final Property messageTypeProperty = new Property("messageType", "text", 2);
	private static final Property externalIdProperty = new Property("externalId", "text", 3);
	private static final Property expirationDateProperty = new Property("expirationDate", "long", 4);
	private static final Property timestampProperty = new Property("timestamp", "long", 5);
	private static final Property userFiltersProperty = new Property("userFilters", "json", 6);
	private static final Property deviceFiltersProperty = new Property("deviceFilters", "json", 7);
	private static final Property dataOnServerProperty = new Property("dataOnServer", "text", 8);
	private static final Property dataProperty = new Property("data", "text", 9);
	private static final Property notificationProperty = new Property("notification", "json", 10);
	private static final Property statusProperty = new Property("status", "text", 11);
	private static final Property createdProperty = new Property("created", "text", 12);

	private static final Property[] properties = {
		messageIdProperty,
		collapseKeyProperty,
		messageTypeProperty,
		externalIdProperty,
		expirationDateProperty,
		timestampProperty,
		userFiltersProperty,
		deviceFiltersProperty,
		dataOnServerProperty,
		dataProperty,
		notificationProperty,
		statusProperty,
		createdProperty
	};

	public PayloadSqlDao(SQLiteDatabase database) {
		super(database, "payload", properties);
	}

	/**
	 * Produces "messageId IN (?, ?, ...)" with one placeholder per element of records.
	 */
	private String inClause(List records) {
		StringBuilder inBuilder = new StringBuilder();
		inBuilder.append(messageIdProperty.columnName);
		inBuilder.append(" IN (");
		inBuilder.append(joinRepeated(records, "?", ", "));
		inBuilder.append(")");
		return inBuilder.toString();
	}

	@Override
	<T> T createItem(Cursor cursor) {
		// Only the text columns are cast; the long and json values are passed as read and left for
		// the Payload constructor to handle.
		return (T) new Payload(
			(String) readValue(cursor, messageIdProperty),
			(String) readValue(cursor, collapseKeyProperty),
			(String) readValue(cursor, messageTypeProperty),
			(String) readValue(cursor, externalIdProperty),
			readValue(cursor, expirationDateProperty),
			readValue(cursor, timestampProperty),
			readValue(cursor, userFiltersProperty),
			readValue(cursor, deviceFiltersProperty),
			readValue(cursor, dataOnServerProperty),
			(String) readValue(cursor, dataProperty),
			readValue(cursor, notificationProperty),
			(String) readValue(cursor, statusProperty),
			readValue(cursor, createdProperty)
		);
	}

	@Override
	public List<Payload> fetchAll() {
		return readAll(query(new Property[]{}));
	}

	/**
	 * With no statuses it falls back to fetchAll, so calling it with no arguments returns every
	 * payload rather than none.
	 */
	@Override
	public List<Payload> fetchAllByStatus(String... statuses) {
		if (statuses.length == 0) {
			return fetchAll();
		}
		StringBuilder whereClause = new StringBuilder();
		whereClause.append("SELECT * FROM ").append(tableName);
		whereClause.append(" WHERE ").append(statusProperty.columnName);
		// For ("new", "sent") this yields "SELECT * FROM payload WHERE status IN (?, ?)", and the
		// same array supplies the values in order.
		whereClause.append(" IN (").append(joinRepeated(statuses, "?", ", ")).append(")");

		return readAll(database.rawQuery(whereClause.toString(), statuses));
	}

	@Override
	public void remove(Payload record) {
		delete(record.getMessageId());
	}

	@Override
	public boolean removeAll(List<Payload> records) {
		StringBuilder sql = new StringBuilder();
		sql.append("DELETE FROM ").append(tableName);
		sql.append(" WHERE ").append(inClause(records));

		try {
			// Starts at 0 because no parameter comes before the ids; the pre-increment gives the
			// first id index 1.
			int i = 0;
			SQLiteStatement statement = database.compileStatement(sql.toString());
			// The inner finally closes the statement even when a bind or execute fails; the outer
			// catch then logs and returns false.
			try {
				for (Payload record : records) {
					++i;
					bindValueByType(statement, i, "text", record.getMessageId());
				}
				statement.execute();
			} finally {
				statement.close();
			}
			return true;
		} catch (Exception e) {
			Tools.logError(e);
			return false;
		}
	}

	@Override
	public void save(Payload record) {
		// The channel filter goes into the userFilters column and the message text into the data
		// column, following the property order. The notification is stored as its persistence
		// fields, so a record must carry a notification before it is saved.
		insert(
			record.getMessageId(),
			record.getCollapseKey(),
			record.getType(),
			record.getExternalId(),
			record.getExpirationDate(),
			record.getTimestamp(),
			record.getChannelFilter(),
			record.getDeviceFilter(),
			record.getDataOnServer(),
			record.getMessage(),
			record.getNotification().getPersistenceFields(),
			record.getStatus(),
			record.getCreated()
		);
	}

	@Override
	public boolean updateStatus(List<Payload> records, String previousStatus, String newStatus) {
		StringBuilder sql = new StringBuilder();
		sql.append("UPDATE ").append(tableName).append(" SET ").append(statusProperty.columnName).append(" = ?");
		sql.append(" WHERE ").append(statusProperty.columnName).append(" = ?");
		sql.append(" AND ").append(inClause(records));

		try {
			// newStatus binds to index 1 and previousStatus to 2; the message ids follow from 3
			// and are bound as text, unlike the numeric ids in the event table.
			int i = 1;
			SQLiteStatement statement = database.compileStatement(sql.toString());
			try {
				bindValueByType(statement, i++, "text", newStatus);
				bindValueByType(statement, i, "text", previousStatus);
				for (Payload record : records) {
					i++;
					bindValueByType(statement, i, "text", record.getMessageId());
				}
				statement.execute();
			} finally {
				statement.close();
			}
			// True means the statement ran without error, even if no row was still in
			// previousStatus.
			return true;
		} catch (Exception e) {
			Tools.logError(e);
			return false;
		}

	}

}
