package org.litepal;

import android.content.*;
import android.database.*;
import android.database.sqlite.*;

import java.lang.reflect.*;
import java.util.*;
import java.util.stream.*;

/** Stand-in for LitePal, on Android's SQLite. */
public class LitePal {
    private static SQLiteDatabase db;
    private final String[] conditions;

    private LitePal(String[] conditions) {
        this.conditions = conditions;
    }

    public static void initialize(Context context) {
        // Opens the database at once, unlike LitePal's initialize, which only keeps the context.
        db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    public static LitePal where(String... conditions) {
        return new LitePal(conditions);
    }

    public <T extends LitePalSupport> T findFirst(Class<T> modelClass, boolean isEager) {
        try (Cursor cursor = db.query(table(modelClass), null, conditions[0], arguments(conditions), null, null, null, "1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = modelClass.getDeclaredConstructor().newInstance();
            model.id = cursor.getLong(cursor.getColumnIndex("id"));
            for (Field field : fields(modelClass)) {
                String value = cursor.getString(cursor.getColumnIndex(field.getName()));
                Class<?> type = field.getType();
                field.set(model, type == String.class ? value : type == int.class ? (Object) Integer.valueOf(value) : type == long.class ? Long.valueOf(value)
                        : isEager ? where("id = ?", value).findFirst(type.asSubclass(LitePalSupport.class), true) : null);
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return db.delete(table(modelClass), conditions[0], arguments(conditions));
    }

    /** Updates row id, or with id 0 inserts. */
    static void store(LitePalSupport model, long id) {
        ContentValues values = new ContentValues();
        try {
            // Every field is written here, nulls and zeros included. LitePal's update skips fields
            // left at their default value unless setToDefault names them.
            for (Field field : fields(model.getClass())) {
                Object value = field.get(model);
                values.put(field.getName(), value == null ? null : String.valueOf(value instanceof LitePalSupport ? ((LitePalSupport) value).id : value));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (id == 0) {
            model.id = db.insertOrThrow(table(model.getClass()), null, values);
        } else {
            db.update(table(model.getClass()), values, "id = ?", new String[]{String.valueOf(id)});
        }
    }

    private static String[] arguments(String[] conditions) {
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static List<Field> fields(Class<?> modelClass) {
        return Arrays.stream(modelClass.getDeclaredFields()).filter(field -> !Modifier.isStatic(field.getModifiers()))
                .peek(field -> field.setAccessible(true)).collect(Collectors.toList());
    }

    private static String table(Class<?> modelClass) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName() + " (id INTEGER PRIMARY KEY" + fields(modelClass).stream()
                .map(field -> ", " + field.getName() + (field.getType() == String.class ? " TEXT" : " INTEGER")).collect(Collectors.joining()) + ")");
        return modelClass.getSimpleName();
    }
}
