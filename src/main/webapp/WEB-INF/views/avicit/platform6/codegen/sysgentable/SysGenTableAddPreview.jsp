<%@ page pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><c:set var="title" value="添加页预览"/><%@ include file="SysGenTablePreview.jspf" %>
