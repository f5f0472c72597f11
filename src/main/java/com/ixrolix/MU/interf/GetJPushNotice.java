/*
 * Callback contract for handing one parsed NoticeType to whoever implements sendMessage.
 */
package com.ixrolix.MU.interf;

import com.ixrolix.MU.bean.NoticeType;

public interface GetJPushNotice {
    void sendMessage(NoticeType noticeType);
}
