/*
 * Empty event posted by EventBusManager.refreshCommentListEvent; type is its whole meaning.
 */
package app.zalletix.event;

/**
 * 评论成功后，刷新列表，防止多次评论
 *
 * */

public class RefreshCommentListEvent {

    public RefreshCommentListEvent(){

    }

}
