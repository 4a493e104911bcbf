package net.lanlalix.mobile.fw.activity.base;

import android.os.Message;

/**
 * E4Handler 가 받은 메시지를 넘겨받는 쪽
 */
public interface E4MessageListener {
    void onMessage(Message msg);
}
