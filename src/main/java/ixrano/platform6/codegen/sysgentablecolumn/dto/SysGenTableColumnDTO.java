/*
 * Holds one column definition for a generated table. Fields marked with FieldRemark name their
 * sys_gen_table_column columns, and the class-level PojoRemark names the table. Fields without
 * that annotation hold values used for laying out generated forms. The two camel-case getters
 * compute their result from columnName on each call instead of returning a stored field. The three
 * log overrides return the values inherited from BeanDTO when those are set, and fixed defaults
 * when they are not.
 */
package ixrano.platform6.codegen.sysgentablecolumn.dto;

import ixrano.platform6.codegen.utils.CodeGeneratorUtil;
import ixrano.platform6.core.annotation.log.FieldRemark;
import ixrano.platform6.core.annotation.log.LogField;
import ixrano.platform6.core.annotation.log.PojoRemark;
import ixrano.platform6.core.domain.BeanDTO;
import ixrano.platform6.core.properties.PlatformConstant;

import javax.persistence.Id;

/**
 * 代码生成表列
 *
 */

@PojoRemark(table = "sys_gen_table_column",object = "SysGenTableColumnDTO",name ="代码生成表列")
public class SysGenTableColumnDTO extends BeanDTO {

    /**
     * Version id for Java serialization of this DTO.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @Id
    @LogField
    @FieldRemark(column = "id",field = "id",name ="主键")
    private String id;

    /**
     * 生成表ID
     */
    @FieldRemark(column = "sys_gen_table_id",field = "sysGenTableId",name ="生成表ID")
    private String sysGenTableId;

    /**
     * SYS_GEN_RELATION_TABLE_ID
     */
    @FieldRemark(column = "sys_gen_relation_table_id",field = "sysGenRelationTableId",name ="SYS_GEN_RELATION_TABLE_ID")
    private String sysGenRelationTableId;

    /**
     * 表名
     */
    @FieldRemark(column = "table_name",field = "tableName",name ="表名")
    private String tableName;

    /**
     * 列排序（升序）
     */
    @FieldRemark(column = "column_order_no",field = "columnOrderNo",name ="列排序（升序）")
    private Long columnOrderNo;

    /**
     * 列标识
     */
    @FieldRemark(column = "column_name",field = "columnName",name ="列标识")
    private String columnName;

    /**
     * 字段类型
     */
    @FieldRemark(column = "column_type",field = "columnType",name ="字段类型")
    private String columnType;

    /**
     * 列名称
     */
    @FieldRemark(column = "column_label",field = "columnLabel",name ="列名称")
    private String columnLabel;

    /**
     * 编辑
     */
    @FieldRemark(column = "form_is_edit",field = "formIsEdit",name ="编辑")
    private String formIsEdit;

    /**
     * 必填
     */
    @FieldRemark(column = "form_is_null",field = "formIsNull",name ="必填")
    private String formIsNull;

    /**
     * 控件类型
     */
    @FieldRemark(column = "form_show_type",field = "formShowType",name ="控件类型")
    private String formShowType;

    /**
     * 通用代码
     */
    @FieldRemark(column = "column_lookup_type",field = "columnLookupType",name ="通用代码")
    private String columnLookupType;

    /**
     * 所占列数
     */
    @FieldRemark(column = "form_column_count",field = "formColumnCount",name ="所占列数")
    private String formColumnCount;

    /**
     * 新行
     */
    @FieldRemark(column = "form_column_new_row",field = "formColumnNewRow",name ="新行")
    private String formColumnNewRow;

    /**
     * 校验
     */
    @FieldRemark(column = "form_field_reg",field = "formFieldReg",name ="校验")
    private String formFieldReg;

    /**
     * 日志
     */
    @FieldRemark(column = "form_is_log",field = "formIsLog",name ="日志")
    private String formIsLog;

    /**
     * 列表
     */
    @FieldRemark(column = "list_is_show",field = "listIsShow",name ="列表")
    private String listIsShow;

    /**
     * 对齐方式
     */
    @FieldRemark(column = "list_alignment",field = "listAlignment",name ="对齐方式")
    private String listAlignment;

    /**
     * 快捷查询
     */
    @FieldRemark(column = "list_is_quick_query",field = "listIsQuickQuery",name ="快捷查询")
    private String listIsQuickQuery;

    /**
     * 高级查询
     */
    @FieldRemark(column = "list_is_query",field = "listIsQuery",name ="高级查询")
    private String listIsQuery;

    /**
     * 查询方式
     */
    @FieldRemark(column = "list_query_type",field = "listQueryType",name ="查询方式")
    private String listQueryType;

    /**
     * 组件权限
     */
    @FieldRemark(column = "list_is_sec",field = "listIsSec",name ="组件权限")
    private String listIsSec;

    /**
     * 排序
     */
    @FieldRemark(column = "data_is_order",field = "dataIsOrder",name ="排序")
    private String dataIsOrder;

    /**
     * 排序号
     */
    @FieldRemark(column = "order_no",field = "orderNo",name ="排序号")
    private Long orderNo;

    /**
     * 排序类型
     */
    @FieldRemark(column = "order_type",field = "orderType",name ="排序类型")
    private String orderType;

    /**
     * 页面排序
     */
    @FieldRemark(column = "page_is_sort",field = "pageIsSort",name ="页面排序")
    private String pageIsSort;

    /**
     * 列长度
     */
    @FieldRemark(column = "column_length",field = "columnLength",name ="列长度")
    private String columnLength;

    /**
     * 列精度
     */
    @FieldRemark(column = "column_precision",field = "columnPrecision",name ="列精度")
    private String columnPrecision;

    /**
     * jdbc类型
     */
    @FieldRemark(column = "column_jdbc_type",field = "columnJdbcType",name ="jdbc类型")
    private String columnJdbcType;

    /**
     * java类型
     */
    @FieldRemark(column = "column_java_type",field = "columnJavaType",name ="java类型")
    private String columnJavaType;

    /**
     * java类型
     */
    @FieldRemark(column = "java_type",field = "javaType",name ="java类型")
    private String javaType;

    /**
     * 列名称驼峰（首字母小写）
     */
    private String columnNameHumpFirstLowerCase;
    /**
     * 列名称驼峰（首字母大写）
     */
    private String columnNameHumpFirstUpperCase;

    /**
     * 列表最小值
     */
    private String columnMinValue;
    /**
     * 列表最大值
     */
    private String columnMaxValue;

    /**
     * 表单-th宽度
     */
    private String formThWidth;
    /**
     * 表单-td宽度
     */
    private String formTdWidth;

    /**
     * 表单-td所占列数
     */
    private String formTdColspanCount;

    /**
     * 是否需要补完tr
     */
    private String needCompleteTr;
    /**
     * 是否需要补前一个完整的tr
     */
    private String needCompletePreTr;


    /**
     * 当前列索引
     */
    private Integer currentIndex;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Points at the owning table definition; the DAO's findBySysGenTableId queries by this value.
     */
    public String getSysGenTableId() {
        return sysGenTableId;
    }

    public void setSysGenTableId(String sysGenTableId) {
        this.sysGenTableId = sysGenTableId;
    }

    /**
     * Its FieldRemark names the column sys_gen_relation_table_id, so the field and column keep the
     * "relation table" word order.
     */
    public String getSysGenRelationTableId() {
        return sysGenRelationTableId;
    }

    public void setSysGenRelationTableId(String sysGenRelationTableId) {
        this.sysGenRelationTableId = sysGenRelationTableId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Stored as a Long, so an unset order stays null instead of zero.
     */
    public Long getColumnOrderNo() {
        return columnOrderNo;
    }

    public void setColumnOrderNo(Long columnOrderNo) {
        this.columnOrderNo = columnOrderNo;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnType() {
        return columnType;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public String getColumnLabel() {
        return columnLabel;
    }

    public void setColumnLabel(String columnLabel) {
        this.columnLabel = columnLabel;
    }

    /**
     * The form flags, such as edit and required, are held as strings, not booleans, so comparisons
     * must use the same text values the page sends.
     */
    public String getFormIsEdit() {
        return formIsEdit;
    }

    public void setFormIsEdit(String formIsEdit) {
        this.formIsEdit = formIsEdit;
    }

    public String getFormIsNull() {
        return formIsNull;
    }

    public void setFormIsNull(String formIsNull) {
        this.formIsNull = formIsNull;
    }

    public String getFormShowType() {
        return formShowType;
    }

    public void setFormShowType(String formShowType) {
        this.formShowType = formShowType;
    }

    public String getColumnLookupType() {
        return columnLookupType;
    }

    public void setColumnLookupType(String columnLookupType) {
        this.columnLookupType = columnLookupType;
    }

    /**
     * The number of form columns a field spans, held as text like the other form settings.
     */
    public String getFormColumnCount() {
        return formColumnCount;
    }

    public void setFormColumnCount(String formColumnCount) {
        this.formColumnCount = formColumnCount;
    }

    public String getFormColumnNewRow() {
        return formColumnNewRow;
    }

    public void setFormColumnNewRow(String formColumnNewRow) {
        this.formColumnNewRow = formColumnNewRow;
    }

    public String getFormFieldReg() {
        return formFieldReg;
    }

    public void setFormFieldReg(String formFieldReg) {
        this.formFieldReg = formFieldReg;
    }

    public String getFormIsLog() {
        return formIsLog;
    }

    public void setFormIsLog(String formIsLog) {
        this.formIsLog = formIsLog;
    }

    public String getListIsShow() {
        return listIsShow;
    }

    public void setListIsShow(String listIsShow) {
        this.listIsShow = listIsShow;
    }

    public String getListAlignment() {
        return listAlignment;
    }

    public void setListAlignment(String listAlignment) {
        this.listAlignment = listAlignment;
    }

    public String getListIsQuickQuery() {
        return listIsQuickQuery;
    }

    public void setListIsQuickQuery(String listIsQuickQuery) {
        this.listIsQuickQuery = listIsQuickQuery;
    }

    public String getListIsQuery() {
        return listIsQuery;
    }

    public void setListIsQuery(String listIsQuery) {
        this.listIsQuery = listIsQuery;
    }

    public String getListQueryType() {
        return listQueryType;
    }

    public void setListQueryType(String listQueryType) {
        this.listQueryType = listQueryType;
    }

    public String getListIsSec() {
        return listIsSec;
    }

    public void setListIsSec(String listIsSec) {
        this.listIsSec = listIsSec;
    }

    /**
     * dataIsOrder says whether the column takes part in sorting; orderNo and orderType below give
     * its position and direction.
     */
    public String getDataIsOrder() {
        return dataIsOrder;
    }

    public void setDataIsOrder(String dataIsOrder) {
        this.dataIsOrder = dataIsOrder;
    }

    /**
     * One of only two numeric persisted fields besides columnOrderNo; a missing value stays null.
     */
    public Long getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPageIsSort() {
        return pageIsSort;
    }

    public void setPageIsSort(String pageIsSort) {
        this.pageIsSort = pageIsSort;
    }

    /**
     * Length and precision are held as text even though they describe numbers.
     */
    public String getColumnLength() {
        return columnLength;
    }

    public void setColumnLength(String columnLength) {
        this.columnLength = columnLength;
    }

    public String getColumnPrecision() {
        return columnPrecision;
    }

    public void setColumnPrecision(String columnPrecision) {
        this.columnPrecision = columnPrecision;
    }

    public String getColumnJdbcType() {
        return columnJdbcType;
    }

    public void setColumnJdbcType(String columnJdbcType) {
        this.columnJdbcType = columnJdbcType;
    }

    /**
     * Mapped to column_java_type, separate from javaType below, which maps to java_type; setting
     * one does not change the other.
     */
    public String getColumnJavaType() {
        return columnJavaType;
    }

    public void setColumnJavaType(String columnJavaType) {
        this.columnJavaType = columnJavaType;
    }

    /**
     * Mapped to java_type, separate from columnJavaType above; setting one does not change the
     * other.
     */
    public String getJavaType() {
        return javaType;
    }

    public void setJavaType(String javaType) {
        this.javaType = javaType;
    }

    /**
     * Reads columnName through its getter on each call, so a later setColumnName changes the
     * result. The same-named field is not returned, and no setter exists for it.
     */
    public String getColumnNameHumpFirstLowerCase() {
        return CodeGeneratorUtil.humpWithFirstlowerCase(getColumnName());
    }

    /**
     * Same as the lower-case variant, but asks CodeGeneratorUtil for an upper-case first letter;
     * it also depends on columnName alone.
     */
    public String getColumnNameHumpFirstUpperCase() {
        return CodeGeneratorUtil.humpWithFirstUpperCase(getColumnName());
    }

    /**
     * The min and max values carry no FieldRemark, unlike the persisted fields above.
     */
    public String getColumnMinValue() {
        return columnMinValue;
    }

    public void setColumnMinValue(String columnMinValue) {
        this.columnMinValue = columnMinValue;
    }

    public String getColumnMaxValue() {
        return columnMaxValue;
    }

    public void setColumnMaxValue(String columnMaxValue) {
        this.columnMaxValue = columnMaxValue;
    }

    /**
     * The th and td widths below carry no FieldRemark, so they are not among the remarked columns.
     */
    public String getFormThWidth() {
        return formThWidth;
    }

    public void setFormThWidth(String formThWidth) {
        this.formThWidth = formThWidth;
    }

    public String getFormTdWidth() {
        return formTdWidth;
    }

    public void setFormTdWidth(String formTdWidth) {
        this.formTdWidth = formTdWidth;
    }

    /**
     * The colspan count for the form cell, held as text like formColumnCount, and with no
     * FieldRemark.
     */
    public String getFormTdColspanCount() {
        return formTdColspanCount;
    }

    public void setFormTdColspanCount(String formTdColspanCount) {
        this.formTdColspanCount = formTdColspanCount;
    }

    /**
     * Has no FieldRemark; any value it holds must come from setNeedCompleteTr.
     */
    public String getNeedCompleteTr() {
        return needCompleteTr;
    }

    public void setNeedCompleteTr(String needCompleteTr) {
        this.needCompleteTr = needCompleteTr;
    }

    /**
     * An Integer, so it stays null until it is set.
     */
    public Integer getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(Integer currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Paired with needCompleteTr; both are plain strings with no FieldRemark.
     */
    public String getNeedCompletePreTr() {
        return needCompletePreTr;
    }

    public void setNeedCompletePreTr(String needCompletePreTr) {
        this.needCompletePreTr = needCompletePreTr;
    }
    @Override
    public String getLogFormName() {
        // A null or empty inherited name falls back to the fixed label, so a logFormName of ""
        // returns "代码生成表列".
        if (super.logFormName != null && !"".equals(super.logFormName)) {
            return super.logFormName;
        }
        return "代码生成表列";
    }

    @Override
    public String getLogTitle() {
        // Uses the same rule as getLogFormName: only a non-empty inherited title replaces the
        // fixed label.
        if (super.logTitle != null && !"".equals(super.logTitle)) {
            return super.logTitle;
        }
        return "代码生成表列";
    }

    @Override
    public PlatformConstant.LogType getLogType() {
        // The inherited value has the enum type returned here, so the comparison with "" never
        // matches. Only null selects module_operate.
        if (super.logType != null && !"".equals(super.logType)) {
            return super.logType;
        }
        return PlatformConstant.LogType.module_operate;
    }
}
