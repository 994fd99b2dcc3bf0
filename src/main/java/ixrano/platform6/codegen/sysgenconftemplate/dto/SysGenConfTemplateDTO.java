/*
 * Holds one row of the sys_gen_conf_template table for the code-generation template module, plus
 * four date values that travel with the object when it is passed to the DAO searches as the search
 * bean. Each persisted field carries a @FieldRemark that pairs its column with its Java property
 * and a display name. Most persisted fields also carry @LogField, but orderNo and remarks do not.
 * The three log getters override the inherited values: each returns what the base class holds when
 * it is set, and otherwise a fixed fallback, so an instance can be logged even if the caller never
 * set log metadata.
 */
package ixrano.platform6.codegen.sysgenconftemplate.dto;

import ixrano.platform6.core.annotation.log.FieldRemark;
import ixrano.platform6.core.annotation.log.LogField;
import ixrano.platform6.core.annotation.log.PojoRemark;
import ixrano.platform6.core.domain.BeanDTO;
import ixrano.platform6.core.properties.PlatformConstant;

import java.util.Date;

import javax.persistence.Id;

/**
 * The display name given here is the same string that getLogFormName and getLogTitle return as
 * their fallback, so the two places have to be changed together.
 */
@PojoRemark(table = "sys_gen_conf_template", object = "SysGenConfTemplateDTO", name = "代码生成：模板配置信息表")
public class SysGenConfTemplateDTO extends BeanDTO
{
    private static final long serialVersionUID = 1L;

    /**
     * 主键ID
     */
    @Id
    @LogField
    @FieldRemark(column = "id", field = "id", name = "主键ID")
    private String id;

    /**
     * 模板名称
     */
    @LogField
    @FieldRemark(column = "template_name", field = "templateName", name = "模板名称")
    private String templateName;

    /**
     * 作者
     */
    @LogField
    @FieldRemark(column = "author_name", field = "authorName", name = "作者")
    private String authorName;

    /**
     * 邮箱
     */
    @LogField
    @FieldRemark(column = "author_email", field = "authorEmail", name = "邮箱")
    private String authorEmail;

    /**
     * 工作空间路径
     */
    @LogField
    @FieldRemark(column = "workspace_path", field = "workspacePath", name = "工作空间路径")
    private String workspacePath;

    /**
     * 包路径
     */
    @LogField
    @FieldRemark(column = "package_path", field = "packagePath", name = "包路径")
    private String packagePath;

    /**
     * 前端路径
     */
    @LogField
    @FieldRemark(column = "web_path", field = "webPath", name = "前端路径")
    private String webPath;

    /**
     * 排序 
     */
    @FieldRemark(column = "order_no", field = "orderNo", name = "排序")
    private Long orderNo;

    /**
     * 是否默认模板
     */
    @LogField
    @FieldRemark(column = "template_default", field = "templateDefault", name = "是否默认")
    private String templateDefault;

    /**
     * 备注信息
     */
    @FieldRemark(column = "remarks", field = "remarks", name = "备注信息")
    private String remarks;

    private Date creationDateBegin;

    private Date creationDateEnd;

    private Date lastUpdateDateBegin;

    private Date lastUpdateDateEnd;

    public String getId()
    {
        return this.id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getTemplateName()
    {
        return this.templateName;
    }

    public void setTemplateName(String templateName)
    {
        this.templateName = templateName;
    }

    public String getAuthorName()
    {
        return this.authorName;
    }

    public void setAuthorName(String authorName)
    {
        this.authorName = authorName;
    }

    public String getAuthorEmail()
    {
        return this.authorEmail;
    }

    public void setAuthorEmail(String authorEmail)
    {
        this.authorEmail = authorEmail;
    }

    public String getWorkspacePath()
    {
        return this.workspacePath;
    }

    public void setWorkspacePath(String workspacePath)
    {
        this.workspacePath = workspacePath;
    }

    public String getPackagePath()
    {
        return this.packagePath;
    }

    public void setPackagePath(String packagePath)
    {
        this.packagePath = packagePath;
    }

    public String getWebPath()
    {
        return this.webPath;
    }

    public void setWebPath(String webPath)
    {
        this.webPath = webPath;
    }

    public Long getOrderNo()
    {
        return this.orderNo;
    }

    public void setOrderNo(Long orderNo)
    {
        this.orderNo = orderNo;
    }

    /**
     * The service treats exactly the string "1" as marking the default template; any other value,
     * including null, counts as not default.
     */
    public String getTemplateDefault()
    {
        return this.templateDefault;
    }

    public void setTemplateDefault(String templateDefault)
    {
        this.templateDefault = templateDefault;
    }

    public String getRemarks()
    {
        return this.remarks;
    }

    public void setRemarks(String remarks)
    {
        this.remarks = remarks;
    }

    public Date getCreationDateBegin()
    {
        return creationDateBegin;
    }

    public void setCreationDateBegin(Date creationDateBegin)
    {
        this.creationDateBegin = creationDateBegin;
    }

    public Date getCreationDateEnd()
    {
        return creationDateEnd;
    }

    public void setCreationDateEnd(Date creationDateEnd)
    {
        this.creationDateEnd = creationDateEnd;
    }

    public Date getLastUpdateDateBegin()
    {
        return lastUpdateDateBegin;
    }

    public void setLastUpdateDateBegin(Date lastUpdateDateBegin)
    {
        this.lastUpdateDateBegin = lastUpdateDateBegin;
    }

    public Date getLastUpdateDateEnd()
    {
        return lastUpdateDateEnd;
    }

    public void setLastUpdateDateEnd(Date lastUpdateDateEnd)
    {
        this.lastUpdateDateEnd = lastUpdateDateEnd;
    }

    /**
     * Returns the inherited logFormName when it is non-null and non-empty, and the table's display
     * name otherwise; for example, null or "" gives the fixed name, while "Templates" is returned
     * as is.
     */
    public String getLogFormName()
    {
        if (super.logFormName != null && !"".equals(super.logFormName))
        {
            return super.logFormName;
        }
        else
        {
            return "代码生成：模板配置信息表";
        }
    }

    /**
     * Applies the same rule as getLogFormName to logTitle and uses the same fallback string.
     */
    public String getLogTitle()
    {
        if (super.logTitle != null && !"".equals(super.logTitle))
        {
            return super.logTitle;
        }
        else
        {
            return "代码生成：模板配置信息表";
        }
    }

    /**
     * Returns the inherited logType when one is set; an enum value never equals the empty string,
     * so only null falls back to module_operate.
     */
    public PlatformConstant.LogType getLogType()
    {
        if (super.logType != null && !"".equals(super.logType))
        {
            return super.logType;
        }
        else
        {
            return PlatformConstant.LogType.module_operate;
        }
    }
}
