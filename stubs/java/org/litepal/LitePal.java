package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.Tables;

import java.util.List;

/**
 * LitePal 的替身（仓库里没有这个库）：在 Android 自带的 SQLite 上，只做应用用到的初始化、
 * 判断存在和按条件查询。条件写法同应用：conditions[0] 是 WHERE 子句，其余是它的 ? 参数。
 */
public class LitePal {

    /**
     * 打开（没有就建）应用的数据库；再次调用时换成新的 Context 重新打开。
     */
    public static void initialize(Context context) {
        Tables.open(context);
    }

    /**
     * 有没有满足条件的行。
     */
    public static boolean isExist(Class<?> modelClass, String... conditions) {
        return !Tables.query(modelClass, conditions).isEmpty();
    }

    /**
     * 记下条件，由 find 查出满足条件的行。
     */
    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    /**
     * where 返回的查询：只有 find。
     */
    public static class Query {

        private final String[] conditions;

        Query(String[] conditions) {
            this.conditions = conditions;
        }

        /**
         * 按插入顺序返回满足条件的行，一行一个对象；读出的对象记得自己的 id，save() 时更新该行。
         */
        public <T> List<T> find(Class<T> modelClass) {
            // Rows are ordered by id in this stub; LitePal adds no order unless order() is called.
            return Tables.query(modelClass, conditions);
        }
    }
}
