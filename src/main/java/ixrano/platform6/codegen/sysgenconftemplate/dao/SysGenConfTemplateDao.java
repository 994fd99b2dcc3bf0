package ixrano.platform6.codegen.sysgenconftemplate.dao;

import ixrano.platform6.codegen.sysgenconftemplate.dto.SysGenConfTemplateDTO;
import ixrano.platform6.core.mybatis.MyBatisRepository;
import ixrano.platform6.core.mybatis.pagehelper.Page;

import java.util.List;

import org.apache.ibatis.annotations.Param;

@MyBatisRepository
public interface SysGenConfTemplateDao
{
    /**
     * 根据条件动态分页查询数据信息
     * 
     * @param bean
     * @param orderBy
     * @return Page<SysGenConfTemplateDTO>
     */
    public Page<SysGenConfTemplateDTO> searchSysGenConfTemplateByPage(@Param("bean") SysGenConfTemplateDTO bean, @Param("orderBy") String orderBy);

    /**
     * 根据指定条件动态分页查询数据信息
     * 
     * @param bean
     * @param orderBy
     * @return Page<SysGenConfTemplateDTO>
     */
    public Page<SysGenConfTemplateDTO> searchSysGenConfTemplateByPageOr(@Param("bean") SysGenConfTemplateDTO bean, @Param("orderBy") String orderBy);

    /**
     * 根据条件动态查询数据信息
     * 
     * @param bean
     * @return List<SysGenConfTemplateDTO>
     */
    public List<SysGenConfTemplateDTO> searchSysGenConfTemplate(@Param("bean") SysGenConfTemplateDTO bean);

    /**
     * 根据主键查询sys_gen_conf_template的对象
     * 
     * @param id
     * @return SysGenConfTemplateDTO
     */
    public SysGenConfTemplateDTO findSysGenConfTemplateById(String id);

    /**
     * 插入一条数据
     * 
     * @param dto
     * @return int
     */
    public int insertSysGenConfTemplate(SysGenConfTemplateDTO dto);

    /**
     * 插入多条数据
     * 
     * @param dtoList
     * @return int
     */
    public int insertSysGenConfTemplateList(@Param("dtoList") List<SysGenConfTemplateDTO> dtoList);

    /**
     * 更新一条敏感数据
     * 
     * @param dto
     * @return int
     */
    public int updateSysGenConfTemplateSensitive(SysGenConfTemplateDTO dto);

    /**
     * 更新一条数据
     * 
     * @param dto
     * @return int
     */
    public int updateSysGenConfTemplateAll(SysGenConfTemplateDTO dto);

    /**
     * 批量更新多条数据
     * 
     * @param dtoList
     * @return int
     */
    public int updateSysGenConfTemplateList(@Param("dtoList") List<SysGenConfTemplateDTO> dtoList);

    /**
     * 根据ID删除一条数据
     * 
     * @param id
     * @return int
     */
    public int deleteSysGenConfTemplateById(String id);

    /**
     * 重置默认模板为否（指定记录除外）
     * @param id
     * @return int
     */
    int resetTemplateDefaultExcept(String id);

}
