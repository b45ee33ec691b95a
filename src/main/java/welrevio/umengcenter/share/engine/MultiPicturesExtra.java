/*
 * Holds the text and picture URLs read by the multi-picture WeChat share.
 */
package welrevio.umengcenter.share.engine;

/**
 * desc:多图信息
 */
public class MultiPicturesExtra {
    public String content;
    public String[] mUrls;
}
