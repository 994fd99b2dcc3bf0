package ixrano.platform6.codegen.sysgendatabase.dao;

import ixrano.platform6.codegen.sysgendatabase.dto.SysGenColumntypeMappingDTO;
import ixrano.platform6.core.mybatis.MyBatisRepository;
import ixrano.platform6.core.mybatis.pagehelper.Page;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 数据库字段类型和java类型mapping表DAO接口
 *
 */
@MyBatisRepository
public interface SysGenColumntypeMappingDao {
	
	/**
     * 查询数据库字段类型和java类型mapping表分页
     *
     * @param bean 参数
     * @param pOrderBy 排序字段
     * @return Page<SysGenColumntypeMappingDTO>
     */
	Page<SysGenColumntypeMappingDTO> searchSysGenColumntypeMappingByPage(@Param("bean") SysGenColumntypeMappingDTO bean, @Param("pOrderBy") String pOrderBy);
	
	/**
	 * 
	 * @Description 查询数据库字段类型和java类型mapping表分页（模糊匹配）
	 * @param sysGenColumntypeMappingDTO
	 * @param orderBy
	 * @return Page<SysGenColumntypeMappingDTO>
	 */
	Page<SysGenColumntypeMappingDTO> searchSysGenColumntypeMappingByPageOr(@Param("bean") SysGenColumntypeMappingDTO sysGenColumntypeMappingDTO,  @Param("pOrderBy") String orderBy);
	
	/**
	 * 
	 * @Description 根据主键查询数据库字段类型和java类型mapping表
	 * @param id 主键id
	 * @return SysGenColumntypeMappingDTO
	 */
	SysGenColumntypeMappingDTO findSysGenColumntypeMappingById(String id);
	
	/**
	 * 
	 * @Description 根据数据库定义表id查询数据库字段类型和java类型mapping表
	 * @param pid 数据库定义表id
	 * @return List<SysGenColumntypeMappingDTO>
	 */
	List<SysGenColumntypeMappingDTO> findSysGenColumntypeMappingByPid(String pid);
	
	/**
	 * 
	 * @Description 添加数据库字段类型和java类型mapping表
	 * @param sysGenColumntypeMappingDTO
	 * @return int
	 */
	int insertSysGenColumntypeMapping(SysGenColumntypeMappingDTO sysGenColumntypeMappingDTO);
	
	/**
	 * 
	 * @Description 批量添加数据库字段类型和java类型mapping表
	 * @param list 
	 * @return int
	 */
	int insertSysGenColumntypeMappingList(List<SysGenColumntypeMappingDTO> list);
	
	/**
	 * 
	 * @Description 根据ID修改数据库字段类型和java类型mapping表(敏感数据)
	 * @param sysGenColumntypeMappingDTO 原始的数据
	 * @return int
	 */
    int updateSysGenColumntypeMappingSensitive(SysGenColumntypeMappingDTO sysGenColumntypeMappingDTO);
	
	/**
	 * 
	 * @Description 根据ID修改数据库字段类型和java类型mapping表
	 * @param sysGenColumntypeMappingDTO 原始值
	 * @return int
	 */
	int updateSysGenColumntypeMappingAll(SysGenColumntypeMappingDTO sysGenColumntypeMappingDTO);

	/**
	 * 
	 * @Description 批量更新数据库字段类型和java类型mapping表
	 * @param dtoList
	 * @return int
	 */
	int updateSysGenColumntypeMappingList(@Param("dtoList") List<SysGenColumntypeMappingDTO> dtoList);


	/**
	 * 
	 * @Description 根据主键删除数据库字段类型和java类型mapping表
	 * @param id 主键id
	 * @return int
	 */
	int deleteSysGenColumntypeMappingById(String id);
	
	/**
	 * 
	 * @Description 批量删除数据库字段类型和java类型mapping表
	 * @param ids
	 * @return int
	 */
	int deleteSysGenColumntypeMappingList(List<String> ids);

    /**
     *
     * @Description 根据数据库信息查询数据库字段类型和java类型mapping
     * @return  List<SysGenColumntypeMappingDTO>
     */
    List<SysGenColumntypeMappingDTO> getGenColumntypeMappingListByDb();


}
