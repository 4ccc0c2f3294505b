package com.norvavel.gol.support;

/**
 * 接口：ResultCallback
 * 作用：定义结果回调，用于接收结果。
 */
public interface ResultCallback {

    /**
     * 方法：onResult
     * 作用：接收结果并进行处理。
     * @param result 结果数据。
     */
    void onResult(ResultData result);
}
