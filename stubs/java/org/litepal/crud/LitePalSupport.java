package org.litepal.crud;

/**
 * LitePal 模型基类的替身（仓库里没有这个库）：子类的每个非静态字段存为一列，列名是字段名的小写。
 * 对象记得自己那一行的 id：没存过也没读出过的对象 save() 时插入，否则更新这一行。
 */
public class LitePalSupport {

    /**
     * 所在行的 id，0 表示还没有行。
     */
    long baseObjId;

    /**
     * 插入或更新本对象的行，成功返回 true。
     */
    public boolean save() {
        return Tables.save(this);
    }
}
