package com.valsato.healthmanager.presentation.fragment;

public interface HandleBackInterface {
    /**
     * 自定义返回事件处理
     *
     * @return true 表示事件被自己处理, 否则不处理
     */
    boolean onBackPressed();
}
