package ixrano.platform6.codegen.sysgentablecolumn.dao;

import ixrano.platform6.codegen.sysgentablecolumn.dto.SysGenTableColumnDTO;
import ixrano.platform6.core.mybatis.MyBatisRepository;
import ixrano.platform6.core.mybatis.pagehelper.Page;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 代码生成表列
 *
 */
@MyBatisRepository
public interface SysGenTableColumnDao {

    /**
     * <p>分页查询</p>
     *
     * @param bean
     * @param pOrderBy
     * @return Page<SysGenTableColumnDTO>
     */
    Page<SysGenTableColumnDTO> searchSysGenTableColumnByPage(@Param("bean") SysGenTableColumnDTO bean, @Param("pOrderBy") String pOrderBy);
    /**
     * <p>分页查询</p>
     *
     * @param bean
     * @param pOrderBy
     * @return Page<SysGenTableColumnDTO>
     */
    Page<SysGenTableColumnDTO> searchSysGenTableColumnByPageOr(@Param("bean") SysGenTableColumnDTO bean, @Param("pOrderBy") String pOrderBy);


    /**
     * <p>查询</p>
     *
     * @param bean
     * @return List<SysGenTableColumnDTO>
     */
    List<SysGenTableColumnDTO> searchSysGenTableColumn(SysGenTableColumnDTO bean);

    /**
     * <p>根据ID查询</p>
     *
     * @param id
     * @return SysGenTableColumnDTO
     */
    SysGenTableColumnDTO findSysGenTableColumnById(String id);

    /**
     * <p>新增</p>
     *
     * @param sysGenTableColumnDTO
     * @return int
     */
    int insertSysGenTableColumn(SysGenTableColumnDTO sysGenTableColumnDTO);

    /**
     * <p>批量新增</p>
     *
     * @param sysGenTableColumnDTOList
     * @return int
     */
    int insertSysGenTableColumnList(List<SysGenTableColumnDTO> sysGenTableColumnDTOList);

    /**
     * <p>有选择更新</p>
     *
     * @param sysGenTableColumnDTO
     * @return int
     */
    int updateSysGenTableColumnSensitive(SysGenTableColumnDTO sysGenTableColumnDTO);

    /**
     * <p>全字段更新</p>
     *
     * @param sysGenTableColumnDTO
     * @return int
     */
    int updateSysGenTableColumnAll(SysGenTableColumnDTO sysGenTableColumnDTO);

    /**
     * <p>批量更新</p>
     *
     * @param dtoList
     * @return int
     */
    public int updateSysGenTableColumnList(@Param("dtoList") List<SysGenTableColumnDTO> dtoList);

    /**
     * <p>物理删除</p>
     *
     * @param id
     * @return int
     */
    int deleteSysGenTableColumnById(String id);

    /**
     * <p>物理批量删除</p>
     *
     * @param ids
     * @return int
     */
    int deleteSysGenTableColumnList(List<String> ids);

    /**
     * Removes all column rows linked to the given relation ID and returns the affected row count.
     */
    int deleteBySysGenTableRelationId(String sysGenTableRelationId);

    /**
     * 通过表名查询表结构
     *
     * @param tableName 表名
     * @return 列信息列表
     */
    List<Map<String, Object>> getColumnInfoByTableName(String tableName);

    List<SysGenTableColumnDTO> getSysGenTableColumnList(@Param("sysGenTableId") String sysGenTableId, @Param("sysGenTableRelationId") String sysGenTableRelationId);

    /**
     * Takes the same two named parameters as getSysGenTableColumnList.
     */
    List<SysGenTableColumnDTO> getSysGenTableColumnDTOListFormEdit(@Param("sysGenTableId") String sysGenTableId, @Param("sysGenTableRelationId") String sysGenTableRelationId);

    List<SysGenTableColumnDTO> findBySysGenTableRelationId(String sysGenTableRelationId);

    List<SysGenTableColumnDTO> findBySysGenTableId(String sysGenTableId);

    List<SysGenTableColumnDTO> getSysGenTableColumnListForConvert(@Param("sysGenTableId") String id, @Param("sysGenTableRelationId") String sysGenTableRelationId);
}
