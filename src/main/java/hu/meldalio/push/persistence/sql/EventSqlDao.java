/*
 * Stores and changes push-event rows in the "event" table through the shared helper it extends,
 * with a numeric id as the row key. Single-row reads, inserts and deletes go through the helper's
 * generic methods. The two batch methods build one SQL statement, bind one "?" per event id after
 * the status placeholders, execute it and close it. Both batch methods log any failure and report
 * it as false rather than throwing.
 */
package hu.meldalio.push.persistence.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import hu.meldalio.push.common.Tools;
import hu.meldalio.push.event.Event;
import hu.meldalio.push.persistence.EventDao;

import java.util.List;

/**
 * Column definitions are listed in the same order as the values passed to insert in save and read
 * in createItem, so a new column must be added to all three together.
 */
public class EventSqlDao extends BaseSqlHelper implements EventDao {

	private static final Property idProperty = new Property("id", "integer", 0, 2);
	private static final Property messageIdProperty = new Property("messageId", "text", 1);
	private static final Property externalIdProperty = new Property("externalId", "text", 2);
	private static final Property deviceIdProperty = new Property("deviceId", "text", 3);
	private static final Property eventProperty = new Property("event", "text", 4);
	private static final Property statusProperty = new Property("status", "text", 5);
	private static final Property createdProperty = new Property("created", "long", 6);

	private static final Property[] properties = {
		idProperty,
		messageIdProperty,
		externalIdProperty,
		deviceIdProperty,
		eventProperty,
		statusProperty,
		createdProperty
	};

	public EventSqlDao(SQLiteDatabase database) {
		super(database, "event", properties);
	}

	/**
	 * Builds "id IN (?, ?, ...)" with one placeholder per record, so callers must bind exactly
	 * records.size() ids after their own leading parameters.
	 */
	private String inClause(List<Event> records) {
		StringBuilder inBuilder = new StringBuilder();
		inBuilder.append(idProperty.columnName).append(" IN (");
		inBuilder.append(joinRepeated(records, "?", ", "));
		inBuilder.append(")");
		return inBuilder.toString();
	}

	@Override
	public <T> T createItem(Cursor cursor) {
		// The casts assume the id and created columns come back as Long and the rest as String,
		// matching the types declared on each Property.
		return (T) new Event(
			(Long) readValue(cursor, idProperty),
			(String) readValue(cursor, messageIdProperty),
			(String) readValue(cursor, externalIdProperty),
			(String) readValue(cursor, deviceIdProperty),
			(String) readValue(cursor, eventProperty),
			(String) readValue(cursor, statusProperty),
			(Long) readValue(cursor, createdProperty)
		);
	}

	@Override
	public List<Event> fetchAll() {
		// An empty property array means no filter columns, so every event row is read.
		return readAll(query(new Property[]{}));
	}

	@Override
	public List<Event> fetchAllByStatus(String status) {
		return readAll(query(new Property[]{statusProperty}, status));
	}

	@Override
	public void remove(Event record) {
		// Deletion is keyed only by the id, so the other fields of the passed record are ignored.
		delete(record.getId());
	}

	@Override
	public boolean removeAll(List<Event> records, String status) {
		// For three records the SQL is "... WHERE status = ? AND id IN (?, ?, ?)": status binds to
		// index 1 and the ids to 2, 3 and 4.
		StringBuilder sql = new StringBuilder();
		sql.append("DELETE FROM ").append(tableName);
		sql.append(" WHERE ").append(statusProperty.columnName).append(" =  ?");
		sql.append(" AND ").append(inClause(records));

		SQLiteStatement statement = null;
		try {
			// Starts at 1 because SQLite bind indexes are one-based and the status takes the first
			// slot.
			int i = 1;
			statement = database.compileStatement(sql.toString());
			bindValueByType(statement, i, "text", status);
			for (Event record : records) {
				++i;
				bindValueByType(statement, i, "long", record.getId());
			}
			statement.execute();
			// True only means no exception was thrown; it does not tell how many rows matched.
			return true;
		} catch (Exception e) {
			Tools.logError(e);
			return false;
		} finally {
			if (statement != null) {
				statement.close();
			}
		}
	}

	@Override
	public void save(Event record) {
		insert(
			record.getId(),
			record.getMessageId(),
			record.getExternalId(),
			record.getDeviceId(),
			record.getEvent(),
			record.getStatus(),
			record.getCreated()
		);
	}

	/**
	 * Only rows that are still in previousStatus are changed, so an event whose status was changed
	 * elsewhere is left alone.
	 */
	@Override
	public boolean updateStatus(List<Event> records, String previousStatus, String newStatus) {
		StringBuilder sql = new StringBuilder();
		sql.append("UPDATE ").append(tableName).append(" SET ").append(statusProperty.columnName).append(" = ?");
		sql.append(" WHERE ").append(statusProperty.columnName).append(" = ?");
		sql.append(" AND ").append(inClause(records));

		SQLiteStatement statement = null;
		try {
			int i = 1;
			statement = database.compileStatement(sql.toString());
			// The post-increment binds newStatus to index 1 and moves i to 2 for previousStatus;
			// each id then takes 3, 4 and so on.
			bindValueByType(statement, i++, "text", newStatus);
			bindValueByType(statement, i, "text", previousStatus);
			for (Event record : records) {
				i++;
				bindValueByType(statement, i, "long", record.getId());
			}
			statement.execute();
			return true;
		} catch (Exception e) {
			Tools.logError(e);
			return false;
		} finally {
			if (statement != null) {
				statement.close();
			}
		}

	}

}
