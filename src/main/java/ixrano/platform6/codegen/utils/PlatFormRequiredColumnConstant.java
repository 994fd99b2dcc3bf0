/*
 * Lists the column names the platform requires on generated tables, and checks a column name
 * against them. getRequiredColumnMap builds a new map on each call in which every name maps to
 * itself. getLikeByMap accepts a name either when it is a key of the given map or when it contains
 * the attribute prefix anywhere in it.
 */
package ixrano.platform6.codegen.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统一的必须添加的列
 */
public class PlatFormRequiredColumnConstant {
        // 列名 主键ID
        public static String ID = "ID";
        // 列名 树路径
        public static String TREE_PATH = "TREE_PATH";
        // 列名 树排序号
        public static String TREE_SORTS = "TREE_SORTS";
        // 列名 树叶子节点
        public static String TREE_LEAF = "TREE_LEAF";
        // 列名 树层次
        public static String TREE_LEVEL = "TREE_LEVEL";
        // 列名 创建人ID
        public static String CREATED_BY = "CREATED_BY";
        // 列名 创建时间
        public static String CREATION_DATE = "CREATION_DATE";
        // 列名 最后更新人ID
        public static String LAST_UPDATED_BY = "LAST_UPDATED_BY";
        // 列名 最后更新时间
        public static String LAST_UPDATE_DATE = "LAST_UPDATE_DATE";
        // 列名 最后更新IP
        public static String LAST_UPDATE_IP = "LAST_UPDATE_IP";
        // 列名 版本号
        public static String VERSION = "VERSION";
        // 列名前缀 附加属性
        public static String ATTRIBUTE_ = "ATTRIBUTE_";

        // 列名 单位Id
        public static String ORG_IDENTITY = "ORG_IDENTITY";
        // 列名 应用Id
        public static String SYS_APPLICATION_ID = "SYS_APPLICATION_ID";
        // 列名 创建部门
        public static String CREATED_DEPT = "CREATED_DEPT";

        /**
         * 返回确保列都存在的Map
         * @return 确保列都存在的Map
         */
        public static Map<String, String> getRequiredColumnMap() {
                // A new HashMap is built on every call, so callers may change it freely. It holds
                // fifteen entries, and each key equals its value.
                Map<String, String> returnMap = new HashMap<String, String> ();
                returnMap.put(ID, ID);
                returnMap.put(TREE_PATH, TREE_PATH);
                returnMap.put(TREE_SORTS, TREE_SORTS);
                returnMap.put(TREE_LEAF, TREE_LEAF);
                returnMap.put(TREE_LEVEL, TREE_LEVEL);
                returnMap.put(CREATED_BY, CREATED_BY);
                returnMap.put(CREATION_DATE, CREATION_DATE);
                returnMap.put(LAST_UPDATED_BY, LAST_UPDATED_BY);
                returnMap.put(LAST_UPDATE_DATE, LAST_UPDATE_DATE);
                returnMap.put(LAST_UPDATE_IP, LAST_UPDATE_IP);
                returnMap.put(VERSION, VERSION);
                // The attribute prefix is itself a key, so the exact name "ATTRIBUTE_" matches by
                // key. Longer attribute names match only through the substring test in
                // getLikeByMap.
                returnMap.put(ATTRIBUTE_, ATTRIBUTE_);
                returnMap.put(ORG_IDENTITY, ORG_IDENTITY);
                returnMap.put(SYS_APPLICATION_ID, SYS_APPLICATION_ID);
                returnMap.put(CREATED_DEPT, CREATED_DEPT);
                return returnMap;
        }

        // 列名在Map中或包含ATTRIBUTE_时返回true
        public static boolean getLikeByMap(Map<String, String> map, String keyLike) {
                boolean ischeck = false;
                // An exact, case-sensitive key match. A null keyLike gives no match here and then
                // throws NullPointerException at the substring test. A null map throws at once.
                if (map.containsKey(keyLike)) {
                        ischeck = true;
                } else {
                        // The prefix can appear anywhere, not only at the start. "ATTRIBUTE_3" and
                        // "MY_ATTRIBUTE_X" both give true, while "NAME" and lower-case
                        // "attribute_1" give false unless they are keys.
                        if (keyLike.indexOf(ATTRIBUTE_) > -1) {
                                ischeck = true;
                        }
                }
                return ischeck;
        }
}
