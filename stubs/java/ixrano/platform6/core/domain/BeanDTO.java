// Stand-in for the platform's BeanDTO base class (platform code outside this module).
package ixrano.platform6.core.domain;

import ixrano.platform6.core.annotation.log.FieldRemark;
import ixrano.platform6.core.properties.PlatformConstant;

import java.io.Serializable;
import java.util.Date;

/**
 * Base of every DTO: the audit log labels and the system columns every table stores.
 */
public class BeanDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    protected String logFormName;

    protected String logTitle;

    protected PlatformConstant.LogType logType;

    @FieldRemark(column = "created_by", field = "createdBy", name = "创建人")
    private String createdBy;

    @FieldRemark(column = "creation_date", field = "creationDate", name = "创建时间")
    private Date creationDate;

    @FieldRemark(column = "last_updated_by", field = "lastUpdatedBy", name = "最后修改人")
    private String lastUpdatedBy;

    @FieldRemark(column = "last_update_date", field = "lastUpdateDate", name = "最后修改时间")
    private Date lastUpdateDate;

    @FieldRemark(column = "last_update_ip", field = "lastUpdateIp", name = "最后修改IP")
    private String lastUpdateIp;

    @FieldRemark(column = "version", field = "version", name = "版本")
    private Long version;

    public String getLogFormName() {
        return logFormName;
    }

    public void setLogFormName(String logFormName) {
        this.logFormName = logFormName;
    }

    public String getLogTitle() {
        return logTitle;
    }

    public void setLogTitle(String logTitle) {
        this.logTitle = logTitle;
    }

    public PlatformConstant.LogType getLogType() {
        return logType;
    }

    public void setLogType(PlatformConstant.LogType logType) {
        this.logType = logType;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public String getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(String lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getLastUpdateIp() {
        return lastUpdateIp;
    }

    public void setLastUpdateIp(String lastUpdateIp) {
        this.lastUpdateIp = lastUpdateIp;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }
}
