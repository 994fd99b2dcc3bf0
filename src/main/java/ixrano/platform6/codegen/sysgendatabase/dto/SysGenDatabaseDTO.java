/*
 * Carries a row of sys_gen_database (id, name, type and remarks) plus four Date bounds for
 * creation and last-update times. PojoRemark and FieldRemark tie the class and each column field
 * to its table column and display name. LogField marks id, dbName and dbType and leaves remarks
 * out. The three log getters override BeanDTO's, so an unset inherited logFormName, logTitle or
 * logType yields a fixed default for this table instead of null or empty.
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
 * @Description 数据库定义表
 * @ClassName SysGenDatabaseDTO
 */
@PojoRemark(object = "SysGenDatabaseDTO",table = "sys_gen_database",name = "数据库定义表")
public class SysGenDatabaseDTO extends BeanDTO {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @Id
    @LogField
    @FieldRemark(field = "id",column = "id",name = "主键")
    private String id;

    /**
     * 数据库名称
     */
    @LogField
    @FieldRemark(field = "dbName",column = "db_name",name = "数据库名称")
    private String dbName;

    /**
     * 数据库类型
     */
    @LogField
    @FieldRemark(field = "dbType",column = "db_type",name = "数据库类型")
    private String dbType;

    /**
     * 描述
     */
    @FieldRemark(field = "remarks",column = "remarks",name = "描述")
    private String remarks;

    /**
     * The four date bounds carry no FieldRemark or LogField, unlike the column fields above, so
     * the remark and log annotations say nothing about them.
     */
    private Date creationDateBegin;

    private Date creationDateEnd;

    private Date lastUpdateDateBegin;

    private Date lastUpdateDateEnd;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDbName() {
        return this.dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public String getDbType() {
        return this.dbType;
    }

    public void setDbType(String dbType) {
        this.dbType = dbType;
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
     * A null or empty logFormName falls back to the fixed table title.
     */
    @Override
    public String getLogFormName() {
        // Only null and the exact empty string fall back; a value of a single space is returned as
        // it is.
        if (super.logFormName == null || "".equals(super.logFormName)) {
            return "数据库定义表";
        } else {
            return super.logFormName;
        }
    }

    /**
     * Same fallback rule as getLogFormName.
     */
    @Override
    public String getLogTitle() {
        // The fallback is the same text as getLogFormName's, so with both unset the title and the
        // form name agree.
        if (super.logTitle == null || "".equals(super.logTitle)) {
            return "数据库定义表";
        } else {
            return super.logTitle;
        }
    }

    /**
     * With no log type set, operations on this object are logged as module_operate.
     */
    @Override
    public PlatformConstant.LogType getLogType() {
        // An enum has no empty value, so only null is checked here, unlike the two name getters.
        if (super.logType == null) {
            return PlatformConstant.LogType.module_operate;
        } else {
            return super.logType;
        }
    }
}
