<%@ page pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><c:set var="mode" value="Detail"/><%@ include file="SysGenConfTemplateForm.jspf" %>
