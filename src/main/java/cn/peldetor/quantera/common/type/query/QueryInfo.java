package cn.peldetor.quantera.common.type.query;

/**
 * toGet dereferences fields that isValid checks, so callers check isValid first. toFile gives the
 * name of the local file that holds the answer: the toGet text followed by ".csv".
 */
public interface QueryInfo {

    /** 是否有效 */
    boolean isValid();

    /** 转化为服务器http请求 */
    String toGet();

    /** 转化为本地文件 */
    String toFile();

}
