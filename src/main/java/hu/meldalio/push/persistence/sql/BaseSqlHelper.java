/*
 * Describes one SQLite table as an ordered array of Property columns and builds SQL from it. The
 * class generates CREATE and DROP text, compiles and caches INSERT OR REPLACE, UPDATE and DELETE
 * statements, binds Java values by declared column type, and reads cursor rows into maps keyed by
 * column name. Inserts bind values in the order of the Property array and queries use SELECT *, so
 * the array order must match the table's column order. Complex values are stored either as JSON
 * text or as Java-serialized blobs.
 */
package hu.meldalio.push.persistence.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.collection.ArrayMap;

import hu.meldalio.push.common.JsonUtils;
import hu.meldalio.push.common.Tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Base class implemented SQL helper functions.
 * 
 */
class BaseSqlHelper {

    /**
     * Represents a SQLite table column.
     */
    public static class Property {
        /**
         * Type names are written verbatim as the column type in CREATE, except json, which is
         * declared as text and converted by JsonUtils.
         */
        public static final String TEXT = "text";
        public static final String INTEGER = "integer";
        public static final String LONG = "long";
        public static final String BLOB = "byte";
        public static final String DOUBLE = "real";
        public static final String JSON = "json";
        
        /**
         * Status values are bit flags combined with OR; for example, PRIMARY | NOTNULL is 9.
         */
        public static final int PRIMARY = 1;
        public static final int AUTOINCREMENT = 2;
        public static final int UNIQUE = 4;
        public static final int NOTNULL = 8;
        
        public final String columnName;
        /**
         * readValue reads this cursor position, so it must match the column's position in SELECT *
         * results.
         */
        public final int columnIndex;
        public final String type;
        public final int status;
        
        public Property(String columnName, String type, int columnIndex) {
            this(columnName, type, columnIndex, 0);
        }
        
        public Property(String columnName, String type, int columnIndex, int status) {
            this.columnName = columnName;
            this.type = type;
            this.columnIndex = columnIndex;
            this.status = status;
        }
    }
    
    /**
     * Caches the compiled insert statement, created on first use and reused for every insert.
     */
    final String tableName;
    final SQLiteDatabase database;
    private final Property[] properties;
    // primary key properties, collected lazily from properties
    private Property[] primaryProperties;
    private SQLiteStatement insertStatement;
    /**
     * Caches UPDATE statements keyed by their combined SET and WHERE text, so each column
     * combination is compiled only once.
     */
    private final Map<String, SQLiteStatement> updateStatements;
    /**
     * Caches DELETE statements keyed by their WHERE text.
     */
    private final Map<String, SQLiteStatement> deleteStatements;
    
    /**
     * Base sql helper. 
     * Implements properties type handling and default SQL generation.
     * 
     * @param db SQLiteDatabase
     * @param tableName String
     * @param properties Property[]
     */
    BaseSqlHelper(SQLiteDatabase db, String tableName, Property[] properties) {
        this.database = db;
        this.tableName = tableName;
        this.properties = properties;
        this.updateStatements = new ArrayMap<>();
        this.deleteStatements = new ArrayMap<>();
    }
    
    /**
     * Table create statement.
     * 
     * @return String
     */
    public String create() {
        StringBuilder builder = new StringBuilder("CREATE TABLE ").append(tableName).append(" (");
        boolean autoincrement = false;
        StringBuilder fieldStatus = null;

        for (Property property : properties) {
            // Only columns with flags get a constraint buffer; it is appended after the type and
            // then reset for the next column.
            if (property.status > 0) {
                fieldStatus = new StringBuilder();

                if ((property.status & Property.NOTNULL) > 0) {
                    fieldStatus.append(" NOT NULL ");
                }

                if ((property.status & Property.AUTOINCREMENT) > 0) {
                    // AUTOINCREMENT emits the column's own PRIMARY KEY clause, so no table-level
                    // key is added later.
                    fieldStatus.append(" PRIMARY KEY AUTOINCREMENT ");
                    autoincrement = true;
                }

                if ((property.status & Property.UNIQUE) > 0) {
                    fieldStatus.append(" UNIQUE ");
                }
            }

            // The name is backquoted here, while PRIMARY KEY( ... ) below uses the bare names.
            builder.append(" `").append(property.columnName).append("` ")
                .append(Property.JSON.equals(property.type) ? Property.TEXT : property.type);

            if (fieldStatus != null) {
                builder.append(fieldStatus);
                fieldStatus = null;
            }

            builder.append(", ");
        }

        // The trailing comma is removed when no table-level key follows; otherwise it separates
        // the last column from PRIMARY KEY. For example, id (text, PRIMARY) and name (text,
        // NOTNULL) give roughly CREATE TABLE t ( `id` text, `name` text NOT NULL , PRIMARY KEY( id
        // ) );
        if (autoincrement || getPrimaryProperties().length <= 0) {
            // remove ,
            builder.deleteCharAt(builder.lastIndexOf(","));
        } else {
            builder.append(" PRIMARY KEY( ").append(joinColumnNames(getPrimaryProperties(), ", ")).append(" ) ");
        }

        builder.append(" );");

        return builder.toString();
    }   
    
    /**
     * get primary keys
     * @return Property[]
     */
    private Property[] getPrimaryProperties() {
        // Two passes are made over the properties: the first counts primary flags to size the
        // array, the second fills it in declaration order. The result is cached, which assumes
        // properties never change.
        if (primaryProperties == null) {
            int n = 0;

            for (Property property : properties) {
                if ((property.status & Property.PRIMARY) == Property.PRIMARY) {
                    ++n;
                }
            }

            primaryProperties = new Property[n];
            n = 0;

            for (Property property : properties) {
                if ((property.status & Property.PRIMARY) == Property.PRIMARY) {
                    primaryProperties[n++] = property;
                }
            }
        }
        
        return primaryProperties;
    }
    
    
    /**
     * Drop table statement.
     * @return String
     */
    public String drop() {
        return "DROP TABLE IF EXISTS " + tableName;
    }
    
    /**
     * Insert into table
     * 
     * @param data Object[]
     * @return long
     */
    long insert(Object... data) {
        // INSERT OR REPLACE replaces a row that clashes on a primary or unique key instead of
        // failing. data binds positionally to properties, so it must not be longer than the array;
        // missing trailing values stay NULL.
        SQLiteStatement statement = insertStatement();
        
        return bindValues(statement, properties, data).executeInsert();
    }
    
    /**
     * Delete row by primary key values.
     * @param args primary key values
     */
    void delete(Object... args) {
        // args must follow primary-key declaration order. With no primary properties, the
        // statement has no WHERE clause.
        SQLiteStatement statement = deleteStatement(getPrimaryProperties());
        bindValues(statement, getPrimaryProperties(), args);
        statement.execute();
    }
    
    /**
     * Get Cursor for fetch WHERE properties statement.
     * @param properties properties
     * @param selectionArgs selection arguments
     * @return Cursor
     */
    Cursor query(Property[] properties, String... selectionArgs) {
        // selectionArgs bind in the order of properties. An empty properties array selects every
        // row.
        return database.rawQuery(selectSql(properties), selectionArgs);
    }
    
    /**
     * Get Cursor for fetch WHERE primary key statement.
     * @param selectionArgs selection arguments
     * @return Cursor
     */
    Cursor queryByPrimaryKey(String... selectionArgs) {
        return query(getPrimaryProperties(), selectionArgs);
    }

    /**
     * Build insert statement.
     * @return SQLiteStatement
     */
    SQLiteStatement insertStatement() {
        if (insertStatement == null) {
            // The statement has no column list and one placeholder per property, for example
            // "?,?,?" for three columns.
            String sql = "INSERT OR REPLACE INTO " + tableName + " VALUES (" + joinRepeated(properties, "?", ",") + ")";
            insertStatement = database.compileStatement(sql);
        }
        
        return insertStatement;
    }
    
    /**
     * Build select statement for properties.
     * @param properties
     * @return String
     */
    String selectSql(Property... properties) {
        StringBuilder builder = new StringBuilder("SELECT * FROM ");
        builder.append(tableName);
        
        if (properties.length > 0) {
            // Example: columns a and b give "WHERE a = ? AND b = ?".
            builder.append(" WHERE ")
                .append(joinColumnNames(properties, " = ? AND ")).append(" = ?");
        }
        
        return builder.toString();
    }
    
    /**
     * Value bind by type.
     * @param statement SQLiteStatement
     * @param position int
     * @param type String
     * @param value Object
     * @return SQLiteStatement
     */
    SQLiteStatement bindValueByType(SQLiteStatement statement, int position, String type, Object value) {
        // A null value binds NULL whatever the declared type.
        if (value != null) {
            String temp;
            
            switch (type) {
                case Property.INTEGER:
                case Property.LONG:
                    // Numbers are parsed from toString, so both 42 and "42" bind as 42.
                    statement.bindLong(position, Long.parseLong(value.toString()));
                    break;
                case Property.DOUBLE:
                    statement.bindDouble(position, Double.valueOf(value.toString()));
                    break;
                case Property.JSON:
                    temp = JsonUtils.toJsonString(value);
                    statement.bindString(position, temp);
                    break;
                case Property.TEXT:
                    temp = value.toString();
                    statement.bindString(position, temp);
                    break;
                case Property.BLOB:
                    try {
                        statement.bindBlob(position, serialize(value));
                    } catch (IOException e) {
                        Tools.logError(e);
                        // value could not be serialized, store NULL instead
                        statement.bindNull(position);
                    }
                    break;
                // An unknown type leaves the position unbound; since bindings were cleared first,
                // SQLite treats it as NULL.
                default:
                    Tools.logError("Bind error, unknown type");
                    break;
            }
        } else {
            statement.bindNull(position);
        }
        
        return statement;
    }
    
    /**
     * Index pair bind.
     * @param statement SQLiteStatement
     * @param binders Object[]
     * @return SQLiteStatement
     */
    SQLiteStatement bindPairs(SQLiteStatement statement, Object... binders) {
        // Bindings are cleared first because the statement is cached, and values left over from
        // earlier calls would otherwise leak in.
        statement.clearBindings();
        int position = 0;
        Property property = null;
        
        for (int i = 0; i < binders.length; ++i) {
            // Even indexes hold a Property and odd indexes its value; positions are 1-based per
            // pair. For example, (name, "a", id, 5) binds "a" at 1 and 5 at 2.
            if (i % 2 == 0) {
                ++position;
                property = (Property) binders[i];
            } else {
                bindProperty(statement, position, property, binders[i]);
            }
        }
        
        return statement;
    }
    
    /**
     * Build update statement.
     * @param set
     * @param where
     * @return SQLiteStatement
     */
    SQLiteStatement updateStatement(Property[] set, Property... where) {
        // SET values must be bound before WHERE values, in the same order as set and where;
        // bindPairs does this when given the pairs in that sequence.
        String setString = joinColumnNames(set, " = ?, ").append(" = ?").toString();
        String whereString = joinColumnNames(where, " = ? AND ").append(" = ?").toString();
        String upd = setString + whereString;
        
        if (!updateStatements.containsKey(upd)) {
            StringBuilder builder = new StringBuilder("UPDATE ");
            builder.append(tableName).append(" SET ").append(setString);

            if (where.length > 0) {
                builder.append(" WHERE ").append(whereString);
            }

            updateStatements.put(upd, database.compileStatement(builder.toString()));
        }

        return updateStatements.get(upd);
    }
    
    /**
     * Build delete statement.
     * @param where
     * @return SQLiteStatement
     */
    private SQLiteStatement deleteStatement(Property... where) {
        String whereString = joinColumnNames(where, " = ? AND ").append(" = ?").toString();
        
        // The WHERE text alone is the cache key, which is enough because the table is fixed per
        // instance.
        if (!deleteStatements.containsKey(whereString)) {
            StringBuilder builder = new StringBuilder("DELETE FROM ");
            builder.append(tableName);

            if (where.length > 0) {
                builder.append(" WHERE ").append(whereString);
            }
            
            deleteStatements.put(whereString, database.compileStatement(builder.toString()));
        }
        
        return deleteStatements.get(whereString);
    }
    
    /**
     * Join column names.
     * @param properties
     * @param separator
     * @return StringBuilder
     */
    private StringBuilder joinColumnNames(Property[] properties, String separator) {
        StringBuilder result = new StringBuilder();
        
        for (int i = 0; i < properties.length; i++) {
            if (i != 0) {
                result.append(separator);
            }

            result.append(properties[i].columnName);
        }
        
        return result;
    }
    
    /**
     * Repeat string and join.
     * @param times
     * @param string
     * @param separator
     * @return StringBuilder
     */
    StringBuilder joinRepeated(Object times, String string, String separator) {
        int n = 0;

        // Accepts an Integer count, any array or a Collection; any other object gives zero
        // repetitions and an empty result.
        if (times instanceof Integer) {
            n = (Integer) times;
        } else if (times.getClass().isArray()) {
            n = Array.getLength(times);
        } else if (times instanceof Collection) {
            n = ((Collection<?>) times).size();
        }
        
        StringBuilder result = new StringBuilder();
        
        for (int i = 0; i < n; ++i) {
            if (i != 0) {
                result.append(separator);
            }

            result.append(string);
        }
        
        return result;
    }
    
    /**
     * Bind value by property. 
     * @param statement SQLiteStatement
     * @param position int
     * @param property Property
     * @param value Object
     * @return SQLiteStatement
     */
    private SQLiteStatement bindProperty(SQLiteStatement statement, int position, Property property, Object value) {
        return bindValueByType(statement, position, property.type, value);
    }

    /**
     * Build and bind values.
     * @param statement
     * @param properties
     * @param data
     * @return SQLiteStatement
     */
    private SQLiteStatement bindValues(SQLiteStatement statement, Property[] properties, Object... data) {
        // Cleared first so that positions beyond data.length end up NULL rather than holding a
        // value from an earlier execution.
        statement.clearBindings();
        int i = 0;
        
        while (i < data.length) {
            // The pre-increment gives 1-based SQLite positions, while i - 1 indexes the 0-based
            // arrays.
            bindProperty(statement, ++i, properties[i - 1], data[i - 1]);
        }
        
        return statement;
    }

    /**
     * Read column data by property type and column index.
     * @param cursor android.database.Cursor
     * @param property Property
     * @return Object
     */
    Object readValue(Cursor cursor, Property property) {
        Object result = null;
        
        switch (property.type) {
            case Property.INTEGER:
            case Property.LONG:
                result = cursor.getLong(property.columnIndex);
                break;
            case Property.DOUBLE:
                result = cursor.getDouble(property.columnIndex);
                break;
            case Property.JSON:
                try {
                    // A JSON parse failure is logged and leaves the result null.
                    result = JsonUtils.jsonToObject(cursor.getString(property.columnIndex));
                } catch (JSONException ex) {
                        Tools.logError(ex);
                }
                break;
            case Property.TEXT:
                result = cursor.getString(property.columnIndex);
                break;
            case Property.BLOB:
                try {
                    // Failed deserialization, from a missing class or corrupt bytes, is logged and
                    // yields null.
                    result = deserialize(cursor.getBlob(property.columnIndex));
                } catch (ClassNotFoundException ex) {
                    Tools.logError(ex);
                } catch (IOException ex) {
                    Tools.logError(ex);
                }
                break;
            // An unrecognised type reads as null.
            default:
                break;
        }
        
        return result;
    }
    
    /**
     * Read data from cursor and create entry.
     * 
     * @param cursor
     * @return <T> T
     */
    <T> T createItem(Cursor cursor) {
        // Every row becomes a column-name-to-value map. The unchecked cast means callers must
        // treat T as a Map<String, Object>.
        Map<String, Object> item = new ArrayMap<>();
        for (Property p : properties) {
            item.put(p.columnName, readValue(cursor, p));
        }
        
        return (T) item;
    }
        
    /**
     * Read all rows from cursor and close it.
     * 
     * @param cursor Cursor
     * @return <T> List<T>
     */
    <T> List<T> readAll(Cursor cursor) {
        List<T> result = new LinkedList<>();

        // The cursor is closed in finally, so it is released even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                result.add(this.<T>createItem(cursor));
            }
        } finally {
            cursor.close();
        }

        return result;
    }
    
    /**
     * Serialize object.
     * 
     * @param object Serializable
     * @return byte[]
     * @throws IOException
     */
    private static byte[] serialize(Object object) throws IOException {
        byte[] result;
        
        if (object == null) {
            return null;
        }
        
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        
        // Uses standard Java serialization, so the stored object's class must be Serializable and
        // still available when the blob is read back.
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            result = byteArrayOutputStream.toByteArray();
        } finally {
            if (byteArrayOutputStream != null) {
                byteArrayOutputStream.close();
            }
        }
        
        return result;
    }
    
    /**
     * Deserialize object by byte array.
     * 
     * @param <T>
     * @param bytes byte[]
     * @return <T>
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private static <T> T deserialize(byte[] bytes) throws IOException, ClassNotFoundException {
        T result;
        
        // Null or empty blobs map back to null instead of failing in ObjectInputStream.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        
        ObjectInputStream objectInputStream = null;
        
        try {
            objectInputStream = new ObjectInputStream(new ByteArrayInputStream(bytes));
            result = (T) objectInputStream.readObject();
        } finally {
            if (objectInputStream != null) {
                objectInputStream.close();
            }
        }
        
        return result;
    }
}
