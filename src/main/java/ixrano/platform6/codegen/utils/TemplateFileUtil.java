/*
 * Turns a template stream into a UTF-8 string.
 */
package ixrano.platform6.codegen.utils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 模板文件读取工具
 */
public class TemplateFileUtil {

    /**
     * 读取模板文件内容（UTF-8），读取后关闭输入流
     */
    public static String readFile(InputStream inputStream) throws IOException {
        // The stream is closed even if reading throws; invalid UTF-8 bytes become replacement
        // characters.
        try (InputStream in = inputStream) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
