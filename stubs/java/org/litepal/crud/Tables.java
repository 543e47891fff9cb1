package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * LitePal 替身内部用的表操作（不是应用的 API；因为 LitePal 在另一个包里才设为 public）。
 * 一个模型类一张表（表名是类名的小写），第一次用到时建表；id 为自增主键，
 * 其余列来自类里直到 LitePalSupport 为止的非静态字段。字段类型只认应用模型用到的 boolean（存 0/1）和 String。
 */
public final class Tables {

    private static SQLiteDatabase db;

    private Tables() {
    }

    public static void open(Context context) {
        if (db != null) {
            db.close();
        }
        // The name is fixed in this stub, unlike LitePal, which takes it from litepal.xml.
        db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    /**
     * 查出满足条件的行，按 id（即插入顺序）排列；条件为空时返回全部行。
     */
    public static <T> List<T> query(Class<T> modelClass, String[] conditions) {
        String where = conditions == null || conditions.length == 0 ? null : conditions[0];
        String[] args = where == null ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = database(modelClass).query(table(modelClass), null, where, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                T item = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields(modelClass)) {
                    int index = cursor.getColumnIndexOrThrow(column(field));
                    if (field.getType() == boolean.class) {
                        field.setBoolean(item, cursor.getInt(index) != 0);
                    } else {
                        field.set(item, cursor.getString(index));
                    }
                }
                ((LitePalSupport) item).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                result.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    static boolean save(LitePalSupport model) {
        Class<?> modelClass = model.getClass();
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(modelClass)) {
                Object value = field.get(model);
                if (value instanceof Boolean) {
                    values.put(column(field), (Boolean) value ? 1 : 0);
                } else {
                    // Every non-boolean field is cast to String in this stub, unlike LitePal,
                    // which also stores numbers, dates and other types.
                    values.put(column(field), (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        SQLiteDatabase database = database(modelClass);
        if (model.baseObjId > 0) {
            return database.update(table(modelClass), values, "id = ?",
                    new String[]{String.valueOf(model.baseObjId)}) > 0;
        }
        long id = database.insert(table(modelClass), null, values);
        if (id == -1) {
            return false;
        }
        model.baseObjId = id;
        return true;
    }

    /**
     * 返回数据库，并确保这个类的表已经建好。
     */
    private static SQLiteDatabase database(Class<?> modelClass) {
        if (db == null) {
            throw new IllegalStateException("请先调用 LitePal.initialize(context)");
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(modelClass))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(modelClass)) {
            sql.append(", ").append(column(field)).append(field.getType() == boolean.class ? " INTEGER" : " TEXT");
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    private static String column(Field field) {
        return field.getName().toLowerCase(Locale.ROOT);
    }

    /**
     * 模型类及其父类（到 LitePalSupport 为止，不含）的非静态字段。
     */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
