package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for LitePal (served by no registry here), on Android's SQLite: a table per model class,
 * a column per field, a model-typed field kept as that model's id. Only what the app calls.
 */
public class LitePal {
    private static SQLiteDatabase db;
    private final String[] conditions;

    private LitePal(String[] conditions) {
        this.conditions = conditions;
    }

    public static void initialize(Context context) {
        db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    /** The first condition is the where clause, the rest its arguments. */
    public static LitePal where(String... conditions) {
        return new LitePal(conditions);
    }

    public <T> T findFirst(Class<T> modelClass, boolean isEager) {
        try (Cursor cursor = db.query(table(modelClass), null, conditions[0], arguments(conditions), null, null, null, "1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = modelClass.getDeclaredConstructor().newInstance();
            id(modelClass).setLong(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            for (Field field : fields(modelClass)) {
                int column = cursor.getColumnIndexOrThrow(field.getName());
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(model, cursor.getString(column));
                } else if (type == int.class) {
                    field.setInt(model, cursor.getInt(column));
                } else if (type == long.class) {
                    field.setLong(model, cursor.getLong(column));
                } else if (isEager && !cursor.isNull(column)) {
                    field.set(model, where("id = ?", cursor.getString(column)).findFirst(type, true));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return db.delete(table(modelClass), conditions[0], arguments(conditions));
    }

    /** Updates row id, or with id 0 the model's own row, inserting it when it has none yet. */
    static void store(LitePalSupport model, long id) {
        Class<?> modelClass = model.getClass();
        try {
            ContentValues values = new ContentValues();
            for (Field field : fields(modelClass)) {
                Object value = field.get(model);
                if (value instanceof LitePalSupport) {
                    value = id(value.getClass()).getLong(value);
                }
                if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), (String) value);
                }
            }
            String table = table(modelClass);
            if (id == 0) {
                id = id(modelClass).getLong(model);
            }
            if (id == 0) {
                id(modelClass).setLong(model, db.insertOrThrow(table, null, values));
            } else {
                db.update(table, values, "id = ?", new String[]{String.valueOf(id)});
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String[] arguments(String[] conditions) {
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static Field id(Class<?> modelClass) throws NoSuchFieldException {
        Field field = modelClass.getDeclaredField("id");
        field.setAccessible(true);
        return field;
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.getName().equals("id")) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** Creates the model's table when it is missing, and returns its name. */
    private static String table(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(modelClass.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(modelClass)) {
            sql.append(", ").append(field.getName()).append(field.getType() == String.class ? " TEXT" : " INTEGER");
        }
        db.execSQL(sql.append(')').toString());
        return modelClass.getSimpleName();
    }
}
