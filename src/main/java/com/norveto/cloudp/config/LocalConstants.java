package com.norveto.cloudp.config;

/**
 * 存储本地路径：Log存储路径
 */
@SuppressWarnings("all")
public class LocalConstants {
    /*发布和测试通用路径，可修改为内网地址供测试使用*/
    public static final String LOG_FOLDER_NAME = "";

}
