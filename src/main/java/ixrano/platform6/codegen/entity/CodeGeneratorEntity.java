/*
 * Carries the main table DTO and its relation DTO as one object; createContext places it in the
 * Velocity context so templates read both through it.
 */
package ixrano.platform6.codegen.entity;

import ixrano.platform6.codegen.sysgentable.dto.SysGenTableDTO;
import ixrano.platform6.codegen.sysgentablerelation.dto.SysGenTableRelationDTO;

/**
 * <p>代码生成参数实体类</p>
 */
public class CodeGeneratorEntity {
    // 主表
    private SysGenTableDTO tableEntity;
    // 子表
    private SysGenTableRelationDTO tableRelationEntity;

    /**
     * Returns the main table DTO, whose UI type, path and project-type values drive file
     * generation.
     */
    public SysGenTableDTO getTableEntity() {
        return tableEntity;
    }

    public void setTableEntity(SysGenTableDTO tableEntity) {
        this.tableEntity = tableEntity;
    }

    public SysGenTableRelationDTO getTableRelationEntity() {
        return tableRelationEntity;
    }

    public void setTableRelationEntity(SysGenTableRelationDTO tableRelationEntity) {
        this.tableRelationEntity = tableRelationEntity;
    }
}
