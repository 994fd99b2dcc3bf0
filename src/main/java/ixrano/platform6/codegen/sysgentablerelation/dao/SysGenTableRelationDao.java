package ixrano.platform6.codegen.sysgentablerelation.dao;

import ixrano.platform6.codegen.sysgentablerelation.dto.SysGenTableRelationDTO;
import ixrano.platform6.core.mybatis.MyBatisRepository;
import ixrano.platform6.core.mybatis.pagehelper.Page;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

@MyBatisRepository
public interface SysGenTableRelationDao {
    /**
     * 分页搜索表关联关系，返回值为map
     *
     * @param bean
     * @param pOrderBy
     * @return
     */
    Page<Map<String, Object>> searchSysGenTableRelationByPage(@Param("bean") SysGenTableRelationDTO bean, @Param("pOrderBy") String pOrderBy);

    /**
     * 根据ID查询实体对象
     *
     * @param id
     * @return SysGenTableRelationDTO
     */
    SysGenTableRelationDTO findSysGenTableRelationById(String id);

    /**
     * 新增对象
     *
     * @param bean
     * @return int
     */
    int insertSysGenTableRelation(SysGenTableRelationDTO bean);

    /**
     * 批量新增对象.
     *
     * @param SysGenTableRelationList
     * @return int
     */
    int insertSysGenTableRelationList(@Param("dtoList") List<SysGenTableRelationDTO> SysGenTableRelationList);

    /**
     * 更新对象：空字段不会更新DB.
     *
     * @param bean
     * @return int
     */
    int updateSysGenTableRelationSensitive(SysGenTableRelationDTO bean);

    /**
     * 更新对象
     *
     * @param bean
     * @return int
     */
    int updateSysGenTableRelationAll(SysGenTableRelationDTO bean);

    /**
     * 批量更新对象.
     *
     * @param SysGenTableRelationList
     * @return int
     */
    int updateSysGenTableRelationList(@Param("dtoList") List<SysGenTableRelationDTO> SysGenTableRelationList);

    /**
     * 根据ID删除对象.
     *
     * @param id
     * @return int
     */
    int deleteSysGenTableRelationById(String id);

    /**
     * Keyed by the same table id as searchBySysGenTableId. Returns the affected row count.
     */
    int deleteBySysGenTableId(String sysGenTableId);

    List<SysGenTableRelationDTO> searchBySysGenTableId(String sysGenTableId);

    /**
     * 按条件搜索表关联关系.
     *
     * @param bean
     * @return List
     */
    List<SysGenTableRelationDTO> searchSysGenTableRelation(@Param("bean") SysGenTableRelationDTO bean);

}
