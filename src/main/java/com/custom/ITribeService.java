/*
 * Contract for group operations keyed by group id: join, leave, disband, fetch messages from the
 * server, and create a group of a given type for a user.
 */
package com.custom;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeType;

import java.util.List;

/**
 * 群操作
 */
public interface ITribeService {

    void exitTribe(long tribeId);

    void disbandTribe(long tribeId);

    void joinTribe(long tribeId);

    List<YWMessage> getMessageFromServer(long tribeId);

    void createTribe(YWTribeType type, String tribeName, String tribeNotice, String loginUserId);
}
