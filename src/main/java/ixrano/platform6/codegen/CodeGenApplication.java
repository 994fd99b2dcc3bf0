/*
 * Boots the Spring application over the whole ixrano.platform6 package tree and registers as
 * MyBatis mappers only the codegen interfaces annotated with MyBatisRepository. PageHelper paging
 * and vendor-based database ids are given to MyBatis as beans. A Jackson view is registered under
 * the bean name jsonView. An MVC interceptor switches a handler's ModelAndView to that view when
 * the request accepts JSON and the handler left the view unnamed or at its path-derived default.
 * One controller method can thus answer with its page or with JSON, depending on the Accept
 * header.
 */
package ixrano.platform6.codegen;

import ixrano.platform6.core.mybatis.MyBatisRepository;

import com.github.pagehelper.PageInterceptor;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.mapping.DatabaseIdProvider;
import org.apache.ibatis.mapping.VendorDatabaseIdProvider;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.http.MediaType;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.RequestToViewNameTranslator;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;
import org.springframework.web.servlet.view.DefaultRequestToViewNameTranslator;
import org.springframework.web.servlet.view.json.MappingJackson2JsonView;

/**
 * <p>代码生成模块启动类：扫描模块（及平台替身），按@MyBatisRepository注册DAO，
 * DispatcherServlet位于/platform下，视图为/WEB-INF/views/下的JSP，
 * 未指定视图的ModelAndView在请求接受JSON时以JSON返回</p>
 */
@SpringBootApplication(scanBasePackages = "ixrano.platform6")
@MapperScan(basePackages = "ixrano.platform6.codegen", annotationClass = MyBatisRepository.class)
public class CodeGenApplication implements WebMvcConfigurer {

    /** JSON视图的名称 */
    public static final String JSON_VIEW = "jsonView";

    public static void main(String[] args) {
        SpringApplication.run(CodeGenApplication.class, args);
    }

    /**
     * 分页拦截器：PageHelper.startPage之后的下一条查询计数并分页
     */
    @Bean
    public PageInterceptor pageInterceptor() {
        PageInterceptor interceptor = new PageInterceptor();
        // PageInterceptor builds its dialect inside setProperties, so the call is made even with
        // empty properties, which leaves every PageHelper option at its default.
        interceptor.setProperties(new Properties());
        return interceptor;
    }

    /**
     * 映射文件中的_databaseId为所连接数据库的产品名（如MariaDB）
     */
    @Bean
    public DatabaseIdProvider databaseIdProvider() {
        return new VendorDatabaseIdProvider();
    }

    /**
     * The name matters: the interceptor below sets the view name jsonView, and Spring Boot's
     * bean-name view resolver maps that name to this bean.
     */
    @Bean(name = JSON_VIEW)
    public View jsonView() {
        return new MappingJackson2JsonView();
    }

    /**
     * 未指定视图名的ModelAndView（DispatcherServlet已按请求路径给出默认视图名）：请求接受JSON时使用JSON视图
     */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // DispatcherServlet fills in the default view name before postHandle runs, so an unnamed
        // result already carries a path-derived name. This translator recomputes that name (a
        // request to /a/list gives a/list) to tell a defaulted name from one the handler chose.
        RequestToViewNameTranslator defaultViewName = new DefaultRequestToViewNameTranslator();
        registry.addInterceptor(new HandlerInterceptor() {
            @Override
            public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
                    ModelAndView modelAndView) throws Exception {
                if (modelAndView != null && acceptsJson(request)
                        && (!modelAndView.hasView() || defaultViewName.getViewName(request).equals(modelAndView.getViewName()))) {
                    modelAndView.setViewName(JSON_VIEW);
                }
            }
        });
    }

    private static boolean acceptsJson(HttpServletRequest request) {
        String accept = request.getHeader("Accept");
        for (MediaType mediaType : MediaType.parseMediaTypes(accept == null ? "*/*" : accept)) {
            if (mediaType.isCompatibleWith(MediaType.APPLICATION_JSON)) {
                return true;
            }
        }
        return false;
    }
}
