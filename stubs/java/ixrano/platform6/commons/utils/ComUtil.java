// Stand-in for the platform's ComUtil (platform code outside this module).
package ixrano.platform6.commons.utils;

import ixrano.platform6.core.annotation.log.FieldRemark;

import java.util.UUID;

/**
 * Ids and DTO field to column lookups.
 */
public class ComUtil {

    /**
     * A new unique id: 32 hexadecimal characters.
     */
    public static String getId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The column of the field's @FieldRemark in the class or its superclasses, null when the
     * field does not exist or has none.
     */
    public static String getColumn(Class<?> clazz, String fieldName) {
        for (Class<?> type = clazz; type != null; type = type.getSuperclass()) {
            try {
                FieldRemark remark = type.getDeclaredField(fieldName).getAnnotation(FieldRemark.class);
                return remark == null ? null : remark.column();
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
