package com.es.tjl.main.center.callback;

import com.es.app.callback.Callback;
import com.es.tjl.main.center.entity.Avatar;

import java.io.File;

/**
 * Every handler here is empty, so a request that uses this callback has its result, failure and
 * file dropped.
 */
public class AvatarCallback implements Callback<Avatar> {
    /**
     * 当接受到成功的返回之后
     *
     * @param avatar 接受到的类
     */
    @Override
    public void onSuccess(Avatar avatar) {

    }

    /**
     * 当接受到失败的时候
     *
     * @param status  错误码
     * @param message 错误信息
     */
    @Override
    public void onFailure(int status, String message) {

    }

    /**
     * 当接收到输出文件后的回调
     *
     * @param file 接受到的文件
     */
    public void onFileReceived(File file) {

    }
}
