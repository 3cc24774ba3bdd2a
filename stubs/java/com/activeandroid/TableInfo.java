/* Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served by any registry here): only the members this app calls. */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What a Model class maps to: its table name (from {@code @Table}, else the class's simple name),
 * its {@code @Column} fields, and the {@code Id} key column. Creates the table when it is missing
 * and adds any column the existing table lacks.
 */
public final class TableInfo {

    public static final String ID_COLUMN = "Id";

    private static final Map<Class<?>, TableInfo> INFOS = new ConcurrentHashMap<Class<?>, TableInfo>();
    /** Classes whose table is known to exist in the committed database. */
    private static final Set<Class<?>> CREATED = Collections.newSetFromMap(new ConcurrentHashMap<Class<?>, Boolean>());
    /** Per thread: tables created inside the open transaction, known only once it commits. */
    private static final ThreadLocal<TransactionState> TRANSACTION = new ThreadLocal<TransactionState>() {
        @Override
        protected TransactionState initialValue() {
            return new TransactionState();
        }
    };

    private final Class<? extends Model> type;
    private final String tableName;
    private final Map<String, Field> columns = new LinkedHashMap<String, Field>();

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        tableName = table != null ? table.name() : type.getSimpleName();
        List<Class<?>> chain = new ArrayList<Class<?>>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                columns.put(column.name(), field);
            }
        }
    }

    public static TableInfo of(Class<? extends Model> type) {
        TableInfo info = INFOS.get(type);
        if (info == null) {
            info = new TableInfo(type);
            INFOS.put(type, info);
        }
        return info;
    }

    public String getTableName() {
        return tableName;
    }

    /** Creates the table if it is missing and adds the columns it lacks. */
    public void ensureTable(SQLiteDatabase db) {
        // Tables are made on first use here, whereas ActiveAndroid creates every model's table
        // when it first creates the database.
        if (CREATED.contains(type)) {
            return;
        }
        if (db.inTransaction()) {
            TransactionState state = TRANSACTION.get();
            if (!state.pending.contains(type)) {
                createOrAlter(db);
                state.pending.add(type);
            }
        } else {
            createOrAlter(db);
            CREATED.add(type);
        }
    }

    private void createOrAlter(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName))
                .append(" (").append(quote(ID_COLUMN)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, Field> column : columns.entrySet()) {
            // Only the name and SQL type go into each column definition, whereas ActiveAndroid
            // also applies @Column constraints such as notNull, unique and foreign-key actions.
            sql.append(", ").append(quote(column.getKey())).append(' ').append(sqlType(column.getValue().getType()));
        }
        sql.append(')');
        db.execSQL(sql.toString());

        // Adding the missing columns is the stub's own step: ActiveAndroid leaves an existing
        // table as it is and changes it only through migration scripts.
        Set<String> existing = existingColumns(db);
        for (Map.Entry<String, Field> column : columns.entrySet()) {
            if (existing.contains(column.getKey().toLowerCase(Locale.US))) {
                continue;
            }
            try {
                db.execSQL("ALTER TABLE " + quote(tableName) + " ADD COLUMN " + quote(column.getKey()) + " "
                        + sqlType(column.getValue().getType()));
            } catch (SQLException e) {
                // Another thread may have added it meanwhile; anything else is a real failure.
                if (!existingColumns(db).contains(column.getKey().toLowerCase(Locale.US))) {
                    throw e;
                }
            }
        }
    }

    private Set<String> existingColumns(SQLiteDatabase db) {
        Set<String> names = new HashSet<String>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(tableName) + ")", null);
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                names.add(cursor.getString(nameIndex).toLowerCase(Locale.US));
            }
        } finally {
            cursor.close();
        }
        return names;
    }

    /** The model's column values, without the Id. */
    ContentValues toContentValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                String name = column.getKey();
                Object value = column.getValue().get(model);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Integer) {
                    values.put(name, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Short) {
                    values.put(name, (Short) value);
                } else if (value instanceof Byte) {
                    values.put(name, (Byte) value);
                } else if (value instanceof Boolean) {
                    values.put(name, ((Boolean) value) ? 1 : 0);
                } else if (value instanceof Double) {
                    values.put(name, (Double) value);
                } else if (value instanceof Float) {
                    values.put(name, (Float) value);
                } else if (value instanceof byte[]) {
                    values.put(name, (byte[]) value);
                } else if (value instanceof Character) {
                    values.put(name, value.toString());
                } else {
                    // Any other type fails here, unlike ActiveAndroid, which stores a Model field
                    // as its Id, an enum by its name, and types such as Date through its type
                    // serializers.
                    throw new IllegalArgumentException("Column " + tableName + "." + name
                            + " has a type that cannot be stored: " + value.getClass().getName());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Builds a model from the cursor's current row; columns the cursor lacks keep their defaults. */
    @SuppressWarnings("unchecked")
    public <T extends Model> T fromCursor(Cursor cursor) {
        try {
            Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Model model = constructor.newInstance();
            int idIndex = cursor.getColumnIndex(ID_COLUMN);
            if (idIndex >= 0 && !cursor.isNull(idIndex)) {
                model.assignId(cursor.getLong(idIndex));
            }
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                int index = cursor.getColumnIndex(column.getKey());
                if (index < 0) {
                    continue;
                }
                Field field = column.getValue();
                Class<?> fieldType = field.getType();
                if (cursor.isNull(index)) {
                    if (!fieldType.isPrimitive()) {
                        field.set(model, null);
                    }
                    continue;
                }
                field.set(model, readValue(cursor, index, fieldType));
            }
            return (T) model;
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(type.getName() + " needs a no-argument constructor", e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + type.getName() + " from a row", e);
        }
    }

    private static Object readValue(Cursor cursor, int index, Class<?> fieldType) {
        if (fieldType == String.class) {
            return cursor.getString(index);
        } else if (fieldType == int.class || fieldType == Integer.class) {
            return cursor.getInt(index);
        } else if (fieldType == long.class || fieldType == Long.class) {
            return cursor.getLong(index);
        } else if (fieldType == short.class || fieldType == Short.class) {
            return cursor.getShort(index);
        } else if (fieldType == byte.class || fieldType == Byte.class) {
            return (byte) cursor.getInt(index);
        } else if (fieldType == boolean.class || fieldType == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (fieldType == double.class || fieldType == Double.class) {
            return cursor.getDouble(index);
        } else if (fieldType == float.class || fieldType == Float.class) {
            return cursor.getFloat(index);
        } else if (fieldType == byte[].class) {
            return cursor.getBlob(index);
        } else if (fieldType == char.class || fieldType == Character.class) {
            String s = cursor.getString(index);
            return s.isEmpty() ? '\0' : s.charAt(0);
        }
        throw new IllegalArgumentException("Cannot read a column into a field of type " + fieldType.getName());
    }

    private static String sqlType(Class<?> fieldType) {
        if (fieldType == int.class || fieldType == Integer.class || fieldType == long.class || fieldType == Long.class
                || fieldType == short.class || fieldType == Short.class || fieldType == byte.class
                || fieldType == Byte.class || fieldType == boolean.class || fieldType == Boolean.class) {
            return "INTEGER";
        } else if (fieldType == double.class || fieldType == Double.class || fieldType == float.class
                || fieldType == Float.class) {
            return "REAL";
        } else if (fieldType == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }

    private static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }

    // Transaction bookkeeping: a table created inside a transaction that rolls back is gone again,
    // so it is only remembered once the outermost transaction commits.

    static void forgetCreatedTables() {
        CREATED.clear();
        TRANSACTION.remove();
    }

    static void transactionBegun() {
        TRANSACTION.get().levels.push(Boolean.FALSE);
    }

    static void transactionMarkedSuccessful() {
        Deque<Boolean> levels = TRANSACTION.get().levels;
        if (!levels.isEmpty()) {
            levels.pop();
            levels.push(Boolean.TRUE);
        }
    }

    static void transactionEnded(boolean outermost) {
        TransactionState state = TRANSACTION.get();
        if (!state.levels.isEmpty() && !state.levels.pop()) {
            state.failed = true;
        }
        if (outermost) {
            if (!state.failed) {
                CREATED.addAll(state.pending);
            }
            TRANSACTION.remove();
        }
    }

    private static final class TransactionState {
        final Deque<Boolean> levels = new ArrayDeque<Boolean>();
        final Set<Class<?>> pending = new HashSet<Class<?>>();
        boolean failed;
    }
}
