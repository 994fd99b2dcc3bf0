/*
 * Holds one row of the sys_gen_columntype_mapping table, pairing a database column type with its
 * Java and JDBC types under an owning database definition id. The @FieldRemark annotations bind
 * each persisted field to its column and display name. The three log overrides at the end return
 * fixed defaults whenever the inherited BeanDTO log settings are left unset. The four date bounds
 * carry no annotation and sit beside the columns as plain properties.
 */
package ixrano.platform6.codegen.sysgendatabase.dto;

import ixrano.platform6.core.annotation.log.FieldRemark;
import ixrano.platform6.core.annotation.log.LogField;
import ixrano.platform6.core.annotation.log.PojoRemark;
import ixrano.platform6.core.domain.BeanDTO;
import ixrano.platform6.core.properties.PlatformConstant;

import java.util.Date;

import javax.persistence.Id;

/**
 *
 * @Description 数据库字段类型和java类型mapping表
 * @ClassName SysGenColumntypeMappingDTO
 */

@PojoRemark(object = "SysGenColumntypeMappingDTO",table = "sys_gen_columntype_mapping",name = "数据库字段和java类型映射表")
public class SysGenColumntypeMappingDTO  extends BeanDTO {

    private static final long serialVersionUID = 1L;
        /**
     * 主键
     */
    @Id
    @LogField
    @FieldRemark(field = "id",column = "id",name = "主键")
    private String id;
    /**
     * 数据库定义表id
     */
    @FieldRemark(field = "databaseId",column = "database_id",name = "数据库定义表id")
    private String databaseId;
    /**
     * 数据库类型
     */
    @FieldRemark(field = "columnDbType",column = "column_db_type",name = "数据库类型")
    private String columnDbType;
    /**
     * 对应java类型
     */
    @FieldRemark(field = "columnJavaType",column = "column_java_type",name = "对应java类型")
    private String columnJavaType;
    /**
     * 对应jdbc类型
     */
    @FieldRemark(field = "columnJdbcType",column = "column_jdbc_type",name = "对应jdbc类型")
    private String columnJdbcType;
    /**
     * 描述
     */
    @FieldRemark(field = "remarks",column = "remarks",name = "描述")
    private String remarks;
    private Date creationDateBegin;
    private Date creationDateEnd;
    private Date lastUpdateDateBegin;
    private Date lastUpdateDateEnd;
    /**
     * 对应java类型
     */
    @FieldRemark(field = "javaType",column = "java_type",name = "对应java类型")
    private String javaType;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDatabaseId() {
        return this.databaseId;
    }

    public void setDatabaseId(String databaseId) {
        this.databaseId = databaseId;
    }

    /**
     * columnDbType is the key that the service's getColumntypeMappingMap indexes rows by, so two
     * rows with the same value collapse to one entry there.
     */
    public String getColumnDbType() {
        return this.columnDbType;
    }

    public void setColumnDbType(String columnDbType) {
        this.columnDbType = columnDbType;
    }

    public String getColumnJavaType() {
        return this.columnJavaType;
    }

    public void setColumnJavaType(String columnJavaType) {
        this.columnJavaType = columnJavaType;
    }

    public String getColumnJdbcType() {
        return this.columnJdbcType;
    }

    public void setColumnJdbcType(String columnJdbcType) {
        this.columnJdbcType = columnJdbcType;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Date getCreationDateBegin() {
        return this.creationDateBegin;
    }

    public void setCreationDateBegin(Date creationDateBegin) {
        this.creationDateBegin = creationDateBegin;
    }

    public Date getCreationDateEnd() {
        return this.creationDateEnd;
    }

    public void setCreationDateEnd(Date creationDateEnd) {
        this.creationDateEnd = creationDateEnd;
    }

    public Date getLastUpdateDateBegin() {
        return this.lastUpdateDateBegin;
    }

    public void setLastUpdateDateBegin(Date lastUpdateDateBegin) {
        this.lastUpdateDateBegin = lastUpdateDateBegin;
    }

    public Date getLastUpdateDateEnd() {
        return this.lastUpdateDateEnd;
    }

    public void setLastUpdateDateEnd(Date lastUpdateDateEnd) {
        this.lastUpdateDateEnd = lastUpdateDateEnd;
    }

    /**
     * javaType is bound to column java_type and is separate from columnJavaType
     * (column_java_type), though both carry the same display name. The service's Java-type map
     * keys on columnJavaType, not on this field.
     */
    public String getJavaType() {
        return this.javaType;
    }

    public void setJavaType(String javaType) {
        this.javaType = javaType;
    }

    /**
     * Null and the empty string both fall back to the fixed form name: a logFormName of "" yields
     * the default text, while any other value is returned unchanged.
     */
    @Override
    public String getLogFormName() {
        if (super.logFormName == null || "".equals(super.logFormName)) {
            return "各类型数据库字段和java类型mapping类型映射表";
        } else {
            return super.logFormName;
        }
    }

    /**
     * Same fallback as getLogFormName, using the same fixed text, for the log title.
     */
    @Override
    public String getLogTitle() {
        if (super.logTitle == null || "".equals(super.logTitle)) {
            return "各类型数据库字段和java类型mapping类型映射表";
        } else {
            return super.logTitle;
        }
    }

    /**
     * When the inherited logType is null, the default module_operate is returned; any set value
     * passes through.
     */
    @Override
    public PlatformConstant.LogType getLogType() {
        if (super.logType == null || "".equals(super.logType)) {
            return PlatformConstant.LogType.module_operate;
        } else {
            return super.logType;
        }
    }

}
