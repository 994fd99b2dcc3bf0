/*
 * MyBatis mapper interface for the sys_gen_table code generation records: queries, single and
 * batch inserts and updates, and deletion by id. It also reads database metadata, listing a
 * schema's user tables and one table's columns as string maps.
 */
package ixrano.platform6.codegen.sysgentable.dao;

import ixrano.platform6.codegen.sysgentable.dto.SysGenTableDTO;
import ixrano.platform6.core.mybatis.MyBatisRepository;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

@MyBatisRepository
public interface SysGenTableDao {

    List<SysGenTableDTO> searchSysGenTable(@Param("bean") SysGenTableDTO bean);

    SysGenTableDTO findSysGenTableById(String id);

    int insertSysGenTable(SysGenTableDTO sysGenTableDTO);

    int insertSysGenTableList(@Param("dtoList") List<SysGenTableDTO> sysGenTableDTOs);

    int updateSysGenTableSensitive(SysGenTableDTO sysGenTableDTO);

    int updateSysGenTableAll(SysGenTableDTO sysGenTableDTO);

    int updateSysGenTableList(@Param("dtoList") List<SysGenTableDTO> sysGenTableDTOs);

    int deleteSysGenTableById(String id);

    List<Map<String, String>> getUserTablesInfo(@Param("schemaName") String schemaName);

    List<Map<String, String>> getUserTableColumnsInfo(@Param("schemaName") String schemaName, @Param("tableName") String tableName);
}
