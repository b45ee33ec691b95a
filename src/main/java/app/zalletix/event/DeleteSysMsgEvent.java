/*
 * Field-less event posted by EventBusManager.deleteSysMsgEvent; carries no message id.
 */
package app.zalletix.event;

/**
 * 点击删除系统消息后，刷新消息列表（即删除该条系统消息）
 *
 * */

public class DeleteSysMsgEvent {



    public DeleteSysMsgEvent(){

    }
    
}
