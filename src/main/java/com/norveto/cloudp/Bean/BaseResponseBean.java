package com.norveto.cloudp.Bean;

/**
 * The backend's reply envelope: code "0" means success, msg is the server's text and data the
 * payload of type T.
 */
public class BaseResponseBean<T> implements BaseBean {
    /**
     * A string, so success is the text "0", not a number.
     */
    private String code;
    private String msg;
    /**
     * Generic payload; its concrete type is fixed only by the T the caller parses with.
     */
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
