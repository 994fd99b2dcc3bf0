package ixrano.platform6.codegen.sysgendatabase.dao;

import ixrano.platform6.codegen.sysgendatabase.dto.SysGenDatabaseDTO;
import ixrano.platform6.core.mybatis.MyBatisRepository;
import ixrano.platform6.core.mybatis.pagehelper.Page;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 数据库定义表DAO接口
 *
 */
@MyBatisRepository
public interface SysGenDatabaseDao {

    /**
     * 查询数据库定义表分页
     *
     * @param bean 参数
     * @param pOrderBy 排序字段
     * @return Page<SysGenDatabaseDTO>
     */
    Page<SysGenDatabaseDTO> searchSysGenDatabaseByPage(@Param("bean") SysGenDatabaseDTO bean, @Param("pOrderBy") String pOrderBy);

    /**
     *
     * @Description 查询数据库定义表分页（模糊匹配）
     * @param sysGenDatabaseDTO
     * @param orderBy
     * @return Page<SysGenDatabaseDTO>
     */
    Page<SysGenDatabaseDTO> searchSysGenDatabaseByPageOr(@Param("bean") SysGenDatabaseDTO sysGenDatabaseDTO,  @Param("pOrderBy") String orderBy);

    /**
     *
     * @Description 查询数据库定义表(不带分页)
     * @param sysGenDatabaseDTO
     * @return List<SysGenDatabaseDTO>
     */
    List<SysGenDatabaseDTO> searchSysGenDatabase(SysGenDatabaseDTO sysGenDatabaseDTO);

    /**
     * 
     * @Description 根据主键查询数据库定义表
     * @param id 主键id
     * @return SysGenDatabaseDTO
     */
    SysGenDatabaseDTO findSysGenDatabaseById(String id);

    /**
     *
     * @Description 添加数据库定义表
     * @param sysGenDatabaseDTO
     * @return int
     */
    int insertSysGenDatabase(SysGenDatabaseDTO sysGenDatabaseDTO);

    /**
     * 
     * @Description 批量添加数据库定义表
     * @param dtoList
     * @return int
     */
    int insertSysGenDatabaseList(List<SysGenDatabaseDTO> dtoList);

    /**
     * 
     * @Description 根据ID修改数据库定义表(敏感数据)
     * @param sysGenDatabaseDTO 原始的数据
     * @return int
     */
    int updateSysGenDatabaseSensitive(SysGenDatabaseDTO sysGenDatabaseDTO);

	/**
	 * 
	 * @Description 根据ID修改数据库定义表
	 * @param sysGenDatabaseDTO 原始值
	 * @return int
	 */
	int updateSysGenDatabaseAll(SysGenDatabaseDTO sysGenDatabaseDTO);

	/**
	 * 
	 * @Description 批量更新数据库定义表
	 * @param dtoList
	 * @return int
	 */
	int updateSysGenDatabaseList(@Param("dtoList") List<SysGenDatabaseDTO> dtoList);


	/**
	 * 
	 * @Description 根据主键删除数据库定义表
	 * @param id 主键id
	 * @return int
	 */
	int deleteSysGenDatabaseById(String id);
	
	/**
	 * 
	 * @Description 批量删除数据库定义表
	 * @param ids
	 * @return int
	 */
	int deleteSysGenDatabaseList(List<String> ids);


}
